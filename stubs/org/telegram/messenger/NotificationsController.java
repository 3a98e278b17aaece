// Stand-in for the host's NotificationsController: each dialog's mute setting, in memory.
package org.telegram.messenger;

import java.util.HashMap;

public class NotificationsController {
    public static final int SETTING_MUTE_FOREVER = 3;
    public static final int SETTING_MUTE_UNMUTE = 4;
    private final HashMap<Long, Integer> settings = new HashMap<>();

    public void setDialogNotificationsSettings(long dialogId, int topicId, int setting) {
        settings.put(dialogId, setting);
    }

    /**
     * Only the forever setting counts as muted here, unlike the host's controller, which also
     * treats the timed mute settings as muted until they run out.
     */
    public boolean isMuted(long dialogId) {
        return settings.getOrDefault(dialogId, SETTING_MUTE_UNMUTE) == SETTING_MUTE_FOREVER;
    }
}
