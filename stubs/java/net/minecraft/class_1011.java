// Stand-in for Minecraft's NativeImage (class_1011): an ARGB image read from a PNG.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class class_1011 {
    final BufferedImage image;

    public class_1011(int width, int height) {
        this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    private class_1011(BufferedImage image) {
        this.image = image;
    }

    public static class_1011 method_4309(InputStream in) throws IOException {
        BufferedImage read = ImageIO.read(in);
        if (read == null) throw new IOException("Not a PNG image");
        class_1011 result = new class_1011(read.getWidth(), read.getHeight());
        result.image.getGraphics().drawImage(read, 0, 0, null);
        return result;
    }

    public int method_4307() { return image.getWidth(); }
    public int method_4323() { return image.getHeight(); }
    /**
     * Pixels outside the image throw ArrayIndexOutOfBoundsException here; the game's NativeImage
     * throws IllegalArgumentException.
     */
    public int method_61940(int x, int y) { return image.getRGB(x, y); }
    public void method_61941(int x, int y, int argb) { image.setRGB(x, y, argb); }
}
