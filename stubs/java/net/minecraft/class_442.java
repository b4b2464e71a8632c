// Stand-in for Minecraft's TitleScreen (class_442): one "Singleplayer" button that enters the world.
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43470("Title Screen"));
    }

    @Override
    protected void method_25426() {
        // Enters the world at once, where Minecraft's Singleplayer button opens the world list.
        method_37063(class_4185.method_46430(class_2561.method_43470("Singleplayer"), b -> field_22787.enterWorld())
            .method_46433(field_22789 / 2 - 100, field_22790 / 2).method_46437(200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
        g.method_25294(0, 0, field_22789, field_22790, 0xFF1E1E3C);
        super.method_25394(g, mouseX, mouseY, delta);
        g.method_25300(field_22793, "MINECRAFT 1.21.11", field_22789 / 2, field_22790 / 2 - 60, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25422() { return false; }
}
