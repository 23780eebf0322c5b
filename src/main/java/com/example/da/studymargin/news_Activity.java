/*
 * Shows one news item: the title and time come from the n_title and n_time extras, and the body is
 * looked up by title in the news_title table of the app database (version 1). The database is
 * opened, read and closed within onCreate.
 */
package com.example.da.studymargin;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apputil.sqliteutil;
import apputil.titleBarUtil;

/*
* 新闻内容，由n_title和n_time指定
* */
public class news_Activity extends Activity {
    public TextView title, time, content;
    public ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        titleBarUtil bar = new titleBarUtil(this);
        bar.setTranslucentStatus(true);
        bar.systemTint();

        Intent intent = getIntent();
        title = findViewById(R.id.title);
        time = findViewById(R.id.time);
        content = findViewById(R.id.content);
        title.setText(intent.getStringExtra("n_title"));
        time.setText(intent.getStringExtra("n_time"));

        //按标题查询新闻内容
        SQLiteDatabase sqlite = new sqliteutil(this, null, 1).sqlite();
        // If n_title is missing, String.valueOf turns the null into the text "null", which
        // normally matches no title. Only exact title matches count, and the time is not part of
        // the query.
        Cursor cursor = sqlite.rawQuery("select content from news_title where title=?", new String[]{String.valueOf(intent.getStringExtra("n_title"))});
        // When no row matches, content keeps whatever text the layout gave it. When several rows
        // share a title, the first one the cursor returns is shown.
        if (cursor.moveToFirst()) {
            content.setText(cursor.getString(0));
        }
        cursor.close();
        // sqlite() leaves closing to its caller, so the cursor and the database are both closed
        // here.
        sqlite.close();

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.out_left_right);
    }
}
