/*
 * Converts drawing brushes into EMF brush objects. Solid and hatch brushes become EmfLogBrushEx
 * with brush style 0 or 2. A texture brush becomes a DibMetaObject holding a bitmap from
 * BitmapConverter. Linear and path gradient brushes are reduced to a solid EmfLogBrushEx in their
 * first interpolation color. mapHatchStyle is also used by PenConverter for hatch pens.
 */
package com.aspose.imaging.internal.gdi;

import com.aspose.imaging.Brush;
import com.aspose.imaging.brushes.HatchBrush;
import com.aspose.imaging.brushes.LinearMulticolorGradientBrush;
import com.aspose.imaging.brushes.PathMulticolorGradientBrush;
import com.aspose.imaging.brushes.SolidBrush;
import com.aspose.imaging.brushes.TextureBrush;
import com.aspose.imaging.fileformats.emf.MetaObject;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogBrushEx;
import com.aspose.imaging.fileformats.wmf.objects.WmfDeviceIndependentBitmap;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.dibobjects.DibMetaObject;

public final class BrushConverter {
    private BrushConverter() {
    }

    public static MetaObject toEmfBrush(Brush brush) {
        MetaObject metaObject;
        // A null brush fails every instanceof test and so ends in ArgumentOutOfRangeException,
        // like any other unlisted brush type.
        if (brush instanceof SolidBrush) {
            final SolidBrush sb = (SolidBrush) brush;
            final int color = sb.getColor().toArgb();

            final EmfLogBrushEx logBrush = new EmfLogBrushEx();
            logBrush.setArgb32ColorRef(color);
            logBrush.setBrushStyle(0);

            metaObject = logBrush;
        } else if (brush instanceof HatchBrush) {
            final HatchBrush hb = (HatchBrush) brush;
            // Only the foreground color is stored, so the hatch background color is not kept in
            // the EMF brush.
            final int hatch = mapHatchStyle(hb.getHatchStyle());
            final int color = hb.getForegroundColor().toArgb();

            final EmfLogBrushEx logBrush = new EmfLogBrushEx();
            logBrush.setArgb32ColorRef(color);
            logBrush.setBrushStyle(2);
            logBrush.setBrushHatch(hatch);

            metaObject = logBrush;
        } else if (brush instanceof TextureBrush) {
            final TextureBrush tb = (TextureBrush) brush;
            // Only the texture's image rectangle is converted. A texture image that is not raster
            // makes BitmapConverter throw NotSupportedException.
            final WmfDeviceIndependentBitmap bitmap = BitmapConverter.rasterToBitmap(tb.getImage(), tb.getImageRectangle());

            final DibMetaObject dibBrush = new DibMetaObject();
            dibBrush.setDib(bitmap);
            dibBrush.setUsage(0);

            metaObject = dibBrush;
        } else if (brush instanceof LinearMulticolorGradientBrush) {
            final LinearMulticolorGradientBrush lmgb = (LinearMulticolorGradientBrush) brush;
            // The gradient becomes a flat fill using its first color. An empty color array throws
            // ArrayIndexOutOfBoundsException here.
            final int color = lmgb.getInterpolationColors().getColors()[0].toArgb();

            final EmfLogBrushEx logBrush = new EmfLogBrushEx();
            logBrush.setArgb32ColorRef(color);
            logBrush.setBrushStyle(0);

            metaObject = logBrush;
        } else if (brush instanceof PathMulticolorGradientBrush) {
            final PathMulticolorGradientBrush pmgb = (PathMulticolorGradientBrush) brush;
            final int color = pmgb.getInterpolationColors().getColors()[0].toArgb();

            final EmfLogBrushEx logBrush = new EmfLogBrushEx();
            logBrush.setArgb32ColorRef(color);
            logBrush.setBrushStyle(0);

            metaObject = logBrush;
        } else {
            throw new ArgumentOutOfRangeException("brush", "Support only SolidBrush, HatchBrush and TextureBrush.");
        }
        return metaObject;
    }

    // Maps a hatch style to one of the six basic EMF hatch styles.
    public static int mapHatchStyle(int hatchStyle) {
        int hshResult;
        // Styles 0 to 5 keep their value. 25, 27, 29, 32 and 39 give 0, and 24, 26, 28 and 33 give
        // 1. Any other value, including negatives, gives 0, so 26 gives 1 and 40 gives 0.
        switch (hatchStyle) {
            case 0:
            case 25:
            case 27:
            case 29:
            case 32:
            case 39:
                hshResult = 0;
                break;
            case 1:
            case 24:
            case 26:
            case 28:
            case 33:
                hshResult = 1;
                break;
            case 2:
                hshResult = 2;
                break;
            case 3:
                hshResult = 3;
                break;
            case 4:
                hshResult = 4;
                break;
            case 5:
                hshResult = 5;
                break;
            default:
                hshResult = 0;
                break;
        }

        return hshResult;
    }
}
