/*
 * Backs a ListView of checklist items: getView reuses a recycled row when the list offers one,
 * writes the item's description into it and paints the row root with the colour getCorItem returns
 * for the highest tipo found among the item's marked conditions.
 */
package br.com.welvanix.branovia.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.model.Condicao;
import br.com.welvanix.branovia.delivery.model.Item;

import java.util.List;

/**
 * Items of one checklist group. Each row is coloured like the groups list: by the highest type
 * among its marked conditions.
 */
public class ListaItensAdapter extends BaseAdapter {

    private List<Item> itens;
    private Context context;

    public ListaItensAdapter(Context context, List<Item> itens) {
        this.itens = itens;
        this.context = context;
    }

    @Override
    public int getCount() {
        return itens.size();
    }

    @Override
    public Item getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Starting at 0 means an item with null conditions, no marked condition or only tipos of 0
        // or less gets white; with marked tipos 1 and 3 and an unmarked 4, the result is 3,
        // red300.
        int maiorTipo = 0;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_listview_itens, parent, false);
        }

        TextView lblItemDescricao = convertView.findViewById(R.id.lblItemDescricao);
        // The row root is the LinearLayout layoutListViewItens.
        LinearLayout linearLayout = (LinearLayout) convertView;

        Item item = itens.get(position);

        lblItemDescricao.setText(item.getDescricao());

        if (item.getCondicoes() != null) {
            for (Condicao co : item.getCondicoes()) {
                if (co.isMarcado() && co.getTipo() > maiorTipo) {
                    maiorTipo = co.getTipo();
                }
            }
        }

        // The colour is set on every call, so a recycled row never keeps the colour of the item it
        // showed before; getColor turns the resource id into a colour value.
        linearLayout.setBackgroundColor(context.getResources().getColor(getCorItem(maiorTipo)));

        return convertView;
    }

    /**
     * Tipos above 4, like those below 1, map to white.
     */
    private int getCorItem(int tipo) {
        switch (tipo) {
            case 4:
                return R.color.deepPurple300;
            case 3:
                return R.color.red300;
            case 2:
                return R.color.yellow300;
            case 1:
                return R.color.green300;
            default:
                return R.color.white;
        }
    }
}
