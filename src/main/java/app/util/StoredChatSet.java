package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;

/** A set of dialog ids kept in the app's preferences, one key a dialog, so it lasts. */
class StoredChatSet {
    private final String name;

    StoredChatSet(String name) {
        this.name = name;
    }

    private SharedPreferences preferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    boolean contains(long dialogId) {
        return preferences().getBoolean(String.valueOf(dialogId), false);
    }

    void add(long dialogId) {
        preferences().edit().putBoolean(String.valueOf(dialogId), true).commit();
    }

    void remove(long dialogId) {
        preferences().edit().remove(String.valueOf(dialogId)).commit();
    }
}
