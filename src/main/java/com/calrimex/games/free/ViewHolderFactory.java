/*
 * Inflates the simplex_row layout and wraps it in a SimplexViewHolder. The holder looks up the
 * row's name, size, date, card and edit-button views once, so binding reads fields instead of
 * searching the view tree on every bind.
 */
package com.calrimex.games.free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes the holder of each list view type from its row layout.
 */
public class ViewHolderFactory {

    /**
     * Inflating against the parent with attachToRoot false gives the row its layout parameters and
     * leaves the adding to RecyclerView.
     */
    public static RecyclerView.ViewHolder create(Context context, ViewGroup parent, int viewType) {
        // ViewType.SIMPLEX_METHOD is the only view type.
        return new SimplexViewHolder(LayoutInflater.from(context).inflate(R.layout.simplex_row, parent, false));
    }

    public static class SimplexViewHolder extends RecyclerView.ViewHolder {
        TextView name, row, columns, date;
        CardView cv;
        Button edit;

        /**
         * Each field is found by id under the row view, and an id the layout lacks leaves its
         * field null.
         */
        SimplexViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            row = itemView.findViewById(R.id.row);
            columns = itemView.findViewById(R.id.columns);
            date = itemView.findViewById(R.id.date);
            cv = itemView.findViewById(R.id.cv);
            edit = itemView.findViewById(R.id.edit);
        }
    }
}
