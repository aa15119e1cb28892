/*
 * Resizes raster pixels in two ways. The two public resample methods stream an image's pixels
 * through a Resampler into a pixel loader created for the target size. resizePixels works on an
 * in-memory ArgbColor array: it either crops and places the image at an anchor (no scaling), picks
 * the nearest source pixel, or takes a Lanczos-weighted average over a 7x7 neighbourhood. The
 * Lanczos path reads a weight table filled once when the class loads. PixelBufferLoader adapts the
 * pixel loader so the Resampler can write into it portion by portion.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.ImageResizeSettings;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterCachedImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.palette2.PaletteQuantizer;
import com.aspose.imaging.internal.progress.ProgressEventHelper;
import com.aspose.imaging.internal.resampling.Resampler;
import com.aspose.imaging.internal.resampling.ResamplingConfigurable;
import com.aspose.imaging.progressmanagement.EventType;

public final class ImageResampler {
  // Lanczos kernel weights
  private static final int KERNEL_RADIUS = 3;
  /**
   * Indexed as [i + KERNEL_RADIUS][j + KERNEL_RADIUS] for horizontal offset i and vertical offset
   * j in -3..3, so the centre weight sits at [3][3].
   */
  private static final double[][] LANCZOS3_WEIGHTS = new double[KERNEL_RADIUS * 2 + 1][KERNEL_RADIUS * 2 + 1];

  static {
    for (int i = -KERNEL_RADIUS; i <= KERNEL_RADIUS; i++) {
      for (int j = -KERNEL_RADIUS; j <= KERNEL_RADIUS; j++) {
        // Each weight is the product of separate horizontal and vertical factors. A factor is 1 at
        // offset zero, where the formula would divide by zero.
        double x = 1;
        if (i != 0) {
          x = KERNEL_RADIUS * MathUtils.sin(Math.PI * i)
              * MathUtils.sin(Math.PI * i / KERNEL_RADIUS) / (Math.PI * Math.PI * i * i);
        }
        double y = 1;
        if (j != 0) {
          y = KERNEL_RADIUS * MathUtils.sin(Math.PI * j)
              * MathUtils.sin(Math.PI * j / KERNEL_RADIUS) / (Math.PI * Math.PI * j * j);
        }
        LANCZOS3_WEIGHTS[i + KERNEL_RADIUS][j + KERNEL_RADIUS] = x * y;
      }
    }
  }

  /**
   * Resamples the image pixels to the specified width and height.
   *
   * @param image
   *            The image to resample.
   * @param toWidth
   *            The new width.
   * @param toHeight
   *            The new height.
   * @param resamplingMethod
   *            The resampling method.
   */
  public static void resampleRegion(RasterCachedImage image, int toWidth, int toHeight,
                                    int resamplingMethod) {
    // initialize progress event before any pixel caching
    ProgressEventHelper.increaseMaxValue(image, 3);

    // pixels buffer
    final PixelProcessor pixels = image.createPixelLoader(toWidth, toHeight);
    // The pixel loader is disposed in the finally block even when resampling throws. flush is
    // reached only on success.
    try {
      // resample only for a non-zero method
      if (resamplingMethod != 0) {
        // Only when a method is given are all three events raised, matching the three added to the
        // maximum above. With method 0, only Finalization is raised.
        ProgressEventHelper.raiseEvent(image, EventType.Initialization);
        // create resampler using resample mode
        IPartialArgb32PixelLoader pixelsLoader = new PixelBufferLoader(pixels);
        // The resampler writes its output through pixelsLoader into the target-sized buffer. It
        // reads source dimensions from the image and uses the image's loader factory.
        Resampler resampler = Resampler.create(resamplingMethod, image.getWidth(), image.getHeight(), toWidth, toHeight,
                pixelsLoader, image.getLoaderFactory());
        try {
          // create pixels saving loader wrapper to span source pixels partially to requested size
          PixelSavingLoader pixelSaver = new PixelSavingLoader(image, resampler);
          ProgressEventHelper.raiseEvent(image, EventType.Processing);

          PartialLoadGuard partialLoadGuard = PartialLoadGuard.getInstance();
          // The guard is acquired under a key made by XOR-ing the guard's and the image's hash
          // codes, then loads the whole image bounds.
          partialLoadGuard.acquire(image, partialLoadGuard.hashCode() ^ image.hashCode());
          partialLoadGuard.loadPixels(image, image.getBounds(), pixelSaver);
        } finally {
          // Closed in finally so it is released even if partial loading fails.
          resampler.close();
        }
      }

      // finalize progress event
      ProgressEventHelper.raiseEvent(image, EventType.Finalization);
      // flush pixels buffer
      pixels.flush();
    } finally {
      // dispose pixels buffer
      pixels.dispose();
    }
  }

  /**
   * Resamples the image pixels regarding the ResizeSettings settings to the specified width and height.
   *
   * @param image
   *            The image.
   * @param toWidth
   *            The new width.
   * @param toHeight
   *            The new height.
   * @param resizeSettings
   *            The resize settings.
   */
  public static void resampleWithSettings(RasterCachedImage image, int toWidth, int toHeight,
                                          ImageResizeSettings resizeSettings) {

    // Checked before the pixel loader is created, so nothing needs disposing when the settings are
    // missing.
    if (resizeSettings == null) {
      throw new ArgumentNullException("Resize settings should not be null");
    }
    // pixels buffer
    PixelProcessor pixels = image.createPixelLoader(toWidth, toHeight);
    try {
      // resample only for a non-zero mode
      if (resizeSettings.getMode() != 0) {
        // create resampler using resample mode
        IPartialArgb32PixelLoader pixelsLoader = new PixelBufferLoader(pixels);
        Resampler resampler = Resampler.create(resizeSettings.getMode(), image.getWidth(), image.getHeight(), toWidth, toHeight,
                pixelsLoader, image.getLoaderFactory());
        try {
          // configure resampler
          ResamplingConfigurable configurable = ValueConverter.tryCast(resampler, ResamplingConfigurable.class);
          if (configurable != null) {
            configurable.configure(resizeSettings);
          }

          // create pixels saving loader wrapper to span source pixels partially to requested size
          PixelSavingLoader pixelSaver = new PixelSavingLoader(image, resampler);

          PartialLoadGuard partialLoadGuard = PartialLoadGuard.getInstance();
          partialLoadGuard.acquire(image, partialLoadGuard.hashCode() ^ image.hashCode());
          partialLoadGuard.loadPixels(image, image.getBounds(), pixelSaver);

        } finally {
          resampler.close();
        }
      }

      // flush pixels buffer
      pixels.flush();
    } finally {
      // The buffer is disposed before quantization runs, so the palette reduction works on the
      // image after the resized pixels are flushed into it.
      pixels.dispose();
    }

    // A quantization method of 0 leaves the resized colours as they are. Any other value reduces
    // the image to the configured number of palette entries.
    if (resizeSettings.getColorQuantizationMethod() != 0) {
      // make image quantized
      PaletteQuantizer.quantize(image, resizeSettings.getEntriesCount(), resizeSettings.getColorQuantizationMethod(),
              resizeSettings.getColorCompareMethod());
    }
  }

  /**
   * Returns a new array of targetWidth*targetHeight pixels laid out row by row, and leaves the
   * input array unchanged.
   */
  public static ArgbColor[] resizePixels(ArgbColor[] pixels, int sourceWidth, int sourceHeight, int targetWidth,
                                         int targetHeight, int resizeType) {
    ArgbColor[] modifiedPixels = null;
    switch (resizeType) {
      // Type 0 ignores the source pixels and returns an empty buffer of the target size.
      case 0:
        // empty target buffer
        modifiedPixels =
                (ArgbColor[]) ArrayFactory.toTypedArray(ArrayFactory.newArray(ValueConverter.getTypeInfo(ArgbColor.class), targetWidth
                        * targetHeight));
        break;
      case 1:
      // Types 1 to 5 crop or pad to an anchor position without scaling.
      case 2:
      case 3:
      case 4:
      case 5:
        modifiedPixels = alignPixels(pixels, sourceWidth, sourceHeight, targetWidth, targetHeight, resizeType);
        break;
      case 6:
        modifiedPixels = resizeLanczos3(pixels, sourceWidth, sourceHeight, targetWidth, targetHeight);
        break;
      case 7:
        modifiedPixels = resizeNearest(pixels, sourceWidth, sourceHeight, targetWidth, targetHeight);
        break;
      default:
        throw new ArgumentOutOfRangeException("resizeType", "The resize type is not supported.");
    }
    return modifiedPixels;
  }

  /**
   * Copies the overlapping min(width) x min(height) block from the source to the target. Source
   * and destination start offsets are chosen so the block sits at the requested corner or centre.
   * Target cells outside the block stay as the array factory created them.
   */
  private static ArgbColor[] alignPixels(ArgbColor[] pixels, int sourceWidth, int sourceHeight, int targetWidth,
                                         int targetHeight, int resizeType) {
    int pSx = 0;
    int pSy = 0;
    int pDx = 0;
    int pDy = 0;

    final int newWidth = MathUtils.min(sourceWidth, targetWidth);
    final int newHeight = MathUtils.min(sourceHeight, targetHeight);

    switch (resizeType) {
      case 1:
        // left top
        pSx = 0;
        pSy = 0;
        pDx = 0;
        pDy = 0;
        break;
      case 2:
        // right top
        pSx = sourceWidth - newWidth;
        pSy = 0;
        pDx = targetWidth - newWidth;
        pDy = 0;
        break;
      case 3:
        // right bottom
        pSx = sourceWidth - newWidth;
        pSy = sourceHeight - newHeight;
        pDx = targetWidth - newWidth;
        pDy = targetHeight - newHeight;
        break;
      case 4:
        // left bottom
        pSx = 0;
        pSy = sourceHeight - newHeight;
        pDx = 0;
        pDy = targetHeight - newHeight;
        break;
      // Odd differences round down. Example: source 10x8, target 6x10 gives newWidth 6 and
      // newHeight 8, so pSx = 2, pSy = 0, pDx = 0 and pDy = 1. The middle six columns are copied,
      // shifted down one row.
      case 5:
        // center
        pSx = (sourceWidth - newWidth) / 2;
        pSy = (sourceHeight - newHeight) / 2;
        pDx = (targetWidth - newWidth) / 2;
        pDy = (targetHeight - newHeight) / 2;
        break;
      default:
        throw new ArgumentOutOfRangeException("resizeType", "The resize type is not supported.");
    }

    ArgbColor[] result =
            (ArgbColor[]) ArrayFactory.toTypedArray(ArrayFactory.newArray(ValueConverter.getTypeInfo(ArgbColor.class), targetWidth
                    * targetHeight));
    for (int y = 0; y < newHeight; y++) {
      for (int x = 0; x < newWidth; x++) {
        // Each pixel is copied, so the result shares no ArgbColor objects with the input.
        result[(x + pDx) + ((y + pDy) * targetWidth)] = pixels[(x + pSx) + ((y + pSy) * sourceWidth)].copy();
      }
    }
    return result;
  }

  private static ArgbColor[] resizeNearest(ArgbColor[] pixels, int sourceWidth, int sourceHeight, int targetWidth,
                                           int targetHeight) {
    if (pixels == null) {
      throw new ArgumentNullException("pixels");
    }
    if (pixels.length != sourceWidth * sourceHeight) {
      throw new ArgumentOutOfRangeException("pixels", "The pixels length should be equal to the width*height");
    }

    // Scale factors (target/source). Their inverses map a target coordinate back to source
    // coordinates.
    double lXSize = (double) targetWidth / (double) sourceWidth;
    double lYSize = (double) targetHeight / (double) sourceHeight;

    double lXSizeInv = 1 / lXSize;
    double lYSizeInv = 1 / lYSize;

    ArgbColor[] result = new ArgbColor[targetWidth * targetHeight];
    // lY runs over target columns and lX over target rows. The output index lY + lX * targetWidth
    // is therefore column plus row times width.
    for (int lY = 0; lY < targetWidth; lY++) {
      for (int lX = 0; lX < targetHeight; lX++) {
        // The centre of target pixel t maps to source coordinate (t + 0.5) * inverse scale.
        // Example: source width 4 and target width 2 give an inverse of 2, so target columns 0 and
        // 1 read source columns 1 and 3.
        result[lY + lX * targetWidth] =
                pixels[ValueConverter.toInt(lXSizeInv * (lY + 0.5)) + ValueConverter.toInt((lYSizeInv * (lX + 0.5))) * sourceWidth]
                        .copy();
      }
    }
    return result;
  }

  private static ArgbColor[] resizeLanczos3(ArgbColor[] pixels, int sourceWidth, int sourceHeight, int targetWidth,
                                            int targetHeight) {
    if (pixels == null) {
      throw new ArgumentNullException("pixels");
    }
    if (pixels.length != sourceWidth * sourceHeight) {
      throw new ArgumentOutOfRangeException("pixels", "The pixels length should be equal to the width*height");
    }

    double lXSize = (double) targetWidth / (double) sourceWidth;
    double lYSize = (double) targetHeight / (double) sourceHeight;

    double lXSizeInv = 1 / lXSize;
    double lYSizeInv = 1 / lYSize;

    // Accumulators are indexed [target row][target column], with one per channel plus the running
    // weight total.
    double[][] r = new double[targetHeight][targetWidth];
    double[][] g = new double[targetHeight][targetWidth];
    double[][] b = new double[targetHeight][targetWidth];
    double[][] a = new double[targetHeight][targetWidth];
    double[][] weightsSum = new double[targetHeight][targetWidth];

    for (int lY = 0; lY < targetWidth; lY++) {
      for (int lX = 0; lX < targetHeight; lX++) {
        // The source pixel nearest to the target pixel's centre, computed the same way as in
        // resizeNearest. The 7x7 kernel is centred on it.
        int pXMin = ValueConverter.toInt((lXSizeInv * (lY + 0.5)));
        int pYMin = ValueConverter.toInt((lYSizeInv * (lX + 0.5)));

        for (int i = -KERNEL_RADIUS; i <= KERNEL_RADIUS; i++) {
          for (int j = -KERNEL_RADIUS; j <= KERNEL_RADIUS; j++) {
            int pX = pXMin + i;
            int pY = pYMin + j;
            // Neighbours outside the source are skipped rather than clamped. Only in-range samples
            // add to weightsSum, so edge pixels are normalised by the weight actually used.
            if (pX < 0 || pX >= sourceWidth || pY < 0 || pY >= sourceHeight) {
              continue;
            }

            double weight = LANCZOS3_WEIGHTS[i + KERNEL_RADIUS][j + KERNEL_RADIUS];

            weightsSum[lX][lY] += weight;

            // Masking to long keeps ARGB unsigned. Each channel is then taken as its low byte and
            // widened back to 0..255 with & 0xFF.
            long argb = pixels[pY * sourceWidth + pX].toArgb() & 0xFFFFFFFFL;
            byte alpha = (byte) (argb >> 24);
            byte red = (byte) (argb >> 16);
            byte green = (byte) (argb >> 8);
            byte blue = (byte) argb;

            r[lX][lY] += weight * (red & 0xFF);
            g[lX][lY] += weight * (green & 0xFF);
            b[lX][lY] += weight * (blue & 0xFF);
            a[lX][lY] += weight * (alpha & 0xFF);
          }
        }
      }
    }

    ArgbColor[] result = new ArgbColor[targetWidth * targetHeight];
    for (int lX = 0; lX < targetWidth; lX++) {
      for (int lY = 0; lY < targetHeight; lY++) {
        // Each channel is its weighted sum divided by the total weight. Adding 0.5 before
        // conversion rounds the result, which is then clamped to 0..255 before the colour is
        // built.
        int red = ValueConverter.toInt(r[lY][lX] / weightsSum[lY][lX] + 0.5);
        int green = ValueConverter.toInt(g[lY][lX] / weightsSum[lY][lX] + 0.5);
        int blue = ValueConverter.toInt(b[lY][lX] / weightsSum[lY][lX] + 0.5);
        int alpha = ValueConverter.toInt(a[lY][lX] / weightsSum[lY][lX] + 0.5);
        if (alpha > 255) {
          alpha = 255;
        }
        if (alpha < 0) {
          alpha = 0;
        }
        if (red > 255) {
          red = 255;
        }
        if (green > 255) {
          green = 255;
        }
        if (blue > 255) {
          blue = 255;
        }
        if (red < 0) {
          red = 0;
        }
        if (green < 0) {
          green = 0;
        }
        if (blue < 0) {
          blue = 0;
        }

        // Output is row-major: column lX plus row lY times targetWidth.
        result[lX + lY * targetWidth] = ArgbColor.fromArgb(alpha, red, green, blue);
      }
    }

    return result;
  }

  /**
   * 成员类：作为partial完成的pixelbuffer适配
   */
  private static class PixelBufferLoader implements IPartialArgb32PixelLoader {
    /**
     * The pixel processor created for the target size. Every portion delivered to this loader is
     * forwarded to it unchanged.
     */
    private final PixelProcessor buffer;

    PixelBufferLoader(PixelProcessor buffer) {
      this.buffer = buffer;
    }

    @Override
    public void process(Rectangle portionRect, int[] portionBuffer, Point portionOrigin, Point bufferOffset) {
      buffer.processPixels(portionBuffer, portionRect, portionOrigin, bufferOffset);
    }
  }

  /**
   * Only static members are provided, so instances cannot be created.
   */
  private ImageResampler() {
  }
}
