package com.example.mymod.mixin;

import com.example.mymod.WatermarkIcon;
import com.example.mymod.screen.LuffedClientScreen;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_437.class)
public abstract class ScreenWatermarkMixin {

    @Inject(method = "method_25394", at = @At("RETURN"))
    private void onRender(class_332 g, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // Don't render on the TitleScreen
        if (((Object) this) instanceof class_442) return;

        class_2960 iconId = WatermarkIcon.getId();
        class_327 font = class_310.method_1551().field_1772;
        boolean isHub = ((Object) this) instanceof LuffedClientScreen;
        
        // Configuration
        int screenW = g.method_51421();
        int screenH = g.method_51443();
        
        int padding = 4;
        float scale = 2.5f; // Scale it up
        int iconSize = 16; // The actual image size
        int gap = 2;
        int letterSpacing = 1; // Custom spacing to separate the colored letters
        
        int textW = 0;
        if (!isHub) {
            String text = "LUFFED";
            for (int i = 0; i < text.length(); i++) {
                textW += font.method_1727(String.valueOf(text.charAt(i)));
                if (i < text.length() - 1) textW += letterSpacing; // Add spacing between letters
            }
        }
        
        int contentH = Math.max(iconSize, font.field_2000);
        // Total width is scaled
        int totalW = (int) ((iconSize + (isHub ? 0 : gap + textW)) * scale);
        
        // Position (Bottom Right)
        int baseX = screenW - padding - totalW;
        int baseY = screenH - padding - (int)(contentH * scale) - 10; // Lift it up slightly

        g.method_51448().pushMatrix();
        
        // Transform to target position
        g.method_51448().translate(baseX, baseY);
        g.method_51448().scale(scale);

        // Draw Icon
        int iconOffsetY = (contentH - iconSize) / 2;
        if (iconId != null) {
            g.method_70845(iconId, 0, iconOffsetY, iconSize, iconSize, 0.0f, 1.0f, 0.0f, 1.0f);
        }

        if (!isHub) {
            // Draw Text with spacing
            String text = "LUFFED";
            // Adjust text vertical to be centered with the 16px icon
            int textOffsetY = (contentH - font.field_2000) / 2;
            int cursorX = iconSize + gap;
            
            for (int i = 0; i < text.length(); i++) {
                String charStr = String.valueOf(text.charAt(i));
                // Shadow
                g.method_51433(font, charStr, cursorX + 1, textOffsetY + 1, 0xFFCC2222, false);
                // Draw twice with a 1px horizontal offset to look bolder
                g.method_51433(font, charStr, cursorX, textOffsetY, 0xFFFFFFFF, false);
                g.method_51433(font, charStr, cursorX + 1, textOffsetY, 0xFFFFFFFF, false);
                
                cursorX += font.method_1727(charStr) + letterSpacing;
            }
        }

        g.method_51448().popMatrix();
    }
}
