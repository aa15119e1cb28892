/*
 * Contract for a named transform that maps image data and applies itself to a slide with a render
 * context.
 */
package com.aspose.slides;

interface SlideTransformer {
    ImageData transform(ImageData sourceImage);
    String getName();
    void applyToSlide(IBaseSlide slide, RenderContext2 renderContext);
}
