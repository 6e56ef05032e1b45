/*
 * Receives drag reorders and swipe dismissals, as adapter positions, from a touch callback.
 */
package br.com.welvanix.branovia.delivery.ordenaMenu;

public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
