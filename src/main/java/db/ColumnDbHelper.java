/*
 * Stores channel-page columns per user key and page key in column.db. home_column holds the
 * server's list in order, and column_edit holds one show-or-hide choice per column. saveColumns
 * only appends, so callers clear a user-and-page pair before saving to keep a single copy.
 * getColumns joins both tables so the user's choice overrides the server's is_show; clearColumns
 * touches only home_column, so edits survive it.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qianfanyun.base.entity.home.HomeColumnsEntity;
import com.wangjing.dbhelper.model.ColumnEditEntity;
import com.wangjing.utilslibrary.ContextHolder;

/**
 * 频道页栏目表（按用户和页面保存服务器给的栏目）和用户的栏目编辑表
 */
public class ColumnDbHelper {
    private static final String COLUMNS = "home_column";
    private static final String EDITS = "column_edit";
    /**
     * Where clause shared by delete and query; arguments go user key first, then page key.
     */
    private static final String KEYS = "user_key = ? AND page_key = ?";
    /**
     * Created lazily by db() under the class lock.
     */
    private static SQLiteOpenHelper instance;

    public static void clearColumns(String userKey, String pageKey) {
        db().delete(COLUMNS, KEYS, new String[]{userKey, pageKey});
    }

    public static void saveColumns(HomeColumnsEntity entity, String userKey, String pageKey) {
        SQLiteDatabase db = db();
        // One transaction: every column is written or none, and the batch commits once instead of
        // after each insert.
        db.beginTransaction();
        try {
            for (int i = 0; i < entity.getColumns().size(); i++) {
                HomeColumnsEntity.ColumnEntity column = entity.getColumns().get(i);
                ContentValues values = keys(userKey, pageKey);
                // The list index becomes position, which getColumns sorts by: columns [A, B] are
                // stored as 0 and 1 and read back in that order.
                values.put("position", i);
                values.put("column_id", column.getId());
                values.put("title", column.getTitle());
                values.put("is_show", column.getIs_show());
                db.insert(COLUMNS, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** 记下用户把栏目加到或移出 tab，同一栏目只留最后一次 */
    public static void updateColumnEdit(ColumnEditEntity edit, String userKey, String pageKey) {
        ContentValues values = keys(userKey, pageKey);
        values.put("column_id", edit.getColumnId());
        values.put("is_show", edit.isShow() ? 1 : 0);
        // The primary key on user key, page key and column id makes REPLACE keep the latest
        // choice. Hiding column 5 and then showing it leaves one row with is_show 1.
        db().insertWithOnConflict(EDITS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** 保存的栏目，用户的编辑优先于服务器的 is_show */
    public static HomeColumnsEntity getColumns(String userKey, String pageKey) {
        HomeColumnsEntity entity = new HomeColumnsEntity();
        // IFNULL picks the edit when one matched. Server is_show 1 with an edit of 0 reads 0; with
        // no edit row it stays 1. The cursor closes with the try block.
        try (Cursor c = db().rawQuery("SELECT c.column_id, c.title, IFNULL(e.is_show, c.is_show) FROM " + COLUMNS
                + " c LEFT JOIN " + EDITS + " e ON e.user_key = c.user_key AND e.page_key = c.page_key"
                + " AND e.column_id = c.column_id WHERE c.user_key = ? AND c.page_key = ? ORDER BY c.position",
                new String[]{userKey, pageKey})) {
            while (c.moveToNext()) {
                HomeColumnsEntity.ColumnEntity column = new HomeColumnsEntity.ColumnEntity();
                column.id = c.getInt(0);
                column.title = c.getString(1);
                column.is_show = c.getInt(2);
                entity.columns.add(column);
            }
        }
        return entity;
    }

    private static ContentValues keys(String userKey, String pageKey) {
        ContentValues values = new ContentValues();
        values.put("user_key", userKey);
        values.put("page_key", pageKey);
        return values;
    }

    /**
     * Synchronized so two threads cannot build two helpers; getWritableDatabase then hands back
     * the helper's already open database.
     */
    private static synchronized SQLiteDatabase db() {
        if (instance == null) {
            instance = new Helper(ContextHolder.getContext());
        }
        return instance.getWritableDatabase();
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "column.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + COLUMNS + " (user_key TEXT NOT NULL, page_key TEXT NOT NULL, "
                    + "position INTEGER NOT NULL, column_id INTEGER NOT NULL, title TEXT, is_show INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE " + EDITS + " (user_key TEXT NOT NULL, page_key TEXT NOT NULL, "
                    + "column_id INTEGER NOT NULL, is_show INTEGER NOT NULL, PRIMARY KEY (user_key, page_key, column_id))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
