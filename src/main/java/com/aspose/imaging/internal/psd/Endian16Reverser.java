/*
 * Wraps another raster buffer and swaps the byte order of 16-bit samples in both directions.
 * decodeInto lets the source decode, then converts the decoded bytes, while encodeFrom converts
 * first and then hands the bytes to the source's encode. Size and bit depth come from the source
 * at construction, and finish is passed straight through. Any other bit depth raises an exception,
 * but only once there is data to convert.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.internal.byteorder.util.ByteOrderUtil;
import com.aspose.imaging.internal.io.BinaryReader;
import com.aspose.imaging.internal.io.BinaryWriter;
import com.aspose.imaging.system.io.MemoryStream;

public class Endian16Reverser extends RasterBuffer {
  private final RasterBuffer source;

  public Endian16Reverser(RasterBuffer source) {
    super(source.getSize(), source.getBitDepth());
    this.source = source;
  }


  @Override
  protected boolean isCloneRequired() {
    return true;
  }


  @Override
  public byte[] finish() {
    return source.finish();
  }

  @Override
  public void decodeInto(byte[] buffer) {
    source.decodeInto(buffer);
    // The sample count comes from this buffer's size, copied from the source; an empty image
    // leaves the decoded bytes as they are and skips the depth check.
    int pixelCount = getSize().getWidth() * getSize().getHeight();
    if (pixelCount == 0) return;

    byte[] tempBuffer = new byte[buffer.length];


    // swaps the byte order of every 16-bit sample
    int idx = 0;
    // Bytes per sample: 16 >> 3 = 2, so a 3x2 image loops over 6 * 2 = 12 bytes and reads six
    // 16-bit values.
    int length = source.getBitDepth() >> 3;
    final MemoryStream ms = new MemoryStream(buffer);
    try {
      final BinaryReader reader = new BinaryReader(ms);
      while (idx < pixelCount * length) {
        if (source.getBitDepth() == 16) {
          final short val = reader.readInt16();
          ByteOrderUtil.putInt16(val, tempBuffer, idx);
          idx += 2;
        } else {
          throw new com.aspose.imaging.internal.Exceptions.Exception("Zip endian reverser supported only for 16-bit data");
        }
      }
    } finally {
      ms.dispose();
    }

    // Converted samples collect in tempBuffer and are copied back at the end, so the caller sees
    // the result in the array it passed in.
    System.arraycopy(tempBuffer, 0, buffer, 0, tempBuffer.length);
  }

  @Override
  public void encodeFrom(byte[] buffer) {
    // An empty buffer skips both conversion and the depth check and goes to the source as is.
    if (buffer.length > 0) {
      byte[] tempBuffer = new byte[buffer.length];
      final MemoryStream ms = new MemoryStream(tempBuffer);
      try {
        final BinaryWriter writer = new BinaryWriter(ms);
        if (source.getBitDepth() == 16) {
          for (int i = 0; i < buffer.length; i += 2) {
            writer.writeInt16(ByteOrderUtil.getInt16(buffer, i));
          }
          writer.flush();
          // Only the local reference is rebound: the caller's array keeps its original bytes, and
          // the source receives the converted copy.
          buffer = tempBuffer;
        } else {
          throw new com.aspose.imaging.internal.Exceptions.Exception("Zip endian reverser supported only for 16-bit data");
        }
      } finally {
        ms.dispose();
      }
    }
    source.encode(buffer);
  }
}
