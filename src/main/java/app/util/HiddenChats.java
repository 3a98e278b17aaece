/*
 * Keeps hidden dialog ids in the "hidden_chats" preferences file through StoredChatSet, with one
 * instance shared by all callers.
 */
package app.util;

/** The dialogs hidden from the chat list. */
public class HiddenChats extends StoredChatSet {
    private static final HiddenChats instance = new HiddenChats();

    private HiddenChats() {
        super("hidden_chats");
    }

    public static HiddenChats getInstance() {
        return instance;
    }

    public boolean isHiddenStored(long dialogId) {
        return contains(dialogId);
    }

    public void addHidden(long dialogId) {
        add(dialogId);
    }

    /**
     * Removing an id that is not stored leaves the set unchanged.
     */
    public void removeHidden(long dialogId) {
        remove(dialogId);
    }
}
