/*
 * Encodes images as GIF data into a Stream2 through the ImageIO writer interface. A single write
 * either copies a metadata object's raw bytes unchanged or encodes the image as a complete stream
 * of logical screen, color table, frame and trailer. A sequence needs setOutput with a Stream2,
 * then prepareWriteSequence, which opens one shared OffsetStream, then writeToSequence for each
 * image, of which only the first writes the screen, table and extension blocks, then
 * endWriteSequence, which adds the trailer. Images lacking an indexed palette of at most 8 bits
 * are reduced to one first.
 */
package com.aspose.slides.internal.gif3;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.buffering.OffsetStream;
import com.aspose.slides.internal.buffering.ColorConverter;
import com.aspose.slides.internal.buffering.IntPalette;
import com.aspose.slides.internal.arrays.ArrayFactory;
import com.aspose.slides.internal.gif.GifFrame;
import com.aspose.slides.internal.gif.GraphicControlExtension;
import com.aspose.slides.internal.gifformat.GifBlock;
import com.aspose.slides.internal.imaging2.GifHeader;
import com.aspose.slides.internal.imaging2.GifStreamUtils;
import com.aspose.slides.internal.palette.PaletteSource;
import com.aspose.slides.internal.imageconvert.ImagePixelConverter;
import com.aspose.slides.internal.util.TypeChecks;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.io.IOException;
import java.util.LinkedHashSet;

import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;

public class GifImageWriter extends javax.imageio.ImageWriter {
  /**
   * Set only by setOutput with a Stream2; write and writeToSequence refuse to run while it is
   * null.
   */
  private Stream2 imageOutput = null;

  /**
   * sequenceActive gates writeToSequence; writeHeader is true from prepareWriteSequence until the
   * first image has been written.
   */
  private boolean sequenceActive = false;
  private boolean writeHeader = false;
  /**
   * Shared stream for a sequence, created by prepareWriteSequence and disposed when the sequence
   * ends or the writer is disposed.
   */
  private OffsetStream encoder;

  public GifImageWriter(ImageWriterSpi originatingProvider) {
    super(originatingProvider);
  }

  @Override
  public void setOutput(Object output) {
    // Any other output type is ignored, leaving the previous output in place.
    if (output instanceof Stream2) {
      this.imageOutput = (Stream2) output;
    }
  }

  @Override
  public void reset() {
    // Clears state but leaves the encoder alone; dispose releases it.
    sequenceActive = false;
    writeHeader = false;
    imageOutput = null;
  }

  @Override
  public void dispose() {
    if (encoder != null) {
      encoder.dispose();
      encoder = null;
    }
  }

  @Override
  public boolean canWriteSequence() {
    return true;
  }

  @Override
  public void prepareWriteSequence(IIOMetadata streamMetadata) throws IOException {
    sequenceActive = true;
    writeHeader = true;
    encoder = new OffsetStream(imageOutput);
  }

  @Override
  public void writeToSequence(javax.imageio.IIOImage iioimage, ImageWriteParam param) throws IOException {
    if (imageOutput == null) {
      throw new InvalidOperationException("output == null!");
    }
    if (iioimage == null) {
      throw new IllegalArgumentException("image == null!");
    }
    if (iioimage.hasRaster()) {
      throw new NotSupportedException("canWriteRasters() == false!");
    }
    if (!sequenceActive) {
      throw new InvalidOperationException("prepareWriteSequence() was not invoked!");
    }

    RenderedImage image = iioimage.getRenderedImage();
    GifMetadata md = TypeChecks.cast(iioimage.getMetadata(), GifMetadata.class);

    // The image's metadata goes along, so palette, extension blocks and frame come from it when
    // present.
    writeImage(encoder, image, md, writeHeader, false);
    writeHeader = false;
  }

  @Override
  public void endWriteSequence() throws IOException {
    // The trailer closes the stream and its length is cut to the position reached.
    writeTrailer(encoder);
    if (encoder != null) {
      encoder.dispose();
    }
    sequenceActive = false;
  }

  @Override
  public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
    return null;
  }

  @Override
  public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
    return new GifMetadata();
  }

  @Override
  public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
    return null;
  }

  @Override
  public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param) {
    return null;
  }

  @Override
  public void write(IIOMetadata streamMetadata, javax.imageio.IIOImage iioimage, ImageWriteParam param) throws IOException {
    if (imageOutput == null) {
      throw new InvalidOperationException("output == null!");
    }
    if (iioimage == null) {
      throw new IllegalArgumentException("iioimage == null!");
    }
    if (iioimage.hasRaster()) {
      throw new NotSupportedException("canWriteRasters() == false!");
    }

    RenderedImage image = iioimage.getRenderedImage();
    GifMetadata md = TypeChecks.cast(iioimage.getMetadata(), GifMetadata.class);

    // Metadata holding uncompressed data is copied byte for byte and the rendered image is
    // ignored.
    if (canCopyRaw(md)) {
      byte[] data = md.getRawData();

      imageOutput.write(data, 0, data.length);
      imageOutput.flush();
    } else {
      // A separate OffsetStream keeps the sequence encoder untouched; metadata is passed as null,
      // so palette and frame come from the image itself.
      OffsetStream out = new OffsetStream(imageOutput);

      try {
        writeImage(out, image, null, true, true);
      } finally {
        out.dispose();
      }
    }
  }

  private boolean canCopyRaw(GifMetadata md) {
    return md != null && !md.isCompressed();
  }

  /**
   * Order follows the GIF layout: logical screen, global color table, extension blocks, frame,
   * trailer. The color table is built before the screen because the screen flags record its size.
   */
  private void writeImage(OffsetStream out, RenderedImage image, GifMetadata md, boolean writeHeaders, boolean writeTrailer)
          throws IOException {
    if (needsQuantization(image)) {
      image = quantizeImage((BufferedImage) image);
    }

    PaletteSource globalPalette = buildColorTable(image, md);

    if (writeHeaders) {
      writeLogicalScreen(image, md, globalPalette, out);
      writeColorTable(globalPalette, out);
      writeExtensionBlocks(md);
    }

    writeImageData(image, md, globalPalette, out);

    if (writeTrailer) {
      writeTrailer(out);
    }
  }

  /**
   * Collects distinct ARGB values in first-seen order. More than 256 go to ImageQuantizer;
   * otherwise each becomes one palette entry, so three colors give a three-entry IndexColorModel,
   * and copying pixels through setRGB finds the exact entry for each. The caller must pass a
   * BufferedImage.
   */
  private RenderedImage quantizeImage(BufferedImage image) {
    int w = image.getWidth();
    int h = image.getHeight();
    LinkedHashSet<Integer> colorSet = new LinkedHashSet<Integer>();

    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        colorSet.add(image.getRGB(x, y));
      }
    }

    if (colorSet.size() > 256)
      return ImageQuantizer.quantize(image);

    byte[] a = new byte[colorSet.size()];
    byte[] r = new byte[colorSet.size()];
    byte[] g = new byte[colorSet.size()];
    byte[] b = new byte[colorSet.size()];
    int n = 0;

    for (int argb : colorSet) {
      a[n] = (byte) ((argb >> 24) & 0xFF);
      r[n] = (byte) ((argb >> 16) & 0xFF);
      g[n] = (byte) ((argb >> 8) & 0xFF);
      b[n] = (byte) ((argb >> 0) & 0xFF);
      n++;
    }

    IndexColorModel model = new IndexColorModel(8, colorSet.size(), r, g, b, a);
    BufferedImage result
            = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_INDEXED, model);

    for (int y = 0; y < image.getHeight(); y++) {
      for (int x = 0; x < image.getWidth(); x++) {
        result.setRGB(x, y, image.getRGB(x, y));
      }
    }
    return result;
  }

  /**
   * With metadata the palette comes from its screen; otherwise each entry of the image's
   * IndexColorModel becomes an ARGB int. Either way the palette is padded or cut to a power of two
   * from 2 to 256.
   */
  private PaletteSource buildColorTable(RenderedImage image, GifMetadata md) {
    PaletteSource palette = null;

    if (md != null) {
      palette = md.getScreen().getColorPalette();
    } else {
      IndexColorModel colorMode = (IndexColorModel) image.getColorModel();
      int[] colors = new int[colorMode.getMapSize()];

      for (int i = 0; i < colors.length; i++) {
        int a = colorMode.getAlpha(i);
        int r = colorMode.getRed(i);
        int g = colorMode.getGreen(i);
        int b = colorMode.getBlue(i);

        colors[i] = ColorConverter.toArgb(new Color(r, g, b, a));
      }
      palette = new IntPalette(colors);
    }

    return new ColorTableSizer((byte) 0, palette).fitPalette().getPalette();
  }

  private byte getTransparentIndex(RenderedImage image) {
    IndexColorModel colorMode = (IndexColorModel) image.getColorModel();
    // Index 255 and the getTransparentPixel value -1 (no transparency) both become byte -1.
    return (byte) colorMode.getTransparentPixel();
  }

  /**
   * Bit depth of the fitted palette, never below 2: 2 colors give 2 and 16 colors give 4.
   */
  private byte getMinCodeSize(PaletteSource palette) {
    return new ColorTableSizer((byte) 0, palette).fitPalette().getBitDepth();
  }

  private void writeLogicalScreen(RenderedImage image, GifMetadata md, PaletteSource globalPalette, OffsetStream out) {
    // A GifHeader from metadata is written as is; without one, the screen gets the image's size
    // and flags naming the palette's color count and whether a global table follows.
    GifHeader screen = (md != null) ? md.getGraphicControl() : null;

    if (screen == null) {
      byte flag = 0;

      if (globalPalette == null) {
        flag = GifHeader.packFlags(0, false, false, (byte) 0);
      } else {
        flag = GifHeader.packFlags(globalPalette.getColorCount(), true, false, (byte) 0);
      }

      screen = new GifHeader(image.getWidth(), image.getHeight(), flag, (byte) -1, (byte) 0);
    }

    screen.writeTo(out);
  }

  private void writeColorTable(PaletteSource colorTable, OffsetStream out) {
    if (colorTable != null) {
      GifStreamUtils.writePalette(out, colorTable);
    }
  }

  private void writeImageData(RenderedImage image, GifMetadata md, PaletteSource globalPalette, OffsetStream out)
          throws IOException {
    if (md != null) {
      // In the metadata path the extension and frame descriptor stored there are written; the
      // image's pixels are not used.
      GifFrame frameDescr = md.getFrameDescriptor();
      GraphicControlExtension gce = frameDescr.getGraphicControlExtension();

      if (gce != null) {
        gce.writeTo(out.getBaseStream());
      }
      frameDescr.writeTo(out.getBaseStream());
    } else {
      byte transparentIndex = getTransparentIndex(image);
      // hasTransparency is true only when the color model names a transparent pixel.
      boolean hasTransparency = ((IndexColorModel) image.getColorModel()).getTransparentPixel() >= 0;

      (new GraphicControlExtension(0x00, hasTransparency, transparentIndex, false, hasTransparency ? 2 : 0))
              .writeTo(out.getBaseStream());

      int[] rgb = ImagePixelConverter.toRgbArray((BufferedImage) image);
      GifFrame frameDescr = null;

      try {
        // The frame covers the whole image from its min corner, is encoded against the global
        // palette with the fitted code size, and is disposed even if encoding fails.
        frameDescr = new GifFrame(image.getMinX(), image.getMinY(),
                image.getWidth(), image.getHeight(), globalPalette, false, false, getMinCodeSize(globalPalette));
        frameDescr.encodePixels(frameDescr.getPixelCount(), rgb);

        frameDescr.writeTo(out.getBaseStream());
      } finally {
        if (frameDescr != null) {
          frameDescr.dispose();
        }
      }
    }
  }

  private void writeExtensionBlocks(GifMetadata md) {
    if (md != null) {
      // Writes to the sequence encoder rather than the stream writeImage received, skipping
      // control extensions and frames; with null metadata nothing is written.
      for (GifBlock extension : md.getScreen().getBlocks()) {
        if (!((extension instanceof GraphicControlExtension) || (extension instanceof GifFrame))) {
          extension.writeTo(encoder.getBaseStream());
        }
      }
    }
  }

  private void writeTrailer(OffsetStream out) {
    // 0x3B is the GIF trailer byte; setting the length to the position drops any bytes that lay
    // beyond it.
    out.writeSingleByte((byte) 0x3B);
    out.setLength(out.getPosition());
  }

  private boolean needsQuantization(RenderedImage image) {
    SampleModel sm = image.getSampleModel();
    ColorModel cm = image.getColorModel();

    // An image needs an indexed palette unless it already has one, with one band of at most 8 bits.
    return !(cm instanceof IndexColorModel) || (sm.getNumBands() != 1) || (sm.getSampleSize()[0] > 8)
            || (cm.getComponentSize()[0] > 8);
  }

  /**
   * Pads or cuts a palette to a power-of-two size that a GIF color table can hold, and records the
   * matching bit depth.
   */
  private static class ColorTableSizer {
    private PaletteSource palette;
    private byte bitDepth;

    public ColorTableSizer(byte bitDepth, PaletteSource palette) {
      this.bitDepth = bitDepth;
      this.palette = palette;
    }

    public byte getBitDepth() {
      return bitDepth;
    }

    public PaletteSource getPalette() {
      return palette;
    }

    /**
     * Doubles a size from 2 until it covers the color count, counting bits: 5 colors give 8 and
     * depth 3, with three zero entries added. Counts above 256 are capped at depth 8 and cut to
     * 256 entries. A depth of 1 is raised to 2 only after sizing, so 2 colors keep a 2-entry
     * table. A null palette leaves the depth at the constructor value.
     */
    public ColorTableSizer fitPalette() {
      if (palette != null) {
        bitDepth = 1;

        int newSize = 2;

        while (newSize < palette.getColorCount()) {
          newSize = newSize << 1;
          bitDepth++;
        }

        // & 0xFF reads the byte as unsigned.
        if ((bitDepth & 0x0FF) > 8) {
          bitDepth = 8;
          newSize = 256;
        }

        if (newSize != palette.getColorCount()) {
          int[] colorTable = palette.getColors();
          int[] newColorTable = ArrayFactory.newIntArray(newSize);

          System.arraycopy(colorTable, 0, newColorTable, 0,
                  Math.min(newColorTable.length, colorTable.length));
          palette = new IntPalette(newColorTable);
        }
        if ((bitDepth & 0x0FF) < 2) {
          bitDepth = 2;
        }
      }
      return this;
    }
  }
}
