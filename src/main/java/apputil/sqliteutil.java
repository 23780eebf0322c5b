package apputil;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.da.studymargin.R;

import java.io.File;
import java.util.Scanner;

/**
 * The app's two databases. version 1 holds the app's own tables, version 2 one lesson table per
 * term. Each is made on first use from its SQL script in res/raw and opened from its file after
 * that. name is the value that insert_state and video_state store.
 */
public class sqliteutil {
    protected Context context;
    protected String name;
    protected int version;

    public sqliteutil(Context context, String name, int version) {
        this.context = context;
        this.name = name;
        this.version = version;
    }

    //打开数据库，由调用者关闭
    public SQLiteDatabase sqlite() {
        File file = context.getDatabasePath(version == 1 ? "app.db" : "lesson.db");
        boolean fresh = !file.exists();
        file.getParentFile().mkdirs();
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
        if (fresh) {
            Scanner scanner = new Scanner(context.getResources().openRawResource(version == 1 ? R.raw.app : R.raw.lesson), "UTF-8");
            String script = scanner.useDelimiter("\\A").next();
            scanner.close();
            // Statements end with a semicolon at the end of a line.
            for (String sql : script.split(";\\s*\n")) {
                if (!sql.trim().isEmpty()) {
                    database.execSQL(sql);
                }
            }
        }
        return database;
    }

    //保存所选年级，并记为已选择
    public void insert_state() {
        set("two", name);
        set("one", "10");
    }

    //当前年级
    public String now() {
        return get("two");
    }

    //"0"为初次使用，"10"为已选择年级
    public String state() {
        return get("one");
    }

    //记录视频提示已显示
    public void video_state() {
        set("three", name);
    }

    private String get(String count) {
        SQLiteDatabase database = sqlite();
        Cursor cursor = database.rawQuery("select value from state where count=?", new String[]{count});
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        database.close();
        return value;
    }

    private void set(String count, String value) {
        SQLiteDatabase database = sqlite();
        database.execSQL("update state set value=? where count=?", new Object[]{value, count});
        database.close();
    }
}
