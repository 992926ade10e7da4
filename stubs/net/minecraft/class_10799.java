package net.minecraft;

/** Stand-in for Minecraft's RenderPipelines: a pipeline is only its name here. */
public class class_10799 {
    public static final String field_56833 = "lines";
}
