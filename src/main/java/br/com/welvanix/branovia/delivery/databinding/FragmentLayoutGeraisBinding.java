/*
 * Binds the fragment_layout_gerais layout: a LinearLayout root holding a RadioGroup, two
 * RadioButtons, three Spinners and five TextViews. bind casts the root, then looks up the eleven
 * children in a fixed order. It stops at the first absent one and throws with that view's resource
 * name. Only when all are present does the private constructor receive them. Both inflate
 * overloads funnel into bind, so every instance has every field non-null.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class FragmentLayoutGeraisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout itself, identical to what getRoot() returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RadioGroup radioGroupModoEscuro;

  /**
   * radioModoEscuroAtivo and radioModoEscuroDesativado are found by id from the root, separately
   * from radioGroupModoEscuro. bind does not check that they sit inside that group.
   */
  @NonNull
  public final RadioButton radioModoEscuroAtivo;

  @NonNull
  public final RadioButton radioModoEscuroDesativado;

  @NonNull
  public final Spinner spinnerResolucaoCamera;

  @NonNull
  public final Spinner spinnerResolucoesBoroscopio;

  @NonNull
  public final Spinner spinnerSelecaoBoroscopio;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView txtTituloModoEscuro;

  private FragmentLayoutGeraisBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull RadioGroup radioGroupModoEscuro,
      @NonNull RadioButton radioModoEscuroAtivo, @NonNull RadioButton radioModoEscuroDesativado,
      @NonNull Spinner spinnerResolucaoCamera, @NonNull Spinner spinnerResolucoesBoroscopio,
      @NonNull Spinner spinnerSelecaoBoroscopio, @NonNull TextView textView1,
      @NonNull TextView textView6, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView txtTituloModoEscuro) {
    this.rootView = rootView;
    this.main = main;
    this.radioGroupModoEscuro = radioGroupModoEscuro;
    this.radioModoEscuroAtivo = radioModoEscuroAtivo;
    this.radioModoEscuroDesativado = radioModoEscuroDesativado;
    this.spinnerResolucaoCamera = spinnerResolucaoCamera;
    this.spinnerResolucoesBoroscopio = spinnerResolucoesBoroscopio;
    this.spinnerSelecaoBoroscopio = spinnerSelecaoBoroscopio;
    this.textView1 = textView1;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.txtTituloModoEscuro = txtTituloModoEscuro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutGeraisBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is built without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutGeraisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params. Attaching happens in the next step, which
    // needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_layout_gerais, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutGeraisBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id holds the one not found.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any child lookup.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.radioGroupModoEscuro;
      // Lookups run in this fixed order, so when several views are absent only the earliest is
      // reported. If every child is missing, radioGroupModoEscuro is named.
      RadioGroup radioGroupModoEscuro = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupModoEscuro == null) {
        break missingId;
      }

      id = R.id.radioModoEscuroAtivo;
      RadioButton radioModoEscuroAtivo = ViewBindings.findChildViewById(rootView, id);
      if (radioModoEscuroAtivo == null) {
        break missingId;
      }

      id = R.id.radioModoEscuroDesativado;
      RadioButton radioModoEscuroDesativado = ViewBindings.findChildViewById(rootView, id);
      if (radioModoEscuroDesativado == null) {
        break missingId;
      }

      id = R.id.spinnerResolucaoCamera;
      // A view with this id that is not a Spinner throws ClassCastException at the assignment
      // instead of taking the missing-view path.
      Spinner spinnerResolucaoCamera = ViewBindings.findChildViewById(rootView, id);
      if (spinnerResolucaoCamera == null) {
        break missingId;
      }

      id = R.id.spinnerResolucoesBoroscopio;
      Spinner spinnerResolucoesBoroscopio = ViewBindings.findChildViewById(rootView, id);
      if (spinnerResolucoesBoroscopio == null) {
        break missingId;
      }

      id = R.id.spinnerSelecaoBoroscopio;
      Spinner spinnerSelecaoBoroscopio = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSelecaoBoroscopio == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.txtTituloModoEscuro;
      TextView txtTituloModoEscuro = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloModoEscuro == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; (LinearLayout) rootView and main are
      // the same object.
      return new FragmentLayoutGeraisBinding((LinearLayout) rootView, main, radioGroupModoEscuro,
          radioModoEscuroAtivo, radioModoEscuroDesativado, spinnerResolucaoCamera,
          spinnerResolucoesBoroscopio, spinnerSelecaoBoroscopio, textView1, textView6, textView8,
          textView9, txtTituloModoEscuro);
    }
    // Example: with textView8 absent, the eight lookups before it succeed and id is
    // R.id.textView8. The message then ends with ":id/textView8", in the package:type/entry form
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
