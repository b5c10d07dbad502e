package com.aldevik.downrace.desktop;

import com.aldevik.downrace.MainClass;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: a portrait window on the game, with the logging ad stand-in from stubs/.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("DownRace");
        config.setWindowedMode(600, 800);
        new Lwjgl3Application(new MainClass(new StubActionResolver()), config);
    }
}
