/*
 * Turns EMF logical brush records into drawing brushes: solid fills, six hatch patterns, solid
 * fills taken from caller-supplied colors, and DIB pattern brushes. createLogBrush picks the brush
 * from the record's style and hatch values. applyBrushTransform composes a matrix into any brush
 * that supports transforms, and the pen converter also uses it when scaling pens. Palette-snapped
 * colors come from one shared 8-bit grayscale palette held through a weak reference, so it is
 * built on first use and rebuilt after the garbage collector clears it.
 */
package com.aspose.imaging.internal.emfconvert;

import com.aspose.imaging.ColorPaletteHelper;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogBrushEx;
import com.aspose.imaging.internal.dibobjects.DibMetaObject;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfbitmap.WmfBitmapConverter;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.GradientBrush2;
import com.aspose.imaging.internal.drawing4.HatchBrushInfo;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.drawing4.TransformableBrush;

import java.lang.ref.WeakReference;

/**
 * GDI brush object converter.
 */
public final class EmfBrushConverter
{
    /**
     * Shared by all calls and empty at start, so the first palette lookup builds the palette;
     * because the reference is weak, the palette may be reclaimed between conversions and is then
     * recreated.
     */
    private static WeakReference<IColorPalette> cachedPalette = new WeakReference<IColorPalette>(null);

    private EmfBrushConverter()
    {
    }

    /**
     * Create device independent brush.
     * 
     * @param brush EMF logical brush definition
     * @param unchangedStretchBltForegroundColor Color used as hatch background and for hatch styles 10 and 11
     * @param backgroundColor Color used for hatch styles 8 and 9
     * 
     * @return Brush2 object
     */
    public static Brush2 createLogBrush(EmfLogBrushEx brush, int unchangedStretchBltForegroundColor, int backgroundColor)
    {
        // A missing record yields no brush instead of an exception, so callers must handle a null
        // result.
        if (brush == null)
        {
            return null;
        }

        // Stays null for any brush style other than 0 and 2, and for hatch values outside 0 to 11,
        // so those records produce no brush.
        Brush2 result = null;
        switch (brush.getBrushStyle())
        {
            case 0:
                result = new SolidBrush2(new Color2(brush.getArgb32ColorRef()));
                break;
            // Hatch values 0 to 5 become hatch patterns with that same index, built from the
            // record color and the caller's foreground color in that order.
            case 2:
                switch (brush.getBrushHatch())
                {
                    case 0:
                        result = new HatchBrushInfo(0, new Color2(brush.getArgb32ColorRef()), new Color2(unchangedStretchBltForegroundColor));
                        break;
                    case 1:
                        result = new HatchBrushInfo(1, new Color2(brush.getArgb32ColorRef()), new Color2(unchangedStretchBltForegroundColor));
                        break;
                    case 2:
                        result = new HatchBrushInfo(2, new Color2(brush.getArgb32ColorRef()), new Color2(unchangedStretchBltForegroundColor));
                        break;
                    case 3:
                        result = new HatchBrushInfo(3, new Color2(brush.getArgb32ColorRef()), new Color2(unchangedStretchBltForegroundColor));
                        break;
                    case 4:
                        result = new HatchBrushInfo(4, new Color2(brush.getArgb32ColorRef()), new Color2(unchangedStretchBltForegroundColor));
                        break;
                    case 5:
                        result = new HatchBrushInfo(5, new Color2(brush.getArgb32ColorRef()), new Color2(unchangedStretchBltForegroundColor));
                        break;

                    // The remaining styles become solid brushes; the odd ones use the grayscale palette
                    case 6:
                        result = new SolidBrush2(new Color2(brush.getArgb32ColorRef()));
                        break;
                    case 7:
                        // Uses the nearest grayscale palette color, not the
                        // brush color itself.
                        result = new SolidBrush2(nearestPaletteColor(brush.getArgb32ColorRef()));
                        break;
                    case 8:
                        // Values 8 to 11 ignore the record color entirely and use one of the two
                        // caller-supplied colors, either directly or snapped to the grayscale
                        // palette.
                        result = new SolidBrush2(new Color2(backgroundColor));
                        break;
                    case 9:
                        result = new SolidBrush2(nearestPaletteColor(backgroundColor));
                        break;
                    case 10:
                        result = new SolidBrush2(new Color2(unchangedStretchBltForegroundColor));
                        break;
                    case 11:
                        result = new SolidBrush2(nearestPaletteColor(unchangedStretchBltForegroundColor));
                        break;
                }

                break;
        }
        return result;
    }

    /**
     * Creates DIB pattern brush.
     * 
     * @param metaObject DIB meta object
     * @param transform Transformation matrix
     * 
     * @return GradientBrush2 object
     */
    public static Brush2 createBitmapBrush(DibMetaObject metaObject, Matrix2 transform)
    {
        // The DIB is serialized to bytes and wrapped in an image-backed brush with mode 0, and the
        // caller's matrix is then set as its transform.
        GradientBrush2 brush = new GradientBrush2(WmfBitmapConverter.toByteArray(metaObject.getDib()), 0);
        brush.setTransform(transform);

        return brush;
    }

    /**
     * Applies transformation matrix to transformable brush.
     * 
     * @param brush Brush2 object
     * @param transform The transform matrix
     */
    public static void applyBrushTransform(Brush2 brush, Matrix2 transform)
    {
        // Brushes that do not support transforms are left unchanged.
        TransformableBrush transformableBrush = ValueConverter.<TransformableBrush> tryCast(brush, TransformableBrush.class);
        if (transformableBrush != null)
        {
            // With no transform or only the identity, the given matrix is installed directly;
            // otherwise it is multiplied onto the existing one, so repeated calls accumulate, for
            // example two calls with a 2x scale give a 4x scale.
            if (transformableBrush.getTransform() == null || transformableBrush.getTransform().isIdentity())
            {
                transformableBrush.setTransform(transform);
            }
            else
            {
                // Mutates the brush's own matrix object
                transformableBrush.getTransform().multiply(transform);
            }
        }
    }

    private static IColorPalette getGrayscalePalette()
    {
        IColorPalette palette = cachedPalette.get();
        if (palette == null)
        {
            palette = ColorPaletteHelper.create8BitGrayscale(false);
            // The local strong reference held until return keeps the new palette from being
            // cleared before it is used.
            cachedPalette = new WeakReference<IColorPalette>(palette);
        }

        return palette;
    }

    /**
     * The returned Color2 is built from the palette entry at the nearest palette index.
     */
    private static Color2 nearestPaletteColor(int argb)
    {
        // Finds the index of the palette entry nearest the given ARGB value and reads back that
        // entry's color, so the result is always one of the palette's gray levels.
        IColorPalette grayscalePalette = getGrayscalePalette();
        return new Color2(grayscalePalette.getArgb32Color(grayscalePalette.getNearestColorIndex(argb)));
    }
}
