/*
 * Drives the chat preview screen under Robolectric through Screen: it starts the screen for a
 * dialog id, taps items by label and reads the text lines, where a toggle's line names the action
 * it offers next. State is checked in account 0's MessagesController and in the FavoriteChats and
 * HiddenChats stores. The tests cover a user, a group, a dialog whose deletion blocks the peer,
 * ids with nothing loaded, and restoring the screen after the activity is recreated.
 */
package app.forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;

import app.util.FavoriteChats;
import app.util.HiddenChats;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Screen;

@RunWith(RobolectricTestRunner.class)
public class ChatPreviewDialogTest {

    private static MessagesController store() {
        return MessagesController.getInstance(0);
    }

    /**
     * Runs the same toggle sequence for any dialog. The order matters: the hidden checks run while
     * the dialog is still a favourite, and each second tap undoes the first.
     */
    private static void togglesWork(Screen app, long dialogId) {
        app.tap("fav");
        assertTrue(FavoriteChats.getInstance().isFavorite(dialogId));
        assertTrue(app.lines().contains("fav=my_app_chats_delete_from_favorites"));
        app.tap("hidden");
        assertTrue(HiddenChats.getInstance().isHiddenStored(dialogId));
        assertTrue(app.lines().contains("hidden=my_app_chats_hidden_01"));
        // A favourite stays the only entry of dialogsCustomsFavOnly whether it is hidden or not.
        assertEquals(List.of(store().getDialog(dialogId)), store().dialogsCustomsFavOnly);
        app.tap("hidden");
        assertFalse(HiddenChats.getInstance().isHiddenStored(dialogId));
        assertTrue(app.lines().contains("hidden=my_app_chats_hidden"));
        assertEquals(List.of(store().getDialog(dialogId)), store().dialogsCustomsFavOnly);
        app.tap("fav");
        assertFalse(FavoriteChats.getInstance().isFavorite(dialogId));
        assertTrue(app.lines().contains("fav=my_app_chats_add_to_favorites"));

        app.tap("mute");
        assertTrue(store().isDialogMuted(dialogId, 0));
        assertTrue(app.lines().contains("mute=msg_unmute"));
        app.tap("mute");
        assertFalse(store().isDialogMuted(dialogId, 0));
        assertTrue(app.lines().contains("mute=msg_mute"));

        List<Integer> pinned = new ArrayList<>();
        // The observer records every pinFromMe post; across pinning and unpinning, the test
        // expects exactly one.
        NotificationCenter.getInstance(0).addObserver((id, account, args) -> pinned.add(id), NotificationCenter.pinFromMe);
        app.tap("pin");
        assertTrue(store().getDialog(dialogId).pinned);
        assertTrue(app.lines().contains("pin=chats_unpin"));
        app.tap("pin");
        assertFalse(store().getDialog(dialogId).pinned);
        assertEquals(1, pinned.size());
    }

    @Test
    public void userPreviewActions() {
        // Dialog 101 is a user whose name appears among the screen's lines.
        Screen app = Screen.start("ChatPreview", "dialog", 101);
        assertTrue(app.lines().contains("Sam Lee"));
        togglesWork(app, 101);

        // Cancel keeps both messages, while OK clears the history to zero.
        app.tap("history");
        app.tap("Cancel");
        assertEquals(2, store().getMessages(101).size());
        app.tap("history");
        app.tap("OK");
        assertEquals(0, store().getMessages(101).size());

        app.tap("left");
        app.tap("Cancel");
        assertTrue(store().getDialog(101) != null);
        app.tap("left");
        app.tap("OK");
        assertNull(store().getDialog(101));
        // Removing this user's dialog blocks no one, unlike dialog 102.
        assertTrue(store().blockedPeers.isEmpty());

        app.tap("close");
        assertFalse(app.lines().contains("Sam Lee"));
    }

    @Test
    public void deletingABotBlocksIt() {
        Screen app = Screen.start("ChatPreview", "dialog", 102);
        app.tap("left");
        app.tap("OK");
        assertNull(store().getDialog(102));
        // Deleting dialog 102 leaves exactly that id in blockedPeers.
        assertEquals(List.of(102L), store().blockedPeers);
    }

    @Test
    public void actionsOnAChatOrDialogNotLoadedChangeNothing() {
        // Nothing is loaded for -999, so the favourite and hidden taps store nothing.
        Screen app = Screen.start("ChatPreview", "dialog", -999);
        app.tap("fav");
        app.tap("hidden");
        assertFalse(FavoriteChats.getInstance().isFavorite(-999));
        assertFalse(HiddenChats.getInstance().isHiddenStored(-999));
        // Dialog 100 is not loaded either, so a pin tap creates no dialog and the label still
        // offers pinning.
        app = Screen.start("ChatPreview", "dialog", 100);
        app.tap("pin");
        assertNull(store().getDialog(100));
        assertTrue(app.lines().contains("pin=chats_pin"));
    }

    @Test
    public void previewIsRestoredWhenTheActivityIsRecreated() {
        // The intent carries the id under "dialog", while each fragment keeps it under "dialogid".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class).putExtra("screen", "ChatPreview").putExtra("dialog", -300L);
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        controller.recreate();
        // the restored preview, and the one the launcher shows again for its intent
        assertEquals(2, controller.get().getFragmentManager().getFragments().size());
        for (Fragment preview : controller.get().getFragmentManager().getFragments()) {
            assertEquals(-300, preview.getArguments().getLong("dialogid"));
            assertTrue(preview.getView() != null);
        }
    }

    @Test
    public void groupPreviewActions() {
        // Group dialog -300 maps to chat 300, which is where the left flag is read.
        Screen app = Screen.start("ChatPreview", "dialog", -300);
        assertTrue(app.lines().contains("Book Club"));
        togglesWork(app, -300);

        app.tap("left");
        assertTrue(app.lines().contains("Leave this group?"));
        app.tap("Cancel");
        // Cancel leaves the chat joined, while OK marks it left and removes the dialog.
        assertFalse(store().getChat(300).left);
        app.tap("left");
        app.tap("OK");
        assertTrue(store().getChat(300).left);
        assertNull(store().getDialog(-300));
    }
}
