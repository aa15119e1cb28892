/*
 * Declares an abstract conversion task whose subclasses each implement render.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.ConversionBase;

abstract class AbstractRenderTask extends ConversionBase
{
    public abstract void render();
}
