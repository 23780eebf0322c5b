/*
 * Adjusts the status bar of the Activity passed in: one method turns translucency on or off, the
 * other paints the bar in the app's red. about_Activity, frist_Activity, mes_Activity and
 * news_Activity call setTranslucentStatus(true) and then systemTint() in onCreate, right after
 * setContentView.
 */
package apputil;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.example.da.studymargin.R;

/**
 * Status bar settings for the screens that draw their own title bar.
 */
public class titleBarUtil {
    protected Activity activity;

    public titleBarUtil(Activity activity) {
        this.activity = activity;
    }

    //设置或清除状态栏透明
    public void setTranslucentStatus(boolean on) {
        Window window = activity.getWindow();
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //状态栏着色为标题栏颜色
    public void systemTint() {
        Window window = activity.getWindow();
        // The window has to draw the system bar backgrounds itself for the colour set on the next
        // line to appear.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(R.color.red));
    }
}
