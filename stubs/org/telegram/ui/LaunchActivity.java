// Stand-in for the host's launcher, its shortest form: an ActionBarLayout that presents the screen
// named by the launch intent's "screen" extra.
package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;

import com.velverex.ui.AnsweringMachineFragment;
import com.velverex.ui.GhostModeFragment;
import com.velverex.ui.HiddenModeFragment;
import com.velverex.ui.NiceWriterFragment;
import com.velverex.ui.ViewSettingsFragment;
import com.velverex.ui.VoiceChangerFragment;

import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;

public class LaunchActivity extends Activity {
    public ActionBarLayout actionBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBarLayout = new ActionBarLayout(this);
        setContentView(actionBarLayout);
        String screen = getIntent().getStringExtra("screen");
        BaseFragment fragment = screen == null ? null : createScreen(screen);
        if (fragment != null) {
            actionBarLayout.presentFragment(fragment);
        }
    }

    private BaseFragment createScreen(String screen) {
        switch (screen) {
            case "GhostMode":
                return new GhostModeFragment();
            case "AnsweringMachine":
                return new AnsweringMachineFragment();
            case "HiddenMode":
                return new HiddenModeFragment();
            case "NiceWriter":
                return new NiceWriterFragment();
            case "ViewSettings":
                return new ViewSettingsFragment();
            case "VoiceChanger":
                return new VoiceChangerFragment();
            default:
                return null;
        }
    }

    public BaseFragment getLastFragment() {
        return actionBarLayout.fragmentsStack.isEmpty() ? null
                : (BaseFragment) actionBarLayout.fragmentsStack.get(actionBarLayout.fragmentsStack.size() - 1);
    }
}
