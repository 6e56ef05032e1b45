/*
 * Singleton over the Foto table. It looks up a Vistoria's photos, optionally leaving out the
 * FACE_INICIAL and FACE_FINAL categories. It also updates each photo's sent status and hash in
 * place, reading the row, changing one field and writing it back with insertOrReplace.
 */
package br.com.welvanix.branovia.delivery.persistence;

import android.content.Context;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.FotoDao;
import br.com.welvanix.branovia.delivery.enumerators.CategoriaInspecaoMovelFotoEnum;
import br.com.welvanix.branovia.delivery.model.ServiceModel.FotoModel;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DAOFoto implements IDAO<Foto> {

    private static FotoDao mDao;
    private static Context mContext;

    private static DAOFoto instance;

    private DAOFoto(Context context) {
        mContext = context;
        mDao = ((ApplicationContext) context).getDaoSession().getFotoDao();
    }

    public static DAOFoto getInstace(Context context) {
        if (instance == null) {
            instance = new DAOFoto(context);
        }
        return instance;
    }

    /**
     * greenDAO load returns null when no row has this key.
     */
    public Foto get(long id) {
        return mDao.load(id);
    }

    /**
     * Both where clauses must match. unique returns null when nothing matches and throws if more
     * than one photo shares the Vistoria and category.
     */
    public Foto getByCodCategoria(long codVistoria, long codCategoria) {
        return mDao.queryBuilder()
                .where(FotoDao.Properties.CodVistoria.eq(codVistoria))
                .where(FotoDao.Properties.CodCategoria.eq(codCategoria))
                .unique();
    }

    public List<Foto> getList(long codVistoria) {
        QueryBuilder query = mDao.queryBuilder()
                .where(FotoDao.Properties.CodVistoria.eq(codVistoria));

        // verifica se a lista não é vazia
        List<Foto> list = query.list();
        if (list.size() > 0) {
            return list;
        } else {
            return new ArrayList<>();
        }

    }

    /**
     * Same as getList but drops photos in the FACE_FINAL and FACE_INICIAL categories.
     */
    public List<Foto> getListWithoutRec(long codVistoria) {
        QueryBuilder query = mDao.queryBuilder()
                .where(FotoDao.Properties.CodVistoria.eq(codVistoria))
                .where(FotoDao.Properties.CodCategoria.notEq(CategoriaInspecaoMovelFotoEnum.FACE_FINAL.getValue()))
                .where(FotoDao.Properties.CodCategoria.notEq(CategoriaInspecaoMovelFotoEnum.FACE_INICIAL.getValue()));

        // verifica se a lista não é vazia
        List<Foto> list = query.list();
        if (list.size() > 0) {
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Only photos of category 31 in the given Vistoria are touched. A situacao of 1 marks them
     * sent and any other value marks them unsent, and each row is saved separately.
     */
    public void editSituacaoEnvioFotosExtrasByIdVistoria(long idVistoria, int situacao) {
        QueryBuilder query = mDao.queryBuilder()
                .where(FotoDao.Properties.CodVistoria.eq(idVistoria))
                .where(FotoDao.Properties.CodCategoria.eq(31));
        List<Foto> listFoto = query.list();
        for(Foto foto : listFoto) {
            foto.setEnviada(situacao == 1);
            mDao.insertOrReplace(foto);
        }
    }

    public void setStatusEnvio(long id, boolean enviada) {
        QueryBuilder query = mDao.queryBuilder().where(FotoDao.Properties.Id.eq(id));

        // An id with no matching row makes get(0) throw IndexOutOfBoundsException.
        Foto foto = (Foto) query.list().get(0);
        if (foto != null) {
            foto.setEnviada(enviada);
            mDao.insertOrReplace(foto);
        }
    }

    public void setHash(FotoModel fotoModel) {
        QueryBuilder query = mDao.queryBuilder().where(FotoDao.Properties.Id.eq(fotoModel.getCodFoto()));

        // The photo is found by the model's getCodFoto, which must match a stored Id, and the
        // model's hash is copied onto it.
        Foto foto = (Foto) query.list().get(0);
        if (foto != null) {
            foto.setHash(fotoModel.getHashImagem());
            mDao.insertOrReplace(foto);
        }
    }

    @Override
    public List<Foto> buscarTodos() {
        return mDao.loadAll();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(Foto foto) {
        mDao.delete(foto);
    }

    @Override
    public void edit(Foto foto) {
        mDao.insertOrReplace(foto);
    }

    @Override
    public long insert(Foto instituicao) {
        // Unlike edit, insert fails when the key already exists; it returns the new row id.
        return mDao.insert(instituicao);
    }

}
