/*
 * Robolectric tests that show an AlertSnack in a bare activity and check its text, colours,
 * dismiss button and touch handling; the display helper drains the main looper before returning
 * the added view.
 */
package com.fenrovan.util;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import ca.calgary.calgary311.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AlertSnackTest {
    /**
     * JUnit makes a new test object for each test, so each test gets its own activity with an
     * empty content view.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    View display(String link) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        AlertSnack.display(activity, content, "Title", "Body", link);
        idle();
        // The content view starts empty, so the alert is its first child.
        return content.getChildAt(0);
    }

    void idle() {
        // Advancing the main looper's clock runs the callbacks posted within the next nine
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
    }

    void touch(String link) {
        View snackbar = display(link);
        for (int action : new int[] {ACTION_DOWN, ACTION_MOVE, ACTION_UP}) {
            snackbar.dispatchTouchEvent(obtain(0, 0, action, 0, 0, 0));
        }
        idle();
        assertNull(snackbar.getParent());
    }

    @Test
    public void showsAlert() {
        View snackbar = display(null);
        TextView text = snackbar.findViewById(R.id.snackbar_text), action = snackbar.findViewById(R.id.snackbar_action);
        assertEquals("Title\n\nBody", text.getText());
        assertEquals(3, text.getMinLines());
        assertEquals(Color.RED, ((ColorDrawable) snackbar.getBackground()).getColor());
        assertEquals("DISMISS", action.getText());
        assertEquals(Color.WHITE, action.getCurrentTextColor());
    }

    @Test
    public void dismissActionHidesAlert() {
        View snackbar = display(null);
        snackbar.findViewById(R.id.snackbar_action).performClick();
        idle();
        assertNull(snackbar.getParent());
    }

    @Test
    public void touchOpensLinkOnceOrOnlyDismisses() {
        touch("http://a/");
        // toUri gives the bare link only for an ACTION_VIEW intent.
        assertEquals("http://a/", shadowOf(activity).getNextStartedActivity().toUri(0));
        touch(null);
        touch("");
        // getNextStartedActivity removes each intent it returns, so null here proves the link
        // touch started only one activity and the null and empty links started none.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
