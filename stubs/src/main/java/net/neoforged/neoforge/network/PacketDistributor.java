// Stand-in for NeoForge's PacketDistributor: the single player tracks every chunk of the level, so every payload
// goes to it through its registered codec and handler.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToPlayer(Player player, CustomPacketPayload payload) { PayloadRegistrar.deliver(payload); }

    public static void sendToPlayersTrackingChunk(ServerLevel level, ChunkPos chunk, CustomPacketPayload payload) {
        PayloadRegistrar.deliver(payload);
    }
}
