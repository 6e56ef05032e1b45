/*
 * Reads and writes Video rows through a VideoDao taken from the application's DaoSession, kept in
 * static fields behind a lazily built instance so that all callers share one DAO. Rows are found
 * by their own id or by CodVistoria, and setStatusEnvio flips the enviada flag on a stored row.
 */
package br.com.welvanix.branovia.delivery.persistence;

import android.content.Context;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.db.Video;
import br.com.welvanix.branovia.delivery.db.VideoDao;

import java.util.ArrayList;
import java.util.List;

public class DAOVideo implements IDAO<Video> {

    private static VideoDao mDao;
    private static DAOVideo instance;

    private static Context mContext;

    /**
     * Private, so getInstace is the only way in; the context must be an ApplicationContext or the
     * cast throws.
     */
    private DAOVideo(Context context) {
        mContext = context;
        mDao = ((ApplicationContext) mContext).getDaoSession().getVideoDao();
    }

    public static DAOVideo getInstace(Context context) {
        if (instance == null) {
            instance = new DAOVideo(context);
        }
        return instance;
    }

    public Video buscarVideoPorId(long idVideo) {
        // load returns null when no row has this id.
        return mDao.load(idVideo);
    }

    public List<Video> buscarVideosPorIdVistoria(long idVistoria){
        List<Video> videos = mDao.queryBuilder()
                .where(VideoDao.Properties.CodVistoria.eq(idVistoria))
                .list();

        if(videos.size() > 0)
            return videos;
        else
            return new ArrayList<>();

    }

    /**
     * An unknown id is ignored without error; otherwise the row is rewritten with the new enviada
     * value.
     */
    public void setStatusEnvio(long idVideo, boolean enviada){
        List<Video> videos = mDao.queryBuilder()
                .where(VideoDao.Properties.Id.eq(idVideo))
                .list();
        Video video = videos.isEmpty() ? null : videos.get(0);

        if(video!=null){
            video.setEnviada(enviada);
            mDao.insertOrReplace(video);
        }
    }

    @Override
    public List<Video> buscarTodos() {
        return mDao.loadAll();
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void delete(Video entity) {
        mDao.delete(entity);
    }

    @Override
    public void edit(Video entity) {
        // Updates the row with the same key, or inserts it when none exists.
        mDao.insertOrReplace(entity);
    }

    @Override
    public long insert(Video entity) {
        return mDao.insert(entity);
    }

}
