package com.aspose.imaging.internal.helpers;

/**
 * Defines an interface for providers that return a set of bounded pixel loaders.
 */
public interface BoundedLoaderProvider
{
    /**
     * Gets the array of pixel loaders with their bounding rectangles.
     */
    BoundedPixelLoader[] getLoaders();
}
