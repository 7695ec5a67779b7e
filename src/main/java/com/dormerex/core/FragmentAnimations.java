/*
 * Six compile-time int constants give an enter id and an exit id for each of the open, close and
 * fade fragment transitions; their values run consecutively.
 */
package com.dormerex.core;

/**
 * Animation resource ids used for fragment transitions.
 */
public final class FragmentAnimations {

    public static final int fragment_close_enter = 2130837507;
    public static final int fragment_close_exit = 2130837508;
    public static final int fragment_fade_enter = 2130837509;
    public static final int fragment_fade_exit = 2130837510;
    public static final int fragment_open_enter = 2130837511;
    public static final int fragment_open_exit = 2130837512;
}
