// Stand-in for the host's animated back arrow: the plain back button image, ic_ab_back.
package org.telegram.ui.ActionBar;

import android.graphics.drawable.DrawableWrapper;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.R;

public class BackDrawable extends DrawableWrapper {
    public BackDrawable(boolean close) {
        super(ApplicationLoader.applicationContext.getDrawable(R.drawable.ic_ab_back));
    }
}
