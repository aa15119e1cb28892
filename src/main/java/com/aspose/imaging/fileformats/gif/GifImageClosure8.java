/*
 * Holds a GifImage and, for Bradley binarization, passes it, a MonochromeDitherCallback bound to
 * this object and a failure message to GifImage.access$300.
 */
package com.aspose.imaging.fileformats.gif;

import com.aspose.imaging.internal.actions.ActionRunner;

class GifImageClosure8 extends ActionRunner.Action {
  final GifImage gifImage;

  GifImageClosure8(GifImage paramGifImage) {
    super();
    this.gifImage = paramGifImage;
  }

  @Override
  public void runBradleyBinarization()
  {
    GifImage.access$300(this.gifImage, new MonochromeDitherCallback(this), "Can't make image binarization using Bradley's adaptive thresholding algorithm.");
  }
}
