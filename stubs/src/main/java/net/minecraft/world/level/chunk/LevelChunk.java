// Stand-in for Minecraft's LevelChunk: a 16x16 column that holds data attachments, each made from its default when
// first asked for.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.attachment.AttachmentType;

public class LevelChunk {
    public final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private final ChunkPos pos;
    private boolean unsaved;

    public LevelChunk(ChunkPos pos) { this.pos = pos; }

    public ChunkPos getPos() { return pos; }

    public boolean hasData(Supplier<? extends AttachmentType<?>> type) { return attachments.containsKey(type.get()); }

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) attachments.computeIfAbsent(type.get(), t -> t.defaultValue.get());
    }

    public void setUnsaved(boolean unsaved) { this.unsaved = unsaved; }
}
