/*
 * Binds the fragment_localizacao layout: a ScrollView root holding six plain-View dividers, six
 * LinearLayouts, and twelve TextViews named in title/txt pairs for Cidade, Latitude, Longitude,
 * Nome, Raio and TipoPatio. bind resolves all twenty-four children from the root in a fixed order
 * and casts the root. It then hands twenty-six references to the private constructor. Any absent
 * child aborts binding with the resource name of the first one missing in that order. The binding
 * keeps no state beyond these final references.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class FragmentLocalizacaoBinding implements ViewBinding {
  /**
   * Returned by getRoot(). The public main field refers to the same ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as plain View, so any widget carrying this id passes the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * The LinearLayout fields are found by id from the root like every other child. The TextView
   * lookups never go through them.
   */
  @NonNull
  public final LinearLayout linearCidade;

  @NonNull
  public final LinearLayout linearLatitude;

  @NonNull
  public final LinearLayout linearLongitude;

  @NonNull
  public final LinearLayout linearNome;

  @NonNull
  public final LinearLayout linearRaio;

  @NonNull
  public final LinearLayout linearTipoPatio;

  @NonNull
  public final ScrollView main;

  @NonNull
  public final TextView titleCidade;

  @NonNull
  public final TextView titleLatitude;

  @NonNull
  public final TextView titleLongitude;

  @NonNull
  public final TextView titleNome;

  @NonNull
  public final TextView titleRaio;

  @NonNull
  public final TextView titleTipoPatio;

  @NonNull
  public final TextView txtCidade;

  @NonNull
  public final TextView txtLatitude;

  @NonNull
  public final TextView txtLongitude;

  @NonNull
  public final TextView txtNome;

  @NonNull
  public final TextView txtRaio;

  @NonNull
  public final TextView txtTipoPatio;

  /**
   * Only bind calls this, after every lookup succeeded, so no argument is null; it only stores
   * them.
   */
  private FragmentLocalizacaoBinding(@NonNull ScrollView rootView, @NonNull View divider,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull LinearLayout linearCidade,
      @NonNull LinearLayout linearLatitude, @NonNull LinearLayout linearLongitude,
      @NonNull LinearLayout linearNome, @NonNull LinearLayout linearRaio,
      @NonNull LinearLayout linearTipoPatio, @NonNull ScrollView main,
      @NonNull TextView titleCidade, @NonNull TextView titleLatitude,
      @NonNull TextView titleLongitude, @NonNull TextView titleNome, @NonNull TextView titleRaio,
      @NonNull TextView titleTipoPatio, @NonNull TextView txtCidade, @NonNull TextView txtLatitude,
      @NonNull TextView txtLongitude, @NonNull TextView txtNome, @NonNull TextView txtRaio,
      @NonNull TextView txtTipoPatio) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.linearCidade = linearCidade;
    this.linearLatitude = linearLatitude;
    this.linearLongitude = linearLongitude;
    this.linearNome = linearNome;
    this.linearRaio = linearRaio;
    this.linearTipoPatio = linearTipoPatio;
    this.main = main;
    this.titleCidade = titleCidade;
    this.titleLatitude = titleLatitude;
    this.titleLongitude = titleLongitude;
    this.titleNome = titleNome;
    this.titleRaio = titleRaio;
    this.titleTipoPatio = titleTipoPatio;
    this.txtCidade = txtCidade;
    this.txtLatitude = txtLatitude;
    this.txtLongitude = txtLongitude;
    this.txtNome = txtNome;
    this.txtRaio = txtRaio;
    this.txtTipoPatio = txtTipoPatio;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalizacaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalizacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent supplies only layout params. The addView below does
    // the attaching and throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_localizacao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalizacaoBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id holds the one not found.
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById searches only below rootView and never matches the root itself, so the
      // root is taken by cast further down instead.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.linearCidade;
      // A match that is not a LinearLayout throws ClassCastException at this assignment rather
      // than breaking out.
      LinearLayout linearCidade = ViewBindings.findChildViewById(rootView, id);
      if (linearCidade == null) {
        break missingId;
      }

      id = R.id.linearLatitude;
      LinearLayout linearLatitude = ViewBindings.findChildViewById(rootView, id);
      if (linearLatitude == null) {
        break missingId;
      }

      id = R.id.linearLongitude;
      LinearLayout linearLongitude = ViewBindings.findChildViewById(rootView, id);
      if (linearLongitude == null) {
        break missingId;
      }

      id = R.id.linearNome;
      LinearLayout linearNome = ViewBindings.findChildViewById(rootView, id);
      if (linearNome == null) {
        break missingId;
      }

      id = R.id.linearRaio;
      LinearLayout linearRaio = ViewBindings.findChildViewById(rootView, id);
      if (linearRaio == null) {
        break missingId;
      }

      id = R.id.linearTipoPatio;
      LinearLayout linearTipoPatio = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoPatio == null) {
        break missingId;
      }

      // This cast sits mid-sequence, so a wrong root type surfaces only if all twelve earlier
      // lookups succeed. With a divider missing, the NullPointerException comes first.
      ScrollView main = (ScrollView) rootView;

      id = R.id.titleCidade;
      // All six title lookups come before the six txt lookups. With both titleRaio and txtNome
      // absent, titleRaio is reached first and is the one reported.
      TextView titleCidade = ViewBindings.findChildViewById(rootView, id);
      if (titleCidade == null) {
        break missingId;
      }

      id = R.id.titleLatitude;
      TextView titleLatitude = ViewBindings.findChildViewById(rootView, id);
      if (titleLatitude == null) {
        break missingId;
      }

      id = R.id.titleLongitude;
      TextView titleLongitude = ViewBindings.findChildViewById(rootView, id);
      if (titleLongitude == null) {
        break missingId;
      }

      id = R.id.titleNome;
      TextView titleNome = ViewBindings.findChildViewById(rootView, id);
      if (titleNome == null) {
        break missingId;
      }

      id = R.id.titleRaio;
      TextView titleRaio = ViewBindings.findChildViewById(rootView, id);
      if (titleRaio == null) {
        break missingId;
      }

      id = R.id.titleTipoPatio;
      TextView titleTipoPatio = ViewBindings.findChildViewById(rootView, id);
      if (titleTipoPatio == null) {
        break missingId;
      }

      id = R.id.txtCidade;
      TextView txtCidade = ViewBindings.findChildViewById(rootView, id);
      if (txtCidade == null) {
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

      id = R.id.txtNome;
      TextView txtNome = ViewBindings.findChildViewById(rootView, id);
      if (txtNome == null) {
        break missingId;
      }

      id = R.id.txtRaio;
      TextView txtRaio = ViewBindings.findChildViewById(rootView, id);
      if (txtRaio == null) {
        break missingId;
      }

      id = R.id.txtTipoPatio;
      TextView txtTipoPatio = ViewBindings.findChildViewById(rootView, id);
      if (txtTipoPatio == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Most neighbouring
      // parameters share the TextView or LinearLayout type, so a swapped pair would still compile
      // and cross two fields.
      return new FragmentLocalizacaoBinding((ScrollView) rootView, divider, divider1, divider2,
          divider3, divider4, divider5, linearCidade, linearLatitude, linearLongitude, linearNome,
          linearRaio, linearTipoPatio, main, titleCidade, titleLatitude, titleLongitude, titleNome,
          titleRaio, titleTipoPatio, txtCidade, txtLatitude, txtLongitude, txtNome, txtRaio,
          txtTipoPatio);
    }
    // Example: if only txtTipoPatio is missing, all twenty-three prior lookups succeed and the
    // last break leaves id at R.id.txtTipoPatio. getResourceName then yields a name ending in
    // ":id/txtTipoPatio" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
