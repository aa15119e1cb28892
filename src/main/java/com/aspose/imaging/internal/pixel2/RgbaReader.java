/*
 * Unpacks interleaved RGBA samples, with alpha last, into ARGB pixels: four bytes per pixel for
 * ARGB32, or eight bytes of big-endian 16-bit samples for ARGB64. Unlike the RGB and gray readers,
 * alpha comes from the data instead of being forced opaque.
 */
package com.aspose.imaging.internal.pixel2;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.internal.imageinfo.ImageHeader;

public class RgbaReader extends RawReader
{
  public RgbaReader(IPartialArgb32PixelLoader argbLoader, ImageHeader depthInfo)
  {
    super(argbLoader, depthInfo);
  }

  @Override
  protected int[] unpackPixels(byte[] inputData)
  {
    int[] retVal = new int[inputData.length / 4];
    for (int i = 0, outPos = 0; i < inputData.length; i += 4, outPos++)
    {
      // R, G, B, A byte order is rotated to A, R, G, B: bytes 0x10, 0x20, 0x30, 0x80 give
      // 0x80102030.
      retVal[outPos] = ((inputData[i + 3] & 0xFF) << 0x18) | ((inputData[i] & 0xFF) << 0x10) |
        ((inputData[i + 1] & 0xFF) << 0x08) | (inputData[i + 2] & 0xFF);
    }

    return retVal;
  }

  @Override
  protected long[] unpackPixels64(byte[] inputData)
  {
    int count = inputData.length;
    long[] retVal = new long[inputData.length / 8];
    for (int i = 0, outPos = 0; i < count; i += 8, outPos++)
    {
      long rl = ((inputData[i] & 0xFFL) << 0x8 | (inputData[i + 1] & 0xFFL));
      long gl = ((inputData[i + 2] & 0xFFL) << 0x8 | (inputData[i + 3] & 0xFFL));
      long bl = ((inputData[i + 4] & 0xFFL) << 0x8 | (inputData[i + 5] & 0xFFL));
      long al = ((inputData[i + 6] & 0xFFL) << 0x8 | (inputData[i + 7] & 0xFFL));

      // The shift is done on a long, so alpha 0xFFFF fills bits 48-63 without loss, even though
      // the resulting long is negative.
      retVal[outPos] = (al << 0x30) | (rl << 0x20) | (gl << 0x10) | bl;
    }

    return retVal;
  }
}
