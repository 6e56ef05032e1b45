/*
 * Binds a header row whose root LinearLayout is also exposed as headerMain, with one required
 * TextView inside it. inflate builds the row and hands it to bind, which can also wrap a row
 * inflated elsewhere.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class LayoutListviewStickyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerMain;

  @NonNull
  public final TextView txtHeader;

  private LayoutListviewStickyHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerMain, @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.headerMain = headerMain;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_listview_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewStickyHeaderBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a LinearLayout throws
    // ClassCastException before txtHeader is checked; headerMain and rootView end up as the same
    // object.
    LinearLayout headerMain = (LinearLayout) rootView;

    // On a missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      return new LayoutListviewStickyHeaderBinding((LinearLayout) rootView, headerMain, txtHeader);
    }
    // id is only ever set to R.id.txtHeader, so this message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
