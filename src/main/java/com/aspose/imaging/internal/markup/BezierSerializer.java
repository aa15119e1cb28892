/*
 * Maps Bezier segments to and from markup. Writing emits the segment color as an attribute and the
 * four curve points as child elements. Reading builds a segment only when a curve color is
 * present, and attaches a curve only when all four points are read as well.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.BezierCurve2;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.paths.PageNode;

class BezierSerializer extends ElementSerializer {

    @Override
    protected String getElementName() {
        return "Bezier";
    }

    @Override
    public boolean accepts(PageNode value) {
        return ValueConverter.isInstance2(value, BezierSegment2.class);
    }

    @Override
    protected void writeContent(PageNode data, DocumentWriterContext writer) {
        BezierSegment2 bzr = ValueConverter.tryCast(data, BezierSegment2.class);
        ElementWriter xmlWriter = writer.getElementWriter();
        xmlWriter.writeColorAttribute("CurveColor", bzr.getColor());
        BezierCurve2 core = bzr.getCurve();
        xmlWriter.writePointElement("StartPoint", core.getStartPoint());
        xmlWriter.writePointElement("ControlPoint1", core.getControlPoint1());
        xmlWriter.writePointElement("ControlPoint2", core.getControlPoint2());
        xmlWriter.writePointElement("EndPoint", core.getEndPoint());
    }

    @Override
    protected PageNode createElement(StateReader state) {
        // Single-element arrays act as out parameters: the reader fills slot 0, and its return
        // value reports whether the entry was found.
        Color2[] outColor = {null};
        boolean hasColor = state.readColor("CurveColor", outColor);
        Color2 tmpColor = outColor[0];

        if (hasColor) {
            PathPoint start = new PathPoint();
            PathPoint end = new PathPoint();
            PathPoint cp1 = new PathPoint();
            PathPoint cp2 = new PathPoint();


            PathPoint[] startArg = {start};
            PathPoint[] cp1Arg = {cp1};
            PathPoint[] cp2Arg = {cp2};
            PathPoint[] endArg = {end};

            // The && chain stops at the first missing point, so later points are not read once one
            // fails, and ok is true only when all four were found.
            boolean ok = state.readPoint("StartPoint", startArg)
                    && state.readPoint("ControlPoint1", cp1Arg)
                    && state.readPoint("ControlPoint2", cp2Arg)
                    && state.readPoint("EndPoint", endArg);

            startArg[0].copyFrom(start);
            cp1Arg[0].copyFrom(cp1);
            cp2Arg[0].copyFrom(cp2);
            endArg[0].copyFrom(end);

            if (ok) {
                BezierCurve2 bzr = new BezierCurve2(PathPoint.EMPTY.copy(), PathPoint.EMPTY.copy(), PathPoint.EMPTY.copy());

                bzr.copyStartPointTo(start);
                bzr.copyControlPoint1To(cp1);
                bzr.copyControlPoint2To(cp2);
                bzr.copyEndPointTo(end);
                return new BezierSegment2(bzr, tmpColor);
            }

            // Without a full set of points, the segment is built from its color alone, with no
            // curve attached.
            return new BezierSegment2(tmpColor);
        }

        // A missing CurveColor makes the element unreadable, and null is returned even when all
        // four points are present.
        return null;
    }

}
