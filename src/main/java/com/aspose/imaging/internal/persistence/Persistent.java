/*
 * Marks a field or accessor, kept at runtime, so ObjectStateHelper captures that member as a
 * nested state.
 */
package com.aspose.imaging.internal.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Persistent {
}
