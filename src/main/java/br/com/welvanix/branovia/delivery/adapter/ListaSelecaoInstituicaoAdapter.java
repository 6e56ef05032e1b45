/*
 * Spinner adapter that shows each Instituicao's nome, with dark-mode layouts. getView inflates
 * simple_spinner_item or its dark variant. getDropDownView uses a dark dropdown layout in dark
 * mode and otherwise falls back to BaseAdapter. Both inflation paths cast the context to Activity,
 * so the adapter must be built with an Activity.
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
import br.com.welvanix.branovia.delivery.db.Instituicao;

import java.util.List;

public class ListaSelecaoInstituicaoAdapter extends BaseAdapter implements SpinnerAdapter {

    private Context context;
    private List<Instituicao> instituicaos;
    private boolean isDarkAtivado;

    public ListaSelecaoInstituicaoAdapter(
            Context context,
            List<Instituicao> instituicaos,
            boolean isDarkAtivado) {
        this.context = context;
        this.instituicaos = instituicaos;
        this.isDarkAtivado = isDarkAtivado;
    }

    @Override
    public int getCount() {
        return instituicaos.size();
    }

    @Override
    public Object getItem(int i) {
        return instituicaos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the institution's codigo as the row id, so the spinner's selected item id is that
        // codigo.
        return  instituicaos.get(i).getCodigo();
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
            ctv.setText(instituicaos.get(position).getNome());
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
        ctv.setId(instituicaos.get(position).getCodigo());
        ctv.setText(instituicaos.get(position).getNome());
        return convertView;
    }
}
