/*
 * Reaches the GifImage through the owning closure and, when given a palette, dithers that image to
 * a new monochrome palette at its current bit depth.
 */
package com.aspose.imaging.fileformats.gif;

import com.aspose.imaging.ColorPaletteHelper;
import com.aspose.imaging.IColorPalette;

class MonochromeDitherCallback extends GifImage.PixelTransform
{
  final GifImageClosure8 owner;

  MonochromeDitherCallback(GifImageClosure8 owner)
  {
    super();
    this.owner = owner;
  }

  @Override
  public void invoke(int[][] frameData, IColorPalette colorPalette)
  {
    // A null palette leaves frameData untouched; otherwise row 0 is replaced by the monochrome
    // ARGB entries.
    if (colorPalette != null) {
      IColorPalette localColorPalette = ColorPaletteHelper.createMonochrome();
      this.owner.gifImage.dither(0, this.owner.gifImage.getBitsPerPixel(), localColorPalette);
      frameData[0] = localColorPalette.getArgb32Entries();
    }
  }
}
