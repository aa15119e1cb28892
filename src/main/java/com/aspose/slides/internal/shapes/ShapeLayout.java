/*
 * Rasterises an SVG pattern into one tile image and returns it with a transform that places it.
 * computeBounds resolves the pattern's href and picks a reference area: the object bounds when
 * getPatternUnits() is 1, otherwise the viewBox. It resolves the tile's x, y, width and height
 * against that area and returns null for a near-zero size. It then renders the pattern content
 * into a bitmap through a temporary ImageLayer. renderTree renders unresolved parent patterns
 * before the pattern itself.
 */
package com.aspose.slides.internal.shapes;

public class ShapeLayout
{
    public static com.aspose.slides.internal.drawing.ImageResult computeBounds(com.aspose.slides.internal.svgelements.Pattern2 pattern, com.aspose.slides.internal.path.PathContext context,
        com.aspose.slides.internal.svgdom.ElementBase primitive, com.aspose.slides.internal.fs.FloatRectangle bounds, com.aspose.slides.internal.fs.FloatRectangle viewBox, float angle)
    {
        pattern.resolveHref(context.getHref());

        boolean objectUnits = pattern.getPatternUnits() == 1;
        com.aspose.slides.internal.fs.FloatRectangle area = (objectUnits ? bounds : viewBox).copy();

        com.aspose.slides.internal.units.Matrix2 matrix = context.getMatrix();
        // The Matrix2 is shared with the context, so its flags are changed only while the four
        // lengths are resolved. They are restored before the early null return, so that return
        // cannot leave them altered.
        int oldUnitContext = matrix.flags;
        matrix.flags = objectUnits ? 1 : 0;
        float x = matrix.resolveLength(pattern.getX(), "x", pattern, area.getSize().copy());
        float y = matrix.resolveLength(pattern.getY(), "y", pattern, area.getSize().copy());
        float width = matrix.resolveLength(pattern.getWidth(), "width", pattern, area.getSize().copy());
        float height = matrix.resolveLength(pattern.getHeight(), "height", pattern, area.getSize().copy());
        matrix.flags = oldUnitContext;
        // Null is returned when either dimension is near zero; no tile is built in that case.
        if (com.aspose.slides.ms.System.MathHelper.abs(width) < 0.001 || com.aspose.slides.ms.System.MathHelper.abs(height) < 0.001)
            return null;
        com.aspose.slides.internal.svgtypes.ViewBox patternView = pattern.getViewBox();
        boolean hasViewBox = patternView != null;
        // origin is the pattern's own viewBox passed through the matrix. When the pattern has no
        // viewBox, it is the viewBox given by the caller.
        com.aspose.slides.internal.fs.FloatRectangle origin = (hasViewBox ? patternView.transform(matrix) : viewBox).copy();

        com.aspose.slides.internal.drawing6.Matrix2 transform = new com.aspose.slides.internal.drawing6.Matrix2();
        try
        {
            boolean contentUnits = pattern.getPatternContentUnits() == 1;
            com.aspose.slides.internal.fs.SizeF2 patternSize = new com.aspose.slides.internal.fs.SizeF2(width, height);
            if (hasViewBox)
            {
                // The viewBox is mapped onto the tile. A 20x10 tile with a 40x40 viewBox gives
                // scale(0.5, 0.25), and the viewBox origin is moved to 0,0.
                transform.scale(width / origin.getWidth(), height / origin.getHeight());
                transform.translate6(-origin.getX(), -origin.getY());
            }
            else if (contentUnits)
                transform.scale(area.getWidth(), area.getHeight());

            // The tile's bitmap size is rounded half to even, so a width of 10.5 becomes 10 and
            // 11.5 becomes 12.
            com.aspose.slides.internal.drawing.ImageWrapper image = new com.aspose.slides.internal.drawing.ImageWrapper(new com.aspose.slides.internal.fs.Bitmap(
                com.aspose.slides.internal.runtime.TypeChecks.toInt(java.lang.Double.valueOf(com.aspose.slides.ms.System.MathHelper.roundToEven(width)), 14),
                com.aspose.slides.internal.runtime.TypeChecks.toInt(java.lang.Double.valueOf(com.aspose.slides.ms.System.MathHelper.roundToEven(height)), 14)
            ));
            com.aspose.slides.internal.drawing.ImageLayer source = com.aspose.slides.internal.drawing.ImageLayer.create(image);
            try
            {
                source.setTransform(transform);
                source.setFilter(2);
                source.setMode(2);
                if (hasViewBox)
                    source.setClipRegion(new com.aspose.slides.internal.drawingbase.ClipRegion(origin.copy()));
                // The new context draws into the tile layer but shares the caller's matrix, href,
                // options, flags and image source.
                renderTree(new com.aspose.slides.internal.path.PathContext(
                    source, context.getRenderContext(), context.getHref(), matrix, context.getLayoutOptions(), context.getFlags(), context.getImageSource()),
                    pattern, area.getSize().copy());
            }
            finally
            {
                // The layer is disposed once rendering ends, before the bitmap is wrapped in the
                // result.
                if (source != null) source.dispose();
            }
            com.aspose.slides.internal.drawing.TriangleEdge result = new com.aspose.slides.internal.drawing.TriangleEdge(image);

            // The placement is a separate matrix from the layer transform, so disposing transform
            // below does not affect the returned result.
            com.aspose.slides.internal.drawing6.Matrix2 placement = pattern.computeTransform(matrix, patternSize.copy());
            placement.translate5(x, y, 1);
            result.setTransform(placement);
            return result;
        }
        finally
        {
            if (transform != null) transform.dispose();
        }
    }

    /**
     * Recurses up the parent chain only while the current pattern is unresolved. The furthest
     * unresolved ancestor is therefore drawn first, and each descendant is drawn over it.
     */
    public static void renderTree(com.aspose.slides.internal.path.PathContext context, com.aspose.slides.internal.svgelements.Pattern2 pattern, com.aspose.slides.internal.fs.SizeF2 size)
    {
        if (!pattern.isResolved() && pattern.getParentPattern() != null)
            renderTree(context, pattern.getParentPattern(), size.copy());

        context.renderElement(pattern, size.copy(), null);
    }
}
