// Stand-in for the host's AlertDialog builder, whose obfuscated n() and a() are setTitle and create.
package org.telegram.ui.ActionBar;

import android.content.Context;

public class AlertDialog {
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        public Builder n(CharSequence title) {
            setTitle(title);
            return this;
        }

        public android.app.AlertDialog a() {
            return create();
        }
    }
}
