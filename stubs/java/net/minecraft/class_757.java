// Stand-in for Minecraft's GameRenderer (class_757): the FOV, the lightmap and the overlay texture.
package net.minecraft;

public class class_757 {
    private final class_765 lightmap = new class_765();
    private final class_4608 overlay = new class_4608();

    public float method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return class_310.method_1551().field_1690.method_41808().method_41753().floatValue();
    }

    public class_765 method_22974() { return lightmap; }
    public class_4608 method_22975() { return overlay; }
}
