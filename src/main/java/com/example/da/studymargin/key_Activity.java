/*
 * Grades a quiz from the answers passed in the intent's "key" map, together with its "subject" and
 * "course" strings. keys reads the right answers from table key in row order. It sorts each
 * question into empty, ok or wrong and builds its display line in marks, then calls grade. grade
 * computes a percentage and shows a summary. At 60 or more it also finds the course's column name
 * in sub_index and writes a marker into that column of the subject's myScore row. The list shows
 * one numbered line per question from marks.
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
import android.widget.ListView;
import android.widget.TextView;

import apputil.sqliteutil;
import apputil.titleBarUtil;

import java.util.HashMap;

public class key_Activity extends Activity {
   /**
    * The user's answers keyed "0", "1" and so on; a missing key counts as an empty answer.
    */
   public HashMap<String,String>map;
    public HashMap<String,String>correct;
    public HashMap<String,String>marks;
    public HashMap<String,String>wrong;
    public HashMap<String,String>ok;
    public HashMap<String,String>empty;
    public ListView listview;
    public ImageView back;
    public TextView getscore;
    public Intent intent;
    public  String subject;
    public String course;
    public String name;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_key);

        titleBarUtil util = new titleBarUtil(this);
        util.setTranslucentStatus(true);
        util.systemTint();
        correct=new HashMap<String,String>();
        marks=new HashMap<String,String>();
        wrong=new HashMap<String,String>();
        ok=new HashMap<String,String>();
        empty=new HashMap<String,String>();
        intent=getIntent();
        map=(HashMap<String,String>)intent.getSerializableExtra("key");
        subject=intent.getStringExtra("subject");
        course=intent.getStringExtra("course");
        back=findViewById(R.id.back);
        getscore=findViewById(R.id.score);
        listview=findViewById(R.id.listview);
        // The adapter is set before keys fills marks, which works because the list lays out after
        // onCreate returns.
        listview.setAdapter(new adapter(key_Activity.this));
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
             finish();
            }
        });
        keys();
    }

    public void keys(){
        int row=0;
        sqliteutil util=new sqliteutil(this,null,1);
        SQLiteDatabase data=util.sqlite();
        Cursor cursor=data.rawQuery("select * from key", null);
        // number is the question count, and correct keys the right answers by row order, so row r
        // of key is question r.
        int number=cursor.getCount();
        cursor.moveToFirst();
        while(!cursor.isAfterLast()){
          int value=cursor.getColumnIndex("key");
            String key=cursor.getString(value);
            correct.put(""+row,key);
            row++;
            cursor.moveToNext();
        }
        // Each question lands in exactly one of empty, ok and wrong, and marks gets its display
        // line.
        for(int a=0;a<number;a++){
            String key=map.get(""+a);
            if(key==null){
                marks.put(""+a,"空");
                empty.put(""+a,""+a);
            }else if(key.equals(correct.get(""+a))){
                marks.put(""+a,"正确");
                ok.put(""+a,""+a);
            }else{
                marks.put(""+a,"错误  答案为:"+correct.get(""+a));
                wrong.put(""+a,""+a);
            }
        }
        cursor.close();
        data.close();
        grade();
    }

    public void grade(){
        int sum=correct.size();
        int wrongs=wrong.size();
        int empties=empty.size();
        int oks=ok.size();
        // Integer arithmetic truncates: 7 right out of 9 gives 700/9 = 77.
        int score=oks*100/sum;
        String message=null;
        if(score<60){
            message="不予通过考试!";
        }else{
            message="恭喜您!您已通过本环节考试!";
            sqliteutil util=new sqliteutil(key_Activity.this,null,1);
            SQLiteDatabase sqLiteDatabase=util.sqlite();
            // Looks up sub_index rows whose s_time equals the course name; if several match, name
            // keeps the last one's s_index.
            Cursor cursor=sqLiteDatabase.rawQuery("select * from sub_index where s_time=?",new String[]{String.valueOf(course)});
            int att=cursor.getColumnIndex("s_index");
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                name=cursor.getString(att);
                cursor.moveToNext();
            }
            cursor.close();
            // Sets the column named by name to a fixed marker in the row whose 科目 is subject.
            // book_Activity counts a course as done once this value is non-null.
            sqLiteDatabase.execSQL("update myScore set '"+name+"'='aaaaa' where 科目=?",new Object[]{String.valueOf(subject)});
            sqLiteDatabase.close();
        }
        getscore.setText("共"+sum+"题;其中错"+wrongs+"题,空"+empties+"题,正确"+oks+"题,成绩为:"+score+"分\n"+message);
    }

    public void finish(){
        super.finish();
        overridePendingTransition(0,R.anim.out_left_right);
    }

    public class adapter extends BaseAdapter{
           LayoutInflater inflater;
        public adapter(Context context){
            inflater=LayoutInflater.from(context);
        }

        public int getCount() {
            // One row per question, since marks gets one entry for each index below number.
            return marks.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.key_item, null);
            holder.xuhao = convertView.findViewById(R.id.xuhao);
            holder.text = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
            // Questions are stored from 0 but displayed starting at 1.
            holder.xuhao.setText(""+(position+1));
            holder.text.setText(marks.get(""+position));
            return convertView;
        }
    }

    public final class ViewHolder {
        TextView text;
        TextView xuhao;
    }
}
