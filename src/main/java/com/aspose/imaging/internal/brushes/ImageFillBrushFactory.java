/*
 * Turns the stored raster images of an image fill into a tiled brush. createBrush merges the
 * images into one bitmap. createBrushFromBitmap encodes that bitmap as PNG into a brush whose
 * matrix scales the tile to the pattern size, applies the fill transform and moves it to the
 * bounds origin. Subclasses reuse createBrushFromBitmap together with the copied fill, the
 * transform and the resolution.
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
import com.aspose.imaging.internal.drawing4.GradientBrush2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.helpers.GeometryConverter;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.system.io.MemoryStream;

public class ImageFillBrushFactory implements BrushFactory
{
    /**
     * Holds a field-by-field copy of the caller's fill, so replacing its image array, as
     * ProcedureFillBrush does, leaves the caller's fill object untouched.
     */
    protected final CmxImageFill fill = new CmxImageFill();
    protected final Matrix transform;
    protected final ResolutionSetting resolution;

    public ImageFillBrushFactory(CmxImageFill imageFill, Matrix transform, ResolutionSetting resolution)
    {
        fill.setImages(imageFill.getImages());
        fill.setProcedure(imageFill.getProcedure());
        fill.setTileOffsetX(imageFill.getTileOffsetX());
        fill.setTileOffsetY(imageFill.getTileOffsetY());
        fill.setRcpOffset(imageFill.getRcpOffset());
        fill.setOffsetType(imageFill.getOffsetType());
        fill.setPatternWidth(imageFill.getPatternWidth());
        fill.setPatternHeight(imageFill.getPatternHeight());
        fill.setRelative(imageFill.isRelative());
        fill.setRotate180(imageFill.getRotate180());

        this.transform = transform;
        this.resolution = resolution;
    }

    @Override
    public Brush2 createBrush(RectangleF boundingBoxToRender)
    {
        CmxRasterImage[] images = fill.getImages();
        // With no images there is nothing to tile, so null is returned instead of a brush.
        if ((images == null) || (images.length == 0))
            return null;

        BaseImage bitmap = RasterImageConverter.toBitmap(images, false);
        try
        {
            return createBrushFromBitmap(bitmap, boundingBoxToRender);
        }
        finally
        {
            // The brush receives PNG bytes rather than the bitmap, so the bitmap is disposed once
            // the brush is built, and also when building throws.
            if (bitmap != null) bitmap.dispose();
        }
    }

    protected final Brush2 createBrushFromBitmap(BaseImage bitmap, RectangleF bounds)
    {
        // Relative fills use the pattern size directly as the scale factors; absolute fills divide
        // it by the bitmap size, so a pattern width of 100 over a 50-pixel-wide bitmap gives a
        // factor of 2.
        SizeF scale = fill.isRelative() ? new SizeF(fill.getPatternWidth(), fill.getPatternHeight()) : new SizeF(fill.getPatternWidth() / bitmap.getWidth5(), fill.getPatternHeight() / bitmap.getHeight4());

        MemoryStream ms = new MemoryStream();
        try
        {
            bitmap.saveInFormat(ms, ImageFormat.getPng());

            final GradientBrush2 gradientBrush2 = new GradientBrush2(ms.toArray(), 0);
            // The brush keeps the matrix, which is adjusted afterwards
            Matrix2 matrix2 = new Matrix2();
            gradientBrush2.setMatrix(matrix2);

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

}
