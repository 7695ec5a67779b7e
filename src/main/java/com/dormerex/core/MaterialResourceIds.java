/*
 * Holds a single int resource id, assigned once in the static initializer.
 */
package com.dormerex.core;

public final class MaterialResourceIds
{
    public static final int mtrl_badge_content_description;
    
    static {
        mtrl_badge_content_description = 2131689472;
    }
}
