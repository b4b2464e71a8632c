/*
 * Multiplies the field of view returned by method_3196 by the configured zoom level while the zoom
 * key is held, so levels below 1 narrow the view. Each guard returns early and leaves the value
 * unchanged: zoom disabled, field_1755 non-null, a key name that resolves to -1, or a key not
 * currently pressed according to GLFW polling.
 */
package com.example.mymod.mixin;

import com.example.mymod.MyMod;
import com.example.mymod.config.ModConfig;

import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
public abstract class GameRendererMixin {

    @Inject(method = "method_3196(Lnet/minecraft/class_4184;FZ)F", at = @At("RETURN"), cancellable = true)
    private void modifyFov(class_4184 camera, float tickDelta, boolean useFovSetting, CallbackInfoReturnable<Float> cir) {
        ModConfig config = ModConfig.get();
        if (!config.isZoomEnabled()) return;
        if (class_310.method_1551().field_1755 != null) return;

        long window = class_310.method_1551().method_22683().method_4490();
        int glfwKey = MyMod.getKeyFromName(config.getZoomKeybind());
        if (glfwKey == -1) return;

        if (GLFW.glfwGetKey(window, glfwKey) == GLFW.GLFW_PRESS) {
            // Apply zoom level as a multiplier to FOV
            float currentFov = cir.getReturnValue();
            // For example, a returned FOV of 70 with zoom level 0.25 becomes 17.5.
            cir.setReturnValue(currentFov * config.getZoomLevel());
        }
    }
}
