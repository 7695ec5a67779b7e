/*
 * SOURCE retention means the compiler drops this annotation, so it is absent from class files and
 * invisible to reflection.
 */
package com.dormerex.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE})
@Inherited
public @interface TypeMarker {
}
