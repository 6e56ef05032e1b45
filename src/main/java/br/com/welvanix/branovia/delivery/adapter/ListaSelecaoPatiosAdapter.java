/*
 * Spinner adapter that shows each LocalAutorizado's nome, with dark-mode layouts, and maps a yard
 * codigo back to its position. getView inflates simple_spinner_item or its dark variant.
 * getDropDownView uses a dark dropdown layout in dark mode and otherwise falls back to
 * BaseAdapter. Both inflation paths cast the context to Activity, so the adapter must be built
 * with an Activity.
 */
package br.com.welvanix.branovia.delivery.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.SpinnerAdapter;

import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.db.LocalAutorizado;

import java.util.List;

public class ListaSelecaoPatiosAdapter extends BaseAdapter implements SpinnerAdapter {

    private Context context;
    private List<LocalAutorizado> locaisAutorizados;
    private boolean isDarkAtivado;

    public ListaSelecaoPatiosAdapter(
            Context context,
            List<LocalAutorizado> locais,
            boolean isDarkAtivado) {
        this.context = context;
        this.locaisAutorizados = locais;
        this.isDarkAtivado = isDarkAtivado;
    }

    @Override
    public int getCount() {
        return locaisAutorizados.size();
    }

    @Override
    public Object getItem(int i) {
        return locaisAutorizados.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the yard's codigo as the row id, which is what getSelectedPosition compares
        // against.
        return locaisAutorizados.get(i).getCodigo();
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        // No modo escuro, usar o layout escuro e obter dele a textView
        if (this.isDarkAtivado) {

            if (convertView == null)
                convertView = ((Activity) this.context).getLayoutInflater()
                        .inflate(R.layout.simple_spinner_dropdown_item_dark, null);

            CheckedTextView ctv = (CheckedTextView)  convertView.findViewById(android.R.id.text1);
            ctv.setText(locaisAutorizados.get(position).getNome());
        }
        else
        {
            // BaseAdapter's default delegates to getView, so light-mode dropdown rows reuse the
            // closed-spinner layout.
            convertView = super.getDropDownView(position, convertView, parent);
        }

        return convertView;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null)
        {
            convertView = ((Activity) this.context).getLayoutInflater()
                    .inflate((this.isDarkAtivado ? R.layout.simple_spinner_item_dark : R.layout.simple_spinner_item), null);
        }
        // The cast assumes the root view of the item layout is a CheckedTextView.
        CheckedTextView ctv = (CheckedTextView) convertView;
        // The view id is set to codigo on every call, replacing any id from the layout.
        ctv.setId(locaisAutorizados.get(position).getCodigo());
        ctv.setText(locaisAutorizados.get(position).getNome());
        return convertView;
    }

    /**
     * Scans the rows through getItemId, and the first match wins. An unknown id or an empty list
     * gives 0, the same as the first row. Example: codigos [7, 12, 30] with id 12 give 1, and id
     * 99 gives 0.
     */
    public int getSelectedPosition(int id) {

        int position = 0;

        for (int i=0; i < this.getCount(); i++) {
            if (this.getItemId(i) == id) {
                position = i;
                break;
            }
        }

        return position;
    }
}
