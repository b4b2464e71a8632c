/*
 * Draws one row of a pack list for a PackInfo and hit-tests its two controls. render paints the
 * background, a 12-pixel enable checkbox at the left, the display name and an 18-pixel remove
 * button at the right; isCheckboxClicked and isRemoveClicked repeat the same rectangle arithmetic,
 * so both must change together. Horizontal placement is fixed at construction, while top comes
 * with each call.
 */
package com.example.mymod.widget;

import com.example.mymod.data.PackInfo;

import net.minecraft.class_310;
import net.minecraft.class_332;

public class PackEntryRow {

    private final PackInfo packInfo;
    private final int listLeft;
    private final int entryWidth;

    public PackEntryRow(PackInfo packInfo, int listLeft, int entryWidth) {
        this.packInfo = packInfo;
        this.listLeft = listLeft;
        this.entryWidth = entryWidth;
    }

    public PackInfo getPackInfo() {
        return packInfo;
    }

    public void render(class_332 guiGraphics, int index, int top, int height,
                       int mouseX, int mouseY, float partialTick) {
        var mc = class_310.method_1551();

        // Bounds are inclusive, so a pointer exactly at listLeft + entryWidth still counts as
        // hovering.
        boolean hovered = mouseX >= listLeft && mouseX <= listLeft + entryWidth
                && mouseY >= top && mouseY <= top + height;
        int rowBg = hovered ? 0xFF3A3A3A : 0xFF252525;
        // The fill is inset 2 pixels on each side and stops 2 pixels above the row bottom, leaving
        // gaps between rows.
        guiGraphics.method_25294(listLeft + 2, top, listLeft + entryWidth - 2, top + height - 2, rowBg);

        // Enable checkbox
        int cbX = listLeft + 6;
        int cbY = top + 5;
        int cbSize = 12;
        if (packInfo.isEnabled()) {
            guiGraphics.method_25294(cbX, cbY, cbX + cbSize, cbY + cbSize, 0xFF55AA55);
        } else {
            guiGraphics.method_25294(cbX, cbY, cbX + cbSize, cbY + cbSize, 0xFF555555);
        }
        guiGraphics.method_73198(cbX, cbY, cbSize, cbSize, 0xFF000000);

        if (packInfo.isEnabled()) {
            guiGraphics.method_51433(mc.field_1772, "✓", cbX + 2, cbY + 1, 0xFFFFFFFF, false);
        }

        // Pack name text
        int textY = top + (height - 8) / 2;
        int textColor = packInfo.isEnabled() ? 0xFF55FFFF : 0xFF888888;
        guiGraphics.method_51433(mc.field_1772, packInfo.getDisplayName(), listLeft + 24, textY, textColor, true);

        // Remove button [X]
        int removeX = listLeft + entryWidth - 22;
        int removeY = top + 3;
        boolean removeHovered = mouseX >= removeX && mouseX <= removeX + 18
                && mouseY >= removeY && mouseY <= removeY + 18;
        int removeBg = removeHovered ? 0xFFAA4444 : 0xFF663333;
        guiGraphics.method_25294(removeX, removeY, removeX + 18, removeY + 18, removeBg);
        guiGraphics.method_73198(removeX, removeY, 18, 18, 0xFF000000);
        guiGraphics.method_51433(mc.field_1772, "X", removeX + 5, removeY + 4, 0xFFFFFFFF, true);
    }

    /**
     * Must match the 12-pixel square render draws at listLeft + 6, top + 5, with inclusive edges.
     */
    public boolean isCheckboxClicked(double mouseX, double mouseY, int top, int height) {
        int cbX = listLeft + 6;
        int cbY = top + 5;
        return mouseX >= cbX && mouseX <= cbX + 12 && mouseY >= cbY && mouseY <= cbY + 12;
    }

    public boolean isRemoveClicked(double mouseX, double mouseY, int top, int height) {
        int removeX = listLeft + entryWidth - 22;
        int removeY = top + 3;
        return mouseX >= removeX && mouseX <= removeX + 18 && mouseY >= removeY && mouseY <= removeY + 18;
    }
}
