/*
 * Shows authorised yards (LocalAutorizado) as cards and filters them by free text. The constructor
 * keeps a private copy of the starting list as the unfiltered source. The itens field is the
 * caller's own list and is what the RecyclerView displays. getFilter searches the copy and
 * publishResults rewrites itens in place, so the caller's list changes whenever a filter runs.
 * Dark-mode colours are applied once per holder in onCreateViewHolder. onBindViewHolder fills the
 * text fields, taking the yard type from PatiosHelper and the authorisation number from
 * DAOAutorizacaoDetran.
 */
package br.com.welvanix.branovia.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.db.LocalAutorizado;
import br.com.welvanix.branovia.delivery.enumerators.TipoPatioVistoriaEnum;
import br.com.welvanix.branovia.delivery.persistence.DAOAutorizacaoDetran;
import br.com.welvanix.branovia.delivery.util.PatiosHelper;
import br.com.welvanix.branovia.delivery.viewHolder.PatioItemHolder;

import java.util.ArrayList;
import java.util.List;

public class ListaPatiosAdapter extends RecyclerView.Adapter<PatioItemHolder> implements Filterable {

    private List<LocalAutorizado> itens;
    /**
     * Snapshot taken at construction. Filtering always starts from this copy, so later changes to
     * the caller's list are not seen by it.
     */
    private List<LocalAutorizado> originalListPatios;
    private Context context;
    private boolean isDarkAtivado;

    public ListaPatiosAdapter(Context context, List<LocalAutorizado> itens, boolean isDarkAtivado) {

        this.originalListPatios = new ArrayList<>(itens);
        this.itens = itens;
        this.context = context;
        this.isDarkAtivado = isDarkAtivado;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the yard's codigo.
        return itens.get(position).getCodigo();
    }

    @Override
    public int getItemCount() {
        return itens.size();
    }

    @Override
    public PatioItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        itemView = LayoutInflater.from(context).inflate(R.layout.layout_listview_patio_itens, parent, false);

        PatioItemHolder patioItemHolder = new PatioItemHolder(itemView, this.isDarkAtivado);

        // The flag is fixed for the adapter's lifetime and recycled holders keep their colours, so
        // styling at creation covers every row that is later bound.
        if (this.isDarkAtivado) {

            patioItemHolder.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.greyDarkLight));
            patioItemHolder.cardViewVistoria.setCardBackgroundColor(context.getResources().getColor(R.color.greyDarkLight));
            patioItemHolder.lblItemNome.setTextColor(context.getResources().getColor(R.color.greyLight));
            patioItemHolder.lblItemCidade.setTextColor(context.getResources().getColor(R.color.greyLight));
            patioItemHolder.lblItemTipoPatio.setTextColor(context.getResources().getColor(R.color.greyLight));
            patioItemHolder.lblAutorizacao.setTextColor(context.getResources().getColor(R.color.greyLight));

            patioItemHolder.txtItemNome.setTextColor(context.getResources().getColor(R.color.greyLight));
            patioItemHolder.txtItemCidade.setTextColor(context.getResources().getColor(R.color.greyLight));
            patioItemHolder.txtItemTipoPatio.setTextColor(context.getResources().getColor(R.color.greyLight));
            patioItemHolder.txtNumeroAutorizacao.setTextColor(context.getResources().getColor(R.color.greyLight));

            patioItemHolder.textView13.setTextColor(context.getResources().getColor(R.color.greyHint));
            patioItemHolder.textView15.setTextColor(context.getResources().getColor(R.color.greyHint));
            patioItemHolder.textView17.setTextColor(context.getResources().getColor(R.color.greyHint));

            patioItemHolder.txtItemRaio.setTextColor(context.getResources().getColor(R.color.greyHint));
            patioItemHolder.txtItemLongitude.setTextColor(context.getResources().getColor(R.color.greyHint));
            patioItemHolder.txtItemLatitude.setTextColor(context.getResources().getColor(R.color.greyHint));


        }

        return patioItemHolder;
    }

    @Override
    public void onBindViewHolder(PatioItemHolder holder, int position) {

        LocalAutorizado a = itens.get(position);
        holder.txtItemNome.setText(a.getNome());
        holder.txtItemCidade.setText(a.getCidade());

        // The yard type can be null, and it is then shown as empty text.
        TipoPatioVistoriaEnum t = PatiosHelper.getTipoPatio(a);

        holder.txtItemTipoPatio.setText(t != null ? t.toString() : "");
        holder.txtItemLatitude.setText(String.valueOf(a.getLatitude()));
        holder.txtItemLongitude.setText(String.valueOf(a.getLongitude()));
        holder.txtItemRaio.setText(String.valueOf(a.getRaio()));
        // Runs on each bind, so a DAO lookup happens every time a row scrolls into view.
        holder.txtNumeroAutorizacao.setText(String.valueOf(DAOAutorizacaoDetran.getInstace(this.context).getNumeroAutorizacao(a.getCodigo())));
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Lower-casing makes name, city and type matching case-insensitive. Numeric fields
                // are compared through their String.valueOf text, so filter "-23.5" matches
                // latitude -23.55.
                String textoFiltro = charSequence.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();

                // Empty text returns the full snapshot, which restores the unfiltered list.
                if (textoFiltro != null && textoFiltro.toString().length() > 0) {
                    List<LocalAutorizado> filteredItems = new ArrayList<>();
                    for (LocalAutorizado item : originalListPatios) {
                        TipoPatioVistoriaEnum t = PatiosHelper.getTipoPatio(item);
                        // A yard passes if any one field contains the text; a null type is skipped
                        // rather than matched.
                        if (item.getNome().toLowerCase().contains(textoFiltro) ||
                                item.getCidade().toLowerCase().contains(textoFiltro) ||
                                String.valueOf(item.getLatitude()).contains(textoFiltro) ||
                                String.valueOf(item.getLongitude()).contains(textoFiltro) ||
                                (t != null && t.toString().toLowerCase().contains(textoFiltro)) ||
                                String.valueOf(item.getRaio()).contains(textoFiltro)) {
                            filteredItems.add(item);
                        }
                    }
                    filterResults.values = filteredItems;
                    filterResults.count = filteredItems.size();
                } else {
                    filterResults.values = originalListPatios;
                    filterResults.count = originalListPatios.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Clears and refills itens instead of replacing the reference, so the adapter and
                // the caller keep sharing one list. When the results are originalListPatios, items
                // are copied from it into itens, so the two lists stay separate objects.
                itens.clear();
                for (LocalAutorizado item : (List<LocalAutorizado>) filterResults.values) {
                    itens.add(item);
                }
                // Refreshes the whole list, because a filter can add and remove any rows.
                notifyDataSetChanged();
            }
        };
    }
}
