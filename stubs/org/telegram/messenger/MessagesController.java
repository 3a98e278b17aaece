// Stand-in for the host's MessagesController: each account's users, chats, dialogs and messages,
// in memory. Every account starts with the same small set: users 100 (Alex Morgan), 101 (Sam Lee),
// 102 (Weather Bot, a bot) and 200 (Jordan Kim); the megagroup 300 (Book Club) and the channel 301
// (City News, created by the account); dialogs with 101, 102, -300 and -301; in the dialog with 101
// a text message (id 1) and a photo with a caption (id 2).
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.telegram.tgnet.MediaPhoto;
import org.telegram.tgnet.Message;
import org.telegram.tgnet.Peer;
import org.telegram.tgnet.ds;
import org.telegram.tgnet.j1_2;
import org.telegram.tgnet.vc1;
import org.telegram.tgnet.y0_2;

public class MessagesController {
    private static final MessagesController[] instances = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];

    /** The dialogs by id, in their order; h() is the host's obfuscated get. */
    public static class DialogsDict extends LinkedHashMap<Long, j1_2> {
        public j1_2 h(long dialogId) {
            return get(dialogId);
        }
    }

    public final int currentAccount;
    public final DialogsDict dialogs_dict = new DialogsDict();
    public final ArrayList<ds> dialogsCustomsFavOnly = new ArrayList<>();
    public final ArrayList<ds> dialogsCustomsHiddenOnly = new ArrayList<>();
    public final ArrayList<Long> blockedPeers = new ArrayList<>();
    private final HashMap<Long, vc1> users = new HashMap<>();
    private final HashMap<Long, y0_2> chats = new HashMap<>();
    private final HashMap<Long, ArrayList<Message>> messages = new HashMap<>();
    private final NotificationsController notificationsController = new NotificationsController();

    public static synchronized MessagesController getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new MessagesController(account);
        }
        return instances[account];
    }

    /** Forgets all accounts' data, as a new start of the app does. */
    public static synchronized void reset() {
        java.util.Arrays.fill(instances, null);
    }

    private MessagesController(int account) {
        currentAccount = account;
        for (vc1 user : new vc1[]{new vc1(100, "Alex Morgan", false), new vc1(101, "Sam Lee", false),
                new vc1(102, "Weather Bot", true), new vc1(200, "Jordan Kim", false)}) {
            users.put(user.a, user);
        }
        chats.put(300L, new y0_2(300, "Book Club", true, false));
        chats.put(301L, new y0_2(301, "City News", false, true));
        for (long dialogId : new long[]{101, 102, -300, -301}) {
            dialogs_dict.put(dialogId, new j1_2(dialogId));
        }
        addMessage(101, 1, "Join @booklovers and @sam_lee #reading #club at https://t.me/bookclub or https://example.com/club", null);
        MediaPhoto photo = new MediaPhoto();
        photo.captionLegacy = "Sunset at the lake #photo by @sam_lee";
        addMessage(101, 2, null, photo);
    }

    private void addMessage(long dialogId, int id, String text, MediaPhoto media) {
        Message message = new Message();
        message.a = id;
        message.b = new Peer(dialogId);
        message.d = new Peer(dialogId);
        message.message = text;
        message.media = media;
        getMessages(dialogId).add(message);
    }

    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    public vc1 getUser(long id) {
        return users.get(id);
    }

    public y0_2 getChat(long id) {
        return chats.get(id);
    }

    public j1_2 getDialog(long dialogId) {
        return dialogs_dict.get(dialogId);
    }

    /** The messages of a dialog, oldest first. */
    public ArrayList<Message> getMessages(long dialogId) {
        return messages.computeIfAbsent(dialogId, k -> new ArrayList<>());
    }

    /** Mode 0 deletes the dialog; 1 and 2 clear its history. */
    public void deleteDialog(long dialogId, int mode) {
        messages.remove(dialogId);
        if (mode == 0) {
            dialogs_dict.remove(dialogId);
        }
    }

    /** The account's own user leaves the chat, and its dialog goes. */
    public void deleteParticipantFromChat(long chatId, vc1 user) {
        y0_2 chat = chats.get(chatId);
        if (chat != null && user != null && user.a == UserConfig.getInstance(currentAccount).getClientUserId()) {
            chat.left = true;
            deleteDialog(-chatId, 0);
        }
    }

    public void blockPeer(long id) {
        blockedPeers.add(id);
    }

    public boolean isDialogMuted(long dialogId, long topicId) {
        return notificationsController.isMuted(dialogId);
    }

    public NotificationsController getNotificationsController() {
        return notificationsController;
    }

    /** Returns false when there is no such dialog or it is already in that state. */
    public boolean pinDialog(long dialogId, boolean pin, Object peer, long taskId) {
        j1_2 dialog = dialogs_dict.get(dialogId);
        if (dialog == null || dialog.pinned == pin) {
            return false;
        }
        dialog.pinned = pin;
        return true;
    }
}
