// Stand-in for Fabric Loader's launcher, Knot (the real one can't be had here): a Java agent that
// applies the mixin configs named by the fabric.mod.json files on the class path to every
// net/minecraft/ class as the normal class loader loads it.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        IMixinTransformer transformer;
        try {
            MixinBootstrap.init();
            List<String> configs = new ArrayList<>();
            for (JsonObject mod : ModJson.readAll()) {
                if (mod.has("mixins")) {
                    for (JsonElement config : mod.getAsJsonArray("mixins")) {
                        configs.add(config.getAsString());
                        Mixins.addConfiguration(config.getAsString());
                    }
                }
            }
            MixinService service = (MixinService) org.spongepowered.asm.service.MixinService.getService();
            service.gotoDefaultPhase();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            transformer = service.createTransformer();
            if (!configs.isEmpty()) {
                System.out.println("[host] mixins applied: " + String.join(", ", configs));
            }
        } catch (Throwable t) {
            fail("starting Mixin", t);
            return;
        }
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                    ProtectionDomain domain, byte[] bytes) {
                if (className == null || redefined != null || !className.startsWith("net/minecraft/")) {
                    return null;
                }
                String name = className.replace('/', '.');
                try {
                    return transformer.transformClassBytes(name, name, bytes);
                } catch (Throwable t) {
                    // The JVM drops a transformer's exception silently and loads the class unchanged.
                    fail("applying mixins to " + name, t);
                    return null;
                }
            }
        });
    }

    /**
     * Reports the failure and ends the program with status 1. It writes to the process's own stderr, not
     * System.err, which a test runner may have replaced with a buffer that halt() would never flush.
     */
    private static void fail(String what, Throwable t) {
        System.out.flush();
        System.err.flush();
        PrintStream err = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
        err.println("[host] FATAL: " + what + " failed:");
        t.printStackTrace(err);
        err.flush();
        Runtime.getRuntime().halt(1);
    }
}
