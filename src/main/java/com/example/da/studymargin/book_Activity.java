/*
 * Shows one grid cell per entry of the "class" map passed in the intent, each labelled with that
 * entry and showing one of two book icons. onCreate calls select before setting the adapter, so
 * s_array is complete before any cell is drawn. For each entry, select reads the subjects from the
 * matching column of table data. It counts each subject's courses in the table named by that
 * entry, then reads that subject's scores from myScore. getView turns s_array into the shared
 * state map and picks the icon for its position from it.
 */
package com.example.da.studymargin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import apputil.sqliteutil;
import apputil.titleBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class book_Activity extends Activity {
    public GridView grid;
    /**
     * s_array.get(x).get(y) maps course index "z" to the myScore value read for subject y of entry
     * x; the value may be null.
     */
    public ArrayList<ArrayList<HashMap<String,String>>> s_array=new ArrayList<>();
    public ArrayList<HashMap<String,String>> t_array;
    public Drawable draw;
    /**
     * Maps each entry index to "1" or "0". getView rebuilds it for every cell it draws.
     */
    public HashMap<String,String> state=new HashMap<>();
    public HashMap map;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_book);

        titleBarUtil util = new titleBarUtil(this);
        util.setTranslucentStatus(true);
        util.systemTint();
        Intent intent=getIntent();
        // The map must use keys "0" to "n-1", because select and the adapter look entries up with
        // ""+index; each value names both a column of data and a table.
        map= (HashMap) intent.getSerializableExtra("class");
        // Must run before the adapter is set, since getView reads s_array and state.
        select(map);
        grid=findViewById(R.id.grid);
        ImageView back=findViewById(R.id.back);
       back.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
               finish();
           }
       });
       grid.setAdapter(new grid_adapter(book_Activity.this));
    }

    // Collects, per entry of map, the subjects, their course counts and the stored scores
    public void select(HashMap map){
        // array.get(a) packs the non-null cells of entry a's column without gaps. For example,
        // cells A, null, B give {"0":A,"1":B}, because row only advances on a non-null value.
        ArrayList<HashMap> array =new ArrayList<HashMap>();
        HashMap<String,String> hashmap;
        sqliteutil util=new sqliteutil(book_Activity.this,null,1);
        SQLiteDatabase data=util.sqlite();
        int index;int row=0;
        // One cursor serves every entry, so moveToFirst rewinds it before each column is scanned.
        Cursor cursor=data.rawQuery("select * from data",null);
        for(int a=0;a<map.size();a++) {
            hashmap=new HashMap<String,String>();
            index=cursor.getColumnIndex(map.get(""+a).toString());
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                String value=cursor.getString(index);
                if(value!=null){
                    hashmap.put(""+row,value);
                    row++;
                }
                cursor.moveToNext();
            }
            // Resetting row makes each entry's keys start again at "0".
            row=0;
            array.add(hashmap);
        }
        cursor.close();data.close();
        ArrayList<HashMap> counts=new ArrayList<HashMap>();
        sqliteutil lesson_util=new sqliteutil(book_Activity.this,null,2);
        SQLiteDatabase lesson_data=lesson_util.sqlite();
        // counts[a] uses the same keys. Each value is the count, as a string, of non-null cells in
        // the matching column of the table named by entry a, read through the handle built with 2.
        int i=0;
        for(int a=0;a<map.size();a++){
            hashmap=new HashMap<String,String>();
            Cursor cur=lesson_data.rawQuery("select * from "+map.get(""+a),null);
            // Each subject taken from array.get(a) is used as a column name in entry a's table.
            for(int b=0;b<array.get(a).size();b++){
                index=cur.getColumnIndex(array.get(a).get(""+b).toString());
                cur.moveToFirst();
                while(!cur.isAfterLast()){
                    String value=cur.getString(index);
                    if(value!=null){
                        i++;
                    }
                    cur.moveToNext();
                }
                hashmap.put(""+b,""+i);i=0;
            }
            counts.add(hashmap);
            cur.close();
        }
        lesson_data.close();
        SQLiteDatabase c_data =new sqliteutil(book_Activity.this,null,1).sqlite();
        for(int x=0;x<counts.size();x++) {
            t_array=new ArrayList<HashMap<String, String>>();
            for (int y = 0; y < counts.get(x).size(); y++) {
                HashMap<String, String> t_hashmap = new HashMap<String, String>();
                // Selects the myScore row or rows whose 科目 column equals subject y.
                Cursor score_cursor = c_data.rawQuery("select * from myScore where 科目=?", new String[]{String.valueOf(array.get(x).get("" + y))});
                // The course count sets how many numbered columns are read; a count of 3 reads
                // columns "0", "1" and "2".
                for (int z = 0; z < Integer.parseInt(counts.get(x).get("" + y).toString()); z++) {
                    index = score_cursor.getColumnIndex("" + z);
                    score_cursor.moveToFirst();
                    // When several rows match, each one overwrites the last, so the final row's
                    // value is kept.
                    while (!score_cursor.isAfterLast()) {
                        // A null is stored too: it keeps the key, so the map's size stays equal
                        // to the course count that getView loops over.
                        t_hashmap.put(""+z, score_cursor.getString(index));
                        score_cursor.moveToNext();
                    }
                }
                t_array.add(t_hashmap);
                score_cursor.close();
            }
            s_array.add(t_array);
        }
        c_data.close();
    }

    public class ViewHolder{
        public TextView text;
    }

    /**
     * getCount returns map.size(), so there is one cell per entry and position doubles as the map
     * key.
     */
    public class grid_adapter extends BaseAdapter{
        LayoutInflater inflater;

        public grid_adapter(Context context) {
            inflater=LayoutInflater.from(context);
        }

        public int getCount() {
            return map.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only a new cell is inflated and gets a ViewHolder stored as its tag; a recycled cell
            // gets its holder back from the tag.
            if(convertView==null){
                holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.grid_item,null);
            holder.text=convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
                // A recycled cell is drawn again for its new position.
                for(int a=0;a<s_array.size();a++){
                    // Finished only while every course of every subject has a score.
                    int value=1;
                    for(int b=0;b<s_array.get(a).size();b++){
                        for(int c=0;c<s_array.get(a).get(b).size();c++){
                            if(s_array.get(a).get(b).get(""+c)==null){
                                value=0;
                            }
                        }
                    }
                    state.put(""+a,""+value);
                }
            // The lookup by position relies on state having a key for every map entry, which holds
            // because s_array gets one list per entry.
            if(state.get(""+position).equals("1")){
                draw =getResources().getDrawable(R.mipmap.ok_book);
            }else{
                draw =getResources().getDrawable(R.mipmap.book);
            }
            // setCompoundDrawables draws nothing unless the drawable has bounds, so bounds are set
            // to its minimum size first.
            draw.setBounds(0,0,draw.getMinimumWidth(),draw.getMinimumHeight());
            holder.text.setCompoundDrawables(null,draw,null,null);
            holder.text.setText(map.get(""+position).toString());
            return convertView;
        }
    }
    /**
     * Every exit, including the back icon, plays out_left_right as the leaving animation.
     */
    public void finish(){
        super.finish();
        overridePendingTransition(0,R.anim.out_left_right);
    }
}
