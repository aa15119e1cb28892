// Small stand-in for the slides library (only what ShapeConvertor calls), handing on to POI XSLF.
package com.aspose.slides;

import java.awt.image.BufferedImage;

/**
 * One shape of a slide, master or layout.
 */
public interface IShape {

    /**
     * The shape drawn alone into an image of its own size (1 pixel per point).
     */
    BufferedImage getThumbnail();
}
