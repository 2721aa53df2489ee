/*
 * Drives the paint mod through Game with typed commands, captures everything printed to
 * System.out, and checks both the printed log and the live state of items, can block entities and
 * chunk paint data. Each test gets a new Game with a 7 by 7 stone floor and a fixed random seed.
 * play clears the captured output first, so each call returns only what its own commands printed.
 * Items come from the creative tab by index, and the constants encode that layout. Tests in the
 * first half each play one whole job, and the rest pin down the refusals, caps, creative rules,
 * payload splitting and codec round trips behind those jobs.
 */
package com.example.tintara;

import static org.junit.jupiter.api.Assertions.*;

import host.Game;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkWatchEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Plays each job through the stand-in game, then the rules that the jobs rest on. */
class GameTest {
    /**
     * Red is the 15th colour and blue the 12th, so each sits 14 or 11 past a tool's first coloured
     * entry: 2+14=16 and 2+11=13 for the brush, 38+14=52 for the spray, 74+14=88 and 74+11=85 for
     * the bomb, and 110+14=124 for the can.
     */
    static final int RED = 0xC81E1E, BLUE = 0x2447D6;
    // Tab entries: each tool empty, then in the 16 dye and 19 extra colours.
    static final int BRUSH = 0, SOLVENT = 1, BLUE_BRUSH = 13, RED_BRUSH = 16, SPRAY = 37, RED_SPRAY = 52, BOMB = 73,
            BLUE_BOMB = 85, RED_BOMB = 88, CAN = 109, RED_CAN = 124;

    /**
     * start points System.out here, and play empties it before each batch of commands.
     */
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Game game;

    @BeforeEach
    void start() throws Exception {
        System.setOut(new PrintStream(out, true));
        game = Game.start();
        // This floor, from -3 to 3 at y 0, is the area floorPainted scans, and anything placed at
        // y 1 rests on it.
        game.run("fill -3 0 -3 3 0 3 stone");
        // A fixed seed makes anything drawn from the level's random give the same painted blocks
        // on every run.
        game.level.random.setSeed(7);
    }

    String play(String... commands) {
        out.reset();
        for (String c : commands) game.run(c);
        return out.toString();
    }

    /** The results of the clicks in a log, in order. */
    static String results(String log) {
        // Keeps only the [use] lines and drops their six-character "[use] " prefix, giving for
        // example "CONSUME FAIL".
        return log.lines().filter(l -> l.startsWith("[use]")).map(l -> l.substring(6)).collect(Collectors.joining(" "));
    }

    ItemStack hand() { return game.player.getItemInHand(InteractionHand.MAIN_HAND); }

    void setUnits(int units) { hand().set(PaintMod.PAINT_UNITS.get(), units); }

    PaintCanBE can(int x, int y, int z) { return (PaintCanBE) game.level.getBlockEntity(new BlockPos(x, y, z)); }

    /**
     * Reads the paint colour on the client side; the tests treat -1 as unpainted.
     */
    static int at(int x, int y, int z) { return PaintClient.colorAt(new BlockPos(x, y, z)); }

    /**
     * Counts only exact matches, so when two colours are down each can be counted on its own.
     */
    static List<BlockPos> floorPainted(int color) {
        List<BlockPos> painted = new ArrayList<>();
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(-3, 0, -3), new BlockPos(3, 0, 3)))
            if (PaintClient.colorAt(p) == color) painted.add(p);
        return painted;
    }

    // ---------- One test a job ----------

    @Test
    void loadsTheModWithItsRegistersAndHooks() {
        assertSame(PaintMod.BRUSH.get(), Registries.ITEM.get(ResourceLocation.parse("tintara:brush")));
        assertSame(PaintMod.CAN_BLOCK.get(), Registries.BLOCK.get(ResourceLocation.parse("tintara:paint_can")));
        assertNotNull(PaintMod.CAN_BE.get());
        assertNotNull(PaintMod.PAINT.get());
        // The tests take entry 0 of the loaded recipe files to be the bicolour recipe.
        assertSame(PaintMod.BICOLOR_RECIPE.get(), Game.recipes.get(0).getSerializer());
        assertTrue(Game.itemColors.colors.containsKey(PaintMod.CAN_ITEM.get()));
        assertTrue(Game.blockColors.colors.containsKey(PaintMod.CAN_BLOCK.get()));
        assertTrue(Game.renderers.renderers.containsKey(PaintMod.PAINT_BOMB_ENTITY.get()));
        assertEquals(List.of(PaintDecorator.INSTANCE), Game.decorations.decorators.get(PaintMod.PAINT_BOMB.get()));
        // There are two Jade providers, one for the can's load and one for a painted block's
        // colour.
        assertEquals(2, Game.jade.size());
    }

    @Test
    void creativeTabListsEachToolEmptyThenInEveryColour() {
        List<ItemStack> tab = game.entries();
        // 145 = brush and solvent (2) + 35 brush colours + 36 each for the spray, bomb and can.
        assertEquals(145, tab.size());
        assertTrue(play("tab").startsWith("Tintara\n0 Brocha\n1 Borrador\n2 Brocha {tintara:paint_color=#F2F2F2, tintara:paint_units=32}\n"));
        // Each row holds a tool's empty entry and the first and last of its 35 coloured entries,
        // which must all be the same item.
        for (int[] tool : new int[][] {{BRUSH, 2, 36}, {SPRAY, 38, 72}, {BOMB, 74, 108}, {CAN, 110, 144}}) {
            assertFalse(tab.get(tool[0]).has(PaintMod.PAINT_COLOR.get()));
            for (int i = tool[1]; i <= tool[2]; i++) assertSame(tab.get(tool[0]).getItem(), tab.get(i).getItem());
        }
        assertEquals(RED, BrushItem.color(tab.get(RED_BRUSH)));
        assertEquals(0x3A3D42, PaintCanItem.color(tab.get(144)));
        // The tab's coloured cans come full.
        assertEquals(PaintMod.CAN_MAX, PaintCanItem.units(tab.get(RED_CAN)));
    }

    @Test
    void brushPaintsTheClickedBlockForOneUnit() {
        assertEquals("CONSUME", results(play("take " + RED_BRUSH, "use 0 0 0 up")));
        assertEquals(RED, at(0, 0, 0));
        // The tab brush starts with 32 units, as its tab line shows, so one click leaves 31.
        assertEquals(31, BrushItem.units(hand()));
    }

    @Test
    void sprayPaintsTheLookedAtBlockEveryThirdTick() {
        String log = play("take " + RED_SPRAY, "look 0 0 0 up", "hold 7");
        // Seven held ticks at one spray every third tick give three bursts; splitting on the tag
        // gives one more piece than there are tags.
        assertEquals(3, log.split("\\[particles]").length - 1);
        assertEquals(RED, at(0, 0, 0));
        // Three bursts on one spot must cost one unit per block turned red, not one per burst.
        assertEquals(PaintMod.SPRAY_MAX - floorPainted(RED).size(), BrushItem.units(hand()));
    }

    @Test
    void bombSplashesTheExposedBlocksAroundItsHit() {
        String log = play("take " + RED_BOMB, "look 0 0 0 up", "throw");
        assertTrue(hand().isEmpty());
        assertTrue(floorPainted(RED).size() > 20);
        // The burst is 40 dust particles in the bomb's colour, followed at once by the splash
        // sound.
        assertTrue(log.contains("[particles] 40 dust #C81E1E size 1.6\n[sound] block.slime_block.break"));
    }

    @Test
    void twoBombsOfDifferentColoursCraftOneBicolourBomb() {
        play("craft " + RED_BOMB + " " + BLUE_BOMB);
        // The first slot gives the main colour and the second slot the second colour.
        assertEquals(RED, BrushItem.color(hand()));
        assertEquals(BLUE, hand().get(PaintMod.PAINT_COLOR2.get()));
        assertEquals(60, BrushItem.units(hand()));
    }

    @Test
    void solventRemovesPaintAndFailsWhereThereIsNone() {
        String log = play("take " + RED_BRUSH, "use 0 0 0 up", "take " + SOLVENT, "use 0 0 0 up", "use 0 0 0 up");
        // The brush paints, the solvent clears the paint, then a second solvent click finds
        // nothing left and fails.
        assertEquals("CONSUME CONSUME FAIL", results(log));
        assertEquals(-1, at(0, 0, 0));
    }

    @Test
    void paintCanIsFilledLoadsToolsIsEmptiedAndShowsItsLevel() {
        // The empty can goes on top of 0 0 0, so it stands at 0 1 0. The dye fills it, then the
        // empty brush dips into it.
        String log = play("take " + CAN, "use 0 0 0 up", "give red_dye", "use 0 1 0 up", "take " + BRUSH, "use 0 1 0 up");
        // The full can holds 400. The brush draws 32, which leaves 368, or 92%.
        assertTrue(log.contains("[message] Bote: 100%") && log.contains("[message] Bote: 92%"));
        assertEquals(RED, BrushItem.color(hand()));
        assertEquals(32, BrushItem.units(hand()));
        // The solvent empties the can at 0 1 0, and a red can goes at 1 1 0. Then, with an empty
        // hand, each can is clicked.
        log = play("take " + SOLVENT, "use 0 1 0 up", "take " + RED_CAN, "use 1 0 0 up", "give air", "use 0 1 0 up", "use 1 1 0 up");
        assertTrue(log.contains("[message] Bote vaciado.\n"));
        // With nothing in hand, each click only reports the can's level and still consumes.
        assertTrue(log.endsWith("[message] Bote vacio\n[use] CONSUME\n[message] Pintura: 100%\n[use] CONSUME\n"));
    }

    @Test
    void paintAndCanContentsAreSavedWithTheWorld() {
        play("take " + RED_BRUSH, "use 0 0 0 up", "take " + RED_CAN, "use 1 0 0 up");
        PaintCanBE before = can(1, 1, 0);
        play("rejoin");
        // rejoin rebuilds block entities from their saved tags, so the object is new but its load
        // is the same.
        assertNotSame(before, can(1, 1, 0));
        assertEquals(PaintMod.CAN_MAX, can(1, 1, 0).units);
        assertEquals(RED, can(1, 1, 0).color);
        // BlockPos.of(0) unpacks to 0 0 0, the block that was brushed. The chunk's PAINT map
        // stores the colour under that packed position.
        assertEquals(RED, game.level.getChunkAt(BlockPos.of(0)).getData(PaintMod.PAINT).map.get(BlockPos.of(0).asLong()));
    }

    @Test
    void aChunkSentToThePlayerCarriesItsPaint() {
        play("take " + RED_BRUSH, "use 2 0 2 up");
        // Logging out wipes the client's paint, so the chunk sent afterwards must bring the paint
        // back from the chunk's data.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertEquals(-1, at(2, 0, 2));
        NeoForge.EVENT_BUS.post(new ChunkWatchEvent.Sent(game.player, game.level.getChunkAt(new BlockPos(2, 0, 2))));
        assertEquals(RED, at(2, 0, 2));
    }

    @Test
    void breakingABlockClearsItsPaint() {
        // Placing stone on the same spot again shows the paint went with the broken block and did
        // not stay for the next one.
        play("take " + RED_BRUSH, "use 0 0 0 up", "break 0 0 0", "fill 0 0 0 0 0 0 stone");
        assertEquals(-1, at(0, 0, 0));
        assertFalse(game.level.getChunkAt(BlockPos.of(0)).getData(PaintMod.PAINT).map.containsKey(BlockPos.of(0).asLong()));
    }

    @Test
    void paintedFacesAreDrawnShadedJustOutsideTheBlock() {
        String log = play("fill 4 4 4 4 4 4 stone", "take " + RED_BRUSH, "use 4 4 4 up", "look 4 4 4 up");
        // A lone block at 4 4 4 has all six faces open, so it gets six quads.
        assertTrue(log.contains("[mesh] section 0 0 0: 6 paint quads"));
        // Face shading scales each channel of RED, whose red and green channels are 200 and 30:
        // one face at 0.5 (100, 15 = #640F0F), one at full, two at 0.8 (160, 24 = #A01818) and two
        // at 0.6 (120, 18 = #781212).
        assertTrue(log.contains("[overlay] 6 quads #640F0F #C81E1E #A01818 #A01818 #781212 #781212"));
        // Every corner of the unit cube at 4 moves 0.003 out: 4.0 to 3.997, 5.0 to 5.003.
        for (float[] v : game.meshes.get(SectionPos.asLong(new BlockPos(4, 4, 4))).vertices)
            for (int axis = 0; axis < 3; axis++) assertEquals(v[axis] < 4.5f ? 3.997f : 5.003f, v[axis], 1e-5f);
    }

    @Test
    void itemsShowTheirTintBarTooltipAndSwatches() {
        play("take " + RED_BRUSH);
        // 16 of 32 units gives 50% in the tooltip, and a bar of half the 13-pixel width, 6.5,
        // shown as 7.
        setUnits(16);
        String log = play("hand");
        assertTrue(log.contains("[tooltip] Pintura: 50%\n[bar] visible true, width 7, colour #C81E1E\n"
                + "[tint] layer 0 #FFFFFFFF, layer 1 #FFC81E1E\n[decorator] fill 0 0 5 5 #FF000000\n[decorator] fill 1 1 4 4 #FFC81E1E\n"));
        // The last fill is the load column. Here it runs from row 7 to row 13, about half of the
        // full 2-to-13 column seen with the capped bicolour bomb.
        assertTrue(log.endsWith("[decorator] fill 14 7 15 13 #FFC81E1E\n"));
        log = play("take " + CAN, "hand");
        // An empty can hides its bar and tints grey.
        assertTrue(log.contains("[tooltip] Vacio\n[bar] visible false, width 0, colour #5A5A5A\n[tint] layer 0 #FF5A5A5A"));
    }

    @Test
    void jadeShowsTheCanLoadAndAPaintedBlocksColour() {
        // The red can stands at 0 1 0 and is looked at from the north. The brush then paints 1 0
        // 0, which is looked at from above.
        String log = play("take " + RED_CAN, "use 0 0 0 up", "look 0 1 0 north", "take " + RED_BRUSH, "use 1 0 0 up", "look 1 0 0 up");
        assertTrue(log.contains("[jade] \u25a0 Pintura: 100% (colour #C81E1E)\n"));
        assertTrue(log.contains("[jade] \u25a0 Pintado #C81E1E (colour #C81E1E)\n"));
        // An empty can's Jade line carries no colour.
        assertTrue(play("take " + CAN, "use 2 0 2 up", "look 2 1 2 up").contains("[jade] Vacio\n"));
    }

    // ---------- The rules the jobs rest on ----------

    @Test
    void brushRefusesAirNoCollisionTheSameColourAndAnEmptyBrushButIsFreeInCreative() {
        // The torch at 0 1 0 has no collision. The clicks, in order: air at 1 1 1, the torch,
        // fresh stone, the same stone again in the same colour, and an empty brush on 2 0 2.
        String log = play("fill 0 1 0 0 1 0 torch", "take " + RED_BRUSH, "use 1 1 1 up", "use 0 1 0 up", "use 1 0 1 up",
                "use 1 0 1 up", "take " + BRUSH, "use 2 0 2 up");
        assertEquals("FAIL FAIL CONSUME FAIL FAIL", results(log));
        assertTrue(log.contains("[message] La brocha esta vacia. Mojala en un bote de pintura.\n"));
        play("mode creative", "take " + RED_BRUSH, "use 2 0 2 up");
        assertEquals(RED, at(2, 0, 2));
        // In creative the brush paints but keeps its full load.
        assertEquals(PaintMod.BRUSH_MAX, BrushItem.units(hand()));
    }

    @Test
    void sprayNeedsAnOpenFaceAndStopsWhenEmpty() {
        // Stone on top covers the up face, so four ticks of spraying paint nothing.
        play("fill 0 1 0 0 1 0 stone", "take " + RED_SPRAY, "look 0 0 0 up", "hold 4");
        assertEquals(-1, at(0, 0, 0));
        play("take " + RED_SPRAY);
        // One unit is enough for exactly one burst; after that the spray reports it is empty, at
        // zero units.
        setUnits(1);
        String log = play("look 2 0 2 up", "hold 20");
        assertEquals(1, log.split("\\[particles]").length - 1);
        assertTrue(log.contains("[message] Aerosol vacio.\n"));
        assertEquals(0, BrushItem.units(hand()));
        // Holding it again fails at once with the refill message.
        log = play("hold 5");
        assertEquals("FAIL", results(log));
        assertTrue(log.contains("[message] El aerosol esta vacio. Cargalo en un bote de pintura.\n"));
    }

    @Test
    void bombSpendsOnlyItsLoadNearestFirstAndAnEmptyOneStaysInHand() {
        play("take " + RED_BOMB);
        // With 5 units the bomb may paint only 5 blocks.
        setUnits(5);
        play("look 0 0 0 up", "throw");
        List<BlockPos> painted = floorPainted(RED);
        assertEquals(5, painted.size());
        // x²+z² ≤ 2 is the 3 by 3 square around the hit, so the nearest blocks are painted first.
        for (BlockPos p : painted) assertTrue(p.getX() * p.getX() + p.getZ() * p.getZ() <= 2, p::toString);
        String log = play("take " + BOMB, "throw");
        assertEquals("FAIL", results(log));
        assertTrue(log.contains("[message] La bomba esta vacia. Cargala en un bote de pintura.\n"));
        // An empty bomb is not thrown and stays in hand.
        assertTrue(hand().is(PaintMod.PAINT_BOMB.get()));
    }

    @Test
    void bicolourBombLaysBothColoursInPairs() {
        play("craft " + RED_BOMB + " " + BLUE_BOMB, "look 0 0 0 up", "throw");
        // Each pair of targets gets one of each colour; air targets take their slot but take no paint.
        int red = floorPainted(RED).size(), blue = floorPainted(BLUE).size();
        // The combined load can never exceed BOMB_MAX, however the two colours split it.
        assertTrue(red > 5 && blue > 5 && red + blue <= PaintMod.BOMB_MAX, red + " red, " + blue + " blue");
    }

    @Test
    void bicolourRecipeRefusesSameColourEmptyBicolourOrThreeBombsAndCapsItsLoad() {
        // Two bombs of the same colour are refused, and so is an empty bomb paired with a coloured
        // one.
        assertEquals("[craft] no recipe\n[craft] no recipe\n", play("craft " + RED_BOMB + " " + RED_BOMB, "craft " + BOMB + " " + RED_BOMB));
        CustomRecipe recipe = Game.recipes.get(0);
        List<ItemStack> tab = game.entries();
        ItemStack red = tab.get(RED_BOMB), blue = tab.get(BLUE_BOMB);
        ItemStack bicolour = recipe.assemble(new CraftingInput(2, 1, List.of(red, blue)), null);
        // A bicolour bomb is refused as an input, three bombs are refused, and an empty slot
        // between two bombs is ignored.
        assertFalse(recipe.matches(new CraftingInput(2, 1, List.of(bicolour, blue)), game.level));
        assertFalse(recipe.matches(new CraftingInput(3, 1, List.of(red, blue, blue)), game.level));
        assertTrue(recipe.matches(new CraftingInput(3, 1, List.of(red, ItemStack.EMPTY, blue)), game.level));
        red.set(PaintMod.PAINT_UNITS.get(), 20);
        blue.set(PaintMod.PAINT_UNITS.get(), 15);
        // Part loads are added: 20 + 15 = 35.
        assertEquals(35, BrushItem.units(recipe.assemble(new CraftingInput(2, 1, List.of(red, blue)), null)));
    }

    @Test
    void canRefusesAnotherColourOrAFullFillAndTopsUpTheSameColourOrReplacesAnother() {
        // The red can stands full at 0 1 0, so blue dye meets a different colour and red dye meets
        // a full can.
        String log = play("take " + RED_CAN, "use 0 0 0 up", "give blue_dye", "use 0 1 0 up", "give red_dye", "use 0 1 0 up");
        assertTrue(log.contains("[message] El bote ya tiene otro color. Vacialo con el Borrador.\n"));
        assertTrue(log.contains("[message] El bote ya esta lleno.\n"));
        // Neither refusal uses up the dye.
        assertEquals(1, hand().getCount());
        play("take " + RED_BRUSH);
        setUnits(20);
        // A red brush at 20 is topped up to 32, taking 12; the second click finds it full.
        assertTrue(play("use 0 1 0 up", "use 0 1 0 up").contains("[message] Ya esta llena.\n"));
        assertEquals(32, BrushItem.units(hand()));
        // 400 − 12 = 388.
        assertEquals(388, can(0, 1, 0).units);
        play("take " + BLUE_BRUSH);
        setUnits(20);
        // A blue brush on the red can is replaced: its 20 blue units are dropped and it takes a
        // full red 32.
        play("use 0 1 0 up");
        assertEquals(RED, BrushItem.color(hand()));
        assertEquals(32, BrushItem.units(hand()));
        // 388 − 32 = 356.
        assertEquals(356, can(0, 1, 0).units);
        play("craft " + RED_BOMB + " " + BLUE_BOMB);
        setUnits(30);
        // The bicolour bomb at 30 units loses its second colour and takes a full 60, not just the
        // 30 it lacked.
        play("use 0 1 0 up");
        assertFalse(hand().has(PaintMod.PAINT_COLOR2.get()));
        assertEquals(60, BrushItem.units(hand()));
        // 356 − 60 = 296.
        assertEquals(296, can(0, 1, 0).units);
    }

    @Test
    void paintDataSplitsIntoPayloadsOf4000AndRoundTripsThroughBothCodecs() {
        PaintData data = new PaintData();
        // y runs from −64 to 235, so the packed positions cover negative and positive coordinates.
        for (int i = 0; i < 9000; i++) data.map.put(new BlockPos(i, i % 300 - 64, -i).asLong(), i);
        List<PaintPayload> payloads = data.toPayloads();
        // 9000 entries split into chunks of 4000 give 4000, 4000 and 1000.
        assertEquals(List.of(4000, 4000, 1000), payloads.stream().map(p -> p.pos().size()).toList());
        for (PaintPayload p : payloads)
            for (int i = 0; i < p.pos().size(); i++) assertEquals(data.map.get((long) p.pos().get(i)), (int) p.col().get(i));
        assertEquals(data.map, PaintData.CODEC.decode(PaintData.CODEC.encode(data)).map);
        // A colour of −1 is used here for a removal, and it must survive the network codec
        // unchanged.
        PaintPayload removal = new PaintPayload(List.of(new BlockPos(-5, -64, 7).asLong()), List.of(-1));
        ByteBuf buf = Unpooled.buffer();
        PaintPayload.CODEC.encode(buf, removal);
        assertEquals(removal, PaintPayload.CODEC.decode(buf));
    }

    @Test
    void decoratorShowsTheSecondColourAndClampsItsBar() {
        play("craft " + RED_BOMB + " " + BLUE_BOMB);
        // 120 units is beyond the bomb's load, so the bar must clamp to full.
        setUnits(120);
        String log = play("hand");
        assertTrue(log.contains("[decorator] fill 1 6 4 9 #FF2447D6\n"));
        // The full column runs from row 2 to row 13; compare the half column from row 7 with 16 of
        // 32 units.
        assertTrue(log.endsWith("[decorator] fill 14 2 15 13 #FFC81E1E\n"));
        log = play("take " + BRUSH, "hand");
        // An empty brush gets a grey swatch and only the black bar background.
        assertTrue(log.endsWith("[decorator] fill 1 1 4 4 #FF6B6B6B\n[decorator] fill 13 2 16 14 #FF000000\n"));
    }
}
