/*
 * Binds the activity_recyclerview layout: a RelativeLayout root holding an included app bar, a
 * RecyclerView and a ProgressBar. bind checks the three children by id in that order, wraps the
 * include in a nested LayoutAppbarBinding, and exposes the root again as main. inflate builds the
 * tree and then calls bind.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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
public final class ActivityRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutAppbarBinding includeAppbar;

  /**
   * Typed as RecyclerView, so it takes a RecyclerView.Adapter and needs a LayoutManager set before
   * it shows items.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ProgressBar progress;

  private ActivityRecyclerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAppbarBinding includeAppbar, @NonNull RecyclerView listView,
      @NonNull RelativeLayout main, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.includeAppbar = includeAppbar;
    this.listView = listView;
    this.main = main;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to parent only when attachToParent is true, so a
    // non-null parent is then required.
    View root = inflater.inflate(R.layout.activity_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecyclerviewBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // Built before listView and progress are checked, so anything LayoutAppbarBinding.bind
      // throws leaves this method first.
      LayoutAppbarBinding binding_includeAppbar = LayoutAppbarBinding.bind(includeAppbar);

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ActivityRecyclerviewBinding((RelativeLayout) rootView, binding_includeAppbar,
          listView, main, progress);
    }
    // Example: with the include present but no view under R.id.listView, id stays at that id,
    // progress is never checked, and the message names listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
