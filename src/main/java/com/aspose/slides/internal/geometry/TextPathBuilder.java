/*
 * Converts the precomputed glyph outlines and rectangles held by a ChartMetrics into path
 * segments, each paired with its rectangle. All the work happens in the constructor: it checks
 * that both arrays exist, then buildPaths walks the text runs in order and consumes one array
 * entry per eligible run or character. getPaths and getPathInfos return the results in that same
 * order, and getSize reports the TextWarpFormat's size.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.MathHelper;

class TextPathBuilder extends LayoutNode {
    private final TextWarpFormat context;
    private final ChartMetrics __textBody;
    private final RenderState pathSource;
    private List<PathSegment2> paths;
    private List<ItemBounds> pathInfos;

    public TextPathBuilder(ChartMetrics textBody, TextWarpFormat context, RenderState pathSource) {
        // buildPaths reads both arrays by index, so a null array is rejected here with
        // ArgumentException before any field is set.
        if (textBody.getRectangles() == null || textBody.getPathBounds() == null)
            throw new ArgumentException("TextBody must contain predefined paths and coordinates");
        __textBody = textBody;
        this.context = context;
        this.pathSource = pathSource;
        paths = new List<PathSegment2>();
        pathInfos = new List<ItemBounds>();
        buildPaths();
    }

    public final PathSegment2[] getPaths() {
        return paths.toArray(new PathSegment2[0]);
    }

    public final ItemBounds[] getPathInfos() {
        return pathInfos.toArray(new ItemBounds[0]);
    }

    /**
     * Returns the smallest rectangle around all inputs, or a default Rectangle2D2 for an empty
     * array. Example: rectangles with left, top, right, bottom of 0,0,10,5 and 8,2,20,12 give 0,
     * 0, 20, 12.
     */
    private Rectangle2D2 computeBounds(FloatRectangle[] rects) {
        if (rects.length == 0)
            return new Rectangle2D2();
        double left, right, top, bottom;
        left = Double.MAX_VALUE;
        right = -Double.MAX_VALUE;
        top = Double.MAX_VALUE;
        bottom = -Double.MAX_VALUE;
        for (FloatRectangle rect : rects) {
            left = MathHelper.min(left, rect.getLeft());
            right = MathHelper.max(right, rect.getRight());
            top = MathHelper.min(top, rect.getTop());
            bottom = MathHelper.max(bottom, rect.getBottom());
        }
        return new Rectangle2D2(left, top, right, bottom);
    }

    private void buildPaths() {
        FloatRectangle[] bounds = __textBody.getRectangles();
        PathBounds[] segments = __textBody.getPathBounds();
        // count indexes segments and bounds together. It rises once per Type1Font run and once per
        // kept character, so both arrays need at least that many entries or indexing fails.
        int count = 0;
        // For the two geometry types below, factor becomes min(4, 2 × max(width ratio, height
        // ratio)). For example, a 100×50 size over 200×100 bounds gives 2 × 0.5 = 1. Any other
        // geometry keeps 4.
        double factor = 4;
        if (TypeChecks.isInstance(__textBody.getShape().getGeometry(), PresetGeometryBase.class)
                || TypeChecks.isInstance(__textBody.getShape().getGeometry(), TextColumnLayout.class)) {
            Rectangle2D2 allBounds = computeBounds(bounds).copy();
            factor = MathHelper.min(factor, 2 * MathHelper.max(context.getSize().getWidth() / allBounds.width(),
                    context.getSize().getHeight() / allBounds.height()));
        }
        for (TextPortion run : __textBody.getRuns()) {
            // A Type1Font run takes one entry for the whole run, and the loop below still
            // processes its characters.
            if (TypeChecks.cast(run.getProperties().getFont(), Type1Font.class) != null) {
                PathBounds info = segments[count];
                FloatRectangle bound = bounds[count].copy();
                // The call results are unused, so these steps act on info itself. It is scaled up,
                // begin and end run, it is scaled back by the reciprocal, and begin runs again
                // before the contours are taken.
                info.scale(factor, factor, false);
                info.begin();
                info.end();
                info.scale(1 / factor, 1 / factor, false);
                info.begin();
                PathSegment2 path = new PathSegment2(ShapeOutlineBuilder.toContours(info), new RenderState());
                paths.addItem(path);
                pathInfos.addItem(new ItemBounds(path,
                        new Rectangle2D2(bound.getLeft(), bound.getTop(), bound.getRight(), bound.getBottom())));
                count++;
            }
            for (PortionElement textRun : run.getRuns()) {
                TextRunElement realTextRun = TypeChecks.cast(textRun, TextRunElement.class);
                if (realTextRun != null) {
                    for (int c = 0; c < realTextRun.getText().length(); c++) {
                        // Whitespace other than a tab takes no entry, so spaces leave count
                        // unchanged but each tab advances it.
                        if (CharUtil.isWhitespace(realTextRun.getText().charAt(c))
                                && realTextRun.getText().charAt(c) != '\t')
                            continue;
                        PathBounds info = segments[count];
                        FloatRectangle bound = bounds[count].copy();
                        info.scale(factor, factor, false);
                        info.begin();
                        info.end();
                        info.scale(1 / factor, 1 / factor, false);
                        info.begin();
                        // Every character path takes the render state of its element, whereas the
                        // run-level path above gets a new RenderState.
                        PathSegment2 path = new PathSegment2(ShapeOutlineBuilder.toContours(info),
                                textRun.getRenderState());
                        paths.addItem(path);
                        pathInfos.addItem(new ItemBounds(path, new Rectangle2D2(bound.getLeft(), bound.getTop(),
                                bound.getRight(), bound.getBottom())));
                        count++;
                    }
                }
            }
        }
    }

    @Override
    public Size2 getSize() {
        return context.getSize();
    }
}
