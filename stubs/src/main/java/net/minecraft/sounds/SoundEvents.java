// Stand-in for Minecraft's SoundEvents: the sounds that the mod plays, by name.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final String SLIME_BLOCK_PLACE = "block.slime_block.place";
    public static final String SLIME_BLOCK_BREAK = "block.slime_block.break";
    public static final String BUCKET_FILL = "item.bucket.fill";
    public static final String BUCKET_EMPTY = "item.bucket.empty";
    public static final String CANDLE_EXTINGUISH = "block.candle.extinguish";

    private SoundEvents() {}
}
