/*
 * Binds each ModalidadeMovel to a menu tile with its name, icon and a badge for its open count,
 * and turns a tap on the tile's button into a launch of ActivityListaVistorias for that modality's
 * code. onCreateViewHolder inflates menu_item, and ViewHolder caches its three views.
 * onBindViewHolder fills those views and attaches the click listener. For modalities flagged for
 * blacklist blocking, and only while CheckOptions reports active, the tap first has
 * BlacklistHelper check installed packages and shows an error through DialogHelper when that check
 * fails. The dark-mode flag is read from the shared preferences on every bind.
 */
package br.com.welvanix.branovia.delivery.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.ActivityListaVistorias;
import br.com.welvanix.branovia.delivery.db.ModalidadeMovel;
import br.com.welvanix.branovia.delivery.util.BlacklistHelper;
import br.com.welvanix.branovia.delivery.util.CheckOptions;
import br.com.welvanix.branovia.delivery.util.DarkUtil;
import br.com.welvanix.branovia.delivery.util.DialogHelper;

import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class ListaMenuAdapter extends RecyclerView.Adapter<ListaMenuAdapter.ViewHolder> {

    /**
     * mContext serves resources, string lookups and activity launches; appContext is used only for
     * the open-count query, and mActivity only as the dialog host.
     */
    Context mContext;
    Context appContext;
    Activity mActivity;
    private ArrayList<ModalidadeMovel> dataSet;
    private SharedPreferences sharedPreferences;

    public ListaMenuAdapter(ArrayList<ModalidadeMovel> data, Context context, Context appContext, Activity activity, SharedPreferences sharedPreferences) {
        this.dataSet = data;
        this.mContext = context;
        this.appContext = appContext;
        this.sharedPreferences = sharedPreferences;
        this.mActivity = activity;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final ModalidadeMovel modalidade = dataSet.get(position);

        // Queried again on every bind, so the badge reflects the count at the moment the row is
        // bound.
        int quantidade = modalidade.getQuantidadeAberta(appContext);

        // A count of zero or below hides the badge rather than showing "0"; concatenating with ""
        // turns the int into text for setText.
        if (quantidade > 0) {
            holder.txtCount.setText(quantidade + "");
            holder.txtCount.setVisibility(View.VISIBLE);
        } else
            holder.txtCount.setVisibility(View.GONE);

        holder.txtDescricao.setText(modalidade.getNome());

        holder.btnMenu.setIcon(modalidade.getIcon());
        // The button carries the modality id in its tag.
        holder.btnMenu.setTag(modalidade.getId());

         // Read once per bind and captured by the listener, so a tap uses the value from when the
         // row was bound, not from when it was tapped.
         boolean isCheckAtivo = CheckOptions.isActive();

        // Se o modo escuro estiver ativado, ajustar as cores dos textos
        boolean isDarkAtivado = DarkUtil.isAtivado(this.sharedPreferences);
        // Colours are only set in dark mode; in light mode the layout's own colours stay.
        if (isDarkAtivado) {
            holder.txtDescricao.setTextColor(mContext.getResources().getColor(R.color.greyLight));
            holder.txtCount.setTextColor(mContext.getResources().getColor(R.color.greyDark));
        }

        holder.btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BlacklistHelper blacklistHelper = new BlacklistHelper(mContext.getApplicationContext(), sharedPreferences);
                // Looks the modality up again in dataSet by the position captured at bind time.
                ModalidadeMovel mm = dataSet.get(position);

                // The package check runs only when both conditions hold; otherwise the list opens
                // directly.
                if (mm.getBloqueioBlackList() && isCheckAtivo) {

                    // A true result lets the list open, and false shows the error message instead.
                    if (blacklistHelper.validarPacotesNaoPermitidosInstalados()) {
                        Intent intent = new Intent(mContext, ActivityListaVistorias.class);
                        // The receiving activity reads the modality code under the "tipoVistoria"
                        // key.
                        intent.putExtra("tipoVistoria", mm.getCodigo());
                        mContext.startActivity(intent);
                    } else {
                        DialogHelper helper = new DialogHelper(mActivity, sharedPreferences);
                        helper.showErrorDialog(mContext.getString(R.string.txtErroAppsNaoPermitidos));
                    }

                } else {
                    Intent intent = new Intent(mContext, ActivityListaVistorias.class);
                    intent.putExtra("tipoVistoria", mm.getCodigo());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binds avoid repeated
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtCount;
        TextView txtDescricao;
        FloatingActionButton btnMenu;

        public ViewHolder(View v) {
            super(v);

            this.txtCount = v.findViewById(R.id.txtCount);
            this.txtDescricao = v.findViewById(R.id.txtDescricao);
            this.btnMenu = v.findViewById(R.id.btnMenu);

        }
    }
}
