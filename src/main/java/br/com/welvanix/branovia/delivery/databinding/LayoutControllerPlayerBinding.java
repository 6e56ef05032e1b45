/*
 * Binds the player controller layout: two buttons, an image button, a seek bar and two time labels
 * under a RelativeLayout root that is also exposed as controllerMain. Besides its own inflate
 * overloads, FragmentVideoplaybackBinding.bind calls this bind on the included controller view.
 * Any missing control here therefore makes that screen's bind fail with this class's message.
 * Instances come only from bind and hold fixed references.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class LayoutControllerPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonConfirmar;

  @NonNull
  public final Button buttonRetry;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout controllerMain;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final SeekBar seekBarTime;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTimeTotal;

  private LayoutControllerPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonConfirmar, @NonNull Button buttonRetry,
      @NonNull RelativeLayout controllerMain, @NonNull ImageButton imageButton,
      @NonNull SeekBar seekBarTime, @NonNull TextView txtTime, @NonNull TextView txtTimeTotal) {
    this.rootView = rootView;
    this.buttonConfirmar = buttonConfirmar;
    this.buttonRetry = buttonRetry;
    this.controllerMain = controllerMain;
    this.imageButton = imageButton;
    this.seekBarTime = seekBarTime;
    this.txtTime = txtTime;
    this.txtTimeTotal = txtTimeTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControllerPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControllerPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate hand back the controller root itself, which bind needs. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_controller_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControllerPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // The order matters for which error appears. The two buttons are checked before the root is
    // cast, so a non-RelativeLayout root missing buttonConfirmar reports that id. With both
    // buttons present, the same root throws ClassCastException before imageButton is checked.
    missingId: {
      id = R.id.buttonConfirmar;
      Button buttonConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmar == null) {
        break missingId;
      }

      id = R.id.buttonRetry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      // The root serves as controllerMain without a lookup, so this step cannot reach the
      // missing-id path.
      RelativeLayout controllerMain = (RelativeLayout) rootView;

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.seekBarTime;
      SeekBar seekBarTime = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTime == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTimeTotal;
      TextView txtTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeTotal == null) {
        break missingId;
      }

      // All six children were found by this point, and the constructor stores the same root twice,
      // as rootView and controllerMain.
      return new LayoutControllerPlayerBinding((RelativeLayout) rootView, buttonConfirmar,
          buttonRetry, controllerMain, imageButton, seekBarTime, txtTime, txtTimeTotal);
    }
    // For example, if txtTime and txtTimeTotal are both missing, only txtTime is named, because
    // lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
