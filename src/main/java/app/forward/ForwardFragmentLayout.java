package app.forward;

import android.content.Context;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.SizeNotifierFrameLayout;

/** The forward caption screen's layout, in the fragment's action bar layout. */
public class ForwardFragmentLayout extends SizeNotifierFrameLayout {
    public ForwardFragmentLayout(BaseFragment fragment, Context context) {
        super(context, fragment.getParentLayout());
    }
}
