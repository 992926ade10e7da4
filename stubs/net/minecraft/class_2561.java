package net.minecraft;

/** Stand-in for Minecraft's Text: a plain string. */
public interface class_2561 {
    String getString();

    static class_2561 method_43470(String text) {
        return () -> text;
    }
}
