/*
 * Singleton over the KitCamera table. Its bulk load replaces every kit and every camera with a new
 * set, inserting each kit followed by its cameras through the DAOCamera singleton.
 */
package br.com.welvanix.branovia.delivery.persistence;

import android.content.Context;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.db.KitCameraDao;
import br.com.welvanix.branovia.delivery.model.Camera;
import br.com.welvanix.branovia.delivery.model.KitCamera;

import java.util.List;

public class DAOKitCamera implements IDAO<KitCamera> {

    private static KitCameraDao mDao;
    private static Context mContext;

    private static DAOKitCamera instance;

    private DAOKitCamera(Context context) {
        mContext = context;
        mDao = ((ApplicationContext) context).getDaoSession().getKitCameraDao();
    }

    /**
     * The first context passed must be the ApplicationContext; it is also the one later handed to
     * DAOCamera.
     */
    public static DAOKitCamera getInstace(Context context) {
        if (instance == null) {
            instance = new DAOKitCamera(context);
        }
        return instance;
    }

    public void inserirLocaisAutorizados(List<KitCamera> kitCameras) {
        // Clears the old kits and their cameras first, so a refresh leaves only the new rows.
        mDao.deleteAll();
        DAOCamera.getInstace(mContext).deleteAll();
        // remove todos os kits de câmera anteriores e insere os
        // novos kits com suas câmeras
        for(KitCamera kitCamera : kitCameras) {
            // Uses insert rather than insertOrReplace, so a repeated key among the new kits or
            // cameras throws partway through. The old rows are already gone at that point, and
            // only the rows inserted so far remain.
            mDao.insert(kitCamera);

            // getCameras must not return null, or the loop throws NullPointerException.
            for(Camera camera : kitCamera.getCameras()) {
                DAOCamera.getInstace(mContext)
                        .insert(camera);
            }
        }
    }

    @Override
    public List<KitCamera> buscarTodos() {
        return mDao.loadAll();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(KitCamera kitCamera) {
        mDao.delete(kitCamera);
    }

    @Override
    public void edit(KitCamera kitCamera) {
        mDao.insertOrReplace(kitCamera);
    }

    @Override
    public long insert(KitCamera kitCamera) {
        return mDao.insert(kitCamera);
    }
}
