/*
 * Draws a column of the items found in the four SLOTS entries, each with its remaining durability,
 * and provides an editor screen for moving this HUD and the coordinates HUD. Position and scale
 * live in ModConfig: render reads them, translates to the stored pixel position and then scales,
 * so the slot layout is worked out in unscaled units. The editor draws fixed demo items instead of
 * the player's own, hit-tests both HUD boxes on a left click, writes the dragged position to the
 * config every frame, and calls save on release, on scroll and on close. Armor positions snap to
 * the screen edges and center; coordinates positions do not.
 */
package com.example.mymod.hud;

import com.example.mymod.config.ModConfig;

import net.minecraft.class_11909;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;

public class ArmorHudRenderer {

    private static final int SLOT_SIZE = 16;
    private static final int SLOT_GAP = 0;
    private static final int PADDING = 1;
    private static final int NUM_SLOTS = 4;
    private static final int TEXT_OFFSET_X = 18;
    /**
     * Distance in pixels within which a dragged position jumps onto a snap target.
     */
    private static final int SNAP_THRESHOLD = 6;

    /**
     * Top-to-bottom drawing order in renderSlots, indexed with the same i as DEMO_ARMOR.
     */
    private static final class_1304[] SLOTS = {
        class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166
    };

    /**
     * The unscaled width is a fixed 54 pixels rather than derived from the slot constants; at
     * scale 1.5 it is 81.
     */
    public static int getHudWidth() {
        return (int)(54.0F * getScale());
    }

    /**
     * Unscaled height is 2 padding + 4 slots of 16 + 3 gaps of 0 = 66 pixels; at scale 1.5 the
     * cast gives 99.
     */
    public static int getHudHeight() {
        return (int)((PADDING * 2 + NUM_SLOTS * SLOT_SIZE + (NUM_SLOTS - 1) * SLOT_GAP) * getScale());
    }

    public static float getScale() {
        return ModConfig.get().getArmorHudScale();
    }

    /**
     * Returns target when value is within SNAP_THRESHOLD of it, inclusive: with target 200, any
     * value from 194 to 206 gives 200.
     */
    private static int snap(int value, int target) {
        return Math.abs(value - target) <= SNAP_THRESHOLD ? target : value;
    }

    /**
     * Snaps each axis to the start edge, the center and the far edge in that order, each step
     * working on the previous result; for screenW 400 and a width of 54 the targets are 0, 173 and
     * 346, so a raw x of 350 becomes 346. The targets use the scaled HUD size, so the far-edge
     * target keeps the whole box on screen.
     */
    private static int[] snapPosition(int rawX, int rawY, int screenW, int screenH) {
        int w = getHudWidth();
        int h = getHudHeight();
        int centerX = (screenW - w) / 2;
        int centerY = (screenH - h) / 2;

        int x = rawX;
        int y = rawY;

        x = snap(x, 0);
        x = snap(x, centerX);
        x = snap(x, screenW - w);
        y = snap(y, 0);
        y = snap(y, centerY);
        y = snap(y, screenH - h);

        return new int[]{x, y};
    }

    public static void render(class_332 g) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null) return;

        ModConfig config = ModConfig.get();
        int x = config.getArmorHudX();
        int y = config.getArmorHudY();

        // A negative coordinate means no position has been set yet; it is replaced by (4, 4) and
        // written back through setArmorHudPos.
        if (x < 0 || y < 0) {
            x = 4;
            y = 4;
            config.setArmorHudPos(x, y);
        }

        // Translating before scaling keeps x and y in screen pixels while the slots, drawn at
        // local (0, 0), grow with the scale; popMatrix restores the transform for later drawing.
        g.method_51448().pushMatrix();
        g.method_51448().translate(x, y);
        g.method_51448().scale(getScale());
        renderSlots(g, mc, player, 0, 0);
        g.method_51448().popMatrix();
    }

    private static void renderSlots(class_332 g, class_310 mc, class_1657 player, int x, int y) {
        for (int i = 0; i < NUM_SLOTS; i++) {
            // Slot i starts at PADDING + 16 * i, so rows sit at 1, 17, 33 and 49 in unscaled
            // units; the number is drawn 18 pixels right of the icon and 4 pixels down.
            int slotY = y + PADDING + i * (SLOT_SIZE + SLOT_GAP);
            class_1799 stack = player.method_6118(SLOTS[i]);

            g.method_51427(stack, x + PADDING, slotY);

            // Only stacks for which method_7963 is true get a number; the others show just the
            // icon.
            if (stack.method_7963()) {
                // Integer division sets the bands: with a maximum of 100, 51 and up is green, 26 to
                // 50 is yellow, and 25 or less is red.
                int durability = stack.method_7936() - stack.method_7919();
                int color = durability > stack.method_7936() / 2 ? 0xFF55FF55
                    : durability > stack.method_7936() / 4 ? 0xFFFFFF55 : 0xFFFF5555;
                g.method_51433(mc.field_1772, String.valueOf(durability),
                    x + PADDING + TEXT_OFFSET_X, slotY + 4, color, true);
            }
        }
    }

    /**
     * Fixed stacks shown in the editor, so the HUD has visible content whatever the player holds
     * in those slots; one array is shared by every editor screen.
     */
    private static final class_1799[] DEMO_ARMOR = {
        new class_1799(class_1802.field_8805),
        new class_1799(class_1802.field_8058),
        new class_1799(class_1802.field_8348),
        new class_1799(class_1802.field_8285)
    };

    /**
     * Same layout and colour bands as renderSlots, but with no method_7963 check, so every demo
     * stack gets a number.
     */
    private static void renderDemoSlots(class_332 g, class_310 mc, int x, int y) {
        for (int i = 0; i < NUM_SLOTS; i++) {
            int slotY = y + PADDING + i * (SLOT_SIZE + SLOT_GAP);
            class_1799 stack = DEMO_ARMOR[i];

            g.method_51427(stack, x + PADDING, slotY);

            int durability = stack.method_7936() - stack.method_7919();
            int color = durability > stack.method_7936() / 2 ? 0xFF55FF55
                : durability > stack.method_7936() / 4 ? 0xFFFFFF55 : 0xFFFF5555;
            g.method_51433(mc.field_1772, String.valueOf(durability),
                x + PADDING + TEXT_OFFSET_X, slotY + 4, color, true);
        }
    }

    public static void openEditor() {
        class_310.method_1551().method_1507(new EditScreen());
    }

    /**
     * method_25402 sets at most one of the two drag flags, and dragOffsetX and dragOffsetY belong
     * to whichever HUD is being dragged.
     */
    public static class EditScreen extends class_437 {
        private boolean draggingArmor = false;
        private boolean draggingCoords = false;
        private int dragOffsetX, dragOffsetY;

        public EditScreen() {
            super(class_2561.method_43470("Edit HUDs"));
        }

        @Override
        public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
            super.method_25394(g, mouseX, mouseY, partialTick);
            class_310 mc = class_310.method_1551();
            // Closes itself, which also saves, once there is no player, since the coordinates
            // preview reads the player's position.
            if (mc.field_1724 == null) {
                method_25419();
                return;
            }

            ModConfig config = ModConfig.get();

            // Armor HUD position/size
            int ax = config.getArmorHudX();
            int ay = config.getArmorHudY();
            // Same (4, 4) default as render, but it is not written back here.
            if (ax < 0 || ay < 0) {
                ax = 4;
                ay = 4;
            }
            int aw = getHudWidth();
            int ah = getHudHeight();

            // While dragging, the box follows the mouse minus the grab offset, and the snapped
            // result is stored in the config each frame; save is only called on release or close.
            if (draggingArmor) {
                int[] snapped = snapPosition(mouseX - dragOffsetX, mouseY - dragOffsetY, field_22789, field_22790);
                ax = snapped[0];
                ay = snapped[1];
                config.setArmorHudPos(ax, ay);
            }

            // Coordinates HUD position/size
            int cx = config.getCoordinatesX();
            int cy = config.getCoordinatesY();
            // The box width fits a sample of the widest expected text plus 4 pixels on each side;
            // method_25402 repeats the same sizes, so the hit test matches the drawn box.
            int cw = mc.field_1772.method_1727("X: -999.9  Y: -999  Z: -999.9") + 8;
            int ch = mc.field_1772.field_2000 * 2 + 4; // two text lines plus padding

            // Unlike the armor HUD, this position is not snapped.
            if (draggingCoords) {
                cx = mouseX - dragOffsetX;
                cy = mouseY - dragOffsetY;
                config.setCoordinatesPos(cx, cy);
            }

            int screenCenterX = field_22789 / 2;

            // Semi-transparent background for each HUD
            g.method_25294(ax, ay, ax + aw, ay + ah, 0x33FFFFFF);
            // Backgrounds are drawn before the previews so the text and items appear on top of
            // them.
            g.method_25294(cx, cy, cx + cw, cy + ch, 0x33FFFFFF);

            // Draw coordinates preview (always show real player pos)
            String coordsLabel = String.format("X: %.1f  Y: %.0f  Z: %.1f",
                mc.field_1724.method_23317(), mc.field_1724.method_23318(), mc.field_1724.method_23321());
            g.method_51433(mc.field_1772, coordsLabel, cx + 4, cy + 2, 0xFFFFFFFF, true);
            g.method_51433(mc.field_1772, "Facing: South", cx + 4, cy + 2 + mc.field_1772.field_2000 + 2, 0xFFAAAAAA, true);

            // Draw armor HUD preview
            g.method_51448().pushMatrix();
            g.method_51448().translate(ax, ay);
            g.method_51448().scale(getScale());
            renderDemoSlots(g, mc, 0, 0);
            g.method_51448().popMatrix();

            g.method_25300(mc.field_1772, "Drag to move - H/ESC to save",
                screenCenterX, field_22790 - 20, 0xFFFFFFFF);
        }

        @Override
        public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
            ModConfig config = ModConfig.get();
            float scale = config.getArmorHudScale();
            // Each scroll step changes the scale by 0.1, clamped to 0.5 to 3.0 and then rounded to
            // one decimal to drop float drift: 1.0 plus one step stores 1.1, and scrolling up at
            // 3.0 stays at 3.0.
            scale += (float) (verticalAmount * 0.1);
            scale = Math.max(0.5f, Math.min(3.0f, scale));
            scale = Math.round(scale * 10f) / 10f;
            config.setArmorHudScale(scale);
            config.save();
            return true;
        }

        @Override
        public boolean method_25402(class_11909 click, boolean doubleClick) {
            // Only button 0 starts a drag; other buttons and clicks outside both boxes go to the
            // default handling.
            if (click.method_74245() == 0) {
                ModConfig config = ModConfig.get();
                double mx = click.comp_4798();
                double my = click.comp_4799();

                // Check armor HUD drag
                int ax = config.getArmorHudX();
                int ay = config.getArmorHudY();
                if (ax < 0 || ay < 0) {
                    ax = 4;
                    ay = 4;
                }
                // The armor box is tested first, so where the two boxes overlap the armor HUD is
                // the one grabbed.
                if (mx >= ax && mx < ax + getHudWidth() && my >= ay && my < ay + getHudHeight()) {
                    draggingArmor = true;
                    // The grab offset keeps the box from jumping: clicking 10 pixels into a box at
                    // x 100 gives an offset of 10, so the box stays at mouse x minus 10.
                    dragOffsetX = (int) mx - ax;
                    dragOffsetY = (int) my - ay;
                    return true;
                }

                // Check coordinates HUD drag
                int cx = config.getCoordinatesX();
                int cy = config.getCoordinatesY();
                class_310 mc = class_310.method_1551();
                int cw = mc.field_1772.method_1727("X: -999.9  Y: -999  Z: -999.9") + 8;
                int ch = mc.field_1772.field_2000 * 2 + 4;
                if (mx >= cx && mx < cx + cw && my >= cy && my < cy + ch) {
                    draggingCoords = true;
                    dragOffsetX = (int) mx - cx;
                    dragOffsetY = (int) my - cy;
                    return true;
                }
            }
            return super.method_25402(click, doubleClick);
        }

        @Override
        public boolean method_25406(class_11909 click) {
            // A release ends whichever drag is active and saves once, rather than on every frame
            // of the drag.
            if ((draggingArmor || draggingCoords) && click.method_74245() == 0) {
                draggingArmor = false;
                draggingCoords = false;
                ModConfig.get().save();
                return true;
            }
            return super.method_25406(click);
        }

        @Override public boolean method_25421() { return false; }

        @Override
        public void method_25419() {
            // Saving before the screen closes keeps any position set since the last release.
            ModConfig.get().save();
            super.method_25419();
        }
    }
}
