// Stand-in for Fabric Loader's FabricLoader (the real one can't be had here): the config directory
// under the run directory, and the entrypoints that the fabric.mod.json files on the class path name.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.loader.impl.ModJson;

public class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** {@code config/} under the run directory (the current directory), created when missing, as Fabric does. */
    public Path getConfigDir() {
        Path dir = Paths.get("config").toAbsolutePath();
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException("Creating the config directory " + dir + " failed", e);
        }
        return dir;
    }

    /** A new instance of each class that {@code entrypoints.<key>} of every mod names, in class path order. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (JsonObject mod : ModJson.readAll()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) {
                continue;
            }
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                String className = name.getAsString();
                try {
                    Class<?> c = Class.forName(className, true, ModJson.loader());
                    result.add(type.cast(c.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException | ClassCastException e) {
                    throw new IllegalStateException("Entrypoint '" + key + "' of mod "
                            + mod.get("id").getAsString() + ": cannot create " + className + " as " + type.getName(), e);
                }
            }
        }
        return result;
    }
}
