// The stand-in game: loads the mod as Minecraft with NeoForge and Jade would, and plays its jobs from typed commands.
package host;

import com.example.tintara.PaintMod;
import com.example.tintara.jade.TintaraJadePlugin;
import com.google.gson.Gson;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.serialization.Codec;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.StringJoiner;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.client.IItemDecorator;
import net.neoforged.neoforge.client.event.AddSectionGeometryEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterItemDecorationsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.ChunkWatchEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;

public class Game {
    static final String USAGE = "commands: tab | take N | give ID | hand | mode creative|survival"
            + " | fill X1 Y1 Z1 X2 Y2 Z2 BLOCK | use X Y Z FACE | look X Y Z FACE | hold T | throw | craft N M"
            + " | break X Y Z | rejoin | quit";
    static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    // What the mod registered; the mod loads once a run, as in the real game, and each start makes a new world.
    public static RegisterColorHandlersEvent.Item itemColors;
    public static RegisterColorHandlersEvent.Block blockColors;
    public static EntityRenderersEvent.RegisterRenderers renderers;
    public static RegisterItemDecorationsEvent decorations;
    public static final List<CustomRecipe> recipes = new ArrayList<>();
    public static final Map<IBlockComponentProvider, Class<? extends Block>> jade = new LinkedHashMap<>();

    public final ServerLevel level = new ServerLevel();
    public final Player player = new Player(level);
    public final Map<Long, BufferBuilder> meshes = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Game game = start();
        System.out.println(USAGE);
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("quit"); ) game.run(line);
    }

    public static Game start() throws Exception {
        if (itemColors == null) load();
        else NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut()); // leaving the last world
        Minecraft.getInstance().levelRenderer.dirtySections.clear();
        Game game = new Game();
        game.sendChunks();
        return game;
    }

    @SuppressWarnings("unchecked")
    private static void load() throws Exception {
        // Minecraft's bootstrap: the vanilla blocks and items are registered before any mod loads.
        for (Class<?> vanilla : List.of(Blocks.class, Items.class)) Class.forName(vanilla.getName());
        IEventBus bus = BusBuilder.builder().build();
        new PaintMod(bus);
        for (Registry<?> registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.ENTITY_TYPE, Registries.BLOCK_ENTITY_TYPE,
                Registries.DATA_COMPONENT_TYPE, Registries.RECIPE_SERIALIZER, NeoForgeRegistries.ATTACHMENT_TYPES,
                Registries.CREATIVE_MODE_TAB))
            bus.post(new RegisterEvent(registry));
        bus.post(new RegisterPayloadHandlersEvent());
        itemColors = bus.post(new RegisterColorHandlersEvent.Item());
        blockColors = bus.post(new RegisterColorHandlersEvent.Block());
        renderers = bus.post(new EntityRenderersEvent.RegisterRenderers());
        decorations = bus.post(new RegisterItemDecorationsEvent());
        Gson gson = new Gson();
        // Only the en_us file is read, so every translated component resolves to those strings
        // whatever the locale.
        try (Reader lang = resource("/assets/tintara/lang/en_us.json")) {
            Component.LANGUAGE.putAll(gson.fromJson(lang, Map.class));
        }
        try (Stream<Path> files = Files.list(Path.of(Game.class.getResource("/data/tintara/recipe").toURI()))) {
            for (Path file : files.toList()) {
                Map<String, Object> json = gson.fromJson(Files.readString(file), Map.class);
                // Each recipe file is decoded straight by its serializer's codec and must yield a
                // CustomRecipe, with no recipe manager in between.
                recipes.add((CustomRecipe) lookup(Registries.RECIPE_SERIALIZER, (String) json.get("type")).codec().decode(json));
            }
        }
        // Only block component providers are recorded here, each mapped to the block class it
        // targets.
        new TintaraJadePlugin().registerClient(jade::put);
    }

    private static Reader resource(String path) {
        return new InputStreamReader(Game.class.getResourceAsStream(path), StandardCharsets.UTF_8);
    }

    private static <T> T lookup(Registry<T> registry, String id) {
        T value = registry.get(ResourceLocation.parse(id));
        if (value == null) throw new IllegalArgumentException("unknown " + id);
        return value;
    }

    private void sendChunks() {
        for (LevelChunk chunk : level.chunks.values()) NeoForge.EVENT_BUS.post(new ChunkWatchEvent.Sent(player, chunk));
    }

    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "", "quit" -> {}
                case "tab" -> tab();
                case "take" -> take(Integer.parseInt(a[1]));
                case "give" -> putInHand(new ItemStack(lookup(Registries.ITEM, a[1])));
                case "hand" -> hand();
                case "mode" -> player.getAbilities().instabuild = switch (a[1]) {
                    case "creative" -> true;
                    case "survival" -> false;
                    default -> throw new IllegalArgumentException(a[1]);
                };
                case "fill" -> fill(pos(a, 1), pos(a, 4), lookup(Registries.BLOCK, a[7]));
                case "use" -> use(pos(a, 1), face(a[4]));
                case "look" -> look(pos(a, 1), face(a[4]));
                case "hold" -> hold(Integer.parseInt(a[1]));
                case "throw" -> throwItem();
                case "craft" -> craft(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
                case "break" -> breakBlock(pos(a, 1));
                case "rejoin" -> rejoin();
                default -> throw new IllegalArgumentException(a[0]);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println(USAGE);
        }
        // Dirty sections are rebuilt after every command, at once and in sorted order, whereas
        // Minecraft rebuilds them while frames render.
        mesh();
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private static Direction face(String name) { return Direction.valueOf(name.toUpperCase(Locale.ROOT)); }

    public List<ItemStack> entries() { return lookup(Registries.CREATIVE_MODE_TAB, "tintara:main").getDisplayItems(); }

    public void tab() {
        System.out.println(lookup(Registries.CREATIVE_MODE_TAB, "tintara:main").getDisplayName().getString());
        List<ItemStack> entries = entries();
        for (int i = 0; i < entries.size(); i++) System.out.println(i + " " + describe(entries.get(i)));
    }

    public void take(int n) { putInHand(entries().get(n).copy()); }

    public void putInHand(ItemStack stack) {
        player.setItemInHand(HAND, stack);
        System.out.println("[hand] " + describe(stack));
    }

    private static String describe(ItemStack stack) {
        if (stack.isEmpty()) return "empty";
        StringJoiner parts = new StringJoiner(", ", " {", "}").setEmptyValue("");
        stack.getComponents().forEach((type, value) -> {
            ResourceLocation id = Registries.DATA_COMPONENT_TYPE.getKey(type);
            parts.add(id + "=" + (id.path().contains("color") ? String.format("#%06X", value) : value));
        });
        return stack.getHoverName().getString() + (stack.getCount() > 1 ? " x" + stack.getCount() : "") + parts;
    }

    public void hand() {
        ItemStack stack = player.getItemInHand(HAND);
        Item item = stack.getItem();
        System.out.println("[hand] " + describe(stack));
        List<Component> tooltip = new ArrayList<>();
        item.appendHoverText(stack, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        tooltip.forEach(line -> System.out.println("[tooltip] " + line.getString()));
        System.out.printf("[bar] visible %s, width %d, colour #%06X%n", item.isBarVisible(stack), item.getBarWidth(stack), item.getBarColor(stack));
        ItemColor tint = itemColors.colors.get(item);
        if (tint != null) System.out.printf("[tint] layer 0 #%08X, layer 1 #%08X%n", tint.getColor(stack, 0), tint.getColor(stack, 1));
        GuiGraphics graphics = new GuiGraphics();
        for (IItemDecorator decorator : decorations.decorators.getOrDefault(item, List.of()))
            decorator.render(graphics, new Font(), stack, 0, 0);
        for (int[] f : graphics.fills) System.out.printf("[decorator] fill %d %d %d %d #%08X%n", f[0], f[1], f[2], f[3], f[4]);
    }

    public void fill(BlockPos from, BlockPos to, Block block) {
        for (BlockPos pos : BlockPos.betweenClosed(from, to)) level.setBlockAndUpdate(pos, block.defaultBlockState());
    }

    // A right-click on a face, in Minecraft's order: the block with the item, the block alone, then the item.
    public void use(BlockPos pos, Direction face) {
        // The hit point is always the face's centre, whereas in Minecraft it is wherever the
        // crosshair ray meets the face.
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos).relative(face, 0.5), face, pos);
        ItemStack stack = player.getItemInHand(HAND);
        BlockState state = level.getBlockState(pos);
        ItemInteractionResult withItem = state.useItemOn(stack, level, player, HAND, hit);
        Enum<?> result = withItem;
        // Sneaking never skips the block steps here, and a click that passes every step ends
        // there; Minecraft would still skip them for a sneaking player holding an item, and would
        // then try the item's plain use.
        if (!withItem.consumesAction()) {
            InteractionResult r = withItem == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION
                    ? state.useWithoutItem(level, player, hit) : InteractionResult.PASS;
            if (!r.consumesAction() && !stack.isEmpty()) r = stack.getItem().useOn(new UseOnContext(player, HAND, hit));
            result = r;
        }
        System.out.println("[use] " + result);
    }

    // The player stands 2.5 blocks out from the face and looks at its centre.
    public void look(BlockPos pos, Direction face) {
        Vec3 eye = Vec3.atCenterOf(pos).relative(face, 3);
        player.x = eye.x;
        player.y = eye.y;
        player.z = eye.z;
        player.xRot = (float) Math.toDegrees(Math.asin(face.getStepY()));
        player.yRot = (float) Math.toDegrees(Math.atan2(face.getStepX(), -face.getStepZ()));
        player.lookPos = pos;
        player.lookFace = face;
        BlockAccessor accessor = new BlockAccessor() {
            public BlockEntity getBlockEntity() { return level.getBlockEntity(pos); }

            public BlockPos getPosition() { return pos; }
        };
        Block block = level.getBlockState(pos).getBlock();
        jade.forEach((provider, type) -> {
            if (type.isInstance(block)) provider.appendTooltip(line -> System.out.println("[jade] " + line.getString()
                    + (line.getStyle().color() == null ? "" : String.format(" (colour #%06X)", line.getStyle().color()))), accessor, null);
        });
        List<String> colours = new ArrayList<>();
        BufferBuilder mesh = meshes.get(SectionPos.asLong(pos));
        for (int i = 0; mesh != null && i < mesh.vertices.size(); i += 4) {
            float[] v = mesh.vertices.get(i), w = mesh.vertices.get(i + 2);
            // Half a block in from the middle of its face, a quad lies in the block it was drawn on.
            BlockPos on = BlockPos.containing((v[0] + w[0] - v[6]) / 2, (v[1] + w[1] - v[7]) / 2, (v[2] + w[2] - v[8]) / 2)
                    .offset(pos.getX() & ~15, pos.getY() & ~15, pos.getZ() & ~15);
            if (on.equals(pos)) colours.add(String.format("#%02X%02X%02X", (int) v[3], (int) v[4], (int) v[5]));
        }
        System.out.println("[overlay] " + colours.size() + " quads " + String.join(" ", colours));
    }

    private void useItem() {
        InteractionResultHolder<ItemStack> r = player.getItemInHand(HAND).getItem().use(level, player, HAND);
        player.setItemInHand(HAND, r.object());
        System.out.println("[use] " + r.result());
    }

    public void hold(int ticks) {
        useItem();
        for (int t = 0; t < ticks && player.isUsingItem(); t++) player.updateUsingItem();
        player.stopUsingItem();
    }

    public void throwItem() {
        useItem();
        // Every entity is ticked over and over until all are removed before the command returns,
        // with no world tick or time passing in between.
        while (!level.entities.isEmpty()) {
            for (Entity entity : List.copyOf(level.entities)) entity.tick();
            level.entities.removeIf(Entity::isRemoved);
        }
    }

    public void craft(int n, int m) {
        List<ItemStack> entries = entries();
        // Recipes see only a 2 by 1 grid of the two tab entries, and neither entry is used up.
        CraftingInput grid = new CraftingInput(2, 1, List.of(entries.get(n), entries.get(m)));
        for (CustomRecipe recipe : recipes) {
            if (recipe.matches(grid, level)) {
                putInHand(recipe.assemble(grid, null));
                return;
            }
        }
        System.out.println("[craft] no recipe");
    }

    public void breakBlock(BlockPos pos) {
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos));
        level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
    }

    // Leave and come back: everything is saved, the client forgets the world, and the chunks are loaded and sent again.
    @SuppressWarnings("unchecked")
    public void rejoin() {
        Map<ChunkPos, Map<AttachmentType<?>, Object>> chunks = new HashMap<>();
        level.chunks.forEach((pos, chunk) -> {
            Map<AttachmentType<?>, Object> saved = chunks.computeIfAbsent(pos, p -> new HashMap<>());
            chunk.attachments.forEach((type, value) -> {
                if (type.serializer != null) saved.put(type, ((Codec<Object>) type.serializer).encode(value));
            });
        });
        Map<BlockPos, CompoundTag> blockEntities = new HashMap<>();
        // Block entities are saved here and loaded below with a null registry provider, whereas
        // the game passes its registries both ways.
        level.blockEntities.forEach((pos, be) -> blockEntities.put(pos, be.saveWithoutMetadata(null)));
        Level client = new Level(true);
        for (LevelChunk chunk : level.chunks.values()) NeoForge.EVENT_BUS.post(new ChunkEvent.Unload(client, chunk));
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        level.chunks.clear();
        level.blockEntities.clear();
        chunks.forEach((pos, saved) -> {
            LevelChunk chunk = new LevelChunk(pos);
            saved.forEach((type, tree) -> chunk.attachments.put(type, type.serializer.decode(tree)));
            level.chunks.put(pos, chunk);
        });
        blockEntities.forEach((pos, tag) -> {
            BlockState state = level.getBlockState(pos);
            BlockEntity be = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
            be.loadWithComponents(tag, null);
            level.setBlockEntity(be);
        });
        System.out.println("[rejoin] " + chunks.size() + " chunks and " + blockEntities.size() + " block entities loaded");
        sendChunks();
    }

    // Rebuilds the dirty sections: the mods' renderers draw into each section's buffer.
    private void mesh() {
        var dirty = Minecraft.getInstance().levelRenderer.dirtySections;
        dirty.stream().sorted(Comparator.comparingInt(SectionPos::x).thenComparingInt(SectionPos::y).thenComparingInt(SectionPos::z))
                .forEach(key -> {
                    BlockPos origin = new BlockPos(SectionPos.x(key) << 4, SectionPos.y(key) << 4, SectionPos.z(key) << 4);
                    AddSectionGeometryEvent event = NeoForge.EVENT_BUS.post(new AddSectionGeometryEvent(origin));
                    var context = new AddSectionGeometryEvent.SectionRenderingContext(level);
                    event.renderers.forEach(renderer -> renderer.render(context));
                    meshes.put(key, context.buffer);
                    System.out.printf("[mesh] section %d %d %d: %d paint quads%n",
                            SectionPos.x(key), SectionPos.y(key), SectionPos.z(key), context.buffer.vertices.size() / 4);
                });
        dirty.clear();
    }
}
