// Stand-in for the host's DividerCell: a thin line between rows.
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public class DividerCell extends View {
    public DividerCell(Context context) {
        super(context);
        setMinimumHeight(AndroidUtilities.dp(1));
        setBackgroundColor(0xffd9d9d9);
    }
}
