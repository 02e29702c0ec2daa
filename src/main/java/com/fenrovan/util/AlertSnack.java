/*
 * Shows an indefinite red snackbar whose text is the title and body separated by a blank line,
 * sized so every line shows without ellipsis. Touching it dismisses it and, if a non-empty link is
 * given, opens that link with a view intent; only the first touch acts.
 */
package com.fenrovan.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ca.calgary.calgary311.R;

import com.google.android.material.snackbar.Snackbar;

/**
 * Alert snackbar with red background, multi-line text and hyperlink support
 */
public class AlertSnack {

    public static void display(Context context, View rootView, String title, String body, String link) {
        String message = title + "\n\n" + body;
        // Counts lines across any line-ending style, e.g. title "A" and body "B\nC" give
        // "A\n\nB\nC", which splits into 4 parts, used as the minimum line count.
        int lines = message.split("\r\n|\r|\n").length;
        final Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE);
        // The empty listener still makes a dismiss button appear, and tapping a snackbar action
        // closes the snackbar.
        snackbar.setAction("DISMISS", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.alert_white));
        View snackbarView = snackbar.getView();
        TextView snackbarTextView = snackbarView.findViewById(R.id.snackbar_text);
        snackbarTextView.setSingleLine(false);
        snackbarTextView.setMinLines(lines);
        snackbarTextView.setEllipsize(null);

        snackbarView.setOnTouchListener(new View.OnTouchListener() {
            private boolean wasTouched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // One gesture delivers several events (down, move, up), so this flag keeps the
                // link from opening more than once.
                if (!wasTouched) {
                    snackbar.dismiss();

                    if (link != null && !link.isEmpty()) {
                        try {
                            Uri uri = Uri.parse(link);
                            Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(viewIntent);
                        } catch (Exception e) {
                            ; // ignore silently
                        }
                    }

                    wasTouched = true;
                }
                // Returning true consumes every touch event.
                return true;
            }
        });

        snackbarView.setBackgroundColor(ContextCompat.getColor(context , R.color.alert_red));
        snackbar.show();
    }

}
