// Stand-in for the host's EmptyCell: an empty gap between rows.
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public class EmptyCell extends View {
    public EmptyCell(Context context) {
        super(context);
        setMinimumHeight(AndroidUtilities.dp(8));
        setBackgroundColor(0);
    }
}
