package com.jalnetor.TapMePassMe;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/** Opens the game in a portrait desktop window: JalneTorGame, or JalneTorGame2 given the argument 2. */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("TapMePassMe");
        config.setWindowedMode(1080, 1920);
        // The ball moves a fixed step per frame, so the pace is set for 60 frames a second.
        config.setForegroundFPS(60);
        boolean second = args.length > 0 && args[0].equals("2");
        new Lwjgl3Application(second ? new JalneTorGame2() : new JalneTorGame(), config);
    }
}
