// Stand-in for the host's AlertDialog under its obfuscated name, with its builder j_2.
package org.telegram.ui.ActionBar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Extends the platform AlertDialog, so the builder puts title, message and buttons straight on it
 * and the look is the platform's, unlike the host's dialog, which draws its own layout.
 */
public class j1_2 extends AlertDialog {
    public j1_2(Context context) {
        super(context);
    }

    public static class j_2 {
        private final j1_2 dialog;

        public j_2(Context context) {
            dialog = new j1_2(context);
        }

        public j_2 setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public j_2 setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public j_2 setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public j_2 setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public j1_2 create() {
            return dialog;
        }
    }
}
