package br.com.welvanix.branovia.delivery.ordenaMenu;

import androidx.recyclerview.widget.RecyclerView;

/**
 * implementação de eventos de arrastar e soltar
 */

public interface OnStartDragListener {

    /**
     * Lets a row start a drag itself, not only after a long press.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
