/*
 * Drives the settings page of main_Activity and the screens it leads to. About, re-choose and
 * scores open on top of main, while "into" also closes it. The score and book screens are checked
 * against lessons passed through key_Activity beforehand.
 */
package com.example.da.studymargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

/** The settings page, about, scores and books. */
public class SettingsTest extends AppTest {
    private main_Activity main;
    private View settings;

    @Before
    public void open() {
        choose("大一上");
        main = launch(main_Activity.class, null);
        // Page 2 of the pager is the settings page.
        settings = (View) main.array.get(2);
    }

    @Test
    public void settingsEntriesOpenTheirScreens() {
        assertEquals(about_Activity.class.getName(), opened(R.id.about));
        assertEquals(choise_Activity.class.getName(), opened(R.id.chagain));
        assertEquals(score_Activity.class.getName(), opened(R.id.score));
        // About, re-choose and scores open their screens on top of main without finishing it.
        assertFalse(main.isFinishing());
        assertEquals(choise_Activity.class.getName(), opened(R.id.into));
        // Only the "into" entry finishes main as it opens the chooser.
        assertTrue(main.isFinishing());
    }

    private String opened(int entry) {
        settings.findViewById(entry).performClick();
        // getNextStartedActivity removes the intent it returns, so each call to opened sees the
        // screen started by its own click.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aboutShowsItsTitleAndCloses() {
        settings.findViewById(R.id.about).performClick();
        about_Activity about = follow(main, about_Activity.class);
        assertTrue(shows(about.getWindow().getDecorView(), "关于"));
        about.back.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void scoresExpandWithPassedLessonsAndCollapse() {
        // Passing through key_Activity stores each pass the same way a user's full marks would.
        pass("高等数学", "函数与极限");
        pass("高等数学", "导数与微分");
        pass("高等数学", "积分及其应用");
        pass("电路分析", "正弦稳态电路");
        settings.findViewById(R.id.score).performClick();
        score_Activity score = follow(main, score_Activity.class);
        // One row per term, four in all, with 大一上 first.
        assertEquals(4, score.linear.getChildCount());
        View term = score.linear.getChildAt(0);
        assertEquals("大一上", ((TextView) term.findViewById(R.id.title)).getText().toString());
        LinearLayout subjects = term.findViewById(R.id.layout);
        ImageView arrow = term.findViewById(R.id.img);

        // The first tap expands the term, listing its subjects with passed/total counts and the
        // arrow turned to the button image.
        term.performClick();
        // All three lessons passed, for example 3/3, gives the "已完成" label and the yuan_t marker.
        assertEquals("高等数学 完成度:3/3 已完成", subject(subjects.getChildAt(0)));
        assertEquals(R.drawable.yuan_t, shadowOf(((ImageView) subjects.getChildAt(0).findViewById(R.id.ph)).getDrawable()).getCreatedFromResId());
        // One of two lessons passed shows 1/2 with an empty finished label.
        assertEquals("电路分析 完成度:1/2 ", subject(subjects.getChildAt(1)));
        assertEquals(R.mipmap.button, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        // The second tap collapses the term: its subject rows are removed and the arrow goes back
        // to top.
        term.performClick();
        assertEquals(0, subjects.getChildCount());
        assertEquals(R.mipmap.top, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    private static String subject(View row) {
        return ((TextView) row.findViewById(R.id.kecheng)).getText() + " " + ((TextView) row.findViewById(R.id.tongguo)).getText()
                + " " + ((TextView) row.findViewById(R.id.ok)).getText();
    }

    @Test
    public void aTermsBookTurnsFinishedOnceItsLessonsArePassed() {
        // These six passes leave 大一下's book finished, while 大一上 and 大二上 stay unfinished.
        pass("模拟电子技术", "半导体器件");
        pass("模拟电子技术", "放大电路基础");
        pass("模拟电子技术", "集成运算放大器");
        pass("C语言程序设计", "数据类型与表达式");
        pass("C语言程序设计", "程序控制结构");
        pass("数字电子技术", "组合逻辑电路");
        score_Activity score = launch(score_Activity.class, null);
        score.findViewById(R.id.put).performClick();
        book_Activity books = follow(score, book_Activity.class);
        GridView grid = books.findViewById(R.id.grid);
        // One book per term, four in all.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("大一上 " + R.mipmap.book, book(grid, 0));
        assertEquals("大一下 " + R.mipmap.ok_book, book(grid, 1));
        assertEquals("大二上 " + R.mipmap.book, book(grid, 2));
    }

    /** The book at position, drawn in the next one's cell, which the grid hands back as it scrolls. */
    private static String book(GridView grid, int position) {
        // The view for the next position, wrapping round with %, is built first and then passed
        // back as the recycled cell. With 4 books, position 3 is drawn in position 0's cell.
        View next = grid.getAdapter().getView((position + 1) % grid.getAdapter().getCount(), null, grid);
        TextView book = (TextView) grid.getAdapter().getView(position, next, grid);
        return book.getText() + " " + shadowOf(book.getCompoundDrawables()[1]).getCreatedFromResId();
    }
}
