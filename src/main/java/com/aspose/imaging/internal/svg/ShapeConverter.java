/*
 * Turns SVG shape elements and path curve commands into path geometry. circleToPath, ellipseToPath
 * and rectToPath read lengths through the LengthParser and build cubic Bezier or line segments.
 * rectToPath and polyToPath then apply a transform attribute through the SvgTransformParser.
 * Rounded rectangles are assembled from four corner pieces that EllipseSegments builds from
 * coefficient tables. convertSegment turns one cubic or quadratic command into a cubic segment and
 * appends its coordinates to the command's output, which the next smooth command reads back to
 * reflect a control point.
 */
package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PolyLineSegment;
import com.aspose.imaging.internal.paths.BezierCurve2;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.dictionary.FloatSequence;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.tables.BitPlaneTable;
import com.aspose.imaging.internal.attributes.AttributeEntry;
import com.aspose.imaging.internal.attributes.AttributeMap;
import com.aspose.imaging.internal.elements.SvgElement;
import com.aspose.imaging.internal.geometry6.BezierMath;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Arrays;

/**
 * Converter of basic SVG shapes (circle, ellipse, rect, poly/polyline) to vectorized paths.
 */
class ShapeConverter {

    /**
     * Parses a length attribute value, given the attribute name and element, into a float.
     */
    private final LengthParser context;
    /**
     * Applies an element's transform attribute to a finished path; only polyToPath and rectToPath
     * call it.
     */
    private final SvgTransformParser transformer;

    ShapeConverter(LengthParser context, SvgTransformParser transformer) {
        this.context = context;
        this.transformer = transformer;
    }

    /**
     * The index order fixes the switch labels below: cx 0, cy 1, r 2, rx 3, ry 4. Circles handle 0
     * to 2, and ellipses handle 0, 1, 3 and 4.
     */
    private static final StringIndexMap ellipseAttributes
            = new StringIndexMap("cx", "cy", "r", "rx", "ry");

    /**
     * Builds one rounded corner plus the straight edge after it. Each table is read four numbers
     * per point: x = rect.x + m0·width + m1·rx and y = rect.y + m2·height + m3·ry.
     */
    private static final class EllipseSegments {
        private static final int MOVE_TO = 0;
        private static final int LINE_TO = 1;
        private static final int CURVE_TO = 3;

        /**
         * About 0.4477, so each control point sits 0.5523 of the radius from its arc end, the
         * usual cubic approximation of a quarter circle.
         */
        private static final double KAPPA = 1 - (4 / 3d) * (MathUtils.sqrt(2d) - 1);

        /**
         * Row i of every table is read as this command: one move point, then three curve points
         * (two controls and the end), then one line end.
         */
        private static final int[] COMMAND_ORDER = new int[]{MOVE_TO, CURVE_TO, LINE_TO};
        /**
         * Top-left corner: moves to (x, y + ry), curves to (x + rx, y) and lines to (x + width -
         * rx, y).
         */
        private static final double[][] unitMatrices = new double[][]
                {
                        new double[] // move to
                                {
                                        0, 0,
                                        0, 1
                                },
                        new double[] // curve to
                                {
                                        0, 0, 0, KAPPA,
                                        0, KAPPA, 0, 0,
                                        0, 1, 0, 0
                                },
                        new double[] // line to
                                {
                                        1, -1, 0, 0
                                }
                };

        /**
         * Top-right corner: starts at (x + width - rx, y), where the top-left line ends, curves to
         * (x + width, y + ry) and lines down to (x + width, y + height - ry).
         */
        private static final double[][] flipXMatrices = new double[][]
                {
                        new double[] // move to
                                {
                                        1, -1, 0, 0
                                },
                        new double[] // curve to
                                {
                                        1, -KAPPA, 0, 0,
                                        1, 0, 0, KAPPA,
                                        1, 0, 0, 1
                                },
                        new double[] // line to
                                {
                                        1, 0, 1, -1
                                }
                };

        /**
         * Bottom-right corner: curves from the right edge to (x + width - rx, y + height) and
         * lines to (x + rx, y + height).
         */
        private static final double[][] flipYMatrices = new double[][]
                {
                        new double[] // move to
                                {
                                        1, 0, 1, -1
                                },
                        new double[] // curve to
                                {
                                        1, 0, 1, -KAPPA,
                                        1, -KAPPA, 1, 0,
                                        1, -1, 1, 0
                                },
                        new double[] // line to
                                {
                                        0, 1, 1, 0
                                }
                };

        /**
         * Bottom-left corner: curves to (x, y + height - ry) and lines to (x, y + ry), the
         * top-left start, which closes the outline.
         */
        private static final double[][] flipXYMatrices = new double[][]
                {
                        new double[] // move to
                                {
                                        0, 1, 1, 0
                                },
                        new double[] // curve to
                                {
                                        0, KAPPA, 1, 0,
                                        0, 0, 1, -KAPPA,
                                        0, 0, 1, -1
                                },
                        new double[] // line to
                                {
                                        0, 0, 0, 1
                                }
                };

        /**
         * Each builder only picks its table. rectToPath calls all four in the order top-left,
         * top-right, bottom-right, bottom-left, so each piece starts where the previous one ended.
         */
        static CurveSegment buildQuadrantOne(RectangleD rect, float rx, float ry) {
            return applyMatrices(
                    unitMatrices,
                    rect.copy(),
                    rx,
                    ry);
        }

        static CurveSegment buildQuadrantTwo(RectangleD rect, float rx, float ry) {
            return applyMatrices(
                    flipXMatrices,
                    rect.copy(),
                    rx,
                    ry);
        }

        static CurveSegment buildQuadrantThree(RectangleD rect, float rx, float ry) {
            return applyMatrices(
                    flipYMatrices,
                    rect.copy(),
                    rx,
                    ry);
        }

        public static CurveSegment buildQuadrantFour(RectangleD rect, float rx, float ry) {
            return applyMatrices(
                    flipXYMatrices,
                    rect.copy(),
                    rx,
                    ry);
        }

        /**
         * current starts at the origin and is replaced by the move row, which adds no segment
         * itself, so the returned path begins with the corner curve.
         */
        private static CurveSegment applyMatrices(double[][] matrices, RectangleD rect, float rx, float ry) {
            PathPoint current = PathPoint.ZERO.copy();
            CurveSegment path = new CurveSegment();

            float[] coords = new float[6];
            for (int i = 0; i < matrices.length; i++) {
                int k = 0;
                double[] matrix = matrices[i];
                // Each group of four numbers yields one point; coords holds up to three points,
                // enough for the curve row.
                for (int j = 0; j < matrix.length; j += 4) {
                    coords[k++] = (float) (rect.getX() + matrix[j] * rect.getWidth() + matrix[j + 1] * rx);
                    coords[k++] = (float) (rect.getY() + matrix[j + 2] * rect.getHeight() + matrix[j + 3] * ry);
                }
                switch (COMMAND_ORDER[i]) {
                    case MOVE_TO:
                        current = new PathPoint(coords[0], coords[1]);
                        break;
                    case LINE_TO:
                        PathPoint point = new PathPoint(coords[0], coords[1]);
                        // Zero-length lines are dropped by exact comparison. For example, rx =
                        // width / 2 makes the top edge run from x + rx to x + width - rx, which is
                        // the same point, so only the curves remain.
                        if ((point.getX() != current.getX()) || (point.getY() != current.getY())) {
                            path.addLine(current, point);
                            point.copyTo(current);
                        }
                        break;
                    case CURVE_TO:
                        PathPoint end = new PathPoint(coords[4], coords[5]);
                        BezierSegment2 curve = new BezierSegment2(
                                current,
                                new PathPoint(coords[0], coords[1]),
                                new PathPoint(coords[2], coords[3]),
                                end);
                        // current moves to the curve's end so that the following line starts
                        // there.
                        end.copyTo(current);
                        path.addPath(curve);
                        break;
                }
            }
            return path;
        }
    }

    static PolyLineSegment createPath(SvgElement element, FloatSequence points, boolean closed) {
        // Copies the sequence into a flat x, y array for the polyline.
        float[] data = new float[points.size()];
        for (int i = 0; i < points.size(); i++) {
            data[i] = points.get(i);
        }
        return new PolyLineSegment(data);
    }

    /**
     * @param coords Cubic bezier coordinates: start point, first and second control points, end point.
     * @param count  Count of points to sample along the curve.
     * @return Points sampled on the curve.
     */
    static PathPoint[] interpolateCurvePoints(float[] coords, int count) {
        // Samples at t = i / (count - 1), so both curve ends are included; count 5 gives t = 0,
        // 0.25, 0.5, 0.75 and 1. count needs to be at least 2, since 1 makes t the float 0 / 0.
        PathPoint[] result = new PathPoint[count];
        for (int i = 0; i < count; i++) {
            result[i] = BezierMath.deCasteljau(
                    new PathPoint(coords[0], coords[1]),
                    new PathPoint(coords[2], coords[3]),
                    new PathPoint(coords[4], coords[5]),
                    new PathPoint(coords[6], coords[7]), ((float) i) / (count - 1));
        }
        return result;
    }

    /**
     * coords is read as start, control 1, control 2, end, each as x then y.
     */
    static BezierCurve2 bezierFromCoords(float[] coords) {
        BezierCurve2 bez = new BezierCurve2();
        bez.copyStartPointTo(new PathPoint(coords[0], coords[1]));
        bez.copyControlPoint1To(new PathPoint(coords[2], coords[3]));
        bez.copyControlPoint2To(new PathPoint(coords[4], coords[5]));
        bez.copyEndPointTo(new PathPoint(coords[6], coords[7]));
        return bez;
    }

    /**
     * Mirrors previous through current as 2·current - previous; previous (1, 2) and current (3, 3)
     * give (5, 4).
     */
    private static PathPoint reflectPoint(PathPoint previous, PathPoint current) {
        PathPoint reflected = new PathPoint();
        reflected.setX(current.getX() + (current.getX() - previous.getX()));
        reflected.setY(current.getY() + (current.getY() - previous.getY()));
        return reflected;
    }

    // Command codes: 9/10 cubic curve, 11/12 smooth cubic curve, 13/14 quadratic curve,
    // 15/16 smooth quadratic curve; the even code of each pair takes relative coordinates.
    BezierSegment2 convertSegment(SvgElement element, PathCommand[] commands, PathCommand command, boolean isNewSegment, float lastX, float lastY) {

        // commands[0] is the command being converted and command is the one before it. lastX and
        // lastY are the current point, which is also added to every argument of the relative
        // codes.
        float[] bezierCoords = new float[8];
        // Cubic: six arguments give both controls and the end. All eight coordinates go to the
        // output, so its last four values are control 2 and the end.
        if (commands[0].code == 9
                || commands[0].code == 10) {
            bezierCoords[0] = lastX;
            bezierCoords[1] = lastY;
            if (commands[0].code == 10) {
                bezierCoords[2] = lastX + commands[0].arguments.get(0);
                bezierCoords[3] = lastY + commands[0].arguments.get(1);
                bezierCoords[4] = lastX + commands[0].arguments.get(2);
                bezierCoords[5] = lastY + commands[0].arguments.get(3);
                bezierCoords[6] = lastX + commands[0].arguments.get(4);
                bezierCoords[7] = lastY + commands[0].arguments.get(5);
            } else {
                bezierCoords[2] = commands[0].arguments.get(0);
                bezierCoords[3] = commands[0].arguments.get(1);
                bezierCoords[4] = commands[0].arguments.get(2);
                bezierCoords[5] = commands[0].arguments.get(3);
                bezierCoords[6] = commands[0].arguments.get(4);
                bezierCoords[7] = commands[0].arguments.get(5);
            }
            for (float b : bezierCoords) {
                commands[0].output.insert(commands[0].output.size(), b);
            }
        } else {
            // Code sets that tell whether the previous command was cubic or quadratic, which
            // decides whether its control point can be reflected.
            BitPlaneTable cubicCmd = new BitPlaneTable();
            cubicCmd.fill(new int[]{9, 10, 11, 12});
            BitPlaneTable quadCmd = new BitPlaneTable();
            quadCmd.fill(new int[]{13, 14, 15, 16});
            if (commands[0].code == 11
                    || commands[0].code == 12) {
                // After a cubic command, the first control reflects that command's second control
                // (fourth- and third-last output values) through its end (last two values).
                // Otherwise the first control coincides with the current point.
                if (cubicCmd.contains(command.code)) {
                    bezierCoords[0] = lastX;
                    bezierCoords[1] = lastY;
                    PathPoint reflected = reflectPoint(
                            new PathPoint(command.output.get(command.output.size() - 4), command.output.get(command.output.size() - 3)),
                            new PathPoint(command.output.get(command.output.size() - 2), command.output.get(command.output.size() - 1)));
                    bezierCoords[2] = reflected.getX();
                    bezierCoords[3] = reflected.getY();
                } else {
                    bezierCoords[0] = lastX;
                    bezierCoords[1] = lastY;
                    bezierCoords[2] = lastX;
                    bezierCoords[3] = lastY;
                }
                // Smooth cubic takes four arguments: the second control and the end.
                if (commands[0].code == 12) {
                    bezierCoords[4] = lastX + commands[0].arguments.get(0);
                    bezierCoords[5] = lastY + commands[0].arguments.get(1);
                    bezierCoords[6] = lastX + commands[0].arguments.get(2);
                    bezierCoords[7] = lastY + commands[0].arguments.get(3);
                } else {
                    bezierCoords[4] = commands[0].arguments.get(0);
                    bezierCoords[5] = commands[0].arguments.get(1);
                    bezierCoords[6] = commands[0].arguments.get(2);
                    bezierCoords[7] = commands[0].arguments.get(3);
                }
                for (float b : bezierCoords) {
                    commands[0].output.insert(commands[0].output.size(), b);
                }
            } else if (commands[0].code == 13
                    || commands[0].code == 14) {
                // The quadratic start, control and end are converted to a cubic by quadToCubic.
                // The output receives the six quadratic coordinates, so a following smooth
                // quadratic finds the quadratic control at size - 4 and size - 3.
                float[] coords = new float[6];
                coords[0] = lastX;
                coords[1] = lastY;
                if (commands[0].code == 14) {
                    coords[2] = lastX + commands[0].arguments.get(0);
                    coords[3] = lastY + commands[0].arguments.get(1);
                    coords[4] = lastX + commands[0].arguments.get(2);
                    coords[5] = lastY + commands[0].arguments.get(3);
                } else {
                    coords[2] = commands[0].arguments.get(0);
                    coords[3] = commands[0].arguments.get(1);
                    coords[4] = commands[0].arguments.get(2);
                    coords[5] = commands[0].arguments.get(3);
                }
                bezierCoords = BezierMath.quadToCubic(coords);
                for (float b : coords) {
                    commands[0].output.insert(commands[0].output.size(), b);
                }
            } else if (commands[0].code == 15
                    || commands[0].code == 16) {
                float[] coords = new float[6];
                // After a quadratic command, the control is the previous quadratic control
                // reflected through the current point; control (10, 0) and current point (20, 10)
                // give (30, 20). Otherwise the control equals the current point.
                if (quadCmd.contains(command.code)) {
                    coords[0] = lastX;
                    coords[1] = lastY;
                    PathPoint reflected = reflectPoint(new PathPoint(command.output.get(command.output.size() - 4), command.output.get(command.output.size() - 3)), new PathPoint(lastX, lastY));
                    coords[2] = reflected.getX();
                    coords[3] = reflected.getY();
                } else {
                    coords[0] = lastX;
                    coords[1] = lastY;
                    coords[2] = lastX;
                    coords[3] = lastY;
                }
                // Smooth quadratic takes only the end point.
                if (commands[0].code == 16) {
                    coords[4] = lastX + commands[0].arguments.get(0);
                    coords[5] = lastY + commands[0].arguments.get(1);
                } else {
                    coords[4] = commands[0].arguments.get(0);
                    coords[5] = commands[0].arguments.get(1);
                }
                bezierCoords = BezierMath.quadToCubic(coords);
                for (float b : coords) {
                    commands[0].output.insert(commands[0].output.size(), b);
                }
            }
        }

        // For the quadratic codes, bezierCoords is the converted cubic, not the quadratic coords.
        BezierCurve2 bez = new BezierCurve2();
        bez.copyStartPointTo(new PathPoint(bezierCoords[0], bezierCoords[1]));
        bez.copyControlPoint1To(new PathPoint(bezierCoords[2], bezierCoords[3]));
        bez.copyControlPoint2To(new PathPoint(bezierCoords[4], bezierCoords[5]));
        bez.copyEndPointTo(new PathPoint(bezierCoords[6], bezierCoords[7]));

        return new BezierSegment2(bez);
    }

    CurveSegment circleToPath(SvgElement element, boolean fill, SizeF2 viewport) {
        float cx = 0;
        float cy = 0;
        float r = 0;
        AttributeMap attributes = element.getAttributes();

        // Attributes are visited in the element's order, and each recognized key fetches its value
        // again by name; a missing cx, cy or r stays 0.
        for (AttributeEntry attribute : attributes) {
            switch (ellipseAttributes.indexOf(attribute.getKey().toString())) {
                case 0: //cx
                    cx = context.parse(
                            attributes.get("cx").toString(),
                            "cx",
                            element);
                    break;
                case 1: //cy
                    cy = context.parse(
                            attributes.get("cy").toString(),
                            "cy",
                            element);
                    break;
                case 2: //r
                    r = context.parse(
                            attributes.get("r").toString(),
                            "r",
                            element);
                    break;
                default:
                    break;
            }
        }

        // Each returned array holds eight floats: start, control 1, control 2 and end.
        List<float[]> bezierCurves = BezierMath.createCircleCurves(r, cx, cy);

        CurveSegment path = new CurveSegment();
        for (int i = 0, bezierCurvesSize = bezierCurves.size(); i < bezierCurvesSize; i++) {
            float[] bez = bezierCurves.get_Item(i);
            BezierCurve2 bezier = new BezierCurve2();
            bezier.copyStartPointTo(new PathPoint(bez[0], bez[1]));
            bezier.copyControlPoint1To(new PathPoint(bez[2], bez[3]));
            bezier.copyControlPoint2To(new PathPoint(bez[4], bez[5]));
            bezier.copyEndPointTo(new PathPoint(bez[6], bez[7]));
            path.addPath(new BezierSegment2(bezier));
        }
        return path;
    }

    CurveSegment ellipseToPath(SvgElement element, SizeF2 viewport) {
        float cx = 0;
        float cy = 0;
        float rx = 0;
        float ry = 0;

        element.prepare();

        AttributeMap attributes = element.getAttributes();

        // Same scheme as circleToPath, except that r is ignored here and an unset rx or ry stays
        // 0.
        for (AttributeEntry attribute : attributes) {
            switch (ellipseAttributes.indexOf(attribute.getKey().toString())) {
                case 0: //cx
                    cx = context.parse(
                            attributes.get("cx").toString(),
                            "cx",
                            element);
                    break;
                case 1: //cy
                    cy = context.parse(
                            attributes.get("cy").toString(),
                            "cy",
                            element);
                    break;
                case 3: //rx
                    rx = context.parse(
                            attributes.get("rx").toString(),
                            "rx",
                            element);
                    break;
                case 4: //ry
                    ry = context.parse(
                            attributes.get("ry").toString(),
                            "ry",
                            element);
                    break;
                default:
                    break;
            }
        }
        // The curves come from the bounding box; cx = 50, cy = 40, rx = 20 and ry = 10 give left
        // 30, top 30, width 40 and height 20.
        List<float[]> bezierCurves = BezierMath.createEllipseCurves(cx - rx, cy - ry, rx * 2, ry * 2);

        CurveSegment path = new CurveSegment();
        for (int i = 0, bezierCurvesSize = bezierCurves.size(); i < bezierCurvesSize; i++) {
            float[] bez = bezierCurves.get_Item(i);
            BezierCurve2 bezier = new BezierCurve2();
            bezier.copyStartPointTo(new PathPoint(bez[0], bez[1]));
            bezier.copyControlPoint1To(new PathPoint(bez[2], bez[3]));
            bezier.copyControlPoint2To(new PathPoint(bez[4], bez[5]));
            bezier.copyEndPointTo(new PathPoint(bez[6], bez[7]));
            path.addPath(new BezierSegment2(bezier));
        }

        return path;
    }

    PathElement polyToPath(SvgElement element, SizeF2 viewport, boolean closed) {
        // closed repeats the first point at the end, and strict is passed as true. The whole list
        // becomes one polyline in a single CurveSegment, and any transform is applied to the
        // finished PathElement.
        float[] points = parsePoints(viewport.copy(), element, closed, true);
        PathElement path = new PathElement();
        CurveSegment segment = new CurveSegment();
        segment.addPath(new PolyLineSegment(points));
        path.addSegment(segment);

        if (element.getAttributes().containsKey("transform")) {
            transformer.applyTransform(element, path, viewport);
        }
        return path;
    }

    float[] parsePoints(SizeF2 viewport, SvgElement element, boolean closePath, boolean strict) {
        // Tokens are split on commas and spaces, and each non-blank token is parsed as a length.
        // With closePath, the value "0,0 10,0 10,10" gives [0, 0, 10, 0, 10, 10, 0, 0].
        String[] split = StringUtils2.split(
                Base64Encoder.toStringValue(element.getAttributes().get("points")),
                new String[]{",", " "},
                1);
        float[] result;
        if (closePath) {
            // Two extra slots hold the copy of the first point. Slots left over from blank tokens
            // are trimmed before returning.
            result = new float[split.length + 2];
        } else {
            result = new float[split.length];
        }
        // xParsed toggles after each value, so even indexes hold x and odd indexes hold y; an odd
        // count leaves the last x without a y.
        boolean xParsed = false;
        int i = 0;
        for (String val : split) {
            if (!StringUtils2.isBlank(val.trim())) {
                if (!xParsed) {
                    result[i] = context.parse(StringUtils2.normalizeNumber(val), StringUtils2.pointsAttribute, element);
                    xParsed = true;
                } else {
                    if (strict) {
                        result[i] = context.parse(StringUtils2.normalizeNumber(val), StringUtils2.pointsAttribute, element);
                    } else {
                        result[i] = context.parse(StringUtils2.normalizeNumber(val), StringUtils2.pointsAttribute, element);
                    }
                    xParsed = false;
                }
                i++;
            }
        }

        // When closing, the array has at least two slots, so indexes 0 and 1 exist even when no
        // values were parsed; they are then 0.
        if (closePath) {
            result[i] = result[0];
            result[i + 1] = result[1];
        }

        return Arrays.copyOf(result, closePath ? i + 2 : i);
    }

    CurveSegment rectToPath(SvgElement element, SizeF2 viewport) {
        float rx = 0;
        float ry = 0;
        // Without rx and ry the rectangle is added whole; otherwise it is traced as four rounded
        // corners joined by straight edges.
        CurveSegment path = new CurveSegment();
        element.prepare();

        AttributeMap attributes = element.getAttributes();
        // If width or height is missing, the rectangle yields an empty, unclosed path and no
        // transform is applied. A missing x or y defaults to 0.
        if (!attributes.containsKey("width")
                || !attributes.containsKey("height"))
            return path;

        float width = context.parse(attributes.get("width").toString(), "width", element);
        float height = context.parse(attributes.get("height").toString(), "height", element);
        float x = attributes.containsKey("x") ? context.parse(attributes.get("x").toString(), "x", element) : 0f;
        float y = attributes.containsKey("y") ? context.parse(attributes.get("y").toString(), "y", element) : 0f;

        if (!attributes.containsKey("rx") && !attributes.containsKey("ry")) {
            path.addRect(new RectangleD(x, y, width, height));
        } else {
            RectangleD rect = new RectangleD(x, y, width, height);

            if (attributes.containsKey("rx")) {
                rx = context.parse(attributes.get("rx").toString(), "rx", element);
            }
            if (attributes.containsKey("ry")) {
                ry = context.parse(attributes.get("ry").toString(), "ry", element);
            }

            // A missing or non-positive rx is derived from ry, and then a non-positive ry takes
            // rx. Each radius is then capped at half its side: rx = 30 with no ry, width 40 and
            // height 100 gives ry = 30, rx capped to 20, and ry staying 30.
            if (rx <= 0) rx = MathUtils.copySign(ry, 0f);
            if (ry <= 0) ry = rx;

            if (rx > width / 2f) rx = width / 2f;
            if (ry > height / 2f) ry = height / 2f;

            // Each piece's first curve starts where the previous piece's edge ended, so the four
            // appended pieces form one continuous outline.
            CurveSegment quadrantOne = EllipseSegments.buildQuadrantOne(rect, rx, ry);
            for (int i = 0; i < quadrantOne.segmentCount(); i++) {
                path.addPath(quadrantOne.segmentAt(i));
            }

            CurveSegment quadrantTwo = EllipseSegments.buildQuadrantTwo(rect, rx, ry);
            for (int i = 0; i < quadrantTwo.segmentCount(); i++) {
                path.addPath(quadrantTwo.segmentAt(i));
            }

            CurveSegment quadrantThree = EllipseSegments.buildQuadrantThree(rect, rx, ry);
            for (int i = 0; i < quadrantThree.segmentCount(); i++) {
                path.addPath(quadrantThree.segmentAt(i));
            }

            CurveSegment quadrantFour = EllipseSegments.buildQuadrantFour(rect, rx, ry);
            for (int i = 0; i < quadrantFour.segmentCount(); i++) {
                path.addPath(quadrantFour.segmentAt(i));
            }
        }

        // Both the plain and the rounded form are closed before any transform is applied.
        path.setClosed(true);
        if (attributes.containsKey("transform")) {
            transformer.applyTransform(element, path, viewport);
        }

        return path;
    }
}
