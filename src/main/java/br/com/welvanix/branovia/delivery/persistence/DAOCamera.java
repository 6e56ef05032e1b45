/*
 * Singleton giving the IDAO create, read, replace and delete operations over Camera rows in the
 * greenDAO session.
 */
package br.com.welvanix.branovia.delivery.persistence;

import android.content.Context;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.db.CameraDao;
import br.com.welvanix.branovia.delivery.model.Camera;

import java.util.List;

public class DAOCamera implements IDAO<Camera> {
    private static CameraDao mDao;
    private static Context mContext;

    private static DAOCamera instance;

    private DAOCamera(Context context) {
        mContext = context;
        mDao = ((ApplicationContext) context).getDaoSession().getCameraDao();
    }

    /**
     * Later calls return the existing instance and ignore their context; the first call must pass
     * the ApplicationContext.
     */
    public static DAOCamera getInstace(Context context) {
        if (instance == null) {
            instance = new DAOCamera(context);
        }
        return instance;
    }

    @Override
    public List<Camera> buscarTodos() {
        return mDao.loadAll();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(Camera camera) {
        mDao.delete(camera);
    }

    @Override
    public void edit(Camera camera) {
        // Saves with insertOrReplace, so editing a camera whose key is not stored yet adds it.
        mDao.insertOrReplace(camera);
    }

    @Override
    public long insert(Camera camera) {
        return mDao.insert(camera);
    }

}
