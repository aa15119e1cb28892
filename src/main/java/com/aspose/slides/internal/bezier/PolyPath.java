/*
 * Path element that holds an ordered list of points and a Color2 mode. It can map all its points
 * through a PathTransform in place or duplicate itself. getPoints returns the live list, so
 * changes made through it change the path.
 */
package com.aspose.slides.internal.bezier;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.pen.PathTransform;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public class PolyPath extends Element2 implements Transformable, Duplicable {
    private Color2 mode = Color2.Black;
    private List<PointF2> points = new List<PointF2>();

    public PolyPath() {
    }

    public PolyPath(Color2 mode) {
        this.mode = mode;
    }

    /**
     * The mode keeps its default of Black here and in the array-based constructors.
     */
    public PolyPath(PointF2 p1, PointF2 p2) {
        points.addItem(p1.copy());
        points.addItem(p2.copy());
    }

    // Coordinates are given as consecutive x, y pairs.
    public PolyPath(float[] points) {
        // The count is rounded down, so a trailing unpaired value is ignored. For example, five
        // values give two points.
        final int length = points.length / 2;
        for (int i = 0; i < length; i++) {
            this.points.addItem(new PointF2(points[i * 2], points[(i * 2) + 1]));
        }
    }

    public PolyPath(PointF2[] points) {
        for (PointF2 p : points) {
            this.points.addItem(p.copy());
        }
    }

    public final List<PointF2> getPoints() {
        return points;
    }

    @Override
    public final void transform(PathTransform transform) {
        // The points are copied into an array of the same size, transformed together, and written
        // back by index, so the list keeps its size and order.
        PointF2[] tmpPoints = (PointF2[]) ArrayHolder.toJavaArray(
                ArrayHolder.createInstance(TypeChecks.typeOf(PointF2.class), this.points.size()));
        for (int i = 0; i < this.points.size(); i++) {
            this.points.get_Item(i).copyTo(tmpPoints[i]);
        }

        transform.transformPoints(tmpPoints);
        for (int i = 0; i < tmpPoints.length; i++) {
            this.points.set_Item(i, tmpPoints[i].copy());
        }
    }

    @Override
    public final Element2 copyPath() {
        // The duplicate keeps the same mode, and each of its points is rebuilt from coordinates so
        // it shares no point instance with this path.
        PolyPath polyPath = new PolyPath(this.mode);
        for (int i = 0; i < this.points.size(); i++) {
            PointF2 p = this.points.get_Item(i).copy();
            polyPath.points.addItem(new PointF2(p.getX(), p.getY()));
        }

        return polyPath;
    }
}
