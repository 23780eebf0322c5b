/*
 * Starts whatever activity the manifest marks as the launcher and records the countdown shown in
 * its stime view, then the screen it opens when it finishes. On first use that is the welcome
 * page; once a term has been chosen it is the splash ad.
 */
package com.example.da.studymargin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The splash screen, started as the launcher starts the app. */
public class StartTest extends AppTest {

    @Test
    public void firstUseCountsDownToTheWelcomePage() throws Exception {
        // With nothing chosen, the state is "0" and the splash leads to frist_Activity.
        assertEquals(List.of("3", "2", "1", frist_Activity.class.getName()), splash());
    }

    @Test
    public void laterUseOpensTheSplashAd() throws Exception {
        // Choosing a term sets the state to "10", which sends the splash to openad_Activity
        // instead.
        choose("大一下");
        assertEquals(List.of("3", "2", "1", openad_Activity.class.getName()), splash());
    }

    /** What the splash shows, then the screen that it opens. */
    private List<String> splash() throws Exception {
        // The launch intent is read from the manifest, so the test follows whichever activity is
        // really registered as the launcher.
        Intent intent = app().getPackageManager()
                .getLaunchIntentForPackage("com.example.da.studymargin");
        ActivityController<? extends Activity> launcher = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
        Activity start = launcher.get();
        TextView stime = start.findViewById(R.id.stime);
        // Watched from onCreate on: the countdown runs in real time, whatever the test's pace.
        List<String> seen = new ArrayList<>();
        // Text already set during onCreate is recorded now, because the watcher cannot see it
        // afterwards.
        if (stime.length() > 0) {
            seen.add(stime.getText().toString());
        }
        stime.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            public void afterTextChanged(Editable text) {
                seen.add(text.toString());
            }
        });
        launcher.start().postCreate(null).resume().visible();
        // Waits up to 200 × 50 ms, or 10 seconds, idling the main looper each time so that posted
        // countdown ticks run, and stops once the splash is finishing.
        for (int wait = 0; wait < 200 && !start.isFinishing(); wait++) {
            Thread.sleep(50);
            idle();
        }
        // The last started intent names the screen the splash handed over to.
        seen.add(shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        return seen;
    }
}
