/*
 * Turns the layout_login view tree into one object with a typed field for each of its required
 * views, so callers do no ID lookups of their own. Either inflate overload builds the tree and
 * hands it to bind, or a caller passes an already built tree straight to bind. bind looks up
 * fourteen child IDs in a fixed order and constructs the holder only when every one is found. The
 * root must be a CoordinatorLayout, and getRoot and the coordinatorLayout field both return that
 * same root object.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it is given to
   * CoordinatorLayout before storing it here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayoutAppsNaoPermitidos;

  @NonNull
  public final ListView listViewAppsNaoPermitidos;

  @NonNull
  public final ImageView logoImagem;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView txtEmpresaAtiva;

  @NonNull
  public final TextInputLayout txtInputSenha;

  @NonNull
  public final TextInputLayout txtInputUsuario;

  @NonNull
  public final TextInputEditText txtSenha;

  @NonNull
  public final TextInputEditText txtUsuario;

  @NonNull
  public final TextView txtVersaoLogin;

  /**
   * Private, so instances come only from bind after all lookups have succeeded; it stores each
   * argument without further checks.
   */
  private LayoutLoginBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnLogin,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayoutAppsNaoPermitidos,
      @NonNull ListView listViewAppsNaoPermitidos, @NonNull ImageView logoImagem,
      @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView16,
      @NonNull TextView txtEmpresaAtiva, @NonNull TextInputLayout txtInputSenha,
      @NonNull TextInputLayout txtInputUsuario, @NonNull TextInputEditText txtSenha,
      @NonNull TextInputEditText txtUsuario, @NonNull TextView txtVersaoLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.coordinatorLayout = coordinatorLayout;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayoutAppsNaoPermitidos = linearLayoutAppsNaoPermitidos;
    this.listViewAppsNaoPermitidos = listViewAppsNaoPermitidos;
    this.logoImagem = logoImagem;
    this.relativeLayout2 = relativeLayout2;
    this.textView16 = textView16;
    this.txtEmpresaAtiva = txtEmpresaAtiva;
    this.txtInputSenha = txtInputSenha;
    this.txtInputUsuario = txtInputUsuario;
    this.txtSenha = txtSenha;
    this.txtUsuario = txtUsuario;
    this.txtVersaoLogin = txtVersaoLogin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. Passing parent
    // still lets the inflater build the root's layout params from it, and the attach itself
    // happens by hand below.
    View root = inflater.inflate(R.layout.layout_login, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    // bind runs after the attach, so when a required view is missing the root is already inside
    // parent at the moment the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LayoutLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnLogin;
      // The lookup's generic return takes the type of the variable it is assigned to. A view found
      // under this ID but of another class fails with ClassCastException, not with the missing-ID
      // error.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // This cast runs only after btnLogin has been found. If btnLogin is missing, the missing-ID
      // error wins even when the root is of the wrong type; otherwise a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayoutAppsNaoPermitidos;
      LinearLayout linearLayoutAppsNaoPermitidos = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAppsNaoPermitidos == null) {
        break missingId;
      }

      id = R.id.listViewAppsNaoPermitidos;
      ListView listViewAppsNaoPermitidos = ViewBindings.findChildViewById(rootView, id);
      if (listViewAppsNaoPermitidos == null) {
        break missingId;
      }

      id = R.id.logoImagem;
      ImageView logoImagem = ViewBindings.findChildViewById(rootView, id);
      if (logoImagem == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.txtEmpresaAtiva;
      TextView txtEmpresaAtiva = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpresaAtiva == null) {
        break missingId;
      }

      id = R.id.txtInputSenha;
      TextInputLayout txtInputSenha = ViewBindings.findChildViewById(rootView, id);
      if (txtInputSenha == null) {
        break missingId;
      }

      id = R.id.txtInputUsuario;
      TextInputLayout txtInputUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtInputUsuario == null) {
        break missingId;
      }

      id = R.id.txtSenha;
      TextInputEditText txtSenha = ViewBindings.findChildViewById(rootView, id);
      if (txtSenha == null) {
        break missingId;
      }

      id = R.id.txtUsuario;
      TextInputEditText txtUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuario == null) {
        break missingId;
      }

      id = R.id.txtVersaoLogin;
      TextView txtVersaoLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtVersaoLogin == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root is passed both as
      // rootView and as coordinatorLayout.
      return new LayoutLoginBinding((CoordinatorLayout) rootView, btnLogin, coordinatorLayout,
          linearLayout7, linearLayout8, linearLayoutAppsNaoPermitidos, listViewAppsNaoPermitidos,
          logoImagem, relativeLayout2, textView16, txtEmpresaAtiva, txtInputSenha, txtInputUsuario,
          txtSenha, txtUsuario, txtVersaoLogin);
    }
    // id still holds the last ID assigned, which is the one whose lookup failed. For example, if
    // every view through txtInputUsuario is present but txtSenha is absent, id is R.id.txtSenha.
    // The message then ends with that resource's full name, of the form package:id/txtSenha.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so code that catches that type also catches a
    // layout missing a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
