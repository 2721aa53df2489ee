// Stand-in for NeoForge's AddSectionGeometryEvent: mods add renderers to a section while it is rebuilt; the game
// runs them into one chunk buffer.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.neoforged.bus.api.Event;

public class AddSectionGeometryEvent extends Event {
    public final List<AdditionalSectionRenderer> renderers = new ArrayList<>();
    private final BlockPos origin;

    public AddSectionGeometryEvent(BlockPos origin) { this.origin = origin; }

    public BlockPos getSectionOrigin() { return origin; }

    public void addRenderer(AdditionalSectionRenderer renderer) { renderers.add(renderer); }

    public interface AdditionalSectionRenderer {
        void render(SectionRenderingContext context);
    }

    public static final class SectionRenderingContext {
        public final BufferBuilder buffer = new BufferBuilder();
        private final BlockAndTintGetter region;
        private final PoseStack poseStack = new PoseStack();

        public SectionRenderingContext(BlockAndTintGetter region) { this.region = region; }

        public BlockAndTintGetter getRegion() { return region; }

        public PoseStack getPoseStack() { return poseStack; }

        /**
         * The render type is ignored, so every type writes into the one buffer; NeoForge keeps a
         * separate buffer per render type.
         */
        public VertexConsumer getOrCreateChunkBuffer(RenderType type) { return buffer; }
    }
}
