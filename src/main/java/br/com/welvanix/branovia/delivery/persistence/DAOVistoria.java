/*
 * Queries and stores Vistoria rows through a VistoriaDao taken from the application's DaoSession,
 * shared through static fields behind a lazily created instance. Callers filter by id, by
 * CodInspecaoMovelUGC, by TipoVistoria or by numeric Status values. The list methods return an
 * empty list when nothing matches, while the single-row lookups return null on a miss.
 */
package br.com.welvanix.branovia.delivery.persistence;

import android.content.Context;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.db.VistoriaDao;

import java.util.ArrayList;
import java.util.List;

public class DAOVistoria implements IDAO<Vistoria> {

    private static DAOVistoria instance;
    private static VistoriaDao mDao;


    private static Context mContext;

    private DAOVistoria(Context context) {
        mContext = context;
        mDao = ((ApplicationContext) mContext).getDaoSession().getVistoriaDao();
    }

    /**
     * The context given on the first call fixes the DAO; contexts passed later are ignored.
     */
    public static DAOVistoria getInstace(Context context) {
        if (instance == null) {
            instance = new DAOVistoria(context);
        }

        return instance;
    }

    public Vistoria buscarVistoriaPorID(long idVistoria){
        return mDao.load(idVistoria);
    }

    /**
     * If several rows share the code, the first one in unspecified query order is returned.
     */
    public Vistoria buscarVistoriaPorCodInspecaoMovel(int codInspecaoMovel) {
        List<Vistoria> list = mDao.queryBuilder()
                .where(VistoriaDao.Properties.CodInspecaoMovelUGC.eq(codInspecaoMovel))
                .list();

        if (list.size() > 0)
            return list.get(0);
        else
            return null;
    }

    /**
     * Newest first by DataInicio.
     */
    public List<Vistoria> buscarVistorias(int tipoVistoria) {
        List<Vistoria> list = mDao.queryBuilder()
                .where(VistoriaDao.Properties.TipoVistoria.eq(tipoVistoria))
                .orderDesc(VistoriaDao.Properties.DataInicio).
                list();

        if (list.size() > 0) {
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * All types, newest first by DataInicio.
     */
    public List<Vistoria> listarVistorias() {
        List<Vistoria> list = mDao.queryBuilder().orderDesc(VistoriaDao.Properties.DataInicio).list();

        if (list.size() > 0) {
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * The where clauses are joined with AND, so the type must match and the status must be neither
     * 2 nor 3; statuses 0, 1 and 4 of that type are returned. Rows with a NULL status are also
     * left out, since SQL inequality against NULL is not true.
     */
    public List<Vistoria> buscarVistoriasPendentes(int tipoVistoria) {
        List<Vistoria> list = mDao.queryBuilder().
                where(VistoriaDao.Properties.Status.notEq(2)).
                where(VistoriaDao.Properties.Status.notEq(3)).
                where(VistoriaDao.Properties.TipoVistoria.eq(tipoVistoria)).
                list();

        if (list.size() > 0) {
            return list;
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * whereOr and where combine with AND: the status must be 1 or 4 and the type must match; no
     * ordering is applied.
     */
    public List<Vistoria> buscarVistoriasParaReenvio(int tipoVistoria) {
        List<Vistoria> list = mDao.queryBuilder().
                whereOr(VistoriaDao.Properties.Status.eq(4),
                        VistoriaDao.Properties.Status.eq(1)).
                where(VistoriaDao.Properties.TipoVistoria.eq(tipoVistoria)).
                list();

        if (list.size() > 0) {

            return list;
        } else {
            return new ArrayList<>();
        }
    }

    public List<Vistoria> buscarVistoriasStatus(int status) {
        List<Vistoria> list = mDao.queryBuilder().
                where(VistoriaDao.Properties.Status.eq(status)).
                list();

        if (list.size() > 0) {
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Same effect as delete.
     */
    public void excluirVistoria(Vistoria vistoria) {
        mDao.delete(vistoria);
    }

    public void excluirVistorias(List<Vistoria> vistorias) {
        // Removes the whole list inside one transaction.
        mDao.deleteInTx(vistorias);
    }

    @Override
    public List<Vistoria> buscarTodos() {
        return mDao.loadAll();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(Vistoria entity) {
        mDao.delete(entity);
    }

    @Override
    public void edit(Vistoria entity) {
        // Updates the row with the same key, or inserts it when none exists.
        mDao.insertOrReplace(entity);
    }

    @Override
    public long insert(Vistoria entity) {
        return mDao.insert(entity);
    }

}
