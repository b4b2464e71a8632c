/*
 * Texture pack manager with category tabs, a ten-row scrolling list of the current category's
 * packs with ON/OFF and X buttons per row, and a bottom bar of actions. rebuildUI rebuilds every
 * widget from ModConfig for currentCategory and scrollOffset. The tab, row and scroll handlers
 * only set needsRebuild, and method_25393 performs the rebuild on its next call. method_25394
 * draws icons and names for the same visible rows, reading currentPacks and scrollOffset directly.
 * The config is saved after each pack change, on Done and in method_25432.
 */
package com.example.mymod.screen;

import com.example.mymod.config.ModConfig;
import com.example.mymod.data.PackCategory;
import com.example.mymod.data.PackInfo;
import com.example.mymod.util.PackIconCache;
import com.example.mymod.util.ResourcePackHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class MainManagerScreen extends class_437 {

    private PackCategory currentCategory = PackCategory.TEXTURES;
    private List<PackInfo> currentPacks = new ArrayList<>();
    private int scrollOffset = 0;
    /**
     * Set by button callbacks and scrolling to request a rebuild. method_25393 clears it before
     * rebuilding, so each request gives one rebuild.
     */
    private boolean needsRebuild = false;

    private static final int ROW_HEIGHT = 22;
    private static final int VISIBLE_ROWS = 10;
    private static final int PANEL_W = 320;

    public MainManagerScreen() {
        super(class_2561.method_43470("Texture Pack Manager"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        rebuildUI();
    }

    private int getPanelLeft() { return (this.field_22789 - PANEL_W) / 2; }
    private int getPanelTop() {
        // The panel is the tab strip plus margins plus the list: 4 + 18 + 4 + 10 * 22 = 246. A
        // height of 300 therefore gives a top of (300 - 246) / 2 - 10 = 17.
        int panelH = 4 + 18 + 4 + VISIBLE_ROWS * ROW_HEIGHT;
        return (this.field_22790 - panelH) / 2 - 10;
    }

    private void rebuildUI() {
        method_37067();
        // A copy, so the list stays fixed between rebuilds even if the config changes. Both the
        // row buttons and the drawn rows index into it.
        currentPacks = new ArrayList<>(ModConfig.get().getPacksForCategory(currentCategory));
        // The clamp keeps the offset valid after a removal or a category change. 14 packs give a
        // maxScroll of 4, and 10 or fewer give 0.
        int maxScroll = Math.max(0, currentPacks.size() - VISIBLE_ROWS);
        scrollOffset = class_3532.method_15340(scrollOffset, 0, maxScroll);

        int px = getPanelLeft();
        int py = getPanelTop();

        // One tab per category
        PackCategory[] cats = PackCategory.values();
        // The tabs divide the panel width less 8 px, and tab i starts at px + 4 + i * (tabW + 2).
        int tabW = (PANEL_W - 8) / cats.length;
        for (int i = 0; i < cats.length; i++) {
            PackCategory cat = cats[i];
            method_37063(class_4185.method_46430(class_2561.method_43470(cat.getDisplayName()), b -> {
                currentCategory = cat;
                needsRebuild = true;
            }).method_46433(px + 4 + i * (tabW + 2), py + 4)
              .method_46437(tabW, 18)
              .method_46431());
        }

        int listTop = py + 4 + 18 + 4;
        // Rows are built only for packs that exist. With offset 4 and 14 packs, rows 0 to 9 show
        // packs 4 to 13.
        for (int i = 0; i < VISIBLE_ROWS && i + scrollOffset < currentPacks.size(); i++) {
            int idx = i + scrollOffset;
            PackInfo pack = currentPacks.get(idx);
            int ry = listTop + i * ROW_HEIGHT;

            // The callbacks capture the id rather than the index, so they act on this pack
            // whatever the list holds when clicked.
            String packId = pack.getPackId();
            method_37063(class_4185.method_46430(
                class_2561.method_43470(pack.isEnabled() ? "ON" : "OFF"), b -> {
                    ModConfig.get().togglePack(packId);
                    ModConfig.get().save();
                    needsRebuild = true;
                }).method_46433(px + PANEL_W - 82, ry + 2).method_46437(36, 16).method_46431());

            method_37063(class_4185.method_46430(class_2561.method_43470("X"), b -> {
                ModConfig.get().removePack(packId);
                ModConfig.get().save();
                needsRebuild = true;
            }).method_46433(px + PANEL_W - 42, ry + 2).method_46437(16, 16).method_46431());
        }

        // The bottom bar sits 4 px below the list, at py + 250. Its buttons are at px, px + 64, px
        // + 128, px + 192 and the right edge less 60.
        int by = py + 4 + 18 + 4 + VISIBLE_ROWS * ROW_HEIGHT + 4;
        method_37063(class_4185.method_46430(class_2561.method_43470("Add"), b -> {
            field_22787.method_1507(new AddPackScreen(currentCategory, this, this::rebuildUI));
        }).method_46433(px, by).method_46437(60, 20).method_46431());

        // The count is taken once per rebuild. Order opens only if more than one pack was enabled
        // at that time; otherwise the click does nothing.
        int enabledCount = ModConfig.get().getEnabledCount();
        method_37063(class_4185.method_46430(class_2561.method_43470("Order"), b -> {
            if (enabledCount > 1) {
                field_22787.method_1507(new OrderScreen(this));
            }
        }).method_46433(px + 64, by).method_46437(60, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Profiles"), b -> {
            field_22787.method_1507(new ProfileScreen(this));
        }).method_46433(px + 128, by).method_46437(60, 20).method_46431());

        // Apply runs the pack helper and then calls method_1507 with null, as Done does after
        // saving.
        method_37063(class_4185.method_46430(class_2561.method_43470("Apply"), b -> {
            ResourcePackHelper.applyPacks();
            field_22787.method_1507(null);
        }).method_46433(px + 192, by).method_46437(60, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> {
            ModConfig.get().save();
            field_22787.method_1507(null);
        }).method_46433(px + PANEL_W - 60, by).method_46437(60, 20).method_46431());
    }

    @Override
    public void method_25393() {
        super.method_25393();
        if (needsRebuild) {
            needsRebuild = false;
            rebuildUI();
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        int px = getPanelLeft();
        int py = getPanelTop();
        int listTop = py + 4 + 18 + 4;
        int listBottom = listTop + VISIBLE_ROWS * ROW_HEIGHT;

        // Pack list rows with icons
        for (int i = 0; i < VISIBLE_ROWS && i + scrollOffset < currentPacks.size(); i++) {
            int idx = i + scrollOffset;
            PackInfo pack = currentPacks.get(idx);
            int ry = listTop + i * ROW_HEIGHT;

            // Icon (16x16)
            PackIconCache.IconResult icon = PackIconCache.get(pack.getPackId());
            if (icon != null) {
                context.method_70845(icon.id(), px + 4, ry + 2, px + 4 + 16, ry + 2 + 16,
                    0.0F, 1.0F, 0.0F, 1.0F);
            }

            // Pack name (aqua if enabled, gray if disabled)
            int color = pack.isEnabled() ? 0xFF55FFFF : 0xFFAAAAAA;
            // Names are trimmed to PANEL_W - 108 = 212 px, so they end before the ON/OFF button at
            // px + 238.
            String name = field_22793.method_27524(pack.getDisplayName(), PANEL_W - 108, true);
            context.method_51433(field_22793, name, px + 4 + 20, ry + 5, color, true);
        }

        if (currentPacks.isEmpty()) {
            context.method_25300(field_22793, "No packs in this category",
                px + PANEL_W / 2, (listTop + listBottom) / 2 - 4, 0xFF888888);
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // A positive amount moves toward the top, so offset 3 with amount 1.0 gives 2. The amount
        // is truncated to int, so a step under 1 leaves the offset unchanged. Drawn rows follow
        // scrollOffset at once, while their buttons follow at the next rebuild.
        int maxScroll = Math.max(0, currentPacks.size() - VISIBLE_ROWS);
        scrollOffset = class_3532.method_15340(scrollOffset - (int) verticalAmount, 0, maxScroll);
        needsRebuild = true;
        return true;
    }

    @Override
    public boolean method_25422() { return true; }

    @Override
    public void method_25432() {
        // Saves before super runs, in addition to the saves done by the buttons.
        ModConfig.get().save();
        super.method_25432();
    }
}
