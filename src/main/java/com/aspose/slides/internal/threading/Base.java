/*
 * Empty abstract base that adds nothing to ConversionBase.
 */
package com.aspose.slides.internal.threading;

import com.aspose.slides.ms.System.ConversionBase;

public abstract class Base extends ConversionBase {
}
