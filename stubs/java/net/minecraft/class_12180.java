// Stand-in for Minecraft's Gizmos (class_12180): collects the shapes drawn in a frame (shape, colour,
// width); the client logs them when they change.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_12180 {
    static final List<String> drawn = new ArrayList<>();

    public static void method_75541(class_238 box, class_12179 style) {
        drawn.add(String.format("box %.2fx%.2f %s", box.field_1320 - box.field_1323, box.field_1325 - box.field_1322, style));
    }

    public static void method_75544(class_243 pos, int argb, float size) {
        drawn.add(String.format("point #%08X size %.1f", argb, size));
    }

    public static void method_75556(class_243 from, class_243 to, int argb, float width) {
        drawn.add("line " + class_12179.method_75536(argb, width));
    }
}
