/*
 * Keeps the accounts logged in on this device as one JSON array in SpUtils under a single key,
 * with one entry per uid. Each read parses the whole array. Each write reads the array, edits the
 * list and writes the whole array back. Every method is synchronized on the singleton, so one
 * call's read and write are not interleaved with another call's.
 */
package account;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.ArrayList;
import java.util.List;

import sp.SpUtils;

/**
 * 本机保存的登录账号，每个 uid 一条
 */
public class AccountDao {
    private static final String KEY_ACCOUNTS = "login_accounts";
    /**
     * Volatile, so the double-checked creation in getInstance never hands out a half-built
     * instance to another thread.
     */
    private static volatile AccountDao instance;

    public static AccountDao getInstance() {
        if (instance == null) {
            synchronized (AccountDao.class) {
                if (instance == null) {
                    instance = new AccountDao();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a new empty list when nothing is stored. Otherwise it returns a list freshly parsed
     * by fastjson, which save and remove then edit in place.
     */
    public synchronized List<UserLoginEntity> getAll() {
        String json = SpUtils.getInstance().getString(KEY_ACCOUNTS, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return JSON.parseArray(json, UserLoginEntity.class);
    }

    /** uid 的账号，没有时为 null */
    public synchronized UserLoginEntity get(int uid) {
        for (UserLoginEntity entity : getAll()) {
            if (entity.getUid() == uid) {
                return entity;
            }
        }
        return null;
    }

    /** 保存账号，替换同一 uid 的旧记录 */
    public synchronized void save(UserLoginEntity entity) {
        List<UserLoginEntity> accounts = getAll();
        // Dropping every record with the same uid before adding keeps one entry per uid; the new
        // record goes to the end of the list.
        accounts.removeIf(saved -> saved.getUid() == entity.getUid());
        accounts.add(entity);
        SpUtils.getInstance().putString(KEY_ACCOUNTS, JSON.toJSONString(accounts));
    }

    public synchronized void remove(int uid) {
        List<UserLoginEntity> accounts = getAll();
        accounts.removeIf(saved -> saved.getUid() == uid);
        SpUtils.getInstance().putString(KEY_ACCOUNTS, JSON.toJSONString(accounts));
    }
}
