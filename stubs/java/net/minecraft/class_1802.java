// Stand-in for Minecraft's Items (class_1802): the diamond armour.
package net.minecraft;

/**
 * Only five items here, while the game's class defines every item.
 */
public class class_1802 {
    public static final class_1792 field_8162 = new class_1792("Air", 0);
    public static final class_1792 field_8805 = new class_1792("Diamond Helmet", 363);
    public static final class_1792 field_8058 = new class_1792("Diamond Chestplate", 528);
    public static final class_1792 field_8348 = new class_1792("Diamond Leggings", 495);
    public static final class_1792 field_8285 = new class_1792("Diamond Boots", 429);
}
