/*
 * Shows the about layout under a red status bar and closes when the back image is tapped.
 */
package com.example.da.studymargin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import apputil.titleBarUtil;

/*
* 关于本应用
* */
public class about_Activity extends Activity {
    public ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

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
     * Every close goes through here, including the system back key, so the screen always leaves
     * with out_left_right and the screen underneath gets no enter animation (0).
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.out_left_right);
    }
}
