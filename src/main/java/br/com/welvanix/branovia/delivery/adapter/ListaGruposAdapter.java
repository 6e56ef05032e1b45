/*
 * Renders each Grupo as a list row showing its description, with a background colour that reflects
 * the tipo of its marked conditions. getView scans every Item's Condicao list for marked
 * conditions and keeps the highest tipo it reaches. It passes that value to getCorItem, which maps
 * 1 to 4 to fixed colours and anything else, including the starting 0, to white. The adapter holds
 * the caller's list directly, so setGrupo swaps the data without copying it and without refreshing
 * the view by itself.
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
import br.com.welvanix.branovia.delivery.model.Grupo;
import br.com.welvanix.branovia.delivery.model.Item;

import java.util.List;

public class ListaGruposAdapter extends BaseAdapter {

    private List<Grupo> grupo;
    private Context context;
    private boolean isDarkAtivado;

    public ListaGruposAdapter(Context context, List<Grupo> grupoList, boolean isDarkAtivado) {
        this.setGrupo(grupoList);
        this.context = context;
        this.isDarkAtivado = isDarkAtivado;
    }

    @Override
    public int getCount() {
        return grupo.size();
    }

    @Override
    public Grupo getItem(int position) {
        return grupo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; finding a group by its own id goes through getById instead.
        return 0;
    }

    /**
     * Linear scan of the current list. It returns the first group whose id matches, or null when
     * none matches or the list is empty.
     */
    public Grupo getById(int id) {
        for (Grupo grupo : this.grupo) {
            if (grupo.getId() == id) return grupo;
        }
        return null;
    }

    public List<Grupo> getGrupo() {
        return grupo;
    }

    public void setGrupo(List<Grupo> grupo) {
        this.grupo = grupo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Starts at 0, so a group with no marked condition falls through to the white default in
        // getCorItem.
        int maiorTipo = 0;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_listview_grupos, parent, false);
        }

        TextView txtItemGrupo = convertView.findViewById(R.id.lblItemGrupo);
        LinearLayout linearLayout = convertView.findViewById(R.id.layoutListViewGrupos);

        Grupo g = grupo.get(position);

        txtItemGrupo.setText(g.getDescricao());

        if (isDarkAtivado) {
            txtItemGrupo.setTextColor(context.getResources().getColor(R.color.greyDark));
        }

        // Example: item A has a marked condition of tipo 2 and item B one of tipo 3, so maiorTipo
        // ends at 3 and the row is red300. Inside one item, once a marked condition raises
        // maiorTipo, the break skips that item's remaining conditions.
        for (Item it : g.getItens()) {
            for (Condicao co : it.getCondicoes()) {
                if (co.isMarcado()) {
                    if (co.getTipo() > maiorTipo) {
                        maiorTipo = co.getTipo();
                        break;
                    }
                }
            }
        }

        linearLayout.setBackgroundColor(context.getResources().getColor(getCorItem(maiorTipo)));

        return convertView;
    }

    /**
     * Returns a colour resource id, not a colour value; the caller resolves it through
     * getResources().getColor.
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
