// Stand-in for Minecraft's CollisionContext: who asks for a shape; the stand-in's shapes do not depend on it.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext empty() { return new CollisionContext() {}; }
}
