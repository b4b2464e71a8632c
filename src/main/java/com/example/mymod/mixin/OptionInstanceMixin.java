package com.example.mymod.mixin;

import com.example.mymod.config.ModConfig;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * When fullbright is enabled, the gamma option reports a maxed-out value
 * and ignores writes, so the player's stored gamma setting is preserved.
 */
@Mixin(class_7172.class)
public class OptionInstanceMixin<T> {

    @Shadow @Final
    class_2561 field_38280;

    @Inject(method = "method_41753", at = @At("HEAD"), cancellable = true)
    private void getModValue(CallbackInfoReturnable<Double> cir) {
        if (ModConfig.get().isFullbrightEnabled() && isGammaOption()) {
            cir.setReturnValue(1000.0D); // reported as fully bright, actual config value is untouched
        }
    }

    @Inject(method = "method_41748", at = @At("HEAD"), cancellable = true)
    private void setModValue(T value, CallbackInfo ci) {
        if (ModConfig.get().isFullbrightEnabled() && isGammaOption()) {
            ci.cancel(); // disregard slider input so it cannot change the underlying gamma value while fullbright is active
        }
    }

    private boolean isGammaOption() {
        if (this.field_38280.method_10851() instanceof class_2588 translatable) {
            return translatable.method_11022().equals("options.gamma");
        }
        return false;
    }
}
