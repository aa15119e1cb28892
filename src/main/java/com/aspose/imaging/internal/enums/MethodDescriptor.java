package com.aspose.imaging.internal.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * If we need to provide explicitly the name of the method
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodDescriptor
{
    /**
     * The default is empty, meaning no explicit name.
     */
    String name() default "";

    /**
     * A relative ordering hint that defaults to 0.
     */
    int order() default 0;
}
