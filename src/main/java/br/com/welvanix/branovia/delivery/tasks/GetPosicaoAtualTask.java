/*
 * Reads the current GPS position off the main thread and hands the listener a PosicaoAtualResult
 * holding latitude, longitude and a display text. A GPSTracker is created once in the constructor
 * and queried in doInBackground; the task's input parameters are ignored.
 */
package br.com.welvanix.branovia.delivery.tasks;

import android.content.Context;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatDelegate;

import br.com.welvanix.branovia.delivery.IAsyncTaskCompleted;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.model.PosicaoAtualResult;
import br.com.welvanix.branovia.delivery.util.GPSTracker;

public class GetPosicaoAtualTask extends AsyncTask<PosicaoAtualResult, Integer, PosicaoAtualResult> {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    //region Vars
    private final Context context;
    private final IAsyncTaskCompleted listener;
    private final GPSTracker gps;
    //endregion

    public GetPosicaoAtualTask(IAsyncTaskCompleted listener, Context context) {
        this.context = context;
        this.listener = listener;
        gps = new GPSTracker(context);
    }

    @Override
    protected PosicaoAtualResult doInBackground(PosicaoAtualResult... posicaoAtualResults) {
        try {
            if (gps.canGetLocation()) {
                // 0,0 is treated as no fix yet. When exactly one coordinate is zero, control falls
                // through to the no-position result below.
                if (gps.getLatitude() == 0 && gps.getLongitude() == 0) {
                    return new PosicaoAtualResult(null, null, context.getString(R.string.msg_aguardando_posicao));
                } else if (gps.getLatitude() != 0 && gps.getLongitude() != 0) {
                    String latitude = String.valueOf(gps.getLatitude());
                    String longitude = String.valueOf(gps.getLongitude());

                    // The result keeps the full strings, while the display text trims each to 9
                    // characters; for example, -23.5505199 shows as -23.55051.
                    return new PosicaoAtualResult(latitude, longitude, String.format("LAT: %s; LON: %s", latitude.substring(0, Math.min(9, latitude.length())), longitude.substring(0, Math.min(9, longitude.length()))));
                }
            } else {
                return new PosicaoAtualResult(null, null,  context.getString(R.string.msg_nenhuma_posicao));
            }

            return new PosicaoAtualResult(null, null, context.getString(R.string.msg_nenhuma_posicao));
        } catch (Exception e){
            return new PosicaoAtualResult(null, null,  context.getString(R.string.msg_nenhuma_posicao));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public void onPostExecute(PosicaoAtualResult result) {
        listener.onTaskCompleted(result);
        super.onPostExecute(result);
    }

}
