/*
 * Registers the mod's content and keeps painted blocks in step between server and client. Every
 * deferred register is attached to the mod event bus in the constructor, and its suppliers resolve
 * only after the loader has run those registrations. Paint tools carry two integer components,
 * colour and remaining units, and the filled* helpers build stacks preset to each tool's full
 * capacity. Block paint is stored in a per-chunk attachment. When a chunk is sent to a player, its
 * entries go out as PaintPayload packets, and the client applies them on its main thread. Breaking
 * a block on the server clears that position's paint through PaintManager.
 */
package com.example.tintara;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ChunkWatchEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * The loader builds this class and passes in the mod event bus that the constructor registers
 * everything on.
 */
@Mod(PaintMod.MODID)
public class PaintMod {

    /**
     * This is the namespace for every registry entry, for the creative tab translation key and for
     * the payload type id.
     */
    public static final String MODID = "tintara";
    /**
     * Full loads in paint units. The filled* helpers set stacks to these values, and tool bars
     * divide by them, so a spray holding 180 units shows 50%.
     */
    public static final int BRUSH_MAX = 32;
    public static final int SPRAY_MAX = 360;
    public static final int BOMB_MAX = 60;
    public static final int BOMB_RADIUS = 3;
    public static final int CAN_MAX = 400;

    /**
     * Entries added to these registers are only queued until the constructor calls register(bus)
     * on each one.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, MODID);
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BE_TYPES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, MODID);
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, MODID);
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    // ---------- Data components ----------

    public static final Supplier<DataComponentType<Integer>> PAINT_COLOR = COMPONENTS.register("paint_color",
            () -> DataComponentType.<Integer>builder()
                    .persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build());

    /**
     * Remaining paint units are saved with Codec.INT and synced as a var-int, so client bars and
     * tooltips read the server's value.
     */
    public static final Supplier<DataComponentType<Integer>> PAINT_UNITS = COMPONENTS.register("paint_units",
            () -> DataComponentType.<Integer>builder()
                    .persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build());

    /** Segundo color de la granada bicolor. */
    public static final Supplier<DataComponentType<Integer>> PAINT_COLOR2 = COMPONENTS.register("paint_color2",
            () -> DataComponentType.<Integer>builder()
                    .persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build());

    /**
     * SimpleCraftingRecipeSerializer builds BicolorBombRecipe from its crafting category alone, so
     * the recipe carries no extra data fields.
     */
    public static final Supplier<RecipeSerializer<BicolorBombRecipe>> BICOLOR_RECIPE =
            RECIPE_SERIALIZERS.register("bicolor_bomb",
                    () -> new SimpleCraftingRecipeSerializer<>(BicolorBombRecipe::new));

    // ---------- Items ----------

    public static final DeferredItem<BrushItem> BRUSH =
            ITEMS.registerItem("brush", BrushItem::new, new Item.Properties().stacksTo(1));

    /**
     * Each stack holds one item, so a units count always belongs to a single tool.
     */
    public static final DeferredItem<SprayItem> SPRAY =
            ITEMS.registerItem("spray", SprayItem::new, new Item.Properties().stacksTo(1));

    public static final DeferredItem<PaintBombItem> PAINT_BOMB =
            ITEMS.registerItem("paint_bomb", PaintBombItem::new, new Item.Properties().stacksTo(1));

    /**
     * Uses a 0.25 by 0.25 block hitbox, is tracked by clients within 4 chunks and sends position
     * updates every 10 ticks.
     */
    public static final Supplier<EntityType<PaintBombEntity>> PAINT_BOMB_ENTITY =
            ENTITIES.register("paint_bomb",
                    () -> EntityType.Builder.<PaintBombEntity>of(PaintBombEntity::new, MobCategory.MISC)
                            .sized(0.25f, 0.25f).clientTrackingRange(4).updateInterval(10).build("paint_bomb"));

    public static final DeferredItem<SolventItem> SOLVENT =
            ITEMS.registerItem("solvent", SolventItem::new, new Item.Properties().stacksTo(1));

    /**
     * noOcclusion stops the can's shape from hiding the faces of neighbouring blocks.
     */
    public static final DeferredBlock<PaintCanBlock> CAN_BLOCK =
            BLOCKS.registerBlock("paint_can", PaintCanBlock::new,
                    BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).noOcclusion());

    /**
     * CAN_BLOCK.get() runs inside the factory, at item registration, because the block has to
     * exist before its item can wrap it.
     */
    public static final DeferredItem<PaintCanItem> CAN_ITEM =
            ITEMS.registerItem("paint_can", p -> new PaintCanItem(CAN_BLOCK.get(), p),
                    new Item.Properties().stacksTo(16));

    /**
     * The null passed to build means no data-fixer type is tied to this block entity.
     */
    public static final Supplier<BlockEntityType<PaintCanBE>> CAN_BE = BE_TYPES.register("paint_can",
            () -> BlockEntityType.Builder.of(PaintCanBE::new, CAN_BLOCK.get()).build(null));

    /**
     * getData creates an empty PaintData through the default factory, and PaintData.CODEC saves
     * the attachment with the chunk.
     */
    public static final Supplier<AttachmentType<PaintData>> PAINT = ATTACHMENTS.register("paint",
            () -> AttachmentType.<PaintData>builder(PaintData::new).serialize(PaintData.CODEC).build());

    // ---------- Pestaña creativa con todas las variantes de color ----------

    public static final Supplier<CreativeModeTab> TAB = TABS.register("main", () ->
            CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup." + MODID + ".main"))
                    .icon(() -> filledBrush(DyeColor.RED))
                    .displayItems((params, out) -> {
                        // For each tool the empty item comes first, then one filled stack per
                        // DyeColor, then one per extra colour from PaintColors.
                        out.accept(BRUSH.get());
                        out.accept(SOLVENT.get());
                        for (DyeColor c : DyeColor.values()) out.accept(filledBrush(c));
                        for (int rgb : PaintColors.extra().values()) out.accept(filledBrush(rgb));
                        out.accept(SPRAY.get());
                        for (DyeColor c : DyeColor.values()) out.accept(filledSpray(PaintColors.rgb(c)));
                        for (int rgb : PaintColors.extra().values()) out.accept(filledSpray(rgb));
                        out.accept(PAINT_BOMB.get());
                        for (DyeColor c : DyeColor.values()) out.accept(filledBomb(PaintColors.rgb(c)));
                        for (int rgb : PaintColors.extra().values()) out.accept(filledBomb(rgb));
                        out.accept(CAN_ITEM.get());
                        for (DyeColor c : DyeColor.values()) out.accept(filledCan(c));
                        for (int rgb : PaintColors.extra().values()) out.accept(filledCan(rgb));
                    }).build());

    /**
     * DyeColor overloads turn the dye into RGB through PaintColors.rgb and call the int versions.
     * Spray and bomb have no such overload, so the tab converts inline.
     */
    public static ItemStack filledBrush(DyeColor c) { return filledBrush(PaintColors.rgb(c)); }
    public static ItemStack filledCan(DyeColor c) { return filledCan(PaintColors.rgb(c)); }

    /**
     * Builds a bomb stack with the given colour and BOMB_MAX (60) units. The spray, brush and can
     * helpers below differ only in item and capacity.
     */
    public static ItemStack filledBomb(int rgb) {
        ItemStack s = new ItemStack(PAINT_BOMB.get());
        s.set(PAINT_COLOR.get(), rgb);
        s.set(PAINT_UNITS.get(), BOMB_MAX);
        return s;
    }

    public static ItemStack filledSpray(int rgb) {
        ItemStack s = new ItemStack(SPRAY.get());
        s.set(PAINT_COLOR.get(), rgb);
        s.set(PAINT_UNITS.get(), SPRAY_MAX);
        return s;
    }

    public static ItemStack filledBrush(int rgb) {
        ItemStack s = new ItemStack(BRUSH.get());
        s.set(PAINT_COLOR.get(), rgb);
        s.set(PAINT_UNITS.get(), BRUSH_MAX);
        return s;
    }

    public static ItemStack filledCan(int rgb) {
        ItemStack s = new ItemStack(CAN_ITEM.get());
        s.set(PAINT_COLOR.get(), rgb);
        s.set(PAINT_UNITS.get(), CAN_MAX);
        return s;
    }

    /**
     * Payload registration listens on the mod bus, while chunk-sent and block-break events are
     * game events on NeoForge.EVENT_BUS.
     */
    public PaintMod(IEventBus bus) {
        ITEMS.register(bus);
        BLOCKS.register(bus);
        ENTITIES.register(bus);
        RECIPE_SERIALIZERS.register(bus);
        BE_TYPES.register(bus);
        COMPONENTS.register(bus);
        ATTACHMENTS.register(bus);
        TABS.register(bus);

        bus.addListener(this::registerPayloads);
        NeoForge.EVENT_BUS.addListener(this::onChunkSent);
        NeoForge.EVENT_BUS.addListener(this::onBreak);

        // Client hooks load only on the physical client, so client-only classes are never touched
        // on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            PaintClient.init(bus);
        }
    }

    /**
     * Protocol version "1" is registered for server-to-client only. Handlers run on the network
     * thread, so enqueueWork moves PaintClient.apply onto the main client thread.
     */
    private void registerPayloads(RegisterPayloadHandlersEvent e) {
        e.registrar("1").playToClient(PaintPayload.TYPE, PaintPayload.CODEC,
                (payload, ctx) -> ctx.enqueueWork(() -> PaintClient.apply(payload)));
    }

    /**
     * The hasData check comes before getData because getData would create and attach an empty
     * PaintData to every chunk sent. An empty map sends nothing, and toPayloads may yield several
     * packets for one chunk.
     */
    private void onChunkSent(ChunkWatchEvent.Sent e) {
        LevelChunk c = e.getChunk();
        if (!c.hasData(PAINT)) return;
        PaintData d = c.getData(PAINT);
        if (d.map.isEmpty()) return;
        for (PaintPayload p : d.toPayloads()) {
            PacketDistributor.sendToPlayer(e.getPlayer(), p);
        }
    }

    /**
     * The pattern match supplies the ServerLevel that PaintManager needs. Clearing on break keeps
     * the next block placed at that position from inheriting its colour.
     */
    private void onBreak(BlockEvent.BreakEvent e) {
        if (e.getLevel() instanceof ServerLevel sl) {
            PaintManager.remove(sl, e.getPos());
        }
    }
}
