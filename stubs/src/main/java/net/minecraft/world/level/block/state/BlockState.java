// Stand-in for Minecraft's BlockState: the one state of a block. Solid render is a full collision cube that occludes.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }

    public boolean isAir() { return block.properties.isAir; }

    /**
     * Chosen by isAir alone here; Minecraft asks the block, which may override it.
     */
    public RenderShape getRenderShape() { return isAir() ? RenderShape.INVISIBLE : RenderShape.MODEL; }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        return block.properties.hasCollision ? block.getShape(this, level, pos, CollisionContext.empty()) : VoxelShape.EMPTY;
    }

    public boolean isSolidRender(BlockGetter level, BlockPos pos) {
        return block.properties.canOcclude && getCollisionShape(level, pos).equals(VoxelShape.BLOCK);
    }

    /**
     * Gives the packed position; Minecraft's block seed is a hash of the coordinates.
     */
    public long getSeed(BlockPos pos) { return pos.asLong(); }

    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return block.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }
}
