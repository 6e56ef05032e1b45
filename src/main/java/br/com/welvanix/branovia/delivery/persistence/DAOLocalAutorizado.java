/*
 * Singleton over the LocalAutorizado table. Its bulk load swaps out all authorized places and
 * inserts each place's placas autorizadas through the DAOAutorizacaoDetran singleton.
 */
package br.com.welvanix.branovia.delivery.persistence;

import android.content.Context;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.db.AutorizacaoDetran;
import br.com.welvanix.branovia.delivery.db.LocalAutorizado;
import br.com.welvanix.branovia.delivery.db.LocalAutorizadoDao;

import java.util.List;

public class DAOLocalAutorizado implements IDAO<LocalAutorizado> {
    private static LocalAutorizadoDao mDao;
    private static Context mContext;

    private static DAOLocalAutorizado instance;

    private DAOLocalAutorizado(Context context) {
        mContext = context;
        mDao = ((ApplicationContext) context).getDaoSession().getLocalAutorizadoDao();
    }

    /**
     * The context is ignored after the first call. That first context must be the
     * ApplicationContext, and it is passed on to DAOAutorizacaoDetran.
     */
    public static DAOLocalAutorizado getInstace(Context context) {
        if (instance == null) {
            instance = new DAOLocalAutorizado(context);
        }
        return instance;
    }

    public void inserirLocaisAutorizados(List<LocalAutorizado> localAutorizados) {
        // Only the LocalAutorizado table is emptied; stored AutorizacaoDetran rows stay, and the
        // new ones are inserted alongside them.
        mDao.deleteAll();
        // remove todos os dados da tabela de local autorizado anteriores e insere os
        // novos locais autorizados
        for(LocalAutorizado localAutorizado : localAutorizados) {
            // Each place is inserted before its authorizations, and a key repeated in the input
            // makes insert throw partway through.
            mDao.insert(localAutorizado);

            // getPlacasAutorizadas must be non-null for every place, or the loop throws
            // NullPointerException.
            for(AutorizacaoDetran autorizacaoDetran : localAutorizado.getPlacasAutorizadas()) {
                DAOAutorizacaoDetran.getInstace(mContext)
                        .insert(autorizacaoDetran);
            }
        }
    }

    @Override
    public List<LocalAutorizado> buscarTodos() {
        return mDao.loadAll();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(LocalAutorizado localAutorizado) {
        mDao.delete(localAutorizado);
    }

    @Override
    public void edit(LocalAutorizado localAutorizado) {
        mDao.insertOrReplace(localAutorizado);
    }

    @Override
    public long insert(LocalAutorizado localAutorizado) {
        return mDao.insert(localAutorizado);
    }
}
