// Stand-in for Minecraft's ResourceManager (class_3300): reads assets/<namespace>/<path> from the class path.
package net.minecraft;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class class_3300 {
    public InputStream open(class_2960 id) throws IOException {
        String path = "assets/" + id.namespace() + "/" + id.path();
        InputStream in = class_3300.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new FileNotFoundException(id.toString());
        return in;
    }
}
