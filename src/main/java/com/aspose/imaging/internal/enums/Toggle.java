/*
 * Runtime-visible annotation holding one enabled flag, false unless set.
 */
package com.aspose.imaging.internal.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Toggle
{
    boolean enabled() default false;
}
