// Stand-in for Minecraft's TextRenderer (class_327): a fixed 6 px a character, 9 px high; § codes take no room.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public static String strip(String text) {
        return text.replaceAll("§.", "");
    }

    public int method_1727(String text) {
        return strip(text).length() * 6;
    }

    /** The longest part that fits in width: from the start, or with backwards from the end. */
    public String method_27524(String text, int width, boolean backwards) {
        int chars = Math.min(text.length(), Math.max(0, width / 6));
        return backwards ? text.substring(text.length() - chars) : text.substring(0, chars);
    }
}
