/*
 * greenDAO mapping for QF_CONVERSATION, a two-column table holding a text id and an integer type.
 * Writes bind the id and the type to statement parameters 1 and 2. Reads take the same two columns
 * starting at the cursor offset and build the entity through its constructor. The text id is the
 * primary key, so the key methods return the id, not the SQLite row id.
 */
package com.qfim.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 表 QF_CONVERSATION 的 DAO：缓存的会话（消息另存在 QF_MESSAGE）
 */
public class QfConversationDao extends AbstractDao<QfConversation, String> {

    public static final String TABLENAME = "QF_CONVERSATION";

    public static class Properties {
        /**
         * Ordinals 0 and 1 match the column order in createTable and the positions used when
         * binding and reading.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
    }

    public QfConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is TEXT PRIMARY KEY NOT NULL, so the database rejects a conversation whose id is
        // null.
        db.execSQL("CREATE TABLE " + constraint + "\"QF_CONVERSATION\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"TYPE\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QfConversation entity) {
        stmt.clearBindings();
        // SQLite parameters start at 1, so the property with ordinal 0 binds to parameter 1.
        stmt.bindString(1, entity.getId());
        stmt.bindLong(2, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QfConversation entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindLong(2, entity.getType());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, and the ID column comes
        // first.
        return cursor.getString(offset);
    }

    @Override
    public QfConversation readEntity(Cursor cursor, int offset) {
        // The type is read from the next column, offset + 1, and passed to the constructor along
        // with the id.
        return new QfConversation(cursor.getString(offset), cursor.getInt(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, QfConversation entity, int offset) {
    }

    @Override
    protected final String updateKeyAfterInsert(QfConversation entity, long rowId) {
        // The id is already the key, so the row id returned by SQLite is not used.
        return entity.getId();
    }

    @Override
    public String getKey(QfConversation entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(QfConversation entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // readEntity(cursor, offset) builds a whole new object through the constructor, and this
        // returns false. QfMessageDao, whose reader fills an existing object, returns true.
        return false;
    }
}
