/*
 * Static lookup from SVG presentation property names to their initial values, built once when the
 * class loads. Values stay as unparsed text, including keywords such as medium, auto and none, so
 * each reader must convert them itself.
 */
package com.aspose.imaging.internal.svgstyle;

import com.aspose.imaging.system.collections.Generic.Dictionary;

public final class DefaultProperties {
    /**
     * The final modifier fixes only the reference; entries can still be added or changed, and any
     * change is seen by every user of the class.
     */
    public static final Dictionary<String, String> DEFAULT_VALUES;

    private DefaultProperties() {
    }

    static {
        DEFAULT_VALUES = new Dictionary<String, String>();
        DEFAULT_VALUES.addItem("alignment-baseline", "auto");
        DEFAULT_VALUES.addItem("baseline-shift", "baseline");
        DEFAULT_VALUES.addItem("clip", "auto");
        DEFAULT_VALUES.addItem("clip-path", "none");
        DEFAULT_VALUES.addItem("color", "black");
        DEFAULT_VALUES.addItem("color-interpolation", "sRGB");
        DEFAULT_VALUES.addItem("color-rendering", "auto");
        DEFAULT_VALUES.addItem("direction", "ltr");
        DEFAULT_VALUES.addItem("display", "inline");
        DEFAULT_VALUES.addItem("dominant-baseline", "auto");
        DEFAULT_VALUES.addItem("cursor", "auto");
        DEFAULT_VALUES.addItem("fill", "black");
        DEFAULT_VALUES.addItem("fill-opacity", "1");
        DEFAULT_VALUES.addItem("fill-rule", "nonzero");
        DEFAULT_VALUES.addItem("filter", "none");
        // font-size starts as the keyword medium rather than a number, so a reader needing a
        // numeric size has to map the keyword.
        DEFAULT_VALUES.addItem("font-size", "medium");
        DEFAULT_VALUES.addItem("font-size-adjust", "none");
        DEFAULT_VALUES.addItem("font-stretch", "normal");
        DEFAULT_VALUES.addItem("font-style", "normal");
        DEFAULT_VALUES.addItem("font-variant", "normal");
        DEFAULT_VALUES.addItem("font-weight", "normal");
        // Angles are stored with their unit, here 0deg, rather than as bare numbers.
        DEFAULT_VALUES.addItem("glyph-orientation-horizontal", "0deg");
        DEFAULT_VALUES.addItem("glyph-orientation-vertical", "auto");
        DEFAULT_VALUES.addItem("kerning", "auto");
        DEFAULT_VALUES.addItem("letter-spacing", "normal");
        DEFAULT_VALUES.addItem("marker", "none");
        DEFAULT_VALUES.addItem("marker-end", "none");
        DEFAULT_VALUES.addItem("marker-mid", "none");
        DEFAULT_VALUES.addItem("marker-start", "none");
        DEFAULT_VALUES.addItem("mask", "none");
        DEFAULT_VALUES.addItem("opacity", "1");
        DEFAULT_VALUES.addItem("stroke", "none");
        DEFAULT_VALUES.addItem("stroke-dasharray", "none");
        DEFAULT_VALUES.addItem("stroke-dashoffset", "0");
        DEFAULT_VALUES.addItem("stroke-linecap", "butt");
        DEFAULT_VALUES.addItem("stroke-linejoin", "miter");
        DEFAULT_VALUES.addItem("stroke-miterlimit", "4");
        DEFAULT_VALUES.addItem("stroke-opacity", "1");
        // stroke-width is 1 here, while SvgElement seeds its per-element defaults with -1; the two
        // tables differ on this key.
        DEFAULT_VALUES.addItem("stroke-width", "1");
        DEFAULT_VALUES.addItem("text-anchor", "start");
        DEFAULT_VALUES.addItem("text-decoration", "none");
        DEFAULT_VALUES.addItem("unicode-bidi", "normal");
        DEFAULT_VALUES.addItem("visibility", "visible");
        DEFAULT_VALUES.addItem("word-spacing", "normal");
        // writing-mode uses the SVG 1.1 keyword lr-tb, meaning left-to-right then top-to-bottom.
        DEFAULT_VALUES.addItem("writing-mode", "lr-tb");
    }
}
