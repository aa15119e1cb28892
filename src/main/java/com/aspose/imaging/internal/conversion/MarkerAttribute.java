package com.aspose.imaging.internal.conversion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/// <summary>
/// Runtime marker for methods, types and constructors.
/// </summary>
@Retention(RetentionPolicy.RUNTIME)   
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface MarkerAttribute
{   
    /// <summary>
    /// Gets a value indicating whether the marked element is excluded.
    /// </summary>
    /// <value>
    ///   <c>false</c> by default.
    /// </value>
     boolean isExcluded() default false;    
}
