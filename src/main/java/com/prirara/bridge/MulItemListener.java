/*
 * Generic click callback passing a position, an item of type T, and a long id.
 */
package com.prirara.bridge;

public interface MulItemListener<T> {
    void onItemOnClick(int position, T t, long id);
}
