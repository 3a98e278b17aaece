// Stand-in for the host's animated back arrow: a plain white square.
package org.telegram.ui.ActionBar;

import android.graphics.drawable.ColorDrawable;

public class BackDrawable extends ColorDrawable {
    public BackDrawable(boolean close) {
        super(0xffffffff);
    }
}
