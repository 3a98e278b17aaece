// Stand-in for the host's NotificationCenter: observers of a notification id get what is posted to it.
package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationCenter {
    public static final int closeChats = 1;
    public static final int refreshDialogActivity = 2;
    public static final int pinFromMe = 3;
    public static final int superOpenOnlineContactsActivity = 4;

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    private static final HashMap<Integer, NotificationCenter> instances = new HashMap<>();
    private final int currentAccount;
    private final HashMap<Integer, ArrayList<NotificationCenterDelegate>> observers = new HashMap<>();

    private NotificationCenter(int account) {
        currentAccount = account;
    }

    public static synchronized NotificationCenter getInstance(int account) {
        return instances.computeIfAbsent(account, NotificationCenter::new);
    }

    public static NotificationCenter getGlobalInstance() {
        return getInstance(-1);
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        observers.computeIfAbsent(id, k -> new ArrayList<>()).add(observer);
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        observers.computeIfAbsent(id, k -> new ArrayList<>()).remove(observer);
    }

    /**
     * Each post reaches its observers at once on the calling thread, with none held back while
     * animations run, unlike the host's center.
     */
    public void postNotificationName(int id, Object... args) {
        for (NotificationCenterDelegate observer : new ArrayList<>(observers.getOrDefault(id, new ArrayList<>()))) {
            observer.didReceivedNotification(id, currentAccount, args);
        }
    }
}
