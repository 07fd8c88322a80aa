/*
 * Caches one DbManager per IM account id, looked up under the class lock. An entry is reopened
 * when its database was closed or the app context changed. Each helper call wraps a DAO from that
 * manager's session in a new DbHelper.
 */
package dbhelper;

import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.wangjing.utilslibrary.ContextHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 IM 账号取数据库和各表的操作
 */
public class DbHelperManager {
    private static final Map<String, DbManager> managers = new HashMap<>();

    public static synchronized DbManager getDbManager(String imId) {
        // A null id shares the entry and the file of the empty id, qfim_.db.
        String key = imId == null ? "" : imId;
        DbManager manager = managers.get(key);
        // The context is compared by identity with the current ContextHolder value.
        if (manager == null || !manager.getDatabase().isOpen() || manager.context != ContextHolder.getContext()) {
            manager = new DbManager(ContextHolder.getContext(), key);
            managers.put(key, manager);
        }
        return manager;
    }

    public static DbHelper<QfMessage, String> getQfMessageHelper(String imId) {
        return new DbHelper<>(getDbManager(imId).getDaoSession().getQfMessageDao());
    }

    public static DbHelper<QfConversation, String> getQfConversationHelper(String imId) {
        return new DbHelper<>(getDbManager(imId).getDaoSession().getQfConversationDao());
    }
}
