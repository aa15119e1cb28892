/*
 * Image-fill brush that renders the fill's procedure into a bitmap when the fill has no stored
 * images, and keeps the result as the fill's image. rasterizeObject draws the procedure through a
 * render context into a page segment sized to its bound box. renderProcedureBitmap then paints
 * that segment onto a new bitmap, and the shared base method makes the brush.
 */
package com.aspose.imaging.internal.brushes;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.ResolutionSetting;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxProcedure;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRasterImage;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxImageFill;
import com.aspose.imaging.internal.cmxreader2.RasterImageConverter;
import com.aspose.imaging.internal.cmx.render.CmxRenderContext;
import com.aspose.imaging.internal.cmxrender.CmxSpecContentRenderer;
import com.aspose.imaging.internal.cmx.render.SpecRendererFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.BitmapImage;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.render4.PageSegmentRenderer;
import com.aspose.imaging.internal.resources.ResourceCache;

public class ProcedureFillBrush extends ImageFillBrushFactory
{

    private final ResourceCache resources;

    public ProcedureFillBrush(CmxImageFill imageFill, Matrix transform, ResolutionSetting resolution, ResourceCache cache)
    {
        super(imageFill, transform, resolution);
        this.resources = cache;
    }

    @Override
    public Brush2 createBrush(RectangleF bounds)
    {
        // Once images exist, whether stored in the fill or kept from an earlier call, the base
        // path builds the brush; an empty array there yields null.
        if (fill.getImages() != null)
        {
            return super.createBrush(bounds);
        }
        else
        {
            BaseImage bitmap = renderProcedure(fill.getProcedure());
            try
            {
                // Keep the rendered procedure so later calls reuse it
                CmxRasterImage rasterImage = RasterImageConverter.toRasterImage(bitmap);
                fill.setImages(new CmxRasterImage[]
                        { rasterImage });

                return createBrushFromBitmap(bitmap, bounds);
            }
            finally
            {
                bitmap.dispose();
            }
        }
    }

    /**
     * Paints a page segment onto a new bitmap one pixel smaller than its rounded size in each
     * direction; the caller owns the returned bitmap and must dispose it.
     */
    private static BaseImage renderProcedureBitmap(PageSegment segm)
    {
        BitmapImage bitmap = new BitmapImage(segm.getRoundedWidth() - 1, segm.getRoundedHeight() - 1);

        GraphicsRenderer renderer = GraphicsRenderer.createPrimary(bitmap);
        try
        {
            renderer.setAntialiasing(4);
            renderer.setTextMode(3);

            SizeF2 size = segm.getSize();
            PageSegmentRenderer rendererInner = new PageSegmentRenderer();
            rendererInner.computeScale(segm, size, renderer, -1f, -1f, size.getWidth(), size.getHeight());
        }
        finally
        {
            renderer.dispose();
        }

        return bitmap;
    }

    private <T> PageSegment rasterizeObject(T obj, RectangleF targetRect)
    {
        // The page is the target rectangle's absolute pixel size converted to points; the scale
        // factors map rectangle units onto that page and keep the rectangle's sign.
        PageSegment segm = new PageSegment((float) UnitConverter.pixelsToPoints(MathUtils.abs(targetRect.getWidth()), 1.0), (float) UnitConverter.pixelsToPoints(MathUtils.abs(targetRect.getHeight()), 1.0));

        float scaleX = segm.getWidth() / targetRect.getWidth(), scaleY = segm.getHeight() / targetRect.getHeight();

        Matrix2 matrix2 = new Matrix2();
        // Moving the bottom-left corner (x, y + height) to the origin and negating the Y scale
        // flips the Y axis: for a rectangle at (10, 20) sized 100 by 50, (10, 70) lands at the
        // page top and (10, 20) at its bottom.
        matrix2.translate(-targetRect.getX(), -targetRect.getY() - targetRect.getHeight(), 1);
        matrix2.scale(scaleX, -scaleY, 1);


        // The group is pushed before rendering so drawn items use this matrix, and styles are
        // applied before the content is taken from the context.
        CmxRenderContext context = new CmxRenderContext(resolution, resources);
        context.pushGroup(matrix2);

        CmxSpecContentRenderer renderer = SpecRendererFactory.create(obj);

        renderer.render(context);

        context.applyStyles();

        segm.setContent(context.getContent());

        return segm;
    }

    private BaseImage renderProcedure(CmxProcedure procedure)
    {
        // The procedure's own bound box is the area that gets rendered.
        RectangleF toRender = procedure.getBoundBox();

        PageSegment segm = rasterizeObject(procedure, toRender);

        return renderProcedureBitmap(segm);
    }

}
