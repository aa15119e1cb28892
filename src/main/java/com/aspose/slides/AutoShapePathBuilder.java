/*
 * Rebuilds an AutoShape's custom geometry from either a path element or a polygon element. Each
 * public method rejects null inputs and wipes the existing geometry through MS_resetShape. It then
 * reads the element's view box into four integers, sizes the path from them, and stores the
 * resulting path array on the custom geometry.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.odf.PathElement;
import com.aspose.slides.internal.odf.PolygonElement;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

class AutoShapePathBuilder
{
    public static void addPathElement(final AutoShape autoShape, final PathElement pathElement, final StyleCache styleCache) {
        if (autoShape == null) {
            throw new ArgumentNullException("autoShape");
        }
        if (pathElement == null) {
            throw new ArgumentNullException("pathElementData");
        }
        MS_resetShape(autoShape);
        final String pathData = pathElement.getPathData();
        final int n = 0;
        final int n2 = 0;
        final int n3 = 0;
        final int n4 = 0;
        // StyleUtil.parseViewBox writes its four results through these single-element arrays,
        // which act as out parameters.
        final int[] array = { 0 };
        final int[] array2 = { 0 };
        final int[] array3 = { 0 };
        final int[] array4 = { 0 };
        StyleUtil.parseViewBox(pathElement.getViewBox(), array, array2, array3, array4);
        final int n5 = array[0];
        final int n6 = array2[0];
        final int n7 = array3[0];
        final int n8 = array4[0];
        final com.aspose.slides.Collections.Generic.List<GeometryPath2> list = new com.aspose.slides.Collections.Generic.List<GeometryPath2>();
        // Width is the absolute difference of the third and first view-box values, and height that
        // of the second and fourth; outputs 0, 0, 100, 200 give a 100 by 200 path. With empty path
        // data no path is added, so the geometry ends with an empty path array rather than the
        // null left by the reset.
        if (pathData.length() > 0) {
            list.addItem(new GeometryPath2(StringUtil.trim(pathData), MathHelper.abs((n7 - n5) / 1), MathHelper.abs((n6 - n8) / 1)));
        }
        autoShape.getCustomGeometry().setPaths((GeometryPath2[])list.toArray(new GeometryPath2[0]));
    }
    
    public static void addPolygonPath(final AutoShape autoShape, final PolygonElement autoShapeTypeChoice, final StyleCache styleCache) {
        if (autoShape == null) {
            throw new ArgumentNullException("autoShape");
        }
        if (autoShapeTypeChoice == null) {
            throw new ArgumentNullException("polygonElementData");
        }
        MS_resetShape(autoShape);
        final com.aspose.slides.Collections.Generic.List<GeometryPath2> list = new com.aspose.slides.Collections.Generic.List<GeometryPath2>();
        final int n = 0;
        final int n2 = 0;
        final int n3 = 0;
        final int n4 = 0;
        final int[] array = { 0 };
        final int[] array2 = { 0 };
        final int[] array3 = { 0 };
        final int[] array4 = { 0 };
        StyleUtil.parseViewBox(autoShapeTypeChoice.getViewBox(), array, array2, array3, array4);
        final int n5 = array[0];
        final int n6 = array2[0];
        final int n7 = array3[0];
        final int n8 = array4[0];
        // Unlike addPathElement there is no emptiness check here: the points always become exactly
        // one path through StyleUtil.pointsToPath, sized from the view box the same way.
        list.addItem(new GeometryPath2(StyleUtil.pointsToPath(autoShapeTypeChoice.getPoints()), MathHelper.abs(MathHelper.abs((n7 - n5) / 1)), MathHelper.abs((n6 - n8) / 1)));
        autoShape.getCustomGeometry().setPaths((GeometryPath2[])list.toArray(new GeometryPath2[0]));
    }
    
    // Clears the shape's custom geometry before new paths are set.
    private static void MS_resetShape(final AutoShape autoShape) {
        autoShape.getCustomGeometry().setShapeType(0);
        autoShape.getCustomGeometry().setAdjustmentValues(new AdjustmentValue[0]);
        // Adjustment values and formulas become empty arrays, while handles, paths, connection
        // sites and the text rectangle become null; both public callers then replace the null
        // paths with an array.
        autoShape.getCustomGeometry().setAdjustHandles(null);
        autoShape.getCustomGeometry().setRenderer(GeometryRenderer.DEFAULT);
        autoShape.getCustomGeometry().setFormulas(new FormulaExpression[0]);
        autoShape.getCustomGeometry().setPaths(null);
        autoShape.getCustomGeometry().setConnectionSites(null);
        autoShape.getCustomGeometry().setTextRectangle(null);
    }
}
