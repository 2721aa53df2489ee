// Stand-in for Minecraft's ServerLevel: the stand-in game's one world; the particles it is asked to show are printed.
package net.minecraft.server.level;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    public void sendParticles(DustParticleOptions particle, double x, double y, double z, int count,
                              double dx, double dy, double dz, double speed) {
        System.out.println("[particles] " + count + " " + particle);
    }
}
