/*
 * Binds the activity_motivo_correcao_placa layout: a RelativeLayout root with a divider View, an
 * included app bar, a ListView and a TextView. bind finds each child by id and wraps the include
 * in a nested LayoutAppbarBinding. main is the root itself. inflate builds the tree and passes its
 * root to bind, which throws a NullPointerException naming the first child it cannot find.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

/**
 * @noinspection *
 */
public final class ActivityMotivoCorrecaoPlacaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LayoutAppbarBinding includeAppbar;

  @NonNull
  public final ListView list;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView textView;

  private ActivityMotivoCorrecaoPlacaBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull LayoutAppbarBinding includeAppbar, @NonNull ListView list,
      @NonNull RelativeLayout main, @NonNull TextView textView) {
    this.rootView = rootView;
    this.divider = divider;
    this.includeAppbar = includeAppbar;
    this.list = list;
    this.main = main;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotivoCorrecaoPlacaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotivoCorrecaoPlacaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. The root joins it
    // through addView only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_motivo_correcao_placa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotivoCorrecaoPlacaBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // Created right after the include is found, so LayoutAppbarBinding.bind runs before list and
      // textView are checked.
      LayoutAppbarBinding binding_includeAppbar = LayoutAppbarBinding.bind(includeAppbar);

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast again for rootView; main already holds the same object, so both fields
      // refer to one view.
      return new ActivityMotivoCorrecaoPlacaBinding((RelativeLayout) rootView, divider,
          binding_includeAppbar, list, main, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
