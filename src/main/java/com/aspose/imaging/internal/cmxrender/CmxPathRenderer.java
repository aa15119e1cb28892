/*
 * Renders a path spec: it builds closed figures and open polylines with PathFigureBuilder, reports
 * the bounds of the closed figures to the context and appends both kinds as styled figures. When
 * the context has a wrap root with arrowheads, it then draws each arrowhead at its path end inside
 * its own pushed transform group. Arrow sizes and endpoint offsets both scale with twice the wrap
 * root's line width.
 */
package com.aspose.imaging.internal.cmxrender;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxArrowSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathPointSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathSpec;
import com.aspose.imaging.internal.cmx.render.CmxRenderContext;
import com.aspose.imaging.internal.cmx.render.SpecRenderer;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.io.AngleUtils;
import com.aspose.imaging.internal.paths.OutlineBuilder;
import com.aspose.imaging.internal.paths.PathShape;

public class CmxPathRenderer extends SpecRenderer<CmxPathSpec> {

    public CmxPathRenderer(CmxPathSpec reflect) {
        super(reflect);
    }

    @Override
    public void render(CmxRenderContext ctx) {

        float startOffset = 0;
        float endOffset = 0;

        // The offsets stay zero when there is no wrap root or no arrowhead, which leaves the path
        // ends untouched; for example, line width 1.5 and arrow offset 2 give 2 * (1.5 * 2) = 6.
        if (ctx.wrapRoot() != null) {
            //стрелки считаются от стиля линии
            // x2
            float arrowMulti = ctx.wrapRoot().getLineWidth() * 2;

            if (ctx.wrapRoot().getStartArrowhead() != null) {
                startOffset = ctx.wrapRoot().getStartArrowhead().getArrowOffset() * arrowMulti;
            }

            if (ctx.wrapRoot().getEndArrowhead() != null) {
                endOffset = ctx.wrapRoot().getEndArrowhead().getArrowOffset() * arrowMulti;
            }

        }


        PathFigureBuilder figureBuilder = new PathFigureBuilder(this.spec, startOffset, endOffset);
        figureBuilder.buildFigures();

        // Only closed figures contribute bounds, so a path made only of polylines reports an empty
        // rectangle.
        if (figureBuilder.getClosedFigures() != null) {
            RectangleD boundsD = new OutlineBuilder().computeBounds((PathShape) figureBuilder.getClosedFigures());
            ctx.renderObject(new RectangleF(boundsD.getX(), boundsD.getY(), boundsD.getWidth(), boundsD.getHeight()));

            ctx.appendStyledFigure(figureBuilder.getClosedFigures());
        } else {
            ctx.renderObject(RectangleF.getEmpty());
        }

        if (figureBuilder.getPolylines() != null) {
            ctx.appendStyledFigure(figureBuilder.getPolylines());
        }

        CmxPathPointSpec[] points = spec.getPoints();
        // At least two points are needed because each arrow's direction comes from an end point
        // and its neighbour.
        if (ctx.wrapRoot() != null && points.length >= 2) {
            float arrowMulti = ctx.wrapRoot().getLineWidth() * 2;
            // The arrow group scales by arrowMulti, so the stroke width is divided by it below to
            // keep arrow outlines at the current stroke width; for example, stroke 2 and
            // arrowMulti 4 give a pen of 0.5, which the group scales back to 2.
            float penNotScaledWidth = ctx.getStrokeWidth();

            if (ctx.wrapRoot().getStartArrowhead() != null) {

                // The start arrow's angle runs from the second point back to the first, pointing
                // away from the rest of the line.
                CmxPathPointSpec start = points[0];
                CmxPathPointSpec nextPoint = points[1];
                //получить угол поворота вектора
                double angle = MathUtils.atan2(start.getY() - nextPoint.getY(), start.getX() - nextPoint.getX());

                Matrix2 matrix2 = new Matrix2();
                //переворачиваем по оси Y
                matrix2.scale(arrowMulti, -arrowMulti, 1);
                //поворачиваем на нужный угол
                matrix2.rotate((float) AngleUtils.toRadians(angle), 1);
                //позиционируем
                matrix2.translate(start.getX(), start.getY(), 1);

                ctx.pushGroup(matrix2);
                //в новых вычисленных координатах с позицией относительно точки линии уже необходимо применить матрицу поворота
                drawArrowhead(ctx, ctx.wrapRoot().getStartArrowhead(), penNotScaledWidth / arrowMulti);
                // applyStyles follows each arrowhead inside the group just pushed, the same push,
                // draw, applyStyles order the other renderers use.
                ctx.applyStyles();
            }

            if (ctx.wrapRoot().getEndArrowhead() != null) {
                int bendPtIndex = points.length - 1;
                CmxPathPointSpec end = points[bendPtIndex];
                CmxPathPointSpec prevPoint = points[bendPtIndex - 1];
                //получить угол поворота вектора
                double angle = MathUtils.atan2(end.getY() - prevPoint.getY(), end.getX() - prevPoint.getX());

                Matrix2 matrix2 = new Matrix2();
                // Unlike the start arrow, the end arrow is not mirrored in Y, and its angle runs
                // from the previous point to the last one.
                matrix2.scale(arrowMulti, arrowMulti, 1);
                matrix2.rotate((float) AngleUtils.toRadians(angle), 1);
                matrix2.translate(end.getX(), end.getY(), 1);

                ctx.pushGroup(matrix2);
                drawArrowhead(ctx, ctx.wrapRoot().getEndArrowhead(), penNotScaledWidth / arrowMulti);
                ctx.applyStyles();
            }
        }

    }

    /**
     * Builds the arrowhead shape with zero offsets, then fills its closed figures and strokes its
     * polylines, both in the wrap root colour resolved through the context's colour styles. Styles
     * are reset before each part, which then gets only a fill or only a stroke.
     */
    private static void drawArrowhead(CmxRenderContext ctx, CmxArrowSpec arrowhead, float penWidth) {
        PathFigureBuilder figureBuilder = new PathFigureBuilder(arrowhead, 0, 0);
        figureBuilder.buildFigures();

        if (figureBuilder.getClosedFigures() != null) {
            ctx.resetStyles();
            ctx.setFill(new SolidBrush2((Color2) ctx.getColorStyles().resolve(ctx.wrapRoot().getColor())));
            ctx.appendStyledFigure(figureBuilder.getClosedFigures());
        }

        if (figureBuilder.getPolylines() != null) {
            ctx.resetStyles();
            ctx.setStroke(new Pen2((Color2) ctx.getColorStyles().resolve(ctx.wrapRoot().getColor()), penWidth));
            ctx.appendStyledFigure(figureBuilder.getPolylines());
        }
    }
}
