/*
 * Lists the resource packs that ResourcePackHelper reports as available and ModConfig has not yet
 * assigned, and adds a chosen pack to the category given at construction. Setup fills entries
 * once. rebuildButtons places one Add button per visible row plus a Done button, and drawing walks
 * the same visible window to paint icons and names. Clicks and wheel movement only change state
 * and set needsRebuild, and the tick hook then rebuilds the buttons.
 */
package com.example.mymod.screen;

import com.example.mymod.config.ModConfig;
import com.example.mymod.data.PackCategory;
import com.example.mymod.data.PackInfo;
import com.example.mymod.util.PackIconCache;
import com.example.mymod.util.ResourcePackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class AddPackScreen extends class_437 {
    private final PackCategory targetCategory;
    private final class_437 parent;
    private final Runnable onPackAdded;

    private List<AvailablePackEntry> entries = new ArrayList<>();
    private int scrollOffset = 0;
    /**
     * Set by an Add click or by wheel movement, and cleared by the tick hook, which is where the
     * buttons are rebuilt.
     */
    private boolean needsRebuild = false;
    private static final int ROW_HEIGHT = 22;
    private static final int VISIBLE_ROWS = 10;
    private static final int PANEL_W = 320;

    public AddPackScreen(PackCategory targetCategory, class_437 parent, Runnable onPackAdded) {
        super(class_2561.method_43470("Add Pack"));
        this.targetCategory = targetCategory;
        this.parent = parent;
        this.onPackAdded = onPackAdded;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        entries.clear();
        // Keys are pack ids and values are display names; entries keep this map's iteration order,
        // and any pack the config reports as assigned is skipped.
        Map<String, String> available = ResourcePackHelper.getAvailablePacks();
        ModConfig config = ModConfig.get();

        for (Map.Entry<String, String> entry : available.entrySet()) {
            if (!config.isPackAssigned(entry.getKey())) {
                entries.add(new AvailablePackEntry(entry.getKey(), entry.getValue()));
            }
        }
        rebuildButtons();
    }

    private int getPanelLeft() {
        return (this.field_22789 - PANEL_W) / 2;
    }

    private int getPanelTop() {
        // The panel is a 24 px header plus ten 22 px rows, 244 px in all; on a 300 px tall screen
        // the top is (300 - 244) / 2 - 10 = 18.
        int panelH = 24 + VISIBLE_ROWS * ROW_HEIGHT;
        return (this.field_22790 - panelH) / 2 - 10;
    }

    private void rebuildButtons() {
        this.method_37067();
        // With 14 entries maxScroll is 4, so an offset of 6 is clamped to 4 and the rows show
        // entries 4 to 13; with ten or fewer entries the offset is always 0.
        int maxScroll = Math.max(0, entries.size() - VISIBLE_ROWS);
        scrollOffset = class_3532.method_15340(scrollOffset, 0, maxScroll);

        int px = getPanelLeft();
        int py = getPanelTop();
        int listTop = py + 24;

        for (int i = 0; i < VISIBLE_ROWS && i + scrollOffset < entries.size(); i++) {
            int idx = i + scrollOffset;
            AvailablePackEntry entry = entries.get(idx);
            int ry = listTop + i * ROW_HEIGHT;

            // The callback captures the entry rather than the row index, so a click before the
            // next rebuild acts on the row that was shown, and only once.
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Add"), btn -> {
                // remove compares by identity, since AvailablePackEntry does not override equals;
                // false means the entry is already gone, so the config is left untouched.
                if (!entries.remove(entry)) return;
                // The pack is added and saved before onPackAdded runs, so it is already in the
                // config when the callback fires.
                ModConfig.get().addPack(new PackInfo(entry.packId, entry.displayName, targetCategory, false, 0));
                ModConfig.get().save();
                if (onPackAdded != null) onPackAdded.run();
                // The rebuild waits for the next tick, so the old buttons stay until then.
                needsRebuild = true;
            }).method_46433(px + PANEL_W - 60, ry + 2).method_46437(50, 16).method_46431());
        }

        // Places the Done button 4 px below the list area.
        int by = py + 24 + VISIBLE_ROWS * ROW_HEIGHT + 4;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> field_22787.method_1507(parent))
                .method_46433(px + PANEL_W / 2 - 30, by).method_46437(60, 20).method_46431());
    }

    @Override
    public void method_25393() {
        super.method_25393();
        if (needsRebuild) {
            needsRebuild = false;
            rebuildButtons();
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        int px = getPanelLeft();
        int py = getPanelTop();

        int listTop = py + 24;

        // Uses the same row math as rebuildButtons so names line up with their Add buttons; the i
        // + scrollOffset bound also keeps idx valid after an Add click shrinks the list before the
        // next clamp.
        for (int i = 0; i < VISIBLE_ROWS && i + scrollOffset < entries.size(); i++) {
            int idx = i + scrollOffset;
            AvailablePackEntry entry = entries.get(idx);
            int ry = listTop + i * ROW_HEIGHT;

            PackIconCache.IconResult icon = PackIconCache.get(entry.packId);
            if (icon != null) {
                context.method_70845(icon.id(), px + 4, ry + 2, px + 4 + 16, ry + 2 + 16, 0f, 1f, 0f, 1f);
            }
            context.method_51433(field_22793, entry.displayName, px + 24, ry + 5, 0xFFCCCCCC, true);
        }

        if (entries.isEmpty()) {
            int listBottom = listTop + VISIBLE_ROWS * ROW_HEIGHT;
            context.method_25300(field_22793, "No unassigned packs",
                    px + PANEL_W / 2, (listTop + listBottom) / 2 - 4, 0xFF888888);
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int maxScroll = Math.max(0, entries.size() - VISIBLE_ROWS);
        // A positive wheel amount moves the window toward the first entry; the cast truncates, so
        // 2.0 moves two rows and 0.5 moves none, then the result is clamped to 0..maxScroll.
        scrollOffset = class_3532.method_15340(scrollOffset - (int) verticalAmount, 0, maxScroll);
        needsRebuild = true;
        return true;
    }

    @Override
    public boolean method_25422() {
        return true;
    }

    private static class AvailablePackEntry {
        final String packId;
        final String displayName;

        AvailablePackEntry(String packId, String displayName) {
            this.packId = packId;
            this.displayName = displayName;
        }
    }
}
