package net.minecraft;

/** Stand-in for Minecraft's RenderLayer: a name and a line width. */
public class class_1921 {
    public final String name;
    public final float lineWidth;

    private class_1921(String name, float lineWidth) {
        this.name = name;
        this.lineWidth = lineWidth;
    }

    /**
     * Only the name and line width are kept. Minecraft's layer also uses the buffer size, the
     * pipeline and the other parameters set below.
     */
    public static class_1921 method_24048(String name, int bufferSize, String pipeline, class_4688 parameters) {
        return new class_1921(name, (float) parameters.lineWidth);
    }

    /** Stand-in for MultiPhaseParameters and its builder in one. */
    public static class class_4688 {
        private double lineWidth = 1.0;

        public static class_4688 method_23598() {
            return new class_4688();
        }

        public class_4688 method_23609(class_4668.class_4677 lineWidth) {
            this.lineWidth = lineWidth.width.orElse(1.0);
            return this;
        }

        public class_4688 method_23607(class_4668 layering) {
            return this;
        }

        public class_4688 method_23610(class_4668 target) {
            return this;
        }

        public class_4688 method_23617(boolean affectsOutline) {
            return this;
        }
    }
}
