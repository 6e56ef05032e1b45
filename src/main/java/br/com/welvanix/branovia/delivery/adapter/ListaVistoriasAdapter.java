/*
 * Shows the inspection list in a RecyclerView, with a case-insensitive text filter over plate,
 * chassis and service order. It holds two lists: mVistorias, the caller's own list, which is shown
 * and refilled in place by the filter, and mOriginalListVistorias, a copy that serves as the full
 * set to filter from. Binding fills each row's text and upload progress, then either marks the row
 * with an alert, when it is older than the configured limit and not sent or sending, or styles it
 * by its status. removeItem deletes an inspection from storage, disk and both lists.
 */
package br.com.welvanix.branovia.delivery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.ModalidadeMovel;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.StatusVistoriaEnum;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.util.TextUtil;
import br.com.welvanix.branovia.delivery.util.configuracao.ConfiguracoesUtil;
import br.com.welvanix.branovia.delivery.viewHolder.VistoriaItemHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("ALL")
public class ListaVistoriasAdapter extends RecyclerView.Adapter<VistoriaItemHolder> implements Filterable {

    private ApplicationContext appCtx;
    private Context context;
    /**
     * Holds the row being bound. onBindViewHolder sets it before calling changeStatus or
     * createAlert, which read it, so those two must only run after that assignment.
     */
    private Vistoria mVistoria;
    /**
     * This is the caller's list object, so filtering and removals change the caller's list as
     * well.
     */
    private List<Vistoria> mVistorias;
    /**
     * A separate copy made in setVistorias; filtering always starts from it, so rows hidden by one
     * query can come back with the next.
     */
    private List<Vistoria> mOriginalListVistorias;

    private boolean isDarkAtivo;

    private ModalidadeMovel mModalidadeMovel;

    public ListaVistoriasAdapter(Context context, ApplicationContext appCtx, List<Vistoria> vistorias, SharedPreferences sharedPreferences, ModalidadeMovel modalidadeMovel, boolean isDarkAtivo) {
        setVistorias(vistorias);
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        mModalidadeMovel = modalidadeMovel;
        this.isDarkAtivo = isDarkAtivo;
        this.appCtx = appCtx;
    }

    @Override
    public VistoriaItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        ApplicationContext.getComponent().inject(this);
        View view = LayoutInflater.from(context).inflate
                (R.layout.layout_listview_vistorias_itens, viewGroup, false);
        VistoriaItemHolder holder = new VistoriaItemHolder(appCtx, context, view, this, sharedPreferences, isDarkAtivo);

        // Colours are set once per holder at creation; recycling keeps them, which holds because
        // isDarkAtivo never changes after construction.
        if (isDarkAtivo) {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.greyDarkLight));
            holder.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.greyDarkLight));

            holder.lblItemPlaca.setTextColor(context.getResources().getColor(R.color.greyLight));
            holder.txtPlaca.setTextColor(context.getResources().getColor(R.color.greyLight));
            holder.lblItemChassi.setTextColor(context.getResources().getColor(R.color.greyLight));
            holder.txtChassi.setTextColor(context.getResources().getColor(R.color.greyLight));
            holder.lblItemOrdemServico.setTextColor(context.getResources().getColor(R.color.greyLight));
            holder.txtOS.setTextColor(context.getResources().getColor(R.color.greyLight));
            holder.lblDataVistoria.setTextColor(context.getResources().getColor(R.color.greyLight));
            holder.txtDataVistoria.setTextColor(context.getResources().getColor(R.color.greyLight));
            holder.textView7.setTextColor(context.getResources().getColor(R.color.greyLight));
            holder.txtTamanhoPacote.setTextColor(context.getResources().getColor(R.color.greyLight));
            holder.hiddenId.setTextColor(context.getResources().getColor(R.color.greyLight));
        }
        return holder;
    }

    /**
     * Passed to each VistoriaItemHolder when it is created.
     */
    private SharedPreferences sharedPreferences;

    @SuppressLint({"PrivateApi", "DefaultLocale"})
    @Override
    public void onBindViewHolder(final VistoriaItemHolder holder, final int position) {
        holder.position = position;
        mVistoria = mVistorias.get(position);

        holder.hiddenId.setText(String.valueOf(mVistoria.getId()));
        holder.txtPlaca.setText(mVistoria.getPlaca());
        holder.txtChassi.setText(mVistoria.getChassi());

        TextUtil.esconderVazio(mVistoria.getChassi(), holder.txtChassi, holder.lblItemChassi, View.INVISIBLE);

        holder.txtOS.setText(mVistoria.getOS());

        // These views are hidden for a row without an OS and shown again for a row that has one.
        if (mVistoria.getOS().isEmpty()) {
            holder.txtTituloOs.setVisibility(View.INVISIBLE);
            holder.txtOS.setVisibility(View.INVISIBLE);
        } else {
            holder.txtTituloOs.setVisibility(View.VISIBLE);
            holder.txtOS.setVisibility(View.VISIBLE);
        }

        holder.tipoVistoria = mVistoria.getTipoVistoria();

        Date dataInicio = mVistoria.getDataInicio();
        holder.txtDataVistoria.setText(DateFormat.format("dd/MM HH:mm", dataInicio).toString());

        // All three action buttons are reset before changeStatus shows the ones the status needs,
        // because a recycled holder may still show buttons from its previous row.
        holder.btnListaErros.setVisibility(View.INVISIBLE);
        holder.btnResendVistoria.setVisibility(View.INVISIBLE);
        holder.btnCancelar.setVisibility(View.INVISIBLE);

        // A null size shows as "0.0 kb". Since the value is a double, a size of 12 shows as "12.0
        // kb".
        double tamanhoPacote = mVistoria.getTamanhoPacote() == null ? 0 : mVistoria.getTamanhoPacote();
        holder.txtTamanhoPacote.setText(tamanhoPacote + " kb");
        // Progress 0 shows an indeterminate bar. Otherwise the value is set directly, with null
        // treated as 0.
        if ((mVistoria.getProgressoEnvio() != null && mVistoria.getProgressoEnvio() == 0)) {
            holder.progressEnvioVistoria.setIndeterminate(true);
        } else {
            holder.progressEnvioVistoria.setIndeterminate(false);
            holder.progressEnvioVistoria.setProgress(mVistoria.getProgressoEnvio() != null ? mVistoria.getProgressoEnvio() : 0);
        }

        // The bar is hidden when progress hits 100 or the status is not sending, and shown
        // otherwise.
        if ((mVistoria.getProgressoEnvio() != null && mVistoria.getProgressoEnvio() == 100) || mVistoria.getStatus() != StatusVistoriaEnum.ENVIANDO.getValue()) {
            holder.progressEnvioVistoria.setVisibility(View.INVISIBLE);
        } else {
            holder.progressEnvioVistoria.setVisibility(View.VISIBLE);
        }

        // Minutes elapsed since the inspection started
        int deadline = (int) ((new Date().getTime() - dataInicio.getTime()) / (60 * 1000));

        // Example: a row started 90 minutes ago with a maximum time of 60 and status PRONTA gets
        // the alert. The same row with status ENVIADA or ENVIANDO is styled by changeStatus
        // instead.
        StatusVistoriaEnum status = StatusVistoriaEnum.getFromInt(mVistoria.getStatus());

        // The maximum time comes back as a string and is parsed with Integer.valueOf, so a
        // non-numeric value throws NumberFormatException during binding.
        if (deadline >= Integer.valueOf(new ConfiguracoesUtil().getTempoMaximo(mVistoria)) && status != StatusVistoriaEnum.ENVIADA && status != StatusVistoriaEnum.ENVIANDO) {
            createAlert(holder);
        } else {
            changeStatus(holder);
        }
    }

    @Override
    public int getItemCount() {
        return mVistorias.size();
    }

    /**
     * Deletes the record and its folder before it leaves the visible list and the filter snapshot.
     */
    public void removeItem(Vistoria vistoria, int position) {
        // The database record and the inspection folder are deleted before the lists change. The
        // position refers to the filtered, visible list, while the snapshot removes the object by
        // equals.
        DAOVistoria.getInstace(context).excluirVistoria(vistoria);

        Foto.deleteVistoriaFolder(vistoria);

        mVistorias.remove(position);
        mOriginalListVistorias.remove(vistoria);
        notifyItemRemoved(position);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call. Android runs performFiltering off the main thread
        // and publishResults on the main thread.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a lowercase substring test against plate, chassis and OS; for
                // example "abc" matches the plate "ABC1234". An empty query returns the whole
                // snapshot.
                String query = constraint.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                if (query != null && query.toString().length() > 0) {
                    List<Vistoria> filterList = new ArrayList<Vistoria>();
                    for (Vistoria vistoria : getOriginalListVistorias()) {
                        if (vistoria.getPlaca().toLowerCase().contains(query) ||
                                vistoria.getChassi().toLowerCase().contains(query) ||
                                vistoria.getOS().toLowerCase().contains(query)) {

                            filterList.add(vistoria);
                        }
                    }

                    filterResults.values = filterList;
                    filterResults.count = filterList.size();

                } else {

                    filterResults.values = getOriginalListVistorias();
                    filterResults.count = getOriginalListVistorias().size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list is cleared and refilled element by element rather than replaced.
                // The visible list therefore stays a separate object from the snapshot, even when
                // the results are the snapshot itself.
                mVistorias.clear();
                for (Vistoria vistoria : (List<Vistoria>) results.values) {
                    mVistorias.add(vistoria);
                }

                notifyDataSetChanged();
            }
        };
    }

    /**
     * Each status sets the label text, background colour and icon, and shows its own buttons:
     * cancel while sending, resend once sent, and the error list plus resend for ERRO and
     * CANCELADA. Those last two also hand the upload error to the holder.
     */
    private void changeStatus(VistoriaItemHolder holder) {
        switch (StatusVistoriaEnum.getFromInt(mVistoria.getStatus())) {
            case INCOMPLETA:
                holder.lblVistoriaEnviada.setText(StatusVistoriaEnum.INCOMPLETA.toString());
                holder.statusVistoriaContainer.setBackgroundColor(context.getResources().getColor(R.color.status_pendente));
                holder.lblVistoriaEnviada.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_pending, 0, 0, 0);
                break;
            case PRONTA:
                holder.lblVistoriaEnviada.setText(StatusVistoriaEnum.PRONTA.toString());
                holder.statusVistoriaContainer.setBackgroundColor(context.getResources().getColor(R.color.status_pendente));
                holder.lblVistoriaEnviada.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_not_send, 0, 0, 0);
                break;
            case ENVIANDO:
                holder.lblVistoriaEnviada.setText(StatusVistoriaEnum.ENVIANDO.toString());
                holder.statusVistoriaContainer.setBackgroundColor(context.getResources().getColor(R.color.status_pendente));
                holder.lblVistoriaEnviada.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_forward, 0, 0, 0);
                holder.btnCancelar.setVisibility(View.VISIBLE);
                break;
            case ENVIADA:
                holder.lblVistoriaEnviada.setText(StatusVistoriaEnum.ENVIADA.toString());
                holder.statusVistoriaContainer.setBackgroundColor(context.getResources().getColor(R.color.status_enviada));
                holder.lblVistoriaEnviada.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_sucess_send, 0, 0, 0);
                holder.btnResendVistoria.setVisibility(View.VISIBLE);
                break;
            case ERRO:
                holder.lblVistoriaEnviada.setText(StatusVistoriaEnum.ERRO.toString());
                holder.statusVistoriaContainer.setBackgroundColor(context.getResources().getColor(R.color.status_erro));
                holder.lblVistoriaEnviada.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_not_send, 0, 0, 0);
                holder.btnListaErros.setVisibility(View.VISIBLE);
                holder.erroEnvio = mVistoria.getErroEnvioVistoriaMovel();
                holder.btnResendVistoria.setVisibility(View.VISIBLE);
                break;
            case CANCELADA:
                holder.lblVistoriaEnviada.setText(StatusVistoriaEnum.CANCELADA.toString());
                holder.statusVistoriaContainer.setBackgroundColor(context.getResources().getColor(R.color.status_erro));
                holder.lblVistoriaEnviada.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_not_send, 0, 0, 0);
                holder.btnListaErros.setVisibility(View.VISIBLE);
                holder.erroEnvio = mVistoria.getErroEnvioVistoriaMovel();
                holder.btnResendVistoria.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Uses GONE, not INVISIBLE, for the error-list and resend buttons, so they also give up their
     * layout space. The row's upload error is still handed to the holder.
     */
    private void createAlert(VistoriaItemHolder holder) {
        holder.lblVistoriaEnviada.setText(StatusVistoriaEnum.ALERTA.toString());
        holder.statusVistoriaContainer.setBackgroundColor(context.getResources().getColor(R.color.status_erro));
        holder.lblVistoriaEnviada.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_not_send, 0, 0, 0);
        holder.btnListaErros.setVisibility(View.GONE);
        holder.erroEnvio = mVistoria.getErroEnvioVistoriaMovel();
        holder.btnResendVistoria.setVisibility(View.GONE);
    }

    /**
     * Keeps a reference to the given list plus a fresh copy of it for filtering. It does not
     * notify the RecyclerView, so callers outside the constructor must do that themselves.
     */
    public void setVistorias(List<Vistoria> vistorias) {
        mVistorias = vistorias;
        mOriginalListVistorias = new ArrayList<>(vistorias);
    }

    /**
     * Returns the live snapshot, not a copy, so changes made through it affect later filtering.
     */
    public List<Vistoria> getOriginalListVistorias() {
        return mOriginalListVistorias;
    }

}
