// Stand-in for NeoForge's FMLEnvironment: the stand-in game is a client, as in single player.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
