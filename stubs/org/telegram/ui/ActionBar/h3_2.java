// Stand-in for the host's fragment layout (ActionBarLayout), under the obfuscated name that
// fragments see it by: it keeps a stack of fragments and shows the top one under its action bar.
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class h3_2 extends FrameLayout {
    public final Activity parentActivity;
    public ArrayList<s1_2> fragmentsStack = new ArrayList<>();

    public h3_2(Context context) {
        super(context);
        parentActivity = (Activity) context;
    }

    public void setFragmentStack(ArrayList<s1_2> stack) {
        fragmentsStack = stack;
    }

    /**
     * The fragment that was on top gets no onPause call and no transition runs here, unlike the
     * host's layout, which pauses the previous fragment and animates the change by default.
     */
    public boolean presentFragment(BaseFragment fragment) {
        fragment.parentLayout = this;
        if (!fragment.onFragmentCreate()) {
            return false;
        }
        fragmentsStack.add(fragment);
        showTop(true);
        return true;
    }

    public void removeFragment(BaseFragment fragment) {
        if (fragmentsStack.remove(fragment)) {
            fragment.onFragmentDestroy();
            showTop(false);
        }
    }

    /** Rebuilds the views of the fragments; the top one is shown again. */
    public void u(boolean last, boolean showLastAfter) {
        for (s1_2 fragment : fragmentsStack) {
            ((BaseFragment) fragment).fragmentView = null;
        }
        showTop(true);
    }

    private void showTop(boolean rebuild) {
        removeAllViews();
        if (fragmentsStack.isEmpty()) {
            return;
        }
        BaseFragment fragment = (BaseFragment) fragmentsStack.get(fragmentsStack.size() - 1);
        if (fragment.fragmentView == null || rebuild) {
            fragment.actionBar = new ActionBar(getContext());
            fragment.fragmentView = fragment.createView(getContext());
        }
        LinearLayout screen = new LinearLayout(getContext());
        screen.setOrientation(LinearLayout.VERTICAL);
        detach(fragment.actionBar);
        detach(fragment.fragmentView);
        screen.addView(fragment.actionBar);
        if (fragment.fragmentView != null) {
            screen.addView(fragment.fragmentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fragment.onResume();
    }

    private static void detach(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
