/*
 * Splash screen: shows a banner ad and a 3-2-1 countdown in stime, then chooses the next screen
 * from a stored state value. A background thread posts one message per second, and the handler, on
 * the main thread, either updates the text or navigates.
 */
package com.example.da.studymargin;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apputil.baidu_ad;
import apputil.sqliteutil;

public class start_Activity extends Activity {

    protected TextView stime = null;
    protected RelativeLayout re;
    /**
     * Created in onCreate on the main thread, so handleMessage runs there and can change views.
     */
    protected Handler handler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start_);

        // 允许在主线程中进行磁盘和网络操作
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        stime = findViewById(R.id.stime);
        re = findViewById(R.id.re);
        re.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//全屏

        new baidu_ad().showBanner(start_Activity.this);

        handler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                // A what of 0 ends the countdown; 3, 2 and 1 are only displayed.
                if (msg.what == 0) {
                    // State "0" opens frist_Activity and "10" opens openad_Activity; any other
                    // value leaves the splash screen open.
                    if (new sqliteutil(start_Activity.this, null, 1).state().equals("0")) {
                        Intent intent = new Intent(start_Activity.this, frist_Activity.class);
                        startActivity(intent);
                        finish();
                    } else if (new sqliteutil(start_Activity.this, null, 1).state().equals("10")) {
                        Intent intent = new Intent(start_Activity.this, openad_Activity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    stime.setText(msg.what + "");
                }
            }
        };

        // Sends 3, 2, 1 and 0 one second apart, so the move to the next screen happens about three
        // seconds after start.
        new Thread(new Runnable() {
            int i = 3;
            @Override
            public void run() {
                try {
                    while (i >= 0) {
                        Message mes = new Message();
                        mes.what = i;
                        handler.sendMessage(mes);
                        Thread.sleep(1000);
                        i--;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
