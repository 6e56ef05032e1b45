/*
 * Gives typed access to the views of the activity_stream_mjpeg layout under a RelativeLayout root:
 * four buttons, a FrameLayout, a preview ImageView, a LinearLayout, an MjpegView and a TextView.
 * Both inflate overloads inflate the layout and hand the root to bind. bind resolves every child
 * by id and only then builds the instance, so a constructed binding never holds a null field. A
 * root that lacks any required child raises a NullPointerException naming the first one not found.
 */
package br.com.branovia.stream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.branovia.stream.R;
import br.com.branovia.stream.view.MjpegView;

public final class ActivityStreamMjpegBinding implements ViewBinding {
    public final Button btnCancelar;
    public final Button btnConfirmar;
    public final Button btnNovamente;
    public final Button btnVoltar;
    public final FrameLayout frameLayout;
    public final ImageView imgPreview;
    public final LinearLayout linearController;
    public final MjpegView mjpegView;
    /**
     * The root stays private and is exposed through getRoot, which returns it as RelativeLayout
     * rather than as a plain View.
     */
    private final RelativeLayout rootView;
    public final TextView txtContagem;

    /**
     * Arguments are positional. The four Button parameters must arrive as btnCancelar,
     * btnConfirmar, btnNovamente, btnVoltar; because they share one type, a swap would still
     * compile and silently rewire the buttons.
     */
    private ActivityStreamMjpegBinding(RelativeLayout relativeLayout, Button button, Button button2, Button button3, Button button4, FrameLayout frameLayout, ImageView imageView, LinearLayout linearLayout, MjpegView mjpegView, TextView textView) {
        this.rootView = relativeLayout;
        this.btnCancelar = button;
        this.btnConfirmar = button2;
        this.btnNovamente = button3;
        this.btnVoltar = button4;
        this.frameLayout = frameLayout;
        this.imgPreview = imageView;
        this.linearController = linearLayout;
        this.mjpegView = mjpegView;
        this.txtContagem = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityStreamMjpegBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attach false even when a parent is given, so the parent only
     * lends layout parameters. addView follows only when attachToParent is true, and then a null
     * parent makes the call throw.
     */
    public static ActivityStreamMjpegBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_stream_mjpeg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, each nested inside the previous null check, and id is
     * reassigned before each one. On a miss, control drops straight to the throw with id still
     * holding the failed lookup. For example, if btnCancelar through imgPreview are found but
     * linearController is not, the message names linearController, and mjpegView and txtContagem
     * are never searched.
     */
    public static ActivityStreamMjpegBinding bind(View rootView) {
        int id = R.id.btnCancelar;
        Button btnCancelar = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnCancelar != null) {
            id = R.id.btnConfirmar;
            Button btnConfirmar = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmar != null) {
                id = R.id.btnNovamente;
                Button btnNovamente = (Button) ViewBindings.findChildViewById(rootView, id);
                if (btnNovamente != null) {
                    id = R.id.btnVoltar;
                    Button btnVoltar = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (btnVoltar != null) {
                        id = R.id.frameLayout;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (frameLayout != null) {
                            id = R.id.imgPreview;
                            ImageView imgPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imgPreview != null) {
                                id = R.id.linearController;
                                LinearLayout linearController = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (linearController != null) {
                                    id = R.id.mjpegView;
                                    MjpegView mjpegView = (MjpegView) ViewBindings.findChildViewById(rootView, id);
                                    if (mjpegView != null) {
                                        id = R.id.txtContagem;
                                        TextView txtContagem = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (txtContagem != null) {
                                            // rootView is cast to RelativeLayout only after all
                                            // nine children are found, so a root of another type
                                            // gets past every lookup and then fails here with a
                                            // ClassCastException.
                                            return new ActivityStreamMjpegBinding((RelativeLayout) rootView, btnCancelar, btnConfirmar, btnNovamente, btnVoltar, frameLayout, imgPreview, linearController, mjpegView, txtContagem);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the numeric id into its full name, of the form package:id/entry.
        // For example, a missing preview yields br.com.branovia.stream:id/imgPreview.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
