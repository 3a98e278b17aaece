/*
 * Builds each side menu entry on demand from two parallel arrays, KEYS and TITLES, which getEntry
 * reads at the same index. A title id of zero gives an entry with no text: this covers the three
 * dividers and the final version item. Callers loop from 0 to getCount() - 1.
 */
package app.forward;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

/** The side menu's entries in order, with dividers between the groups. */
public class DrawerItems {

    public static class DrawerEntry {
        public final String key;
        public final String title;

        DrawerEntry(String key, String title) {
            this.key = key;
            this.title = title;
        }
    }

    /**
     * Index i here pairs with index i in TITLES, and both hold 30 items. Inserting into one array
     * and not the other shifts every later title onto the wrong key.
     */
    private static final String[] KEYS = {
            "NewGroup_", "NewSecretChat_", "_NewChannel_", "Contacts_", "Calls_", "SavedMessages_", "divider",
            "_myStory_", "_add_story_", "OnlineContact_", "ContactsChanges_", "SpecificContacts_", "FavChannel_",
            "ChatAnalysis_", "divider",
            "IdFinder_", "NameNicer_", "FindNearPeople_", "DownloadManager_", "MyFile_", "Theme_", "IncreasingSpeed_",
            "RewardVideo_", "ChannelUs_", "divider",
            "ProxyItem_", "_Setting_", "Settings_", "OffApp_", "VersionItem_"};

    private static final int[] TITLES = {
            R.string.NewGroup, R.string.NewSecretChat, R.string.NewChannel, R.string.Contacts, R.string.Calls, R.string.SavedMessages, 0,
            R.string.MyStory, R.string.AddStory, R.string.OnlineContact, R.string.ContactsChanges, R.string.SpecificContacts, R.string.FavChannel,
            R.string.ChatAnalysis, 0,
            R.string.IdFinder, R.string.NameNicer, R.string.FindNearPeople, R.string.DownloadManager, R.string.MyFile, R.string.Theme, R.string.IncreasingSpeed,
            R.string.RewardVideo, R.string.ChannelUs, 0,
            R.string.Proxy, R.string.Setting, R.string.Settings, R.string.OffApp, 0};

    public static int getCount() {
        return KEYS.length;
    }

    public static DrawerEntry getEntry(int i) {
        // Each call builds a new entry. For example, index 6 gives key "divider" with a null
        // title. An index outside 0 to 29 throws.
        return new DrawerEntry(KEYS[i], TITLES[i] == 0 ? null : LocaleController.getString(KEYS[i], TITLES[i]));
    }
}
