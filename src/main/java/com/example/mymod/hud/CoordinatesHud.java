/*
 * Draws the player's position and a four-way facing label at the position stored in ModConfig, but
 * only while it is enabled and a player exists.
 */
package com.example.mymod.hud;

import com.example.mymod.config.ModConfig;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

public class CoordinatesHud {

    public static void render(class_332 g) {
        ModConfig config = ModConfig.get();
        if (!config.isCoordinatesEnabled()) return;

        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null) return;

        int x = config.getCoordinatesX();
        int y = config.getCoordinatesY();
        String direction = getDirection(player.method_36454());

        String line1 = positionLine(player);
        String line2 = String.format("Facing: %s", direction);
        // The font height plus a 2 pixel gap, so the second line sits 11 pixels lower.
        int lineH = mc.field_1772.field_2000 + 2;

        g.method_51433(mc.field_1772, line1, x, y, 0xFFFFFFFF, true);
        g.method_51433(mc.field_1772, line2, x, y + lineH, 0xFFAAAAAA, true);
    }

    /** The first line: the player's position, also what the coordinates key copies. */
    public static String positionLine(class_746 player) {
        // X and Z keep one decimal and Y is rounded to a whole number: a Y of 64.7 shows as 65.
        return String.format("X: %.1f  Y: %.0f  Z: %.1f", player.method_23317(), player.method_23318(), player.method_23321());
    }

    private static String getDirection(float yaw) {
        // Brings any yaw into the range 0 to under 360, so -90 becomes 270; each label then covers
        // a 90 degree band, with South centred on 0, West on 90, North on 180 and East on 270.
        double normalized = ((yaw % 360f) + 360f) % 360f;
        if (normalized >= 315 || normalized < 45) return "South";
        if (normalized >= 45 && normalized < 135) return "West";
        if (normalized >= 135 && normalized < 225) return "North";
        return "East";
    }
}
