/*
 * Wraps the simple_spinner_dropdown_item_dark layout, whose root is itself a CheckedTextView, so
 * there are no children to search. inflate creates and optionally attaches the root, then bind
 * casts it and stores the same object as both rootView and text1.
 */
package br.com.branovia.stream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.viewbinding.ViewBinding;

import br.com.branovia.stream.R;

public final class SimpleSpinnerDropdownItemDarkBinding implements ViewBinding {
    private final CheckedTextView rootView;
    public final CheckedTextView text1;

    private SimpleSpinnerDropdownItemDarkBinding(CheckedTextView rootView, CheckedTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CheckedTextView getRoot() {
        return this.rootView;
    }

    public static SimpleSpinnerDropdownItemDarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SimpleSpinnerDropdownItemDarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.simple_spinner_dropdown_item_dark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the bindings with children, this one checks for null explicitly and throws with the
     * message rootView. A non-null root of any other view type fails the cast below with a
     * ClassCastException.
     */
    public static SimpleSpinnerDropdownItemDarkBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        CheckedTextView textView = (CheckedTextView) rootView;
        return new SimpleSpinnerDropdownItemDarkBinding(textView, textView);
    }
}
