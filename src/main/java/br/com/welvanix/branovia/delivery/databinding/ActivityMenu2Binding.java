/*
 * Binds the activity_menu2 layout, whose root is a DrawerLayout holding a sort button, an included
 * app bar, a RecyclerView, a NavigationView and two TextViews. bind checks the children by id in a
 * fixed order and turns the include into a nested LayoutAppbarBinding. It exposes the root twice,
 * as drawerLayout and through getRoot. inflate only builds the tree and then calls bind, so both
 * entry points end in the same checks.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

import com.google.android.material.navigation.NavigationView;

/**
 * @noinspection *
 */
public final class ActivityMenu2Binding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageButton btnOrdernarLista;

  /**
   * Same DrawerLayout instance as rootView, kept as a public field next to the children.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LayoutAppbarBinding includeAppbar;

  @NonNull
  public final RecyclerView listMenu;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView txtEmpresaAtiva;

  @NonNull
  public final TextView txtVersaoLogin;

  private ActivityMenu2Binding(@NonNull DrawerLayout rootView,
      @NonNull ImageButton btnOrdernarLista, @NonNull DrawerLayout drawerLayout,
      @NonNull LayoutAppbarBinding includeAppbar, @NonNull RecyclerView listMenu,
      @NonNull NavigationView navigationView, @NonNull TextView txtEmpresaAtiva,
      @NonNull TextView txtVersaoLogin) {
    this.rootView = rootView;
    this.btnOrdernarLista = btnOrdernarLista;
    this.drawerLayout = drawerLayout;
    this.includeAppbar = includeAppbar;
    this.listMenu = listMenu;
    this.navigationView = navigationView;
    this.txtEmpresaAtiva = txtEmpresaAtiva;
    this.txtVersaoLogin = txtVersaoLogin;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenu2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_menu2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenu2Binding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Lookups run btnOrdernarLista, include_appbar, listMenu, navigation_view, txtEmpresaAtiva,
    // then txtVersaoLogin; the first null stops the block with id pointing at that view.
    missingId: {
      id = R.id.btnOrdernarLista;
      ImageButton btnOrdernarLista = ViewBindings.findChildViewById(rootView, id);
      if (btnOrdernarLista == null) {
        break missingId;
      }

      // The root cast happens between lookups without touching id, so a root that is not a
      // DrawerLayout yields a ClassCastException here, not a NullPointerException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // Built right after its view is found and before listMenu is checked, so the nested binding
      // is ready when the constructor runs.
      LayoutAppbarBinding binding_includeAppbar = LayoutAppbarBinding.bind(includeAppbar);

      id = R.id.listMenu;
      RecyclerView listMenu = ViewBindings.findChildViewById(rootView, id);
      if (listMenu == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.txtEmpresaAtiva;
      TextView txtEmpresaAtiva = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpresaAtiva == null) {
        break missingId;
      }

      id = R.id.txtVersaoLogin;
      TextView txtVersaoLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtVersaoLogin == null) {
        break missingId;
      }

      // Both rootView and drawerLayout receive the same object, so changes made through either
      // field act on one view.
      return new ActivityMenu2Binding((DrawerLayout) rootView, btnOrdernarLista, drawerLayout,
          binding_includeAppbar, listMenu, navigationView, txtEmpresaAtiva, txtVersaoLogin);
    }
    // Example: if only txtVersaoLogin is absent, the five earlier checks pass, id ends as
    // R.id.txtVersaoLogin, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
