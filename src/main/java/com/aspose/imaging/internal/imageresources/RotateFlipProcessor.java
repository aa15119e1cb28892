/*
 * Applies rotate/flip and resize requests to a layered image by transforming each layer's pixels,
 * mask bytes, bounds, vector-path resources and transform matrix. setIndex dispatches an operation
 * code to one of seven remap methods. Each remap method streams the layer pixels into a
 * TransformWriter, remaps the mask buffer and its bounds, then calls renderFrame, which rotates
 * the layer's PSD bounds and rebuilds its pixel loader from the writer. setRgb scales layers,
 * masks and matrices by the ratio of old to new size and then replaces the image's sink with a
 * raster loader. Images without layers are handed to the container's own rotateFlip or to
 * ImageResampler.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.Color;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterCachedImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.internal.exporters.LayerPixelLoaders;
import com.aspose.imaging.internal.helpers.ArgbPaletteLoader;
import com.aspose.imaging.internal.helpers.GraphicsSink;
import com.aspose.imaging.internal.helpers.ImageResampler;
import com.aspose.imaging.internal.helpers.PartialLoadGuard;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.processing.CacheBuilder2;
import com.aspose.imaging.internal.transform2.FlipHorizontalWriter;
import com.aspose.imaging.internal.transform2.FlipVerticalWriter;
import com.aspose.imaging.internal.transform.Rotate180Writer;
import com.aspose.imaging.internal.transform.Rotate270FlipYWriter;
import com.aspose.imaging.internal.transform2.RotateWriter270;
import com.aspose.imaging.internal.transform2.RotateWriter90;
import com.aspose.imaging.internal.transform.TransformWriter;
import com.aspose.imaging.internal.transform2.TransposeWriter;
import com.aspose.imaging.internal.psd.BezierKnotTransformer;
import com.aspose.imaging.internal.psd.BoundsTransform;
import com.aspose.imaging.internal.psd.ByteMaskResampler;
import com.aspose.imaging.internal.imageresources.HeaderProvider;
import com.aspose.imaging.internal.psd.LayerRecord;
import com.aspose.imaging.internal.psd.LayerResource;
import com.aspose.imaging.internal.psd.PaletteLayer;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psd.RotationMatrix;
import com.aspose.imaging.internal.psd.RotationOffsets;
import com.aspose.imaging.internal.psd.TransformResource;
import com.aspose.imaging.internal.psdresources.ClosedVectorPathResource;
import com.aspose.imaging.internal.compression.RleCompressor;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Rotate / flip graphics sink for bitmap source
 */
public class RotateFlipProcessor implements GraphicsSink {
  /**
   * Container whose layers, size, palette, storage mode, settings and sink are read and updated by
   * every operation.
   */
  private final ImageContainer image;

  public RotateFlipProcessor(ImageContainer image) {
    this.image = image;
  }

  /**
   * Works on a copy of the layer list. The cached image size is swapped afterwards only if at
   * least one layer went through a branch that sets swapWindH.
   */
  @Override
  public final void setIndex(int operation) {
    boolean swapWindH = false;

    List<PsdImage> layerCopy = new List<PsdImage>(image.getLayers());
    // With no layers the sink is cleared for the duration of the container's own rotateFlip and
    // restored afterwards.
    if (layerCopy.size() == 0) {
      image.setSink(null);
      image.rotateFlip(operation);
      image.setSink(this);
      return;
    }

    Iterator<PsdImage> iterator = layerCopy.iterator();
    try {
      while (iterator.hasNext()) {
        PsdImage layer = iterator.next();
        // Layers with invalid bounds are skipped before any writer is created, so they get no
        // pixel, effect or matrix update.
        if (!layer.getBounds().isValid()) {
          continue;
        }
        TransformWriter writer = null;
        try {
          // Codes are handled in pairs, each pair mapped to one remap method; the writers for
          // branches that set swapWindH take height and width in swapped order.
          switch (operation) {
            default:
              // An unknown code throws only once a layer with valid bounds is reached; if there is
              // none, the call returns without error.
              throw new ImageException("Unsupported rotate flip operation.");
            case 12:
            case 2: {
              writer = new Rotate180Writer(layer.getWidth(), layer.getHeight());
              rotate180(layer, writer, operation);
              break;
            }
            case 15:
            case 1: {
              writer = new RotateWriter90(layer.getHeight(), layer.getWidth());
              rotate90(layer, writer, operation);
              swapWindH = true;
              break;
            }
            case 13:
            case 3: {
              writer = new FlipVerticalWriter(layer.getHeight(), layer.getWidth());
              rotate270(layer, writer, operation);
              swapWindH = true;
              break;
            }
            case 10:
            case 4: {
              writer = new FlipHorizontalWriter(layer.getWidth(), layer.getHeight());
              rotate90FlipX(layer, writer, operation);
              break;
            }
            case 11:
            case 5: {
              writer = new TransposeWriter(layer.getHeight(), layer.getWidth());
              transpose(layer, writer, operation);
              swapWindH = true;
              break;
            }
            case 6:
            case 8: {
              writer = new Rotate270FlipYWriter(layer.getWidth(), layer.getHeight());
              rotate270FlipY(layer, writer, operation);
              break;
            }
            case 9:
            case 7: {
              writer = new RotateWriter270(layer.getHeight(), layer.getWidth());
              antiTranspose(layer, writer, operation);
              swapWindH = true;
              break;
            }
          }
          // Effects and the transform matrix are updated after the pixels, using the whole-image
          // dimensions rather than the layer's.
          rotateEffects(layer, operation);
          rotateTransform(layer, operation);
        } finally {
          // The writer is disposed for each layer even when a remap throws.
          if (writer != null) {
            writer.dispose();
          }
        }
      }
    } finally {
      // The iterator is disposed only if it implements IDisposable.
      if (ValueConverter.isInstance(iterator, IDisposable.class)) {
        ((IDisposable) iterator).dispose();
      }
    }
    // Quarter turns exchange the cached width and height
    if (swapWindH) {
      int newWidth = image.getSettings().getCachedWidth();
      image.getSettings().setCachedWidth(image.getSettings().getCachedHeight());
      image.getSettings().setCachedHeight(newWidth);
    }
  }

  /**
   * Rotates the layer's transform matrix about the integer image center (width/2, height/2) on a
   * clone and writes the result back; layers that are not a TransformResource are left alone.
   */
  private void rotateTransform(PsdImage layer, int operation) {
    TransformResource transformResource = ValueConverter.tryCast(layer, TransformResource.class);
    if (transformResource == null) {
      return;
    }

    RotationMatrix matrix = new RotationMatrix(image.getWidth() / 2, image.getHeight() / 2);
    matrix.setMatrix(transformResource.getMatrix().clone());
    matrix.rotate(operation);
    transformResource.setMatrix(matrix.getMatrix());
  }

  /**
   * Applies the operation to every closed vector path among the layer's resources, iterating over
   * a copy of the returned array; other resource types are untouched.
   */
  private void rotateEffects(PsdImage layer, int operation) {

    LayerResource[] resources = layer.swapResolutions();
    for (LayerResource resource : resources.clone()) {
            if (ValueConverter.isInstance2(resource, ClosedVectorPathResource.class)) {
                new BezierKnotTransformer((ClosedVectorPathResource) resource,
                image.getWidth(),
                image.getHeight()).apply(operation);
            }
    }
  }

  /**
   * Rotates the bounds the transformer already holds, shifts them by an offset computed from the
   * image size and the operation, and stores them on the mask, so callers must set the
   * transformer's bounds first.
   */
  private void rotateBounds(BoundsTransform transformer, LayerRecord mask, int operation) {
    Point offset = RotationOffsets.compute(image.getWidth(), image.getHeight(), operation);
    transformer.rotate(operation);
    Rectangle boundary = transformer.getBounds();
    mask.setBounds(new Rectangle(boundary.getLeft() + offset.getX(), boundary.getTop() + offset.getY(), boundary.getWidth(), boundary.getHeight()));
  }

  /**
   * Streams the layer's pixels into the writer, then reuses the transformer for the PSD bounds,
   * which overwrites any mask bounds it held; mask bounds must therefore be applied before this
   * call.
   */
  private void renderFrame(PsdImage layer, TransformWriter writer, BoundsTransform transformer, int operation, boolean preserveSize) {
    PartialLoadGuard guard = PartialLoadGuard.getInstance();
    guard.acquire(layer, guard.hashCode() ^ layer.hashCode());
    guard.loadPartialPixels(layer, layer.getBounds(), writer);
    if (layer.getPsdBounds().isValid()) {
      Point offset = RotationOffsets.compute(image.getWidth(), image.getHeight(), operation);
      transformer.setBounds(layer.getPsdBounds());
      transformer.rotate(operation);
      Rectangle newPsdBounds = transformer.getBounds();
      layer.setPsdBounds(new Rectangle(newPsdBounds.getLeft() + offset.getX(), newPsdBounds.getTop() + offset.getY(), newPsdBounds.getWidth(), newPsdBounds.getHeight()));
    }
    // Rasterizes at the layer's current width and height.
    rasterizeFrame(layer, layer.getWidth(), layer.getHeight(), writer);
  }

  /**
   * Builds a new pixel loader of width by height from the image palette and storage mode, fills it
   * through a transform loader over the full rectangle, and installs it on the layer. On failure
   * the new loader is disposed; on success the layer owns it.
   */
  private void rasterizeFrame(PsdImage layer, int width, int height, TransformWriter writer) {
    boolean success = false;
    ArgbPaletteLoader newPalette = null;
    try {
      newPalette = new CacheBuilder2(width, height, image.getPalette(), image.getStorageMode());
      // build may return a different loader object, and the returned one is the one installed or
      // disposed.
      newPalette = ((CacheBuilder2) newPalette).build(layer);
      RegionSaver transformLoader = RasterCachedImage.createTransformLoader(writer, newPalette, width, height);
      RectangleProcessor.process(new Rectangle(0, 0, width, height), transformLoader);
      layer.setPaletteLoader(newPalette);
      success = true;
    } finally {
      if (!success && newPalette != null) {
        ((IDisposable) newPalette).dispose();
      }
    }
  }

  /**
   * Loads the layer's pixels within its bounds into the writer; does nothing for invalid bounds.
   */
  private static void cacheFrame(PsdImage layer, TransformWriter writer) {
    if (!layer.getBounds().isValid()) {
      return;
    }

    PartialLoadGuard guard = PartialLoadGuard.getInstance();
    guard.acquire(layer, guard.hashCode() ^ layer.hashCode());
    guard.loadPartialPixels(layer, layer.getBounds(), writer);
  }

  private void rotate90(PsdImage layer, TransformWriter writer, int operation) {
    cacheFrame(layer, writer);

    // offset, dstOffset and idx start at zero and the offsets never change, so they add no shift
    // to the indices below.
    int offset = 0;
    int dstOffset = 0;
    int idx = 0;

    BoundsTransform transformer = new BoundsTransform(0, 0);
    LayerRecord mask = layer.getLayerMask();
    if (mask != null) {
      Rectangle bounds = mask.getBounds();
      int width = bounds.getWidth();
      int height = bounds.getHeight();
      // The target buffer is height pixels wide; the raw data must hold width*height bytes.
      int srcWidth = bounds.getHeight();
      transformer.setBounds(bounds);

      byte[] dst = mask.getRawData();
      byte[] src = new byte[dst.length];
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          // dst holds the current bytes and src receives the new ones, so pixel (x, y) goes to row
          // x, column height-1-y. For a 3x2 mask, (0,0) lands at index 1 and (2,1) at index 4.
          src[srcWidth - (offset + y) - 1 + (x + dstOffset) * srcWidth] = dst[idx++];
        }
      }

      // Bounds are rotated before the new bytes are stored, and both use the original bounds
      // captured above.
      rotateBounds(transformer, mask, operation);
      mask.setRawData(src);
    }

    renderFrame(layer, writer, transformer, operation, true);
  }

  private void rotate180(PsdImage layer, TransformWriter writer, int operation) {
    cacheFrame(layer, writer);

    int offset = 0;
    int dstOffset = 0;
    int idx = 0;

    BoundsTransform boundsCache = new BoundsTransform(0, 0);
    LayerRecord mask = layer.getLayerMask();
    if (mask != null) {
      Rectangle bounds = mask.getBounds();
      int width = bounds.getWidth();
      int height = bounds.getHeight();
      int dstWidth = bounds.getWidth();
      int dstHeight = bounds.getHeight();
      boundsCache.setBounds(bounds);

      byte[] src = mask.getRawData();
      byte[] dst = new byte[src.length];
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          // Reverses the whole mask, so (x, y) goes to (width-1-x, height-1-y) in a buffer of the
          // same width; for a 3x2 mask, index 0 becomes index 5.
          dst[dstWidth - (x + dstOffset) - 1 + (dstHeight - (y + offset) - 1) * dstWidth] = src[idx++];
        }
      }

      rotateBounds(boundsCache, mask, operation);
      mask.setRawData(dst);
    }

    renderFrame(layer, writer, boundsCache, operation, false);
  }

  private void rotate270(PsdImage layer, TransformWriter writer, int operation) {
    cacheFrame(layer, writer);

    int offset = 0;
    int dstOffset = 0;
    int idx = 0;

    BoundsTransform transformer = new BoundsTransform(0, 0);
    LayerRecord mask = layer.getLayerMask();
    if (mask != null) {
      Rectangle bounds = mask.getBounds();
      int width = bounds.getWidth();
      int height = bounds.getHeight();
      int dstHeight = bounds.getHeight();
      int dstWidth = bounds.getWidth();

      transformer.setBounds(bounds);

      byte[] dst = mask.getRawData();
      byte[] src = new byte[dst.length];
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          // Pixel (x, y) goes to row width-1-x, column y of a buffer height pixels wide; for a 3x2
          // mask, (0,0) lands at index 4.
          src[y + offset + (dstWidth - (x + dstOffset) - 1) * dstHeight] = dst[idx++];
        }
      }

      rotateBounds(transformer, mask, operation);
      mask.setRawData(src);
    }

    renderFrame(layer, writer, transformer, operation, true);
  }

  private void rotate90FlipX(PsdImage layer, TransformWriter writer, int operation) {
    cacheFrame(layer, writer);

    int offset = 0;
    int dstOffset = 0;
    int idx = 0;

    BoundsTransform transformer = new BoundsTransform(0, 0);
    LayerRecord mask = layer.getLayerMask();
    if (mask != null) {
      Rectangle bounds = mask.getBounds();
      int width = bounds.getWidth();
      int height = bounds.getHeight();
      int dstWidth = bounds.getWidth();

      transformer.setBounds(bounds);

      byte[] src = mask.getRawData();
      byte[] dst = new byte[src.length];
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          // Mirrors each row left to right and keeps the row order, so (x, y) goes to (width-1-x,
          // y); for a 3x2 mask, index 0 becomes 2.
          dst[dstWidth - (x + dstOffset) - 1 + (offset + y) * dstWidth] = src[idx++];
        }
      }

      rotateBounds(transformer, mask, operation);
      mask.setRawData(dst);
    }

    renderFrame(layer, writer, transformer, operation, false);
  }

  private void rotate270FlipY(PsdImage layer, TransformWriter writer, int operation) {
    cacheFrame(layer, writer);

    int offset = 0;
    int dstOffset = 0;
    int idx = 0;

    BoundsTransform transformer = new BoundsTransform(0, 0);
    LayerRecord mask = layer.getLayerMask();
    if (mask != null) {
      Rectangle bounds = mask.getBounds();
      int width = bounds.getWidth();
      int height = bounds.getHeight();
      int dstWidth = bounds.getWidth();
      int dstHeight = bounds.getHeight();
      transformer.setBounds(bounds);

      byte[] src = mask.getRawData();
      byte[] dst = new byte[src.length];
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          // Reverses the row order and keeps each row intact, so (x, y) goes to (x, height-1-y);
          // for a 3x2 mask, index 0 becomes 3.
          dst[x + dstOffset + (dstHeight - (y + offset) - 1) * dstWidth] = src[idx++];
        }
      }

      rotateBounds(transformer, mask, operation);
      mask.setRawData(dst);
    }

    renderFrame(layer, writer, transformer, operation, false);
  }

  private void transpose(PsdImage layer, TransformWriter writer, int operation) {
    cacheFrame(layer, writer);

    int offset = 0;
    int dstOffset = 0;
    int idx = 0;

    BoundsTransform transformer = new BoundsTransform(0, 0);
    LayerRecord mask = layer.getLayerMask();
    if (mask != null) {
      Rectangle bounds = mask.getBounds();
      int width = bounds.getWidth();
      int height = bounds.getHeight();
      int dstHeight = bounds.getHeight();
      transformer.setBounds(bounds);

      byte[] src = mask.getRawData();
      byte[] dst = new byte[src.length];
      for (int y = 0; y < height; y++) {
        int dstY = y + offset;
        for (int x = 0; x < width; x++, idx++) {
          int dstX = x + dstOffset;
          // Swaps the axes, so (x, y) goes to row x, column y of a buffer height pixels wide; for
          // a 3x2 mask, (1,0) lands at index 2.
          dst[dstY + dstX * dstHeight] = src[idx];
        }
      }

      rotateBounds(transformer, mask, operation);
      mask.setRawData(dst);
    }

    renderFrame(layer, writer, transformer, operation, true);
  }

  private void antiTranspose(PsdImage layer, TransformWriter writer, int operation) {
    cacheFrame(layer, writer);

    int offset = 0;
    int dstOffset = 0;
    int idx = 0;

    BoundsTransform transformer = new BoundsTransform(0, 0);
    LayerRecord mask = layer.getLayerMask();
    if (mask != null) {
      Rectangle bounds = mask.getBounds();
      int width = bounds.getWidth();
      int height = bounds.getHeight();
      int srcWidth = bounds.getHeight();
      int srcHeight = bounds.getWidth();

      transformer.setBounds(bounds);

      byte[] src = mask.getRawData();
      byte[] dst = new byte[src.length];
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          // Swaps and reverses both axes, so (x, y) goes to row width-1-x, column height-1-y of a
          // buffer height pixels wide; for a 3x2 mask, (0,0) lands at index 5.
          dst[srcWidth - (y + offset) - 1 + (srcHeight - (x + dstOffset) - 1) * srcWidth] = src[idx++];
        }
      }

      rotateBounds(transformer, mask, operation);
      mask.setRawData(dst);
    }

    renderFrame(layer, writer, transformer, operation, true);
  }

  /**
   * Resizes to w by h. deltaX and deltaY are old-to-new ratios: for a 200-wide image resized to
   * 100, deltaX is 2.0, and a 50-wide layer becomes 25 wide.
   */
  @Override
  public final void setRgb(int w, int h, int algorithm) {
    PsdImage[] layers = image.getLayers();
    double deltaX = (double) image.getWidth() / w;
    double deltaY = (double) image.getHeight() / h;
    // The scaling pivot is the image center rounded to whole pixels.
    BoundsTransform transform = new BoundsTransform(ValueConverter.toInt(MathUtils.round(image.getWidth() / 2.0)), ValueConverter.toInt(MathUtils.round(image.getHeight() / 2.0)));

    if (layers.length == 0) {
      ImageResampler.resampleRegion(image, w, h, algorithm);
    } else {
      Rectangle bounds;
      int dw;
      int dh;
      for (PsdImage layer : layers) {
        // Layers with empty bounds and palette layers keep their size.
        if (layer.getBounds().isEmpty()
            || ValueConverter.isInstance2(layer, PaletteLayer.class)) {
          continue;
        }
        // The new layer size is clamped to at least 1 pixel on each side.
        dw = MathUtils.max(ValueConverter.toInt(MathUtils.round(layer.getWidth() / deltaX)), 1);
        dh = MathUtils.max(ValueConverter.toInt(MathUtils.round(layer.getHeight() / deltaY)), 1);

        transform.setBounds(layer.getPsdBounds());
        // PSD bounds are scaled about the pivot and then clamped to at least 1x1.
        transform.scale(dw, dh, 0);
        bounds = transform.getBounds();

        bounds = new Rectangle(bounds.getLeft(), bounds.getTop(), MathUtils.max(1, bounds.getWidth()), MathUtils.max(1, bounds.getHeight()));

        // Mask, matrix and pixels are scaled per layer; the cached image size is updated only
        // after the loop.
        scaleFrame(layer, deltaX, deltaY);
        scaleTransform(layer, w, h);
        layer.resize(dw, dh, algorithm);
        layer.setPsdBounds(bounds.Clone());
      }
      image.getSettings().setCachedWidth(w);
      image.getSettings().setCachedHeight(h);
      LayerPixelLoaders.RasterImageLoader loader = new LayerPixelLoaders.RasterImageLoader(image);
      // After a layered resize a raster loader for the image replaces this processor as its sink.
      image.setSink(loader);
    }
  }

  /**
   * Ignored by this sink.
   */
  @Override
  public final void setPenStyle(float penWidth, boolean useDash, Color penColor) {
    // NOTE: skip
  }

  @Override
  public final void setBounds(Rectangle frame) {
    // NOTE: skip
  }

  /**
   * RLE-encodes the mask bytes and stores both the raw bytes and the encoded payload on the
   * channel at index 4; rowBytes comes from the layer header and the given width.
   */
  private static void encodeFrameData(PsdImage layer, int width, int height, LayerRecord mask) {
    // Encode new data
    StreamContainer dst = new StreamContainer(new MemoryStream(), true);
    try {
      int rowBytes = PsdImage.getRowBytes(layer.getHeader().getHeaderData(), width);
      int bufferSize = RleCompressor.rleBufferSize(rowBytes, height);
      int rowCount = height * 2;
      // Compression method 2 doubles both the buffer size and the row count.
      if (layer.getHeader().getCompressionMethod() == 2) {
        bufferSize *= 2;
        rowCount *= 2;
      }

      RleBufferFactory.RleBuffer headerBuf = null;
      RleBufferFactory.RleBuffer dataBuf = null;
      // The one-element arrays act as out-parameters for createBuffers, and the locals are read
      // back from them afterwards.
      RleBufferFactory.RleBuffer[] headerBufs = new RleBufferFactory.RleBuffer[]{headerBuf};
      RleBufferFactory.RleBuffer[] dataBufs = new RleBufferFactory.RleBuffer[]{dataBuf};

      RleBufferFactory.createBuffers(rowCount, bufferSize, headerBufs, dataBufs);

      headerBuf = headerBufs[0];
      dataBuf = dataBufs[0];

      RleCompressor compressor = new RleCompressor(bufferSize, rowBytes, height, height, dataBuf, headerBuf, layer.getHeader().getCompressionMethod() == 2);
      compressor.compress(mask.getRawData(), 0, mask.getRawData().length);

      // The header buffer is written ahead of the data buffer in the payload.
      headerBuf.write(dst);
      dataBuf.write(dst);

      HeaderProvider[] channels = layer.getChannels();
      channels[4].setData(mask.getRawData());
      channels[4].setPayload(dst.toBytes(0, dst.getLength()));
    } finally {
      dst.close();
    }
  }

  /**
   * Scales the transform matrix to the new width and height about the rounded image center,
   * working on a clone that is written back; layers that are not a TransformResource are skipped.
   */
  private void scaleTransform(PsdImage layer, int width, int height) {
    TransformResource transformResource = ValueConverter.tryCast(layer, TransformResource.class);
    if (transformResource == null) {
      return;
    }

    RotationMatrix matrix = new RotationMatrix(ValueConverter.toInt(MathUtils.round(image.getWidth() / 2.0)), ValueConverter.toInt(MathUtils.round(image.getHeight() / 2.0)));
    matrix.setMatrix(transformResource.getMatrix().clone());
    matrix.scale(width, height, 0);
    transformResource.setMatrix(matrix.getMatrix());
  }

  /**
   * Resamples the mask to the new size, moves its origin by the same ratios, and then re-encodes
   * the channel data. For example, a 40x20 mask at left 10 with deltaX 2 becomes 20 wide at left
   * 5.
   */
  private static void scaleFrame(PsdImage layer, double deltaX, double deltaY) {
    LayerRecord mask = layer.getLayerMask();
    if (mask == null) {
      return;
    }

    // Each side is clamped to at least 1 pixel.
    int newWidth = ValueConverter.toInt(MathUtils.max(1.0, MathUtils.round(mask.getWidth() / deltaX)));
    int newHeight = ValueConverter.toInt(MathUtils.max(1.0, MathUtils.round(mask.getHeight() / deltaY)));
    ByteMaskResampler resampler = new ByteMaskResampler(newWidth, newHeight);

    Rectangle srcBounds = new Rectangle(0, 0, mask.getWidth(), mask.getHeight());
    Rectangle destBounds = new Rectangle(ValueConverter.toInt(MathUtils.round(mask.getLeft() / deltaX)), ValueConverter.toInt(MathUtils.round(mask.getTop() / deltaY)), newWidth, newHeight);

    resampler.resampleFrom(srcBounds.Clone(), mask.getRawData());

    mask.setBounds(destBounds.Clone());
    mask.setRawData(resampler.getPixels());

    encodeFrameData(layer, newWidth, newHeight, mask);
  }
}
