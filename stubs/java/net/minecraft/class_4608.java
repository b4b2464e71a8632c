// Stand-in for Minecraft's OverlayTexture (class_4608): 16x16, rows 0-7 the hit colour (red, alpha
// stored inverted), the rest white. An upload logs the hit row colour.
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTextureView;
import net.minecraft.client.main.Main;

public class class_4608 {
    private final class_1043 field_21013;
    private final GpuTextureView view = new GpuTextureView();

    public class_4608() {
        class_1011 image = new class_1011(16, 16);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) image.method_61941(x, y, y < 8 ? 0xB2FF0000 : 0xFFFFFFFF);
        }
        field_21013 = new class_1043(() -> "overlay", image) {
            @Override
            public void method_4524() {
                super.method_4524();
                Main.log(String.format("overlay hit row colour: #%08X", method_4525().method_61940(0, 3)));
            }
        };
    }

    public GpuTextureView method_76037() { return view; }
}
