// Stand-in for the host's BaseFragment: a screen with an action bar, presented by an ActionBarLayout.
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import org.telegram.messenger.UserConfig;

public abstract class BaseFragment extends s1_2 {
    protected View fragmentView;
    protected ActionBar actionBar;
    protected h3_2 parentLayout;
    protected int currentAccount = UserConfig.selectedAccount;

    public boolean onFragmentCreate() {
        return true;
    }

    public void onFragmentDestroy() {
    }

    public void onResume() {
    }

    public View createView(Context context) {
        return null;
    }

    public View getFragmentView() {
        return fragmentView;
    }

    public h3_2 getParentLayout() {
        return parentLayout;
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    public Activity getParentActivity() {
        return parentLayout == null ? null : parentLayout.parentActivity;
    }

    public boolean presentFragment(BaseFragment fragment) {
        return parentLayout != null && parentLayout.presentFragment(fragment);
    }

    public void finishFragment() {
        if (parentLayout != null) {
            parentLayout.removeFragment(this);
        }
    }

    /**
     * This stub shows every dialog it is given, unlike the host's fragment, which keeps one
     * visible dialog, dismisses the earlier one, and shows nothing without a parent activity.
     */
    public Dialog showDialog(Dialog dialog) {
        dialog.setOnDismissListener(d -> onDialogDismiss(dialog));
        dialog.show();
        return dialog;
    }

    protected void onDialogDismiss(Dialog dialog) {
    }
}
