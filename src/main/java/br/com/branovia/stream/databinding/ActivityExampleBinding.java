/*
 * Holds typed references to the views of the activity_example layout: a LinearLayout root holding
 * a Button and a Spinner. Callers can inflate the layout through either inflate overload, both of
 * which end in bind, or pass an already inflated root straight to bind. bind fails fast if either
 * child is absent.
 */
package br.com.branovia.stream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.branovia.stream.R;

public final class ActivityExampleBinding implements ViewBinding {
    public final Button btnTesteBoroscopioVlc;
    private final LinearLayout rootView;
    public final Spinner spinner2;

    private ActivityExampleBinding(LinearLayout linearLayout, Button button, Spinner spinner) {
        this.rootView = linearLayout;
        this.btnTesteBoroscopioVlc = button;
        this.spinner2 = spinner;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityExampleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityExampleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so it only supplies layout parameters.
        // Attaching happens below, and only when asked for. When attachToParent is true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_example, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityExampleBinding bind(View rootView) {
        // id is overwritten before each lookup, so when a view is missing the exception names the
        // first absent one. For example, if the button is found but the Spinner is not, the
        // message names spinner2.
        int id = R.id.btnTesteBoroscopioVlc;
        Button btnTesteBoroscopioVlc = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnTesteBoroscopioVlc != null) {
            id = R.id.spinner2;
            Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (spinner2 != null) {
                // The cast to LinearLayout happens only after both children are found, so a root
                // of another type fails here with a ClassCastException.
                return new ActivityExampleBinding((LinearLayout) rootView, btnTesteBoroscopioVlc, spinner2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
