/*
 * Unpacks interleaved RGB samples into opaque pixels: three bytes per pixel into ARGB32 ints, or
 * six bytes holding big-endian 16-bit samples into ARGB64 longs.
 */
package com.aspose.imaging.internal.pixel2;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.internal.imageinfo.ImageHeader;

public class RgbReader extends RawReader
{
  public RgbReader(IPartialArgb32PixelLoader argbLoader, ImageHeader depthInfo)
  {
    super(argbLoader, depthInfo);
  }

  @Override
  protected int[] unpackPixels(byte[] inputData)
  {
    int[] retVal = new int[inputData.length / 3];
    int count = inputData.length;
    for (int i = 0, outPos = 0; i < count; i += 3, outPos++)
    {
      // Alpha is fixed at 0xFF; bytes 0x10, 0x20, 0x30 give 0xFF102030.
      retVal[outPos] = (int) 0xff << 0x18 | ((inputData[i] & 0xFF) << 0x10) |
        ((inputData[i + 1] & 0xFF) << 0x08) | (inputData[i + 2] & 0xFF);
    }

    return retVal;
  }

  @Override
  protected long[] unpackPixels64(byte[] inputData)
  {
    int count = inputData.length;
    long[] retVal = new long[inputData.length / 6];
    for (int i = 0, outPos = 0; i < count; i += 6, outPos++)
    {
      long rl = ((inputData[i] & 0xFFL) << 0x8) | (inputData[i + 1] & 0xFFL);
      long gl = ((inputData[i + 2] & 0xFFL) << 0x8) | (inputData[i + 3] & 0xFFL);
      long bl = ((inputData[i + 4] & 0xFFL) << 0x8) | (inputData[i + 5] & 0xFFL);
      // The alpha field is forced to 0xFFFF, and red, green and blue fill bits 32-47, 16-31 and
      // 0-15.
      retVal[outPos] = 0xFFFF000000000000L | rl << 0x20 | gl << 0x10 | bl;
    }

    return retVal;
  }
}
