/*
 * Builds a collapsible card in which a bold, padded title sits above a caller-supplied content
 * layout that starts hidden. Each tap on the card flips that content between gone and visible. It
 * then posts a runnable to the scroll view that scrolls the card's top edge to the top of the
 * view. The content layout becomes a child of the card, and the scroll view must contain the card
 * for the offset call to work.
 */
package com.calrimex.games.free;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * A card with a title; tapping it shows or hides the content, and the scroll view keeps the card in sight.
 */
public class DescriptionCard extends CardView {

    public DescriptionCard(Context context, final LinearLayout content, String title, final ScrollView scrollView) {
        super(context);
        setUseCompatPadding(true);

        LinearLayout llCard = new LinearLayout(context);
        llCard.setOrientation(LinearLayout.VERTICAL);
        addView(llCard);

        TextView tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(20, 20, 20, 20);
        tvTitle.setText(title);
        llCard.addView(tvTitle);

        // The content is hidden before it is added, so a new card shows only its title. Because
        // addView adopts it, the caller's layout must not already have a parent.
        content.setVisibility(View.GONE);
        llCard.addView(content);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.setVisibility(content.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                // Posting moves the measuring and scrolling out of the click handler onto the
                // scroll view's message queue, so they run after the visibility change has been
                // requested.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        Rect rect = new Rect();
                        // The drawing rectangle starts in the card's own coordinates. The offset
                        // call shifts it into the scroll view's content coordinates, so rect.top
                        // becomes the card's distance from the top of the scrolled content.
                        getDrawingRect(rect);
                        scrollView.offsetDescendantRectToMyCoords(DescriptionCard.this, rect);
                        scrollView.smoothScrollTo(0, rect.top);
                    }
                });
            }
        });
    }
}
