/*
 * Binds the fragment_layout_fotos layout, whose CoordinatorLayout root must contain a
 * StickyListHeadersListView with id listViewFotos. inflate builds the view tree and hands it to
 * bind. bind checks for that one list before calling the private constructor, so every binding
 * holds a non-null list.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class FragmentLayoutFotosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same instance as rootView; both come from the single cast in bind.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final StickyListHeadersListView listViewFotos;

  private FragmentLayoutFotosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull StickyListHeadersListView listViewFotos) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.listViewFotos = listViewFotos;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutFotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutFotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. If attachToParent is true and parent is null, that call
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_layout_fotos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutFotosBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before a missing list could be reported.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

    // Leaving the block means a required view is missing; id holds the one not found.
    int id;
    missingId: {
      id = R.id.listViewFotos;
      // A view with this id that is not a StickyListHeadersListView throws ClassCastException at
      // this assignment instead of breaking out.
      StickyListHeadersListView listViewFotos = ViewBindings.findChildViewById(rootView, id);
      if (listViewFotos == null) {
        break missingId;
      }

      return new FragmentLayoutFotosBinding((CoordinatorLayout) rootView, coordinatorLayout,
          listViewFotos);
    }
    // Reached only when listViewFotos was not found, so id is always R.id.listViewFotos here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
