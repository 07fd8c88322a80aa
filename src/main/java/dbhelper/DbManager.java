/*
 * Opens the writable database for one IM account when constructed and builds a greenDAO DaoSession
 * over it. DbHelperManager reads the package-private context field to decide whether to reuse this
 * manager.
 */
package dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qfim.greendao.DaoSession;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * 一个 IM 账号的数据库（qfim_账号.db）
 */
public class DbManager {
    final Context context;
    private final SQLiteDatabase database;
    private final DaoSession daoSession;

    DbManager(Context context, String imId) {
        this.context = context;
        // Version 1 with empty create and upgrade hooks: this helper neither creates nor migrates
        // tables itself.
        database = new SQLiteOpenHelper(context, "qfim_" + imId + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        daoSession = new DaoSession(new StandardDatabase(database));
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
