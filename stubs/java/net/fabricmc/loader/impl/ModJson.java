// Stand-in for Fabric Loader's mod discovery (the real one can't be had here): reads every
// fabric.mod.json on the class path, once per mod id.
package net.fabricmc.loader.impl;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ModJson {

    private ModJson() {
    }

    /** The context class loader, or the system class loader when there is none. */
    public static ClassLoader loader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : ClassLoader.getSystemClassLoader();
    }

    /**
     * Every fabric.mod.json on the class path, in class path order. A mod id seen twice (the agent jar
     * also holds target/classes' copy) is taken from its first file only.
     */
    public static List<JsonObject> readAll() {
        List<JsonObject> mods = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        try {
            Enumeration<URL> urls = loader().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    if (ids.add(mod.get("id").getAsString())) {
                        mods.add(mod);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Reading fabric.mod.json failed", e);
        }
        return mods;
    }
}
