// Stand-in for Minecraft's GameOptions (class_315): FOV, gamma and the applied resource packs.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.main.Main;

public class class_315 {
    private final class_7172<Integer> fov = new class_7172<>(class_2561.method_43471("options.fov"), 70);
    private final class_7172<Double> gamma = new class_7172<>(class_2561.method_43471("options.gamma"), 0.5);
    public List<String> resourcePacks = new ArrayList<>(List.of("vanilla"));

    public class_7172<Integer> method_41808() { return fov; }
    public class_7172<Double> method_42473() { return gamma; }

    /** Takes the manager's enabled packs as the ones the game loads. */
    public void method_49598(class_3283 manager) {
        resourcePacks = new ArrayList<>(manager.method_29210());
        Main.log("resource packs applied: " + resourcePacks);
    }
}
