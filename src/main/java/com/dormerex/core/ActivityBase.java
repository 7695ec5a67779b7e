/*
 * Empty subclass of ActivityParent that adds no members or behavior.
 */
package com.dormerex.core;

public class ActivityBase extends ActivityParent {
}
