/*
 * Registers both tooltip providers with Jade on the client side.
 */
package com.example.tintara.jade;

import com.example.tintara.PaintCanBlock;

import net.minecraft.world.level.block.Block;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class TintaraJadePlugin implements IWailaPlugin {
    @Override
    public void registerClient(IWailaClientRegistration reg) {
        reg.registerBlockComponent(PaintCanProvider.INSTANCE, PaintCanBlock.class);
        // Block.class matches every block, so the painted-block provider filters by the color
        // lookup itself.
        reg.registerBlockComponent(PaintedBlockProvider.INSTANCE, Block.class);
    }
}
