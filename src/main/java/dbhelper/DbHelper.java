/*
 * Wraps one greenDAO AbstractDao with the common calls. save inserts or replaces by key, update
 * changes existing rows, and each list form runs in one transaction. queryBuilder exposes
 * greenDAO's builder for anything else.
 */
package dbhelper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 一张表的常用操作
 */
public class DbHelper<T, K> {
    private final AbstractDao<T, K> dao;

    public DbHelper(AbstractDao<T, K> dao) {
        this.dao = dao;
    }

    public void save(T entity) {
        dao.insertOrReplace(entity);
    }

    public void saveList(List<T> list) {
        dao.insertOrReplaceInTx(list);
    }

    public void update(T entity) {
        dao.update(entity);
    }

    public void updateList(List<T> list) {
        dao.updateInTx(list);
    }

    public void delete(T entity) {
        dao.delete(entity);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public List<T> queryAll() {
        return dao.loadAll();
    }

    public QueryBuilder<T> queryBuilder() {
        return dao.queryBuilder();
    }
}
