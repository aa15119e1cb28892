/*
 * Reads OpenDocument style attributes from an XML element into an OdGraphicStyle: lengths, font,
 * opacity, fill brush, pen, text alignment and line height. readGraphicStyle starts from a copy of
 * a base style and overrides only what the element supplies, so the result of one call can serve
 * as the base of the next. Keyword strings are mapped through one shared table to the integer
 * codes that OdPaintConverter later turns into brushes and pens. Image and gradient fills are
 * resolved by looking up a named style in the page context, and image fills are decoded through
 * ImageObjectHandler.
 */
package com.aspose.imaging.internal.opendocument;

import com.aspose.imaging.fileformats.opendocument.objects.OdGraphicStyle;
import com.aspose.imaging.fileformats.opendocument.objects.brush.OdGradientBrush;
import com.aspose.imaging.fileformats.opendocument.objects.brush.OdHatchedBrush;
import com.aspose.imaging.fileformats.opendocument.objects.brush.OdPatternBrush;
import com.aspose.imaging.fileformats.opendocument.objects.brush.OdSolidBrush;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdImageObject;
import com.aspose.imaging.internal.context.OdPageContext;
import com.aspose.imaging.internal.opendocument.shapes.ImageObjectHandler;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.xml.OdXmlElement;
import com.aspose.imaging.internal.kb.OdStyleNode;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.parsing.FloatParser;

/**
 * <p>OpenDocument style reader.</p>
 */
public final class OdStyleReader {
    /**
     * Each keyword's position in this list is the case label the parse methods switch on (solid is
     * 0 and bottom is 21), so inserting or reordering entries changes every mapping below.
     */
    private static final StringIndexMap KEYWORDS = new StringIndexMap("solid", "hatch", "gradient", "image",
            "bitmap", "none", "axial", "ellipsoid", "linear", "radial", "rectangle", "square", "dash",
            "center", "justify", "end", "right", "start", "left", "middle", "top", "bottom");

    /**
     * Builds an ARGB value from a color string and an opacity percentage; the percent is clamped
     * to 0..100 and scaled to 0..255, so 100 gives 255, 20 gives 51, and 255 is treated as 100.
     * Any runtime failure while parsing returns defColor.
     */
    static int parseColor(String source, int opacity, int defColor) {
        int res = defColor;
        opacity = opacity < 0 ? 0 : opacity;
        // opacity is a percentage, scaled to an 8-bit alpha value
        int alpha = ValueConverter.toInt(MathUtils.round(Math.min(opacity, 100) * 2.55));
        try {
            // The "#" is swapped for "0x" before the base-16 parse, and alpha is ORed into the top
            // byte above the parsed value, so an RGB of 0xFF0000 at opacity 100 becomes
            // 0xFFFF0000.
            res = alpha << 24 | Base64Encoder.parseInt(StringUtils2.replace(source, "#", "0x"), 16);
        }
        catch (RuntimeException ex) {
        }

        return res;
    }

    /**
     * Removes every occurrence of the given unit text, then parses a float; "2.5cm" with "cm"
     * gives 2.5, and an unparsable string gives defLength.
     */
    static float parseLength(String source, String prefix, float defLength) {
        if (!StringUtils2.isEmpty(prefix)) {
            source = StringUtils2.replace(source, prefix, StringUtils2.EMPTY);
        }

        float[] out = new float[] {0.0f};
        boolean res = !FloatParser.tryParse(source, out);
        float len = out[0];
        if (res) {
            return defLength;
        }

        return len;
    }

    /**
     * Maps a draw:fill keyword to a brush style code: solid 1, hatch 2, gradient 3, image or
     * bitmap 4, and none also 1, which readGraphicStyle then gives color 0. An unrecognised or
     * absent keyword keeps defaultFill, except that an inherited pattern style 4 falls back to 0.
     */
    public static int parseFillStyle(String style, int defaultFill) {
        int fillStyle = defaultFill;
        switch (KEYWORDS.indexOf(style)) {
            default:
                fillStyle = defaultFill != 4 ? defaultFill : 0;
                break;

            case 0:
                fillStyle = 1;
                break;

            case 1:
                fillStyle = 2;
                break;

            case 2:
                fillStyle = 3;
                break;

            case 3:
            case 4:
                fillStyle = 4;
                break;

            case 5:
                fillStyle = 1;
                break;
        }

        return fillStyle;
    }

    /**
     * Maps a gradient keyword to a style code: axial 0, ellipsoid 1, linear 2, radial 3, rectangle
     * 4, square 5; anything else returns defaultStyle, which readGraphicStyle sets to 6 to mean no
     * usable gradient.
     */
    static int parseGradientStyle(String style, int defaultStyle) {
        int gradientStyle = defaultStyle;
        switch (KEYWORDS.indexOf(style)) {
            case 6:
                gradientStyle = 0;
                break;

            case 7:
                gradientStyle = 1;
                break;

            case 8:
                gradientStyle = 2;
                break;

            case 9:
                gradientStyle = 3;
                break;

            case 10:
                gradientStyle = 4;
                break;

            case 11:
                gradientStyle = 5;
                break;
        }

        return gradientStyle;
    }

    /**
     * Maps a draw:stroke keyword, lower-cased first, to a pen style code: solid 1, none 0, dash 2;
     * any other value keeps defaultStyle. The fill keyword in parseFillStyle is not lower-cased.
     */
    public static int parsePenStyle(String style, int defaultStyle) {
        int penStyle = defaultStyle;
        switch (KEYWORDS.indexOf(StringUtils2.toLowerCase(style))) {
            case 0:
                penStyle = 1;
                break;

            case 5:
                penStyle = 0;
                break;

            case 12:
                penStyle = 2;
                break;
        }

        return penStyle;
    }

    /**
     * Works on baseStyle.copy(), or a new style when baseStyle is null, and returns it unchanged
     * for a null element. pageContext is needed whenever an image or gradient fill has to be
     * looked up.
     */
    public static OdGraphicStyle readGraphicStyle(OdXmlElement element, OdGraphicStyle baseStyle, final OdPageContext pageContext) {
        OdGraphicStyle graphicStyle = baseStyle == null ? new OdGraphicStyle() : baseStyle.copy();
        if (element == null) {
            return graphicStyle;
        }

        String fillColor = OdAttributeReader.getAttribute(element, "draw:fill-color");
        String fill = OdAttributeReader.getAttribute(element, "draw:fill");
        String stroke = OdAttributeReader.getAttribute(element, "draw:stroke");
        String strokeColor = OdAttributeReader.getAttribute(element, "svg:stroke-color");
        String fontSize = OdAttributeReader.getAttribute(element, "fo:font-size");
        String fontWeight = OdAttributeReader.getAttribute(element, "fo:font-weight");
        String fontName = OdAttributeReader.getAttribute(element, "style:font-name");
        String fontFamily = OdAttributeReader.getAttribute(element, "fo:font-family");
        String fontStyle = OdAttributeReader.getAttribute(element, "fo:font-style");
        String textColor = OdAttributeReader.getAttribute(element, "fo:color");
        String lineThrough = OdAttributeReader.getAttribute(element, "style:text-line-through-type");
        String textAlign = OdAttributeReader.getAttribute(element, "fo:text-align");
        String lineHeight = OdAttributeReader.getAttribute(element, "fo:line-height");
        String verticalAlign = OdAttributeReader.getAttribute(element, "draw:textarea-vertical-align");
        String horizontalAlign = OdAttributeReader.getAttribute(element, "draw:textarea-horizontal-align");
        String spaceBefore = OdAttributeReader.getAttribute(element, "text:space-before");
        String markerStartWidth = OdAttributeReader.getAttribute(element, "draw:marker-start-width");
        String markerEndWidth = OdAttributeReader.getAttribute(element, "draw:marker-end-width");
        String paddingTop = OdAttributeReader.getAttribute(element, "fo:padding-top");
        String paddingRight = OdAttributeReader.getAttribute(element, "fo:padding-right");
        String paddingBottom = OdAttributeReader.getAttribute(element, "fo:padding-bottom");
        String paddingLeft = OdAttributeReader.getAttribute(element, "fo:padding-left");
        String marginBottom = OdAttributeReader.getAttribute(element, "fo:margin-bottom");
        String marginTop = OdAttributeReader.getAttribute(element, "fo:margin-top");
        String startGuide = OdAttributeReader.getAttribute(element, "draw:start-guide");
        String endGuide = OdAttributeReader.getAttribute(element, "draw:end-guide");
        String measureLineDistance = OdAttributeReader.getAttribute(element, "draw:line-distance");
        String stylePosition = OdAttributeReader.getAttribute(element, "style:position");

        // Each length below is applied only when its attribute is non-blank; the "cm" text is
        // stripped and the number scaled by 39.4, so "0.5cm" becomes 19.7. An unparsable value
        // yields 0, which then overrides the inherited value.
        if (!StringUtils2.isEmpty(StringUtils2.trim(startGuide))) {
            graphicStyle.setStartGuide(OdStyleReader.parseLength(startGuide, "cm", 0.0f) * 39.4f);
        }

        if (!StringUtils2.isEmpty(StringUtils2.trim(endGuide))) {
            graphicStyle.setEndGuide(OdStyleReader.parseLength(endGuide, "cm", 0.0f) * 39.4f);
        }

        if (!StringUtils2.isEmpty(StringUtils2.trim(measureLineDistance))) {
            graphicStyle.setMeasureLineDistance(OdStyleReader.parseLength(measureLineDistance, "cm", 0.0f) * 39.4f);
        }

        if (!StringUtils2.isEmpty(StringUtils2.trim(paddingTop))) {
            graphicStyle.setPaddingTop(OdStyleReader.parseLength(paddingTop, "cm", 0.0f) * 39.4f);
        }

        if (!StringUtils2.isEmpty(StringUtils2.trim(paddingLeft))) {
            graphicStyle.setPaddingLeft(OdStyleReader.parseLength(paddingLeft, "cm", 0.0f) * 39.4f);
        }

        if (!StringUtils2.isEmpty(StringUtils2.trim(paddingRight))) {
            graphicStyle.setPaddingRight(OdStyleReader.parseLength(paddingRight, "cm", 0.0f) * 39.4f);
        }

        if (!StringUtils2.isEmpty(StringUtils2.trim(paddingBottom))) {
            graphicStyle.setPaddingBottom(OdStyleReader.parseLength(paddingBottom, "cm", 0.0f) * 39.4f);
        }

        if (!StringUtils2.isEmpty(StringUtils2.trim(marginBottom))) {
            graphicStyle.setMarginBottom(OdStyleReader.parseLength(marginBottom, "cm", 0.0f) * 39.4f);
        }

        if (!StringUtils2.isEmpty(StringUtils2.trim(marginTop))) {
            graphicStyle.setMarginTop(OdStyleReader.parseLength(marginTop, "cm", 0.0f) * 39.4f);
        }

        if (!StringUtils2.isEmpty(StringUtils2.trim(markerStartWidth))) {
            graphicStyle.setStartMarkerWidth(OdStyleReader.parseLength(markerStartWidth, "cm", 0.0f) * 39.4f);
        }

        if (!StringUtils2.isEmpty(StringUtils2.trim(markerEndWidth))) {
            graphicStyle.setEndMarkerWidth(OdStyleReader.parseLength(markerEndWidth, "cm", 0.0f) * 39.4f);
        }

        // A blank fo:text-align falls back to draw:textarea-horizontal-align.
        if (StringUtils2.isEmpty(StringUtils2.trim(textAlign))) {
            textAlign = horizontalAlign;
        }

        String opacityVal = OdAttributeReader.getAttribute(element, "draw:opacity");
        // A percent size drops one trailing character and any other size drops two, such as "pt",
        // and the string must be longer than what is dropped. "150%" scales the inherited height,
        // so 20 becomes 30, while "12pt" becomes round(12 * 1.333) = 16.
        int percentCount = StringUtils2.endsWith(fontSize, "%") ? 1 : 2;

        if (!StringUtils2.isEmpty(fontSize) && (fontSize.length() > percentCount)) {
            float fSize = OdStyleReader.parseLength(StringUtils2.substring(fontSize, 0, fontSize.length() - percentCount), StringUtils2.EMPTY, 0.0f);
            if (fSize > -1) {
                if (percentCount == 1) {
                    graphicStyle.getFont().setHeight(ValueConverter.toInt(MathUtils.round((graphicStyle.getFont().getHeight() / 100.0f) * fSize)));
                }
                else {
                    graphicStyle.getFont().setHeight(ValueConverter.toInt(MathUtils.round(fSize * 1.333f)));
                }
            }
        }

        // Opacity is reset to 255 on every call rather than inherited; a draw:opacity of at least
        // two characters, such as "50%", replaces it with 50. parseColor treats 255 as 100
        // percent, so the default is fully opaque.
        int opacity = 255;
        graphicStyle.setOpacity(opacity);
        if (opacityVal.length() > 1) {
            String oVal = StringUtils2.replace(opacityVal, "%", StringUtils2.EMPTY);
            int[] out = new int[] {opacity};
            boolean res = IntFormatter.tryParse(oVal, out);
            opacity = out[0];
            if (res) {
                graphicStyle.setOpacity(opacity);
            }
        }

        // When both are present fo:font-family wins, since it is applied after style:font-name;
        // its single quotes are removed, so "'My Font'" becomes My Font.
        if (!StringUtils2.isEmpty(fontName)) {
            graphicStyle.getFont().setFacename(fontName);
        }

        if (!StringUtils2.isEmpty(fontFamily)) {
            graphicStyle.getFont().setFacename(StringUtils2.replace(fontFamily, "'", StringUtils2.EMPTY));
        }

        // The brush style starts from the inherited brush, or 0 if there is none, and is
        // overridden by draw:fill. A style of 4 or 3 whose named image or gradient cannot be
        // resolved leaves the inherited brush in place.
        int defaultBrushStyle = graphicStyle.getBrush() != null ? graphicStyle.getBrush().getBrushStyle() : 0;
        defaultBrushStyle = OdStyleReader.parseFillStyle(fill, defaultBrushStyle);
        if (defaultBrushStyle == 4) {
            String fillImageId = OdAttributeReader.getAttribute(element, "draw:fill-image-name");
            // The image style is found by matching draw:name against draw:fill-image-name and
            // decoded into a fresh OdImageObject; a pattern brush is set only when a bitmap comes
            // out.
            OdStyleNode imageStyle = pageContext.findStyle("draw:name", fillImageId);
            if (imageStyle != null) {
                ImageObjectHandler importer = new ImageObjectHandler();
                OdImageObject obj = new OdImageObject(null);
                importer.convert(pageContext, obj, imageStyle);
                if (obj.getBitmap() != null) {
                    OdPatternBrush brush = new OdPatternBrush();
                    brush.setPattern(obj.getBitmap());
                    graphicStyle.setBrush(brush);
                }
            }
        }

        if (defaultBrushStyle == 3) {
            String fillGradientId = OdAttributeReader.getAttribute(element, "draw:fill-gradient-name");
            OdStyleNode gradientStyle = pageContext.findStyle("draw:name", fillGradientId);
            if (gradientStyle != null) {
                OdGradientBrush brush = new OdGradientBrush();
                // Defaulting to 6 means an unrecognised draw:style adds no gradient brush. Colors
                // are parsed at full opacity with 0 as fallback, and the angle is draw:angle
                // divided by 10 plus 90, so 450 gives 135.
                int gradientStyleAttr = OdStyleReader.parseGradientStyle(OdAttributeReader.getAttribute(gradientStyle.getProperties(), "draw:style"), 6);
                brush.setGradientStyle(gradientStyleAttr);

                if (brush.getGradientStyle() != 6) {
                    String startColor = OdAttributeReader.getAttribute(gradientStyle.getProperties(), "draw:start-color");
                    String endColor = OdAttributeReader.getAttribute(gradientStyle.getProperties(), "draw:end-color");
                    brush.setStartColor(OdStyleReader.parseColor(startColor, 255, 0));
                    brush.setEndColor(OdStyleReader.parseColor(endColor, 255, 0));
                    brush.setAngle((OdAttributeReader.getFloatAttribute(gradientStyle.getProperties(), "draw:angle", StringUtils2.EMPTY) / 10.0f) + 90);
                    graphicStyle.setBrush(brush);
                }
            }
        }

        if (defaultBrushStyle == 1) {
            // A fill of "none" gets color 0, whose zero alpha OdPaintConverter turns into a
            // transparent brush; otherwise the fill color is combined with the opacity read above,
            // and a missing or unparsable color also gives 0. Hatch fills below follow the same
            // rule.
            int argb32Color = "none".equals(StringUtils2.toLowerCase(fill)) ? 0 : OdStyleReader.parseColor(fillColor, opacity, 0);
            OdSolidBrush brush = new OdSolidBrush();
            brush.setArgb32Color(argb32Color);
            graphicStyle.setBrush(brush);
        }

        if (defaultBrushStyle == 2) {
            int argb32Color = "none".equals(StringUtils2.toLowerCase(fill)) ? 0 : OdStyleReader.parseColor(fillColor, opacity, 0);
            OdHatchedBrush brush = new OdHatchedBrush();
            brush.setArgb32Color(argb32Color);
            graphicStyle.setBrush(brush);
        }

        // The pen always receives a new solid brush: color 0 for pen style 0, otherwise the stroke
        // color at full opacity. A missing stroke color also yields 0, which
        // OdPaintConverter.convertPen turns into a zero-width pen.
        graphicStyle.getPen().setPenStyle(OdStyleReader.parsePenStyle(stroke, graphicStyle.getPen().getPenStyle()));
        int argb32Color = graphicStyle.getPen().getPenStyle() == 0 ? 0 : OdStyleReader.parseColor(strokeColor, 255, 0);
        OdSolidBrush br = new OdSolidBrush();
        br.setArgb32Color(argb32Color);
        graphicStyle.getPen().setBrush(br);

        // These font flags change only when their attribute is present; any value other than the
        // exact word, such as a "normal" weight, clears the inherited flag.
        if (!StringUtils2.isEmpty(lineThrough)) {
            graphicStyle.getFont().setStrikeout("single".equals(lineThrough));
        }

        if (!StringUtils2.isEmpty(fontWeight)) {
            graphicStyle.getFont().setBold("bold".equals(fontWeight));
        }

        if (!StringUtils2.isEmpty(fontStyle)) {
            graphicStyle.getFont().setItalic("italic".equals(fontStyle));
        }

        // The inherited text color is the fallback, so an unparsable fo:color keeps it.
        if (!StringUtils2.isEmpty(textColor)) {
            graphicStyle.setTextColor(OdStyleReader.parseColor(textColor, 255, graphicStyle.getTextColor()));
        }

        // Alignment bits are ORed into the inherited value and never cleared: center or justify
        // add 6, end or right add 2, and start or left add nothing. Center, justify, end and right
        // reset the style position to 0, while start and left read text:space-before and
        // style:position with the same cm scaling by 39.4.
        if (!StringUtils2.isEmpty(textAlign)) {
            switch (KEYWORDS.indexOf(textAlign)) {
                case 13:
                case 14:
                    graphicStyle.setTextAlign(graphicStyle.getTextAlign() | 6);
                    graphicStyle.setStylePosition(0.0f);
                    break;

                case 15:
                case 16:
                    graphicStyle.setTextAlign(graphicStyle.getTextAlign() | 2);
                    graphicStyle.setStylePosition(0.0f);
                    break;

                case 17:
                case 18:
                    graphicStyle.setTextAlign(graphicStyle.getTextAlign() | 0);
                    // Unlike parseLength, a failed parse here leaves the inherited space-before
                    // untouched instead of writing 0.
                    if (!StringUtils2.isEmpty(StringUtils2.trim(spaceBefore))) {
                        spaceBefore = StringUtils2.replace(spaceBefore, "cm", StringUtils2.EMPTY);
                        float[] out = new float[] {0.0f};
                        boolean res = FloatParser.tryParse(spaceBefore, out);
                        float fSpace = out[0];
                        if (res) {
                            graphicStyle.setSpaceBefore(fSpace * 39.4f);
                        }
                    }

                    if (!StringUtils2.isEmpty(StringUtils2.trim(stylePosition))) {
                        graphicStyle.setStylePosition(OdStyleReader.parseLength(stylePosition, "cm", 0.0f) * 39.4f);
                    }

                    break;
            }
        }

        // Vertical alignment ORs in 0x18 for middle, 8 for bottom and nothing for top, again
        // without clearing earlier bits.
        if (!StringUtils2.isEmpty(verticalAlign)) {
            switch (KEYWORDS.indexOf(verticalAlign)) {
                case 19:
                    graphicStyle.setTextAlign(graphicStyle.getTextAlign() | 0x18);
                    break;

                case 20:
                    graphicStyle.setTextAlign(graphicStyle.getTextAlign() | 0);
                    break;

                case 21:
                    graphicStyle.setTextAlign(graphicStyle.getTextAlign() | 8);
                    break;
            }
        }

        // Line height is stored as an integer with "%" removed, so "120%" gives 120, while an
        // unparsable value gives the default 100.
        if (!StringUtils2.isEmpty(lineHeight) && lineHeight.length() > 1) {
            graphicStyle.setLineHeight(ValueConverter.toInt(OdStyleReader.parseLength(lineHeight, "%", 100.0f)));
        }

        return graphicStyle;
    }

    private OdStyleReader() {
    }
}
