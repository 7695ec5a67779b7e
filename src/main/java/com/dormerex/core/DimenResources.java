/*
 * Holds integer ids of dimension resources as public static final fields. They cover compat
 * buttons and controls, a drawer elevation and notification layouts.
 */
package com.dormerex.core;

public final class DimenResources {
    /**
     * def_drawer_elevation is assigned in the static block rather than inline, so it is not a
     * compile-time constant and other classes read it at run time. The inline-initialized fields
     * are copied into the classes that use them when those are compiled, so a changed value needs
     * those classes recompiled.
     */
    public final static int	def_drawer_elevation;
    public final static int	compat_button_inset_horizontal_material = 2131165271;
    public final static int	compat_button_inset_vertical_material = 2131165272;
    public final static int	compat_button_padding_horizontal_material = 2131165273;
    public final static int	compat_button_padding_vertical_material = 2131165274;
    public final static int	compat_control_corner_material = 2131165275;
    public final static int	compat_notification_large_icon_max_height = 2131165276;
    public final static int	compat_notification_large_icon_max_width = 2131165277;
    public final static int	notification_action_icon_size = 2131165779;
    public final static int	notification_action_text_size = 2131165780;
    public final static int	notification_big_circle_margin = 2131165781;
    public final static int	notification_content_margin_start = 2131165782;
    public final static int	notification_large_icon_height = 2131165783;
    public final static int	notification_large_icon_width = 2131165784;
    public final static int	notification_main_column_padding_top = 2131165785;
    public final static int	notification_media_narrow_margin = 2131165786;
    public final static int	notification_right_icon_size = 2131165787;
    public final static int	notification_right_side_padding_top = 2131165788;
    public final static int	notification_small_icon_background_padding = 2131165789;
    public final static int	notification_small_icon_size_as_large = 2131165790;
    public final static int	notification_subtext_size = 2131165791;
    public final static int	notification_top_pad = 2131165792;
    public final static int	notification_top_pad_large_text = 2131165793;

    static {
        def_drawer_elevation = 2131165278;
    }
}
