/*
 * Expands single-channel gray samples into opaque pixels, 8-bit samples into ARGB32 ints and
 * 16-bit big-endian samples into ARGB64 longs, copying each sample into all three color channels.
 */
package com.aspose.imaging.internal.pixel2;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.internal.imageinfo.ImageHeader;

public class GrayReader extends RawReader
{
  public GrayReader(IPartialArgb32PixelLoader argbLoader, ImageHeader depthInfo)
  {
    super(argbLoader, depthInfo);
  }

  @Override
  protected int[] unpackPixels(byte[] inputData)
  {
    int[] retVal = new int[inputData.length];
    for (int i = 0; i < inputData.length; i++)
    {
      // Alpha is fixed at 0xFF; sample 0x80 gives 0xFF808080.
      retVal[i] = ((int) 0xff << 0x18) | (inputData[i] & 0xFF) << 0x10 | (inputData[i] & 0xFF) << 0x08 | (inputData[i] & 0xFF);
    }

    return retVal;
  }

  @Override
  protected long[] unpackPixels64(byte[] inputData)
  {
    int count = inputData.length;
    long[] retVal = new long[inputData.length / 2];
    for (int i = 0, outPos = 0; i < count; i += 2, outPos++)
    {
      // Big-endian pair: bytes 0x12, 0x34 give 0x1234, which is then placed in the red, green and
      // blue fields.
      long wl = ((inputData[i] & 0xFFL) << 0x8 | (inputData[i + 1] & 0xFFL));
      retVal[outPos] = 0xFFFF000000000000L | wl << 0x20 | wl << 0x10 | wl;
    }

    return retVal;
  }
}
