/*
 * String constants for SVG element tag names, spelled exactly as in markup, so code can compare an
 * element's name against a shared constant. Case is significant. Camel-case names such as
 * linearGradient, feBlend and foreignObject must match exactly, while color-profile, font-face and
 * missing-glyph are hyphenated.
 */
package com.aspose.imaging.internal.svgmodel;

public final class SvgElementNames {
    /**
     * Single-letter tags: a is the hyperlink element and g, further down, is the grouping element;
     * the constant names spell them out.
     */
    public static final String ANCHOR = "a";
    public static final String ALT_GLYPH = "altGlyph";
    public static final String ALT_GLYPH_DEF = "altGlyphDef";
    public static final String ANIMATE = "animate";
    public static final String ANIMATE_COLOR = "animateColor";
    public static final String ANIMATE_MOTION = "animateMotion";
    public static final String ANIMATE_TRANSFORM = "animateTransform";
    public static final String CIRCLE = "circle";
    /**
     * The tag name clipPath, distinct from the hyphenated clip-path attribute in
     * SvgAttributeNames, so the two constants are not interchangeable.
     */
    public static final String CLIP_PATH_ELEMENT = "clipPath";
    public static final String COLOR_PROFILE = "color-profile";
    public static final String CURSOR = "cursor";
    public static final String DEFS = "defs";
    public static final String DESC = "desc";
    public static final String ELLIPSE = "ellipse";
    public static final String FE_BLEND = "feBlend";
    public static final String FE_IMAGE = "feImage";
    public static final String FILTER = "filter";
    public static final String FONT = "font";
    public static final String FONT_FACE = "font-face";
    public static final String FOREIGN_OBJECT = "foreignObject";
    public static final String GROUP = "g";
    public static final String GLYPH = "glyph";
    public static final String GLYPH_REF = "glyphRef";
    public static final String IMAGE = "image";
    public static final String LINE = "line";
    public static final String LINEAR_GRADIENT = "linearGradient";
    public static final String MARKER = "marker";
    public static final String MASK = "mask";
    public static final String METADATA = "metadata";
    public static final String MISSING_GLYPH = "missing-glyph";
    public static final String PATH = "path";
    public static final String PATTERN = "pattern";
    public static final String POLYGON = "polygon";
    public static final String POLYLINE = "polyline";
    public static final String RADIAL_GRADIENT = "radialGradient";
    public static final String RECT = "rect";
    public static final String SCRIPT = "script";
    public static final String SET = "set";
    public static final String STOP = "stop";
    /**
     * Same text as the style attribute constant; only the context, element name versus attribute
     * key, tells them apart.
     */
    public static final String STYLE_ELEMENT = "style";
    public static final String SVG = "svg";
    public static final String SYMBOL = "symbol";
    public static final String TEXT = "text";
    public static final String TEXT_PATH = "textPath";
    public static final String TITLE = "title";
    public static final String TREF = "tref";
    public static final String TSPAN = "tspan";
    public static final String USE = "use";
    /**
     * Unlike the others here, rawText is not an element name defined by SVG 1.1.
     */
    public static final String RAW_TEXT = "rawText";

    private SvgElementNames() {
    }
}
