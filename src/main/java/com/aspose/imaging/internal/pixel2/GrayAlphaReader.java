package com.aspose.imaging.internal.pixel2;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.internal.imageinfo.ImageHeader;

public class GrayAlphaReader extends RawReader
{
  public GrayAlphaReader(IPartialArgb32PixelLoader argbLoader, ImageHeader depthInfo)
  {
    super(argbLoader, depthInfo);
  }

  @Override
  protected int[] unpackPixels(byte[] inputData)
  {
    // Two input bytes per pixel; an odd trailing byte would make inputData[i + 1] go out of
    // bounds.
    int[] retVal = new int[inputData.length >> 1];
    for (int i = 0, outPos = 0; i < inputData.length; i += 2, outPos++)
    {
      // Byte i + 1 is alpha and byte i is copied into red, green and blue, e.g. bytes 0x80, 0xFF
      // give 0xFF808080.
      retVal[outPos] = (((inputData[i + 1] & 0xFF) << 0x18) |
        ((inputData[i] & 0xFF) << 0x10) |
        ((inputData[i] & 0xFF) << 0x08) |
        (inputData[i + 0] & 0xFF));
    }

    return retVal;
  }

  @Override
  protected long[] unpackPixels64(byte[] inputData)
  {
    int count = inputData.length;
    // Four bytes per pixel: a 16-bit big-endian sample followed by a second 16-bit sample.
    long[] retVal = new long[count / 4];
    for (int i = 0, outPos = 0; i < count; i += 4, outPos++)
    {
      // the first 16-bit sample goes to all color channels, the second one to the alpha channel
      long al = ((inputData[i + 2] & 0xFFL) << 0x8 | (inputData[i + 3] & 0xFFL));
      long el = ((inputData[i] & 0xFFL) << 0x8 | (inputData[i + 1] & 0xFFL));
      // Alpha sits in the top 16 bits and the first sample fills the three 16-bit color fields.
      retVal[outPos] = (al << 0x30) | (el << 0x20) | (el << 0x10) | el;
    }

    return retVal;
  }
}
