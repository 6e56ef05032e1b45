/*
 * Turns the fragment_layout_ficha_tecnica layout into an object of typed, non-null view
 * references. Either inflate method builds the view tree from that layout resource and passes its
 * root to bind. bind looks up each required child by resource id in a fixed order and hands them
 * all to the private constructor. Callers then reach row containers, dividers, title labels, value
 * labels and the ListView through public final fields, and getRoot returns the ScrollView at the
 * top of the tree. If any required id is absent, bind throws a NullPointerException naming that
 * id, so a partly filled binding is never returned.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

/**
 * Holds references only: it keeps no other state, and nothing in it changes, shows or hides a
 * view, so any visibility or text changes are up to the caller. Instances come only from bind,
 * because the constructor is private. That means every field below has passed bind's null check
 * and can be used without further null tests.
 */
public final class FragmentLayoutFichaTecnicaBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind stores the same object here and in the
   * public field main, since both come from casting the view passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * LinearLayout containers whose names start with a capital L. bind resolves them first, in the
   * order they are declared here. Code that hides or shows a whole row would act on these
   * containers instead of on the labels inside them.
   */
  @NonNull
  public final LinearLayout LinearAno;

  @NonNull
  public final LinearLayout LinearAnoModelo;

  @NonNull
  public final LinearLayout LinearCMT;

  @NonNull
  public final LinearLayout LinearCapacidadeCarga;

  @NonNull
  public final LinearLayout LinearCarrocaria;

  @NonNull
  public final LinearLayout LinearCategoriaVeiculo;

  @NonNull
  public final LinearLayout LinearCilindradas;

  @NonNull
  public final LinearLayout LinearCombustivel;

  @NonNull
  public final LinearLayout LinearCor;

  @NonNull
  public final LinearLayout LinearEspecie;

  @NonNull
  public final LinearLayout LinearPBT;

  @NonNull
  public final LinearLayout LinearPassageiros;

  @NonNull
  public final LinearLayout LinearPotencia;

  @NonNull
  public final LinearLayout LinearRenavam;

  /**
   * Plain View references for divider and divider0 through divider20. The numbering is not the
   * lookup order: bind checks them in string order (divider, divider0, divider1, divider10 to
   * divider19, divider2, divider20, divider3 to divider9). The field declarations follow that same
   * order.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider10;

  @NonNull
  public final View divider11;

  @NonNull
  public final View divider12;

  @NonNull
  public final View divider13;

  @NonNull
  public final View divider14;

  @NonNull
  public final View divider15;

  @NonNull
  public final View divider16;

  @NonNull
  public final View divider17;

  @NonNull
  public final View divider18;

  @NonNull
  public final View divider19;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider20;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider9;

  /**
   * LinearLayout containers whose names start with a lowercase l. They are kept apart from the
   * capitalised group above because bind orders ids by string comparison, and uppercase letters
   * sort before lowercase ones.
   */
  @NonNull
  public final LinearLayout linearChassi;

  @NonNull
  public final LinearLayout linearEixos;

  @NonNull
  public final LinearLayout linearMarcaModelo;

  @NonNull
  public final LinearLayout linearMercosul;

  @NonNull
  public final LinearLayout linearOrdemServico;

  @NonNull
  public final LinearLayout linearPlaca;

  @NonNull
  public final LinearLayout linearRestricoes;

  @NonNull
  public final LinearLayout linearTipoVeiculo;

  /**
   * The only ListView in the binding. It is looked up like the other children, so a layout where
   * listRestricoes is missing or is not a ListView fails inside bind and not later when an adapter
   * is attached.
   */
  @NonNull
  public final ListView listRestricoes;

  /**
   * Not found by id: bind fills it by casting the root view. It is therefore the same object as
   * rootView, and main == getRoot() holds for every instance.
   */
  @NonNull
  public final ScrollView main;

  /**
   * TextView title labels. Each is found by its own id, and a missing one stops bind the same way
   * as any other required view.
   */
  @NonNull
  public final TextView titleAno;

  @NonNull
  public final TextView titleAnoModelo;

  @NonNull
  public final TextView titleCMT;

  @NonNull
  public final TextView titleCapacidadeCarga;

  @NonNull
  public final TextView titleCarrocaria;

  @NonNull
  public final TextView titleCategoriaVeiculo;

  @NonNull
  public final TextView titleChassi;

  @NonNull
  public final TextView titleCilindradas;

  @NonNull
  public final TextView titleCombustivel;

  @NonNull
  public final TextView titleCor;

  @NonNull
  public final TextView titleEixos;

  @NonNull
  public final TextView titleEspecie;

  @NonNull
  public final TextView titleMarcaModelo;

  @NonNull
  public final TextView titleMercosul;

  @NonNull
  public final TextView titleOS;

  @NonNull
  public final TextView titlePBT;

  @NonNull
  public final TextView titlePassageiros;

  @NonNull
  public final TextView titlePlaca;

  @NonNull
  public final TextView titlePotencia;

  @NonNull
  public final TextView titleRenavam;

  /**
   * Unlike the other title labels, titleRestricoes has no txt value label with a matching suffix.
   * In this group only the Restricoes entry goes with the ListView listRestricoes.
   */
  @NonNull
  public final TextView titleRestricoes;

  @NonNull
  public final TextView titleTipoVeiculo;

  /**
   * TextView value labels, resolved after all the title labels. Their suffixes mostly match the
   * title and row names but not always: txtAnoFabricacao goes with titleAno, and
   * txtCapacidadePassageiros with titlePassageiros. Match them by the names as they stand and not
   * by pattern.
   */
  @NonNull
  public final TextView txtAnoFabricacao;

  @NonNull
  public final TextView txtAnoModelo;

  @NonNull
  public final TextView txtCMT;

  @NonNull
  public final TextView txtCapacidadeCarga;

  @NonNull
  public final TextView txtCapacidadePassageiros;

  @NonNull
  public final TextView txtCarrocaria;

  @NonNull
  public final TextView txtCategoriaVeiculo;

  @NonNull
  public final TextView txtChassi;

  @NonNull
  public final TextView txtCilindradas;

  @NonNull
  public final TextView txtCombustivel;

  @NonNull
  public final TextView txtCor;

  @NonNull
  public final TextView txtEixos;

  @NonNull
  public final TextView txtEspecie;

  @NonNull
  public final TextView txtMarcaModelo;

  @NonNull
  public final TextView txtMercosul;

  @NonNull
  public final TextView txtOrdemServico;

  @NonNull
  public final TextView txtPBT;

  @NonNull
  public final TextView txtPlaca;

  @NonNull
  public final TextView txtPotencia;

  @NonNull
  public final TextView txtRenavam;

  @NonNull
  public final TextView txtTipoVeiculo;

  /**
   * Only bind calls this, passing arguments in the same order as the field declarations. It stores
   * each reference without checking it, because bind has already rejected nulls. A new view added
   * to the layout needs a matching field, parameter, assignment and lookup, all kept in that
   * order.
   */
  private FragmentLayoutFichaTecnicaBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout LinearAno, @NonNull LinearLayout LinearAnoModelo,
      @NonNull LinearLayout LinearCMT, @NonNull LinearLayout LinearCapacidadeCarga,
      @NonNull LinearLayout LinearCarrocaria, @NonNull LinearLayout LinearCategoriaVeiculo,
      @NonNull LinearLayout LinearCilindradas, @NonNull LinearLayout LinearCombustivel,
      @NonNull LinearLayout LinearCor, @NonNull LinearLayout LinearEspecie,
      @NonNull LinearLayout LinearPBT, @NonNull LinearLayout LinearPassageiros,
      @NonNull LinearLayout LinearPotencia, @NonNull LinearLayout LinearRenavam,
      @NonNull View divider, @NonNull View divider0, @NonNull View divider1, @NonNull View divider10,
      @NonNull View divider11, @NonNull View divider12, @NonNull View divider13,
      @NonNull View divider14, @NonNull View divider15, @NonNull View divider16,
      @NonNull View divider17, @NonNull View divider18, @NonNull View divider19,
      @NonNull View divider2, @NonNull View divider20, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull View divider6, @NonNull View divider7,
      @NonNull View divider8, @NonNull View divider9, @NonNull LinearLayout linearChassi,
      @NonNull LinearLayout linearEixos, @NonNull LinearLayout linearMarcaModelo,
      @NonNull LinearLayout linearMercosul, @NonNull LinearLayout linearOrdemServico,
      @NonNull LinearLayout linearPlaca, @NonNull LinearLayout linearRestricoes,
      @NonNull LinearLayout linearTipoVeiculo, @NonNull ListView listRestricoes,
      @NonNull ScrollView main, @NonNull TextView titleAno, @NonNull TextView titleAnoModelo,
      @NonNull TextView titleCMT, @NonNull TextView titleCapacidadeCarga,
      @NonNull TextView titleCarrocaria, @NonNull TextView titleCategoriaVeiculo,
      @NonNull TextView titleChassi, @NonNull TextView titleCilindradas,
      @NonNull TextView titleCombustivel, @NonNull TextView titleCor, @NonNull TextView titleEixos,
      @NonNull TextView titleEspecie, @NonNull TextView titleMarcaModelo,
      @NonNull TextView titleMercosul, @NonNull TextView titleOS, @NonNull TextView titlePBT,
      @NonNull TextView titlePassageiros, @NonNull TextView titlePlaca,
      @NonNull TextView titlePotencia, @NonNull TextView titleRenavam,
      @NonNull TextView titleRestricoes, @NonNull TextView titleTipoVeiculo,
      @NonNull TextView txtAnoFabricacao, @NonNull TextView txtAnoModelo, @NonNull TextView txtCMT,
      @NonNull TextView txtCapacidadeCarga, @NonNull TextView txtCapacidadePassageiros,
      @NonNull TextView txtCarrocaria, @NonNull TextView txtCategoriaVeiculo,
      @NonNull TextView txtChassi, @NonNull TextView txtCilindradas, @NonNull TextView txtCombustivel,
      @NonNull TextView txtCor, @NonNull TextView txtEixos, @NonNull TextView txtEspecie,
      @NonNull TextView txtMarcaModelo, @NonNull TextView txtMercosul,
      @NonNull TextView txtOrdemServico, @NonNull TextView txtPBT, @NonNull TextView txtPlaca,
      @NonNull TextView txtPotencia, @NonNull TextView txtRenavam, @NonNull TextView txtTipoVeiculo) {
    // The root must be stored separately from main so that getRoot can return the ScrollView type
    // that the ViewBinding contract exposes here.
    this.rootView = rootView;
    this.LinearAno = LinearAno;
    this.LinearAnoModelo = LinearAnoModelo;
    this.LinearCMT = LinearCMT;
    this.LinearCapacidadeCarga = LinearCapacidadeCarga;
    this.LinearCarrocaria = LinearCarrocaria;
    this.LinearCategoriaVeiculo = LinearCategoriaVeiculo;
    this.LinearCilindradas = LinearCilindradas;
    this.LinearCombustivel = LinearCombustivel;
    this.LinearCor = LinearCor;
    this.LinearEspecie = LinearEspecie;
    this.LinearPBT = LinearPBT;
    this.LinearPassageiros = LinearPassageiros;
    this.LinearPotencia = LinearPotencia;
    this.LinearRenavam = LinearRenavam;
    this.divider = divider;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider10 = divider10;
    this.divider11 = divider11;
    this.divider12 = divider12;
    this.divider13 = divider13;
    this.divider14 = divider14;
    this.divider15 = divider15;
    this.divider16 = divider16;
    this.divider17 = divider17;
    this.divider18 = divider18;
    this.divider19 = divider19;
    this.divider2 = divider2;
    this.divider20 = divider20;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.linearChassi = linearChassi;
    this.linearEixos = linearEixos;
    this.linearMarcaModelo = linearMarcaModelo;
    this.linearMercosul = linearMercosul;
    this.linearOrdemServico = linearOrdemServico;
    this.linearPlaca = linearPlaca;
    this.linearRestricoes = linearRestricoes;
    this.linearTipoVeiculo = linearTipoVeiculo;
    this.listRestricoes = listRestricoes;
    this.main = main;
    this.titleAno = titleAno;
    this.titleAnoModelo = titleAnoModelo;
    this.titleCMT = titleCMT;
    this.titleCapacidadeCarga = titleCapacidadeCarga;
    this.titleCarrocaria = titleCarrocaria;
    this.titleCategoriaVeiculo = titleCategoriaVeiculo;
    this.titleChassi = titleChassi;
    this.titleCilindradas = titleCilindradas;
    this.titleCombustivel = titleCombustivel;
    this.titleCor = titleCor;
    this.titleEixos = titleEixos;
    this.titleEspecie = titleEspecie;
    this.titleMarcaModelo = titleMarcaModelo;
    this.titleMercosul = titleMercosul;
    this.titleOS = titleOS;
    this.titlePBT = titlePBT;
    this.titlePassageiros = titlePassageiros;
    this.titlePlaca = titlePlaca;
    this.titlePotencia = titlePotencia;
    this.titleRenavam = titleRenavam;
    this.titleRestricoes = titleRestricoes;
    this.titleTipoVeiculo = titleTipoVeiculo;
    this.txtAnoFabricacao = txtAnoFabricacao;
    this.txtAnoModelo = txtAnoModelo;
    this.txtCMT = txtCMT;
    this.txtCapacidadeCarga = txtCapacidadeCarga;
    this.txtCapacidadePassageiros = txtCapacidadePassageiros;
    this.txtCarrocaria = txtCarrocaria;
    this.txtCategoriaVeiculo = txtCategoriaVeiculo;
    this.txtChassi = txtChassi;
    this.txtCilindradas = txtCilindradas;
    this.txtCombustivel = txtCombustivel;
    this.txtCor = txtCor;
    this.txtEixos = txtEixos;
    this.txtEspecie = txtEspecie;
    this.txtMarcaModelo = txtMarcaModelo;
    this.txtMercosul = txtMercosul;
    this.txtOrdemServico = txtOrdemServico;
    this.txtPBT = txtPBT;
    this.txtPlaca = txtPlaca;
    this.txtPotencia = txtPotencia;
    this.txtRenavam = txtRenavam;
    this.txtTipoVeiculo = txtTipoVeiculo;
  }

  /**
   * Returns the stored root with no lookup. Callers such as a fragment's onCreateView can hand it
   * back as the fragment's view.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. Because no parent is given, the
   * root's layout_* attributes in the XML produce no LayoutParams until the caller adds the root
   * to a container.
   */
  @NonNull
  public static FragmentLayoutFichaTecnicaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, attaches the root to parent only when attachToParent is true, then binds.
   * If attachToParent is true, parent must not be null, because parent.addView is called directly
   * on it. If parent is non-null and attachToParent is false, the parent still provides
   * LayoutParams, but the root is not added.
   */
  @NonNull
  public static FragmentLayoutFichaTecnicaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks to attach. That way
    // inflate returns the layout's own root and not the parent, so bind receives the ScrollView it
    // casts. Attaching is then done separately on the next lines.
    View root = inflater.inflate(R.layout.fragment_layout_ficha_tecnica, parent, false);
    // Attaching only after inflation keeps the order the same for both flag values: the view tree
    // is built first, then optionally added to the parent, then bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // By this point the root may already be in the parent. bind still searches from the root, so
    // the parent's other children are never mixed into the lookups.
    return bind(root);
  }

  /**
   * Accepts any View, but in practice it needs the root of fragment_layout_ficha_tecnica. The root
   * must be a ScrollView, and each required id must exist among its descendants with a type that
   * fits its field. A root that is not a ViewGroup has no children, so the first lookup, for
   * LinearAno, already returns null and bind throws naming that id.
   */
  @NonNull
  public static FragmentLayoutFichaTecnicaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing aborts with its resource name.
    int id;
    // The labelled block acts as a single exit: any break jumps past the return to the error code
    // at the end of the method. The normal path runs to the constructor call and returns from
    // inside the block.
    missingId: {
      // id is set before every lookup and left unchanged by a failed one. When a break happens, id
      // still holds the resource that was not found, and the code after the block reads exactly
      // that value to build the error message.
      id = R.id.LinearAno;
      // findChildViewById searches the descendants of rootView for the id, and the result is
      // assigned to the declared type without a cast. A view with that id but a different class
      // makes the assignment throw ClassCastException here, not the NullPointerException thrown
      // for a missing id.
      LinearLayout LinearAno = ViewBindings.findChildViewById(rootView, id);
      if (LinearAno == null) {
        break missingId;
      }

      id = R.id.LinearAnoModelo;
      LinearLayout LinearAnoModelo = ViewBindings.findChildViewById(rootView, id);
      if (LinearAnoModelo == null) {
        break missingId;
      }

      id = R.id.LinearCMT;
      LinearLayout LinearCMT = ViewBindings.findChildViewById(rootView, id);
      if (LinearCMT == null) {
        break missingId;
      }

      id = R.id.LinearCapacidadeCarga;
      LinearLayout LinearCapacidadeCarga = ViewBindings.findChildViewById(rootView, id);
      if (LinearCapacidadeCarga == null) {
        break missingId;
      }

      id = R.id.LinearCarrocaria;
      LinearLayout LinearCarrocaria = ViewBindings.findChildViewById(rootView, id);
      if (LinearCarrocaria == null) {
        break missingId;
      }

      id = R.id.LinearCategoriaVeiculo;
      LinearLayout LinearCategoriaVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (LinearCategoriaVeiculo == null) {
        break missingId;
      }

      id = R.id.LinearCilindradas;
      LinearLayout LinearCilindradas = ViewBindings.findChildViewById(rootView, id);
      if (LinearCilindradas == null) {
        break missingId;
      }

      id = R.id.LinearCombustivel;
      LinearLayout LinearCombustivel = ViewBindings.findChildViewById(rootView, id);
      if (LinearCombustivel == null) {
        break missingId;
      }

      id = R.id.LinearCor;
      LinearLayout LinearCor = ViewBindings.findChildViewById(rootView, id);
      if (LinearCor == null) {
        break missingId;
      }

      id = R.id.LinearEspecie;
      LinearLayout LinearEspecie = ViewBindings.findChildViewById(rootView, id);
      if (LinearEspecie == null) {
        break missingId;
      }

      id = R.id.LinearPBT;
      LinearLayout LinearPBT = ViewBindings.findChildViewById(rootView, id);
      if (LinearPBT == null) {
        break missingId;
      }

      id = R.id.LinearPassageiros;
      LinearLayout LinearPassageiros = ViewBindings.findChildViewById(rootView, id);
      if (LinearPassageiros == null) {
        break missingId;
      }

      id = R.id.LinearPotencia;
      LinearLayout LinearPotencia = ViewBindings.findChildViewById(rootView, id);
      if (LinearPotencia == null) {
        break missingId;
      }

      id = R.id.LinearRenavam;
      LinearLayout LinearRenavam = ViewBindings.findChildViewById(rootView, id);
      if (LinearRenavam == null) {
        break missingId;
      }

      // The dividers are checked next, in string order. If both divider2 and divider11 were
      // missing, bind would stop at divider11 first, because "divider11" sorts before "divider2".
      // The message would then name divider11, and divider2 would only be reported once divider11
      // is restored.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider11;
      View divider11 = ViewBindings.findChildViewById(rootView, id);
      if (divider11 == null) {
        break missingId;
      }

      id = R.id.divider12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.divider13;
      View divider13 = ViewBindings.findChildViewById(rootView, id);
      if (divider13 == null) {
        break missingId;
      }

      id = R.id.divider14;
      View divider14 = ViewBindings.findChildViewById(rootView, id);
      if (divider14 == null) {
        break missingId;
      }

      id = R.id.divider15;
      View divider15 = ViewBindings.findChildViewById(rootView, id);
      if (divider15 == null) {
        break missingId;
      }

      id = R.id.divider16;
      View divider16 = ViewBindings.findChildViewById(rootView, id);
      if (divider16 == null) {
        break missingId;
      }

      id = R.id.divider17;
      View divider17 = ViewBindings.findChildViewById(rootView, id);
      if (divider17 == null) {
        break missingId;
      }

      id = R.id.divider18;
      View divider18 = ViewBindings.findChildViewById(rootView, id);
      if (divider18 == null) {
        break missingId;
      }

      id = R.id.divider19;
      View divider19 = ViewBindings.findChildViewById(rootView, id);
      if (divider19 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider20;
      View divider20 = ViewBindings.findChildViewById(rootView, id);
      if (divider20 == null) {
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

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      // The lowercase group starts here, after all the dividers, which follows the same string
      // ordering: "divider9" sorts before "linearChassi".
      id = R.id.linearChassi;
      LinearLayout linearChassi = ViewBindings.findChildViewById(rootView, id);
      if (linearChassi == null) {
        break missingId;
      }

      id = R.id.linearEixos;
      LinearLayout linearEixos = ViewBindings.findChildViewById(rootView, id);
      if (linearEixos == null) {
        break missingId;
      }

      id = R.id.linearMarcaModelo;
      LinearLayout linearMarcaModelo = ViewBindings.findChildViewById(rootView, id);
      if (linearMarcaModelo == null) {
        break missingId;
      }

      id = R.id.linearMercosul;
      LinearLayout linearMercosul = ViewBindings.findChildViewById(rootView, id);
      if (linearMercosul == null) {
        break missingId;
      }

      id = R.id.linearOrdemServico;
      LinearLayout linearOrdemServico = ViewBindings.findChildViewById(rootView, id);
      if (linearOrdemServico == null) {
        break missingId;
      }

      id = R.id.linearPlaca;
      LinearLayout linearPlaca = ViewBindings.findChildViewById(rootView, id);
      if (linearPlaca == null) {
        break missingId;
      }

      id = R.id.linearRestricoes;
      LinearLayout linearRestricoes = ViewBindings.findChildViewById(rootView, id);
      if (linearRestricoes == null) {
        break missingId;
      }

      id = R.id.linearTipoVeiculo;
      LinearLayout linearTipoVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoVeiculo == null) {
        break missingId;
      }

      // listRestricoes is the last child found by id before the root cast on the following line. A
      // layout with every earlier view present but a non-ScrollView root therefore gets past this
      // point and fails at the cast.
      id = R.id.listRestricoes;
      ListView listRestricoes = ViewBindings.findChildViewById(rootView, id);
      if (listRestricoes == null) {
        break missingId;
      }

      // Not a lookup, so it never triggers a break. If rootView is not a ScrollView, this cast
      // throws ClassCastException instead of the NullPointerException that missing views produce.
      // That only happens if none of the earlier lookups have already broken out of the block.
      ScrollView main = (ScrollView) rootView;

      // Title label lookups start here. They run only after the root cast has succeeded, so any
      // failure among them is reported by id name and never as a cast error.
      id = R.id.titleAno;
      TextView titleAno = ViewBindings.findChildViewById(rootView, id);
      if (titleAno == null) {
        break missingId;
      }

      id = R.id.titleAnoModelo;
      TextView titleAnoModelo = ViewBindings.findChildViewById(rootView, id);
      if (titleAnoModelo == null) {
        break missingId;
      }

      id = R.id.titleCMT;
      TextView titleCMT = ViewBindings.findChildViewById(rootView, id);
      if (titleCMT == null) {
        break missingId;
      }

      id = R.id.titleCapacidadeCarga;
      TextView titleCapacidadeCarga = ViewBindings.findChildViewById(rootView, id);
      if (titleCapacidadeCarga == null) {
        break missingId;
      }

      id = R.id.titleCarrocaria;
      TextView titleCarrocaria = ViewBindings.findChildViewById(rootView, id);
      if (titleCarrocaria == null) {
        break missingId;
      }

      id = R.id.titleCategoriaVeiculo;
      TextView titleCategoriaVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (titleCategoriaVeiculo == null) {
        break missingId;
      }

      id = R.id.titleChassi;
      TextView titleChassi = ViewBindings.findChildViewById(rootView, id);
      if (titleChassi == null) {
        break missingId;
      }

      id = R.id.titleCilindradas;
      TextView titleCilindradas = ViewBindings.findChildViewById(rootView, id);
      if (titleCilindradas == null) {
        break missingId;
      }

      id = R.id.titleCombustivel;
      TextView titleCombustivel = ViewBindings.findChildViewById(rootView, id);
      if (titleCombustivel == null) {
        break missingId;
      }

      id = R.id.titleCor;
      TextView titleCor = ViewBindings.findChildViewById(rootView, id);
      if (titleCor == null) {
        break missingId;
      }

      id = R.id.titleEixos;
      TextView titleEixos = ViewBindings.findChildViewById(rootView, id);
      if (titleEixos == null) {
        break missingId;
      }

      id = R.id.titleEspecie;
      TextView titleEspecie = ViewBindings.findChildViewById(rootView, id);
      if (titleEspecie == null) {
        break missingId;
      }

      id = R.id.titleMarcaModelo;
      TextView titleMarcaModelo = ViewBindings.findChildViewById(rootView, id);
      if (titleMarcaModelo == null) {
        break missingId;
      }

      id = R.id.titleMercosul;
      TextView titleMercosul = ViewBindings.findChildViewById(rootView, id);
      if (titleMercosul == null) {
        break missingId;
      }

      id = R.id.titleOS;
      TextView titleOS = ViewBindings.findChildViewById(rootView, id);
      if (titleOS == null) {
        break missingId;
      }

      id = R.id.titlePBT;
      TextView titlePBT = ViewBindings.findChildViewById(rootView, id);
      if (titlePBT == null) {
        break missingId;
      }

      id = R.id.titlePassageiros;
      TextView titlePassageiros = ViewBindings.findChildViewById(rootView, id);
      if (titlePassageiros == null) {
        break missingId;
      }

      id = R.id.titlePlaca;
      TextView titlePlaca = ViewBindings.findChildViewById(rootView, id);
      if (titlePlaca == null) {
        break missingId;
      }

      id = R.id.titlePotencia;
      TextView titlePotencia = ViewBindings.findChildViewById(rootView, id);
      if (titlePotencia == null) {
        break missingId;
      }

      id = R.id.titleRenavam;
      TextView titleRenavam = ViewBindings.findChildViewById(rootView, id);
      if (titleRenavam == null) {
        break missingId;
      }

      id = R.id.titleRestricoes;
      TextView titleRestricoes = ViewBindings.findChildViewById(rootView, id);
      if (titleRestricoes == null) {
        break missingId;
      }

      id = R.id.titleTipoVeiculo;
      TextView titleTipoVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (titleTipoVeiculo == null) {
        break missingId;
      }

      // Value label lookups follow the title labels in the same string order. txtAnoFabricacao
      // comes first because "AnoF" sorts before "AnoM".
      id = R.id.txtAnoFabricacao;
      TextView txtAnoFabricacao = ViewBindings.findChildViewById(rootView, id);
      if (txtAnoFabricacao == null) {
        break missingId;
      }

      id = R.id.txtAnoModelo;
      TextView txtAnoModelo = ViewBindings.findChildViewById(rootView, id);
      if (txtAnoModelo == null) {
        break missingId;
      }

      id = R.id.txtCMT;
      TextView txtCMT = ViewBindings.findChildViewById(rootView, id);
      if (txtCMT == null) {
        break missingId;
      }

      id = R.id.txtCapacidadeCarga;
      TextView txtCapacidadeCarga = ViewBindings.findChildViewById(rootView, id);
      if (txtCapacidadeCarga == null) {
        break missingId;
      }

      id = R.id.txtCapacidadePassageiros;
      TextView txtCapacidadePassageiros = ViewBindings.findChildViewById(rootView, id);
      if (txtCapacidadePassageiros == null) {
        break missingId;
      }

      id = R.id.txtCarrocaria;
      TextView txtCarrocaria = ViewBindings.findChildViewById(rootView, id);
      if (txtCarrocaria == null) {
        break missingId;
      }

      id = R.id.txtCategoriaVeiculo;
      TextView txtCategoriaVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoriaVeiculo == null) {
        break missingId;
      }

      id = R.id.txtChassi;
      TextView txtChassi = ViewBindings.findChildViewById(rootView, id);
      if (txtChassi == null) {
        break missingId;
      }

      id = R.id.txtCilindradas;
      TextView txtCilindradas = ViewBindings.findChildViewById(rootView, id);
      if (txtCilindradas == null) {
        break missingId;
      }

      id = R.id.txtCombustivel;
      TextView txtCombustivel = ViewBindings.findChildViewById(rootView, id);
      if (txtCombustivel == null) {
        break missingId;
      }

      id = R.id.txtCor;
      TextView txtCor = ViewBindings.findChildViewById(rootView, id);
      if (txtCor == null) {
        break missingId;
      }

      id = R.id.txtEixos;
      TextView txtEixos = ViewBindings.findChildViewById(rootView, id);
      if (txtEixos == null) {
        break missingId;
      }

      id = R.id.txtEspecie;
      TextView txtEspecie = ViewBindings.findChildViewById(rootView, id);
      if (txtEspecie == null) {
        break missingId;
      }

      id = R.id.txtMarcaModelo;
      TextView txtMarcaModelo = ViewBindings.findChildViewById(rootView, id);
      if (txtMarcaModelo == null) {
        break missingId;
      }

      id = R.id.txtMercosul;
      TextView txtMercosul = ViewBindings.findChildViewById(rootView, id);
      if (txtMercosul == null) {
        break missingId;
      }

      id = R.id.txtOrdemServico;
      TextView txtOrdemServico = ViewBindings.findChildViewById(rootView, id);
      if (txtOrdemServico == null) {
        break missingId;
      }

      id = R.id.txtPBT;
      TextView txtPBT = ViewBindings.findChildViewById(rootView, id);
      if (txtPBT == null) {
        break missingId;
      }

      id = R.id.txtPlaca;
      TextView txtPlaca = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaca == null) {
        break missingId;
      }

      id = R.id.txtPotencia;
      TextView txtPotencia = ViewBindings.findChildViewById(rootView, id);
      if (txtPotencia == null) {
        break missingId;
      }

      id = R.id.txtRenavam;
      TextView txtRenavam = ViewBindings.findChildViewById(rootView, id);
      if (txtRenavam == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every id in the list was found, so
      // the constructor receives only non-null references.
      id = R.id.txtTipoVeiculo;
      TextView txtTipoVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (txtTipoVeiculo == null) {
        break missingId;
      }

      // Passes the root twice, once cast as rootView and once as main, which is why getRoot and
      // main point to the same object. The argument order must match the constructor's parameter
      // list exactly. Because many parameters share a type, a swap here would still compile but
      // would wire the wrong views to fields.
      return new FragmentLayoutFichaTecnicaBinding((ScrollView) rootView, LinearAno,
          LinearAnoModelo, LinearCMT, LinearCapacidadeCarga, LinearCarrocaria,
          LinearCategoriaVeiculo, LinearCilindradas, LinearCombustivel, LinearCor, LinearEspecie,
          LinearPBT, LinearPassageiros, LinearPotencia, LinearRenavam, divider, divider0, divider1,
          divider10, divider11, divider12, divider13, divider14, divider15, divider16, divider17,
          divider18, divider19, divider2, divider20, divider3, divider4, divider5, divider6,
          divider7, divider8, divider9, linearChassi, linearEixos, linearMarcaModelo,
          linearMercosul, linearOrdemServico, linearPlaca, linearRestricoes, linearTipoVeiculo,
          listRestricoes, main, titleAno, titleAnoModelo, titleCMT, titleCapacidadeCarga,
          titleCarrocaria, titleCategoriaVeiculo, titleChassi, titleCilindradas, titleCombustivel,
          titleCor, titleEixos, titleEspecie, titleMarcaModelo, titleMercosul, titleOS, titlePBT,
          titlePassageiros, titlePlaca, titlePotencia, titleRenavam, titleRestricoes,
          titleTipoVeiculo, txtAnoFabricacao, txtAnoModelo, txtCMT, txtCapacidadeCarga,
          txtCapacidadePassageiros, txtCarrocaria, txtCategoriaVeiculo, txtChassi, txtCilindradas,
          txtCombustivel, txtCor, txtEixos, txtEspecie, txtMarcaModelo, txtMercosul,
          txtOrdemServico, txtPBT, txtPlaca, txtPotencia, txtRenavam, txtTipoVeiculo);
    }
    // Reached only through a break, so id is the first missing resource in lookup order.
    // getResourceName returns the full package:type/entry form. For example, a missing txtPlaca is
    // reported as the app package followed by :id/txtPlaca, not as the number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends bind with an exception and never with a partly filled binding.
    // Callers get either a complete object or nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
