/*
 * Binds the settings screen: a RelativeLayout root with a save button and an included app bar.
 * bind looks up the button and the include, then wraps the include with LayoutAppbarBinding.bind,
 * so the app bar's own four views are checked as well. The root is returned both by getRoot and as
 * the main field.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class LayoutConfiguracoesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSalvarConfiguracoes;

  /**
   * Nested binding of the included app bar. Its logo, pager, tabs and toolbar are reached through
   * it.
   */
  @NonNull
  public final LayoutAppbarBinding includeAppbar;

  @NonNull
  public final RelativeLayout main;

  private LayoutConfiguracoesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSalvarConfiguracoes, @NonNull LayoutAppbarBinding includeAppbar,
      @NonNull RelativeLayout main) {
    this.rootView = rootView;
    this.btnSalvarConfiguracoes = btnSalvarConfiguracoes;
    this.includeAppbar = includeAppbar;
    this.main = main;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfiguracoesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfiguracoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root rather than the parent because attachToRoot is false. addView then attaches
    // it only on request.
    View root = inflater.inflate(R.layout.layout_configuracoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfiguracoesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.btnSalvarConfiguracoes;
      Button btnSalvarConfiguracoes = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvarConfiguracoes == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // LayoutAppbarBinding.bind casts the included view to AppBarLayout, so the include's root
      // must be one. A missing child inside it is reported from that nested bind with the child's
      // id, not include_appbar.
      LayoutAppbarBinding binding_includeAppbar = LayoutAppbarBinding.bind(includeAppbar);

      // main is the root itself, so it needs no lookup and cannot trigger the missing-view
      // exception. A root that is not a RelativeLayout fails with ClassCastException here.
      RelativeLayout main = (RelativeLayout) rootView;

      return new LayoutConfiguracoesBinding((RelativeLayout) rootView, btnSalvarConfiguracoes,
          binding_includeAppbar, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
