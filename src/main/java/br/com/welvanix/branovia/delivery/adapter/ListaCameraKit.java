/*
 * Feeds a ListView of cameras, showing only each camera's description in a row inflated from
 * layout_listview_camerakit. Recycled rows are rebound instead of inflated again, and in dark mode
 * the text is recoloured grey-light.
 */
package br.com.welvanix.branovia.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.model.Camera;

import java.util.List;

public class ListaCameraKit extends BaseAdapter {

    private List<Camera> cameras;
    private Context context;
    private boolean darkIsAtivado;

    public ListaCameraKit(Context context, List<Camera> cameras, boolean dark) {
        this.cameras = cameras;
        this.context = context;
        this.darkIsAtivado = dark;
    }

    @Override
    public int getCount() {
        return cameras.size();
    }

    @Override
    public Object getItem(int position) {
        return cameras.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Camera camera = cameras.get(position);

        // A new row is inflated only when the ListView offers no recycled view; otherwise the old
        // row is rebound.
        if (convertView == null) {
            LayoutInflater li = LayoutInflater.from(context);
            convertView = li.inflate(R.layout.layout_listview_camerakit, parent, false);
        }

        TextView txtNome = (TextView) convertView.findViewById(R.id.txtNome);
        txtNome.setText(camera.getDescricao());
        // Only the dark case sets a colour. Every row gets the same flag, so a recycled row never
        // carries the other theme's colour.
        if(darkIsAtivado){
            txtNome.setTextColor(context.getResources().getColor(R.color.greyLight));
        }

        return convertView;
    }

}
