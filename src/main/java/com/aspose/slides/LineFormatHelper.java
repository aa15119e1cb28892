/*
 * Copies stroke settings onto an ILineFormat, either from an ODF graphic-properties element or
 * from a space-separated border string. applyGraphicProperties is the main path. It writes stroke
 * color and opacity, then arrowheads through applyArrowheads, then width and join style. Last, it
 * picks fill and dash by stroke type and hands type 2 to applyCustomDash. Both private helpers
 * look up named markers or stroke dashes in the StyleCache's style registry, and skip or stop
 * early when the name is not registered. applyStyleString is separate and reads width, line style
 * and color by token position.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.odf.GraphicPropertiesElement;
import com.aspose.slides.internal.odf.MarkerElement2;
import com.aspose.slides.internal.odf.StrokeDashElement;
import com.aspose.slides.ms.System.Doubles;
import com.aspose.slides.ms.System.Strings;

class LineFormatHelper {
    /**
     * lineFormat and graphicProperties must be non-null. styleCache is not checked, and it is
     * dereferenced when a start or end marker is named or when the stroke type is 2.
     */
    public static void applyGraphicProperties(ILineFormat lineFormat, GraphicPropertiesElement graphicProperties,
                                              StyleCache styleCache) {
        if (lineFormat == null)
            throw new ArgumentNullException("lineFormat");

        if (graphicProperties == null)
            throw new ArgumentNullException("graphicProperties");

        int strokeType = graphicProperties.getStroke();

        // A stroke type of 0 on a line with no dash style is promoted to 1. Such a line therefore
        // ends up NoFill and Solid instead of being left untouched by the final switch.
        if (lineFormat.getDashStyle() == LineDashStyle.NotDefined && graphicProperties.getStroke() == 0) {
            strokeType = 1;
        }

        // The color is stored even if the stroke type later sets NoFill, so it is kept for a later
        // switch back to a solid fill.
        if (ColorConverter.hasValue(graphicProperties.getStrokeColor())) {
            ((ColorFormat) lineFormat.getFillFormat().getSolidFillColor()).setColorValue(ColorConverter.parseColor(graphicProperties.getStrokeColor()).copy());
            if (ColorConverter.hasValue(graphicProperties.getStrokeOpacity())) {
                int opacity = ColorConverter.parsePercent(graphicProperties.getStrokeOpacity());
                // Opacity is applied only for values 0 to 99. A value of 100, or one outside that
                // range, leaves the parsed color unchanged.
                if (opacity < 100 && opacity >= 0) {
                    ((ColorFormat) lineFormat.getFillFormat().getSolidFillColor()).setColorValue(ColorConverter.applyOpacity(((ColorFormat) lineFormat.getFillFormat().getSolidFillColor()).getColorValue().copy(), opacity).copy());
                }
            }
        }

        applyArrowheads(lineFormat, graphicProperties, styleCache);

        if (ColorConverter.hasValue(graphicProperties.getStrokeWidth())) {
            double width = ColorConverter.parseLength(graphicProperties.getStrokeWidth());
            // An unparseable width comes back as NaN and leaves the existing width in place.
            if (!Doubles.isNaN(width))
                lineFormat.setWidth(width);
        }

        // Join codes 1, 2 and 3 map to Miter, Round and Bevel. Any other code leaves the join
        // style as it was.
        switch (graphicProperties.getStrokeLinejoin()) {
            case 1:
                lineFormat.setJoinStyle(LineJoinStyle.Miter);
                break;
            case 2:
                lineFormat.setJoinStyle(LineJoinStyle.Round);
                break;
            case 3:
                lineFormat.setJoinStyle(LineJoinStyle.Bevel);
                break;
        }

        // Case 0 returns and leaves fill and dash untouched. An unknown type throws only after
        // color, arrowheads, width and join have already been written to lineFormat.
        switch (strokeType) {
            case 0:
                return;
            case 1:
                lineFormat.getFillFormat().setFillType(FillType.NoFill);
                lineFormat.setDashStyle(LineDashStyle.Solid);
                break;
            case 2:
                applyCustomDash(lineFormat, graphicProperties, styleCache);
                break;
            case 3:
                lineFormat.getFillFormat().setFillType(FillType.Solid);
                lineFormat.setDashStyle(LineDashStyle.Solid);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Tokens are positional: index 0 is the width, doubled when double_width is set; index 1 is
     * the line style; index 2 is the color. Tokens after index 2 are ignored. Empty tokens from
     * the split are skipped but still take up their position.
     */
    public static void applyStyleString(ILineFormat lineFormat, String value, boolean double_width, StyleCache styleCache) {
        if (lineFormat == null)
            throw new ArgumentNullException("lineFormat");

        if (Strings.isNullOrEmpty(value))
            return;

        // Only the exact string "none" matches. It sets NoFill and keeps the current width and
        // dash.
        if (Strings.areEqual("none", value)) {
            lineFormat.getFillFormat().setFillType(FillType.NoFill);
            return;
        }

        String[] properties = Strings.split(value, ' ');

        for (int i = 0; i < properties.length; i++) {
            if (!Strings.isNullOrEmpty(properties[i])) {
                if (i == 0) {
                    // Unlike applyGraphicProperties, there is no NaN check here, so an unparseable
                    // width is passed straight to setWidth.
                    double width = ColorConverter.parseLength(properties[i]);

                    lineFormat.setWidth(double_width ? width * 2 : width);
                } else if (i == 1) // it is a line style
                {
                    // Only "solid" is recognised. Any other style word leaves fill type and dash
                    // style unchanged.
                    if (Strings.areEqual("solid", properties[i])) {
                        lineFormat.getFillFormat().setFillType(FillType.Solid);
                        lineFormat.setDashStyle(LineDashStyle.Solid);
                    }
                } else if (i == 2) {
                    ((ColorFormat) lineFormat.getFillFormat().getSolidFillColor()).setColorValue(ColorConverter.parseColor(properties[i]).copy());
                }
            }
        }
    }

    /**
     * Each end runs only when its marker name is set and found in the registry's markers. The
     * marker's view box and path, together with the stroke and marker widths, are resolved into a
     * style, length and width.
     */
    private static void applyArrowheads(ILineFormat lineFormat, GraphicPropertiesElement graphicProperties,
                                        StyleCache styleCache) {
        if (ColorConverter.hasValue(graphicProperties.getMarkerStart()) && styleCache.getStyleRegistry().getMarkers().containsKey(graphicProperties.getMarkerStart())) {
            MarkerElement2 marker = (MarkerElement2) styleCache.getStyleRegistry().getMarkers().get_Item(graphicProperties.getMarkerStart());
            int beginArrowheadStyle = ArrowheadStyle.None;
            int beginArrowheadWidth = ArrowheadWidth.Narrow;
            int beginArrowheadLength = ArrowheadLength.Short;
            // The one-element arrays act as out parameters for resolveArrowhead. Each is seeded
            // with None, Short or Narrow, and the argument order is style, length, then width.
            byte[] refOut = new byte[1];
            refOut[0] = (byte) beginArrowheadStyle;
            byte[] out1 = new byte[1];
            out1[0] = (byte) beginArrowheadLength;
            byte[] out2 = new byte[1];
            out2[0] = (byte) beginArrowheadWidth;
            StringHelper.resolveArrowhead(
                    marker.getViewBox(),
                    marker.getPathData(),
                    ColorConverter.parseLength(graphicProperties.getStrokeWidth()),
                    ColorConverter.parseLength(graphicProperties.getMarkerStartWidth()),
                    refOut,
                    out1,
                    out2
            );
            beginArrowheadStyle = refOut[0];
            beginArrowheadLength = out1[0];
            beginArrowheadWidth = out2[0];
            lineFormat.setBeginArrowheadStyle((byte) beginArrowheadStyle);
            lineFormat.setBeginArrowheadLength((byte) beginArrowheadLength);
            lineFormat.setBeginArrowheadWidth((byte) beginArrowheadWidth);
        }

        // Mirrors the start branch, using the end marker name and the end marker width.
        if (ColorConverter.hasValue(graphicProperties.getMarkerEnd()) && styleCache.getStyleRegistry().getMarkers().containsKey(graphicProperties.getMarkerEnd())) {
            MarkerElement2 marker = (MarkerElement2) styleCache.getStyleRegistry().getMarkers().get_Item(graphicProperties.getMarkerEnd());
            int endArrowheadStyle = ArrowheadStyle.None;
            int endArrowheadWidth = ArrowheadWidth.Narrow;
            int endArrowheadLength = ArrowheadLength.Short;
            byte[] refOut = new byte[1];
            refOut[0] = (byte) endArrowheadStyle;
            byte[] out1 = new byte[1];
            out1[0] = (byte) endArrowheadLength;
            byte[] out2 = new byte[1];
            out2[0] = (byte) endArrowheadWidth;

            StringHelper.resolveArrowhead(
                    marker.getViewBox(),
                    marker.getPathData(),
                    ColorConverter.parseLength(graphicProperties.getStrokeWidth()),
                    ColorConverter.parseLength(graphicProperties.getMarkerEndWidth()),
                    refOut,
                    out1,
                    out2
            );

            endArrowheadStyle = refOut[0];
            endArrowheadLength = out1[0];
            endArrowheadWidth = out2[0];
            lineFormat.setEndArrowheadStyle((byte) endArrowheadStyle);
            lineFormat.setEndArrowheadLength((byte) endArrowheadLength);
            lineFormat.setEndArrowheadWidth((byte) endArrowheadWidth);
        }
    }

    /**
     * Fill and Custom dash style are set before the lookup. An unregistered dash name therefore
     * still leaves the line Custom, with whatever pattern it already had.
     */
    private static void applyCustomDash(ILineFormat lineFormat, GraphicPropertiesElement graphicProperties,
                                        StyleCache styleCache) {
        lineFormat.getFillFormat().setFillType(FillType.Solid);
        lineFormat.setDashStyle(LineDashStyle.Custom);
        if (!styleCache.getStyleRegistry().getStrokeDashes().containsKey(graphicProperties.getStrokeDash())) {
            return;
        }

        StrokeDashElement styleStrokeDash = (StrokeDashElement) styleCache.getStyleRegistry().getStrokeDashes().get_Item(graphicProperties.getStrokeDash());
        // The pattern values are multiples of the line width. lineWidth defaults to 1 so that
        // absolute lengths pass through unchanged when no stroke width is given.
        double lineWidth = 1d;
        double distance = 0d;
        double dots1Length = 0;
        double dots2Length = 0;
        // dash lengths are expressed relative to the line width

        if (ColorConverter.hasValue(graphicProperties.getStrokeWidth())) {
            lineWidth = ColorConverter.parseLength(graphicProperties.getStrokeWidth());
            // A zero width becomes 1 to avoid dividing by zero in the absolute-length branches
            // below.
            if (lineWidth == 0) lineWidth = 1;
        }

        if (ColorConverter.hasValue(styleStrokeDash.getDistance())) {
            if (ColorConverter.isPercent(styleStrokeDash.getDistance())) {
                distance = (lineWidth / 100) * ColorConverter.parsePercent(styleStrokeDash.getDistance());
            } else {
                // Absolute lengths are divided by the line width, for example a 4-unit gap on a
                // 2-unit line gives 2.
                distance = ColorConverter.parseLength(styleStrokeDash.getDistance()) / lineWidth;
            }
        }

        if (ColorConverter.hasValue(styleStrokeDash.getDots1Length())) {
            if (ColorConverter.isPercent(styleStrokeDash.getDots1Length())) {
                dots1Length = (lineWidth / 100) * ColorConverter.parsePercent(styleStrokeDash.getDots1Length());
            } else {
                dots1Length = ColorConverter.parseLength(styleStrokeDash.getDots1Length()) / lineWidth;
            }
        }

        // The second dot length is read only when the second dot count is positive, and without a
        // hasValue check.
        if (styleStrokeDash.getDots2() > 0) {
            if (ColorConverter.isPercent(styleStrokeDash.getDots2Length())) {
                dots2Length = (lineWidth / 100) * ColorConverter.parsePercent(styleStrokeDash.getDots2Length());
            } else {
                dots2Length = ColorConverter.parseLength(styleStrokeDash.getDots2Length()) / lineWidth;
            }
        }

        // When neither dot length is given, both use the gap length. When only one is given, it is
        // copied to the other.
        if (dots1Length == 0 && dots2Length == 0) {
            dots1Length = distance;
            dots2Length = distance;
        } else {
            if (dots1Length == 0)
                dots1Length = dots2Length;
            if (dots2Length == 0)
                dots2Length = dots1Length;
        }

        int dots1 = styleStrokeDash.getDots1();
        int dots2 = styleStrokeDash.getDots2();
        // Negative counts, or a pattern too long for an int-sized array, abort here, leaving
        // Custom dash style without a new pattern.
        if (dots1 < 0 || dots2 < 0 || ((long) dots1 + dots2) * 2 > Integer.MAX_VALUE) {
            return;
        }

        // The pattern holds dots1 pairs of (dots1Length, distance) followed by dots2 pairs of
        // (dots2Length, distance). For example, dots1=2, dots2=1, lengths 3 and 1, and distance 1
        // give [3,1,3,1,1,1].
        float[] customDashPattern = new float[(dots1 + dots2) * 2];

        for (int i = 0; i < dots1 * 2; i += 2) {
            customDashPattern[i] = (float) dots1Length;
            customDashPattern[i + 1] = (float) distance;
        }

        for (int i = dots1 * 2; i < customDashPattern.length; i += 2) {
            customDashPattern[i] = (float) dots2Length;
            customDashPattern[i + 1] = (float) distance;
        }
        lineFormat.setCustomDashPattern(customDashPattern);
    }
}
