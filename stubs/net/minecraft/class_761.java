package net.minecraft;

import net.fabricmc.loader.StandInLoader;

/** Stand-in for Minecraft's WorldRenderer: renders no world; the handlers injected at its return run. */
public class class_761 {
    public void method_22710() {
        StandInLoader.returning(this, "method_22710");
    }
}
