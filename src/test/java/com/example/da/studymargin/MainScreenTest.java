/*
 * Drives main_Activity under Robolectric, with the term "大一上" already chosen. The tests check tab
 * and swipe switching, the news list and banner on the home page, the messages screen, and the
 * first back press.
 */
package com.example.da.studymargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import apputil.sqliteutil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tabs, the home page's news, the news screen and messages. */
public class MainScreenTest extends AppTest {
    private main_Activity main;
    private View home;

    @Before
    public void open() {
        // The term must be stored before launch, because the study page is titled with it.
        choose("大一上");
        main = launch(main_Activity.class, null);
        // array holds the pager's pages in order: 0 study, 1 home, 2 settings.
        home = (View) main.array.get(1);
    }

    @Test
    public void tabsAndSwipesSwitchPageTitleAndStyle() {
        assertPage(1, "动态");
        main.project.performClick();
        // The study page's title is the chosen term, not a fixed label.
        assertPage(0, "大一上");
        main.set.performClick();
        assertPage(2, "设置");
        // Setting the pager's page directly stands in for a swipe, and the title and tabs have to
        // follow it.
        main.viewpager.setCurrentItem(1);
        assertPage(1, "动态");
    }

    /** The page on show, its title, and its tab alone red with its selected icon. */
    private void assertPage(int page, String title) {
        assertEquals(page, main.viewpager.getCurrentItem());
        assertEquals(title, main.title.getText().toString());
        TextView[] tabs = {main.project, main.home, main.set};
        int[] selected = {R.mipmap.subject, R.mipmap.home, R.mipmap.set};
        int[] unselected = {R.mipmap.hsubject, R.mipmap.hhome, R.mipmap.hset};
        for (int i = 0; i < tabs.length; i++) {
            int color = i == page ? R.color.red : R.color.black;
            assertEquals(main.getResources().getColor(color), tabs[i].getCurrentTextColor());
            int icon = i == page ? selected[i] : unselected[i];
            // Index 1 of the compound drawables is the top one, the icon drawn above each tab
            // label.
            assertEquals(icon, shadowOf(tabs[i].getCompoundDrawables()[1]).getCreatedFromResId());
        }
    }

    @Test
    public void newsRowOpensItsNews() {
        ListView list = home.findViewById(R.id.list);
        // The seed script supplies three news rows.
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(1, null, list);
        // The list hands a row that scrolled away back for another position.
        View row = list.getAdapter().getView(2, first, list);
        assertEquals("5G技术专题讲座通知", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("2026-09-18", ((TextView) row.findViewById(R.id.time)).getText().toString());
        assertEquals(R.mipmap.th_p, shadowOf(((ImageView) row.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());

        // The row must open news_Activity with its own title and time, which the news screen then
        // uses to load the body.
        tap(list, 2);
        news_Activity news = follow(main, news_Activity.class);
        assertEquals("5G技术专题讲座通知", news.title.getText().toString());
        assertEquals("2026-09-18", news.time.getText().toString());
        assertTrue(news.content.getText().toString().startsWith("本周五下午在学术报告厅举办"));
        news.back.performClick();
        assertTrue(news.isFinishing());
    }

    @Test
    public void newsPastTheFifthRowShowsToo() {
        // Adds rows 4 to 6 straight into news_title, for example "通知6" dated "2026-10-06".
        SQLiteDatabase data = new sqliteutil(app(), null, 1).sqlite();
        for (int i = 4; i <= 6; i++) {
            data.execSQL("insert into news_title values(?, ?, ?)", new Object[]{"通知" + i, "2026-10-0" + i, "内容"});
        }
        data.close();
        // A new main_Activity is launched because the list is filled when the screen is created,
        // so the one from open() would not see the new rows.
        ListView list = ((View) launch(main_Activity.class, null).array.get(1)).findViewById(R.id.list);
        assertEquals(6, list.getAdapter().getCount());
        View row = list.getAdapter().getView(5, null, list);
        assertEquals("通知6", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The sixth row (position 5) gets the o_p image.
        assertEquals(R.mipmap.o_p, shadowOf(((ImageView) row.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bannerPagesShowAndOpenTheSecondNews() {
        LinearLayout banner = home.findViewById(R.id.homeimg);
        // The banner holds three page views, and the one at index 2 opens the news titled
        // "通信原理题库更新".
        assertEquals(3, banner.getChildCount());
        banner.getChildAt(2).performClick();
        Intent news = started(main, news_Activity.class);
        assertEquals("通信原理题库更新", news.getStringExtra("n_title"));
        assertEquals("2026-09-10", news.getStringExtra("n_time"));
    }

    @Test
    public void newsIconOpensMessages() {
        main.news.performClick();
        mes_Activity mes = follow(main, mes_Activity.class);
        assertTrue(shows(mes.getWindow().getDecorView(), "消息"));
        assertTrue(shows(mes.getWindow().getDecorView(), "暂无消息"));
        mes.back.performClick();
        assertTrue(mes.isFinishing());
    }

    /** A second press within two seconds calls System.exit, so only the first is tried. */
    @Test
    public void firstBackPressOnlyWarns() {
        // The key event is handed straight to onKeyDown, because the system back key does not
        // reach it under the test runner.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The first press only shows the toast and leaves the activity running.
        assertFalse(main.isFinishing());
    }
}
