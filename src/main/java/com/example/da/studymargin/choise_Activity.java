/*
 * Lets the user pick their current term from an expandable list. The list has one group from
 * group, and its children come from child. Tapping a term opens a confirm dialog. Confirming calls
 * insert_state on a sqliteutil built with that term and stores state 1 in preferences "data". It
 * then finishes main_Activity.activity if set_Event.shared is set, and starts a new main_Activity
 * before closing. set_Event.shared also decides the screen's wording: the first-use prompt with no
 * back action, or the re-select prompt with a working back icon.
 */
package com.example.da.studymargin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apputil.sqliteutil;
import apputil.titleBarUtil;

import event.set_Event;

public class choise_Activity extends Activity {
    /**
     * The preferences "data" and their editor are assigned in onCreate; the editor is used when a
     * term is confirmed.
     */
    public static SharedPreferences shared;
    public static SharedPreferences.Editor edit;
    public ExpandableListView exlistview;
    public String[] group={"移动通信专业"};
    /**
     * child[g] lists the terms under group[g], so both arrays must keep the same group order; the
     * adapter indexes them with the same groupPosition.
     */
    public String[][] child={{"大一上","大一下","大二上","大二下"}};
    public ImageView back;
    public TextView settext;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_choise);

        titleBarUtil util = new titleBarUtil(this);
        util.setTranslucentStatus(true);
        util.systemTint();
        shared=getSharedPreferences("data",MODE_PRIVATE);
        edit=shared.edit();
        settext=findViewById(R.id.settext);
        exlistview=findViewById(R.id.exListView);
        exlistview.setAdapter(new exadapter());
        exlistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                AlertDialog.Builder dialog=new AlertDialog.Builder(choise_Activity.this);
                dialog.setTitle("是否进入"+child[groupPosition][childPosition]+"学习");
                // The confirming action sits on the negative button slot, labelled 确定, and
                // dismissal sits on the positive slot.
                dialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen term string, read from the same child cell shown in the
                        // title, is passed as the second sqliteutil argument.
                        sqliteutil utils=new sqliteutil(choise_Activity.this,child[groupPosition][childPosition],1);
                        utils.insert_state();
                        edit.putInt("state",1);
                        // commit writes synchronously, so state is stored before the next activity
                        // is started.
                        edit.commit();
                        // Finishing the running main_Activity first leaves only the one started
                        // below.
                        if(set_Event.shared!=null) {
                            main_Activity.activity.finish();
                        }
                        Intent intent=new Intent(choise_Activity.this,main_Activity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Returning false reports the click as not consumed; the dialog is already shown
                // either way.
                return false;
            }
        });
        // The wording and the back button both depend on set_Event.shared; on first use the back
        // icon gets no listener.
        if(set_Event.shared==null){
         settext.setText("初次使用，请设置您当前所在年级:");
        }else{
          back=findViewById(R.id.back);
            back.setImageResource(R.drawable.back_click);
            back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                   finish();
                }
            });
            settext.setText("请重新设置您当前所在年级:");
        }
    }

    public void finish(){
        super.finish();
        overridePendingTransition(0,R.anim.out_left_right);
    }

    public class exadapter extends BaseExpandableListAdapter{
        public int getGroupCount() {
            return group.length;
        }

        public int getChildrenCount(int groupPosition) {
            return child[groupPosition].length;
        }

        public Object getGroup(int groupPosition) {
            return group[groupPosition];
        }

        public Object getChild(int groupPosition, int childPosition) {
            return child[groupPosition][childPosition];
        }

        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        public boolean hasStableIds() {
            return false;
        }

    /**
     * A fresh layout is built on every call and convertView is ignored, so nothing is recycled.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LinearLayout  linear=new LinearLayout(choise_Activity.this);
        linear.setOrientation(LinearLayout.VERTICAL);
        TextView textview=gettext();
        textview.setTextSize(20);
        // Converts dp to pixels as dp*densityDpi/DENSITY_DEFAULT (160), multiplying first to keep
        // integer precision; 40 dp at 480 dpi gives 120 px.
        textview.setPadding(40*dpi()/DisplayMetrics.DENSITY_DEFAULT,10*dpi()/DisplayMetrics.DENSITY_DEFAULT,0,0);
        textview.setText(getGroup(groupPosition).toString());
        linear.addView(textview);
        return linear;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LinearLayout linear=new LinearLayout(choise_Activity.this);
        linear.setGravity(Gravity.CENTER_VERTICAL);
        linear.setOrientation(LinearLayout.HORIZONTAL);
        TextView text=gettext();
        text.setTextSize(18);
        text.setPadding(50*dpi()/DisplayMetrics.DENSITY_DEFAULT,10*dpi()/DisplayMetrics.DENSITY_DEFAULT,0,0);
        text.setText(getChild(groupPosition,childPosition).toString());
        linear.addView(text);
        return linear;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public TextView gettext(){
        TextView textView=new TextView(choise_Activity.this);
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.BLACK);
        return textView;
    }

    /**
     * Refreshes the resources' DisplayMetrics from the default display, then returns its
     * densityDpi; this is called for every padding computed.
     */
    public int dpi(){
        DisplayMetrics display= getResources().getDisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);
        return display.densityDpi;
    }
 }
}
