/*
 * Interface with no members, so it can serve only as a type tag on the classes that implement it.
 */
package com.dormerex.core;

public interface EmptyMarker {

}
