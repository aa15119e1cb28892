/*
 * Lets several pixel loaders act as one: each call to process is passed on to every wrapped
 * loader.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;

/**
 * Merges several pixel loaders into one
 */
public class CompositePixelLoader implements IPartialArgb32PixelLoader {
  private final IPartialArgb32PixelLoader[] loaders;

  public CompositePixelLoader(IPartialArgb32PixelLoader[] loaders) {
    this.loaders = loaders;
  }


  @Override
  public final void process(Rectangle area, int[] argb32Pixels, Point p1, Point p2) {
    // Loaders run in array order with the same area, array and points, so a later loader sees
    // whatever earlier ones wrote into argb32Pixels.
    for (IPartialArgb32PixelLoader loader : loaders) {
      loader.process(area, argb32Pixels, p1, p2);
    }
  }
}
