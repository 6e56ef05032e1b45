/*
 * Lists ItemRestricao entries as "description: situation" rows and turns the situation code into a
 * label and a colour. When a row view is first inflated, the situation TextView's original
 * ColorStateList is stored in its tag. This lets getView restore the default colour for the
 * unrecognised case on recycled rows. In dark mode both texts end up greyLight, which overrides
 * the situation colour chosen earlier.
 */
package br.com.welvanix.branovia.delivery.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.model.ItemRestricao;

import java.util.ArrayList;

public class ListaRestricoesAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ItemRestricao> restricaoList;
    private boolean isDarkAtivado;

    public ListaRestricoesAdapter(Context context, ArrayList<ItemRestricao> restricaoList, boolean isDarkAtivado) {

        this.restricaoList = restricaoList;
        this.context = context;
        this.isDarkAtivado = isDarkAtivado ;

    }

    @Override
    public int getCount() {
        return restricaoList.size();
    }

    @Override
    public Object getItem(int position) {
        return restricaoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null)
        {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_listview_restricao,parent, false);
            TextView txtSituacaoNova = (TextView) convertView.findViewById(R.id.txtSituacao);
            // Saved only at inflation; a recycled view keeps the tag from when it was first
            // created.
            txtSituacaoNova.setTag(txtSituacaoNova.getTextColors());
        }

        TextView txtDescricao = (TextView) convertView.findViewById(R.id.txtDescricao);
        TextView txtSituacao = ((TextView) convertView.findViewById(R.id.txtSituacao));

        this.getCount();

        ItemRestricao item = restricaoList.get(position);

        // Case-insensitive: "S" or "s" gives "Sim" in red600, "N" or "n" gives "Não" in green600,
        // and anything else gives "N/I". getSituacao must not return null here.
        if (item.getSituacao().equalsIgnoreCase("s"))
        {
            txtSituacao.setText("Sim");
            txtSituacao.setTextColor(context.getResources().getColor(R.color.red600));
        }
        else if(item.getSituacao().equalsIgnoreCase("n"))
        {
            txtSituacao.setText("Não");
            txtSituacao.setTextColor(context.getResources().getColor(R.color.green600));
        }
        else
        {
            txtSituacao.setText("N/I");
            // Restores the layout's default colour, since a recycled view may still carry red or
            // green from an earlier row.
            txtSituacao.setTextColor((ColorStateList) txtSituacao.getTag());
        }

        txtDescricao.setText(item.getDescricao() + ": ");

        // Runs after the situation colours are set, so in dark mode every situation shows in
        // greyLight.
        if (this.isDarkAtivado) {
            txtDescricao.setTextColor(context.getResources().getColor(R.color.greyLight));
            txtSituacao.setTextColor(context.getResources().getColor(R.color.greyLight));
        }

        return convertView;
    }
}
