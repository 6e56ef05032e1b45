/*
 * Stores and reads ModalidadeMovel rows together with their photo rows, video rows and per-video
 * configuration rows, in four tables reached through DAOs taken from the application's DaoSession.
 * inserirModalidadeMoveis replaces the whole set at once and links each child row to its parent's
 * key. The buscar methods read those rows back and turn photo and video rows into CategoriaFoto
 * and CategoriaVideo objects for callers. The four DAOs and the context sit in static fields, so
 * every instance and every method share them.
 */
package br.com.welvanix.branovia.delivery.persistence;

import android.content.Context;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.db.DaoSession;
import br.com.welvanix.branovia.delivery.db.ModalidadeFoto;
import br.com.welvanix.branovia.delivery.db.ModalidadeFotoDao;
import br.com.welvanix.branovia.delivery.db.ModalidadeMovel;
import br.com.welvanix.branovia.delivery.db.ModalidadeMovelDao;
import br.com.welvanix.branovia.delivery.db.ModalidadeVideo;
import br.com.welvanix.branovia.delivery.db.ModalidadeVideoConfig;
import br.com.welvanix.branovia.delivery.db.ModalidadeVideoConfigDao;
import br.com.welvanix.branovia.delivery.db.ModalidadeVideoDao;
import br.com.welvanix.branovia.delivery.model.CategoriaFoto;
import br.com.welvanix.branovia.delivery.model.CategoriaVideo;

import java.util.ArrayList;
import java.util.List;

public class DAOModalidade implements IDAO<ModalidadeMovel> {

    /**
     * Set only while null, so the context passed to later getInstace calls is ignored.
     */
    private static DAOModalidade instance;
    /**
     * These static DAOs are reassigned by every constructor call, so building another instance
     * with the public constructor rebinds them for existing instances as well.
     */
    private static ModalidadeMovelDao mDao;
    private static ModalidadeFotoDao mDaoFoto;
    private static ModalidadeVideoDao mDaoVideo;
    private static ModalidadeVideoConfigDao mDaoVideoConfig;

    private static Context mContext;

    public DAOModalidade(Context context) {

        mContext = context;
        // The cast requires the context to be an ApplicationContext; any other Context throws
        // ClassCastException here.
        DaoSession daoSession = ((ApplicationContext) mContext).getDaoSession();
        mDao = daoSession.getModalidadeMovelDao();
        mDaoFoto = daoSession.getModalidadeFotoDao();
        mDaoVideo = daoSession.getModalidadeVideoDao();
        mDaoVideoConfig = daoSession.getModalidadeVideoConfigDao();
    }


    public static DAOModalidade getInstace(Context context) {
        if (instance == null) {
            mContext = context;
            instance = new DAOModalidade(context);
        }
        return instance;
    }


    /**
     * deleteAll clears all four tables first, so the list passed in becomes the only data
     * afterwards, and an empty list leaves every table empty. Each modality is inserted before its
     * children so that its id exists to stamp onto them.
     */
    public void inserirModalidadeMoveis(List<ModalidadeMovel> modalidades) {
        this.deleteAll();

        for (ModalidadeMovel modalidade : modalidades) {

            // A modality without an id takes its codigo as primary key, so codigo 12 gives id 12
            // and its child rows get CodModalidade 12; a null codigo here throws
            // NullPointerException.
            if (modalidade.getId() == null) {
                modalidade.setId(modalidade.getCodigo().longValue());
            }

            // Plain insert: two modalities with the same id in the list make the second insert
            // fail with a constraint error.
            mDao.insert(modalidade);
            // Only the video list may be null; each video's configuration list and each modality's
            // photo list are iterated without a check, so they must be non-null, though empty is
            // fine.
            if (modalidade.getVideos() != null) {
                for (ModalidadeVideo video : modalidade.getVideos()) {
                    video.setCodModalidade(modalidade.getId());
                    mDaoVideo.insert(video);

                    for (ModalidadeVideoConfig videoconfig : video.getConfiguracaoModalidadeVideo()) {
                        // Configurations are keyed by the video's CodTipoVideoInspecao, not by the
                        // video row's id, so buscarConfiguracoesVideo(long) must be given that
                        // type code.
                        videoconfig.setCodigoVideo(video.getCodTipoVideoInspecao().longValue());
                        mDaoVideoConfig.insert(videoconfig);
                    }

                }
            }

            for (ModalidadeFoto modalidadefoto : modalidade.getFotos()) {
                modalidadefoto.setCodModalidade(modalidade.getId());
                mDaoFoto.insert(modalidadefoto);
            }
        }

    }

    @Override
    public List<ModalidadeMovel> buscarTodos() {
        // Includes hidden modalities, unlike buscarTodosVisiveis; AlterarOrdem changes the Ordem
        // used here.
        return mDao.queryBuilder().orderAsc(ModalidadeMovelDao.Properties.Ordem).list();
    }

    @Override
    public void deleteAll() {
        // Children are cleared before parents, the reverse of insertion order; each table is
        // emptied whole.
        mDaoVideoConfig.deleteAll();
        mDaoVideo.deleteAll();
        mDaoFoto.deleteAll();
        mDao.deleteAll();

    }

    @Override
    public void delete(ModalidadeMovel entity) {
        // Removes only the ModalidadeMovel row; its photo, video and configuration rows stay.
        mDao.delete(entity);
    }

    @Override
    public void edit(ModalidadeMovel entity) {
        // Rewrites or adds only this row; its child lists are not written.
        mDao.insertOrReplace(entity);
    }

    @Override
    public long insert(ModalidadeMovel entity) {
        return mDao.insert(entity);
    }

    /**
     * Matches on codigo, not id, and returns a new empty ModalidadeMovel instead of null on a
     * miss, so callers tell a miss by its empty fields.
     */
    public ModalidadeMovel buscarModalidade(int codigo) {
        List<ModalidadeMovel> list = mDao.queryBuilder().where(ModalidadeMovelDao.Properties.Codigo.eq(codigo)).list();

        if (list.size() > 0) {
            return list.get(0);
        }
        return new ModalidadeMovel();
    }

    /**
     * Takes the first row the unordered query yields, or an empty ModalidadeMovel when the table
     * is empty.
     */
    public ModalidadeMovel listarModalidade() {
        List<ModalidadeMovel> list = mDao.queryBuilder().list();

        if (list.size() > 0) {
            return list.get(0);
        }
        return new ModalidadeMovel();
    }

    public List<ModalidadeMovel> buscarTodosVisiveis() {
        // Rows hidden through AlterarVisibilidade(codigo, false) drop out here.
        List<ModalidadeMovel> list = mDao.queryBuilder().where(ModalidadeMovelDao.Properties.Visivel.eq(true)).orderAsc(ModalidadeMovelDao.Properties.Ordem).list();

        if (list.size() > 0) {
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * codModalidade is the parent id stamped by inserirModalidadeMoveis. Each photo row maps one
     * to one onto a CategoriaFoto, with the minimum photo count going to obrigatorios and the
     * maximum to quantidadeAmostras. Rows come in query order; Ordem is copied so callers can
     * sort.
     */
    public List<CategoriaFoto> buscarCategoriaFotos(long codModalidade) {
        List<ModalidadeFoto> listaFotos = mDaoFoto.queryBuilder().where(ModalidadeFotoDao.Properties.CodModalidade.eq(codModalidade)).list();

        ArrayList<CategoriaFoto> categorias;

        if (listaFotos.size() > 0) {
            categorias = new ArrayList<>(listaFotos.size());

            for (ModalidadeFoto modalidadefoto : listaFotos) {
                CategoriaFoto categoria = new CategoriaFoto();
                categoria.setId(modalidadefoto.getCodigoTipoFoto());
                categoria.setOrdem(modalidadefoto.getOrdem());
                categoria.setDescricao(modalidadefoto.getNome());
                categoria.setObrigatorios(modalidadefoto.getQtdMinFotos());
                categoria.setQuantidadeAmostras(modalidadefoto.getQtdMaxFotos());
                categoria.setMinimaResolucao(modalidadefoto.getMinimaResolucao());
                categoria.setUtilizaBoroscopio(modalidadefoto.getUtilizaBoroscopio());
                categoria.setUtilizaCameraIP(modalidadefoto.getUtilizaCameraIP());

                categorias.add(categoria);
            }
            return categorias;
        }
        return new ArrayList<>();
    }

    /**
     * Returns the first of the modality's videos whose type equals codTipoVideo, or an empty
     * CategoriaVideo when none does. For example, videos of types 5, 7, 7 with codTipoVideo 7
     * build two categories with ordem 0 and 1, and the one with ordem 0 is returned.
     */
    public CategoriaVideo buscarCategoriaVideos(long codModalidade, long codTipoVideo) {
        List<ModalidadeVideo> listaVideos = mDaoVideo.queryBuilder().where(ModalidadeVideoDao.Properties.CodModalidade.eq(codModalidade)).list();

        ArrayList<CategoriaVideo> categorias;

        if (listaVideos.size() > 0) {
            categorias = new ArrayList<>(listaVideos.size());
            int ordem = 0;

            for (ModalidadeVideo modalidadeVideo : listaVideos) {

                // The stored type is narrowed to int before comparing with the long argument, so
                // both must lie in int range to match.
                if (codTipoVideo == modalidadeVideo.getCodTipoVideoInspecao().intValue()) {
                    CategoriaVideo categoria = new CategoriaVideo();
                    categoria.setId(modalidadeVideo.getCodTipoVideoInspecao());
                    categoria.setDescricao(modalidadeVideo.getNomeTipoVideoInspecao());
                    categoria.setOrdem(ordem);
                    categorias.add(categoria);
                    ordem++;
                }
            }
            if (categorias.isEmpty()) {
                return new CategoriaVideo();
            }
            return categorias.get(0);
        }
        return new CategoriaVideo();
    }

    /**
     * Returns only the configurations stored under this video type code.
     */
    public List<ModalidadeVideoConfig> buscarConfiguracoesVideo(long CodigoVideo) {
        List<ModalidadeVideoConfig> listaVideos = mDaoVideoConfig.queryBuilder().where(ModalidadeVideoConfigDao.Properties.CodigoVideo.eq(CodigoVideo)).list();

        buscarConfiguracoesVideo();

        return listaVideos;

    }

    /**
     * Every configuration row of every video type, unfiltered.
     */
    public List<ModalidadeVideoConfig> buscarConfiguracoesVideo() {
        List<ModalidadeVideoConfig> listaVideos = mDaoVideoConfig.queryBuilder().list();

        return listaVideos;

    }

    /**
     * Same mapping as the two-argument overload, but it keeps every video of the modality; ordem
     * follows query order from 0, so three videos get 0, 1 and 2.
     */
    public List<CategoriaVideo> buscarCategoriaVideos(long codModalidade) {
        List<ModalidadeVideo> listaVideos = mDaoVideo.queryBuilder().where(ModalidadeVideoDao.Properties.CodModalidade.eq(codModalidade)).list();

        ArrayList<CategoriaVideo> categorias;

        if (listaVideos.size() > 0) {
            categorias = new ArrayList<>(listaVideos.size());
            int ordem = 0;

            for (ModalidadeVideo modalidadeVideo : listaVideos) {
                CategoriaVideo categoria = new CategoriaVideo();

                categoria.setId(modalidadeVideo.getCodTipoVideoInspecao());
                categoria.setDescricao(modalidadeVideo.getNomeTipoVideoInspecao());
                categoria.setOrdem(ordem);

                categorias.add(categoria);

                ordem++;
            }
            return categorias;
        }
        return new ArrayList<>();
    }


    /**
     * Names of all modalities, hidden ones included, sorted by Nome; a null name is added as null.
     */
    public ArrayList<String> getArrayList() {

        ArrayList<String> stringArray = new ArrayList<>();
        List<ModalidadeMovel> list = mDao.queryBuilder().orderAsc(ModalidadeMovelDao.Properties.Nome).list();
        for (ModalidadeMovel modalidade : list) {
            stringArray.add(modalidade.getNome());
        }
        return stringArray;
    }

    /**
     * Acts on the first row with this codigo and does nothing when none exists.
     */
    public void AlterarVisibilidade(int codigo, boolean Visivel) {
        List<ModalidadeMovel> list = mDao.queryBuilder().where(ModalidadeMovelDao.Properties.Codigo.eq(codigo)).list();
        ModalidadeMovel entity = null;

        if (list.size() > 0) {
            entity = list.get(0);
            entity.setVisivel(Visivel);
            mDao.insertOrReplace(entity);
        }
    }

    /**
     * Only this row's Ordem changes, so two modalities can end up with equal Ordem and then sort
     * in an unspecified order.
     */
    public void AlterarOrdem(int codigo, int ordem) {
        List<ModalidadeMovel> list = mDao.queryBuilder().where(ModalidadeMovelDao.Properties.Codigo.eq(codigo)).list();
        ModalidadeMovel entity = null;

        if (list.size() > 0) {
            entity = list.get(0);
            entity.setOrdem(ordem);
            mDao.insertOrReplace(entity);
        }
    }
}
