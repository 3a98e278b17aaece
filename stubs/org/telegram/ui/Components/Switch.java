// Stand-in for the host's Switch: the platform's, with the host's animated setter.
package org.telegram.ui.Components;

import android.content.Context;

public class Switch extends android.widget.Switch {
    public Switch(Context context) {
        super(context);
    }

    public void setChecked(boolean checked, boolean animated) {
        setChecked(checked);
    }
}
