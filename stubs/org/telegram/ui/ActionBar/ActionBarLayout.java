// Stand-in for the host's ActionBarLayout: h3_2 is its obfuscated name; a() adds a fragment, g() tears all down.
package org.telegram.ui.ActionBar;

import android.content.Context;

import java.util.ArrayList;

public class ActionBarLayout extends h3_2 {
    public ActionBarLayout(Context context) {
        super(context);
    }

    public boolean a(BaseFragment fragment) {
        return presentFragment(fragment);
    }

    public void g() {
        for (s1_2 fragment : new ArrayList<>(fragmentsStack)) {
            removeFragment((BaseFragment) fragment);
        }
    }
}
