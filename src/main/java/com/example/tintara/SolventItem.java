/*
 * Right-clicking a block asks PaintManager on the server to clear that block's paint. When
 * something is removed a sound plays, otherwise the use fails, and the item is never used up.
 */
package com.example.tintara;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Quita la pintura del bloque apuntado.
 */
public class SolventItem extends Item {

    public SolventItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        if (level instanceof ServerLevel sl) {
            // FAIL when there was nothing to remove, so no sound plays.
            if (!PaintManager.remove(sl, ctx.getClickedPos())) return InteractionResult.FAIL;
            sl.playSound(null, ctx.getClickedPos(), SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 0.5f, 1.4f);
        }
        // On the client this always reports success and the arm swings, since only the server
        // knows whether the block had paint. On the server it returns CONSUME.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
