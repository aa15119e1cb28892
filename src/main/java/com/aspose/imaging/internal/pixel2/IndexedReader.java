/*
 * Maps 8-bit palette indices to ARGB32 colors through the supplied palette. Without load options
 * every byte is looked up directly; with options, the data recovery mode decides what happens to
 * indices at or beyond the palette's entry count. RawReader calls the 64-bit unpacker only for a
 * 64-bit loader with a 16-bit header, and in that case this reader throws NotImplementedException.
 */
package com.aspose.imaging.internal.pixel2;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.imageinfo.ImageHeader;

public class IndexedReader extends RawReader
{
  private final IColorPalette palette;

  public IndexedReader(IPartialArgb32PixelLoader argbLoader, IColorPalette palette, ImageHeader depthInfo)
  {
    super(argbLoader, depthInfo);
    this.palette = palette;
  }

  @Override
  protected int[] unpackPixels(byte[] inputData)
  {
    final int length = inputData.length;
    int[] retVal = new int[length];
    for (int i = 0; i < length; ++i)
    {
      // Masking with 0xFF turns the signed byte into an index from 0 to 255, so byte -1 becomes
      // 255.
      retVal[i] = palette.getArgb32Color(inputData[i] & 0xFF);
    }

    return retVal;
  }

  @Override
  protected int[] unpackPixelsWithOptions(byte[] inputData, LoadOptions loadOptions)
  {
    // Starts as all zeros, so any slot left unset stays 0x00000000, fully transparent black.
    int argbPaletteAdjust[] = new int[inputData.length];
    // If no background set, use the first color palette entry
    int backgroundARGB = !loadOptions.getDataBackgroundColor().isEmpty() ? loadOptions
      .getDataBackgroundColor().toArgb() : palette.getArgb32Color(0);

    // Indices from here upward count as outside the palette.
    int colorPaletteCount = palette.getEntriesCount();

    switch (loadOptions.getDataRecoveryMode())
    {
      // Example with 4 entries and data {1, 5, 2}: slot 0 gets entry 1, then index 5 ends the
      // loop, leaving slots 1 and 2 at zero.
      case 1:
        // stop at the first index outside the palette
        for (int i = 0; i < inputData.length; i++) {
          int ii = inputData[i] & 0xFF;
          if (ii < colorPaletteCount)
            argbPaletteAdjust[i] = palette.getArgb32Color(ii);
          else
            break;
        }
        break;
      // Same data {1, 5, 2} gives {entry 1, background, entry 2}.
      case 2:
        // replace indices outside the palette with the background color
        for (int i = 0; i < inputData.length; i++) {
          int ii = inputData[i] & 0xFF;
          if (ii < colorPaletteCount)
            argbPaletteAdjust[i] = palette.getArgb32Color(ii);
          else
            argbPaletteAdjust[i] = backgroundARGB;
        }
        break;
      // Any other mode discards the zeroed array and looks up every byte without a range check.
      default:
        argbPaletteAdjust = unpackPixels(inputData);
        break;
    }

    return argbPaletteAdjust;
  }

  @Override
  protected long[] unpackPixels64(byte[] inputData)
  {
    throw new NotImplementedException();
  }
}
