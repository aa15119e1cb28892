/*
 * Adapts raw byte callbacks into ARGB pixel callbacks: each process call unpacks the raw bytes
 * through a subclass and forwards the result, with the same rectangle, position and size, to the
 * wrapped ARGB loader. The 64-bit path is taken only when that loader also implements
 * IPartialArgb64PixelLoader and the header's bit depth is 16; every other case goes through 32-bit
 * ints. The overload taking LoadOptions routes to the WithOptions hooks, which fall back to the
 * plain unpackers unless a subclass overrides them, as IndexedReader does for 32-bit data.
 */
package com.aspose.imaging.internal.pixel2;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialArgb64PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.imageinfo.ImageHeader;

public abstract class RawReader implements IPartialRawDataLoader
{
  private final IPartialArgb32PixelLoader argbLoader;

  /**
   * Only its bit depth is read, once per process call, to choose between 32-bit and 64-bit
   * unpacking.
   */
  private final ImageHeader depthInfo;

  public RawReader(IPartialArgb32PixelLoader argbLoader, ImageHeader depthInfo)
  {
    this.argbLoader = argbLoader;
    this.depthInfo = depthInfo;
  }

  @Override
  public void process(Rectangle processedRectangle, byte[] rawData,
                      Point position, Point size)
  {
    // Both conditions must hold: a 64-bit loader paired with an 8-bit header still receives ints
    // through process.
    if ((argbLoader instanceof IPartialArgb64PixelLoader)
      && (depthInfo.getBitDepth() == 16))
    {
      long[] argbs = unpackPixels64(rawData);
      IPartialArgb64PixelLoader argb64Loader
        = (IPartialArgb64PixelLoader) argbLoader;
      argb64Loader.process64(processedRectangle, argbs, position, size);
    }
    else
    {
      int[] argbs = unpackPixels(rawData);
      argbLoader.process(processedRectangle, argbs, position, size);
    }
  }

  @Override
  public void process(Rectangle processedRectangle, byte[] rawData,
                      Point position, Point size, LoadOptions loadOptions)
  {
    if ((argbLoader instanceof IPartialArgb64PixelLoader)
      && (depthInfo.getBitDepth() == 16))
    {
      // A null loadOptions behaves exactly like the four-argument overload.
      long[] argbs = loadOptions == null ? unpackPixels64(rawData) :
        unpackPixels64WithOptions(rawData, loadOptions);
      IPartialArgb64PixelLoader argb64Loader
        = (IPartialArgb64PixelLoader) argbLoader;

      argb64Loader.process64(processedRectangle, argbs, position, size);
    }
    else
    {
      int[] argbs = loadOptions == null ? unpackPixels(rawData) :
        unpackPixelsWithOptions(rawData, loadOptions);

      argbLoader.process(processedRectangle, argbs, position, size);
    }
  }

  protected abstract int[] unpackPixels(byte[] inputData);

  protected abstract long[] unpackPixels64(byte[] inputData);

  protected int[] unpackPixelsWithOptions(byte[] inputData, LoadOptions loadOptions)
  {
    // Options are ignored by default; indexed images override this to implement recovery
    return unpackPixels(inputData);
  }

  protected long[] unpackPixels64WithOptions(byte[] inputData, LoadOptions loadOptions)
  {
    // Options are ignored by default
    return unpackPixels64(inputData);
  }
}
