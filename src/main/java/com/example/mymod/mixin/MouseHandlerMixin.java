/*
 * While the zoom key is held in the game window and field_1755 is null, scroll input changes the
 * config zoom level by 0.01 per event. The event is then cancelled so the original scroll handling
 * does not run. It uses the same gating as GameRendererMixin, plus a check that the event came
 * from the game's own window.
 */
package com.example.mymod.mixin;

import com.example.mymod.MyMod;
import com.example.mymod.config.ModConfig;

import net.minecraft.class_310;
import net.minecraft.class_312;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public abstract class MouseHandlerMixin {

    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void onScrollZoom(long window, double xDelta, double yDelta, CallbackInfo ci) {
        ModConfig config = ModConfig.get();
        if (!config.isZoomEnabled()) return;
        if (class_310.method_1551().field_1755 != null) return;

        long mcWindow = class_310.method_1551().method_22683().method_4490();
        if (window != mcWindow) return;

        int glfwKey = MyMod.getKeyFromName(config.getZoomKeybind());
        if (glfwKey == -1) return;

        if (GLFW.glfwGetKey(window, glfwKey) == GLFW.GLFW_PRESS) {
            float current = config.getZoomLevel();
            float step = 0.01f;

            // Scrolling up lowers the multiplier, which zooms further in. Any yDelta that is zero
            // or below counts as scrolling down. The result is clamped to 0.05–0.95, e.g. 0.06
            // goes to 0.05 and then stays there.
            if (yDelta > 0) {
                current = Math.max(0.05f, current - step);
            } else {
                current = Math.min(0.95f, current + step);
            }

            config.setZoomLevel(current);
            // Saving on every scroll event keeps the stored level in step with the one
            // GameRendererMixin reads.
            config.save();
            ci.cancel();
        }
    }
}
