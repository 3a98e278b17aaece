// Stand-in for the host's side menu item animator: RecyclerView's default animator.
package org.telegram.ui.Components;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class SideMenultItemAnimator extends DefaultItemAnimator {
    private final RecyclerListView parentRecyclerView;

    public SideMenultItemAnimator(RecyclerListView list) {
        parentRecyclerView = list;
    }

    public void setShouldClipChildren(boolean clip) {
        parentRecyclerView.setClipChildren(clip);
    }
}
