/*
 * Robolectric tests that drive the ProForward and ForwardCaption screens through Screen, started
 * on message 1 or 2 via the "message" extra. They check how the remove and replace rules edit the
 * text field. They check that the rule choices and replacement texts are stored in the
 * "forwardConfig0" preferences. They also check that sending puts an edited copy in the chosen
 * chat while the source message in dialog 101 stays as it was.
 */
package app.forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.Message;
import org.telegram.ui.Screen;

@RunWith(RobolectricTestRunner.class)
public class ForwardScreensTest {

    /**
     * The text of message 1 in dialog 101, as the last assertion of the ProForward send test
     * shows; it holds two usernames, two hashtags, one t.me link and one other link, so each rule
     * has its own targets.
     */
    private static final String TEXT = "Join @booklovers and @sam_lee #reading #club at https://t.me/bookclub or https://example.com/club";

    /**
     * The preferences file the forward screens write their rule switches and texts to; assertions
     * read keys such as FPRO_REMOVE_IDS straight from it.
     */
    private static SharedPreferences forwardConfig() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("forwardConfig0", Context.MODE_PRIVATE);
    }

    /**
     * Messages of a dialog as held by account 0's MessagesController; tests take the last element
     * as the newest message sent there.
     */
    private static List<Message> chat(long dialogId) {
        return MessagesController.getInstance(0).getMessages(dialogId);
    }

    /** Opens the remove sheet, sets each rule's check as given and confirms; returns the field's text. */
    private static String remove(boolean tgLinks, boolean ids, boolean tags, boolean otherLinks) {
        // Each call starts a fresh screen on message 1, so the field begins with the original
        // text, but rule choices saved by earlier calls carry over.
        Screen app = Screen.start("ProForward", "message", 1);
        app.tap("msg_edit");
        String[] rules = {"Remove messenger links", "Remove usernames", "Remove hashtags", "Remove other links"};
        boolean[] wanted = {tgLinks, ids, tags, otherLinks};
        for (int i = 0; i < rules.length; i++) {
            List<String> lines = app.lines();
            // The line after a rule's title is its check, shown as "[on] " or "[off] ". A tap
            // toggles it, so the code taps only when the shown state differs from the wanted one.
            // For example, after remove(false, true, false, false) the usernames rule is saved on,
            // so the next call taps it once to turn it off.
            if (!lines.get(lines.indexOf(rules[i]) + 1).equals(wanted[i] ? "[on] " : "[off] ")) {
                app.tap(rules[i]);
            }
        }
        // OK applies the checked rules to the field and closes the sheet.
        app.tap("OK");
        return app.find(null, EditText.class).getText().toString();
    }

    @Test
    public void removeRulesAloneAndTogetherAndTheirChoicesKept() {
        // Only the "@booklovers" and "@sam_lee" tokens go; the spaces around them stay, hence the
        // doubled spaces.
        assertEquals("Join  and  #reading #club at https://t.me/bookclub or https://example.com/club", remove(false, true, false, false));
        assertTrue(forwardConfig().getBoolean("FPRO_REMOVE_IDS", false));
        // Dropping "#reading" and "#club" leaves their three separating spaces between "@sam_lee"
        // and "at".
        assertEquals("Join @booklovers and @sam_lee   at https://t.me/bookclub or https://example.com/club", remove(false, false, true, false));
        assertEquals("Join @booklovers and @sam_lee #reading #club at  or https://example.com/club", remove(true, false, false, false));
        assertEquals("Join @booklovers and @sam_lee #reading #club at https://t.me/bookclub or ", remove(false, false, false, true));
        assertEquals("Join  and    at  or ", remove(true, true, true, true));
        // After the all-on call every switch is saved; the other-links rule keeps its choice under
        // FPRO_OTHER_TGLINKS.
        assertTrue(forwardConfig().getBoolean("FPRO_REMOVE_TGLINKS", false) && forwardConfig().getBoolean("FPRO_REMOVE_TAGS", false)
                && forwardConfig().getBoolean("FPRO_OTHER_TGLINKS", false));
    }

    @Test
    public void replaceRulesUseTheirSavedTexts() {
        Screen app = Screen.start("ProForward", "message", 1);
        app.tap("msg_search");
        // Turns the rule on; the next taps open its text entry, type into it, close that entry
        // with the first OK and apply the sheet with the second.
        app.tap("Replace other links");
        app.tap("Replacement text");
        app.type("[link]");
        app.tap("OK");
        app.tap("OK");
        assertEquals("Join @booklovers and @sam_lee #reading #club at https://t.me/bookclub or [link]", app.find(null, EditText.class).getText().toString());
        assertEquals("[link]", forwardConfig().getString("FPRO_REPLACE_OTHER_LINKS_STR", null));
        assertTrue(forwardConfig().getBoolean("FPRO_REPLACE_OTHER_TGLINKS", false));

        // A fresh start shows the saved "[link]" text and keeps that rule on, so the username
        // replacement below also keeps "[link]" at the end.
        app = Screen.start("ProForward", "message", 1);
        app.tap("msg_search");
        assertTrue(app.lines().contains("[link]"));
        app.tap("Replace usernames");
        app.tap("OK");
        // a rule whose text was never edited replaces with nothing, not with its hint
        assertEquals("Join  and  #reading #club at https://t.me/bookclub or [link]", app.find(null, EditText.class).getText().toString());
        assertEquals("", forwardConfig().getString("FPRO_REPLACE_IDS_STR", null));
    }

    @Test
    public void wordAndUrlFinders() {
        // A word can start inside another ("x@host" gives "@host"), a lone "@" is skipped, and "!"
        // ends a word.
        assertEquals(Arrays.asList("@ann", "@host", "@b_2"), ProForwardFragment.findPrefixedWords("@ann x@host @ @b_2!", "@"));
        // The accented letter ends the word, so "#café" gives "#caf" and the bare "#" gives
        // nothing.
        assertEquals(Arrays.asList("#caf"), ProForwardFragment.findPrefixedWords("#café #", "#"));
        assertEquals(Arrays.asList("HTTP://a.b/c?d=1&e", "ftp:\\\\x,", "https://t.me/x"),
                ProForwardFragment.findUrls("go HTTP://a.b/c?d=1&e then ftp:\\\\x, www.no.com https://t.me/x"));
    }

    @Test
    public void proForwardSendsTheEditedCopyToTheChosenChat() {
        Screen app = Screen.start("ProForward", "message", 1);
        app.type("Edited text");
        app.tap("Send");
        assertTrue(app.lines().contains("Edited text"));
        app.tap("Send");
        app.tap("Book Club");
        // "Book Club" is dialog -300, so its newest message must be the edited copy.
        Message sent = chat(-300).get(chat(-300).size() - 1);
        assertEquals("Edited text", sent.message);
        assertEquals(TEXT, chat(101).get(0).message);
    }

    @Test
    public void forwardCaptionSendsTheEditedCaptionOfAPhoto() {
        // Message 2 carries a photo, so the screen shows Media and Caption labels instead of Text.
        Screen app = Screen.start("ForwardCaption", "message", 2);
        assertTrue(app.lines().containsAll(Arrays.asList("Media : ", "Caption : ")));
        app.type("New caption");
        app.tap("Send");
        app.tap("City News");
        Message sent = chat(-301).get(chat(-301).size() - 1);
        assertEquals("New caption", sent.message);
        assertTrue(sent.media instanceof org.telegram.tgnet.MediaPhoto);
        assertEquals("Sent", ShadowToast.getTextOfLatestToast());
        // After sending, a "Sent" toast shows and the fragment stack is emptied.
        assertTrue(app.activity.actionBarLayout.fragmentsStack.isEmpty());
        assertEquals("Sunset at the lake #photo by @sam_lee", chat(101).get(1).media.captionLegacy);
    }

    @Test
    public void forwardCaptionSendsATextMessageAndAnEmptiedOne() {
        Screen app = Screen.start("ForwardCaption", "message", 1);
        assertTrue(app.lines().contains("Text : "));
        assertTrue(!app.lines().contains("Media : "));
        app.type("Short text");
        app.tap("Send");
        app.tap("Sam Lee");
        assertEquals("Short text", chat(101).get(chat(101).size() - 1).message);

        app = Screen.start("ForwardCaption", "message", 1);
        // An emptied field still sends, and the copy in dialog 102 ("Weather Bot") has a null
        // message rather than "".
        app.type("");
        app.tap("Send");
        app.tap("Weather Bot");
        assertNull(chat(102).get(0).message);
        assertEquals(TEXT, chat(101).get(0).message);
    }
}
