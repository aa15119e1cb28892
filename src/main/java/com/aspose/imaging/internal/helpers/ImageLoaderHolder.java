/*
 * Pairs a raster image, fixed at construction, with a loader that starts null and can be set or
 * replaced later through setLoader.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.RasterImage;

public class ImageLoaderHolder {

    private RasterImage image;

    /**
     * Stays null until setLoader is called.
     */
    private RasterImageLoader loader;

    public ImageLoaderHolder(RasterImage image) {
        this.image = image;
    }

    /**
     * Gets image
     */
    public RasterImage getImage() {
        return image;
    }

    /**
     * Gets image loader
     */
    public RasterImageLoader getLoader() {
        return loader;
    }

    /**
     * Sets image loader
     */
    public void setLoader(RasterImageLoader value) {
        this.loader = value;
    }
}
