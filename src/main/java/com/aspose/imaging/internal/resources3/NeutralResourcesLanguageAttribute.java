/*
 * Package-level runtime annotation naming the neutral culture; ResourceManager reads cultureName
 * to decide which culture maps to the invariant resource file.
 */
package com.aspose.imaging.internal.resources3;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PACKAGE})
@Retention(RetentionPolicy.RUNTIME)
public @interface NeutralResourcesLanguageAttribute {
    String cultureName();

    int fallbackLocation();
}
