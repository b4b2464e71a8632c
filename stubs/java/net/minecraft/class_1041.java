// Stand-in for Minecraft's Window (class_1041): a GLFW window of 854x480 with no graphics API; the
// frame is drawn into an image instead (see class_332).
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
    public static final String TITLE = "Minecraft 1.21.11";
    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;
    private final long handle;

    public class_1041() {
        if (!GLFW.glfwInit()) throw new IllegalStateException("glfwInit failed: is DISPLAY set?");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, GLFW.GLFW_FALSE);
        handle = GLFW.glfwCreateWindow(WIDTH, HEIGHT, TITLE, 0, 0);
        if (handle == 0) throw new IllegalStateException("glfwCreateWindow failed");
    }

    public long method_4490() { return handle; }
}
