package com.example.tintara;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Contenido del bote de pintura: el color y las unidades que quedan (hasta 400).
 */
public class PaintCanBE extends BlockEntity {
    public int units;
    public int color;

    public PaintCanBE(BlockPos pos, BlockState state) {
        super(PaintMod.CAN_BE.get(), pos, state);
    }

    /**
     * Marks the can for saving and sends the new load to clients, so the can colour and the Jade
     * tooltip follow it.
     */
    public void sync() {
        setChanged();
        if (level != null) level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider regs) {
        super.saveAdditional(tag, regs);
        tag.putInt("units", units);
        tag.putInt("color", color);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider regs) {
        super.loadAdditional(tag, regs);
        units = tag.getInt("units");
        color = tag.getInt("color");
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider regs) {
        return saveWithoutMetadata(regs);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /**
     * A can placed from a filled item keeps the item's colour and load.
     */
    @Override
    protected void applyImplicitComponents(DataComponentInput in) {
        super.applyImplicitComponents(in);
        units = in.getOrDefault(PaintMod.PAINT_UNITS.get(), 0);
        color = in.getOrDefault(PaintMod.PAINT_COLOR.get(), 0);
    }
}
