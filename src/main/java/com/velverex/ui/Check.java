/*
 * A plain Android CheckBox that adds no behaviour of its own.
 */
package com.velverex.ui;

import android.content.Context;
import android.widget.CheckBox;

/** A check box. */
public class Check extends CheckBox {
    public Check(Context context) {
        super(context);
    }
}
