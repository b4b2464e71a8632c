// Stand-in for Minecraft's LightmapTextureManager (class_765): rebuilt from the gamma option when
// dirty; a tick marks it dirty, as in the game.
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_765 {
    private boolean field_4135 = true;
    private double builtGamma = Double.NaN;

    public void method_3314() {
        field_4135 = true;
    }

    public void method_3313(float tickDelta) {
        if (!field_4135) return;
        field_4135 = false;
        double gamma = class_310.method_1551().field_1690.method_42473().method_41753();
        if (gamma != builtGamma) Main.log("lightmap built with gamma " + gamma);
        builtGamma = gamma;
    }

    /** 0..1: how bright the world is drawn. */
    public double brightness() {
        return Math.min(1.0, 0.35 + 0.65 * builtGamma);
    }
}
