/*
 * Launch screen that shows a splash ad and, three seconds later, opens main_Activity and finishes
 * itself.
 */
package com.example.da.studymargin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import apputil.baidu_ad;

import com.qq.e.ads.splash.SplashAD;

public class openad_Activity extends Activity {

    private SplashAD splashAD;
    private ViewGroup container;
    /**
     * Created on the UI thread, so the delayed switch runs there; onDestroy clears every callback
     * it still holds.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openad);
        new baidu_ad().showSplashAd(openad_Activity.this);
        //3秒后跳转到主界面
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(openad_Activity.this, main_Activity.class);
                startActivity(intent);
                // Finishing keeps the launch screen out of the back stack, so back from the main
                // screen does not return here.
                finish();
            }
        },3000);
    }

    @Override
    protected void onDestroy() {
        // Left with back before the three seconds end, the splash opens no main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
