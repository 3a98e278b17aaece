// Stand-in for the host's PhotoViewer under its obfuscated method names: ia() the instance,
// x9() drops its window, ue() gives it the activity it opens in.
package org.telegram.ui;

import android.app.Activity;

public class PhotoViewer {
    private static final PhotoViewer instance = new PhotoViewer();
    private Activity parentActivity;

    public static PhotoViewer ia() {
        return instance;
    }

    public void x9() {
        parentActivity = null;
    }

    public void ue(Activity activity) {
        parentActivity = activity;
    }
}
