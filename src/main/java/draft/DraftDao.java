/*
 * Stores post drafts in one local SQLite table and reads them back by state. Both queryByState and
 * update go through db(). On first use, db() opens one shared helper, and it then returns the
 * helper's writable database. The helper creates the table at schema version 1.
 */
package draft;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.utilslibrary.ContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖草稿表
 */
public class DraftDao {
    static final String TABLE = "new_draft";
    private static SQLiteOpenHelper instance;

    public static List<NewDraftEntity> queryByState(int state) {
        List<NewDraftEntity> drafts = new ArrayList<>();
        // Rows come back in ascending id order. Columns are read by position 0 to 3, so the
        // projection order must match the NewDraftEntity constructor arguments.
        try (Cursor c = db().query(TABLE, new String[]{"id", "publish_enter", "publish_json", "state"},
                "state = ?", new String[]{String.valueOf(state)}, null, null, "id")) {
            while (c.moveToNext()) {
                drafts.add(new NewDraftEntity(c.getLong(0), c.getInt(1), c.getString(2), c.getInt(3)));
            }
        }
        return drafts;
    }

    public static void update(NewDraftEntity draft) {
        ContentValues values = new ContentValues();
        values.put("publish_enter", draft.getPublishEnter());
        values.put("publish_json", draft.getPublishJson());
        values.put("state", draft.getState());
        // Rewrites every column except id for the row matching the draft's id. If no row has that
        // id, nothing changes and no row is inserted.
        db().update(TABLE, values, "id = ?", new String[]{String.valueOf(draft.getId())});
    }

    static synchronized SQLiteDatabase db() {
        if (instance == null) {
            instance = new Helper(ContextHolder.getContext());
        }
        return instance.getWritableDatabase();
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "draft.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "publish_enter INTEGER NOT NULL, publish_json TEXT, state INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
