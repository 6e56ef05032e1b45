/*
 * Typed view holder for the fragment_layout_checklist layout: a Button, a TextView and a ListView
 * inside a LinearLayout root. inflate creates the tree and calls bind. bind looks up the three
 * children, treats the root as main, and throws NullPointerException naming the first id it could
 * not find.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class FragmentLayoutChecklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOkGrupos;

  @NonNull
  public final TextView lblTitulo;

  @NonNull
  public final ListView listViewGrupos;

  @NonNull
  public final LinearLayout main;

  private FragmentLayoutChecklistBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOkGrupos, @NonNull TextView lblTitulo, @NonNull ListView listViewGrupos,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.btnOkGrupos = btnOkGrupos;
    this.lblTitulo = lblTitulo;
    this.listViewGrupos = listViewGrupos;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; the manual addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_layout_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutChecklistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If all three lookups succeed, the block returns. Otherwise id names the lookup that failed,
    // for example R.id.lblTitulo when btnOkGrupos exists but lblTitulo does not.
    missingId: {
      id = R.id.btnOkGrupos;
      Button btnOkGrupos = ViewBindings.findChildViewById(rootView, id);
      if (btnOkGrupos == null) {
        break missingId;
      }

      id = R.id.lblTitulo;
      TextView lblTitulo = ViewBindings.findChildViewById(rootView, id);
      if (lblTitulo == null) {
        break missingId;
      }

      id = R.id.listViewGrupos;
      ListView listViewGrupos = ViewBindings.findChildViewById(rootView, id);
      if (listViewGrupos == null) {
        break missingId;
      }

      // The root doubles as main, so main and getRoot() are the same object. It is not searched
      // for, because findChildViewById only looks below the root.
      LinearLayout main = (LinearLayout) rootView;

      return new FragmentLayoutChecklistBinding((LinearLayout) rootView, btnOkGrupos, lblTitulo,
          listViewGrupos, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
