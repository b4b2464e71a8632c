// Stand-in for Minecraft's launcher entry point (net.minecraft.client.main.Main): starts the client
// in the current directory and runs it until the window is closed.
package net.minecraft.client.main;

import java.nio.file.Paths;
import net.minecraft.class_310;

public class Main {
    public static void main(String[] args) {
        class_310.launch(Paths.get("").toAbsolutePath().toFile()).method_1514();
    }

    /** One line on stdout for each change a user would see. */
    public static void log(String message) {
        System.out.println("[host] " + message);
        System.out.flush();
    }
}
