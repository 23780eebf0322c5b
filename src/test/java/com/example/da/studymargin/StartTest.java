package com.example.da.studymargin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1: the splash screen, started as the launcher starts the app. */
public class StartTest extends AppTest {

    @Test
    public void firstUseCountsDownToTheWelcomePage() throws Exception {
        assertEquals(List.of("3", "2", "1", frist_Activity.class.getName()), splash());
    }

    @Test
    public void laterUseOpensTheSplashAd() throws Exception {
        choose("大一下");
        assertEquals(openad_Activity.class.getName(), splash().get(3));
    }

    /** What the splash shows, then the screen that it opens. */
    private List<String> splash() throws Exception {
        Intent intent = app().getPackageManager()
                .getLaunchIntentForPackage("com.example.da.studymargin");
        Activity start = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        TextView stime = (TextView) start.findViewById(R.id.stime);
        List<String> seen = new ArrayList<>();
        for (int wait = 0; wait < 100 && !start.isFinishing(); wait++) {
            Thread.sleep(100);
            idle();
            String text = stime.getText().toString();
            if (!text.isEmpty() && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(text))) {
                seen.add(text);
            }
        }
        seen.add(shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        return seen;
    }
}
