/*
 * Method annotation kept at runtime, carrying an optional alias string that is empty unless set.
 */
package com.aspose.imaging.internal.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodAlias
{
    String alias() default "";
}
