package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.system.IDisposable;

/**
 * Receives pixel chunks one at a time; flush is called once after the last chunk.
 */
public interface PixelProcessor extends IDisposable
{
  /**
   * Method for processing part of image pixels 
   * @param pixels The pixels.
   * @param bounds The bounds.
   * @param sourceSize The source size of the image.
   * @param sourcePosition The source position of the image.
   */
  void processPixels(int[] pixels, Rectangle bounds, Point sourceSize, Point sourcePosition);
  
  /**
   * Method that is called when all image data is processed
   */
  void flush();
}
