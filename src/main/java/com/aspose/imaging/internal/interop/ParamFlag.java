/*
 * Marker annotation with no elements, allowed only on parameters and kept at runtime for
 * reflection.
 */
package com.aspose.imaging.internal.interop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.PARAMETER })
public @interface ParamFlag {
}
