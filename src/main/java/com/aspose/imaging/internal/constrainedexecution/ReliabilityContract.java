/*
 * Runtime-retained annotation pairing a consistency value with a corruption scope; neither element
 * has a default, so every use must set both.
 */
package com.aspose.imaging.internal.constrainedexecution;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.TYPE, ElementType.PACKAGE })
public @interface ReliabilityContract
{
    public int consistency();
    public int corruptionScope();
}
