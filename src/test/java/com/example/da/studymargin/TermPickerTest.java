/*
 * Robolectric tests that walk the first-use flow from the welcome page to the term picker and then
 * to the main screen. They also cover the later-visit form of the picker, reached from the main
 * screen, and the splash screen's timed hand-off. Each test clears the static set_Event.shared
 * field first, and some read the stored term back through sqliteutil.
 */
package com.example.da.studymargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import apputil.sqliteutil;

import event.set_Event;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The welcome page, the term picker in both forms, and the splash ad. */
public class TermPickerTest extends AppTest {

    @Before
    public void firstUse() {
        // The field is static, so without this reset a value left by an earlier test would carry
        // into the next one.
        set_Event.shared = null;
    }

    @Test
    public void welcomePageOpensTheFirstUsePicker() {
        frist_Activity frist = launch(frist_Activity.class, null);
        frist.into.performClick();
        assertTrue(frist.isFinishing());

        choise_Activity choise = follow(frist, choise_Activity.class);
        assertEquals("初次使用，请设置您当前所在年级:", choise.settext.getText().toString());
        // On first use the back image has no drawable, unlike the later-visit form checked further
        // down.
        assertNull(((ImageView) choise.findViewById(R.id.back)).getDrawable());
    }

    @Test
    public void confirmingATermOpensItsStudyPage() {
        choise_Activity choise = launch(choise_Activity.class, null);
        // Index 1 is the second term of the first group, so the dialog asks about 大一下.
        AlertDialog dialog = pick(choise, 1);
        assertEquals("是否进入大一下学习", shadowOf(dialog).getTitle().toString());
        // In this picker the negative button confirms the term, while the positive button only
        // cancels, as the next test shows.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(choise.isFinishing());

        main_Activity main = follow(choise, main_Activity.class);
        main.project.performClick();
        assertEquals("大一下", main.title.getText().toString());
        View study = (View) main.array.get(0);
        assertTrue(shows(study, "模拟电子技术"));
        assertTrue(shows(study, "C语言程序设计"));
    }

    @Test
    public void cancelOnlyClosesTheDialog() {
        choise_Activity choise = launch(choise_Activity.class, null);
        AlertDialog dialog = pick(choise, 1);
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        assertFalse(dialog.isShowing());
        assertFalse(choise.isFinishing());
        assertNull(shadowOf(choise).getNextStartedActivity());
        // Cancelling leaves the stored state at "0", so no term was saved.
        assertEquals("0", new sqliteutil(app(), null, 1).state());
    }

    @Test
    public void laterVisitShowsBackAndReplacesTheMainScreen() {
        choose("大一上");
        main_Activity main = launch(main_Activity.class, null);
        ((View) main.array.get(2)).findViewById(R.id.chagain).performClick();

        choise_Activity choise = follow(main, choise_Activity.class);
        assertEquals("请重新设置您当前所在年级:", choise.settext.getText().toString());
        assertNotNull(choise.back.getDrawable());
        // Index 3 picks 大二下, which is the value read back after the main screen opens.
        press(pick(choise, 3), DialogInterface.BUTTON_NEGATIVE);
        // Confirming finishes the main screen that opened the picker, so the new main screen
        // replaces it.
        assertTrue(main.isFinishing());
        follow(choise, main_Activity.class).project.performClick();
        assertEquals("大二下", new sqliteutil(app(), null, 1).now());

        choise_Activity again = launch(choise_Activity.class, null);
        again.back.performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void splashAdOpensTheMainScreenAfterThreeSeconds() {
        choose("大一上");
        openad_Activity ad = launch(openad_Activity.class, null);
        // At 2900 ms nothing has started yet, and the next 100 ms reach the three-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(ad).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ad.isFinishing());
        follow(ad, main_Activity.class);
    }

    /** Taps a term of 移动通信专业; the group's own row comes first. */
    private static AlertDialog pick(choise_Activity choise, int term) {
        choise.exlistview.expandGroup(0);
        // Once the group is expanded, its header takes row 0, so term n sits at row n + 1.
        tap(choise.exlistview, term + 1);
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
