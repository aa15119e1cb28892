/*
 * Base for loaders that collect ARGB pixels into storage sized for the whole image. Storage is
 * allocated on the first call to getIntBuffer or getStreamContainer: an int buffer from the
 * BufferFactory context first, and a byte stream of four bytes per pixel only when that allocation
 * throws OutOfMemoryError. A factory given to pack is used only if pack runs before that first
 * access; disposal releases whichever storage exists.
 */
package com.aspose.imaging.internal.transform2;

import com.aspose.imaging.Color;
import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.ContextHolder;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.StreamFactory;

public abstract class PixelLoaderBase extends DisposableObject implements
    IPartialArgb32PixelLoader, ContextHolder {
  private final Size size = new Size();
  /**
   * Defaults to the ARGB value of the transparent color.
   */
  private final int fillArgb;
  private StreamContainer streamContainer;
  private IntBuffer2 intBuffer;
  private BufferFactory bufferFactory;
  /**
   * Set before allocation is tried, so a failed buffer allocation is not retried and the stream is
   * used instead.
   */
  private boolean initialized;

  protected PixelLoaderBase(Size size) {
    this(size.Clone(), Color.getTransparent().toArgb());
  }

  protected PixelLoaderBase(Size imageSize, int fillArgb) {
    imageSize.CloneTo(size);
    this.fillArgb = fillArgb;
  }


  public final IntBuffer2 getIntBuffer() {
    ensureAllocated();
    return intBuffer;
  }

  public final StreamContainer getStreamContainer() {
    ensureAllocated();
    return streamContainer;
  }

  public final Size getSize() {
    return size;
  }

  @Override
  public final BufferFactory getContext() {
    BufferFactory context = bufferFactory;
    // Falls back to BufferFactory.DEFAULT when pack has not supplied a factory.
    return context != null ? context : BufferFactory.DEFAULT;
  }

  @Override
  public final void pack(BufferFactory bufferFactory) {
    this.bufferFactory = bufferFactory;
  }


  @Override
  public abstract void process(
      Rectangle rect,
      int[] data,
      Point palette,
      Point transparentColor);

  @Override
  protected void releaseManagedResources() {
    if (intBuffer != null)
      intBuffer.dispose();
    if (streamContainer != null)
      streamContainer.dispose();
    super.releaseManagedResources();
  }


  private static IntBuffer2 createIntBuffer(Size size, int fillArgb, BufferFactory context) {
    IntBuffer2 intBuffer = null;
    try {
      intBuffer = context.createBuffer(new Rectangle(Point.getEmpty(), size), false, fillArgb);
    } catch (OutOfMemoryError ignored) {
    }
    return intBuffer;
  }
  private static StreamContainer createStreamContainer(int pixelCount, int fillArgb) {
    // Four bytes per ARGB pixel; a 100x50 image needs 20000 bytes.
    StreamContainer result = StreamFactory.allocate(pixelCount * 4);
    result.seekBegin();
    // Filling is skipped when fillArgb equals int's default value of zero.
    if (fillArgb != (Integer) ValueConverter.getDefaultObject(int.class)) {
      byte[] bytes = ByteConverter.getInt32Bytes(fillArgb);
      // Writes the color's four bytes repeatedly up to the end, then rewinds so callers start at
      // position zero.
      while (result.getPosition() < result.getLength()) {
        result.write(bytes, 0, 4);
      }
      result.seekBegin();
    }
    return result;
  }

  private void ensureAllocated() {
    if (initialized)
      return;

    initialized = true;
    // getContext is read here, so a factory set by pack after the first access has no effect.
    intBuffer = createIntBuffer(size, fillArgb, getContext());
    // fall back to a stream when the buffer could not be allocated
    if (intBuffer == null)
      streamContainer = createStreamContainer(size.getWidth() * size.getHeight(), fillArgb);
  }

}
