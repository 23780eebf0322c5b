/*
 * Welcome page for the first run: tapping the "into" view opens the term chooser, choise_Activity,
 * and closes this page.
 */
package com.example.da.studymargin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import apputil.titleBarUtil;

/*
* 初次使用的欢迎页，进入后设置年级
* */
public class frist_Activity extends Activity {
    public TextView into;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frist);

        titleBarUtil bar = new titleBarUtil(this);
        bar.setTranslucentStatus(true);
        bar.systemTint();

        into = findViewById(R.id.into);
        into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(frist_Activity.this, choise_Activity.class);
                startActivity(intent);
                // Finishing here takes the welcome page off the back stack, so pressing back in
                // the chooser does not return to it.
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.out_left_right);
    }
}
