/*
 * Represents one saved solution as a list item. It binds the stored name, sizes and date to a
 * SimplexViewHolder. Its click listeners rebuild an N×M grid of numbers from the JSON body. They
 * then start Result or EditSimplex with that grid.
 */
package com.calrimex.games.free;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

public class SimplexViewType implements ViewType {
    /**
     * N is the row count, M the column count, id the row's _id.
     */
    private int M, N, id;
    private String name, date, body;
    /**
     * Used to start the Result and EditSimplex activities.
     */
    private Context context;

    public SimplexViewType(String name, String date, int N, int M, int id, String body, Context context) {
        this.name = name;
        this.date = date;
        this.N = N;
        this.M = M;
        this.id = id;
        this.body = body;
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        // The holder given to onBindViewHolder must be a SimplexViewHolder, as the cast there
        // requires.
        return SIMPLEX_METHOD;
    }

    @Override
    public int getItemViewId() {
        return id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderFactory.SimplexViewHolder svh = (ViewHolderFactory.SimplexViewHolder) holder;
        svh.name.setText(name);
        svh.row.setText("" + N);
        svh.columns.setText(String.valueOf(M));
        svh.date.setText(date);
        // A tap on the card opens the result; the edit button opens the editor.
        svh.cv.setOnClickListener(openResult());
        svh.edit.setOnClickListener(editResult());
    }

    public View.OnClickListener openResult() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = null;
                try {
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Stored values are keyed "num1" + running index starting at 1
                double[][] num1 = new double[N][M];
                try {
                    int k = 0;
                    for (int i = 0; i < N; i++) {
                        for (int j = 0; j < M; j++) {
                            k++;
                            num1[i][j] = json.getDouble("num1" + k);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Intent i = new Intent(context, Result.class);
                i.putExtra("n", N);
                i.putExtra("m", M);

                for (int j = 0; j < N; j++) {
                    for (int j1 = 0; j1 < M; j1++){
                        // Extras are keyed by row then column without a separator, e.g. row 1,
                        // column 2 gives "num112".
                        i.putExtra("num1" + j + j1, num1[j][j1]);
                    }
                }
                context.startActivity(i);
            }
        };
    }

    /**
     * Rebuilds the grid the same way as openResult and also passes the solution name as "title".
     */
    public View.OnClickListener editResult() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = null;
                try {
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                double[][] num = new double[N][M];
                try {
                    int k = 0;
                    for (int i = 0; i < N; i++) {
                        for (int j = 0; j < M; j++) {
                            k++;
                            num[i][j] = json.getDouble("num1" + k);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Intent i = new Intent(context, EditSimplex.class);
                i.putExtra("n", N);
                i.putExtra("m", M);
                i.putExtra("title", name);
                for (int j = 0; j < N; j++) {
                    for (int j1 = 0; j1 < M; j1++){
                        i.putExtra("num1" + j + j1, num[j][j1]);
                    }
                }
                context.startActivity(i);
            }
        };
    }
}
