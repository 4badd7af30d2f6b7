/*
 * Contract for list items: view-type code, database id, holder binding.
 */
package com.calrimex.games.free;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewType {

    int SIMPLEX_METHOD = 0;

    int getItemViewType();
    int getItemViewId();
    void onBindViewHolder(RecyclerView.ViewHolder holder);

}
