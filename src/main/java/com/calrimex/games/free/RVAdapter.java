/*
 * Backs a RecyclerView with a list of ViewType items. The view type and the binding come from each
 * item, and holder creation goes to ViewHolderFactory. Items arrive through addAll, which appends
 * them and rebinds the whole list. swipe attaches an ItemTouchHelper whose handler removes a
 * swiped row from the saved table by its id and from the given adapter's list. Once that list is
 * empty, the handler swaps llMain's contents for the placeholder.
 */
package com.calrimex.games.free;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows ViewType rows; each row gives its own view type and binding.
 */
public class RVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<ViewType> items = new ArrayList<>();

    public RVAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is appended to and never cleared, so a second call with the same rows would show
     * each row twice.
     */
    public void addAll(List<ViewType> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolderFactory.create(context, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        items.get(position).onBindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A row swiped left or right leaves "saved" and the list; when none is left, llMain shows the placeholder.
     * A helper attached by an earlier call (onRestart calls this again with a new adapter) is detached first.
     */
    public void swipe(RecyclerView rv, final RVAdapter adapter, final SQLiteDatabase database,
                      final LinearLayout placeholder, final LinearLayout llMain) {
        // No drag directions are given, only left and right swipes. Together with onMove returning
        // false, this means rows can never be reordered.
        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The id must be read from the item before it is removed from the list. Deleting
                // from the table first keeps the stored row and the shown row paired by the same
                // position.
                int position = viewHolder.getAdapterPosition();
                database.delete("saved", "_id = ?",
                        new String[]{String.valueOf(adapter.items.get(position).getItemViewId())});
                adapter.items.remove(position);
                // notifyItemRemoved lets the list animate just the gone row instead of rebinding
                // every row.
                adapter.notifyItemRemoved(position);
                if (adapter.items.isEmpty()) {
                    // removeAllViews also takes the list view out of llMain, so the placeholder
                    // replaces the list rather than sitting beside it.
                    llMain.removeAllViews();
                    llMain.addView(placeholder);
                }
            }
        };
        // The RecyclerView's tag is where the attached helper is kept between calls: it is read
        // back here and set again at the end.
        if (rv.getTag() instanceof ItemTouchHelper) {
            ((ItemTouchHelper) rv.getTag()).attachToRecyclerView(null);
        }
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rv);
        rv.setTag(itemTouchHelper);
    }
}
