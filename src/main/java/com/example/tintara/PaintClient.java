/*
 * Keeps a client cache of painted block colors, grouped first by section and then by block, and
 * bakes a paint-colored copy of each painted block into its section's mesh. apply() updates the
 * cache from a PaintPayload and marks nearby sections dirty, which leads to mesh rebuilds where
 * onSection adds a renderer. That renderer re-renders each painted block's model through
 * PaintConsumer, which swaps texture and tint for the paint color. The cache is dropped per chunk
 * on unload and wholly on logout. init also registers item and block color handlers, the thrown
 * paint bomb renderer and item decorations, and must run with the mod bus so these listeners
 * exist.
 */
package com.example.tintara;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.SectionPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ColorResolver;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.AddSectionGeometryEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterItemDecorationsEvent;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;

/** Client: item colors, paint cache, and paint overlay baked into the chunk mesh. */
public final class PaintClient {
    private PaintClient() {}

    /**
     * Outer key is SectionPos.asLong of the section; inner key is BlockPos.asLong, mapped to a
     * 24-bit RGB with no alpha. apply removes inner maps once they become empty, so a present
     * inner map normally holds at least one block.
     */
    private static final ConcurrentHashMap<Long, ConcurrentHashMap<Long, Integer>> SECTIONS = new ConcurrentHashMap<>();
    /**
     * Looked up in the block atlas at render time; only the center of this sprite is sampled.
     */
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("tintara", "block/paint_overlay");
    /**
     * Distance in blocks that overlay vertices are moved outward so the paint sits just off the
     * block's own faces instead of sharing their plane.
     */
    private static final float E = 0.003f;
    /** Lower bound for the overlay's block light. */
    private static final int MIN_LIGHT = 0;
    /**
     * Registration, color and decoration events go on the mod bus; section geometry, chunk unload
     * and logout go on the game event bus.
     */
    public static void init(IEventBus modBus) {
        modBus.addListener(PaintClient::itemColors);
        modBus.addListener(PaintClient::blockColors);
        modBus.addListener(PaintClient::entityRenderers);
        modBus.addListener(PaintClient::decorations);
        NeoForge.EVENT_BUS.addListener(PaintClient::onSection);
        NeoForge.EVENT_BUS.addListener(PaintClient::onUnload);
        NeoForge.EVENT_BUS.addListener(PaintClient::onLogout);
    }

    /**
     * Brush, spray and bomb are tinted on layer 1 and the can on layer 0; every other layer gets
     * -1, meaning no tint. The color is forced opaque, and a tool with zero units shows the fixed
     * empty color instead of its stored one.
     */
    private static void itemColors(RegisterColorHandlersEvent.Item e) {
        e.register((s, tint) -> tint == 1
                ? 0xFF000000 | (BrushItem.units(s) > 0 ? BrushItem.color(s) : PaintColors.EMPTY_BRISTLES) : -1,
                PaintMod.BRUSH.get(), PaintMod.SPRAY.get(), PaintMod.PAINT_BOMB.get());
        e.register((s, tint) -> tint == 0
                ? 0xFF000000 | (PaintCanItem.units(s) > 0 ? PaintCanItem.color(s) : PaintColors.EMPTY_CAN) : -1,
                PaintMod.CAN_ITEM.get());
    }

    /**
     * The thrown paint bomb is drawn as its item sprite.
     */
    private static void entityRenderers(EntityRenderersEvent.RegisterRenderers e) {
        e.registerEntityRenderer(PaintMod.PAINT_BOMB_ENTITY.get(), ThrownItemRenderer::new);
    }

    /**
     * All three tools share the one stateless decorator instance.
     */
    private static void decorations(RegisterItemDecorationsEvent e) {
        e.register(PaintMod.BRUSH.get(), PaintDecorator.INSTANCE);
        e.register(PaintMod.SPRAY.get(), PaintDecorator.INSTANCE);
        e.register(PaintMod.PAINT_BOMB.get(), PaintDecorator.INSTANCE);
    }

    /**
     * The color comes from the can's block entity, so it needs a real level and position; without
     * them, or for tint layers other than 0, -1 leaves the model untinted.
     */
    private static void blockColors(RegisterColorHandlersEvent.Block e) {
        e.register((state, level, pos, tint) -> {
            if (tint == 0 && level != null && pos != null && level.getBlockEntity(pos) instanceof PaintCanBE be)
                return be.units > 0 ? be.color : PaintColors.EMPTY_CAN;
            return -1;
        }, PaintMod.CAN_BLOCK.get());
    }

    /**
     * Two lookups, section then block; -1 means unpainted. Stored colors are masked to 24 bits and
     * so are never negative, which keeps -1 distinct from any real color.
     */
    public static int colorAt(BlockPos pos) {
        var m = SECTIONS.get(SectionPos.asLong(pos));
        if (m == null) return -1;
        Integer c = m.get(pos.asLong());
        return c == null ? -1 : c;
    }

    /**
     * Entries are applied in order by index, so a later entry for the same block wins. Each
     * touched block also marks every section within one block of it, collected in a set so each
     * section is dirtied only once per payload.
     */
    public static void apply(PaintPayload payload) {
        LevelRenderer lr = Minecraft.getInstance().levelRenderer;
        Set<Long> dirty = new HashSet<>();
        for (int i = 0; i < payload.pos().size(); i++) {
            long bp = payload.pos().get(i);
            int c = payload.col().get(i);
            BlockPos b = BlockPos.of(bp);
            long sec = SectionPos.asLong(b);
            // A negative color is a removal.
            if (c < 0) {
                ConcurrentHashMap<Long, Integer> m = SECTIONS.get(sec);
                if (m != null) { m.remove(bp); if (m.isEmpty()) SECTIONS.remove(sec); }
            } else {
                // Masking drops alpha bits so the stored value stays non-negative.
                SECTIONS.computeIfAbsent(sec, k -> new ConcurrentHashMap<>()).put(bp, c & 0xFFFFFF);
            }
            // Covers the sections of the block's neighbors on each axis: a block at x=16 spans
            // sections of x 15..17, which are 0 and 1, while x=20 spans 19..21, all in section 1.
            // At most 27 sections result.
            for (int sx = SectionPos.blockToSectionCoord(b.getX() - 1); sx <= SectionPos.blockToSectionCoord(b.getX() + 1); sx++)
            for (int sy = SectionPos.blockToSectionCoord(b.getY() - 1); sy <= SectionPos.blockToSectionCoord(b.getY() + 1); sy++)
            for (int sz = SectionPos.blockToSectionCoord(b.getZ() - 1); sz <= SectionPos.blockToSectionCoord(b.getZ() + 1); sz++)
                dirty.add(SectionPos.asLong(sx, sy, sz));
        }
        // Dirtying happens after every entry is applied, so rebuilds see the whole payload.
        for (long k : dirty) lr.setSectionDirty(SectionPos.x(k), SectionPos.y(k), SectionPos.z(k));
    }

    /**
     * Server-side unload events are ignored since the cache is client state; every vertical
     * section of the chunk column is removed.
     */
    private static void onUnload(ChunkEvent.Unload e) {
        if (!e.getLevel().isClientSide()) return;
        ChunkPos cp = e.getChunk().getPos();
        for (int sy = e.getLevel().getMinSection(); sy < e.getLevel().getMaxSection(); sy++)
            SECTIONS.remove(SectionPos.asLong(cp.x, sy, cp.z));
    }

    /**
     * Nothing cached survives a disconnect.
     */
    private static void onLogout(ClientPlayerNetworkEvent.LoggingOut e) { SECTIONS.clear(); }

    /**
     * Sections without paint add no renderer. The renderer captures the inner map object itself,
     * not a copy.
     */
    private static void onSection(AddSectionGeometryEvent e) {
        BlockPos origin = e.getSectionOrigin();
        Map<Long, Integer> map = SECTIONS.get(SectionPos.asLong(origin));
        if (map == null || map.isEmpty()) return;
        e.addRenderer(ctx -> render(ctx, origin, map));
    }

    /**
     * Each painted block whose render shape is MODEL is rendered again with its own model, random
     * variant and model data, but through PaintConsumer into the solid buffer. This is done once
     * per render type the model reports, so multi-layer models are covered, though all output
     * lands in the solid layer.
     */
    private static void render(AddSectionGeometryEvent.SectionRenderingContext ctx, BlockPos origin, Map<Long, Integer> map) {
        BlockAndTintGetter region = ctx.getRegion();
        // Biome tints are replaced by white so the paint color renders unmodified.
        BlockAndTintGetter noTint = new NoTintRegion(region);
        PoseStack ps = ctx.getPoseStack();
        TextureAtlasSprite sprite = Minecraft.getInstance().getTextureAtlas(TextureAtlas.LOCATION_BLOCKS).apply(TEX);
        // The UV is the sprite's midpoint: with U0=0.25 and U1=0.26 it is 0.255, a single spot of
        // the texture, so each overlay quad has a flat texture color.
        PaintConsumer pc = new PaintConsumer(ctx.getOrCreateChunkBuffer(RenderType.solid()),
                (sprite.getU0() + sprite.getU1()) / 2, (sprite.getV0() + sprite.getV1()) / 2);
        BlockRenderDispatcher disp = Minecraft.getInstance().getBlockRenderer();
        RandomSource rand = RandomSource.create();
        List<RenderType> types = new ArrayList<>();
        for (var en : map.entrySet()) {
            BlockPos pos = BlockPos.of(en.getKey());
            BlockState state = region.getBlockState(pos);
            // renderBatched draws baked models, so other render shapes are skipped.
            if (state.getRenderShape() != RenderShape.MODEL) continue;
            BakedModel model = disp.getBlockModel(state);
            ModelData md = region.getModelData(pos);
            // Seeding with the block's position seed makes the model's render-type choice match
            // the block's own rendering.
            rand.setSeed(state.getSeed(pos));
            types.clear();
            for (RenderType rt : model.getRenderTypes(state, rand, md)) types.add(rt);
            // A null render type is passed when the model lists none, so the block is still
            // rendered once.
            if (types.isEmpty()) types.add(null);
            // The offsets are the block's position relative to the section origin, the same values
            // the pose is translated by, so push can compare emitted vertex coordinates against
            // the block's local origin.
            pc.setPaint(en.getValue(), pos.getX() - origin.getX(), pos.getY() - origin.getY(), pos.getZ() - origin.getZ());
            ps.pushPose();
            ps.translate(pos.getX() - origin.getX(), pos.getY() - origin.getY(), pos.getZ() - origin.getZ());
            for (RenderType rt : types) {
                // The seed is reset before each pass so every render type sees the same random
                // model variant.
                rand.setSeed(state.getSeed(pos));
                // checkSides is true, so faces hidden by neighboring blocks are culled the same
                // way as for the block itself.
                disp.renderBatched(state, pos, noTint, ps, pc, true, rand, md, rt);
            }
            ps.popPose();
        }
    }

    /** Wraps the region and neutralizes biome tints so overlay quads bake as constant white. */
    private static final class NoTintRegion implements BlockAndTintGetter {
        private final BlockAndTintGetter delegate;
        NoTintRegion(BlockAndTintGetter delegate) { this.delegate = delegate; }
        @Override public float getShade(Direction dir, boolean withNormal) { return delegate.getShade(dir, withNormal); }
        @Override public LevelLightEngine getLightEngine() { return delegate.getLightEngine(); }
        /**
         * Every tinted quad comes out white, so PaintConsumer's shade reads only lighting
         * darkening and not grass or foliage color.
         */
        @Override public int getBlockTint(BlockPos pos, ColorResolver resolver) { return 0xFFFFFF; }
        @Override public BlockEntity getBlockEntity(BlockPos pos) { return delegate.getBlockEntity(pos); }
        @Override public BlockState getBlockState(BlockPos pos) { return delegate.getBlockState(pos); }
        @Override public FluidState getFluidState(BlockPos pos) { return delegate.getFluidState(pos); }
        @Override public int getHeight() { return delegate.getHeight(); }
        @Override public int getMinBuildHeight() { return delegate.getMinBuildHeight(); }
        @Override public ModelData getModelData(BlockPos pos) { return delegate.getModelData(pos); }
    }

    /**
     * Buffers a quad's 4 vertices, displaces coplanar ones outward along the face normal,
     * and emits quads with the sprite's center UV so they flat-shade the paint color.
     */
    private static final class PaintConsumer implements VertexConsumer {
        private final VertexConsumer out;
        /**
         * The fixed sprite-center UV written on every output vertex.
         */
        private final float u, v;
        /**
         * Paint channels for the current block, 0..255.
         */
        private int pr = 255, pg = 255, pb = 255;
        /**
         * Positions and normals buffered for the four vertices of the quad in progress.
         */
        private final float[] px = new float[4], py = new float[4], pz = new float[4];
        private final float[] nx = new float[4], ny = new float[4], nz = new float[4];
        private final int[] cr = new int[4], cg = new int[4], cb = new int[4], bl = new int[4], sk = new int[4];
        /**
         * Number of vertices buffered so far in the current quad, 0 to 3 between calls.
         */
        private int n = 0;
        /**
         * Local origin of the current block within the section, used by push.
         */
        private int bx, by, bz;

        PaintConsumer(VertexConsumer out, float u, float v) {
            this.out = out; this.u = u; this.v = v;
        }

        /**
         * For 0x3FB5E8 the channels are 63, 181 and 232. Resetting n discards any partial quad
         * left from the previous block.
         */
        void setPaint(int rgb, int x, int y, int z) {
            pr = (rgb >> 16) & 0xFF; pg = (rgb >> 8) & 0xFF; pb = rgb & 0xFF;
            bx = x; by = y; bz = z; n = 0;
        }

        /**
         * On the axis the normal points along, the coordinate moves E in the normal's direction.
         * On the other axes, coordinates within 0.001 of the block's low or high edge move outward
         * by E, so the quad grows slightly past the block's boundary. Example for an up face with
         * normal y=1: y=1 becomes 1.003, x=0 becomes -0.003, x=1 becomes 1.003, and x=0.5 stays.
         */
        private static float push(float pos, float origin, float normal) {
            if (Math.abs(normal) > 0.5f) return pos + normal * E;           // face plane → outward
            float delta = pos - origin;
            if (delta < 0.001f) return pos - E;                             // coplanar at origin
            if (delta > 0.999f) return pos + E;                             // coplanar at +1
            return pos;                                            // interior edge → untouched
        }

        @Override public VertexConsumer addVertex(float x, float y, float z) {
            px[n] = x; py[n] = y; pz[n] = z; return this;
        }
        @Override public VertexConsumer setColor(int r, int g, int b, int a) {
            // The brightest incoming channel serves as the shade, so lighting darkening scales the
            // paint. A vertex color of (204,204,204) gives 0.8, and paint 0xFF8000 then becomes
            // (204,102,0). Incoming alpha is ignored.
            float shade = Math.max(r, Math.max(g, b)) / 255f;
            cr[n] = (int) (pr * shade); cg[n] = (int) (pg * shade); cb[n] = (int) (pb * shade);
            return this;
        }
        @Override public VertexConsumer setUv(float uu, float vv) { return this; } // UV fixed to sprite-center flat color
        /**
         * Overlay coordinates are dropped.
         */
        @Override public VertexConsumer setUv1(int o, int ov) { return this; }
        /**
         * Block light is raised to MIN_LIGHT when below it; sky light passes through.
         */
        @Override public VertexConsumer setUv2(int blockLight, int skyLight) {
            bl[n] = Math.max(blockLight, MIN_LIGHT); sk[n] = skyLight; return this;
        }
        @Override public VertexConsumer setNormal(float x, float y, float z) {
            nx[n] = x; ny[n] = y; nz[n] = z;
            // The normal is the last attribute of a vertex; emit once the quad is complete.
            if (++n == 4) {
                // The buffered vertices are emitted in their original order, with pushed
                // positions, paint color, fixed UV, light and the original normals; alpha is
                // always 255.
                for (int i = 0; i < 4; i++)
                    out.addVertex(push(px[i], bx, nx[i]), push(py[i], by, ny[i]), push(pz[i], bz, nz[i]))
                        .setColor(cr[i], cg[i], cb[i], 255)
                        .setUv(u, v).setUv2(bl[i], sk[i]).setNormal(nx[i], ny[i], nz[i]);
                n = 0;
            }
            return this;
        }
    }
}
