// Stand-in for Minecraft's ResourcePackManager (class_3283): lists "vanilla" and file/<name> for each
// folder or .zip in the run directory's resourcepacks/, read each time it is asked.
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class class_3283 {
    private final File dir;
    private List<String> enabled = new ArrayList<>(List.of("vanilla"));

    public class_3283(File dir) {
        this.dir = dir;
    }

    public Collection<class_3288> method_14441() {
        List<class_3288> profiles = new ArrayList<>(List.of(new class_3288("vanilla")));
        File[] files = dir.listFiles(f -> f.isDirectory() || f.getName().endsWith(".zip"));
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) profiles.add(new class_3288("file/" + f.getName()));
        }
        return profiles;
    }

    public void method_14447(Collection<String> ids) {
        enabled = new ArrayList<>(ids);
    }

    public List<String> method_29210() {
        return enabled;
    }
}
