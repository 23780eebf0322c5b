/*
 * Follows a lesson from choosing a subject, through the video and its one-time notice, to the
 * question bank and key_Activity's marking. The subject is passed through study_Event.shared, and
 * the lesson through the subject and course extras. A pass recorded by marking appears the next
 * time the bank opens.
 */
package com.example.da.studymargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import apputil.sqliteutil;

import event.study_Event;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Subjects, lessons, the lesson video, the question bank and its marking. */
public class StudyFlowTest extends AppTest {

    @Test
    public void studyPageListsTheTermsSubjectsAndStoresTheTappedOne() {
        // The term 大二下 has two subjects, and the first of them is 通信原理.
        choose("大二下");
        main_Activity main = launch(main_Activity.class, null);
        ListView subjects = ((View) main.array.get(0)).findViewById(R.id.listview);
        assertEquals(2, subjects.getCount());
        tap(subjects, 0);

        // Tapping a subject stores its name under "course" in study_Event.shared, which
        // course_Activity reads.
        assertEquals("通信原理", study_Event.shared.getString("course", null));
        follow(main, course_Activity.class);
    }

    @Test
    public void lessonsOfTheSubjectOpenTheirVideo() {
        choose("大二下");
        // The shared preferences are set directly, because no main_Activity has run to set them.
        study_Event.shared = app().getSharedPreferences("data", 0);
        study_Event.shared.edit().putString("course", "通信原理").commit();
        course_Activity course = launch(course_Activity.class, null);
        assertEquals("通信原理", course.course.getText().toString());
        assertEquals(List.of("模拟调制系统", "数字基带传输", "信道编码"), course.array);

        // Position 2 is the third lesson, 信道编码, and both names travel to the video as extras.
        tap(course.gridView, 2);
        Intent video = started(course, video_Activity.class);
        assertEquals("通信原理", video.getStringExtra("subject"));
        assertEquals("信道编码", video.getStringExtra("course"));
    }

    @Test
    public void videoShowsItsNoticeOnceAndLeadsToTheQuestionBank() {
        Intent intent = lesson(video_Activity.class, "通信原理", "信道编码");
        video_Activity video = launch(video_Activity.class, intent);
        // The first launch of any lesson video shows the notice.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        press(notice, DialogInterface.BUTTON_POSITIVE);
        assertEquals("信道编码", video.videotext.getText().toString());

        // The video is copied to aaa.3gp under the app's directory in external storage and played
        // from that file.
        File copy = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.da.studymargin/database/aaa.3gp");
        assertTrue(copy.length() > 0);
        assertEquals(copy.getPath(), shadowOf(video.view).getVideoPath());
        video.probleam.performClick();
        // Before playback ends, the bank button starts nothing.
        assertNull(shadowOf(video).getNextStartedActivity());

        // Calling the completion listener stands in for reaching the end of the video, which
        // switches the button to "题库" and lets it open the bank.
        shadowOf(video.view).getOnCompletionListener().onCompletion(null);
        assertEquals("题库", video.probleam.getText().toString());
        video.probleam.performClick();
        Intent bank = started(video, probleam_Activity.class);
        assertEquals("通信原理", bank.getStringExtra("subject"));
        assertEquals("信道编码", bank.getStringExtra("course"));

        launch(video_Activity.class, intent);
        // A second launch shows no new dialog, because the first one recorded that the notice was
        // seen.
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void questionBankRefusesAnEmptySubmission() {
        probleam_Activity bank = launch(probleam_Activity.class, lesson(probleam_Activity.class, "通信原理", "信道编码"));
        // The pass banner stays hidden while the lesson has not been passed.
        assertEquals(View.GONE, bank.textok.getVisibility());
        assertEquals(5, bank.list.getChildCount());
        View first = bank.list.getChildAt(0);
        assertEquals("1", ((TextView) first.findViewById(R.id.xuhao)).getText().toString());
        assertEquals("第五代移动通信系统简称为?", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("D. Wi-Fi", ((RadioButton) first.findViewById(R.id.d)).getText().toString());

        // Submitting with no answer selected only shows a toast and opens nothing.
        bank.put.performClick();
        assertEquals("抱歉，请简单作答后提交！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bank).getNextStartedActivity());

        ((RadioButton) first.findViewById(R.id.c)).performClick();
        bank.put.performClick();
        Intent key = started(bank, key_Activity.class);
        assertEquals("信道编码", key.getStringExtra("course"));
        HashMap<String, String> answers = new HashMap<>();
        answers.put("0", "C");
        // Answers are keyed by the question's zero-based index as text, so choosing C for question
        // 1 gives {"0"="C"}.
        assertEquals(answers, key.getSerializableExtra("key"));
    }

    @Test
    public void questionBankKeepsEachQuestionOfAColumn() {
        SQLiteDatabase data = new sqliteutil(app(), null, 1).sqlite();
        for (String value : new String[]{"GSM的空中接口称为?", "A. Um接口", "B. A接口", "C. Abis接口", "D. X2接口"}) {
            // Inserting the question and its four options as five values of column "1" adds one
            // more question to the bank.
            data.execSQL("insert into pro(\"1\") values(?)", new Object[]{value});
        }
        data.close();
        probleam_Activity bank = launch(probleam_Activity.class, lesson(probleam_Activity.class, "通信原理", "信道编码"));
        // The added question becomes the second of six, after the original first one.
        assertEquals(6, bank.list.getChildCount());
        assertEquals("第五代移动通信系统简称为?", ((TextView) bank.list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        View second = bank.list.getChildAt(1);
        assertEquals("GSM的空中接口称为?", ((TextView) second.findViewById(R.id.title)).getText().toString());
        assertEquals("A. Um接口", ((RadioButton) second.findViewById(R.id.a)).getText().toString());
    }

    @Test
    public void markingPassesAtSixtyAndStoresThePass() {
        // Against the key C, B, A, C, D, this gives 1 wrong, 3 right and 1 empty: 3 of 5 is 60,
        // which passes.
        key_Activity key = mark("通信原理", "信道编码", "A", "B", "A", "C", null);
        assertEquals("共5题;其中错1题,空1题,正确3题,成绩为:60分\n恭喜您!您已通过本环节考试!", key.getscore.getText().toString());
        assertEquals(List.of("1 错误  答案为:C", "2 正确", "3 正确", "4 正确", "5 空"), rows(key.listview));

        probleam_Activity again = launch(probleam_Activity.class, lesson(probleam_Activity.class, "通信原理", "信道编码"));
        assertEquals(View.VISIBLE, again.textok.getVisibility());
        // The lesson is the third of 通信原理, so the banner reads 第3课时.
        assertTrue(again.textok.getText().toString().startsWith("恭喜您！通信原理 第3课时通过"));
    }

    @Test
    public void markingFailsBelowSixtyAndStoresNothing() {
        // Here 2 are right, 1 is wrong (A against D) and 2 are empty: 2 of 5 is 40, below the pass
        // mark, so no pass is stored.
        key_Activity key = mark("通信原理", "信道编码", "C", "B", null, null, "A");
        assertEquals("共5题;其中错1题,空2题,正确2题,成绩为:40分\n不予通过考试!", key.getscore.getText().toString());

        probleam_Activity again = launch(probleam_Activity.class, lesson(probleam_Activity.class, "通信原理", "信道编码"));
        assertEquals(View.GONE, again.textok.getVisibility());
    }

    /** Each row as its number and its verdict. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built without a recycled view, which is enough to read its number and
            // verdict.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.xuhao)).getText() + " " + ((TextView) row.findViewById(R.id.text)).getText());
        }
        return rows;
    }
}
