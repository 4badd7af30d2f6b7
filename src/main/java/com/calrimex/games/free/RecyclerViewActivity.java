/*
 * Shows every row of the "saved" table as a list, newest first, or a placeholder message when the
 * table is empty. onCreate and onRestart follow the same path: open the database through DBHelper,
 * have initializeData read all rows into items, then either fill the adapter and set up swiping,
 * or replace llMain's contents with the placeholder. The cursor field is shared: initializeData
 * leaves it open, and the caller tests it again and closes it. The helper is closed before each
 * reopen on restart and when the activity is destroyed.
 */
package com.calrimex.games.free;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerViewActivity extends AppCompatActivity {
    List<ViewType> items = new ArrayList<>();
    RVAdapter adapter;
    DBHelper dbHelper;
    SQLiteDatabase database;
    Cursor cursor;
    /**
     * ll is the placeholder built once in onCreate and reused by onRestart; llMain is the
     * container whose children it replaces.
     */
    LinearLayout ll, llMain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recyclerview_activity);
        setTitle(getString(R.string.SavedSolutions));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        RecyclerView rv = findViewById(R.id.rv);

        dbHelper = new DBHelper(this);
        database = dbHelper.getWritableDatabase();
        llMain = findViewById(R.id.llMain);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Placeholder shown when there are no saved solutions
        ll = new LinearLayout(this);
        // ARGB value: alpha 0x40, about a quarter opaque, over black.
        ll.setBackgroundColor(0x40000000);
        ll.setLayoutParams(params);
        ll.setPadding(16, 16, 16, 16);

        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setText(getString(R.string.ThereIsNothing));
        ll.addView(textView);


        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);
        // Tells the RecyclerView that adapter changes do not alter its own size.
        rv.setHasFixedSize(true);

        adapter = new RVAdapter(this);


        rv.setAdapter(adapter);
        initializeData();

        // moveToFirst is true only if the query returned at least one row.
        if(cursor.moveToFirst()) {
            initializeAdapter();
            // The swipe setup receives the list, adapter, database, placeholder and container
            // together.
            adapter.swipe(rv, adapter, database, ll, llMain);
        } else {
            // This also removes the RecyclerView, so onRestart may later find it missing.
            llMain.removeAllViews();
            llMain.addView(ll);
        }
        // Closed only after the row check, since items already holds copies of the row values.
        cursor.close();
      }

    @Override
    protected void onRestart() {
        super.onRestart();
        RecyclerView rv = findViewById(R.id.rv);
        // findViewById returns null once the RecyclerView has been taken out of the hierarchy.
        if (rv == null) {
            // The placeholder has taken the list's place in llMain: set the layout up anew.
            llMain.removeAllViews();
            // Inflating the layout again creates new views, which is why llMain is looked up again
            // below.
            setContentView(R.layout.recyclerview_activity);
            rv = findViewById(R.id.rv);
        }

        // The database opened by the last start is closed before a new one opens.
        dbHelper.close();
        dbHelper = new DBHelper(this);
        database = dbHelper.getWritableDatabase();
        llMain = findViewById(R.id.llMain);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);
        rv.setHasFixedSize(true);

        adapter = new RVAdapter(this);


        rv.setAdapter(adapter);
        // Rebuilds items from scratch, so rows changed while the activity was stopped appear.
        initializeData();

        if(cursor.moveToFirst()) {
            initializeAdapter();
            adapter.swipe(rv, adapter, database, ll, llMain);

        } else {
            llMain.removeAllViews();
            llMain.addView(ll);
        }
        cursor.close();
    }

    @Override
    protected void onDestroy() {
        // The database is closed before the superclass finishes tearing the activity down.
        dbHelper.close();
        super.onDestroy();
    }

    private void initializeData(){
        items = new ArrayList<>();
        // Null arguments select all columns and all rows in the order the database returns them.
        cursor = database.query("saved", null, null, null, null, null, null);

        if (cursor.moveToFirst()) {
            // getColumnIndex returns -1 for a column the table lacks.
            int nameIndex = cursor.getColumnIndex("name"),
                    rowIndex = cursor.getColumnIndex("n"),
                    colIndex = cursor.getColumnIndex("m"),
                    dateIndex = cursor.getColumnIndex("date"),
                    idIndex = cursor.getColumnIndex("_id"),
                    bodyIndex = cursor.getColumnIndex("num");

            do{
                // Column n is passed as the row count N and m as the column count M; the activity
                // is the context later used to start activities.
                items.add(
                        new SimplexViewType(
                                cursor.getString(nameIndex),
                                cursor.getString(dateIndex),
                                cursor.getInt(rowIndex),
                                cursor.getInt(colIndex),
                                cursor.getInt(idIndex),
                                cursor.getString(bodyIndex),
                                this));
            } while(cursor.moveToNext());
        }
    }

    private void initializeAdapter(){
        // Newest entries first
        Collections.reverse(items);
        adapter.addAll(items);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
          finish();
       }
        // The superclass still gets the event, including after finish.
        return super.onOptionsItemSelected(item);
    }
}
