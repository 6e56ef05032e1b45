/*
 * Gives typed access to the views of one list-item layout, so callers read them as fields instead
 * of searching by id. Both inflate overloads build the view tree and hand it to bind. bind can
 * also wrap a view already inflated from the same layout. It looks up each required child under
 * the root and fills a new instance through the private constructor. The root must be a
 * LinearLayout, and if any child is absent bind throws rather than returning a partial object. All
 * references are final, so an instance points at the same views for its whole life.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class LayoutListviewPatioItensBinding implements ViewBinding {
  /**
   * The LinearLayout the item was inflated from; getRoot returns it, and listViewVistoriasItem
   * holds the very same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewVistoria;

  @NonNull
  public final TextView lblAutorizacao;

  @NonNull
  public final TextView lblItemCidade;

  @NonNull
  public final TextView lblItemNome;

  @NonNull
  public final TextView lblItemTipoPatio;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  /**
   * Not found by id: bind assigns the root view itself here, so this field can never be the one
   * reported missing.
   */
  @NonNull
  public final LinearLayout listViewVistoriasItem;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView txtItemCidade;

  @NonNull
  public final TextView txtItemNome;

  @NonNull
  public final TextView txtItemTipoPatio;

  @NonNull
  public final TextView txtLatitude;

  @NonNull
  public final TextView txtLongitude;

  @NonNull
  public final TextView txtNumeroAutorizacao;

  @NonNull
  public final TextView txtRaio;

  /**
   * Only bind calls this, after every lookup has returned a view, so no argument is null; the
   * constructor just stores the references and checks nothing itself.
   */
  private LayoutListviewPatioItensBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewVistoria, @NonNull TextView lblAutorizacao,
      @NonNull TextView lblItemCidade, @NonNull TextView lblItemNome,
      @NonNull TextView lblItemTipoPatio, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout listViewVistoriasItem, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textView13, @NonNull TextView textView15, @NonNull TextView textView17,
      @NonNull TextView txtItemCidade, @NonNull TextView txtItemNome,
      @NonNull TextView txtItemTipoPatio, @NonNull TextView txtLatitude,
      @NonNull TextView txtLongitude, @NonNull TextView txtNumeroAutorizacao,
      @NonNull TextView txtRaio) {
    this.rootView = rootView;
    this.cardViewVistoria = cardViewVistoria;
    this.lblAutorizacao = lblAutorizacao;
    this.lblItemCidade = lblItemCidade;
    this.lblItemNome = lblItemNome;
    this.lblItemTipoPatio = lblItemTipoPatio;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.listViewVistoriasItem = listViewVistoriasItem;
    this.relativeLayout = relativeLayout;
    this.textView13 = textView13;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.txtItemCidade = txtItemCidade;
    this.txtItemNome = txtItemNome;
    this.txtItemTipoPatio = txtItemTipoPatio;
    this.txtLatitude = txtLatitude;
    this.txtLongitude = txtLongitude;
    this.txtNumeroAutorizacao = txtNumeroAutorizacao;
    this.txtRaio = txtRaio;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewPatioItensBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and attachment is off
    // because there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewPatioItensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the item root rather than the parent; a
    // given parent only supplies the layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_listview_patio_itens, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, for example a recycled list row; children are
   * searched for under rootView in the order the fields are declared.
   */
  @NonNull
  public static LayoutListviewPatioItensBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Example: if lblItemCidade is absent, the lookups for cardViewVistoria and lblAutorizacao
    // succeed, id is left as R.id.lblItemCidade, and the break skips every later lookup and the
    // constructor.
    missingId: {
      id = R.id.cardViewVistoria;
      CardView cardViewVistoria = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVistoria == null) {
        break missingId;
      }

      id = R.id.lblAutorizacao;
      TextView lblAutorizacao = ViewBindings.findChildViewById(rootView, id);
      if (lblAutorizacao == null) {
        break missingId;
      }

      id = R.id.lblItemCidade;
      TextView lblItemCidade = ViewBindings.findChildViewById(rootView, id);
      if (lblItemCidade == null) {
        break missingId;
      }

      id = R.id.lblItemNome;
      TextView lblItemNome = ViewBindings.findChildViewById(rootView, id);
      if (lblItemNome == null) {
        break missingId;
      }

      id = R.id.lblItemTipoPatio;
      TextView lblItemTipoPatio = ViewBindings.findChildViewById(rootView, id);
      if (lblItemTipoPatio == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      // The root is reused without a lookup; this cast throws ClassCastException if the root is
      // not a LinearLayout, before any of the later children are checked.
      LinearLayout listViewVistoriasItem = (LinearLayout) rootView;

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.txtItemCidade;
      TextView txtItemCidade = ViewBindings.findChildViewById(rootView, id);
      if (txtItemCidade == null) {
        break missingId;
      }

      id = R.id.txtItemNome;
      TextView txtItemNome = ViewBindings.findChildViewById(rootView, id);
      if (txtItemNome == null) {
        break missingId;
      }

      id = R.id.txtItemTipoPatio;
      TextView txtItemTipoPatio = ViewBindings.findChildViewById(rootView, id);
      if (txtItemTipoPatio == null) {
        break missingId;
      }

      id = R.id.txtLatitude;
      TextView txtLatitude = ViewBindings.findChildViewById(rootView, id);
      if (txtLatitude == null) {
        break missingId;
      }

      id = R.id.txtLongitude;
      TextView txtLongitude = ViewBindings.findChildViewById(rootView, id);
      if (txtLongitude == null) {
        break missingId;
      }

      id = R.id.txtNumeroAutorizacao;
      TextView txtNumeroAutorizacao = ViewBindings.findChildViewById(rootView, id);
      if (txtNumeroAutorizacao == null) {
        break missingId;
      }

      id = R.id.txtRaio;
      TextView txtRaio = ViewBindings.findChildViewById(rootView, id);
      if (txtRaio == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view, so every public field of the new
      // instance is non-null.
      return new LayoutListviewPatioItensBinding((LinearLayout) rootView, cardViewVistoria,
          lblAutorizacao, lblItemCidade, lblItemNome, lblItemTipoPatio, linearLayout3, linearLayout4,
          linearLayout5, linearLayout6, linearLayout7, listViewVistoriasItem, relativeLayout,
          textView13, textView15, textView17, txtItemCidade, txtItemNome, txtItemTipoPatio,
          txtLatitude, txtLongitude, txtNumeroAutorizacao, txtRaio);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning an instance with a null field, is what lets the fields
    // be marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
