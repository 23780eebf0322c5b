/*
 * Shows the quiz for one lesson and gathers the answers. onCreate takes the "course" and "subject"
 * extras, finds the lesson's column name in sub_index and shows a passed notice when myScore holds
 * a mark in that column for the subject. data then groups the non-null cells of table pro into
 * five-string questions and adds one row per question to a LinearLayout. Option clicks store a
 * letter per question in the map field, and submit passes that map with both extras to
 * key_Activity.
 */
package com.example.da.studymargin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import apputil.sqliteutil;
import apputil.titleBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

/*
* 课程题目作答与提交
* */
public class probleam_Activity extends Activity {
    /**
     * One entry per question: key "0" is the stem and "1" to "4" the option texts, in the order
     * data read them.
     */
    public ArrayList<HashMap<String,String>> array = new ArrayList<HashMap<String,String>>();
    public TextView line,put,textok;
    public ImageView back;
    public Intent lesson,intent;
    /**
     * Answers keyed by question position as text, "0" for the row labelled 1, mapped to a letter A
     * to D; another click on the same question overwrites its entry, and unanswered questions have
     * no key.
     */
    public HashMap<String,String> map;
    public LinearLayout list;
    /**
     * Counts cells already placed in the question being built; kept as a field and not reset
     * between columns.
     */
    public int n = 0;
    public SharedPreferences shared;
    public SharedPreferences.Editor edit;
    private String s_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_probleam);

        //自定义状态栏工具类和相关属性设置
        titleBarUtil bar = new titleBarUtil(this);
        //设置状态为透明
        bar.setTranslucentStatus(true);
        //设置状态栏着色
        bar.systemTint();

        lesson = getIntent();
        intent = new Intent();
        map = new HashMap<String, String>();
        shared = getSharedPreferences("pro", Context.MODE_WORLD_READABLE);
        edit = shared.edit();
        line = findViewById(R.id.line);
        textok = findViewById(R.id.textok);
        put = findViewById(R.id.put);
        back = findViewById(R.id.back);
        put.setOnClickListener(new listener());
        back.setOnClickListener(new listener());

        //查询本课时是否已通过（myScore）
        SQLiteDatabase sqlite = new sqliteutil(this,null,1).sqlite();
        // String.valueOf turns a missing extra into the text "null", so the bind argument is never
        // null. If several rows match, s_index keeps the value of the last one.
        Cursor cursor = sqlite.rawQuery("select * from sub_index where s_time=?", new String[]{String.valueOf(lesson.getStringExtra("course"))});
        int index = cursor.getColumnIndex("s_index");
        cursor.moveToFirst();
        while(!cursor.isAfterLast()){
            s_index = cursor.getString(index);
            cursor.moveToNext();
        }
        cursor.close();

        Cursor cur = sqlite.rawQuery("select * from myScore where 科目=?", new String[]{String.valueOf(lesson.getStringExtra("subject"))});
        // s_index is used as a column name of myScore, and a non-null cell in that column marks this
        // lesson as passed. The lesson shown is s_index plus one, so "0" reads as lesson 1.
        int column = cur.getColumnIndex(s_index);
        cur.moveToFirst();
        while(!cur.isAfterLast()){
            String mark = cur.getString(column);
            // The notice is only ever made visible, never hidden again, so one matching row with a
            // mark is enough.
            if (mark != null){
                line.setVisibility(View.VISIBLE);
                textok.setVisibility(View.VISIBLE);
                textok.setText("恭喜您！" + lesson.getStringExtra("subject") + " 第" + (Integer.parseInt(s_index)+1) + "课时通过，\n若想重新作答，请在做题完成后点提交！");
            }
            cur.moveToNext();
        }
        cur.close();


        //关闭SqLite
        sqlite.close();
        //导入题目数据
        data();
    }



    public void data(){
        list = findViewById(R.id.list);
        SQLiteDatabase sqlite = new sqliteutil(this,null,1).sqlite();
        //数据库查询pro整个表
        Cursor cursor = sqlite.rawQuery("select * from pro" ,null);
        // Columns are visited by the names "1", "2" and so on up to the column count, each row by
        // row, so a question can run on from one column into the next: if column "1" has 7
        // non-null cells, the first question takes cells 1 to 5 and the second takes 6 and 7 plus
        // the first three of column "2".
        for (int m = 0 ; m < cursor.getColumnCount(); m++)
        {
            int num = cursor.getColumnIndex((m+1)+"");
            HashMap<String, String> map = new HashMap<String, String>();
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                //获取该列的值，每5个值组成一道题
                String str = cursor.getString(num);
                // Empty cells are skipped and take no slot in a question.
                if(str != null)
                {
                    map.put("" + n, str);
                    n++;
                    // Only full sets of five are kept: with 12 non-null cells in all, two
                    // questions are added and the last two cells stay in a map that is never
                    // stored.
                    if (n == 5) {
                        array.add(map);
                        map = new HashMap<String, String>();
                        n = 0;
                    }
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        sqlite.close();

        // The adapter is used without any AdapterView: getView is called directly with no parent
        // or recycled view and every row is added to the LinearLayout, so all questions exist as
        // views at once.
        adapter rows = new adapter(this);
        for (int y = 0 ; y < rows.getCount(); y++)
        {
            //自定义适配器，反馈自定义布局
            View view = rows.getView(y, null, null);
            //按顺序加如到主页面的线性布局中
            list.addView(view);
        }
    }

    /**
     * Both the back image and the system back key leave with the out_left_right animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.out_left_right);

    }

    //自定义控件结构
    public final class ViewHolder{
        TextView xuhao,title;
        RadioButton optionA,optionB,optionC,optionD;
    }

    public class adapter extends BaseAdapter {
        public LayoutInflater inflater;
        public adapter(Context context){
            this.inflater = LayoutInflater.from(context);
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final ViewHolder holder = new ViewHolder();
            view = inflater.inflate(R.layout.pro_listitem,null);
            holder.xuhao = view.findViewById(R.id.xuhao);
            holder.title = view.findViewById(R.id.title);
            holder.optionA = view.findViewById(R.id.a);
            holder.optionB = view.findViewById(R.id.b);
            holder.optionC = view.findViewById(R.id.c);
            holder.optionD = view.findViewById(R.id.d);

            //按顺序填充数据，0为题目，1-4为选项
            holder.title.setText(array.get(i).get("0"));
            holder.optionA.setText(array.get(i).get("1"));
            holder.optionB.setText(array.get(i).get("2"));
            holder.optionC.setText(array.get(i).get("3"));
            holder.optionD.setText(array.get(i).get("4"));
            holder.xuhao.setText((i+1) + "");
            //将控件保存在viewholder中
            view.setTag(holder);
            //监听事件响应，如点击则将返回的字符（表示选项）填入map对象
            holder.optionA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    map.put(i + "","A");
                }
            });
            holder.optionB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    map.put(i + "","B");
                }
            });
            holder.optionC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    map.put(i + "","C");
                }
            });
            holder.optionD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    map.put(i + "","D");
                }
            });
            return view;
        }
    }

    //自定义监听事件
    public class listener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:     //返回
                    finish();
                    break;
                case R.id.put:      //提交
                    //map为空则未选择任何答案，反之则提交答案（输入相关信息和传输map，跳转到key页面）
                    if (map.isEmpty()){
                        Toast.makeText(getApplication(),"抱歉，请简单作答后提交！",Toast.LENGTH_SHORT).show();
                    }else{
                        // This screen is not finished here; the reused intent has its extras
                        // overwritten on each submit.
                        intent.setClass(probleam_Activity.this, key_Activity.class);
                        intent.putExtra("course", lesson.getStringExtra("course"));
                        intent.putExtra("subject",lesson.getStringExtra("subject"));
                        // HashMap is Serializable, so the whole answer map travels as a
                        // Serializable extra.
                        intent.putExtra("key",map);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }
}
