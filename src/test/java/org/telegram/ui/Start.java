package org.telegram.ui;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app for the screen named by -Dscreen (with -Dmessage or -Ddialog where it needs one),
 * does the -Dtaps given (texts to tap, "=text" to type, separated by ';'), prints what the screen
 * shows after each step and saves a picture of it to screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
public class Start {
    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "GhostMode");
        String key = System.getProperty("message") != null ? "message" : System.getProperty("dialog") != null ? "dialog" : null;
        Screen app = Screen.start(screen, key, key == null ? 0 : Long.parseLong(System.getProperty(key)));
        show(app, "start " + screen);
        for (String step : System.getProperty("taps", "").split(";")) {
            if (step.isEmpty()) {
                continue;
            }
            if (step.startsWith("=")) {
                app.type(step.substring(1));
            } else {
                app.tap(step);
            }
            show(app, step);
        }
        new File("screens").mkdirs();
        String picture = "screens/" + screen + ".png";
        try {
            app.savePicture(picture);
            System.out.println("picture: " + picture);
        } catch (RuntimeException | LinkageError e) {
            System.out.println("no picture: " + e);
        }
    }

    private static void show(Screen app, String step) {
        System.out.println("== " + step);
        for (String line : app.lines()) {
            System.out.println(line);
        }
    }
}
