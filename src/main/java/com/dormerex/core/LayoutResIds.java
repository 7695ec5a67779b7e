/*
 * Layout resource identifiers as int constants. input_method_extract_view is set in a static
 * block, so it is not a compile-time constant and callers read it at run time.
 */
package com.dormerex.core;

public final class LayoutResIds {
   public static final int input_method_extract_view;
   public static final int notification_action = 0x7f0c00e9;
   public static final int notification_action_tombstone = 0x7f0c00ea;
   public static final int notification_template_custom_big = 0x7f0c00f1;
   public static final int notification_template_icon_group = 0x7f0c00f2;
   public static final int notification_template_part_chronometer = 0x7f0c00f6;
   public static final int notification_template_part_time = 0x7f0c00f7;
   static {
      input_method_extract_view = 0x7f0c009f;
   }
}
