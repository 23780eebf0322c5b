/*
 * Builds the app's main screen: a ViewPager holding three page layouts, opened on the middle one,
 * with three tab labels and a title text that follow the page in view. onCreate loosens the thread
 * policy, shows an interstitial ad, styles the status bar and wires the message button, then
 * pageItem inflates the pages, fills the adapter and applies the default tab look through setImg.
 * Tab clicks and swipes both clear every tab with resetImg before marking one, and each page's
 * event class is attached when the adapter instantiates that page. A static flag and a two-second
 * timer turn a second back press into process exit.
 */
package com.example.da.studymargin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apputil.baidu_ad;
import apputil.sqliteutil;
import apputil.titleBarUtil;

import event.home_Event;
import event.set_Event;
import event.study_Event;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/*
* 主界面
* 实现和管理创建的三页界面及事件
* */
public class main_Activity extends Activity {
    public ViewPager viewpager;
    /**
     * The order fixes page indices 0, 1 and 2 for the layouts named activity_mystudy,
     * activity_homepage and activity_setpage; the tab switch, changeListener and instantiateItem
     * all branch on these same numbers.
     */
    public int[] layout = {R.layout.activity_mystudy,R.layout.activity_homepage,R.layout.activity_setpage};
    /**
     * Holds the inflated page views in layout order; into reads index 2, so the list must be
     * filled before into runs.
     */
    public ArrayList array = null;
    public TextView project,home,set,title;
    public ImageView news;

    public Intent intent;

    public String clas;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {      //放宽线程策略，允许主线程执行网络等操作
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        //展示广告
        new baidu_ad().showInterstitial(this);

        //获取activity对象
        activity = this;

        //自定义状态栏工具类和相关属性设置
        titleBarUtil bar = new titleBarUtil(this);
        //设置状态为透明
        bar.setTranslucentStatus(true);
        //设置状态栏着色
        bar.systemTint();

        //设置标题栏
        title = findViewById(R.id.title);


        //设置消息按钮监听
        news = findViewById(R.id.news);
        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击跳转到消息界面
                Intent intent = new Intent(main_Activity.this,mes_Activity.class);
                startActivity(intent);
            }
        });

        // Runs last because setImg, called from pageItem, writes to the title view found above.
        pageItem();
    }

    //设置主页面切换
    public void pageItem(){
        //ViewPager对象获取
        viewpager = findViewById(R.id.mainpager);
        array = new ArrayList();

        //设置三页面layout
        for (int i = 0; i < layout.length; i++) {
            array.add(getLayoutInflater().inflate(layout[i],null));
        }
        //设置页的添加科目
        into();

        //初始化自定义适配器
        pageradapter adapter = new pageradapter();
        //设置viewpager的数据view
        adapter.setView(array);
        //adapter装载viewpager
        viewpager.setAdapter(adapter);

        //设置默认homepage后，加载
        viewpager.setCurrentItem(1);
        // setImg is where the three tab views are first looked up, so it must run before their
        // click listeners are attached below.
        setImg();

        //设置滑动改变监听
        viewpager.setOnPageChangeListener(new changeListener());

        //设置TabView监听
        project.setOnClickListener(listener);
        home.setOnClickListener(listener);
        set.setOnClickListener(listener);
    }


    //viewpager setcurrent切换
    public View.OnClickListener listener = new View.OnClickListener() {
        // When the tab leads to another page, setCurrentItem also calls
        // changeListener.onPageSelected, which resets again and adds the red text color; this
        // handler itself sets only the icon and the title.
        @Override
        public void onClick(View view) {
            //重置选项样式
            resetImg();

            //tab选项点击事件
            switch (view.getId()){
                case R.id.project:
                    //设置选中后对应给予切换
                    ((TextView) view).setCompoundDrawables(null,myimg(R.mipmap.subject),null,null);
                    viewpager.setCurrentItem(0);
                    // The study page's title comes from now() on a sqliteutil built afresh for
                    // each click, while the other two pages use fixed text.
                    title.setText(new sqliteutil(main_Activity.this,null,1).now());
                    break;
                case R.id.home:
                    ((TextView) view).setCompoundDrawables(null,myimg(R.mipmap.home),null,null);
                    viewpager.setCurrentItem(1);
                    title.setText("动态");
                    break;
                case R.id.set:
                    ((TextView) view).setCompoundDrawables(null,myimg(R.mipmap.set),null,null);
                    viewpager.setCurrentItem(2);
                    title.setText("设置");
                    break;
            }
        }
    };


    //进入页面点击事件
    public void into(){
        // The into view sits in the third page, the one inflated from activity_setpage; after
        // starting choise_Activity the main screen finishes, so coming back does not return to
        // this instance.
        TextView into = ((View)array.get(2)).findViewById(R.id.into);
        into.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                //监听进入更多科目添加
                Intent intent = new Intent(main_Activity.this,choise_Activity.class);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * Looks up the tabs and sets the startup look for page 1: home gets its selected icon and red
     * text, the others get the icons whose names start with h, which resetImg uses for unselected
     * tabs.
     */
    public void setImg(){
        project = findViewById(R.id.project);
        home = findViewById(R.id.home);
        set = findViewById(R.id.set);

        //设置默认styele
        title.setText("动态");
        project.setCompoundDrawables(null,myimg(R.mipmap.hsubject),null,null);
        home.setCompoundDrawables(null,myimg(R.mipmap.home),null,null);
        set.setCompoundDrawables(null,myimg(R.mipmap.hset),null,null);
        project.setTextColor(getResources().getColor(R.color.black));
        home.setTextColor(getResources().getColor(R.color.red));
        set.setTextColor(getResources().getColor(R.color.black));
    }

    //自定义drawable返回
    public Drawable myimg(int img) {
        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon is sized
        // here to its minimum width and height.
        Drawable drawable = getResources().getDrawable(img);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    //重置样式
    public void resetImg(){
        // Leaves all three tabs in the unselected look and the title empty; each caller then
        // restyles exactly one tab and sets the title.
        project.setCompoundDrawables(null,myimg(R.mipmap.hsubject),null,null);
        home.setCompoundDrawables(null,myimg(R.mipmap.hhome),null,null);
        set.setCompoundDrawables(null,myimg(R.mipmap.hset),null,null);
        project.setTextColor(getResources().getColor(R.color.black));
        home.setTextColor(getResources().getColor(R.color.black));
        set.setTextColor(getResources().getColor(R.color.black));
        title.setText("");
    }

    //viewpager显示自定义适配器
    public class pageradapter extends PagerAdapter {

        /**
         * Must be set through setView before the adapter is given to the ViewPager, since getCount
         * reads it.
         */
        public ArrayList views = null;

        public void setView(ArrayList views){
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in the list, and a later instantiateItem adds the same object back
            // and builds a fresh event class on it, so widgetEvent can run more than once on one
            // page view.
            container.removeView((View)views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //viewpager事件给与
            if (position == 0){
                //初始化my页的地方类
                new study_Event((View)views.get(position),main_Activity.this).widgetEvent();
            }else if(position == 1){
                //初始化home页的地方类
                new home_Event((View)views.get(position),main_Activity.this).widgetEvent();
            }else if(position == 2){
                //初始化set页的地方类
                new set_Event((View)views.get(position),main_Activity.this).widgetEvent();
            }


            container.addView((View)views.get(position));
            return views.get(position);
        }
    }


    //viewpager的滑动改变响应
    public class changeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {

            //滑动改变时重新恢复默认后再设置当前颜色
            resetImg();

            if (i==0){
                project.setCompoundDrawables(null,myimg(R.mipmap.subject),null,null);
                project.setTextColor(getResources().getColor(R.color.red));
                title.setText(new sqliteutil(main_Activity.this,null,1).now());
            }else if(i==1){
                home.setCompoundDrawables(null,myimg(R.mipmap.home),null,null);
                home.setTextColor(getResources().getColor(R.color.red));
                title.setText("动态");
            }else if(i==2){
                set.setCompoundDrawables(null,myimg(R.mipmap.set),null,null);
                set.setTextColor(getResources().getColor(R.color.red));
                title.setText("设置");
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }





    //强制退出，即返回2次退出程序
    public static Activity activity;
    /**
     * Static, so it is shared by every instance; true only between a first back press and the
     * timer clearing it two seconds later.
     */
    private static Boolean isExit = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The superclass is never called here and every key, back included, returns false; back
        // only feeds the two-press exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }
    /**
     * A first press sets the flag, shows the hint and starts the timer; a press while the flag is
     * set finishes the screen and System.exit ends the whole process. Presses at 0 ms and 1500 ms
     * exit; presses at 0 ms and 2500 ms show the hint twice.
     */
    private void exitBy2Click(){
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread two seconds after the first press, so the
                    // next back press shows the hint again; cancel then ends that thread.
                    isExit = false;
                    tExit.cancel();
                }
            }, 2000);
        }else{
            finish();
            System.exit(0);
        }
    }

}
