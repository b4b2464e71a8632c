// Stand-in for Minecraft's gizmo style (class_12179): a stroke colour and width.
package net.minecraft;

public record class_12179(int argb, float width) {
    public static class_12179 method_75536(int argb, float width) {
        return new class_12179(argb, width);
    }

    @Override
    public String toString() {
        return String.format("#%08X width %.1f", argb, width);
    }
}
