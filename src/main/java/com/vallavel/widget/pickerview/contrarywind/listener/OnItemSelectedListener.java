package com.vallavel.widget.pickerview.contrarywind.listener;

/**
 * Called when a wheel settles on an item.
 */
public interface OnItemSelectedListener {
    /**
     * index is the settled item's position in the wheel's items.
     */
    void onItemSelected(int index);
}
