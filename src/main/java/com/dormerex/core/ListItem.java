/*
 * An item with a label and an int type that builds a Result from items.
 */
package com.dormerex.core;

import java.util.List;

public interface ListItem {
    Result buildGroup(List<? extends ListItem> items);

    String getLabel();

    int getType();
}
