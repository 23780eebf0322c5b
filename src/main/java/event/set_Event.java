/*
 * Wires the settings screen by giving four text views click handlers that dispatch on view id to
 * the about, score or choice screens. Before opening choise_Activity, the chagain entry stores
 * num=1 in the "file" preferences. widgetEvent must run before any click, because the listener
 * writes through the static editor that it creates.
 */
package event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.example.da.studymargin.R;
import com.example.da.studymargin.about_Activity;
import com.example.da.studymargin.choise_Activity;
import com.example.da.studymargin.score_Activity;

public class set_Event {
      public Activity activity;
      public View view;
      /**
       * These are static, so each widgetEvent call replaces the preferences and editor shared by
       * every instance.
       */
      public static SharedPreferences shared;
      public static SharedPreferences.Editor edit;

      protected TextView myapp;
      protected TextView score;
      protected TextView chagain;
      protected TextView about;

      public  set_Event(View view,Activity activity){
            this.activity=activity;
            this.view=view;
      }
    public  void    widgetEvent(){
          shared=this.activity.getSharedPreferences("file",Context.MODE_PRIVATE);
          edit=shared.edit();

          myapp=view.findViewById(R.id.myapp);
          score=view.findViewById(R.id.score);
          chagain=view.findViewById(R.id.chagain);
          about=view.findViewById(R.id.about);

          // Each view gets its own listener instance, but none of them keeps state: they read the
          // outer activity and the static edit.
          myapp.setOnClickListener(new listener());
          score.setOnClickListener(new listener());
          chagain.setOnClickListener(new listener());
          about.setOnClickListener(new listener());
    }

    public class listener implements View.OnClickListener {
          @Override
          public void onClick(View v) {
              switch (v.getId()) {
                  case R.id.about:
                      Intent intent = new Intent(activity, about_Activity.class);
                      activity.startActivity(intent);
                      break;

                  case R.id.chagain:
                      // The editor writes to whichever preferences file the latest widgetEvent
                      // call opened.
                      edit.putInt("num", 1);
                      // commit writes synchronously, so num is stored before choise_Activity is
                      // started.
                      edit.commit();
                      Intent intent2 = new Intent(activity, choise_Activity.class);
                      activity.startActivity(intent2);
                      break;

                  case R.id.score:
                      Intent intent3 = new Intent(activity, score_Activity.class);
                      activity.startActivity(intent3);
                      break;
              }
          }
      }
}
