// Stand-in for the host's UserConfig: the logged-in accounts, kept in preferences. Accounts 0 and 1
// start logged in (the stand-in's users 100 and 200), account 1 the earlier.
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;

import org.telegram.tgnet.vc1;

public class UserConfig {
    public static final int MAX_ACCOUNT_COUNT = 3;
    private static final long[] firstUsers = {100, 200, 0};
    private static final int[] firstLoginTimes = {1700000500, 1700000100, 0};
    private static final UserConfig[] instances = new UserConfig[MAX_ACCOUNT_COUNT];
    public static int selectedAccount;

    public final int currentAccount;
    public int loginTime;
    private long clientUserId;

    public static synchronized UserConfig getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new UserConfig(account);
        }
        return instances[account];
    }

    /** Forgets the loaded accounts, so that the next use reads them from preferences again. */
    public static synchronized void reset() {
        java.util.Arrays.fill(instances, null);
    }

    private UserConfig(int account) {
        currentAccount = account;
        SharedPreferences preferences = preferences();
        clientUserId = preferences.getLong("clientUserId", firstUsers[account]);
        loginTime = preferences.getInt("loginTime", firstLoginTimes[account]);
    }

    private SharedPreferences preferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("userconfig" + currentAccount, Context.MODE_PRIVATE);
    }

    public static int getActivatedAccountsCount() {
        int count = 0;
        for (int a = 0; a < MAX_ACCOUNT_COUNT; a++) {
            if (getInstance(a).isClientActivated()) {
                count++;
            }
        }
        return count;
    }

    public boolean isClientActivated() {
        return clientUserId != 0;
    }

    public long getClientUserId() {
        return clientUserId;
    }

    public vc1 getCurrentUser() {
        return MessagesController.getInstance(currentAccount).getUser(clientUserId);
    }

    /**
     * The withFile argument is ignored here and only the user id and login time are written,
     * whereas the host's UserConfig also saves the current user and its other settings.
     */
    public void saveConfig(boolean withFile) {
        preferences().edit().putLong("clientUserId", clientUserId).putInt("loginTime", loginTime).commit();
    }
}
