package apputil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The notice shown before the first lesson video: a lesson's question bank opens once its video
 * has been watched to the end.
 */
public class dialog_util {
    protected Activity activity;

    public dialog_util(Activity activity) {
        this.activity = activity;
    }

    public void dialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("提示");
        dialog.setMessage("请完整观看本课时视频，播放结束后即可进入本课时的题库。");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
