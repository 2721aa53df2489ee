// Stand-in for NeoForge's IPayloadContext: runs a handler's work on the game thread.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
    void enqueueWork(Runnable task);
}
