/*
 * Injects at the head of class_310's method_1574, so MyMod.onClientTick reads keys before the rest
 * of each tick runs; the tests tick by calling method_1574 after each key event.
 */
package com.example.mymod.mixin;

import com.example.mymod.MyMod;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs the mod's key handling once per client tick.
 */
@Mixin(class_310.class)
public abstract class MinecraftMixin {

    @Inject(method = "method_1574", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        MyMod.onClientTick();
    }
}
