// Stand-in for Minecraft's NativeImageBackedTexture (class_1043): an image and the copy of it that
// drawing uses, renewed by an upload (the game's GPU copy).
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.function.Supplier;

public class class_1043 {
    private final Supplier<String> name;
    private final class_1011 image;
    BufferedImage uploaded;

    public class_1043(Supplier<String> name, class_1011 image) {
        this.name = name;
        this.image = image;
        method_4524();
    }

    public class_1011 method_4525() { return image; }

    public void method_4524() {
        BufferedImage copy = new BufferedImage(image.method_4307(), image.method_4323(), BufferedImage.TYPE_INT_ARGB);
        copy.getGraphics().drawImage(image.image, 0, 0, null);
        uploaded = copy;
    }

    @Override
    public String toString() { return name.get(); }
}
