// Stand-in for the host's ShadowCell: a grey gap of the given height.
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

public class ShadowCell extends View {
    public ShadowCell(Context context, int height) {
        super(context);
        setMinimumHeight(height);
        setBackgroundColor(0xfff0f0f0);
    }
}
