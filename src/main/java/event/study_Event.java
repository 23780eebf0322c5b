/*
 * Builds the course list by reading one column of the data table, chosen by the name that
 * sqliteutil.now() returns, and showing its non-null values through the inner adapter. Tapping a
 * row stores that value under "course" in the "data" preferences and starts course_Activity. The
 * loader, the adapter and the click listener all share array, and it is only appended to, so each
 * extra widgetEvent call lists the values again. shared and edit are static, so every instance
 * uses the editor from the latest call.
 */
package event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import apputil.sqliteutil;

import com.example.da.studymargin.R;
import com.example.da.studymargin.course_Activity;

import java.util.ArrayList;

public class study_Event {

    public Activity activity;
    public View view;
    public ListView listview;
    /**
     * Static and replaced on each widgetEvent call, so it is shared by all instances.
     */
    public static SharedPreferences shared ;
    public static SharedPreferences.Editor edit;
    public   ArrayList<String> array=new ArrayList<>();

    public study_Event(View view,Activity activity){
        this.activity=activity;
        this.view=view;
    }
    public void widgetEvent(){

         shared=activity.getSharedPreferences("data",Context.MODE_PRIVATE);
         edit=shared.edit();
         listview=view.findViewById(R.id.listview);
         SQLiteDatabase sqlite=new sqliteutil(activity,null,1).sqlite();
         Cursor cursor=sqlite.rawQuery("select * from data",null);
         // getColumnIndex looks the column up by name and returns -1 when the cursor has no column
         // of that name.
         int num=cursor.getColumnIndex (new sqliteutil(activity,null,1).now());
         cursor.moveToFirst();
         while (!cursor.isAfterLast()){
             String str=cursor.getString(num);
             // Null cells are dropped, so list positions can differ from row numbers: the values
             // A, null, B give position 0 for A and position 1 for B.
             if (str!=null){
                 array.add(str);
             }
             cursor.moveToNext();
         }
         // Both are closed before the adapter is bound, since the values have already been copied
         // into array.
         cursor.close();sqlite.close();

        listview.setAdapter(new adapter(activity));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes array directly, matching the order of the rows the adapter
                // shows.
                edit.putString("course",array.get(position));
                // commit writes synchronously, so "course" is saved before course_Activity starts.
                edit.commit();
                Intent intent=new Intent(activity,course_Activity.class);
                activity.startActivity(intent);
            }
        });
        }
        public class adapter extends BaseAdapter{
            LayoutInflater inflater;
            public  adapter(Context context){
                inflater=LayoutInflater.from(context);
            }
            @Override
            public int getCount() {
                return array.size();
            }
            @Override
            public Object getItem(int position) {
                // Returns the position, not the course string.
                return position ;
            }
            @Override
            public long getItemId(int position) {
                return position ;
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder=null;
                if (convertView==null){
                    holder=new ViewHolder();
                    // Inflated with a null root, and the holder is stored in the tag so that
                    // recycled rows skip findViewById.
                    convertView = inflater.inflate(R.layout.gridview_item2, null);
                    holder.text=convertView.findViewById(R.id.griditem);
                    convertView.setTag(holder);
                }
                else {
                   holder=(ViewHolder) convertView.getTag();

                }
                // Runs for both new and recycled rows, so a reused view always shows the text for
                // its current position.
                holder.text.setText(array.get(position));
                return convertView;
            }
        }
        /**
         * Static, so a cached holder keeps no reference to the adapter or to study_Event.
         */
        public static class ViewHolder{
           TextView text;

        }
}
