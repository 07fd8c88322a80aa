/*
 * greenDAO mapping for QF_MESSAGE, a table of thirteen columns with a text id as primary key.
 * Writes place the entity's fields in one array in column order and bind each by its type. The
 * SQLiteStatement overload wraps its statement and reuses that same loop. Reads fill an entity in
 * place from thirteen consecutive cursor columns starting at offset, and the one-argument reader
 * builds on that. Everywhere the id, not the SQLite row id, serves as the key.
 */
package com.qfim.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 表 QF_MESSAGE 的 DAO：缓存的 IM 消息
 */
public class QfMessageDao extends AbstractDao<QfMessage, String> {

    public static final String TABLENAME = "QF_MESSAGE";

    /**
     * 实体 QfMessage 的属性，用于查询条件
     */
    public static class Properties {
        /**
         * Ordinals 0 to 12 are column positions. Each property binds to parameter ordinal + 1 and
         * reads from cursor column offset + ordinal, in the same order as createTable.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Conversation = new Property(1, String.class, "conversation", false, "CONVERSATION");
        public final static Property Chat_type = new Property(2, int.class, "chat_type", false, "CHAT_TYPE");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Direct = new Property(4, int.class, "direct", false, "DIRECT");
        public final static Property Send_status = new Property(5, int.class, "send_status", false, "SEND_STATUS");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property Send_time = new Property(7, long.class, "send_time", false, "SEND_TIME");
        /**
         * The from and to fields are stored in the columns FROM_ID and TO_ID, so queries should go
         * through these Properties rather than the field names.
         */
        public final static Property From = new Property(8, String.class, "from", false, "FROM_ID");
        public final static Property To = new Property(9, String.class, "to", false, "TO_ID");
        public final static Property From_nickname = new Property(10, String.class, "from_nickname", false, "FROM_NICKNAME");
        public final static Property Content = new Property(11, String.class, "content", false, "CONTENT");
        public final static Property Ext = new Property(12, String.class, "ext", false, "EXT");
    }

    public QfMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only ID and the integer columns are NOT NULL. CONVERSATION, FROM_ID, TO_ID,
        // FROM_NICKNAME, CONTENT and EXT may hold NULL. SEND_TIME is an INTEGER column that holds
        // a long.
        db.execSQL("CREATE TABLE " + constraint + "\"QF_MESSAGE\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"CONVERSATION\" TEXT,"
                + "\"CHAT_TYPE\" INTEGER NOT NULL ,\"TYPE\" INTEGER NOT NULL ,\"DIRECT\" INTEGER NOT NULL ,"
                + "\"SEND_STATUS\" INTEGER NOT NULL ,\"STATUS\" INTEGER NOT NULL ,\"SEND_TIME\" INTEGER NOT NULL ,"
                + "\"FROM_ID\" TEXT,\"TO_ID\" TEXT,\"FROM_NICKNAME\" TEXT,\"CONTENT\" TEXT,\"EXT\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QfMessage entity) {
        // Clearing first matters because the loop below skips some values. Anything left unbound
        // then stays NULL instead of keeping the previous row's value.
        stmt.clearBindings();
        // The array order must match the column order. For example, send_time sits at index 7 and
        // binds to parameter 8, the SEND_TIME column.
        Object[] values = {entity.id, entity.conversation, entity.chat_type, entity.type, entity.direct, entity.send_status,
                entity.status, entity.send_time, entity.from, entity.to, entity.from_nickname, entity.content, entity.ext};
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            // A null field matches neither branch and stays NULL. This is how the nullable text
            // columns get stored.
            if (value instanceof String) {
                stmt.bindString(i + 1, (String) value);
            } else if (value instanceof Number) {
                // The int fields and the long send time all bind through longValue, and SQLite
                // stores them as INTEGER.
                stmt.bindLong(i + 1, ((Number) value).longValue());
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QfMessage entity) {
        // Wrapping the SQLiteStatement lets both statement kinds share the one binding loop above.
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL ID column reads as a null key.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public QfMessage readEntity(Cursor cursor, int offset) {
        QfMessage entity = new QfMessage();
        // Filling through the in-place reader keeps one column mapping for both read paths.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QfMessage entity, int offset) {
        // Column offset + n holds the property with ordinal n. NULL text columns read back as
        // null.
        entity.id = cursor.getString(offset);
        entity.conversation = cursor.getString(offset + 1);
        entity.chat_type = cursor.getInt(offset + 2);
        entity.type = cursor.getInt(offset + 3);
        entity.direct = cursor.getInt(offset + 4);
        entity.send_status = cursor.getInt(offset + 5);
        entity.status = cursor.getInt(offset + 6);
        // Read with getLong because the stored value may exceed the int range.
        entity.send_time = cursor.getLong(offset + 7);
        entity.from = cursor.getString(offset + 8);
        entity.to = cursor.getString(offset + 9);
        entity.from_nickname = cursor.getString(offset + 10);
        entity.content = cursor.getString(offset + 11);
        entity.ext = cursor.getString(offset + 12);
    }

    @Override
    protected final String updateKeyAfterInsert(QfMessage entity, long rowId) {
        // The id is already the key, so rowId is ignored.
        return entity.id;
    }

    @Override
    public String getKey(QfMessage entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(QfMessage entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because readEntity(cursor, entity, offset) writes each field into an
        // existing object.
        return true;
    }
}
