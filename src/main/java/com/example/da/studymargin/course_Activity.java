/*
 * Lists the courses of the subject stored under "course" in study_Event.shared. data() reads the
 * table named by now() through the handle built with 2. It collects the non-null cells of that
 * subject's column into array, which backs the grid. Tapping a cell starts video_Activity with the
 * subject and the tapped course name.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import apputil.sqliteutil;
import apputil.titleBarUtil;

import event.study_Event;

import java.util.ArrayList;

public class course_Activity extends Activity {
    public TextView course;
    public GridView gridView;
    public ImageView back;
    /**
     * Holds course names in row order with null cells skipped, so a grid position is also an index
     * into this list.
     */
    public ArrayList<String>array=new ArrayList<String>();
    public static SharedPreferences sp;
    public static SharedPreferences.Editor edit;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_course);

        titleBarUtil util = new titleBarUtil(this);
        util.setTranslucentStatus(true);
        util.systemTint();

        sp=getSharedPreferences("course",MODE_PRIVATE);
        edit=sp.edit();
        course=findViewById(R.id.course);
        // The title and the column looked up in data() both come from the same "course"
        // preference.
        course.setText(study_Event.shared.getString("course",null));
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        data();
    }

    public void data(){
        gridView=findViewById(R.id.gridView2);
        sqliteutil lesson_util=new sqliteutil(course_Activity.this,null,2);
        SQLiteDatabase lesson_data=lesson_util.sqlite();
        sqliteutil util=new sqliteutil(course_Activity.this,null,1);
        // The table name comes from now() on the handle built with 1, but the rows are read
        // through the handle built with 2.
        Cursor cursor=lesson_data.rawQuery("select * from "+util.now(),null);
        int column=cursor.getColumnIndex(study_Event.shared.getString("course",null));
        cursor.moveToFirst();
        while(!cursor.isAfterLast()){
            String s=cursor.getString(column);
            if(s!=null) {
                array.add(s);
            }
            cursor.moveToNext();
        }
        cursor.close();
        lesson_data.close();
        gridView.setAdapter(new adapter(course_Activity.this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(course_Activity.this,video_Activity.class);
                intent.putExtra("subject",study_Event.shared.getString("course",null));
                // position indexes array directly, because getCount returns array.size().
                intent.putExtra("course",array.get(position));
                startActivity(intent);
            }
        });
    }

   public class adapter extends BaseAdapter{
       LayoutInflater inflater;
        public adapter(Context context){
           this.inflater=LayoutInflater.from(context);
       }
       public int getCount() {
           return array.size();
       }
       public Object getItem(int position) {
           return position;
       }
       public long getItemId(int position) {
           return position;
       }
       /**
        * Inflates a new row on every call instead of reusing convertView; the holder is set as the
        * tag but never read back.
        */
       public View getView(int position, View convertView, ViewGroup parent) {
           ViewHolder holder=new ViewHolder();
           convertView=inflater.inflate(R.layout.gridview_item,null);
           holder.text=convertView.findViewById(R.id.griditem);
           convertView.setTag(holder);
           holder.text.setText(array.get(position));
           return convertView;
       }
   }

    public final class ViewHolder{
        TextView text;
    }

   /**
    * Leaving plays out_right_left, the reverse of the other screens' out_left_right.
    */
   public void finish(){
        super.finish();
        overridePendingTransition(0,R.anim.out_right_left);
    }
}
