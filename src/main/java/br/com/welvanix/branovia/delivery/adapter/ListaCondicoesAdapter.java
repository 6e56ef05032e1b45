/*
 * Lists conditions as checkboxes, each labelled with its description and coloured by its type.
 * Ticking a box updates that Condicao, clears every ticked condition of a different type and
 * redraws the list. After any tap, therefore, all ticked items share the tapped item's type. The
 * constructor's list is the one modified, so the caller sees the marks directly.
 */
package br.com.welvanix.branovia.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.model.Condicao;

import java.util.List;

public class ListaCondicoesAdapter extends BaseAdapter {

    private List<Condicao> condicao;
    private Context context;

    private boolean isDarkAtivado;

    public ListaCondicoesAdapter(Context context, List<Condicao> condicao, boolean dark) {
        this.isDarkAtivado = dark;
        this.condicao = condicao;
        this.context = context;
    }

    @Override
    public int getCount() {
        return condicao.size();
    }

    @Override
    public Object getItem(int position) {
        return condicao.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater li = LayoutInflater.from(context);
            convertView = li.inflate(R.layout.layout_listview_condicoes, parent, false);
        }

        final CheckBox cbItemCondicao = (CheckBox) convertView.findViewById(R.id.cbItemCondicao);

        final Condicao condi = condicao.get(position);

        // Tinted only in dark mode. The flag is fixed per adapter, so recycled rows need no reset.
        if(isDarkAtivado){
            cbItemCondicao.setButtonTintList(ContextCompat.getColorStateList(context, R.color.greyLight));
        }

        // setChecked runs before the listener is replaced, but it cannot trigger that listener
        // because it is a click listener rather than a checked-change listener.
        cbItemCondicao.setChecked(condi.isMarcado());
        cbItemCondicao.setText(condi.getDescricao());
        cbItemCondicao.setTextColor(context.getResources().getColor(getCorTipo(condi.getTipo())));

        // Re-created on each bind so it captures this row's Condicao. Example: with a type-1 item
        // ticked, tapping a type-3 item ticks it and unticks the type-1 item. Ticking a second
        // type-3 item then keeps both ticked.
        cbItemCondicao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                condi.setMarcado(cbItemCondicao.isChecked());
                for (Condicao item : condicao) {
                    if (item.getTipo() != condi.getTipo() && item.isMarcado()) {
                        item.setMarcado(false);
                    }
                }
                // Redraws every row so boxes unticked in the loop show their new state.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Maps type codes 1 to 4 to colour resource ids, and any other code, 0 included, to black. It
     * returns a resource id, which getView resolves to a colour.
     */
    private int getCorTipo(int type) {
        switch (type) {
            case 1:
                return R.color.green600;
            case 2:
                return R.color.yellow600;
            case 3:
                return R.color.red600;
            case 4:
                return R.color.deepPurple600;
            default:
                return R.color.black;
        }

    }

}
