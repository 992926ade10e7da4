package net.minecraft;

/** Stand-in for Minecraft's KeyBinding: counts the presses of its key until they are taken. */
public class class_304 {
    public final int keyCode;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
        this.keyCode = keyCode;
    }

    public void press() {
        timesPressed++;
    }

    /** True once for each press still queued, taking it. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** Stand-in for a key binding category. */
    public static class class_11900 {
        public static final class_11900 field_62556 = new class_11900();
    }
}
