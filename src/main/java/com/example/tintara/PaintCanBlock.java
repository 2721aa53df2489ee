/*
 * Paint can block whose load, a color and a unit count, lives in its PaintCanBE block entity.
 * useItemOn checks the held item in a fixed order: a paint tool draws units out, a dye fills the
 * can, and the solvent item empties it. Any other item falls through to useWithoutItem, which
 * reports the fill level. Changes are made only on the server and are followed by be.sync(), while
 * both sides return the same success result. Chat hints go through msg, which sends them only from
 * the server.
 */
package com.example.tintara;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Bote de pintura como bloque. Con un tinte se llena entero, con una
 * herramienta de pintar se recoge pintura y con el Borrador se vacia.
 */
public class PaintCanBlock extends Block implements EntityBlock {
    public static final MapCodec<PaintCanBlock> CODEC = simpleCodec(PaintCanBlock::new);
    /**
     * Block.box works in sixteenths of a block, so the can is 8 wide, 8 deep and 9.5 tall,
     * centered on the floor.
     */
    private static final VoxelShape SHAPE = Block.box(4, 0, 4, 12, 9.5, 12);

    public PaintCanBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) {
        return SHAPE;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PaintCanBE(pos, state);
    }

    private static void msg(Player p, Level l, String text) {
        if (!l.isClientSide) p.displayClientMessage(Component.literal(text), true);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level,
                                              BlockPos pos, Player player, InteractionHand hand,
                                              BlockHitResult hit) {
        // Without the expected block entity, the click is treated as a plain block use.
        if (!(level.getBlockEntity(pos) instanceof PaintCanBE be))
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        boolean client = level.isClientSide;

        // Herramienta de pintar: recoge pintura del bote.
        if (stack.getItem() instanceof PaintTool tool) {
            // Clicking an empty can still counts as a successful use, so the click goes no
            // further.
            if (be.units <= 0) {
                msg(player, level, "El bote esta vacio.");
                return ItemInteractionResult.sidedSuccess(client);
            }
            if (!client) {
                int cur = BrushItem.units(stack);
                // The tool tops up its current load only when it already holds the same single
                // color. Otherwise have is 0, and the tool's old load is replaced.
                boolean same = cur > 0 && BrushItem.color(stack) == be.color
                        && !stack.has(PaintMod.PAINT_COLOR2.get());
                int have = same ? cur : 0;
                // Example with maxUnits 32: a tool with 10 units of the can's color and a can with
                // 50 units give take 22, which leaves the tool at 32 and the can at 28. A tool
                // with 10 units of a different color takes 32, and its 10 old units are lost.
                int take = Math.min(tool.maxUnits() - have, be.units);
                // take is 0 when the tool is already full of this color.
                if (take <= 0) {
                    msg(player, level, "Ya esta llena.");
                } else {
                    stack.set(PaintMod.PAINT_COLOR.get(), be.color);
                    // Drawing from a can always leaves the tool with a single color.
                    stack.remove(PaintMod.PAINT_COLOR2.get());
                    stack.set(PaintMod.PAINT_UNITS.get(), have + take);
                    be.units -= take;
                    be.sync();
                    level.playSound(null, pos, SoundEvents.BUCKET_FILL,
                            SoundSource.BLOCKS, 0.5F, 1.5F);
                    msg(player, level, "Bote: " + Math.round(100.0F * be.units / PaintMod.CAN_MAX) + "%");
                }
            }
            return ItemInteractionResult.sidedSuccess(client);
        }

        // Tinte: llena el bote (vacio, o rellenar del mismo color).
        Integer pigment = PaintColors.fromItem(stack.getItem());
        if (pigment != null) {
            int rgb = pigment;
            // An empty can accepts any dye, whatever color it last held. A can that still holds
            // paint only takes its own color.
            if (be.units > 0 && be.color != rgb) {
                msg(player, level, "El bote ya tiene otro color. Vacialo con el Borrador.");
            } else if (be.units >= PaintMod.CAN_MAX) {
                msg(player, level, "El bote ya esta lleno.");
            } else if (!client) {
                be.color = rgb;
                // One dye fills the can to CAN_MAX whatever its earlier level, so a can at 10%
                // goes straight back to 100%.
                be.units = PaintMod.CAN_MAX;
                be.sync();
                // Creative players keep their dye.
                if (!player.getAbilities().instabuild) stack.shrink(1);
                level.playSound(null, pos, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 0.5F, 1.3F);
                msg(player, level, "Bote: 100%");
            }
            return ItemInteractionResult.sidedSuccess(client);
        }

        // Borrador: vacia el bote.
        if (stack.getItem() instanceof SolventItem) {
            // Only the unit count is cleared. The old color stays, but it no longer blocks a dye,
            // since the color check only applies while units are above zero.
            if (!client && be.units > 0) {
                be.units = 0;
                be.sync();
                level.playSound(null, pos, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 0.5F, 0.8F);
                msg(player, level, "Bote vaciado.");
            }
            // Using the solvent on a can that is already empty still reports success, so the click
            // goes no further.
            return ItemInteractionResult.sidedSuccess(client);
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        if (level.getBlockEntity(pos) instanceof PaintCanBE be)
            msg(player, level, be.units > 0
                    ? "Pintura: " + Math.round(100.0F * be.units / PaintMod.CAN_MAX) + "%"
                    : "Bote vacio");
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
