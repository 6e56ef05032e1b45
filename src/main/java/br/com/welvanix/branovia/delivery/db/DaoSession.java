/*
 * Builds one session's set of greenDAO DAOs for the thirteen entity types from the config map a
 * DaoMaster supplies. The constructor clones each shared DaoConfig and gives the clone an identity
 * scope of the requested type. It then builds each DAO over its clone and registers it under its
 * entity class, so generic entity calls reach the right DAO. clear empties the caches of every
 * scope, and the getters hand out the DAOs, which last as long as the session.
 */
package br.com.welvanix.branovia.delivery.db;

import android.database.sqlite.SQLiteDatabase;

import br.com.welvanix.branovia.delivery.model.Camera;
import br.com.welvanix.branovia.delivery.model.KitCamera;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. Each copy carries this session's own identity
     * scope, so cached entities are not shared with other sessions built from the same map.
     */
    private final DaoConfig localAutorizadoDaoConfig;
    private final DaoConfig kitCameraDaoConfig;
    private final DaoConfig cameraDaoConfig;
    private final DaoConfig instituicaoDaoConfig;
    private final DaoConfig autorizacaoDetranDaoConfig;
    private final DaoConfig blackListDaoConfig;
    private final DaoConfig modalidadeMovelDaoConfig;
    private final DaoConfig modalidadeFotoDaoConfig;
    private final DaoConfig modalidadeVideoDaoConfig;
    private final DaoConfig vistoriaDaoConfig;
    private final DaoConfig fotoDaoConfig;
    private final DaoConfig videoDaoConfig;
    private final DaoConfig modalidadeVideoConfigDaoConfig;

    /**
     * Each DAO is built over the config field of the same entity and is final, so the set is fixed
     * once the constructor finishes.
     */
    private final KitCameraDao kitCameraDao;
    private final CameraDao cameraDao;
    private final LocalAutorizadoDao localAutorizadoDao;
    private final InstituicaoDao instituicaoDao;
    private final AutorizacaoDetranDao autorizacaoDetranDao;
    private final BlackListDao blackListDao;
    private final ModalidadeMovelDao modalidadeMovelDao;
    private final ModalidadeFotoDao modalidadeFotoDao;
    private final ModalidadeVideoDao modalidadeVideoDao;
    private final ModalidadeVideoConfigDao modalidadeVideoConfigDao;
    private final VistoriaDao vistoriaDao;
    private final FotoDao fotoDao;
    private final VideoDao videoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the new scope on this session's copy rather than
        // on the map entry that every session reads. get returns null for a DAO class the master
        // did not register, and the clone call then fails.
        localAutorizadoDaoConfig = daoConfigMap.get(LocalAutorizadoDao.class).clone();
        localAutorizadoDaoConfig.initIdentityScope(type);

        kitCameraDaoConfig = daoConfigMap.get(KitCameraDao.class).clone();
        kitCameraDaoConfig.initIdentityScope(type);

        cameraDaoConfig = daoConfigMap.get(CameraDao.class).clone();
        cameraDaoConfig.initIdentityScope(type);

        instituicaoDaoConfig = daoConfigMap.get(InstituicaoDao.class).clone();
        instituicaoDaoConfig.initIdentityScope(type);

        autorizacaoDetranDaoConfig = daoConfigMap.get(AutorizacaoDetranDao.class).clone();
        autorizacaoDetranDaoConfig.initIdentityScope(type);

        blackListDaoConfig = daoConfigMap.get(BlackListDao.class).clone();
        blackListDaoConfig.initIdentityScope(type);

        modalidadeMovelDaoConfig = daoConfigMap.get(ModalidadeMovelDao.class).clone();
        modalidadeMovelDaoConfig.initIdentityScope(type);

        modalidadeFotoDaoConfig = daoConfigMap.get(ModalidadeFotoDao.class).clone();
        modalidadeFotoDaoConfig.initIdentityScope(type);

        modalidadeVideoDaoConfig = daoConfigMap.get(ModalidadeVideoDao.class).clone();
        modalidadeVideoDaoConfig.initIdentityScope(type);

        vistoriaDaoConfig = daoConfigMap.get(VistoriaDao.class).clone();
        vistoriaDaoConfig.initIdentityScope(type);

        fotoDaoConfig = daoConfigMap.get(FotoDao.class).clone();
        fotoDaoConfig.initIdentityScope(type);

        videoDaoConfig = daoConfigMap.get(VideoDao.class).clone();
        videoDaoConfig.initIdentityScope(type);

        modalidadeVideoConfigDaoConfig = daoConfigMap.get(ModalidadeVideoConfigDao.class).clone();
        modalidadeVideoConfigDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its scope, and each one receives this
        // session as its owner.
        kitCameraDao = new KitCameraDao(kitCameraDaoConfig, this);
        cameraDao = new CameraDao(cameraDaoConfig, this);
        localAutorizadoDao = new LocalAutorizadoDao(localAutorizadoDaoConfig, this);
        instituicaoDao = new InstituicaoDao(instituicaoDaoConfig, this);
        autorizacaoDetranDao = new AutorizacaoDetranDao(autorizacaoDetranDaoConfig, this);
        blackListDao = new BlackListDao(blackListDaoConfig, this);
        modalidadeMovelDao = new ModalidadeMovelDao(modalidadeMovelDaoConfig, this);
        modalidadeFotoDao = new ModalidadeFotoDao(modalidadeFotoDaoConfig, this);
        modalidadeVideoDao = new ModalidadeVideoDao(modalidadeVideoDaoConfig, this);
        modalidadeVideoConfigDao = new ModalidadeVideoConfigDao(modalidadeVideoConfigDaoConfig, this);
        vistoriaDao = new VistoriaDao(vistoriaDaoConfig, this);
        fotoDao = new FotoDao(fotoDaoConfig, this);
        videoDao = new VideoDao(videoDaoConfig, this);

        // Maps each entity class to its DAO so that base methods such as insert(entity) or
        // load(Class, key) resolve the DAO from the entity's class. KitCamera and Camera come from
        // the model package and the rest from this package, so the class keys must be those exact
        // types.
        registerDao(KitCamera.class, kitCameraDao);
        registerDao(Camera.class, cameraDao);
        registerDao(LocalAutorizado.class, localAutorizadoDao);
        registerDao(Instituicao.class, instituicaoDao);
        registerDao(AutorizacaoDetran.class, autorizacaoDetranDao);
        registerDao(BlackList.class, blackListDao);
        registerDao(ModalidadeMovel.class, modalidadeMovelDao);
        registerDao(ModalidadeFoto.class, modalidadeFotoDao);
        registerDao(ModalidadeVideo.class, modalidadeVideoDao);
        registerDao(ModalidadeVideoConfig.class, modalidadeVideoConfigDao);
        registerDao(Vistoria.class, vistoriaDao);
        registerDao(Foto.class, fotoDao);
        registerDao(Video.class, videoDao);
    }

    /**
     * Empties each identity cache, so later loads build fresh objects from the database rows
     * instead of returning cached instances. Objects already handed out keep their current field
     * values.
     */
    public void clear() {
        kitCameraDaoConfig.getIdentityScope().clear();
        cameraDaoConfig.getIdentityScope().clear();
        localAutorizadoDaoConfig.getIdentityScope().clear();
        instituicaoDaoConfig.getIdentityScope().clear();
        autorizacaoDetranDaoConfig.getIdentityScope().clear();
        blackListDaoConfig.getIdentityScope().clear();
        modalidadeMovelDaoConfig.getIdentityScope().clear();
        modalidadeFotoDaoConfig.getIdentityScope().clear();
        modalidadeVideoDaoConfig.getIdentityScope().clear();
        modalidadeVideoConfigDaoConfig.getIdentityScope().clear();
        vistoriaDaoConfig.getIdentityScope().clear();
        fotoDaoConfig.getIdentityScope().clear();
        videoDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the same DAO instance on every call within this session.
     */
    public LocalAutorizadoDao getLocalAutorizadoDao() {
        return localAutorizadoDao;
    }

    public KitCameraDao getKitCameraDao() {
        return kitCameraDao;
    }

    public InstituicaoDao getInstituicaoDao() {
        return instituicaoDao;
    }

    public AutorizacaoDetranDao getAutorizacaoDetranDao() {
        return autorizacaoDetranDao;
    }

    public CameraDao getCameraDao() {
        return cameraDao;
    }

    public BlackListDao getBlackListDao() {
        return blackListDao;
    }

    public ModalidadeMovelDao getModalidadeMovelDao() {
        return modalidadeMovelDao;
    }

    public ModalidadeFotoDao getModalidadeFotoDao() {
        return modalidadeFotoDao;
    }

    public VistoriaDao getVistoriaDao() {
        return vistoriaDao;
    }

    public FotoDao getFotoDao() {
        return fotoDao;
    }

    public ModalidadeVideoDao getModalidadeVideoDao() {
        return modalidadeVideoDao;
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }

    public ModalidadeVideoConfigDao getModalidadeVideoConfigDao() {
        return modalidadeVideoConfigDao;
    }
}
