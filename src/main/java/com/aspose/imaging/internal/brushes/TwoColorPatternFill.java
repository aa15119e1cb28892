/*
 * Builds a tiled brush from a two-colour pattern. The first stored image is coloured with the
 * start and end colours, resized to the pattern's pixel size and encoded as PNG. The PNG is
 * wrapped in a brush whose matrix scales the tile, applies the fill transform and moves it to the
 * bounds origin. The nested try blocks dispose the stream, the resized bitmap and the coloured
 * bitmap in reverse order of creation.
 */
package com.aspose.imaging.internal.brushes;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.ResolutionSetting;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRasterImage;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxImageFill;
import com.aspose.imaging.internal.cmxreader2.RasterImageConverter;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.GradientBrush2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.helpers.GeometryConverter;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.system.io.MemoryStream;

public class TwoColorPatternFill extends ImageFillBrushFactory
{
    private final Color2 startColor;
    private final Color2 endColor;

    public TwoColorPatternFill(CmxImageFill imageFill, Matrix transform, Color2 startColor, Color2 endColor, ResolutionSetting resolution)
    {
        super(imageFill, transform, resolution);

        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public Brush2 createBrush(RectangleF bounds)
    {
        CmxRasterImage[] images = fill.getImages();
        // Without images no brush is built and null is returned.
        if ((images == null) || (images.length == 0))
        {
            return null;
        }
        // Only the first image is used, and the two colours are passed in their colour-space form.
        BaseImage bitmap = RasterImageConverter.maskedToBitmap(images[0], startColor.toColorSpace(), endColor.toColorSpace());
        try
        {
            // The relative height uses the bitmap's height times the pattern
            // height. In absolute mode, the pattern size is multiplied by the resolution to get
            // pixels.
            Size2 sizeet = fill.isRelative() ? new Size2(ValueConverter.toInt((float) bitmap.getWidth5() * fill.getPatternWidth()), ValueConverter.toInt((float) bitmap.getHeight4() * fill.getPatternHeight())) : new Size2(ValueConverter.toInt(fill.getPatternWidth() * resolution.getHorizontalResolution()), ValueConverter.toInt(fill.getPatternHeight() * resolution.getVerticalResolution()));
            // For example, a relative pattern width of 0.5 on a 64-pixel-wide bitmap renders 32
            // pixels wide, and an absolute width of 2 at a horizontal resolution of 96 renders 192
            // pixels wide.
            BaseImage rendered = RasterImageConverter.renderToBitmap(bitmap, sizeet);

            try
            {
                // The scale comes from the resized bitmap, so the absolute example above gives 2 /
                // 192, about 0.0104, bringing the 192-pixel tile back to the pattern width.
                SizeF scale = fill.isRelative() ? new SizeF(fill.getPatternWidth(), fill.getPatternHeight()) : new SizeF(fill.getPatternWidth() / rendered.getWidth5(), fill.getPatternHeight() / rendered.getHeight4());
                MemoryStream ms = new MemoryStream();
                try
                {
                    rendered.saveInFormat(ms, ImageFormat.getPng());
                    final GradientBrush2 gradientBrush2 = new GradientBrush2(ms.toArray(), 0);
                    Matrix2 matrix2 = new Matrix2();
                    gradientBrush2.setMatrix(matrix2);
                    // The matrix steps match the base class: scale, then the fill transform if
                    // any, then a move to the bounds origin.
                    matrix2.scale(scale.getWidth(), scale.getHeight(), 1);
                    if (transform != null)
                    {
                        matrix2.multiply(GeometryConverter.toNativeMatrix(transform), 1);
                    }
                    matrix2.translate(bounds.getX(), bounds.getY(), 1);
                    return gradientBrush2;
                }
                finally
                {
                    ms.dispose();
                }
            }
            finally
            {
                rendered.dispose();
            }
        }
        finally
        {
            if (bitmap != null)
            {
                bitmap.dispose();
            }
        }
    }
}
