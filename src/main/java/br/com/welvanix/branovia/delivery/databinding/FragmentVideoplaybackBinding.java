/*
 * Binds the video playback layout: it inflates the layout or takes an existing root and finds the
 * close button, the player controller include, the texture view and the version text by id. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor, so every
 * public field is set and non-null once an instance exists. The controller include is wrapped
 * through LayoutControllerPlayerBinding.bind, so bind also checks the controller's own required
 * views.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class FragmentVideoplaybackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFechar;

  /**
   * The controller's views are reached through this nested binding and have no fields of their own
   * here.
   */
  @NonNull
  public final LayoutControllerPlayerBinding layoutControllerPlayer;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView txtVersao;

  private FragmentVideoplaybackBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFechar,
      @NonNull LayoutControllerPlayerBinding layoutControllerPlayer,
      @NonNull TextureView textureView, @NonNull TextView txtVersao) {
    this.rootView = rootView;
    this.btnFechar = btnFechar;
    this.layoutControllerPlayer = layoutControllerPlayer;
    this.textureView = textureView;
    this.txtVersao = txtVersao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoplaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoplaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself rather than the parent, and bind
    // needs that root. The parent is still used to build the root's layout params. With
    // attachToParent true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_videoplayback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoplaybackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.btnFechar;
      Button btnFechar = ViewBindings.findChildViewById(rootView, id);
      if (btnFechar == null) {
        break missingId;
      }

      id = R.id.layout_controller_player;
      View layoutControllerPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutControllerPlayer == null) {
        break missingId;
      }
      // The nested bind runs before textureView and txtVersao are checked. If buttonRetry inside
      // the controller and txtVersao here are both missing, the exception names buttonRetry.
      LayoutControllerPlayerBinding binding_layoutControllerPlayer = LayoutControllerPlayerBinding.bind(layoutControllerPlayer);

      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.txtVersao;
      TextView txtVersao = ViewBindings.findChildViewById(rootView, id);
      if (txtVersao == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException at this point rather than the missing-view exception.
      return new FragmentVideoplaybackBinding((RelativeLayout) rootView, btnFechar,
          binding_layoutControllerPlayer, textureView, txtVersao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
