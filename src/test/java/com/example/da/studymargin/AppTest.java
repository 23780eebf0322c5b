package com.example.da.studymargin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import apputil.sqliteutil;

import java.util.HashMap;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the screen tests share: a fresh install, a chosen term, and moving from screen to screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What confirming a term in choise_Activity stores. */
    protected static void choose(String term) {
        new sqliteutil(app(), term, 1).insert_state();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent that from started last, which must open the given screen. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Launches the screen that from started last, which must be of the given type. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        return launch(type, started(from, type));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A dialog hands a button's click on through the main looper. */
    protected static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /** A tap on the row at position, as the list hands it on. */
    protected static void tap(AdapterView<?> list, int position) {
        idle();
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    protected static Intent lesson(Class<?> screen, String subject, String course) {
        return new Intent(app(), screen).putExtra("subject", subject).putExtra("course", course);
    }

    /** Hands the answers (null for none) to key_Activity, as probleam_Activity does. */
    protected static key_Activity mark(String subject, String course, String... answers) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < answers.length; i++) {
            if (answers[i] != null) {
                map.put("" + i, answers[i]);
            }
        }
        return launch(key_Activity.class, lesson(key_Activity.class, subject, course).putExtra("key", map));
    }

    /** Marks a lesson passed the way a user does: every answer right. */
    protected static void pass(String subject, String course) {
        mark(subject, course, "C", "B", "A", "C", "D");
    }

    /** Whether a TextView under view shows exactly this text. */
    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
