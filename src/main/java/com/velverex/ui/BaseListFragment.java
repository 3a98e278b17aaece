/*
 * Gives settings screens a shared frame: an action bar whose back button closes the screen, and a
 * RecyclerListView whose size comes from a row counter. onFragmentCreate runs loadRows, where
 * subclasses call super and then call addRow once per row, keeping the returned positions.
 * createView later builds the list and the subclass's adapter, which reads that count. The rows
 * are redrawn on every resume and whenever a dialog shown by the screen closes.
 */
package com.velverex.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.RecyclerListView;

/**
 * A settings screen: its action bar, titled {@link #getTitle()} with a back button, over a list
 * of rows. Subclasses add their rows in {@link #loadRows()} and bind them in their adapter.
 */
public abstract class BaseListFragment extends BaseFragment {

    protected RecyclerListView listView;
    private BaseListAdapter adapter;
    /**
     * Counts the rows added since the last loadRows; the adapter reports this as its item count.
     */
    private int rowCount;

    protected abstract String getTitle();

    protected abstract String getSettingsKey();

    protected abstract BaseListAdapter createAdapter(Context context);

    protected void onItemClick(View view, int position, float x, float y) {
    }

    /** Starts the row count again; subclasses then add their rows. */
    protected void loadRows() {
        rowCount = 0;
    }

    /** Adds a row and returns its position. */
    protected int addRow(String key) {
        // Positions are handed out in call order. After loadRows, three calls return 0, 1 and 2
        // and leave the count at 3.
        return rowCount++;
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Rows are counted before createView, so the adapter already has its count when the list
        // first asks for it.
        loadRows();
        return true;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(getTitle());
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only id -1, which belongs to the back button, closes the screen; other menu ids
                // are ignored.
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        listView = new RecyclerListView(context);
        listView.setBackgroundColor(0xfff0f0f0);
        adapter = createAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this::onItemClick);
        fragmentView = listView;
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until createView has run, so a resume before that skips the refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** A closed dialog may have changed a setting: the rows show it again. */
    @Override
    protected void onDialogDismiss(Dialog dialog) {
        // This goes through onResume, so the base class's resume runs as well as the redraw.
        onResume();
    }

    /** Makes the cell of each view type that the subclasses bind. */
    public abstract class BaseListAdapter extends RecyclerListView.SelectionAdapter {
        protected final Context context;

        public BaseListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int type = holder.getItemViewType();
            // Only types 2, 3 and 6 can be tapped. Spacers (1), headers (4) and any other type
            // cannot.
            return type == 2 || type == 3 || type == 6;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Type 1 is a 12dp spacer, 3 is a check cell, 4 is a header and 6 is a two-line
            // settings cell. Type 2 and any other type get a plain settings cell.
            switch (viewType) {
                case 1:
                    view = new View(context);
                    height = AndroidUtilities.dp(12);
                    break;
                case 3:
                    view = new TextCheckCell(context);
                    break;
                case 4:
                    view = new HeaderCell(context);
                    break;
                case 6:
                    view = new TextDetailSettingsCell(context);
                    break;
                default:
                    view = new TextSettingsCell(context);
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return new RecyclerListView.Holder(view);
        }
    }
}
