package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;

/**
 * Raster image pixel loader (Argb32).
 */
public abstract class RasterRegionReader {
  /**
   * Processes the pixels of the specified image region.
   *
   * @param image The image.
   * @param rectangle The source rectangle.
   * @param rect The pixel buffer.
   */
  public abstract void fillPixels(RasterImage image, Rectangle rectangle, int[] rect);
}
