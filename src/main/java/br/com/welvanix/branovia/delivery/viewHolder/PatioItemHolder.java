/*
 * Holds the views of one yard row for a RecyclerView. The constructor always binds the seven value
 * TextViews. The card, the layout, the four label fields and textView17/15/13 are bound only when
 * tipo is true; with tipo false they stay null. The holder also stores itself as the root view's
 * tag.
 */
package br.com.welvanix.branovia.delivery.viewHolder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.welvanix.branovia.delivery.R;

public class PatioItemHolder extends RecyclerView.ViewHolder{
    public RelativeLayout relativeLayout;
    public CardView cardViewVistoria;

    public TextView txtItemNome;
    public TextView txtItemCidade;
    public TextView txtItemTipoPatio;
    public TextView txtItemLatitude;
    public TextView txtItemLongitude;
    public TextView txtItemRaio;
    public TextView txtNumeroAutorizacao;

    public TextView lblItemNome;
    public TextView lblItemCidade;
    public TextView lblItemTipoPatio;
    public TextView lblAutorizacao;

    public TextView textView17;
    public TextView textView15;
    public TextView textView13;


    public PatioItemHolder (View view, boolean tipo){
        super(view);

        txtItemNome = (TextView) view.findViewById(R.id.txtItemNome);
        txtItemCidade = (TextView) view.findViewById(R.id.txtItemCidade);
        txtItemTipoPatio = (TextView) view.findViewById(R.id.txtItemTipoPatio);
        txtItemLatitude = (TextView) view.findViewById(R.id.txtLatitude);
        txtItemLongitude = (TextView) view.findViewById(R.id.txtLongitude);
        txtItemRaio = (TextView) view.findViewById(R.id.txtRaio);
        txtNumeroAutorizacao = (TextView) view.findViewById(R.id.txtNumeroAutorizacao);
        // tipo picks between two layout variants. When it is false these lookups are skipped, so
        // code that styles the labels, card or layout must only do so for holders created with
        // true.
        if (tipo) {
            cardViewVistoria = (CardView) view.findViewById(R.id.cardViewVistoria);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            lblItemNome = (TextView) view.findViewById(R.id.lblItemNome);
            lblItemCidade = (TextView) view.findViewById(R.id.lblItemCidade);
            lblItemTipoPatio = (TextView) view.findViewById(R.id.lblItemTipoPatio);
            lblAutorizacao = (TextView) view.findViewById(R.id.lblAutorizacao);

            textView17 = (TextView) view.findViewById(R.id.textView17);
            textView15 = (TextView) view.findViewById(R.id.textView15);
            textView13 = (TextView) view.findViewById(R.id.textView13);
        }
        // Storing the holder as the view tag lets code that has only the row view get back to
        // these references without another lookup.
        view.setTag(this);
    }



}
