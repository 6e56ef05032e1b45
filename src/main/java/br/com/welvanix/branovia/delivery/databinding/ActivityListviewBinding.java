/*
 * Binds the activity_listview layout, whose RelativeLayout root holds an included app bar, a
 * ListView and a ProgressBar. bind looks each one up by id in that order. For the include, it
 * hands the found view to LayoutAppbarBinding.bind, so the field holds a nested binding instead of
 * a raw view. inflate builds the tree first and then calls bind.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

/**
 * @noinspection *
 */
public final class ActivityListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutAppbarBinding includeAppbar;

  @NonNull
  public final ListView listView;

  /**
   * Same object as rootView and the value getRoot returns.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ProgressBar progress;

  private ActivityListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAppbarBinding includeAppbar, @NonNull ListView listView,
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
  public static ActivityListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListviewBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws propagates out of this bind
      // before listView and progress are checked.
      LayoutAppbarBinding binding_includeAppbar = LayoutAppbarBinding.bind(includeAppbar);

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Taken from the root itself with no lookup, so id is not reassigned, and a root of another
      // type fails here with ClassCastException.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ActivityListviewBinding((RelativeLayout) rootView, binding_includeAppbar, listView,
          main, progress);
    }
    // Example: if include_appbar and listView are found but progress is not, id holds
    // R.id.progress and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
