package net.minecraft;

import java.util.OptionalDouble;

/** Stand-in for Minecraft's RenderPhase: only the line width has an effect here. */
public class class_4668 {
    public static final class_4668 field_22241 = new class_4668();
    public static final class_4668 field_25643 = new class_4668();

    /** Stand-in for RenderPhase.LineWidth. */
    public static class class_4677 extends class_4668 {
        final OptionalDouble width;

        public class_4677(OptionalDouble width) {
            this.width = width;
        }
    }
}
