/*
 * Draws one text record. Flag bits in the record's number control background fill, string-format
 * options and clipping. The record's bytes are decoded with the encoding chosen from the current
 * text run's charset byte. The start point is shifted by computeGlyphOffset for the alignment
 * flags, an optional rotation is set from the run's spacing value, and the text is drawn either
 * per character, with explicit advance values, or as one string. drawCharacter handles unequal x
 * and y scale in the transform, and computeScale limits the width used for alignment. The graphics
 * state is saved before drawing and restored at the end.
 */
package com.aspose.slides.internal.render2;

public class TextRunLayout extends EexecBase {
  @Override
  public void apply(com.aspose.slides.internal.state.Owner owner,
                    com.aspose.slides.internal.drawing.GraphicsContext graphics,
                    com.aspose.slides.internal.layout.LayoutContext layout) {
    com.aspose.slides.internal.state.MixedRecord action =
        (com.aspose.slides.internal.state.MixedRecord) owner;
    // Bit 2 fills the record's bounds with the layout fill colour before any text check, so a
    // background is painted even when no text run is set.
    if ((action.getNumber() & 2) > 0) {
      // bg
      graphics.fillResource(new com.aspose.slides.internal.drawing.FontFace(layout.getFillColor().toArgb()),
          action.getRatio().copy().getBounds());
    }

    // Everything after this point needs the current text run for its charset, font and spacing.
    if (layout.getTextRun() == null) {
      return;
    }
    com.aspose.slides.internal.drawing.FontFace mask = new com.aspose.slides.internal.drawing.FontFace(layout.getColor().toArgb());

    com.aspose.slides.internal.fs.StringFormat2 format =
        new com.aspose.slides.internal.fs.StringFormat2(com.aspose.slides.internal.fs.StringFormat2.createGenericTypographic());

    if ((action.getNumber() & 128) > 0) {
      format.setFormatFlags(format.getFormatFlags() | 1);
    }

    // Bits 2048 and 1024 both call setPadding, so when both are set the current-culture call runs
    // last.
    if ((action.getNumber() & 2048) > 0) {
      format.setPadding(com.aspose.slides.internal.globalization.CultureInfo.getInvariantCulture().getDigit(), 2);
    }

    if ((action.getNumber() & 1024) > 0) {
      format.setPadding(com.aspose.slides.internal.globalization.CultureInfo.getCurrentCulture().getDigit(), 1);
    }

    // The record stores y first and x second.
    int x = action.getSecond(), y = action.getFirst();
    // When bit 1 of the layout flags is set, the record's coordinates are ignored and the layout
    // offset is used as the origin.
    if ((layout.getFlags() & 0xFFFF & 1) == 1) {
      x = layout.getOffset().getX();
      y = layout.getOffset().getY();
    }

    com.aspose.slides.internal.fs.PointF2 point = new com.aspose.slides.internal.fs.PointF2(x, y);

    String s = getEncodingForByte(layout.getTextRun().getCharset()).getString(action.getData(), 0, action.getLength());

    com.aspose.slides.internal.fs.FontInfo font = layout.getTextRun().getFontInfo();
    com.aspose.slides.internal.fonts2.FontRecord fr = layout.getTextRun().getFontRecord();

    // Bit 4 clips drawing to the record's bounds. Restoring state at the end limits this to the
    // current record.
    if ((action.getNumber() & 4) > 0) {
      graphics.setClip3(action.getRatio().copy().getBounds(), 0);
    }

    // This snapshot is restored after drawing, undoing the clip and the rotation set below.
    com.aspose.slides.internal.drawing6.GraphicsState state = graphics.getColor();

    com.aspose.slides.internal.fs.PointF2 pt = computeGlyphOffset(point.copy(), s, fr,
        font.getEmSize(), graphics, layout).copy();

    // tx and ty are only the alignment shift, so the per-character loop can add its own advance on
    // top.
    float tx = pt.getX() - point.getX();
    float ty = pt.getY() - point.getY();

    // A nonzero spacing rotates the drawing about the start point by a tenth of that value,
    // negated.
    if (layout.getTextRun().getSpacing() != 0) {
      com.aspose.slides.internal.drawing6.Matrix2 matrix = new com.aspose.slides.internal.drawing6.Matrix2();
      matrix.rotateAround(-layout.getTextRun().getSpacing() / 10f, point.copy());
      graphics.setStroke(matrix);
    }

    // With advance values, characters are drawn one at a time and the offset grows by the values
    // consumed.
    if (action.getValues() != null && action.getValues().length > 0) {
      int k = 0;
      int offset = 0;
      // k walks the values array across all characters, so it ends at the total encoded byte
      // count.
      for (int i = 0; i < s.length(); i++) {
        drawCharacter(graphics, com.aspose.slides.ms.System.CharUtil.charToString(s.charAt(i)), font, mask,
            com.aspose.slides.internal.fs.PointF2.transform(point.copy(), new com.aspose.slides.internal.fs.SizeF2(tx + offset, ty)).copy(), format);

        // advance by one spacing value per encoded byte of the character
        int len =
            getEncodingForByte(layout.getTextRun().getCharset()).getByteCount(com.aspose.slides.ms.System.CharUtil.charToString(s.charAt(i)));

        for (int j = 0; j < len; j++) {
          // A character that encodes to two bytes consumes values[k] and values[k + 1], and both
          // are added to offset.
          offset += action.getValues()[k++];
        }
      }

      // In offset mode, the end point after the last advance is stored so the next record can
      // continue from it.
      if ((layout.getFlags() & 0xFFFF & 1) == 1) {
        layout.setAdvance(new com.aspose.slides.internal.fs.IntPoint2(x + offset, y));
      }
    } else {
      // Without advance values, the whole string is drawn once at the aligned point.
      drawCharacter(graphics, s, font, mask, new com.aspose.slides.internal.fs.PointF2(point.getX() + tx, point.getY() + ty), format);
    }

    graphics.setColor(state);
  }


  /**
   * Draws a string at a point rounded to whole units. When the transform's x and y scale differ,
   * the x scale is moved out of the matrix and applied to the position, so glyphs are drawn under
   * an evenly scaled matrix. For example, with mx[0] = 2, mx[3] = 1 and x = 10, the text is drawn
   * at x = 20 under a matrix with x scale 1. The finally block restores the original transform
   * even if drawing throws.
   */
  public static void drawCharacter(com.aspose.slides.internal.drawing.GraphicsContext graphics,
                                   String s,
                                   com.aspose.slides.internal.fs.FontInfo font,
                                   com.aspose.slides.internal.fs.TransformedPaint brush,
                                   com.aspose.slides.internal.fs.PointF2 point,
                                   com.aspose.slides.internal.fs.StringFormat2 format) {
    com.aspose.slides.internal.drawing6.Matrix2 stroke = graphics.getStroke();
    try {
      float[] mx = stroke.toFloatArray();

      if (com.aspose.slides.ms.System.MathHelper.abs(mx[0] - mx[3]) < 0.0001) {
        graphics.drawResource(s, font, brush,
            com.aspose.slides.internal.runtime.Operators.toFixedPoint(com.aspose.slides.ms.System.MathHelper.roundToEven(point.getX()), 14),
            com.aspose.slides.internal.runtime.Operators.toFixedPoint(com.aspose.slides.ms.System.MathHelper.roundToEven(point.getY()), 14),
            format);
      } else {
        graphics.setStroke2(new com.aspose.slides.internal.drawing6.Matrix2(mx[3], mx[1], mx[2], mx[3], mx[4], mx[5]));
        graphics.drawResource(s, font, brush,
            com.aspose.slides.internal.runtime.Operators.toFixedPoint(com.aspose.slides.ms.System.MathHelper.roundToEven(point.getX() * mx[0] / mx[3]), 14),
            com.aspose.slides.internal.runtime.Operators.toFixedPoint(com.aspose.slides.ms.System.MathHelper.roundToEven(point.getY()), 14),
            format);
      }
    } finally {
      graphics.setStroke2(stroke);
    }
  }


  /**
   * Returns the start point shifted for the layout's alignment flags. The font's style-flag value
   * divides the em size to give a scale for ascent and descent. For example, with space 20, mul
   * 1000 and ascender 800, flag bits 0x18 lift y by 16. If only bit 8 is set, y moves up by ascent
   * plus descent instead. Bits 6 centre the text horizontally on x, and bit 2 alone right-aligns
   * it. Width comes from the font measurement times computeScale.
   */
  public static com.aspose.slides.internal.fs.PointF2 computeGlyphOffset(com.aspose.slides.internal.fs.PointF2 point,
                                                                              String text,
                                                                              com.aspose.slides.internal.fonts2.FontRecord font,
                                                                              float space,
                                                                              com.aspose.slides.internal.drawing.GraphicsContext graphics,
                                                                              com.aspose.slides.internal.layout.LayoutContext layout) {
    float x = point.getX();
    float y = point.getY();

    int mul = font.getStyleFlags();
    int descender = font.getDescent();
    int ascender = font.getAscent();

    int height = descender + ascender;
    float space2 = space / mul;

    // vertical alignment flags
    if ((layout.getFlags() & 0xFFFF & 0x18) == 0x18) {
      y -= (ascender * space2);
    } else if ((layout.getFlags() & 0xFFFF & 8) == 8) {
      y -= (height * space2);
    }

    float width = font.measureString(text, space) * computeScale(layout);

    // horizontal alignment flags
    if ((layout.getFlags() & 0xFFFF & 6) == 6) {
      x -= width / 2;
    } else if ((layout.getFlags() & 0xFFFF & 2) == 2) {
      x -= width;
    }
    return new com.aspose.slides.internal.fs.PointF2(x, y);
  }


  // Maps a font charset byte to the encoding of its code page.
  public static com.aspose.slides.internal.text.Encoding getEncodingForByte(byte charset) {
    // Any charset byte not listed below keeps this default encoding.
    com.aspose.slides.internal.text.Encoding encoding =
        com.aspose.slides.internal.text.Encoding.getDefault();

    switch (charset) {
      default:
        break;
      // Byte values above 127 are written as byte casts, so they match the signed value the
      // charset byte holds.
      case (byte) 77:
        encoding = com.aspose.slides.internal.util.CodePages.getEncoding(10029);
        break;
      case 1:
      case 2:
      case 0:
        encoding = com.aspose.slides.internal.util.CodePages.getEncoding(1252);
        break;
      case (byte) 128:
        encoding = com.aspose.slides.internal.util.CodePages.getEncoding(932);
        break;
      case (byte) 129:
        encoding = com.aspose.slides.internal.util.CodePages.getEncoding(949);
        break;
      case (byte) 130:
        encoding = com.aspose.slides.internal.util.CodePages.getEncoding(1361);
        break;
      case (byte) 134:
        encoding = com.aspose.slides.internal.util.CodePages.getEncoding(936);
        break;
      case (byte) 136:
        encoding = com.aspose.slides.internal.util.CodePages.getEncoding(950);
        break;
      case (byte) 161:
        encoding = com.aspose.slides.internal.util.CodePages.getEncoding(1253);
        break;
      case (byte) 162:
        encoding = com.aspose.slides.internal.util.CodePages.getEncoding(1254);
        break;
      case (byte) 163:
        encoding = com.aspose.slides.internal.util.CodePages.getEncoding(1258);
        break;
      case (byte) 177:
        encoding = com.aspose.slides.internal.util.CodePages.getEncoding(1255);
        break;
      case (byte) 178:
        encoding = com.aspose.slides.internal.util.CodePages.getEncoding(1256);
        break;
      case (byte) 186:
        encoding = com.aspose.slides.internal.util.CodePages.getEncoding(1257);
        break;
      case (byte) 204:
        encoding = com.aspose.slides.internal.util.CodePages.getEncoding(1251);
        break;
      case (byte) 222:
        encoding = com.aspose.slides.internal.util.CodePages.getEncoding(874);
        break;
      case (byte) 238:
        encoding = com.aspose.slides.internal.util.CodePages.getEncoding(1250);
        break;
      case (byte) 255:
        encoding = com.aspose.slides.internal.util.CodePages.getEncoding(437);
        break;

    }
    return encoding;
  }


  /**
   * Returns the source height over target height multiplied by target width over source width,
   * capped at 1. For example, source 100 wide by 100 high and target 50 wide by 100 high gives 100
   * / 100 * 50 / 100 = 0.5. It returns 1 when the layout is mirrored, when there is no text run,
   * when the run's text is null or empty, or when either set of bounds is empty.
   */
  public static float computeScale(com.aspose.slides.internal.layout.LayoutContext layout) {
    float ratio = 1;

    if (!layout.isMirrored() && layout.getTextRun() != null && !com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(layout.getTextRun().getText())) {
      ratio = layout.getSourceBounds().isEmpty() || layout.getTargetBounds().isEmpty() ? 1.0f : (float) layout.getSourceBounds().getHeight() / layout.getTargetBounds().getHeight() * layout.getTargetBounds().getWidth() / layout.getSourceBounds().getWidth();
    }
    return ratio > 1.0f ? 1 : ratio;
  }
}
