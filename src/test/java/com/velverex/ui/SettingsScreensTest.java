/*
 * Robolectric tests that open each settings screen with no extra (a null key and value 0) and tap
 * rows by their titles. Each test checks the values saved in the "mnjconf" preferences. Most tests
 * then start the screen again and compare the listed rows, showing the screen reads the saved
 * values back. A row reads as "- title | value", and a switch shows as "[on] " or "[off] "
 * followed by its empty text.
 */
package com.velverex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.ui.Screen;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * The preferences file these settings screens share; DrawerAdapterTest reads the same file.
     */
    private static SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mnjconf", Context.MODE_PRIVATE);
    }

    @Test
    public void ghostModeSwitchesAreSavedAndShown() {
        Screen app = Screen.start("GhostMode", null, 0);
        app.tap("Active ghost mode");
        app.tap("Read messages in ghost mode");
        assertTrue(config().getBoolean("activeGhost", false));
        // The large icon row was never tapped, so its key stays false while the two tapped
        // switches are saved true.
        assertFalse(config().getBoolean("iconLargeGhost", false));
        assertTrue(config().getBoolean("readMessage", false));
        app = Screen.start("GhostMode", null, 0);
        assertEquals(Arrays.asList("Ghost mode", "- Active ghost mode | [on] ", "- Large ghost icon | [off] ",
                "- Read messages in ghost mode | [on] "), app.lines());
    }

    @Test
    public void answeringMachineSavesTheReplyOnOkOnly() {
        Screen app = Screen.start("AnsweringMachine", null, 0);
        app.tap("Answering machine on");
        assertTrue(config().getBoolean("SecretoryEnable", false));
        // Before any edit the reply row shows a default text, not a saved one.
        assertTrue(app.lines().contains("- Reply text | I am away right now and will answer later."));
        app.tap("Reply text");
        app.type("Back at six");
        app.tap("OK");
        assertEquals("Back at six", config().getString("SecretoryMessage", null));
        app.tap("Reply text");
        app.type("Not this");
        // Cancel discards the typed text, so the value saved by the earlier OK remains.
        app.tap("Cancel");
        assertEquals("Back at six", config().getString("SecretoryMessage", null));
        app.tap("Reply text");
        // An empty reply is accepted and saved as "", so after the restart the row shows no value
        // and not the default text.
        app.type("");
        app.tap("OK");
        assertEquals("", config().getString("SecretoryMessage", null));
        app = Screen.start("AnsweringMachine", null, 0);
        assertEquals(Arrays.asList("Answering machine", "- Answering machine on | [on] ", "- Reply text"), app.lines());
    }

    @Test
    public void hiddenModeSavesTheLockAndTheButtonIndex() {
        Screen app = Screen.start("HiddenMode", null, 0);
        app.tap("Lock hidden chats");
        app.tap("Button that shows hidden chats");
        app.tap("Proxy icon");
        assertTrue(config().getBoolean("activeHiddenLock", false));
        // The button choice is stored as the number 3, not as its name; the row maps it back to
        // "Proxy icon".
        assertEquals(3, config().getInt("selectHiddenButton", 0));
        assertTrue(app.lines().contains("- Button that shows hidden chats | Proxy icon"));
        app = Screen.start("HiddenMode", null, 0);
        assertEquals(Arrays.asList("Hidden chats", "- Lock hidden chats | [on] ", "- Button that shows hidden chats | Proxy icon"), app.lines());
    }

    @Test
    public void niceWriterSavesTheSwitchAndTheStyleIndex() {
        Screen app = Screen.start("NiceWriter", null, 0);
        app.tap("Nice writer on");
        app.tap("Nice writer");
        app.tap("Style 6: spoiler");
        assertTrue(config().getBoolean("activeNiceWriter", false));
        // "Style 6" is saved as 5, so style numbers shown are one more than the stored index.
        assertEquals(5, config().getInt("NiceWriter", 0));
        app = Screen.start("NiceWriter", null, 0);
        assertEquals(Arrays.asList("Nice writer", "- Nice writer on | [on] ", "- Nice writer | Style 6: spoiler"), app.lines());
    }

    @Test
    public void viewSettingsRowsFontsAndSwitches() {
        Screen app = Screen.start("ViewSettings", null, 0);
        // All three fonts start as Default, a text-less "- " row separates the groups, and "Show
        // the exact user" starts on.
        assertEquals(Arrays.asList("View settings", "- Fonts", "- Normal font | Default", "- Bold font | Default",
                "- Italic font | Default", "- ", "- Others", "- Show the exact user | [on] ",
                "- Separate mutual contacts | [on] ", "- Show the feed view in chats | [off] "), app.lines());
        app.tap("Bold font");
        app.tap("serif");
        // The chosen family is saved by its name and shown on the row at once.
        assertEquals("serif", config().getString("FontFamilyBold", null));
        assertTrue(app.lines().contains("- Bold font | serif"));
        app.tap("Show the exact user");
        app.tap("Show the feed view in chats");
        assertFalse(config().getBoolean("ExactUser", true));
        assertTrue(config().getBoolean("show_bottom_feed_view", false));
        assertTrue(app.lines().containsAll(Arrays.asList("- Show the exact user | [off] ", "- Show the feed view in chats | [on] ")));
    }

    @Test
    public void voiceChangerSavesTheChosenVoiceAndNamesIt() {
        Screen app = Screen.start("VoiceChanger", null, 0);
        assertTrue(app.lines().contains("- Voice changer | Normal"));
        app.tap("Voice changer");
        app.tap("Soft");
        // The voice is stored as the number 14500, and the row turns it back into "Soft".
        assertEquals(14500, config().getInt("VoiceChanger", 0));
        assertTrue(app.lines().contains("- Voice changer | Soft"));
        app.tap("Confirm before sending a voice");
        assertTrue(config().getBoolean("confirmVoice", false));
        assertTrue(app.lines().contains("- Confirm before sending a voice | [on] "));
    }
}
