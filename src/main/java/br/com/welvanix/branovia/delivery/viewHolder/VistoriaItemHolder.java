/*
 * Binds one inspection row of a RecyclerView and reacts to its taps. The constructor looks up the
 * row's views and registers this holder as the click listener of three buttons and as the click
 * and long-click listener of relativeLayout. onClick reloads the inspection from the id shown in
 * hiddenId, then branches on the tapped view to resend, open, show errors or cancel. onLongClick
 * asks for confirmation before removing the record through the adapter. Sending state lives both
 * in SharedPreferences, read and written through VistoriaUtil, and in the database through
 * DAOVistoria.
 */
package br.com.welvanix.branovia.delivery.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.vistoria.ActivityTabsVistoria;
import br.com.welvanix.branovia.delivery.adapter.ListaVistoriasAdapter;
import br.com.welvanix.branovia.delivery.db.ModalidadeMovel;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.StatusVistoriaEnum;
import br.com.welvanix.branovia.delivery.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.branovia.delivery.persistence.DAOModalidade;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.tasks.EnviarVistoriaTask;
import br.com.welvanix.branovia.delivery.util.DialogHelper;
import br.com.welvanix.branovia.delivery.util.NotificacaoStatus;
import br.com.welvanix.branovia.delivery.util.ProgressHelper;
import br.com.welvanix.branovia.delivery.util.VistoriaUtil;

import java.util.List;

public class VistoriaItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

    public TextView txtOS;
    public TextView txtPlaca;
    public TextView txtChassi;
    public TextView txtTituloOs;
    public TextView lblItemChassi;
    public TextView hiddenId;
    public TextView lblVistoriaEnviada;
    public ImageButton btnListaErros;
    public ImageButton btnResendVistoria;
    public ImageButton btnCancelar;
    public ProgressBar progressEnvioVistoria;
    public TextView txtTamanhoPacote;
    public TextView txtDataVistoria;
    public CardView cardView;
    public RelativeLayout relativeLayout;
    public LinearLayout statusVistoriaContainer;

    /**
     * Adapter used by the long-click confirmation to remove the inspection at position.
     */
    public ListaVistoriasAdapter listaVistoriasAdapter;
    /**
     * Send error text assigned from outside; btnListaErros shows it in a dialog.
     */
    public String erroEnvio;
    public int tipoVistoria;
    /**
     * Adapter position of the bound row, assigned from outside and passed to removeItem on a
     * confirmed deletion.
     */
    public int position;
    /**
     * Fixed at construction. It decides whether the four extra labels are looked up and is passed
     * to the in-progress warning dialog.
     */
    private boolean isDarkAtivo;

    private Context context;
    private ApplicationContext applicationContext;
    /**
     * Scratch text rebuilt from empty on every erroVistoriaEnviando call.
     */
    private String mnsgError;
    private SharedPreferences sharedPreferences;

    public TextView lblItemPlaca;
    public TextView lblItemOrdemServico;
    public TextView lblDataVistoria;
    public TextView textView7;

    /**
     * Every view is looked up once here. Because of the listener registration below, onClick
     * receives events only from btnListaErros, btnResendVistoria, btnCancelar and relativeLayout,
     * and onLongClick only from relativeLayout.
     */
    public VistoriaItemHolder(ApplicationContext applicationContext, Context context, View v, ListaVistoriasAdapter adapter, SharedPreferences sharedPreferences, boolean isDark) {
        super(v);
        this.context = context;
        this.applicationContext = applicationContext;
        this.isDarkAtivo = isDark;
        cardView = (CardView) v.findViewById(R.id.cardViewVistoria);
        statusVistoriaContainer = (LinearLayout) v.findViewById(R.id.statusVistoriaContainer);
        relativeLayout = (RelativeLayout) v.findViewById(R.id.relativeLayout);
        hiddenId = (TextView) v.findViewById(R.id.hiddenItemId);
        txtPlaca = (TextView) v.findViewById(R.id.txtItemPlaca);
        txtChassi = (TextView) v.findViewById(R.id.txtItemChassi);
        lblItemChassi = (TextView) v.findViewById(R.id.lblItemChassi);
        txtOS = (TextView) v.findViewById(R.id.txtItemOrdemServico);
        txtTituloOs = (TextView) v.findViewById(R.id.lblItemOrdemServico);
        lblVistoriaEnviada = (TextView) v.findViewById(R.id.lblVistoriaEnviada);
        txtDataVistoria = (TextView) v.findViewById(R.id.txtDataVistoria);
        // lista
        btnListaErros = (ImageButton) v.findViewById(R.id.btnListaErros);

        btnResendVistoria = (ImageButton) v.findViewById(R.id.btnResendVistoria);
        btnCancelar = (ImageButton) v.findViewById(R.id.btnCancelar);

        // progress bar
        progressEnvioVistoria = (ProgressBar) v.findViewById(R.id.progressEnviandoVistoria);
        txtTamanhoPacote = (TextView) v.findViewById(R.id.txtTamanhoPacote);
        ProgressHelper.setColorOfProgressBar(progressEnvioVistoria, v.getResources().getColor(R.color.branovia_color));

        btnListaErros.setOnClickListener(this);
        btnResendVistoria.setOnClickListener(this);
        btnCancelar.setOnClickListener(this);

        relativeLayout.setOnClickListener(this);
        relativeLayout.setOnLongClickListener(this);
        // Tagging the root with the holder lets code holding only the row view reach these
        // references.
        v.setTag(this);
        listaVistoriasAdapter = adapter;
        this.sharedPreferences = sharedPreferences;

        // Without the dark flag these four labels are never looked up and stay null, so code
        // styling them must check the same flag first.
        if(isDarkAtivo){
            lblItemPlaca =(TextView) v.findViewById(R.id.lblItemPlaca);
            lblItemOrdemServico =(TextView) v.findViewById(R.id.lblItemOrdemServico);
            lblDataVistoria =(TextView) v.findViewById(R.id.lblDataVistoria);
            textView7 =(TextView) v.findViewById(R.id.textView7);
        }
    }

    /**
     * Builds and shows a warning that lists each inspection with status 2. It runs when a resend
     * is refused because a send is already under way.
     */
    private void erroVistoriaEnviando(Context context) {
        List<Vistoria> vistoriasEnviandoLista;
        vistoriasEnviandoLista = DAOVistoria.getInstace(context).buscarVistoriasStatus(2);
        mnsgError = "";
        if (vistoriasEnviandoLista.size() != 0){
            for (int i = 0; i < vistoriasEnviandoLista.size(); i++){
                Vistoria vistoriaTmp = vistoriasEnviandoLista.get(i);
                ModalidadeMovel modalidade = DAOModalidade.getInstace(context).buscarModalidade(vistoriaTmp.getTipoVistoria());
                try {
                    // The Renavam line is added only when it is non-null with at least two
                    // characters. For example, a record with no Renavam adds only the Modalidade,
                    // Placa and Data lines, with the date shown like 05/03 14:07.
                    if (vistoriaTmp.getRenavam() != null && vistoriaTmp.getRenavam() != "" && vistoriaTmp.getRenavam().length() >= 2 && !vistoriaTmp.getRenavam().isEmpty()){
                        mnsgError = mnsgError + "\nModalidade: " + modalidade.getNome() + "\nPlaca: " + vistoriaTmp.getPlaca() + "\nRenavam: " + vistoriaTmp.getRenavam() + "\nData: " + DateFormat.format("dd/MM HH:mm", vistoriaTmp.getDataInicio()).toString();
                    } else {
                        mnsgError = mnsgError + "\nModalidade: " + modalidade.getNome() + "\nPlaca: " + vistoriaTmp.getPlaca() + "\nData: " + DateFormat.format("dd/MM HH:mm", vistoriaTmp.getDataInicio()).toString();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // No dialog appears when nothing was listed, either because the query came back empty or
        // because every record failed.
        if (mnsgError != null && !mnsgError.isEmpty()){
            DialogHelper dialog = new DialogHelper(context, isDarkAtivo);
            dialog.showErrorDialog(context.getString(R.string.txtErroReenvioAndamento) + mnsgError);
        }
    }

    /**
     * Precondition: hiddenId must hold the inspection id as decimal integer text, or parseInt
     * throws before any branch runs. The lookup may still return null, which the branches that use
     * the record check for.
     */
    @Override
    public void onClick(final View v) {

        Vistoria vistoria = DAOVistoria.getInstace(v.getContext()).buscarVistoriaPorID(Integer.parseInt(hiddenId.getText().toString()));

        switch (v.getId()) {
            case R.id.btnResendVistoria:
                // A resend is refused while VistoriaUtil reports a send in progress; the user is
                // shown the blocking inspections instead.
                if (VistoriaUtil.isEnviando(sharedPreferences)){
                    // mostrar dialog avisando que tem uma vistoria sendo enviando
                    erroVistoriaEnviando(v.getContext());
                    break;
                }
                if(vistoria != null) {
                    // Hands the full resend built by VistoriaUtil for this record to
                    // EnviarVistoriaTask.
                    EnviarVistoriaTask.enviarVistoria(applicationContext, sharedPreferences, VistoriaUtil.getReenvioCompleto(applicationContext, vistoria));
                }
                break;
            case R.id.relativeLayout:
                if(vistoria != null) {

                    // Progress strictly between 0 and 100 blocks opening. A progress of 50 shows
                    // the warning and returns, while null, 0 or 100 let the screen open.
                    if(vistoria.getProgressoEnvio()!= null && vistoria.getProgressoEnvio() > 0 && vistoria.getProgressoEnvio() < 100) {
                        DialogHelper dialog = new DialogHelper(context, sharedPreferences);
                        dialog.showErrorDialog("Vistoria sendo enviada, aguarde o término do envio!");
                        return;
                    }

                    Intent intent = new Intent(v.getContext(), ActivityTabsVistoria.class);
                    intent.putExtra("tipoVistoria", vistoria.getTipoVistoria());
                    intent.putExtra("codVistoria", vistoria.getId());
                    intent.putExtra("tiraPanoramica", false);
                    // Vehicle class comes from PBT. Null gives NAOCONSULTADO; 4.536 or more gives
                    // PESADO (for example 5.0); anything lower gives LEVE (for example 3.5).
                    if(vistoria.getPBT() == null) {
                        intent.putExtra("tipoveiculo", TipoVeiculoConsultadoEnum.NAOCONSULTADO);
                    }else if(vistoria.getPBT() >= 4.536) {
                        intent.putExtra("tipoveiculo", TipoVeiculoConsultadoEnum.PESADO);
                    } else {
                        intent.putExtra("tipoveiculo", TipoVeiculoConsultadoEnum.LEVE);
                    }
                    v.getContext().startActivity(intent);
                }
                break;
            case R.id.btnListaErros:
                // Shows the stored send error only when one has been set.
                if (erroEnvio != null && erroEnvio != ""){
                    DialogHelper dialog = new DialogHelper(context, sharedPreferences);
                    dialog.showErrorDialog(erroEnvio);
                }
                break;
            case R.id.btnCancelar:
                // The list-sending flag is cleared when either the status-2 or the status-1 query
                // comes back empty. This happens before the null check, so it runs even if the
                // tapped record no longer exists.
                List<Vistoria> vistoriasEnviandoLista = DAOVistoria.getInstace(context).buscarVistoriasStatus(2);
                List<Vistoria> vistoriasEnvioLista = DAOVistoria.getInstace(context).buscarVistoriasStatus(1);
                if (vistoriasEnviandoLista.size() == 0) VistoriaUtil.setEnviandoList(sharedPreferences, false);
                if (vistoriasEnvioLista.size() == 0) VistoriaUtil.setEnviandoList(sharedPreferences, false);
                if (vistoria == null) break;
                // The single-send flag is cleared only when this record is the one in ENVIANDO
                // state and the flag is set.
                if (vistoria.getStatus() == StatusVistoriaEnum.ENVIANDO.getValue() && VistoriaUtil.isEnviandoVistoria(sharedPreferences)){
                    VistoriaUtil.setEnviandoVistoria(sharedPreferences, false);
                }
                // Cancelling resets progress to 0, so the open check above no longer blocks the
                // row. The record is then saved and a status notification is posted.
                vistoria.setStatus(StatusVistoriaEnum.CANCELADA.getValue());
                vistoria.setProgressoEnvio(0);
                DAOVistoria.getInstace(v.getContext()).edit(vistoria);
                NotificacaoStatus.notificarStatus(v.getContext(), vistoria, StatusVistoriaEnum.CANCELADA.toString(), StatusVistoriaEnum.ERRO);
                break;
        }
    }

    /**
     * Asks for delete confirmation. The overridden run reads the id again from hiddenItemId under
     * the long-pressed view, so that TextView must sit inside relativeLayout. It then removes the
     * record at position through the adapter. Returning true consumes the long press, so no click
     * follows it.
     */
    @Override
    public boolean onLongClick(final View v) {
        DialogHelper dialog = new DialogHelper(v.getContext(), sharedPreferences){
            @Override
            public void run() {
                TextView textvwidhidden = (TextView) v.findViewById(R.id.hiddenItemId);
                Vistoria vistoria = DAOVistoria.getInstace(v.getContext()).buscarVistoriaPorID(Integer.parseInt(textvwidhidden.getText().toString()));
                if(vistoria != null) VistoriaItemHolder.this.listaVistoriasAdapter.removeItem(vistoria, VistoriaItemHolder.this.position);
            }
        };
        dialog.showConfirmationDialog(R.string.title_confirm_delete);

        return true;
    }
}
