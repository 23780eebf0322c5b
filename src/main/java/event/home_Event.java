/*
 * Builds the home screen by loading news titles and times from the news_title table into two
 * lists, showing them in a ListView through the inner adapter, and inflating three page layouts
 * into the homeimg container. Tapping a list row or a page starts news_Activity with a title and
 * time passed as the extras "n_title" and "n_time". The adapter's row count is titles.size(), and
 * each row reads times at the same position, so the two lists are paired by index. ViewHolder
 * keeps a row's three child views on the row's tag so they are looked up only once.
 */
package event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import apputil.sqliteutil;

import com.example.da.studymargin.R;
import com.example.da.studymargin.news_Activity;

import java.util.ArrayList;

public class home_Event {

    /**
     * Holds the inflated page views in layout order, and is replaced by a new list on every
     * widgetEvent call.
     */
    public ArrayList array;
    /**
     * Loop counter kept as a field, so after widgetEvent it equals layout.length, which is 3.
     */
    public int count;
    private LinearLayout homeimg;
    protected   View view;
    /**
     * Page layouts inflated in this order, one page each, into homeimg.
     */
    public int []layout={R.layout.p_frist,R.layout.p_second,R.layout.p_their};
    public ArrayList times=new ArrayList();
    public ArrayList titles=new ArrayList();
    /**
     * Row icons chosen by position modulo 5, so rows 0 and 5 both show the first one.
     */
    public int [] img={R.mipmap.o_p,R.mipmap.t_p,R.mipmap.th_p,R.mipmap.f_p,R.mipmap.s_p};
    protected ListView list;
    public int i=0;
    protected Activity activity;

    public home_Event(View view, Activity activity){
        this.activity=activity;
        this.view=view;
    }
    /**
     * Fills the news lists before inflating the pages. Call this once, because titles and
     * times are only ever appended to.
     */
    public void    widgetEvent(){
        // allow database access on the main thread
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            // permitAll turns off every thread-policy check, so the SQLite reads in listview()
            // raise no StrictMode violation on the UI thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        listview();
        array=new ArrayList();
        homeimg=view.findViewById(R.id.homeimg);
        for(count=0;count<layout.length;count++){
              // Inflated with a null parent, so the page is added to homeimg without layout params
              // from that container.
              View v_page=View.inflate(activity,layout[count],null);

              v_page.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      Intent intent=new Intent(activity,news_Activity.class);
                      intent.putExtra("n_title",titles.get(1).toString());
                      intent.putExtra("n_time",times.get(1).toString());
                      activity.startActivity(intent);
                  }
              });
            array.add(v_page);
            homeimg.addView(v_page);

          }
    }


    public class adapter extends BaseAdapter {
        LayoutInflater inflater;
        public  adapter(Context context){
            inflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return titles.size();
         }

    @Override
    public Object getItem(int position) {
         // Returns the position itself, not the title, so callers of getItem get an Integer.
         return position;
    }

    @Override
    public long getItemId(int position) {
          return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         ViewHolder holder=null;
       if(convertView==null){
           holder=new ViewHolder();
           // With a null root, the row's root layout params are not applied until the ListView
           // attaches it.
           convertView=inflater.inflate(R.layout.main_item,null);
           holder.image=convertView.findViewById(R.id.image);
           holder.title=convertView.findViewById(R.id.title);
           holder.time=convertView.findViewById(R.id.time);
           convertView.setTag(holder);
       }else{
           holder=(ViewHolder)convertView.getTag();
       }
        // A recycled row is bound again here; the five images take turns past the fifth row.
        holder.image.setImageResource(img[position%img.length]);
        holder.title.setText(titles.get(position).toString());
        holder.time.setText(times.get(position).toString());
        return convertView;
    }
}
/**
 * Static, so it holds no reference to the adapter or to home_Event.
 */
public static  class ViewHolder{
        TextView time;
        TextView title;
        ImageView image;
}
    /**
     * Reads column 0 of news_title into titles and column 1 into times, then binds the
     * list. Later columns are scanned but dropped.
     */
    public void listview(){

        list=view.findViewById(R.id.list);
        // Opens the database through sqliteutil, which is built with a null factory and version 1.
        SQLiteDatabase sqlite=new sqliteutil(activity,null,1).sqlite();
        Cursor cursor = sqlite.rawQuery("select * from news_title",null);
        // The cursor is rewound for every column, so a table with 3 rows and 2 columns yields 3
        // titles and then 3 times.
        for(int column=0;column<cursor.getColumnCount();column++){
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
        String str=cursor.getString(column);
        // Null cells are skipped, so a null in one column leaves that list shorter than the other.
        if(str!=null){
        if(column==0){ titles.add(str); }else if(column==1){times.add(str); } }
        cursor.moveToNext(); } }
        // Both are closed before the adapter is set, which works because the rows have already
        // been copied into titles and times.
        cursor.close();sqlite.close();
        list.setAdapter(new adapter(activity));

        //ListView加onItemClick，启动带有新闻内容的新activity

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(activity,news_Activity.class);
                // The clicked position indexes titles and times directly, because getItemId
                // returns the same position.
                intent.putExtra("n_title",titles.get(position).toString());
                intent.putExtra("n_time",times.get(position).toString());
                activity.startActivity(intent);
            }
        });
    }
}
