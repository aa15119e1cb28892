/*
 * Declares a runtime-retained annotation that applies only to other annotation types, with
 * defaults of not optional, enabled, and priority Short.MAX_VALUE; the nested class implements it
 * by hand and returns those same defaults.
 */
package com.aspose.imaging.internal.conversion;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Meta-annotation carrying optional, enabled and priority settings.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface ConfigOptions {
    boolean isOptional() default false;
    boolean isEnabled() default true;
    /**
     * The default is Short.MAX_VALUE (32767), not Integer.MAX_VALUE.
     */
    int getPriority() default Short.MAX_VALUE;

    class DefaultConfigOptions implements ConfigOptions {
        @Override
        public boolean isOptional() { return false; }
        @Override
        public boolean isEnabled() { return true; }
        @Override
        public int getPriority() { return Short.MAX_VALUE; }
        /**
         * Returning ConfigOptions.class makes this instance report the same annotation type as a
         * real ConfigOptions annotation.
         */
        @Override
        public Class<? extends Annotation> annotationType() { return ConfigOptions.class;}}    
}
