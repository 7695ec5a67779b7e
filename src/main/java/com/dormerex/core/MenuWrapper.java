/*
 * Marker interface over Android's Menu that adds no members.
 */
package com.dormerex.core;

import android.view.Menu;

public interface MenuWrapper extends Menu {
}
