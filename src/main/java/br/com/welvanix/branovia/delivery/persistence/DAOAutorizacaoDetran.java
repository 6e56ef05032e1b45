/*
 * Lazily created singleton over the greenDAO DAO for AutorizacaoDetran rows, offering a per-patio
 * count and the shared IDAO operations.
 */
package br.com.welvanix.branovia.delivery.persistence;

import android.content.Context;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.db.AutorizacaoDetran;
import br.com.welvanix.branovia.delivery.db.AutorizacaoDetranDao;

import java.util.List;

public class DAOAutorizacaoDetran implements IDAO<AutorizacaoDetran> {
    private static AutorizacaoDetranDao mDao;
    private static Context mContext;

    private static DAOAutorizacaoDetran instance;

    private DAOAutorizacaoDetran(Context context) {
        mContext = context;
        mDao = ((ApplicationContext) context).getDaoSession().getAutorizacaoDetranDao();
    }

    /**
     * Only the first call's context is used. It must be the ApplicationContext, or the
     * constructor's cast throws ClassCastException.
     */
    public static DAOAutorizacaoDetran getInstace(Context context) {
        if (instance == null) {
            instance = new DAOAutorizacaoDetran(context);
        }
        return instance;
    }

    /**
     * Counts authorizations for a patio by loading every matching row and returning the list size;
     * no match gives 0.
     */
    public int getNumeroAutorizacao(int idPatio) {
        List<AutorizacaoDetran> list = mDao.queryBuilder()
                .where(AutorizacaoDetranDao.Properties.CodPatio.eq(idPatio))
                .list();

        return list.size();
    }


    @Override
    public List<AutorizacaoDetran> buscarTodos() {
        return mDao.loadAll();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(AutorizacaoDetran autorizacao) {
        mDao.delete(autorizacao);
    }

    @Override
    public void edit(AutorizacaoDetran autorizacao) {
        // insertOrReplace writes the row whether or not its key already exists, whereas insert
        // below fails on an existing key.
        mDao.insertOrReplace(autorizacao);
    }

    @Override
    public long insert(AutorizacaoDetran autorizacao) {
        return mDao.insert(autorizacao);
    }

}
