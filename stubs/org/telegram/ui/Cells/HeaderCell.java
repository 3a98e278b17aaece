// Stand-in for the host's HeaderCell: a section title.
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * Is itself the text view, unlike the host's HeaderCell, a frame holding one.
 */
public class HeaderCell extends TextView {
    public HeaderCell(Context context) {
        super(context);
        setTextSize(15);
        setTextColor(Theme.getColor(Theme.key_dialogButton));
        setBackgroundColor(0xffffffff);
        setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(15), AndroidUtilities.dp(21), AndroidUtilities.dp(8));
    }
}
