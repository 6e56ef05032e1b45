/*
 * Gives typed access to one list-item layout whose root LinearLayout holds image buttons, a
 * progress bar, a status container and text views. inflate builds the tree from the layout and
 * passes it to bind, and bind alone can wrap a view already inflated from the same layout. bind
 * looks up each child under the root in field order and stops at the first one that is absent,
 * throwing with that view's resource name. Otherwise it fills a new instance whose final fields
 * never change afterwards.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class LayoutListviewVistoriasItensBinding implements ViewBinding {
  /**
   * The LinearLayout the item was inflated from; getRoot returns it, and listViewVistoriasItem
   * refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancelar;

  @NonNull
  public final ImageButton btnListaErros;

  @NonNull
  public final ImageButton btnResendVistoria;

  @NonNull
  public final CardView cardViewVistoria;

  @NonNull
  public final TextView hiddenItemId;

  @NonNull
  public final TextView lblDataVistoria;

  @NonNull
  public final TextView lblItemChassi;

  @NonNull
  public final TextView lblItemOrdemServico;

  @NonNull
  public final TextView lblItemPlaca;

  @NonNull
  public final TextView lblVistoriaEnviada;

  /**
   * Assigned the root view itself in bind, not looked up by id, so it can never be the view
   * reported missing.
   */
  @NonNull
  public final LinearLayout listViewVistoriasItem;

  @NonNull
  public final ProgressBar progressEnviandoVistoria;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout statusVistoriaContainer;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView txtDataVistoria;

  @NonNull
  public final TextView txtItemChassi;

  @NonNull
  public final TextView txtItemOrdemServico;

  @NonNull
  public final TextView txtItemPlaca;

  @NonNull
  public final TextView txtTamanhoPacote;

  /**
   * Called only from bind once all lookups have succeeded, so every argument is non-null; it
   * stores references and does no checking.
   */
  private LayoutListviewVistoriasItensBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCancelar, @NonNull ImageButton btnListaErros,
      @NonNull ImageButton btnResendVistoria, @NonNull CardView cardViewVistoria,
      @NonNull TextView hiddenItemId, @NonNull TextView lblDataVistoria,
      @NonNull TextView lblItemChassi, @NonNull TextView lblItemOrdemServico,
      @NonNull TextView lblItemPlaca, @NonNull TextView lblVistoriaEnviada,
      @NonNull LinearLayout listViewVistoriasItem, @NonNull ProgressBar progressEnviandoVistoria,
      @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout statusVistoriaContainer,
      @NonNull TextView textView7, @NonNull TextView txtDataVistoria, @NonNull TextView txtItemChassi,
      @NonNull TextView txtItemOrdemServico, @NonNull TextView txtItemPlaca,
      @NonNull TextView txtTamanhoPacote) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnListaErros = btnListaErros;
    this.btnResendVistoria = btnResendVistoria;
    this.cardViewVistoria = cardViewVistoria;
    this.hiddenItemId = hiddenItemId;
    this.lblDataVistoria = lblDataVistoria;
    this.lblItemChassi = lblItemChassi;
    this.lblItemOrdemServico = lblItemOrdemServico;
    this.lblItemPlaca = lblItemPlaca;
    this.lblVistoriaEnviada = lblVistoriaEnviada;
    this.listViewVistoriasItem = listViewVistoriasItem;
    this.progressEnviandoVistoria = progressEnviandoVistoria;
    this.relativeLayout = relativeLayout;
    this.statusVistoriaContainer = statusVistoriaContainer;
    this.textView7 = textView7;
    this.txtDataVistoria = txtDataVistoria;
    this.txtItemChassi = txtItemChassi;
    this.txtItemOrdemServico = txtItemOrdemServico;
    this.txtItemPlaca = txtItemPlaca;
    this.txtTamanhoPacote = txtTamanhoPacote;
  }

  /**
   * Returns the root typed as LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewVistoriasItensBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, and attachment is off
    // because there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewVistoriasItensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the item root is returned instead of the parent; a given
    // parent only provides layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.layout_listview_vistorias_itens, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewVistoriasItensBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Example: if progressEnviandoVistoria is absent, the ten lookups before it succeed, id holds
    // R.id.progressEnviandoVistoria, and the break skips all later lookups and the constructor.
    missingId: {
      id = R.id.btnCancelar;
      ImageButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnListaErros;
      ImageButton btnListaErros = ViewBindings.findChildViewById(rootView, id);
      if (btnListaErros == null) {
        break missingId;
      }

      id = R.id.btnResendVistoria;
      ImageButton btnResendVistoria = ViewBindings.findChildViewById(rootView, id);
      if (btnResendVistoria == null) {
        break missingId;
      }

      id = R.id.cardViewVistoria;
      CardView cardViewVistoria = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVistoria == null) {
        break missingId;
      }

      id = R.id.hiddenItemId;
      TextView hiddenItemId = ViewBindings.findChildViewById(rootView, id);
      if (hiddenItemId == null) {
        break missingId;
      }

      id = R.id.lblDataVistoria;
      TextView lblDataVistoria = ViewBindings.findChildViewById(rootView, id);
      if (lblDataVistoria == null) {
        break missingId;
      }

      id = R.id.lblItemChassi;
      TextView lblItemChassi = ViewBindings.findChildViewById(rootView, id);
      if (lblItemChassi == null) {
        break missingId;
      }

      id = R.id.lblItemOrdemServico;
      TextView lblItemOrdemServico = ViewBindings.findChildViewById(rootView, id);
      if (lblItemOrdemServico == null) {
        break missingId;
      }

      id = R.id.lblItemPlaca;
      TextView lblItemPlaca = ViewBindings.findChildViewById(rootView, id);
      if (lblItemPlaca == null) {
        break missingId;
      }

      id = R.id.lblVistoriaEnviada;
      TextView lblVistoriaEnviada = ViewBindings.findChildViewById(rootView, id);
      if (lblVistoriaEnviada == null) {
        break missingId;
      }

      // The cast reuses the root without a lookup and throws ClassCastException if the root is not
      // a LinearLayout, before the remaining children are checked.
      LinearLayout listViewVistoriasItem = (LinearLayout) rootView;

      id = R.id.progressEnviandoVistoria;
      ProgressBar progressEnviandoVistoria = ViewBindings.findChildViewById(rootView, id);
      if (progressEnviandoVistoria == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.statusVistoriaContainer;
      LinearLayout statusVistoriaContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusVistoriaContainer == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.txtDataVistoria;
      TextView txtDataVistoria = ViewBindings.findChildViewById(rootView, id);
      if (txtDataVistoria == null) {
        break missingId;
      }

      id = R.id.txtItemChassi;
      TextView txtItemChassi = ViewBindings.findChildViewById(rootView, id);
      if (txtItemChassi == null) {
        break missingId;
      }

      id = R.id.txtItemOrdemServico;
      TextView txtItemOrdemServico = ViewBindings.findChildViewById(rootView, id);
      if (txtItemOrdemServico == null) {
        break missingId;
      }

      id = R.id.txtItemPlaca;
      TextView txtItemPlaca = ViewBindings.findChildViewById(rootView, id);
      if (txtItemPlaca == null) {
        break missingId;
      }

      id = R.id.txtTamanhoPacote;
      TextView txtTamanhoPacote = ViewBindings.findChildViewById(rootView, id);
      if (txtTamanhoPacote == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view, so no public field of the result
      // is null.
      return new LayoutListviewVistoriasItensBinding((LinearLayout) rootView, btnCancelar,
          btnListaErros, btnResendVistoria, cardViewVistoria, hiddenItemId, lblDataVistoria,
          lblItemChassi, lblItemOrdemServico, lblItemPlaca, lblVistoriaEnviada, listViewVistoriasItem,
          progressEnviandoVistoria, relativeLayout, statusVistoriaContainer, textView7,
          txtDataVistoria, txtItemChassi, txtItemOrdemServico, txtItemPlaca, txtTamanhoPacote);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning an instance with a null field is what lets the fields be
    // marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
