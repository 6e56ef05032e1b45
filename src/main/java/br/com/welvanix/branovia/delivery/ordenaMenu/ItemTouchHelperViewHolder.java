/*
 * Lets a row react when a drag or swipe on it starts and when it ends.
 */
package br.com.welvanix.branovia.delivery.ordenaMenu;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
