// Stand-in for the host's second alert dialog: its builder is the platform's.
package org.telegram.ui.ActionBar;

import android.content.Context;

public class AlertDialog2 {
    public static class AlertDialogBuilder extends android.app.AlertDialog.Builder {
        public AlertDialogBuilder(Context context) {
            super(context);
        }
    }
}
