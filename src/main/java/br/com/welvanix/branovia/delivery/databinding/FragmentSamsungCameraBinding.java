/*
 * Binds a camera screen layout whose RelativeLayout root contains a CameraGLView, an
 * AutoFitTextureView, a RelativeLayout named controll, an ImageButton, an IconSwitch and two
 * TextViews. Both inflate overloads pass the view tree to bind. bind finds the seven children by
 * id in a fixed order and constructs the binding only if all exist. Otherwise it throws, naming
 * the first absent id. The root is cast last, after every lookup has passed.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.samsung.activity.CameraGLView;
import br.com.welvanix.branovia.delivery.samsung.view.AutoFitTextureView;

import com.polyak.iconswitch.IconSwitch;

public final class FragmentSamsungCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind requires the view at R.id.cameraView to be a CameraGLView; otherwise the assignment there
   * throws ClassCastException.
   */
  @NonNull
  public final CameraGLView cameraView;

  @NonNull
  public final RelativeLayout controll;

  /**
   * Field names are camel-cased from their ids: recordButton comes from R.id.record_button and
   * switchTipoVeiculo from R.id.switch_tipo_veiculo.
   */
  @NonNull
  public final ImageButton recordButton;

  @NonNull
  public final IconSwitch switchTipoVeiculo;

  @NonNull
  public final AutoFitTextureView texture;

  @NonNull
  public final TextView txtAviso;

  @NonNull
  public final TextView txtTime;

  private FragmentSamsungCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraGLView cameraView, @NonNull RelativeLayout controll,
      @NonNull ImageButton recordButton, @NonNull IconSwitch switchTipoVeiculo,
      @NonNull AutoFitTextureView texture, @NonNull TextView txtAviso, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.controll = controll;
    this.recordButton = recordButton;
    this.switchTipoVeiculo = switchTipoVeiculo;
    this.texture = texture;
    this.txtAviso = txtAviso;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSamsungCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSamsungCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does it, and a null parent with attachToParent
    // true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_samsung_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSamsungCameraBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id holds the one not found.
    int id;
    missingId: {
      id = R.id.cameraView;
      CameraGLView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.controll;
      RelativeLayout controll = ViewBindings.findChildViewById(rootView, id);
      if (controll == null) {
        break missingId;
      }

      id = R.id.record_button;
      // A view with this id of a class other than ImageButton throws ClassCastException at the
      // assignment instead of taking the missing-view path.
      ImageButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.switch_tipo_veiculo;
      IconSwitch switchTipoVeiculo = ViewBindings.findChildViewById(rootView, id);
      if (switchTipoVeiculo == null) {
        break missingId;
      }

      id = R.id.texture;
      AutoFitTextureView texture = ViewBindings.findChildViewById(rootView, id);
      if (texture == null) {
        break missingId;
      }

      id = R.id.txtAviso;
      TextView txtAviso = ViewBindings.findChildViewById(rootView, id);
      if (txtAviso == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The root is cast only here at the end, so a root that is not a RelativeLayout surfaces
      // only after all seven lookups pass.
      return new FragmentSamsungCameraBinding((RelativeLayout) rootView, cameraView, controll,
          recordButton, switchTipoVeiculo, texture, txtAviso, txtTime);
    }
    // Example: a layout without txtTime passes six lookups and leaves id at R.id.txtTime. It then
    // throws with that id's full resource name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
