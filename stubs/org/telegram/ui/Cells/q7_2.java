// Stand-in for a host cell under its obfuscated name (view type 8 of the settings lists): an empty row.
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

public class q7_2 extends View {
    public q7_2(Context context) {
        super(context);
    }
}
