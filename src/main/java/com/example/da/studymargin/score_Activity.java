/*
 * Lists the column names of the data table as rows and, when a row is tapped, shows or hides the
 * courses stored under that column, each with how many of its questions have answers. nianji reads
 * the column names into map, and the parent adapter builds one row per entry. Each row's click
 * goes to listener, which passes the row title and a per-row open flag to kemu. kemu gathers
 * course names, question counts and saved answers from queries over two database versions, then
 * the child adapter draws one line per course, using ok_subject for the answered count. The book
 * button passes map on to book_Activity.
 */
package com.example.da.studymargin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apputil.sqliteutil;
import apputil.titleBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class score_Activity extends Activity {

    /**
     * Shared between clicks: listener overwrites layout, text and img with the views of whichever
     * row was tapped last.
     */
    public LinearLayout layout;
    public TextView text;

    public LinearLayout linear;
    public View view;

    public ImageView img;
    /**
     * Maps each column position as a string key ("0", "1", ...) to a column name of the data
     * table; filled by nianji and sent as the class extra.
     */
    public HashMap<String, String> map = new HashMap<>();
    public ArrayList kemu = new ArrayList<>();

    /**
     * Holds the child views of one inflated row; parent fills title and img, child fills title,
     * ok, ph and tongguo.
     */
    public class ViewHolder {
        public TextView title;
        public TextView ok;
        public ImageView img;

        public LinearLayout linear;

        public ImageView ph;
        public TextView tongguo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);

        titleBarUtil bar = new titleBarUtil(score_Activity.this);
        bar.setTranslucentStatus(true);
        bar.systemTint();

        nianji();

        final TextView book = findViewById(R.id.put);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                score_Activity.this.finish();
            }
        });

        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(score_Activity.this, book_Activity.class);
                intent.putExtra("class", map);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads only the column names of data, not its rows, so map gets one entry per column; then
     * adds one row per entry to linear, with 10 px top and bottom margins.
     */
    public void nianji() {
        linear = findViewById(R.id.linear);
        SQLiteDatabase sqlite = new sqliteutil(score_Activity.this, null, 1).sqlite();
        Cursor cursor = sqlite.rawQuery("select * from data", null);
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            map.put(i + "", cursor.getColumnName(i));
        }
        cursor.close();
        sqlite.close();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 10);

        parent list = new parent(score_Activity.this);
        // Each row's id is set to its position, and listener switches on that id; only ids 0 to 3
        // have a case, so a fifth or later row does nothing when tapped.
        for (int i = 0; i < list.getCount(); i++) {
            view = list.getView(i, null, null);
            view.setId(i);
            view.setLayoutParams(params);
            view.setOnClickListener(new listener());
            linear.addView(view);
        }
    }

    /**
     * Open flags for the first four rows: 0 means collapsed and 1 means expanded, and each tap of
     * the row switches between the two.
     */
    public int one = 0;
    public int two = 0;
    public int three = 0;
    public int four = 0;

    /**
     * Each case passes its flag to kemu before changing it, so the first tap sees 0 and adds
     * course lines, and the next sees 1 and clears them; the icon becomes button on open and top
     * on close.
     */
    public class listener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case 0:
                    layout = v.findViewById(R.id.layout);
                    img = v.findViewById(R.id.img);
                    text = v.findViewById(R.id.title);
                    kemu(text.getText().toString(), layout, one);
                    if (one == 0) {
                        img.setImageResource(R.mipmap.button);
                        one++;
                    } else if (one == 1) {
                        img.setImageResource(R.mipmap.top);
                        one = 0;
                    }
                    break;
                case 1:
                    layout = v.findViewById(R.id.layout);
                    img = v.findViewById(R.id.img);
                    text = v.findViewById(R.id.title);
                    kemu(text.getText().toString(), layout, two);
                    if (two == 0) {
                        img.setImageResource(R.mipmap.button);
                        two++;
                    } else if (two == 1) {
                        img.setImageResource(R.mipmap.top);
                        two = 0;
                    }
                    break;
                case 2:
                    layout = v.findViewById(R.id.layout);
                    img = v.findViewById(R.id.img);
                    text = v.findViewById(R.id.title);
                    kemu(text.getText().toString(), layout, three);
                    if (three == 0) {
                        img.setImageResource(R.mipmap.button);
                        three++;
                    } else if (three == 1) {
                        img.setImageResource(R.mipmap.top);
                        three = 0;
                    }
                    break;
                case 3:
                    layout = v.findViewById(R.id.layout);
                    img = v.findViewById(R.id.img);
                    text = v.findViewById(R.id.title);
                    kemu(text.getText().toString(), layout, four);
                    if (four == 0) {
                        img.setImageResource(R.mipmap.button);
                        four++;
                    } else if (four == 1) {
                        img.setImageResource(R.mipmap.top);
                        four = 0;
                    }
                    break;

            }
        }
    }

    /**
     * nianji names both a column of data in database version 1 and a whole table in version 2; the
     * non-null values in that column become the course list.
     */
    public void kemu(String nianji, LinearLayout layout, int state) {
        ArrayList<String> array = new ArrayList<>();//课程列表
        SQLiteDatabase sqlite = new sqliteutil(score_Activity.this, null, 1).sqlite();
        Cursor cursor = sqlite.rawQuery("select * from data", null);
        int column = cursor.getColumnIndex(nianji);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String string = cursor.getString(column);
            if (string != null) {
                array.add(string);
            }
            cursor.moveToNext();
        }
        cursor.close();
        sqlite.close();

        // For each course, counts the non-null cells in the column named after it in the table
        // named nianji, keyed by course position; four filled rows for the first course give "0"
        // -> "4".
        HashMap<String, String> hashmap = new HashMap<>();//课程表
        SQLiteDatabase sql = new sqliteutil(score_Activity.this, null, 2).sqlite();
        Cursor lesson_cursor = sql.rawQuery("select * from " + nianji, null);
        for (int i = 0; i < array.size(); i++) {
            int shu = lesson_cursor.getColumnIndex(array.get(i));
            int zhuangtai = 0;
            lesson_cursor.moveToFirst();
            while (!lesson_cursor.isAfterLast()) {
                String string = lesson_cursor.getString(shu);
                if (string != null) {
                    zhuangtai++;
                }
                lesson_cursor.moveToNext();
            }
            hashmap.put(i + "", zhuangtai + "");
        }
        lesson_cursor.close();
        sql.close();

        // For each course, copies the myScore columns named "0" up to count-1 into a map with the
        // same keys; with several matching rows the last row's values remain, and with none the
        // map stays empty, so that course has 0 answered.
        ArrayList<HashMap> t_array = new ArrayList<>();//完成题量
        SQLiteDatabase data = new sqliteutil(score_Activity.this, null, 1).sqlite();
        for (int i = 0; i < array.size(); i++) {
            HashMap<String, String> t_hashmap = new HashMap<>();
            Cursor score_cursor = data.rawQuery("select * from myScore where 科目=?", new String[]{array.get(i)});
            for (int j = 0; j < Integer.parseInt(hashmap.get(i + "")); j++) {
                int columnIndex = score_cursor.getColumnIndex(j + "");
                score_cursor.moveToFirst();
                while (!score_cursor.isAfterLast()) {
                    // A null value is still stored under its key, so the map's size covers every
                    // question index that ok_subject walks.
                    t_hashmap.put(j + "", score_cursor.getString(columnIndex));
                    score_cursor.moveToNext();
                }
            }
            t_array.add(t_hashmap);
            score_cursor.close();
        }
        data.close();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 10);

        child children = new child(score_Activity.this, array, hashmap, t_array);
        // State 0 adds one line per course with 10 px vertical margins; state 1 empties the row's
        // inner layout.
        if (state == 0) {
            for (int i = 0; i < array.size(); i++) {
                View view = children.getView(i, null, null);
                view.setLayoutParams(params);
                // A null listener still makes the line clickable, so a tap on a course line is
                // taken by that line and does not reach the row listener that would collapse it.
                view.setOnClickListener(null);
                layout.addView(view);
            }
        } else if (state == 1) {
            layout.removeAllViews();
        }
    }

    /**
     * Row adapter over map that nianji calls directly through getView; it inflates a new row on
     * each call and ignores the recycled view.
     */
    public class parent extends BaseAdapter {
        LayoutInflater inflater;

        public parent(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return map.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = new ViewHolder();
            view = inflater.inflate(R.layout.score_item, null);
            holder.title = view.findViewById(R.id.title);
            holder.img = view.findViewById(R.id.img);
            holder.title.setText(map.get(i + ""));
            view.setTag(holder);
            return view;
        }
    }

    /*
    * map[课程名][数量]
    * t_array[课程名][练习题][答案]
    * array[课程名]*/
    public class child extends BaseAdapter {
        /**
         * array, hashmap and t_array all line up by course position, so index i means the same
         * course in each.
         */
        LayoutInflater inflater;
        ArrayList<String> array;
        HashMap<String, String> hashmap;
        ArrayList<HashMap> t_array;

        public child(Context context, ArrayList<String> array, HashMap<String, String> hashmap, ArrayList<HashMap> t_array) {
            inflater = LayoutInflater.from(context);
            this.t_array = t_array;

            this.array = array;
            this.hashmap = hashmap;
        }

        @Override
        public int getCount() {
            return array.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = new ViewHolder();
            view = inflater.inflate(R.layout.myscore_item, null);
            holder.ph = view.findViewById(R.id.ph);
            holder.ok = view.findViewById(R.id.ok);
            holder.title = view.findViewById(R.id.kecheng);
            holder.tongguo = view.findViewById(R.id.tongguo);
            holder.title.setText(array.get(i));
            // Shows answered over total, e.g. 完成度:2/3 when two of three answers are non-null.
            holder.tongguo.setText("完成度:" + ok_subject(t_array, i) + "/" + hashmap.get(i + ""));
            view.setTag(holder);

            // Marks the course finished only when the counts match; a course with no questions
            // reads 0/0 and is marked finished too.
            if (ok_subject(t_array, i) == Integer.parseInt(hashmap.get(i + ""))) {
                holder.ph.setImageResource(R.drawable.yuan_t);
                holder.ok.setText("已完成");
            }
            return view;
        }
    }

    /*
    * 返回课程的完成题目数
    * array[课程名][练习题][答案]*/
    public int ok_subject(ArrayList<HashMap> t_array, int position) {
        // Walks the keys "0" to size-1, so it relies on kemu storing every index from 0 upward;
        // {"0":"A","1":null,"2":"C"} gives 2.
        HashMap map = t_array.get(position);
        int c = 0;
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i + "") != null) {
                c++;
            }
        }
        return c;
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after finish, so closing uses out_left_right and the screen underneath has
        // no entry animation.
        overridePendingTransition(0, R.anim.out_left_right);
    }
}
