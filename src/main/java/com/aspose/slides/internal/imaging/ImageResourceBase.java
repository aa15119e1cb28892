/*
 * Abstract base class that declares nothing beyond what ConversionBase provides.
 */
package com.aspose.slides.internal.imaging;

import com.aspose.slides.ms.System.ConversionBase;

public abstract class ImageResourceBase extends ConversionBase 
{
}
