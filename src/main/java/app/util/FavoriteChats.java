/*
 * Keeps favourite dialog ids in the "favorite_chats" preferences file through StoredChatSet, with
 * one instance shared by all callers.
 */
package app.util;

/** The dialogs marked as favourites. */
public class FavoriteChats extends StoredChatSet {
    private static final FavoriteChats instance = new FavoriteChats();

    private FavoriteChats() {
        super("favorite_chats");
    }

    public static FavoriteChats getInstance() {
        return instance;
    }

    public boolean isFavorite(long dialogId) {
        return contains(dialogId);
    }

    /**
     * The change is written at once, and adding an id twice leaves it a favourite.
     */
    public void addFavorite(long dialogId) {
        add(dialogId);
    }

    public void removeFavorite(long dialogId) {
        remove(dialogId);
    }
}
