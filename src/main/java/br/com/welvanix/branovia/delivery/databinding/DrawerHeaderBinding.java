/*
 * Gives typed access to the drawer_header layout: one CircleImageView, three text views and the
 * RelativeLayout root. inflate creates the view tree and hands it to bind. bind resolves each
 * child by id and either returns a fully populated instance or throws, naming the first missing
 * id. sidebarHeader is not a separate child but the root itself, cast to RelativeLayout.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imgUsuario;

  @NonNull
  public final RelativeLayout sidebarHeader;

  @NonNull
  public final TextView txtUsuarioLogado;

  @NonNull
  public final TextView txtUsuarioNome;

  @NonNull
  public final TextView txtVersao;

  private DrawerHeaderBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView imgUsuario,
      @NonNull RelativeLayout sidebarHeader, @NonNull TextView txtUsuarioLogado,
      @NonNull TextView txtUsuarioNome, @NonNull TextView txtVersao) {
    this.rootView = rootView;
    this.imgUsuario = imgUsuario;
    this.sidebarHeader = sidebarHeader;
    this.txtUsuarioLogado = txtUsuarioLogado;
    this.txtUsuarioNome = txtUsuarioNome;
    this.txtVersao = txtVersao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The addView below runs
    // only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is a single failure exit: each break leaves id at the lookup that failed.
    // For example, if imgUsuario and txtUsuarioLogado are found but txtUsuarioNome is not, the
    // break leaves id equal to R.id.txtUsuarioNome.
    missingId: {
      id = R.id.imgUsuario;
      CircleImageView imgUsuario = ViewBindings.findChildViewById(rootView, id);
      if (imgUsuario == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById never matches the
      // root view itself.
      RelativeLayout sidebarHeader = (RelativeLayout) rootView;

      id = R.id.txtUsuarioLogado;
      TextView txtUsuarioLogado = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuarioLogado == null) {
        break missingId;
      }

      id = R.id.txtUsuarioNome;
      TextView txtUsuarioNome = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuarioNome == null) {
        break missingId;
      }

      id = R.id.txtVersao;
      TextView txtVersao = ViewBindings.findChildViewById(rootView, id);
      if (txtVersao == null) {
        break missingId;
      }

      return new DrawerHeaderBinding((RelativeLayout) rootView, imgUsuario, sidebarHeader,
          txtUsuarioLogado, txtUsuarioNome, txtVersao);
    }
    // The error text is built from the id's resource name so the failure names the view. A
    // ClassCastException from a root cast never passes through here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
