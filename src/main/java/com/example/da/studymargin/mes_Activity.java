/*
 * Messages screen: shows a fixed layout under a red status bar and closes when the back image is
 * tapped.
 */
package com.example.da.studymargin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import apputil.titleBarUtil;

/*
* 消息界面，应用中暂无消息
* */
public class mes_Activity extends Activity {
    public ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mes);

        titleBarUtil bar = new titleBarUtil(this);
        bar.setTranslucentStatus(true);
        bar.systemTint();

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Every close, including the system back key, leaves with out_left_right and no enter
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.out_left_right);
    }
}
