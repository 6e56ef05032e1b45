/*
 * Binds the layout_lista_vistorias layout, whose root is a DrawerLayout. It exposes a floating
 * action button, a RecyclerView, a SwipeRefreshLayout, a NavigationView, text and image views, and
 * a nested binding for an included layout. Both inflate overloads create the tree and hand it to
 * bind. bind resolves each child in order, casts the root and builds the nested binding from the
 * include's view. The first child it cannot find aborts bind with a NullPointerException naming
 * its id, so a constructed binding has all fields set.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public final class LayoutListaVistoriasBinding implements ViewBinding {
  /**
   * Returned by getRoot; drawerLayout refers to the same object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FloatingActionButton btnNovaVistoria;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imgListaVazia;

  /**
   * A nested binding rather than a view, created by passing the view found under include_appbar to
   * LayoutAppbarBinding.bind.
   */
  @NonNull
  public final LayoutAppbarBinding includeAppbar;

  @NonNull
  public final LinearLayout linearVazia;

  @NonNull
  public final RecyclerView listViewVistorias;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private LayoutListaVistoriasBinding(@NonNull DrawerLayout rootView,
      @NonNull FloatingActionButton btnNovaVistoria, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imgListaVazia, @NonNull LayoutAppbarBinding includeAppbar,
      @NonNull LinearLayout linearVazia, @NonNull RecyclerView listViewVistorias,
      @NonNull NavigationView navigationView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.btnNovaVistoria = btnNovaVistoria;
    this.drawerLayout = drawerLayout;
    this.imgListaVazia = imgListaVazia;
    this.includeAppbar = includeAppbar;
    this.linearVazia = linearVazia;
    this.listViewVistorias = listViewVistorias;
    this.navigationView = navigationView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListaVistoriasBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListaVistoriasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching happens through addView below, and a null
    // parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_lista_vistorias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListaVistoriasBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order decides the message when several children are missing: with navigation_view and
    // textView3 both absent, the exception names navigation_view.
    missingId: {
      id = R.id.btnNovaVistoria;
      FloatingActionButton btnNovaVistoria = ViewBindings.findChildViewById(rootView, id);
      if (btnNovaVistoria == null) {
        break missingId;
      }

      // Placed after the first lookup, so a root that is not a DrawerLayout throws
      // ClassCastException only once btnNovaVistoria has been found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.imgListaVazia;
      ImageView imgListaVazia = ViewBindings.findChildViewById(rootView, id);
      if (imgListaVazia == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      // Kept as a plain View; typed access to the included layout comes from the nested binding
      // built below.
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from this nested bind leaves the method
      // before linearVazia and later ids are checked. Such an exception propagates as it is, not
      // through the missingId path.
      LayoutAppbarBinding binding_includeAppbar = LayoutAppbarBinding.bind(includeAppbar);

      id = R.id.linearVazia;
      LinearLayout linearVazia = ViewBindings.findChildViewById(rootView, id);
      if (linearVazia == null) {
        break missingId;
      }

      id = R.id.listViewVistorias;
      RecyclerView listViewVistorias = ViewBindings.findChildViewById(rootView, id);
      if (listViewVistorias == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as drawerLayout.
      return new LayoutListaVistoriasBinding((DrawerLayout) rootView, btnNovaVistoria, drawerLayout,
          imgListaVazia, binding_includeAppbar, linearVazia, listViewVistorias, navigationView,
          swipeRefreshLayout, textView, textView2, textView3);
    }
    // Reached only through a break; the stored id becomes a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
