/*
 * Binds the activity_ordenar_lista layout: a RelativeLayout root with an included app bar and a
 * RecyclerView. bind needs only two lookups and turns the include into a nested
 * LayoutAppbarBinding. It stores the root both privately for getRoot and publicly as main.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

/**
 * @noinspection *
 */
public final class ActivityOrdenarListaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutAppbarBinding includeAppbar;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityOrdenarListaBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAppbarBinding includeAppbar, @NonNull RelativeLayout main,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.includeAppbar = includeAppbar;
    this.main = main;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrdenarListaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot() in a
    // container or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdenarListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ordenar_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrdenarListaBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Only two ids can be missing here: include_appbar, checked first, and recyclerView. If the
    // app bar include is absent, recyclerView is never looked up.
    missingId: {
      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      LayoutAppbarBinding binding_includeAppbar = LayoutAppbarBinding.bind(includeAppbar);

      // The cast to RelativeLayout happens before recyclerView is checked, so a root of another
      // type fails with ClassCastException even when recyclerView is missing.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityOrdenarListaBinding((RelativeLayout) rootView, binding_includeAppbar, main,
          recyclerView);
    }
    // id holds whichever of the two lookups failed, for example R.id.recyclerView when only the
    // list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
