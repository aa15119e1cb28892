/*
 * Holds text paragraphs, text insets and an optional outline, and turns them into per-item path
 * geometry or takes such geometry back. computeCharPaths runs a ShapeOutlineBuilder over this
 * instance and the shape built by the render context. It converts each laid-out item into one
 * Geometry of closed curves, scaling coordinates down by 12700, and reports the union box through
 * a one-element array. setCharPathsAndBounds works the other way: it wraps caller geometries in
 * PathBounds and stores their boxes scaled up by 12700 for getLineLayouts and getCharBounds. Both
 * stay null until it runs, and deepCopy does not carry them over.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.ms.System.ArrayHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

/**
 * Contains the list of paragraphs and the character paths and bounds laid out from them.
 */
public final class ChartMetrics implements IGenericCloneable {

    /**
     * Paragraphs passed to addParagraph. The list object is never replaced, and deepCopy fills the
     * copy's own list with a copy of each entry.
     */
    private final List<TextPortion> paragraphs;
    /**
     * Never null, because the constructor rejects null. Its buildShape result is the shape that
     * computeCharPaths lays out, and deepCopy hands the same reference to the copy rather than
     * copying it.
     */
    private final GeometryShape renderContext;


    /**
     * The constructor sets this to a new TextInsets, and deepCopy replaces it with a copy.
     * getTextFormat returns this object itself, so changes made through it reach this instance.
     */
    private TextInsets textFormat;
    public final TextInsets getTextFormat() {
        return textFormat;
    }

    private LineStyle outline;

    /**
     * Passing the reference already held does nothing. Otherwise the field becomes value.copy(),
     * or null when value is null.
     */
    public final void setOutline(LineStyle value){
        if (value == outline)
            return;

        this.outline = null != value ? value.copy(): null;
    }

    public final TextPortion[] getParagraphs(){

        return this.paragraphs.toArray(new TextPortion[0]);
    }

    public final ChartMetrics deepCopy(){
        // The copy shares renderContext but gets its own textFormat copy and paragraph list, and
        // its line layouts and char bounds stay null. The outline goes through setOutline: when
        // this.outline is null it equals the copy's null field and nothing happens; otherwise the
        // copy stores outline.copy().
        ChartMetrics copy = new ChartMetrics(this.renderContext);
        copy.textFormat = this.textFormat.copy();
        copy.setOutline(this.outline);

        // Copies each paragraph in iteration order. The finally block disposes the iterator when
        // it implements IDisposable, even if a copy throws midway.
        Iterator iterator = this.paragraphs.iterator();
        try {
            while (iterator.hasNext()) {
                TextPortion textPortion = (TextPortion) iterator.next();
                copy.paragraphs.addItem(textPortion.copy());
            }
        } finally {
            if (Operators.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return copy;
    }

    /// <summary>
    /// Adds the paragraphs
    /// </summary>
    /// <param name="paragr">The paragraph.</param>
    public final void addParagraph(TextPortion paragr){
        // Rejects null before it reaches the list, and the exception names the parameter
        // "paragraph".
        if (paragr == null)
            throw new ArgumentNullException("paragraph");

        this.paragraphs.addItem(paragr);
    }

    /// <summary>
    /// Converts Paragraph  to list of PATH.
    /// </summary>
    /// <returns>Arrays of geometries</returns>
    public final Geometry[] computeCharPaths(FloatRectangle[] charBounds){
        // Lays out this instance against a freshly built shape, with 3116 as the base line width.
        // The result array holds one Geometry per laid-out item, in the same order.
        PathSegment2[] itemBound = layoutItems(this.renderContext.buildShape(), 3116);
        Geometry[] result = new Geometry[itemBound.length];

        // charBounds is an out parameter, so the caller must pass a non-null array with at least
        // one slot. Slot 0 first gets a default-constructed rectangle, so a layout with no items
        // still returns a defined box.
        charBounds[0] = new FloatRectangle();

        if (itemBound.length > 0){
            // The extremes start at opposite ends of the float range, so the first point read
            // replaces all four.
            float minX = Float.MAX_VALUE;
            float minY = Float.MAX_VALUE;

            float maxX = -Float.MAX_VALUE;
            float maxY = -Float.MAX_VALUE;




            for (int i = 0; i < itemBound.length; i++){
                // Every item gets a Geometry in result, even one whose point sets are all empty.
                PointSetBounds[] t = itemBound[i].getShape().getPointSets();
                Geometry geometry = new Geometry();
                result[i] = geometry;
                for (PointSetBounds lineSegments : t){
                    // A point set with no points adds no curve.
                    if (lineSegments.getCount() > 0){
                        PointF2[] simpleLineSegments = (PointF2[]) ArrayHelper.unbox(ArrayHelper.newArray(
                                Operators.arrayClassOf(PointF2.class), lineSegments.getCount()));
                        for (int j = 0; j < lineSegments.getCount(); j++){
                            Point2D2 pointToAdd = lineSegments.getPoint(j).copy();

                            // Scales down by 12700: a stored x of 127000 becomes 10.0, and a y of
                            // 6350 becomes 0.5.
                            float x = (float) (pointToAdd.getX() / 12700.0);
                            float y = (float) (pointToAdd.getY() / 12700.0);

                            // The bounding box is widened with the unsnapped coordinates, before
                            // the snapping below.
                            if (minX > x)
                                minX = x;
                            if (minY > y)
                                minY = y;
                            if (maxX < x)
                                maxX = x;
                            if (maxY < y)
                                maxY = y;

                            simpleLineSegments[j] = new PointF2(x, y);

                            // snap nearly equal coordinates to the previous point
                            if (j > 0){
                                // The comparison uses the previous point after its own snapping.
                                // With x values 1.0, 1.0005 and 1.0010, the second becomes 1.0
                                // (gap 0.0005). The third stays 1.0010, because its gap to 1.0 is
                                // 0.0010, which is not under 0.0009.
                                if (Math.abs(simpleLineSegments[j].getX() - simpleLineSegments[j - 1].getX()) < 0.0009)
                                    simpleLineSegments[j] = new PointF2(simpleLineSegments[j - 1].getX(),
                                            simpleLineSegments[j].getY());

                                // Y is snapped the same way and independently of x, so a point can
                                // have either, both or neither coordinate replaced.
                                if (Math.abs(simpleLineSegments[j].getY() - simpleLineSegments[j - 1].getY()) < 0.0009)
                                    simpleLineSegments[j] = new PointF2(simpleLineSegments[j].getX(),
                                            simpleLineSegments[j - 1].getY());
                            }
                        }


                        // Each non-empty point set becomes its own closed curve, so an item with
                        // several sets yields a Geometry with several curves.
                        geometry.addClosedCurve(simpleLineSegments);
                    }
                }
            }

            // The box is the union over all items: points spanning x 1 to 4 and y 2 to 7 give (1,
            // 2, 3, 5).
            charBounds[0] = new FloatRectangle(minX, minY, MathHelper.abs(maxX - minX), MathHelper.abs(maxY - minY));

        }

        return result;
    }

    /**
     * Replaces both lineLayouts and charBounds with new arrays sized to the inputs. The two lists
     * must have the same count, or ArgumentException is thrown before anything is changed.
     */
    public final void setCharPathsAndBounds(IGenericList<Geometry> charPathList, IGenericList<FloatRectangle> charBoundList){
        if (charPathList.size() != charBoundList.size())
            throw new ArgumentException("Count of charPaths list must be equals count of charBounds list");


        this.lineLayouts = (PathBounds[])(new PathBounds[charPathList.size()]);
        this.charBounds = (FloatRectangle[]) ArrayHelper.unbox(ArrayHelper.newArray(
                Operators.arrayClassOf(FloatRectangle.class), charBoundList.size()));
        for (int i = 0; i < charPathList.size(); i++){
            // Each path is wrapped with a factor of 12700 and computed before it is stored and
            // before its segment count is read.
            PathBounds pLayout = new PathBounds(charPathList.get_Item(i), 12700);
            pLayout.compute();
            this.lineLayouts[i] = pLayout;
            FloatRectangle currentBound = charBoundList.get_Item(i).copy();
            // A character whose path has no segments is widened to reach the next character when
            // the next one's y is less than 0.1 below it. For example, current x 10 and next x 14
            // with equal y give width 4. The last entry has no next character and keeps its width.
            if (pLayout.getSegmentCount() == 0){
                if (i + 1 < charPathList.size()){
                    FloatRectangle nextCharBound = charBoundList.get_Item(i + 1).copy();

                    if (nextCharBound.getY() - currentBound.getY() < 0.1F)
                        currentBound.setWidth(nextCharBound.getX() - currentBound.getX());
                }
            }

            // Stored scaled up by 12700, the inverse of the scaling in computeCharPaths: a width
            // of 4 becomes 50800.
            this.charBounds[i] = new FloatRectangle(currentBound.getX() * 12700, currentBound.getY() * 12700,
                    currentBound.getWidth() * 12700, currentBound.getHeight() * 12700);
        }
    }


    /**
     * Layouts the items.
     *
     * @param shape The shape.
     * @param baseLineWidth Width of the base line.
     * @return Array of laid out path segments
     */
    final PathSegment2[] layoutItems(ShapeContext shape, double baseLineWidth){
        // A new ShapeOutlineBuilder is made on every call from this instance, the given shape and
        // baseLineWidth, and nothing from it is kept here.
        ShapeOutlineBuilder lw = new ShapeOutlineBuilder(this, shape, baseLineWidth);
        return lw.getItems();
    }


    /**
     * Null until setCharPathsAndBounds runs. The getter returns this array itself, so edits to it
     * reach this instance.
     */
    private PathBounds[] lineLayouts;
    final PathBounds[] getLineLayouts(){
        return this.lineLayouts;
    }


    /**
     * Null until setCharPathsAndBounds runs; it then holds one rectangle per character path, in
     * the same order as lineLayouts.
     */
    private FloatRectangle[] charBounds;
    /**
     * Contains the bounds of the character paths, in points multiplied by 12700.
     * @return FloatRectangle
     */
    final FloatRectangle[] getCharBounds(){
        return this.charBounds;
    }



    /// <summary>
    /// Initializes a new instance of the <see cref="ChartMetrics"/> class.
    /// </summary>
    ChartMetrics(GeometryShape renderContext){
        // A null render context is rejected here because computeCharPaths calls buildShape on it.
        if (renderContext == null){
            throw new ArgumentNullException();
        }

        this.textFormat = new TextInsets();
        this.renderContext = renderContext;
        this.paragraphs = new List<TextPortion>();
    }

    /**
     * Delegates to deepCopy, so a clone shares the render context and leaves line layouts and char
     * bounds null.
     */
    @Override
    public Object cloneT(){
        return deepCopy();
    }
}
