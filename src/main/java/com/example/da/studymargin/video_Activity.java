/*
 * Plays a bundled video for a course and, once it ends, offers a link to that course's question
 * bank. onCreate first checks the state row named three and may show a dialog and record a new
 * state. It then shows the course extra and calls video, which copies the raw video to external
 * storage once and plays it from there. The subject and course extras of the launching intent are
 * passed on to probleam_Activity.
 */
package com.example.da.studymargin;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import apputil.dialog_util;
import apputil.sqliteutil;
import apputil.titleBarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class video_Activity extends Activity {

    public VideoView view;
    public TextView videotext;
    public TextView probleam;
    public ImageView back;
    /**
     * The launching intent, kept so the completion click can pass on its extras.
     */
    public Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        titleBarUtil bar = new titleBarUtil(video_Activity.this);
        bar.setTranslucentStatus(true);
        bar.systemTint();

        /*
        * 设置视频解锁状态
        * */
        SQLiteDatabase database = new sqliteutil(video_Activity.this, null, 1).sqlite();
        // For each matching row, a null second column shows the dialog and calls video_state with
        // "10"; a non-null value, or no matching row, skips both.
        Cursor cursor = database.rawQuery("select * from state where count='three'", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String string = cursor.getString(1);
            if (string == null) {
                dialog_util dialog = new dialog_util(video_Activity.this);
                dialog.dialog();
                sqliteutil util = new sqliteutil(video_Activity.this, "10", 1);
                util.video_state();
            }
            cursor.moveToNext();
        }
        cursor.close();
        database.close();

        intent = getIntent();
        videotext = findViewById(R.id.videotext);
        probleam = findViewById(R.id.probleam);
        view = findViewById(R.id.videoView);
        back = findViewById(R.id.back);
        videotext.setText(intent.getStringExtra("course"));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                video_Activity.this.finish();
            }
        });

        video();

    }

    public void video() {
        // The copy lives at a fixed path under external storage, so every visit plays the same
        // file.
        String path_dir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.example.da.studymargin/database";//android/data目录
        String path_file = path_dir+"/aaa.3gp";
        try {
            File filepath = new File(path_dir);
            if (!filepath.exists()) {//目录不存在
                filepath.mkdirs();//创建目录
            }
            File file_video = new File(path_file);
            // Copies only when the file is missing, so later visits play the existing copy without
            // reading the resource again; try-with-resources closes both streams even when a read
            // or write fails.
            if (!file_video.exists()) {//文件不存在
                try (InputStream resourceAsStream = getResources().openRawResource(R.raw.aaa);//读取aaa.3gp文件
                     FileOutputStream fos = new FileOutputStream(path_file)) {//输出流到database/aaa.3gp中
                int bytesRead = 0;
                byte[] buffer = new byte[1024];
                // read returns -1 at the end of the resource, which ends the loop; each pass
                // writes only the bytes just read, e.g. 700 bytes of the last 1024-byte buffer.
                while ((bytesRead = resourceAsStream.read(buffer)) > 0) {//读取文件
                    fos.write(buffer, 0, bytesRead);
                }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A part copy would be kept and played from then on, so the next visit copies again.
            new File(path_file).delete();
        }

        MediaController media = new MediaController(video_Activity.this);
        view.setMediaController(media);
        // Playback starts right away, and the controller lets the user pause, play and seek.
        view.setVideoPath(path_file);//读取文件目录
        view.start();
        view.requestFocus();

        // The question bank link is attached only here, after playback reaches the end, and it
        // reads subject and course from the launching intent.
        view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                probleam.setText("题库");
                probleam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent bank = new Intent(video_Activity.this, probleam_Activity.class);
                        bank.putExtra("subject", intent.getStringExtra("subject"));
                        bank.putExtra("course", intent.getStringExtra("course"));
                        startActivity(bank);
                    }
                });
            }
        });

    }




    @Override
    public void finish() {
        super.finish();
        // Closes with out_left_right and no entry animation for the screen underneath.
        overridePendingTransition(0, R.anim.out_left_right);
    }
}
