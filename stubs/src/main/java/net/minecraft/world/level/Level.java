// Stand-in for Minecraft's Level: blocks in a map (absent is air), block entities, entities, chunks made on demand,
// the overworld's height (sections -4 to 20) and shade; sounds are printed.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.client.model.data.ModelData;

public class Level implements BlockAndTintGetter {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public Level(boolean isClientSide) { this.isClientSide = isClientSide; }

    public boolean isClientSide() { return isClientSide; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Always replaces the block entity, even when the block stays the same, and runs no neighbour
     * updates or block callbacks, unlike Minecraft.
     */
    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock block) setBlockEntity(block.newBlockEntity(pos, state));
    }

    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        blockEntities.put(be.getBlockPos(), be);
    }

    // The stand-in's client shares this level, so a block update has nothing to carry.
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    public LevelChunk getChunkAt(BlockPos pos) { return chunks.computeIfAbsent(new ChunkPos(pos), LevelChunk::new); }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    /**
     * Prints the sound for everyone; in Minecraft the given player is left out of those who hear
     * it.
     */
    public void playSound(Player player, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound);
    }

    public int getMinSection() { return -4; }

    public int getMaxSection() { return 20; }

    public int getMinBuildHeight() { return getMinSection() * 16; }

    public int getHeight() { return (getMaxSection() - getMinSection()) * 16; }

    public FluidState getFluidState(BlockPos pos) { return new FluidState(); }

    /**
     * The shade flag is ignored; Minecraft returns full brightness when it is false.
     */
    public float getShade(Direction direction, boolean shade) {
        return switch (direction) {
            case DOWN -> 0.5f;
            case UP -> 1.0f;
            case NORTH, SOUTH -> 0.8f;
            default -> 0.6f;
        };
    }

    public LevelLightEngine getLightEngine() { return new LevelLightEngine(); }

    public int getBlockTint(BlockPos pos, ColorResolver resolver) { return 0xFFFFFF; }

    public ModelData getModelData(BlockPos pos) { return ModelData.EMPTY; }
}
