/*
 * Replaces the client-side hitbox debug drawing for an entity with a configurable version. When
 * hitboxes are enabled in ModConfig, the original method is cancelled at its head. In its place it
 * draws the bounding box, an origin cross, a box for any vehicle, and optional eye-height and
 * view-direction lines. Server entities and the disabled case fall through to the original
 * rendering. All shapes are placed at the interpolated position for the current partial tick, and
 * the config is read again on every call.
 */
package com.example.mymod.mixin;

import com.example.mymod.config.ModConfig;

import net.minecraft.class_12155;
import net.minecraft.class_12179;
import net.minecraft.class_12180;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_12155.class)
public class EntityHitboxDebugRendererMixin {

    @Inject(method = "method_75432", at = @At("HEAD"), cancellable = true)
    private void onShowHitboxes(class_1297 entity, float partialTick, boolean isServerEntity, CallbackInfo ci) {
        if (isServerEntity) {
            // leave server hitboxes alone
            return;
        }

        ModConfig config = ModConfig.get();
        if (!config.isHitboxesEnabled()) {
            return; // let vanilla render hitboxes if disabled
        }

        // We cancel vanilla and render our own
        ci.cancel();

        class_310 mc = class_310.method_1551();
        class_243 position = entity.method_73189();
        class_243 interpolatedPos = entity.method_30950(partialTick);
        // The offset is the interpolated position minus the entity's stored position; adding it to
        // boxes moves them to where the entity is drawn this frame, e.g. stored x 10.0 and
        // interpolated x 9.8 give an x offset of -0.2.
        class_243 offset = interpolatedPos.method_1020(position);

        // The highlight colour applies only when the client's current hit result is an entity hit
        // whose entity is this same instance, compared by reference.
        boolean isTargeted = config.isTargetHighlightEnabled() &&
                mc.field_1765 instanceof class_3966 entityHit &&
                entityHit.method_17782() == entity;

        int color = isTargeted ? config.getTargetHighlightColor() : config.getHitboxColor();
        float lineWidth = config.getHitboxLineWidth();

        // Draw bounding box
        class_238 bb = entity.method_5829().method_997(offset);
        class_12180.method_75541(bb, class_12179.method_75536(
            color, lineWidth
        ));

        // Draw origin cross
        class_12180.method_75544(interpolatedPos, color, 2.0f);

        // Vehicle box
        class_1297 vehicle = entity.method_5854();
        if (vehicle != null) {
            // The riding box is a flat square slab 0.0625 tall centred on the vehicle's riding
            // point for this passenger. Its half-width is half the narrower of the two entity
            // widths, e.g. widths 1.4 and 0.6 give 0.3, a box 0.6 across.
            float width = Math.min(vehicle.method_17681(), entity.method_17681()) / 2.0f;
            double height = 0.0625;
            class_243 ridingPos = vehicle.method_52538(entity).method_1019(offset);
            class_238 vehicleBB = new class_238(
                ridingPos.field_1352 - width, ridingPos.field_1351, ridingPos.field_1350 - width,
                ridingPos.field_1352 + width, ridingPos.field_1351 + height, ridingPos.field_1350 + width
            );
            class_12180.method_75541(vehicleBB, class_12179.method_75536(
                0xFFFFFF00, lineWidth // Yellow
            ));
        }

        // A true isHitboxRemoveViewLine skips both the eye-height line and the view line.
        if (!config.isHitboxRemoveViewLine()) {
            // Eye height line (red)
            if (entity instanceof class_1309) {
                double eyeHeight = entity.method_5751();
                // The eye line is a slab 0.02 tall spanning the full box footprint, centred at eye
                // height above the bottom of the offset box.
                class_238 eyeLine = new class_238(
                    bb.field_1323, bb.field_1322 + eyeHeight - 0.01, bb.field_1321,
                    bb.field_1320, bb.field_1322 + eyeHeight + 0.01, bb.field_1324
                );
                class_12180.method_75541(eyeLine, class_12179.method_75536(
                    0xFFFF0000, lineWidth // Red
                ));
            }

            // View vector line (blue)
            class_243 eyePos = interpolatedPos.method_1031(0.0, entity.method_5751(), 0.0);
            class_243 viewVec = entity.method_5828(partialTick);
            // The blue line starts at eye height above the interpolated position and ends at the
            // view vector scaled by 2.
            class_12180.method_75556(eyePos, eyePos.method_1019(viewVec.method_1021(2.0)), 0xFF0000FF, lineWidth);
        }
    }
}
