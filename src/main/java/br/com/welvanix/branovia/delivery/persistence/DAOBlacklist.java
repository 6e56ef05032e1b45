/*
 * Singleton access to stored BlackList entries. It adds a name-sorted query for entries flagged as
 * installed, plus a batch insert.
 */
package br.com.welvanix.branovia.delivery.persistence;

import android.content.Context;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.db.BlackList;
import br.com.welvanix.branovia.delivery.db.BlackListDao;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DAOBlacklist implements IDAO<BlackList> {
    private static BlackListDao mDao;
    private static Context mContext;

    private static DAOBlacklist instance;

    private DAOBlacklist(Context context) {
        mContext = context;
        mDao = ((ApplicationContext) context).getDaoSession().getBlackListDao();
    }

    /**
     * The first caller's context fixes the DAO for the rest of the app's life and must be an
     * ApplicationContext.
     */
    public static DAOBlacklist getInstace(Context context) {
        if (instance == null) {
            instance = new DAOBlacklist(context);
        }
        return instance;
    }

    /**
     * Keeps only rows whose Instalado column equals 1 and orders them by name ignoring case, so
     * "abc" precedes "Abd". A null name throws NullPointerException during the sort.
     */
    public List<BlackList> buscarTodosNaoPermitidos() {
        List<BlackList> list = mDao.queryBuilder().where(BlackListDao.Properties.Instalado.eq(1)).list();
        Collections.sort(list, new Comparator<BlackList>() {
            @Override
            public int compare(BlackList lhs, BlackList rhs) {
                return lhs.getNome().compareToIgnoreCase(rhs.getNome());
            }
        });
        return list;
    }

    @Override
    public List<BlackList> buscarTodos() {
        return mDao.queryBuilder().list();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(BlackList instituicao) {
        mDao.delete(instituicao);
    }

    @Override
    public void edit(BlackList instituicao) {
        mDao.insertOrReplace(instituicao);
    }

    @Override
    public long insert(BlackList instituicao) {
        return mDao.insert(instituicao);
    }

    /**
     * Inserts the whole list in one transaction and returns the same list object it received.
     */
    public List<BlackList> insertAll(List<BlackList> list) {
        mDao.insertInTx(list);
        return list;
    }

}
