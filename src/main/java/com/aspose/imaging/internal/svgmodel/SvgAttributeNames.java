/*
 * Name constants for SVG attributes, spelled exactly as they appear in markup, so code can look
 * them up in an element's attribute map without repeating string literals. Spelling and case
 * matter: clipPathUnits, markerWidth, refX and preserveAspectRatio are camel case, while
 * clip-path, font-size and stroke-width are hyphenated.
 */
package com.aspose.imaging.internal.svgmodel;

public final class SvgAttributeNames {
    public static final String ASCENT = "ascent";
    public static final String ASCENT_HEIGHT = "ascent-height";
    public static final String ALPHABETIC = "alphabetic";
    public static final String BBOX = "bbox";
    public static final String CLIP_PATH = "clip-path";
    public static final String CLIP_PATH_UNITS = "clipPathUnits";
    public static final String PATH_DATA = "d";
    /**
     * The path-geometry attribute is the single letter d, and the constant name gives it a
     * readable alias.
     */
    public static final String FONT_FAMILY = "font-family";
    public static final String FONT_SIZE = "font-size";
    public static final String MARKER_WIDTH = "markerWidth";
    public static final String MARKER_HEIGHT = "markerHeight";
    public static final String MARKER_UNITS = "markerUnits";
    public static final String STROKE_WIDTH = "stroke-width";
    public static final String ORIENT = "orient";
    public static final String RESULT = "result";
    public static final String REF_X = "refX";
    public static final String REF_Y = "refY";
    public static final String ROTATE = "rotate";
    public static final String PRESERVE_ASPECT_RATIO = "preserveAspectRatio";
    /**
     * Kept apart from HREF because the two keys are different strings: this one matches the
     * attribute written with the xlink prefix, HREF the bare name, so a lookup that accepts both
     * must try each.
     */
    public static final String XLINK_HREF = "xlink:href";
    public static final String HREF = "href";
    public static final String IN = "in";
    public static final String ID = "id";
    public static final String IN2 = "in2";
    public static final String X_COORD = "x";
    public static final String Y_COORD = "y";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String MODE = "mode";
    public static final String STEMV = "stemv";
    public static final String UNICODE = "unicode";
    public static final String UNITS_PER_EM = "units-per-em";
    public static final String STEMH = "stemh";
    public static final String STYLE = "style";
    public static final String WRITING_MODE = "writing-mode";

    /**
     * Private constructor, because the class only holds constants.
     */
    private SvgAttributeNames() {
    }
}
