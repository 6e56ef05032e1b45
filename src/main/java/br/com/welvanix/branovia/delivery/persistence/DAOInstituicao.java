/*
 * Singleton over the Instituicao table. Besides the IDAO operations, it looks up one institution's
 * CNPJ by code and lists every institution name.
 */
package br.com.welvanix.branovia.delivery.persistence;

import android.content.Context;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.db.Instituicao;
import br.com.welvanix.branovia.delivery.db.InstituicaoDao;

import java.util.ArrayList;
import java.util.List;

public class DAOInstituicao implements IDAO<Instituicao> {
    private static InstituicaoDao mDao;
    private static Context mContext;

    private static DAOInstituicao instance;

    private DAOInstituicao(Context context) {
        mContext = context;
        mDao = ((ApplicationContext) context).getDaoSession().getInstituicaoDao();
    }

    /**
     * The first call fixes the context. It must be the ApplicationContext, which
     * buscarTodasInstituicoes also casts later.
     */
    public static DAOInstituicao getInstace(Context context) {
        if (instance == null) {
            instance = new DAOInstituicao(context);
        }
        return instance;
    }

    @Override
    public List<Instituicao> buscarTodos() {
        return mDao.loadAll();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(Instituicao instituicao) {
        mDao.delete(instituicao);
    }

    @Override
    public void edit(Instituicao instituicao) {
        mDao.insertOrReplace(instituicao);
    }

    @Override
    public long insert(Instituicao instituicao) {
        return mDao.insert(instituicao);
    }

    /**
     * Returns the CNPJ of the first row whose Codigo equals the argument, or an empty string when
     * no row has that code; with duplicate codes only the first row counts.
     */
    public String buscarInstituicaoCNPJ(int codigo) {
        List<Instituicao> list = mDao.queryBuilder()
                .where(InstituicaoDao.Properties.Codigo.eq(codigo))
                .list();
        if (list.size() > 0) {
            return list.get(0).getCnpj();
        } else {
            return "";
        }

    }
    public ArrayList<String> buscarTodasInstituicoes() {
        InstituicaoDao instituicaoDao = ((ApplicationContext) mContext).getDaoSession().getInstituicaoDao();
        // obtém todos o dados de instituicao do banco de dados
        List<Instituicao> list = instituicaoDao.loadAll();
        // Names are copied in loadAll order, one per row, with duplicates kept; an empty table
        // gives an empty list.
        ArrayList<String> listStr = new ArrayList<>();
        for(Instituicao i : list) {
            listStr.add(i.getNome());
        }
        return listStr;
    }
}
