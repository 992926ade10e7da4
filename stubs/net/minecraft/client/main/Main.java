/*
 * Drives a headless client from standard input: each line is split on whitespace and dispatched by
 * run, which moves the camera, presses keys, ticks, forwards mouse events to the open screen or
 * writes a PNG frame. A bad number, a missing word or an unknown command prints a message, and
 * reading goes on.
 */
package net.minecraft.client.main;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import net.fabricmc.loader.StandInLoader;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_437;
import net.minecraft.class_761;

import org.objectweb.asm.tree.FieldNode;

/**
 * Stand-in for the game with Fabric Loader: starts a client, loads the mods on the classpath, then
 * takes one command a line from standard input (see the README). Arguments: the scaled window's
 * width and height, 640 by 360 when left out.
 */
public class Main {
    public final class_310 client;
    private final class_761 worldRenderer = new class_761();
    private double mouseX;
    private double mouseY;
    private int button;

    public Main(int width, int height) throws IOException, ReflectiveOperationException {
        client = new class_310(width, height);
        StandInLoader.load();
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        System.setProperty("java.awt.headless", "true");
        // Minecraft's own Main reads named options such as --width and --height. Here only exactly
        // two plain integers are taken, and any other count of arguments gives 640 by 360.
        Main game = args.length == 2 ? new Main(Integer.parseInt(args[0]), Integer.parseInt(args[1])) : new Main(640, 360);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                game.run(line);
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("cannot read '" + line + "': " + e.getMessage());
            }
        }
    }

    public void run(String line) throws IOException {
        String[] words = line.trim().split("\\s+");
        class_4184 camera = client.field_1773.method_19418();
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "pos" -> {
                camera.position = new class_243(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                client.player = new class_1297(camera.position);
            }
            case "look" -> {
                camera.pitch = Float.parseFloat(words[1]);
                camera.yaw = Float.parseFloat(words[2]);
            }
            case "key" -> {
                client.keyPress(keyCode(words[1]));
                client.tick();
            }
            case "tick" -> client.tick();
            case "click" -> {
                moveMouse(words);
                button = words.length > 3 ? Integer.parseInt(words[3]) : 0;
                if (screen != null) screen.method_25402(click(), false);
            }
            case "drag" -> {
                double fromX = mouseX;
                double fromY = mouseY;
                moveMouse(words);
                if (screen != null) screen.method_25403(click(), mouseX - fromX, mouseY - fromY);
            }
            case "release" -> {
                moveMouse(words);
                button = words.length > 3 ? Integer.parseInt(words[3]) : 0;
                if (screen != null) screen.method_25406(click());
            }
            case "frame" -> frame(new File(words[1]));
            case "" -> { }
            default -> throw new IllegalArgumentException("no such command");
        }
    }

    private void moveMouse(String[] words) {
        mouseX = Double.parseDouble(words[1]);
        mouseY = Double.parseDouble(words[2]);
    }

    private class_11909 click() {
        return new class_11909(mouseX, mouseY, new class_11910(button));
    }

    /** GLFW's key codes are read from its class file: loading the class would load its native library. */
    private static int keyCode(String name) throws IOException {
        for (FieldNode field : StandInLoader.readClass("org.lwjgl.glfw.GLFW").fields) {
            if (field.name.equals("GLFW_KEY_" + name.toUpperCase())) return (Integer) field.value;
        }
        throw new IllegalArgumentException("no key " + name);
    }

    /** The world pass, then the open screen, one pixel a scaled unit. */
    private void frame(File file) throws IOException {
        BufferedImage image = new BufferedImage(client.width, client.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.DARK_GRAY);
        graphics.fillRect(0, 0, client.width, client.height);
        client.method_22940().method_23000().target = image;
        worldRenderer.method_22710();
        if (client.field_1755 != null) client.field_1755.method_25394(new class_332(graphics), (int) mouseX, (int) mouseY, 0);
        graphics.dispose();
        ImageIO.write(image, "png", file);
        System.out.println("frame: " + file);
    }
}
