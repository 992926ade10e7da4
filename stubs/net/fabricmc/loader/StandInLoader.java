package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stand-in for Fabric Loader and the part of Mixin this mod uses: finds each fabric.mod.json on the
 * classpath, applies the @Inject(at = @At("RETURN")) handlers of its mixin configs, then calls its
 * client entry points. Stand-in targets call returning() where their method returns.
 */
public final class StandInLoader {
    private static final ClassLoader LOADER = StandInLoader.class.getClassLoader();
    private static final Map<String, List<Runnable>> RETURN_HANDLERS = new HashMap<>();

    /** Starts from empty registries, as a newly started game does. */
    public static void load() throws IOException, ReflectiveOperationException {
        RETURN_HANDLERS.clear();
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        KeyBindingHelper.KEY_BINDINGS.clear();
        for (URL url : Collections.list(LOADER.getResources("fabric.mod.json"))) {
            JsonObject mod = read(url.openStream());
            if (mod.has("mixins")) {
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    applyMixins(read(LOADER.getResourceAsStream(config.getAsString())));
                }
            }
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                Object initializer = Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
                ((ClientModInitializer) initializer).onInitializeClient();
                System.out.println("loaded " + mod.get("id").getAsString() + ": client entry point " + entrypoint.getAsString());
            }
        }
    }

    /** Runs the handlers injected at the return of target's method. */
    public static void returning(Object target, String method) {
        RETURN_HANDLERS.getOrDefault(target.getClass().getName() + "." + method, List.of()).forEach(Runnable::run);
    }

    /** Reads a class file without loading the class, for annotations and constants kept only there. */
    public static ClassNode readClass(String name) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = LOADER.getResourceAsStream(name.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        return node;
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void applyMixins(JsonObject config) throws IOException, ReflectiveOperationException {
        List<String> names = new ArrayList<>();
        for (String side : new String[] {"mixins", "client"}) {
            if (config.has(side)) config.getAsJsonArray(side).forEach(name -> names.add(config.get("package").getAsString() + "." + name.getAsString()));
        }
        for (String name : names) {
            // @Mixin is kept in the class file only, so it is read from there.
            String target = null;
            for (AnnotationNode annotation : readClass(name).invisibleAnnotations) {
                if (annotation.desc.equals(Type.getDescriptor(Mixin.class))) {
                    // ASM keeps annotation values as alternating name and value entries, so the
                    // entry after "value" is the list of target types. Only the first target is
                    // used, unlike Mixin, which applies a mixin to every listed target.
                    target = ((Type) ((List<?>) annotation.values.get(annotation.values.indexOf("value") + 1)).get(0)).getClassName();
                }
            }
            Class<?> mixin = Class.forName(name);
            var constructor = mixin.getDeclaredConstructor();
            constructor.setAccessible(true);
            // Handlers run on this one separate instance of the mixin class, unlike Mixin, which
            // merges the handler into the target so that it runs on the target object itself.
            Object instance = constructor.newInstance();
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject == null || !inject.at()[0].value().equals("RETURN")) continue;
                handler.setAccessible(true);
                for (String method : inject.method()) {
                    String key = target + "." + method;
                    RETURN_HANDLERS.computeIfAbsent(key, k -> new ArrayList<>()).add(() -> {
                        try {
                            // Handlers get only a CallbackInfo, unlike Mixin, which can also pass
                            // them the target method's arguments.
                            handler.invoke(instance, new CallbackInfo(method, false));
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                }
            }
        }
    }
}
