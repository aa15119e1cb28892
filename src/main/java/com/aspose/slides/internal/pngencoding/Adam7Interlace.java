/*
 * Splits a full image into the seven Adam7 passes and encodes each pass as its own small image.
 * For each pass the static helpers give the start offsets, the steps and the reduced size. encode
 * copies each selected pixel into a packed pass buffer, then sends it through a new
 * PngFilterEncoder that shares the one PixelSource. It wraps that encoder in BitPackingPass when
 * getFlags() is below 8. The bounds, origin and step arguments are never read, so data must hold
 * the whole image.
 */
package com.aspose.slides.internal.pngencoding;

import com.aspose.slides.internal.buffering.Point2;
import com.aspose.slides.internal.buffering.Rectangle2;
import com.aspose.slides.internal.buffering.Size2;
import com.aspose.slides.internal.pngfilter.PngFilterEncoder;
import com.aspose.slides.internal.pixels.PixelSource;
import com.aspose.slides.internal.encoder.FrameSettings;
import com.aspose.slides.internal.scanlines.ScanlineEncoder;

class Adam7Interlace implements ScanlineEncoder
{
    private final PixelSource pixelSource;
    private final FrameSettings frameSettings;

    public Adam7Interlace(PixelSource pixelSource, FrameSettings frameSettings)
    {
        this.pixelSource = pixelSource;
        this.frameSettings = frameSettings;
    }

    @Override
    public void encode(Rectangle2 bounds, byte[] data, Point2 origin, Point2 step)
    {
        // Each of the seven Adam7 passes is gathered and encoded as a separate sub-image
        for (int passNumber = 0; passNumber < 7; passNumber++)
        {
            int passWidth = passDimension((int)(this.frameSettings.getColor() & 0xffffffffL), passNumber);
            int passHeight = passDimensionShifted((int)(this.frameSettings.getOffset() & 0xffffffffL), passNumber);
            int blockStep = passBlockWidth(passNumber);
            int colStep = passRowSpacing(passNumber);

            // passData holds passWidth*passHeight pixels of getBitDepth() bytes each. The loops
            // below visit exactly passHeight rows and passWidth columns, so passPos ends at
            // passData.length. Small images can give an empty pass; for example, width 1 makes
            // pass 1 zero columns wide.
            byte[] passData = new byte[passHeight * this.frameSettings.getBitDepth() * passWidth];
            int passPos = 0;

            for (int row = passOffsetY(passNumber); row < (this.frameSettings.getOffset() & 0xffffffffL); row += blockStep)
            {
                for (int col = passOffsetX(passNumber); col < (this.frameSettings.getColor() & 0xffffffffL); col += colStep)
                {
                    System.arraycopy(data, ((row * (int)(this.frameSettings.getColor() & 0xffffffffL)) + col) * this.frameSettings.getBitDepth(),
                        passData, passPos, this.frameSettings.getBitDepth());
                    passPos += this.frameSettings.getBitDepth();
                }
            }

            PngFilterEncoder enc = new PngFilterEncoder(pixelSource,
                this.frameSettings.computeRowBytes(passWidth),
                passHeight, this.frameSettings.getByteCount(), this.frameSettings.getRows());

            if ((this.frameSettings.getFlags() & 0xff) < 8)
            {
                new BitPackingPass(this.frameSettings, enc).encode(new Rectangle2(new Point2(), new Size2(passWidth, passHeight)), passData, new Point2(), new Point2(passWidth, passHeight));
            }
            else
            {
                enc.encode(new Rectangle2(new Point2(), new Size2(passWidth, passHeight)), passData, new Point2(), new Point2(passWidth, passHeight));
            }
        }
    }

    /**
     * Used as the column step; for passes 0–6 it gives 8, 8, 4, 4, 2, 2, 1.
     */
    private static int passRowSpacing(int pass)
    {
        return 1 << ((7 - pass) >> 1);
    }

    private static int passShift(int pass)
    {
        return pass > 1 ? ((7 - pass) >> 1) : 3;
    }

    private static int passDimension(int size, int pass)
    {
        // Counts the pixels a pass takes from each row, rounding (size - offset)/step up. For
        // width 10 in pass 1: (10+8-1-4)>>3 = 1, which is only column 4.
        return (size + (1 << passShift(pass)) - 1 - passOffsetX(pass)) >> passShift(pass);
    }

    private static int passBlockWidth(int pass)
    {
        // Used as the row step; for passes 0–6 it gives 8, 8, 8, 4, 4, 2, 2.
        return pass > 2 ? 8 >> ((pass - 1) >> 1) : 8;
    }

    private static int passColumnShift(int pass)
    {
        return pass > 2 ? 8 - pass >> 1 : 3;
    }

    private static int passDimensionShifted(int dim, int pass)
    {
        return (dim + (1 << passColumnShift(pass)) - 1 -
            passOffsetY(pass)) >> passColumnShift(pass);
    }

    private static int passOffsetX(int pass)
    {
        // Gives column offsets 0, 4, 0, 2, 0, 1, 0 for passes 0–6.
        return (1 & pass) << (3 - ((pass + 1) >> 1)) & 7;
    }

    private static int passOffsetY(int pass)
    {
        // Gives row offsets 0, 0, 4, 0, 2, 0, 1. For pass 0 the shift yields 8, and & 7 turns it
        // into 0.
        return (1 & ~pass) << (3 - (pass >> 1)) & 7;
    }
}
