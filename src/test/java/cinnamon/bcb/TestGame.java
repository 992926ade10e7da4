package cinnamon.bcb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/** Starts the stand-in game, as the README's start command does, with a given config file. */
final class TestGame {
    static final Path CONFIG = Path.of("config", "betterchunkborders.json");
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();

    /** With no config file when configJson is null. */
    static Main start(String configJson) throws Exception {
        Files.deleteIfExists(CONFIG);
        if (configJson != null) {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, configJson);
        }
        OUTPUT.reset();
        System.setOut(new PrintStream(OUTPUT, true));
        return new Main(640, 360);
    }

    static void run(Main game, String... lines) throws IOException {
        for (String line : lines) game.run(line);
    }

    /** What the game has printed since it started. */
    static String output() {
        return OUTPUT.toString();
    }

    static String config() throws IOException {
        return Files.readString(CONFIG).replaceAll("\\s", "");
    }
}
