/*
 * Hooks the tail of class_329's method_1753, so every HUD render ends by drawing the armour,
 * coordinates and saturation overlays with the same draw context and tick counter the game used.
 */
package com.example.mymod.mixin;

import com.example.mymod.config.ModConfig;
import com.example.mymod.hud.ArmorHudRenderer;
import com.example.mymod.hud.CoordinatesHud;
import com.example.mymod.hud.SaturationHud;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the mod's HUDs after the game's own; CoordinatesHud and SaturationHud check their own flags.
 */
@Mixin(class_329.class)
public abstract class GuiMixin {

    @Inject(method = "method_1753", at = @At("TAIL"))
    private void onRender(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        // Only the armour HUD is gated here, so turning its config flag off skips that overlay
        // from the very next frame.
        if (ModConfig.get().isArmorHudEnabled()) {
            ArmorHudRenderer.render(context);
        }
        CoordinatesHud.render(context);
        SaturationHud.render(context);
    }
}
