/*
 * Database session for IM data. On construction it creates both tables if they are missing and
 * builds a config and DAO for each. It registers each DAO under its entity class so the session
 * can route entity calls to it. The getters return these same two DAO instances for the session's
 * whole life.
 */
package com.qfim.greendao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 一个 IM 账号的数据库会话：建表并持有各表的 DAO
 */
public class DaoSession extends AbstractDaoSession {

    private final QfMessageDao qfMessageDao;
    private final QfConversationDao qfConversationDao;

    public DaoSession(Database db) {
        super(db);
        // With ifNotExists true, opening a session on an already set-up database keeps the
        // existing tables and rows.
        QfMessageDao.createTable(db, true);
        QfConversationDao.createTable(db, true);
        DaoConfig messageConfig = new DaoConfig(db, QfMessageDao.class);
        // Identity scope None means no entity cache, so each load returns a fresh object.
        messageConfig.initIdentityScope(IdentityScopeType.None);
        DaoConfig conversationConfig = new DaoConfig(db, QfConversationDao.class);
        conversationConfig.initIdentityScope(IdentityScopeType.None);
        qfMessageDao = new QfMessageDao(messageConfig, this);
        qfConversationDao = new QfConversationDao(conversationConfig, this);
        registerDao(com.quadalio.qfim.db.dbhelper.model.im.QfMessage.class, qfMessageDao);
        registerDao(com.quadalio.qfim.db.dbhelper.model.im.QfConversation.class, qfConversationDao);
    }

    public QfMessageDao getQfMessageDao() {
        return qfMessageDao;
    }

    public QfConversationDao getQfConversationDao() {
        return qfConversationDao;
    }
}
