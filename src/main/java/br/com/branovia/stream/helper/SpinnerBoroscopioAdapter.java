/*
 * Backs a spinner with a list of BoroscopioDTO items, showing each item's name and choosing dark
 * or default layouts by the flag fixed at construction. The adapter reads the same list object it
 * was given for count, items and ids, and getItemId and the closed view's id both come from the
 * DTO's id. The context must be an Activity, because both view methods cast it to reach a layout
 * inflater.
 */
package br.com.branovia.stream.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.SpinnerAdapter;

import br.com.branovia.stream.R;
import br.com.branovia.stream.dto.BoroscopioDTO;

import java.util.ArrayList;

public class SpinnerBoroscopioAdapter extends BaseAdapter implements SpinnerAdapter {

    private final Context context;
    private final ArrayList<BoroscopioDTO> boroscopioDTOS;
    private final boolean isDarkAtivado;

    public SpinnerBoroscopioAdapter(
            final Context pContext,
            final ArrayList<BoroscopioDTO> pRegimeUsoDTOS,
            final boolean pIsDarkAtivado) {

        context = pContext;
        boroscopioDTOS = pRegimeUsoDTOS;
        isDarkAtivado = pIsDarkAtivado;
    }

    @Override
    public int getCount() {
        return boroscopioDTOS.size();
    }

    @Override
    public Object getItem(int i) {
        return boroscopioDTOS.get(i);
    }

    @Override
    public long getItemId(int i) {
        return boroscopioDTOS.get(i).getId();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // In dark mode the dropdown row is inflated from the dark layout once and reused through
        // convertView; that layout must hold a CheckedTextView with android.R.id.text1. Otherwise
        // BaseAdapter's default builds the row by calling getView.
        if (isDarkAtivado) {
            if (convertView == null) {
                convertView =
                        ((Activity) context)
                                .getLayoutInflater()
                                .inflate(R.layout.simple_spinner_dropdown_item_dark, null);
            }
            CheckedTextView ctvCor = convertView.findViewById(android.R.id.text1);
            ctvCor.setText(boroscopioDTOS.get(position).getNome());
            return convertView;
        } else {
            return super.getDropDownView(position, convertView, parent);
        }
    }

    @Override
    public View getView(int _Position, View _ConvertView, ViewGroup _Parent) {

        View viewAtual = _ConvertView;

        // A recycled view keeps the layout it was first inflated with; only a new view picks its
        // layout from isDarkAtivado.
        if (_ConvertView == null) {
            if (isDarkAtivado) {
                viewAtual =
                        ((Activity) context)
                                .getLayoutInflater()
                                .inflate(R.layout.simple_spinner_item_dark, null);
            } else {
                viewAtual =
                        ((Activity) context)
                                .getLayoutInflater()
                                .inflate(R.layout.simple_spinner_item, null);
            }
        }
        // Assumes the root of both spinner item layouts is a CheckedTextView; any other root
        // throws ClassCastException here.
        CheckedTextView getView = (CheckedTextView) viewAtual;
        if (isDarkAtivado) {
            // Both branches do the same work: the view's id becomes the item's id, so a recycled
            // view always carries the id of the item it last showed.
            getView.setId(boroscopioDTOS.get(_Position).getId());
            getView.setText(boroscopioDTOS.get(_Position).getNome());
        } else {
            getView.setId(boroscopioDTOS.get(_Position).getId());
            getView.setText(boroscopioDTOS.get(_Position).getNome());
        }

        return viewAtual;
    }
}
