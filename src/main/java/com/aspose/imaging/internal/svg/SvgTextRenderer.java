/*
 * Turns SVG text content into canvas items. A run becomes one of three things: a measured text
 * item built by createTextPath, a series of path elements drawn from glyphs of an SVG font held in
 * fontFaces, or path elements drawn from the built-in glyph catalog. All renderers share a pen
 * position in cursorX and cursorY. setPositionFromAttributes, renderTextPositioned and
 * applyTextAnchor set or shift that position, and every run that draws advances it. Fonts are
 * resolved through findFontFamily, which can download font bytes into fontData for createTextPath
 * to read later. loadFontFaces must register an SVG font before any text or symbol that names that
 * font can use its glyphs.
 */
package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.attributes.AttributeEntry;
import com.aspose.imaging.internal.attributes.AttributeMap;
import com.aspose.imaging.internal.core.Container2;
import com.aspose.imaging.internal.core.ContentItem;
import com.aspose.imaging.internal.core.Payload;
import com.aspose.imaging.internal.core.TextKey;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.CharHelper;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.Descriptor;
import com.aspose.imaging.internal.css5.DescriptorImpl;
import com.aspose.imaging.internal.css5.DescriptorItem;
import com.aspose.imaging.internal.dom.SvgElement;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.fonts2.ByteStream;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.internal.fonts2.FontReader;
import com.aspose.imaging.internal.fonts.FontStreamDecoder;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.FontFamily2;
import com.aspose.imaging.internal.graphics.FontStyle2;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.RenderDefaults;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.layout2.FontCatalog;
import com.aspose.imaging.internal.layout2.GlyphCache;
import com.aspose.imaging.internal.layout2.TextRun;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.PathData;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.regex.RegexGroup;
import com.aspose.imaging.internal.regex.RegexMatch;
import com.aspose.imaging.internal.regex.RegexPattern;
import com.aspose.imaging.internal.rendering.ColorHelper;
import com.aspose.imaging.internal.raster.MatrixParser;
import com.aspose.imaging.internal.serialization.contracts.ObjectWriter;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;
import lombok.Getter;
import lombok.Setter;

import java.util.Iterator;

/**
 * Holds mutable per-document state: the pen position, the symbol offset and the caches of faces
 * and font bytes. One instance is meant to serve a sequence of calls over a single document.
 */
class SvgTextRenderer {

    // ── Static fields ──────────────────────────────────────────────────────

    private static final CultureInfo locale = new CultureInfo("en-US");
    /**
     * Divisor for small-caps text. The whole run is upper-cased and its size becomes
     * roundSize(fontSize / 1.3), so a size of 13 becomes about 10.
     */
    private static final float smallCapsRatio = 1.3f;
    /**
     * Family that parseTextStyle gives a freshly created style when the element has no font-family
     * attribute.
     */
    private static final String defaultFont = "Times-Roman";
    /**
     * Horizontal factor in the scale(0.01, -1) transform that renderGlyphPaths applies to each
     * catalog glyph.
     */
    private static final float glyphScale = 0.01f;
    /**
     * Share of the font size used to offset an overline above the baseline, and to size the font
     * drawn when measureGlyphAdvance measures a glyph.
     */
    private static final float ascentRatio = 0.8f;
    /**
     * Parses the CSS "font" shorthand into named groups: style, variant, weight, size, line height
     * and family. The family group takes everything left over.
     */
    private final RegexPattern fontShorthandPattern;
    /**
     * Raw font bytes keyed by the requested font name. findFontFamily fills it after loading a
     * web-font source, and createTextPath builds its metrics from these bytes before it tries the
     * factory.
     */
    private final Dictionary<String, byte[]> fontData;
    /**
     * SVG-font glyph caches keyed by family name. Any text whose font-family attribute lists one
     * of these keys is drawn glyph by glyph through renderTextSpan.
     */
    private final Dictionary<String, GlyphCache> fontFaces;
    /**
     * Maps a symbol id, taken from an href without its "#", to the id of a glyph in a face's
     * primaryOptions. It is exposed through getSymbolIds and read by renderSymbolUse.
     */
    private final Dictionary<String, String> symbolIds;
    /**
     * Families that renderText routes to renderGlyphPaths. They are compared case-insensitively.
     */
    private final String[] customFontNames;
    /**
     * Font size that renderSymbolUse uses when the parent element has no font-size.
     */
    private static final float defaultFontSize = 10.0f;
    /**
     * Fallback family used when the factory cannot create metrics for a family. It is also the
     * starting result of findFontFamily.
     */
    private static final String defaultFamily = "Arial";

    // ── Instance fields ────────────────────────────────────────────────────

    private final ResourceLoader resourceLoader;
    /**
     * Extra x offset added to each symbol drawn by renderSymbolUse. Every symbol drawn increases
     * it by 0.7 times its font size, so symbols drawn in sequence do not overlap.
     */
    @Getter
    @Setter
    private float textOffset = 0;
    /**
     * Pen x in user units. The positioning methods set it, and each drawn run advances it by the
     * run's width.
     */
    private float cursorX = 0;


    /**
     * Pen y. Only positioning methods change it; drawing never advances it.
     */
    private float cursorY = 0;
    private final LengthParser lengthParser;
    private final SvgTransformParser transformParser;
    private final ElementRenderer canvas;
    private final FontResolver fontResolver;
    private final FontFactory fontFactory;

    /**
     * Stores the collaborators and creates empty caches. No font or face is loaded here.
     */
    SvgTextRenderer(ElementRenderer canvas, LengthParser lengthParser, SvgTransformParser transformParser, ResourceLoader resourceLoader, FontResolver fontResolver, FontFactory fontFactory) {
        // For example, "italic bold 12px Arial, sans" gives style=italic, weight=bold, size=12px
        // and family "Arial, sans". The second argument holds the regex options.
        fontShorthandPattern = new RegexPattern("\\s*(?<style>normal|italic|oblique)?\\s*(?<variant>normal|small\\-caps)?\\s*(?<weight>normal|bold|100|200|300|400|500|600|700|800|900)?\\s*(?<size>\\d+(px|%|pt|em|mm|in|cm)?)?\\s*(?<height>/+\\d+(px|%|pt|em|mm|in|cm)?)?\\s*(?<family>.*\\s*)", 74);
        fontData = new Dictionary<String,byte[]>();
        fontFaces = new Dictionary<String,GlyphCache>();
        symbolIds = new Dictionary<String,String>();
        // "ArialCustom" is the only name that sends text to the built-in catalog paths.
        customFontNames = new String[]{"ArialCustom"};
        this.lengthParser = lengthParser;
        this.transformParser = transformParser;
        this.canvas = canvas;
        this.resourceLoader = resourceLoader;
        this.fontResolver = fontResolver;
        this.fontFactory = fontFactory;
    }

    // ── Private helpers ────────────────────────────────────────────────────

    private static FontMetrics2 createFont(TextStyle style, int fontStyle, FontFactory fontFactory) {
        // The factory may return null for an unknown family. measureText and createTextPath both
        // check for that.
        return fontFactory.createMetrics(style.fontFamily, (float) style.fontSize, fontStyle);
    }

    /**
     * Measures the width of a run at the style's size with no style bits set. An unknown family
     * falls back to Arial.
     */
    private static float measureText(String text, TextStyle style, FontFactory fontFactory) {
        try {
            FontMetrics2 font = createFont(style, 0, fontFactory);
            if (font == null) {
                font = fontFactory.createMetrics(defaultFamily, (float) style.fontSize, 0);
            }

            // If the Arial fallback is also null, this call throws, and the catch below returns 0
            // instead of failing the caller.
            return font.measureStringSize(text).getWidth();
        } catch (RuntimeException e) {
            // Any measuring failure gives a width of 0, so the pen does not move and anchors do
            // not shift.
            return 0;
        }
    }

    /**
     * Normalizes whitespace characters in the given text.
     */
    static String normalizeWhitespace(String text) {
        // Removes every space, CR, LF and tab rather than collapsing them, so "a b\tc" becomes
        // "abc".
        return StringUtils2.replace(StringUtils2.replace(StringUtils2.replace(StringUtils2.replace(text, " ", StringUtils2.EMPTY), "\r", StringUtils2.EMPTY), "\n", StringUtils2.EMPTY), "\t", StringUtils2.EMPTY);
    }

    /**
     * Returns the live map, not a copy, so callers can add symbol mappings that renderSymbolUse
     * will then see.
     */
    public Dictionary<String, String> getSymbolIds() {
        return symbolIds;
    }

    // ── Public API ─────────────────────────────────────────────────────────

    /**
     * Renders a text element into the canvas.
     */
    void renderText(SvgElement element, CanvasElement parent, SizeF2 viewport, ObjectWriter writer) {
        // Decides how a text node is drawn. The order is: a built-in face when a rotate attribute
        // is present, then any loaded SVG font face named in font-family, then the custom catalog
        // family, and otherwise a single text item.
        try {
            // The parent's style is parsed into a fresh object. The element's attributes are then
            // written into that same object, so the element overrides the parent and inherits
            // whatever it leaves unset.
            TextStyle parentStyle = parseTextStyle(element.getParent(), null, viewport);
            TextStyle style = parseTextStyle(element, parentStyle, viewport);
            // Anchoring shifts cursorX before x is captured, so "middle" or "end" moves where the
            // run starts.
            applyTextAnchor(element, style);

            // Builds a glyph cache for Arial, Times or Courier from the catalog the first time one
            // of them is used with rotate. Later calls reuse the cached face.
            if (element.getAttributes().containsKey("rotate") && FontCatalog.getFamilies().contains(style.fontFamily)) {
                if (!fontFaces.containsKey(style.fontFamily)) {
                    GlyphCache fontCache = new GlyphCache();
                    FontCatalog catalog = new FontCatalog();
                    AttributeMap glyphs;
                    if ("Arial".equals(style.fontFamily)) {
                        glyphs = catalog.getArialGlyphs();
                    } else if ("Times".equals(style.fontFamily)) {
                        glyphs = catalog.getTimesGlyphs();
                    } else if ("Courier".equals(style.fontFamily)) {
                        glyphs = catalog.getCourierGlyphs();
                    } else {
                        // A family the catalog lists but none of the three branches handles draws
                        // nothing and leaves the pen unchanged.
                        return;
                    }

                    fontCache.setFontFamily(style.fontFamily);
                    // Units per em is kept in the cache's fontStyle slot as an en-US string.
                    // renderTextSpan parses it back to scale the glyphs.
                    fontCache.setFontStyle(FloatConverter.toCultureString(catalog.getUnitsPerEm(), locale));
                    // Each catalog entry maps a character key to a TextRun whose font name carries
                    // the glyph path data.
                    Iterator glyphIterator = glyphs.iterator();
                    try {
                        while (glyphIterator.hasNext()) {
                            AttributeEntry entry = (AttributeEntry) glyphIterator.next();
                            // Only the first path seen for a key is kept. Later duplicates are
                            // ignored.
                            if (!fontCache.secondaryOptions.containsKey(entry.getKey().toString())) {
                                fontCache.secondaryOptions.addItem(entry.getKey().toString(), ((TextRun) entry.getValue()).getFontName());
                            }
                        }
                    } finally {
                        // The iterator is disposed only when it implements IDisposable. The same
                        // pattern guards each iterator loop here.
                        if (ValueConverter.is(glyphIterator, IDisposable.class)) {
                            ((IDisposable) glyphIterator).dispose();
                        }
                    }

                    fontFaces.addItem(style.fontFamily, fontCache);
                }
                // Glyph drawing starts at the current pen, and renderTextSpan advances cursorX one
                // character at a time.
                renderTextSpan(element, parent, viewport, style.fontFamily, style, cursorX, cursorY, writer);
                return;
            }

            // The font-family value is split on commas through splitLimit. The first loaded face
            // whose key is in the resulting list draws the run.
            Iterator<KeyValuePair<String, GlyphCache>> fontFaceIterator = fontFaces.iterator();
            try {
                while (fontFaceIterator.hasNext()) {
                    String key = fontFaceIterator.next().getKey();
                    if (element.getAttributes().containsKey("font-family") && new List<String>(StringUtils2.splitLimit(element.getAttributes().get_Item("font-family").toString(), new String[]{","}, 1)).containsItem(key)) {
                        renderTextSpan(element, parent, viewport, key, style, cursorX, cursorY, writer);
                        return;
                    }
                }
            } finally {
                if (ValueConverter.is(fontFaceIterator, IDisposable.class)) {
                    ((IDisposable) fontFaceIterator).dispose();
                }
            }

            // Text is trimmed and case-transformed by the parent's text-transform before any
            // measuring.
            String text = applyTextTransform(element);
            float x = cursorX;
            float y = cursorY;
            AttributeMap tspanAttributes = element.getParent().getAttributes();
            // The parent's fill is applied first and the element's own fill second, so the
            // element's value wins when both are present.
            if (tspanAttributes.containsKey("fill")) {
                canvas.getPaintServer().getPaint(tspanAttributes.get_Item("fill").toString()).applyTo(style.fillPaint);
            }

            if (element.getAttributes().containsKey("fill")) {
                canvas.getPaintServer().getPaint(element.getAttributes().get_Item("fill").toString()).applyTo(style.fillPaint);
            }

            // Small-caps is read only from the parent. It upper-cases the run and shrinks the
            // size, and measuring below uses the reduced size.
            if (tspanAttributes.containsKey("font-variant") && StringUtils2.equalsIgnoreCase(tspanAttributes.get_Item("font-variant").toString(), "small-caps")) {
                text = StringUtils2.toUpperCase(text);
                // Example: a font size of 20 becomes roundSize(20 / 1.3), about 15.
                style.fontSize = MathUtils.roundSize(style.fontSize / smallCapsRatio);
            }

            // When the parent asks for a textLength wider than the measured width, the target
            // length is stored, and createTextPath spreads the spare width across the gaps between
            // characters.
            if (tspanAttributes.containsKey("textLength")) {
                float targetLength = lengthParser.parseLength(tspanAttributes.get_Item("textLength").toString(), "textLength", element);
                float currentLength = measureText(text, style, fontFactory);
                // A textLength that is not wider than the run is ignored here, so text is never
                // squeezed on this path.
                if (targetLength > currentLength) {
                    style.textLength = targetLength;
                }
            }

            // Custom-catalog families are drawn as paths, and this path does not advance cursorX.
            for (String customFont : customFontNames) {
                if (StringUtils2.equalsIgnoreCase(style.fontFamily, customFont)) {
                    renderGlyphPaths(element, parent, text, x, y, style, viewport, writer);
                    return;
                }
            }

            TextItem textElement = createTextPath(style, text, x, y);
            // Every text item built here gets the identity matrix (1, 0, 0, 1, 0, 0) through
            // setBackground before any element transform is applied.
            textElement.setBackground(new Matrix2(1, 0, 0, 1, 0, 0));
            // The element's transform is applied directly to the text item, whereas
            // renderTextPositioned wraps the item in a transformed container.
            if (element.getAttributes().containsKey("transform")) {
                transformParser.applyTransform(element, textElement, viewport);
            }

            parent.addChild(textElement);
            // Advances the pen by the width measured with the same style, including any small-caps
            // reduction, so the next run starts where this one ends.
            cursorX += measureText(text, style, fontFactory);
            return;
        } catch (RuntimeException e) {
            // Failures are traced and swallowed. The run is then skipped and the pen is not
            // advanced.
            TraceWriter.writeMessage("Error in addText : " + e.getMessage());
            TraceWriter.writeException(e);
        }

    }

    /**
     * Renders a text span element into the canvas.
     */
    void renderTextSpan(SvgElement element, CanvasElement parent, SizeF2 viewport, String fontName, TextStyle style, float x, float y, ObjectWriter writer) {
        // Draws each character as a scaled glyph path from the named face, then adds one
        // decoration rectangle when needed.
        String text = applyTextTransform(element);
        // Despite its name, fontSize holds the running x of the next glyph, starting at x. startX
        // keeps the start for the decoration rectangle.
        float fontSize = x;
        float startX = fontSize;
        GlyphCache font = fontFaces.get_Item(fontName);
        int length = text.length();
        CultureInfo culture = CultureInfo.getCurrent();

        // Each character advances both the local x and cursorX by the same amount, so cursorX
        // tracks the pen across runs.
        for (int i = 0; i < length; i++) {
            char currentChar = text.charAt(i);
            float charSize;
            // A space advances by half the font size. Any other character is measured by rendering
            // it into a bitmap.
            if (currentChar != ' ') {
                charSize = measureGlyphAdvance(currentChar, style);
            } else {
                charSize = (float) style.fontSize / 2;
            }

            float scale = 1;
            // Scale is font size over units per em. For example, size 20 with units-per-em 1000
            // gives 0.02.
            if (!StringUtils2.isNullOrEmpty(font.getFontStyle())) {
                scale = style.fontSize / Base64Encoder.parseFloat(font.getFontStyle(), culture);
            }

            // A character with no glyph in the face is drawn with the face's "missing-glyph" path.
            if (font.secondaryOptions.containsKey(CharHelper.charKey(currentChar))) {
                renderGlyph(element, font.secondaryOptions.get_Item(CharHelper.charKey(currentChar)).toString(), scale, fontSize, y, parent, viewport, true, writer);
            } else {
                renderGlyph(element, font.secondaryOptions.get_Item("missing-glyph").toString(), scale, fontSize, y, parent, viewport, true, writer);
            }

            // Example: at size 20, "a b" advances by the measured width of "a", then 10 for the
            // space, then the width of "b".
            fontSize += charSize;
            cursorX += charSize;
        }

        // Only one rectangle is drawn. Underline takes priority over overline, and overline over
        // line-through.
        if (style.underline || style.overline || style.lineThrough) {
            SvgElement line = new SvgElement("rect", new AttributeMap(), null);
            line.getAttributes().addItem("stroke", "none");
            if (element.getAttributes().containsKey("fill")) {
                line.getAttributes().addItem("fill", element.getAttributes().get_Item("fill").toString());
            } else {
                line.getAttributes().addItem("fill", "none");
            }

            // The rectangle starts at startX, which is the x passed in before any glyph advanced
            // it.
            line.getAttributes().addItem("x", FloatConverter.toCultureString(startX, locale));
            // With font size 20: an underline sits at y + 2, an overline at y - 16 and a
            // line-through at about y - 6.67.
            if (style.underline) {
                line.getAttributes().addItem("y", FloatConverter.toCultureString(y + ((float) style.fontSize / 10), locale));
            } else if (style.overline) {
                line.getAttributes().addItem("y", FloatConverter.toCultureString(y - (style.fontSize * ascentRatio), locale));
            } else if (style.lineThrough) {
                line.getAttributes().addItem("y", FloatConverter.toCultureString(y - ((float) style.fontSize / 3), locale));
            }

            // The width is cursorX minus x. It equals the run's width because callers pass the
            // current cursorX as x.
            line.getAttributes().addItem("width", FloatConverter.toCultureString(cursorX - x, locale));
            // Thickness is font size / 14, so about 1.43 at size 20.
            line.getAttributes().addItem("height", FloatConverter.toCultureString((float) style.fontSize / 14, locale));
            if (element.getAttributes().containsKey("transform")) {
                line.getAttributes().addItem("transform", element.getAttributes().get_Item("transform").toString());
            }

            // The synthetic rect is rendered through the flagged entry point with its flag set to
            // true, and it carries the element's fill and transform.
            canvas.renderElementFlagged(line, parent, viewport, true, writer);
        }

    }

    // ── Text infrastructure ────────────────────────────────────────────────

    /**
     * Creates a text path element from the specified text and styling parameters.
     */
    private TextItem createTextPath(TextStyle style, String text, float x, float y) {
        FontMetrics2 font;
        // The style bits passed to the metrics come from the parsed TextStyle flags.
        int fontStyle = 0;
        // Style bits: 1 is bold, 2 is italic, 4 is underline and 8 is line-through.
        if (style.italic) {
            fontStyle |= 2;
        }

        if (style.bold) {
            fontStyle |= 1;
        }

        if (style.lineThrough) {
            fontStyle |= 8;
        }

        if (style.underline) {
            fontStyle |= 4;
        }

        // Font bytes loaded by findFontFamily take precedence over the factory for a family with
        // the same name.
        if (fontData.containsKey(style.fontFamily)) {
            ByteStream stream = new ByteStream(fontData.get_Item(style.fontFamily));
            FontReader reader = new FontReader();
            font = new FontMetrics2(style.fontSize, fontStyle, reader.readFont(stream, style.fontFamily));
        } else {
            font = createFont(style, fontStyle, fontFactory);
            if (font == null) {
                font = fontFactory.createMetrics(defaultFamily, (float) style.fontSize, fontStyle);
            }
        }

        SizeF2 textSize = font.measureStringSize(text);
        // The item carries the fill and stroke brushes, the stroke width, the baseline origin and
        // the paint order mapped by mapFontStyle.
        TextItem element = new TextItem(font, ColorHelper.toBrush(style.fillPaint), ColorHelper.toBrush(style.strokePaint), (float) style.strokeWidth, new PathPoint(x, y), text, textSize, 0, mapFontStyle(style.paintOrder));
        float currentWidth;
        // textLength applies only to runs of two or more characters. It is checked before
        // letter-spacing, so a set textLength makes letter-spacing ignored.
        if (!FloatConverter.approxEquals(style.textLength, 0) && text.length() > 1) {
            currentWidth = font.measureStringSize(text).getWidth();
            if (!FloatConverter.approxEquals(style.textLength, currentWidth)) {
                // The difference is spread over the n - 1 gaps. For example, a width of 100, a
                // target of 130 and 4 characters give an adjustment of -10, so each advance grows
                // by 10.
                float adjustment = (currentWidth - style.textLength) / (text.length() - 1);
                PathData.PathDataBuilder builder = new PathData.PathDataBuilder();
                for (int i = 0; i < text.length(); i++) {
                    char ch = text.charAt(i);
                    float advance = font.getFont().getAdvance(ch, font.getSize());
                    builder.addPoint(null, advance - adjustment, 0, 0);
                }

                element.setPathData(builder.build());
            }
        } else if (!FloatConverter.approxEquals(style.letterSpacing, 0) && text.length() > 1) {
            PathData.PathDataBuilder builder = new PathData.PathDataBuilder();
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                float advance = font.getFont().getAdvance(ch, font.getSize());
                builder.addPoint(null, advance + style.letterSpacing, 0, 0);
            }

            element.setPathData(builder.build());
        }

        return element;
    }

    /**
     * Renders an SVG element that uses the "x" and "y" attributes to position the text.
     */
    void renderTextPositioned(SvgElement element, CanvasElement parent, SizeF2 viewport, ObjectWriter writer) {
        // Positions the pen from the parent's x, y, dx and dy, then draws the run as a loaded-face
        // glyph run or as a single text item.
        try {
            SvgElement parentElement = element.getParent();
            TextStyle parentStyle = parseTextStyle(parentElement, null, viewport);
            TextStyle style = parseTextStyle(element, parentStyle, viewport);
            String text = applyTextTransform(element);
            // An absolute x or y replaces the pen, and dx or dy is then added. Attributes that are
            // absent keep the pen where it was.
            if (parentElement.getAttributes().containsKey("x")) {
                cursorX = lengthParser.parseLength(parentElement.getAttributes().get_Item("x").toString(), "x", element);
            }

            if (parentElement.getAttributes().containsKey("dx")) {
                cursorX += lengthParser.parseLength(parentElement.getAttributes().get_Item("dx").toString(), "dx", element);
            }

            if (parentElement.getAttributes().containsKey("y")) {
                cursorY = lengthParser.parseLength(parentElement.getAttributes().get_Item("y").toString(), "y", element);
            }

            if (parentElement.getAttributes().containsKey("dy")) {
                cursorY += lengthParser.parseLength(parentElement.getAttributes().get_Item("dy").toString(), "dy", element);
            }

            // Anchoring runs after positioning, so "middle" centres the run on the parent's x.
            applyTextAnchor(element, style);
            float x = cursorX;
            float y = cursorY;

            // Same face matching as renderText. A match hands the run to renderTextSpan with the
            // freshly positioned pen.
            Iterator<KeyValuePair<String, GlyphCache>> fontFaceIterator = fontFaces.iterator();
            try {
                while (fontFaceIterator.hasNext()) {
                    String key = fontFaceIterator.next().getKey();
                    if (element.getAttributes().containsKey("font-family") && new List<String>(StringUtils2.splitLimit(element.getAttributes().get_Item("font-family").toString(), new String[]{","}, 1)).containsItem(key)) {
                        renderTextSpan(element, parent, viewport, key, style, cursorX, cursorY, writer);
                        return;
                    }
                }
            } finally {
                if (ValueConverter.is(fontFaceIterator, IDisposable.class)) {
                    ((IDisposable) fontFaceIterator).dispose();
                }
            }

            // Small-caps and textLength are read from the parent element, as in renderText.
            AttributeMap tspanAttributes = parentElement.getAttributes();
            if (tspanAttributes.containsKey("font-variant") && StringUtils2.equalsIgnoreCase(tspanAttributes.get_Item("font-variant").toString(), "small-caps")) {
                text = StringUtils2.toUpperCase(text);
                style.fontSize = MathUtils.roundSize(style.fontSize / smallCapsRatio);
            }

            if (tspanAttributes.containsKey("textLength")) {
                // Unlike renderText, this path stores the target length even when it is not wider
                // than the run, and createTextPath then fits the run to it.
                style.textLength = lengthParser.parseLength(tspanAttributes.get_Item("textLength").toString(), "textLength", element);
            }

            TextItem textElement = createTextPath(style, text, x, y);
            // A transformed run is wrapped in its own container element, and the parsed matrix is
            // set as that container's render transform.
            if (element.getAttributes().containsKey("transform")) {
                CanvasElement textcurrent = new CanvasElement();
                textcurrent.addChild(textElement);
                textcurrent.setRenderTransform(MatrixParser.fromMatrix(transformParser.parseTransformMatrix(element.getAttributes().get_Item("transform").toString(), viewport)));
                parent.addChild(textcurrent);
            } else {
                parent.addChild(textElement);
            }

            // Advances the pen by the run's width, so a following run continues from its end.
            // Exceptions are swallowed without tracing.
            cursorX += measureText(text, style, fontFactory);
        } catch (RuntimeException e) {
        }

    }

    /**
     * Adjusts the text position based on the text-anchor property.
     */
    private void applyTextAnchor(SvgElement element, TextStyle style) {
        // Reads text-anchor only from the parent element. Any value other than "middle" or "end"
        // leaves the pen unchanged.
        if (element.getParent().getAttributes().containsKey("text-anchor")) {
            String textAnchor = element.getParent().getAttributes().get_Item("text-anchor").toString();
            // A run 60 units wide moves the pen left by 30, so the text is centred on the old
            // position.
            if ("middle".equals(textAnchor)) {
                String text = applyTextTransform(element);
                float textWidth = measureText(text, style, fontFactory);
                cursorX -= textWidth / 2;
            } else if ("end".equals(textAnchor)) {
                String text = applyTextTransform(element);
                float textWidth = measureText(text, style, fontFactory);
                cursorX -= textWidth;
            }
        }

    }

    /**
     * Applies text transformation as defined by the text-transform attribute.
     */
    private static String applyTextTransform(SvgElement element) {
        // The text is trimmed at both ends before the parent's text-transform is applied.
        String text = StringUtils2.trim(element.text);
        if (!element.getParent().getAttributes().containsKey("text-transform")) {
            return text;
        }

        // The transform value is lower-cased, so "UpperCase" also matches. Values such as
        // "capitalize" leave the text as it is.
        String textTransform = element.getParent().getAttributes().get_Item("text-transform").toString().toLowerCase();
        if ("uppercase".equals(textTransform)) {
            text = StringUtils2.toUpperCase(text);
        } else if ("lowercase".equals(textTransform)) {
            text = StringUtils2.toLowerCase(text);
        }

        return text;
    }

    /**
     * Updates the current drawing position based on "x", "y", "dx", and "dy" attributes.
     */
    void setPositionFromAttributes(SvgElement element, SizeF2 viewport) {
        // Unlike renderTextPositioned, a missing x or y resets that coordinate to 0. dx and dy are
        // added after it, and lengths are resolved against the viewport.
        if (element.getAttributes().containsKey("x")) {
            cursorX = lengthParser.parseLength(element.getAttributes().get_Item("x").toString(), "x", element, viewport);
        } else {
            cursorX = 0;
        }

        if (element.getAttributes().containsKey("dx")) {
            cursorX += lengthParser.parseLength(element.getAttributes().get_Item("dx").toString(), "dx", element, viewport);
        }

        if (element.getAttributes().containsKey("y")) {
            cursorY = lengthParser.parseLength(element.getAttributes().get_Item("y").toString(), "y", element, viewport);
        } else {
            cursorY = 0;
        }

        if (element.getAttributes().containsKey("dy")) {
            cursorY += lengthParser.parseLength(element.getAttributes().get_Item("dy").toString(), "dy", element, viewport);
        }

    }

    // ── Glyph rendering ────────────────────────────────────────────────────

    /**
     * Measures the advance width of a character.
     */
    private static float measureGlyphAdvance(char ch, TextStyle style) {
        // Finds a glyph's visible width by drawing it at 0.8 times the font size into a white
        // square twice the font size wide.
        try {
            // Never reached from renderTextSpan, which handles spaces itself. Other callers get
            // the full font size for a space.
            if (ch == ' ') {
                return style.fontSize;
            }

            // Example: font size 10 gives a 20 by 20 bitmap.
            float adjustment = style.fontSize * 2;
            RectangleD adjustedRectangle = new RectangleD(0, 0, adjustment, adjustment);
            // The third argument selects the bitmap's pixel format.
            Bitmap tmpBmp = new Bitmap(ValueConverter.toInt(MathUtils.roundFloat(adjustment)), ValueConverter.toInt(MathUtils.roundFloat(adjustment)), 137224);
            try {
                GraphicsRenderer graph = GraphicsRenderer.createPrimary(tmpBmp);
                try {
                    graph.setRegionBounds(RenderDefaults.defaultBrush(), adjustedRectangle);
                    // The character is drawn at the origin with the default paint, over the area
                    // filled by setRegionBounds.
                    graph.drawStringX(CharHelper.charKey(ch), new ImagingFont(style.fontFamily, style.fontSize * ascentRatio), RenderDefaults.defaultPaint(), new PathPoint(0, 0));
                } finally {
                    graph.dispose();
                }

                // Scan from the right edge for the first non-white pixel column.
                for (int x = ValueConverter.toInt(MathUtils.roundFloat(adjustment - 1)); x >= 0; x--) {
                    // Any pixel that is not pure white in any channel counts as ink. The first
                    // inked column found from the right ends the scan.
                    for (int y = ValueConverter.toInt(MathUtils.roundFloat(adjustment - 1)); y >= 0; y--) {
                        ArgbColor p = tmpBmp.getPixel(x, y);
                        if ((((int) p.getRed()) & 0xFF) < 255 || (((int) p.getGreen()) & 0xFF) < 255 || (((int) p.getBlue()) & 0xFF) < 255) {
                            // If the rightmost inked column is 6, the width returned is 7.
                            float width = x + 1;
                            return width;
                        }
                    }
                }
            } finally {
                tmpBmp.dispose();
            }

            // A glyph that leaves no ink, such as a blank character, counts as the full bitmap
            // width, twice the font size.
            return adjustment;
        } catch (RuntimeException e) {
            // A drawing or bitmap failure gives a width of 0.
            return 0.0f;
        }
    }

    /**
     * Renders a single glyph path with the specified position and scale.
     */
    private void renderGlyph(SvgElement element, String glyphPath, float scale, float x, float y, CanvasElement parent, SizeF2 viewport, boolean negateScale, ObjectWriter writer) {
        // Builds a path element whose d is the glyph data and renders it through the canvas.
        Dictionary<String, String> glyphAttributes = new Dictionary<String, String>();
        glyphAttributes.addItem("d", glyphPath);
        String transformString = StringUtils2.EMPTY;
        // The element's own transform comes first, so it applies on top of the glyph placement
        // that follows.
        if (element.getAttributes().containsKey("transform")) {
            transformString = StringUtils2.concat(transformString, element.getAttributes().get_Item("transform"));
        }

        // Positions and scale are formatted with en-US, like the other numbers here.
        transformString = StringUtils2.concat(transformString, StringUtils2.concat(new String[]{" translate(", Base64Encoder.formatFloat(Float.valueOf(x), locale), ",", Base64Encoder.formatFloat(Float.valueOf(y), locale), ")"}));
        // The element's rotate value is inserted verbatim between the translate and the scale.
        if (element.getAttributes().containsKey("rotate")) {
            transformString = StringUtils2.concat(transformString, StringUtils2.concat(new String[]{" rotate(", element.getAttributes().get_Item("rotate").toString(), ")"}));
        }

        // With negateScale the y factor is negated, so x=10, y=40 and scale 0.02 give roughly "
        // translate(10,40) scale(0.02,-0.02)". The flip matches font glyphs, whose y axis points
        // up.
        transformString = StringUtils2.concat(transformString, StringUtils2.concat(new String[]{" scale(", Base64Encoder.formatFloat(Float.valueOf(scale), locale), ","}));
        if (negateScale) {
            transformString = StringUtils2.concat(transformString, "-");
        }

        transformString = StringUtils2.concat(transformString, StringUtils2.concat(new String[]{Base64Encoder.formatFloat(Float.valueOf(scale), locale), ")"}));
        SvgElement parentElement = element.getParent();
        // A glyph-orientation-horizontal angle on the parent is added last as its negated
        // rotation.
        if (parentElement.getAttributes().containsKey("glyph-orientation-horizontal")) {
            float rotation = lengthParser.parseLength(parentElement.getAttributes().get_Item("glyph-orientation-horizontal").toString(), StringUtils2.EMPTY, element);
            transformString = StringUtils2.concat(transformString, StringUtils2.concat(new String[]{" rotate(", FloatConverter.toCultureString(rotation * -1, locale), ")"}));
        }

        glyphAttributes.addItem("transform", transformString);
        // The element's other attributes are copied onto the path with keys and values trimmed.
        // The d and transform built here are kept, and rotate is dropped because it is already in
        // the transform.
        Iterator attributeIterator = element.getAttributes().iterator();
        try {
            while (attributeIterator.hasNext()) {
                AttributeEntry entry = (AttributeEntry) attributeIterator.next();
                if (!glyphAttributes.containsKey(entry.getKey().toString()) && !"rotate".equals(entry.getKey().toString())) {
                    glyphAttributes.addItem(StringUtils2.trim(entry.getKey().toString()), StringUtils2.trim(entry.getValue().toString()));
                }
            }
        } finally {
            if (ValueConverter.is(attributeIterator, IDisposable.class)) {
                ((IDisposable) attributeIterator).dispose();
            }
        }

        // The dictionary is copied into an AttributeMap because SvgElement is constructed from
        // one.
        AttributeMap attributeMap = new AttributeMap();
        for (KeyValuePair<String, String> pair : glyphAttributes) {
            attributeMap.addItem(pair.getKey(), pair.getValue());
        }

        // The path is created without a parent and rendered as a normal SVG path.
        SvgElement newElement = new SvgElement("path", attributeMap, null);
        canvas.renderElement(newElement, parent, viewport, writer);
    }

    // ── Symbol and glyph rendering ─────────────────────────────────────────

    /**
     * Renders a symbol reference from a font.
     */
    void renderSymbolUse(SvgElement element, CanvasElement parent, SizeF2 viewport, ObjectWriter writer) {
        // Draws a glyph from a loaded SVG font as a symbol. The face is named by font-family and
        // the glyph is reached through symbolIds from the href.
        try {
            String fontFamily = StringUtils2.EMPTY;
            if (element.getAttributes().containsKey("font-family")) {
                fontFamily = element.getAttributes().get_Item("font-family").toString();
            }

            // An absent or unknown font-family draws nothing.
            if (fontFaces.containsKey(fontFamily)) {
                GlyphCache font = fontFaces.get_Item(fontFamily);
                // An unknown symbol id draws nothing, and textOffset stays unchanged.
                String symbolId = element.getAttributes().get_Item("xlink:href").toString();
                if (StringUtils2.startsWith(symbolId, "#")) {
                    // A href starting with "#" has the hash removed, leaving the id.
                    symbolId = symbolId.substring(1);
                }

                if (symbolIds.containsKey(symbolId)) {
                    float xSymbol;
                    float ySymbol;
                    // Position and size come from the parent element. Absent values default to 0,
                    // 0 and a font size of 10.
                    float fontSize = defaultFontSize;
                    xSymbol = 0;
                    ySymbol = 0;
                    if (element.getParent().getAttributes().containsKey("x")) {
                        xSymbol = lengthParser.parseLength(element.getParent().getAttributes().get_Item("x").toString(), "x", element);
                    }

                    if (element.getParent().getAttributes().containsKey("y")) {
                        ySymbol = lengthParser.parseLength(element.getParent().getAttributes().get_Item("y").toString(), "y", element);
                    }

                    if (element.getParent().getAttributes().containsKey("font-size")) {
                        fontSize = lengthParser.parseLength(element.getParent().getAttributes().get_Item("font-size").toString(), "font-size", element);
                    }

                    // Scale is font size over the face's units per em, so size 10 with 1000 units
                    // gives 0.01.
                    float scale = fontSize / Base64Encoder.parseFloat(font.getFontStyle(), CultureInfo.getCurrent());
                    renderGlyph(element, font.primaryOptions.get_Item(symbolIds.get_Item(symbolId)).toString(), scale, xSymbol + textOffset, ySymbol, parent, viewport, true, writer);
                    // Example: at size 10, each symbol pushes the next one 7 units to the right.
                    textOffset += fontSize * 0.7f;
                }
            }
        } catch (RuntimeException e) {
        }

    }

    /**
     * Renders text as glyph paths taken from the built-in font catalog.
     */
    void renderGlyphPaths(SvgElement element, CanvasElement parent, String text, float x, float y, TextStyle style, SizeF2 viewport, ObjectWriter writer) {
        // Draws each character with the catalog's path data. It is used for the custom family
        // names.
        FontCatalog catalog = new FontCatalog();
        // Its return value is discarded. Only the catalog's paths map is read below.
        catalog.getArialGlyphs();
        float xInfo = 0;
        int length = text.length();
        // The paths map is keyed by character key, and each value is a TextRun whose font name
        // carries the path data.
        AttributeMap paths = catalog.getPaths();
        for (int i = 0; i < length; i++) {
            char ch = text.charAt(i);
            SvgElement pathElement = new SvgElement("path", new AttributeMap(), element);
            // A character with no catalog entry still gets a path element, but one without a d
            // attribute.
            if (paths.containsKey(CharHelper.charKey(ch))) {
                pathElement.getAttributes().addItem("d", ((TextRun) paths.get_Item(CharHelper.charKey(ch))).getFontName());
            }

            // Each glyph gets "scale(0.01, -1) rotate(180) translate(x + advance, y)", with the
            // running advance added to x.
            String transformString = StringUtils2.concat(StringUtils2.concat(StringUtils2.concat(new Object[]{"scale(", FloatConverter.toCultureString(glyphScale, locale), ", -1)"}), " rotate(180)"), StringUtils2.concat(new String[]{" translate(", FloatConverter.toCultureString(x + xInfo, locale), ",", FloatConverter.toCultureString(y, locale), ")"}));
            pathElement.getAttributes().addItem("transform", transformString);
            canvas.renderElement(pathElement, parent, viewport, writer);
            // The next glyph moves right by the bitmap-measured width of this one.
            float glyphWidth = measureGlyphAdvance(ch, style);
            xInfo += glyphWidth;
        }

    }

    // ── Style parsing ──────────────────────────────────────────────────────

    /**
     * Parses text style properties from an SVG element into a {@link TextStyle} instance.
     */
    TextStyle parseTextStyle(SvgElement element, TextStyle style, SizeF2 viewport) {
        // Writes the element's text attributes into the given style, or into a new one when it is
        // null, and returns that same object.
        try {
            // Despite its name, isFontFamily is true only when a style was passed in to inherit
            // from.
            boolean isFontFamily = style != null;
            if (style == null) {
                style = new TextStyle();
            }
            // "sub" and "super" are matched without regard to case. Other baseline-shift values
            // leave both flags as they were.
            if (element.getAttributes().containsKey("baseline-shift")) {
                if (StringUtils2.equalsIgnoreCase(element.getAttributes().get_Item("baseline-shift").toString(), "sub")) {
                    style.subscript = true;
                }

                if (StringUtils2.equalsIgnoreCase(element.getAttributes().get_Item("baseline-shift").toString(), "super")) {
                    style.superscript = true;
                }
            }

            // isFontFamily is true when a style was inherited, so an element without font-family
            // keeps the inherited family and only a fresh style falls back to Times-Roman.
            if (element.getAttributes().containsKey("font-family")) {
                style.fontFamily = findFontFamily(element.getAttributes().get_Item("font-family").toString());
            } else if (!isFontFamily) {
                style.fontFamily = defaultFont;
            }

            // The font size is parsed as an SVG length through lengthParser.
            if (element.getAttributes().containsKey("font-size")) {
                style.fontSize = lengthParser.parseLength(element.getAttributes().get_Item("font-size").toString(), "font-size", element);
            }

            if (element.getAttributes().containsKey("font-style") && StringUtils2.equalsIgnoreCase(element.getAttributes().get_Item("font-style").toString(), "italic")) {
                style.italic = true;
            }

            // bold, bolder and weights 500 to 900 set bold. Lighter weights never clear an
            // inherited bold.
            if (element.getAttributes().containsKey("font-weight") && (StringUtils2.equalsIgnoreCase(element.getAttributes().get_Item("font-weight").toString(), "bold") || StringUtils2.equalsIgnoreCase(element.getAttributes().get_Item("font-weight").toString(), "bolder") || StringUtils2.equalsIgnoreCase(element.getAttributes().get_Item("font-weight").toString(), "500") || StringUtils2.equalsIgnoreCase(element.getAttributes().get_Item("font-weight").toString(), "600") || StringUtils2.equalsIgnoreCase(element.getAttributes().get_Item("font-weight").toString(), "700") || StringUtils2.equalsIgnoreCase(element.getAttributes().get_Item("font-weight").toString(), "800") || StringUtils2.equalsIgnoreCase(element.getAttributes().get_Item("font-weight").toString(), "900"))) {
                style.bold = true;
            }

            // letter-spacing feeds the per-character advances in createTextPath.
            if (element.getAttributes().containsKey("letter-spacing")) {
                style.letterSpacing = lengthParser.parseLength(element.getAttributes().get_Item("letter-spacing").toString(), StringUtils2.EMPTY, element);
            }

            // getPaintOrder records a fill and setPaintOrder records a stroke, in each case one
            // whose value is not "none".
            boolean getPaintOrder = false;
            boolean setPaintOrder = false;
            if (element.getAttributes().containsKey("stroke") && !"none".equals(element.getAttributes().get_Item("stroke").toString())) {
                setPaintOrder = true;
                canvas.getPaintServer().getPaint(element.getAttributes().get_Item("stroke").toString()).applyTo(style.strokePaint);
            }

            if (element.getAttributes().containsKey("fill") && !"none".equals(element.getAttributes().get_Item("fill").toString())) {
                getPaintOrder = true;
                canvas.getPaintServer().getPaint(element.getAttributes().get_Item("fill").toString()).applyTo(style.fillPaint);
            }

            if (element.getAttributes().containsKey("stroke-width")) {
                style.strokeWidth = lengthParser.parseLength(StringUtils2.trim(element.getAttributes().get_Item("stroke-width").toString()), "xy", element);
            }

            // Fill and stroke give 0, fill only gives 1 and stroke only gives 2. With neither, the
            // inherited paint order is kept.
            if (getPaintOrder && setPaintOrder) {
                style.paintOrder = 0;
            } else if (getPaintOrder && !setPaintOrder) {
                style.paintOrder = 1;
            } else if (!getPaintOrder && setPaintOrder) {
                style.paintOrder = 2;
            }

            // The match is exact and case-sensitive, so a list such as "underline overline" sets
            // neither flag.
            if (element.getAttributes().containsKey("text-decoration")) {
                if ("underline".equals(element.getAttributes().get_Item("text-decoration").toString())) {
                    style.underline = true;
                }

                if ("overline".equals(element.getAttributes().get_Item("text-decoration").toString())) {
                    style.overline = true;
                }

                if ("line-through".equals(element.getAttributes().get_Item("text-decoration").toString())) {
                    style.lineThrough = true;
                }
            }

            // word-spacing is stored on the style.
            if (element.getAttributes().containsKey("word-spacing")) {
                style.wordSpacing = lengthParser.parseLength(element.getAttributes().get_Item("word-spacing").toString(), StringUtils2.EMPTY, element);
            }

            // The shorthand is applied last, so its values override the separate attributes parsed
            // above.
            if (element.getAttributes().containsKey("font")) {
                // The attribute value is cast to String before matching.
                RegexMatch m = fontShorthandPattern.match((String) element.getAttributes().get_Item("font"));
                if (m.success()) {
                    RegexGroup sg = m.groups().getGroup("style");
                    if (sg.success() && "italic".equals(sg.value())) {
                        style.italic = true;
                    }

                    RegexGroup wg = m.groups().getGroup("weight");
                    // Only "italic" sets italic. "oblique" and weights below 500 change nothing.
                    if (wg.success() && !wg.value().isEmpty()) {
                        String value = wg.value();
                        if (StringUtils2.equalsIgnoreCase(value, "bold") || StringUtils2.equalsIgnoreCase(value, "500") || StringUtils2.equalsIgnoreCase(value, "600") || StringUtils2.equalsIgnoreCase(value, "700") || StringUtils2.equalsIgnoreCase(value, "800") || StringUtils2.equalsIgnoreCase(value, "900")) {
                            style.bold = true;
                        }
                    }

                    RegexGroup sizeG = m.groups().getGroup("size");
                    if (sizeG.success() && !sizeG.value().isEmpty()) {
                        style.fontSize = lengthParser.parseLength(sizeG.value(), StringUtils2.EMPTY, element);
                    }

                    RegexGroup fg = m.groups().getGroup("family");
                    if (fg.success() && !fg.value().isEmpty()) {
                        // Commas become semicolons and the list is then split, so "Arial, sans"
                        // yields "Arial" as the first non-empty item. Items are not trimmed, so
                        // later ones keep their leading spaces.
                        String s = StringUtils2.replaceChars(fg.value(), ',', ';');
                        String[] families = s.split("[,;]");
                        for (String family : families) {
                            if (!family.isEmpty()) {
                                style.fontFamily = family;
                                break;
                            }
                        }
                    }

                }
            }

            return style;
        } catch (RuntimeException e) {
            // Any parsing failure returns a blank default style, and every value parsed so far is
            // lost.
            return new TextStyle();
        }
    }

    /**
     * Determines the best matching font family for the supplied font name.
     */
    String findFontFamily(String fontName) {
        // Returns a usable family name for a comma-separated list. Installed families come first,
        // then a font the platform can create, then cached bytes, then web-font sources.
        String currentSys = defaultFamily;
        String exect = StringUtils2.EMPTY;
        String gen = StringUtils2.EMPTY;
        try {
            // The names are split on commas and stripped of surrounding quotes before matching.
            String[] name = StringUtils2.split(fontName, ',');
            unquoteFontNames(name);
            for (String nm : name) {
                for (FontFamily2 f : FontFamily2.getInstalledFamilies()) {
                    String fontFamilyMass = f.getName3();
                    // exect stores the first non-system match. gen stores the latest system match
                    // seen before any non-system one.
                    if (StringHelper.matches(fontFamilyMass, nm, true)) {
                        // Once exect is set, neither variable changes again.
                        if (StringUtils2.equalsIgnoreCase(exect, StringUtils2.EMPTY)) if (isSystemFont(f)) {
                            gen = fontFamilyMass;
                        } else {
                            exect = fontFamilyMass;
                        }

                        // A non-system family whose trimmed name equals the requested name,
                        // ignoring case, is returned at once.
                        if (StringUtils2.equalsIgnoreCase(StringUtils2.toLowerCase(StringUtils2.trim(fontFamilyMass)), StringUtils2.toLowerCase(nm)) && !isSystemFont(f)) {
                            return fontFamilyMass;
                        }
                    }
                }
            }

            // A partial non-system match is preferred to a system one.
            if (!StringUtils2.equalsIgnoreCase(exect, StringUtils2.EMPTY)) {
                return exect;
            }

            if (!StringUtils2.equalsIgnoreCase(gen, StringUtils2.EMPTY)) {
                return gen;
            }

            // From here on, the first listed name is the fallback result.
            if (name.length > 0) currentSys = name[0];
            // A font created from the whole list string is accepted when its resolved name
            // contains the requested string.
            ImagingFont currentFont = new ImagingFont(fontName, 10);
            if (StringUtils2.indexOf(currentFont.getName(), fontName, (short) 1) > -1) {
                return currentFont.getName();
            }

            // Bytes already cached under this name mean an earlier call loaded them, so no second
            // download happens.
            if (fontData.containsKey(fontName)) {
                return fontName;
            }

            // Without a container of style rules, the first listed name is returned.
            if (fontResolver.getContainer() == null) {
                return currentSys;
            }

            // Only items of type 5 are read as font descriptors. A descriptor whose name matches
            // exactly has its sources tried in order.
            for (ContentItem item : fontResolver.getContainer().getItems()) {
                if (item.getType() != 5) continue;
                Descriptor desc = DescriptorImpl.read(ValueConverter.tryCast(item, Container2.class));
                if (desc.getName().equals(fontName)) {
                    for (DescriptorItem u : desc.getItems()) {
                        try {
                            // A non-inline source is loaded through resourceLoader, and its bytes
                            // are cached under the requested name.
                            if (!u.isInline()) {
                                Payload payload = resourceLoader.load(this, new TextKey(u.getUrl()));
                                byte[] data;
                                // A source is treated as WOFF when its format ends with "woff",
                                // its URL's extension is ".woff", or its URL contains
                                // "x-font-woff". WOFF data is decompressed before caching.
                                if (!StringUtils2.isNullOrEmpty(u.getFormat()) && StringUtils2.endsWithIgnoreCase(u.getFormat(), "woff", (short) 5) || !StringUtils2.isNullOrEmpty(u.getUrl()) && StringUtils2.endsWithIgnoreCase(PathResolver.getExtension(u.getUrl()), ".woff", (short) 5) || !StringUtils2.isNullOrEmpty(u.getUrl()) && u.getUrl().contains("x-font-woff")) {
                                    MemoryStream streamCurrent = new MemoryStream();
                                    FontStreamDecoder.decompress(new MemoryStream(payload.getData()), streamCurrent);
                                    data = streamCurrent.getBuffer();
                                } else {
                                    data = payload.getData();
                                }

                                // The first source that loads ends the search, and later sources
                                // are not tried.
                                fontData.addItem(fontName, data);
                                return fontName;
                            }

                            // An inline source is used as a font name and accepted only when the
                            // resolved name contains the requested string.
                            ImagingFont fontCurrent = new ImagingFont(u.getUrl(), 10);
                            if (StringUtils2.indexOf(fontCurrent.getName(), fontName, (short) 1) > -1) {
                                return fontCurrent.getName();
                            }
                        } catch (RuntimeException e) {
                        }

                    }
                }
            }

            return currentSys;
        } catch (RuntimeException e) {
            return currentSys;
        }
    }

    /**
     * Checks if the given font family is a system font.
     */
    private static boolean isSystemFont(FontFamily2 family) {
        // A family counts as a system font when hasGlyph returns false for every FontStyle2 value.
        for (Long bt : FontStyle2.getValues(FontStyle2.class)) {
            if (family.hasGlyph(bt.intValue())) {
                return false;
            }
        }

        return true;
    }

    // ── Font data and glyph loading ────────────────────────────────────────

    /**
     * Removes quotes/apostrophes from font names.
     */
    private static void unquoteFontNames(String[] names) {
        // Trims each name and drops its first and last characters when it starts with a quote, so
        // "'Open Sans'" becomes Open Sans. The array is changed in place.
        for (int i = 0; i < names.length; i++) {
            String fontCurrent = names[i].trim();
            // Only the leading quote is checked. The last character is removed whatever it is.
            if (fontCurrent.startsWith("\"")) {
                fontCurrent = fontCurrent.substring(1, fontCurrent.length() - 1);
            } else if (fontCurrent.startsWith("'")) {
                fontCurrent = fontCurrent.substring(1, fontCurrent.length() - 1);
            }

            names[i] = fontCurrent;
        }

    }

    /**
     * Loads a font face and its glyphs from the children of an SVG font element into a GlyphCache.
     */
    void loadFontFaces(SvgElement element) {
        // Reads one SVG font element into a new glyph cache. The cache is registered only after
        // all children are scanned.
        GlyphCache font = new GlyphCache();
        Iterator childIterator = element.children.iterator();
        try {
            while (childIterator.hasNext()) {
                // The element's children are entries whose values are SvgElements.
                AttributeEntry child = (AttributeEntry) childIterator.next();
                String unicode;
                String path;
                SvgElement elem = (SvgElement) child.getValue();
                // font-face supplies the family key and the units per em. The units per em go into
                // the fontStyle slot, which renderTextSpan and renderSymbolUse divide by.
                if ("font-face".equals(elem.name)) {
                    if (elem.getAttributes().containsKey("font-family")) {
                        font.setFontFamily(elem.getAttributes().get_Item("font-family").toString());
                    }

                    if (elem.getAttributes().containsKey("units-per-em")) {
                        font.setFontStyle(elem.getAttributes().get_Item("units-per-em").toString());
                    }
                }

                // Only glyph and missing-glyph children add paths. Other children are skipped.
                if (!"glyph".equals(elem.name) && !"missing-glyph".equals(elem.name)) {
                    continue;
                }

                unicode = StringUtils2.EMPTY;
                String sid = StringUtils2.EMPTY;
                path = StringUtils2.EMPTY;
                if (elem.getAttributes().containsKey("unicode")) {
                    unicode = elem.getAttributes().get_Item("unicode").toString();
                }

                if (elem.getAttributes().containsKey("d")) {
                    path = elem.getAttributes().get_Item("d").toString();
                }

                // Glyphs with an id are indexed in primaryOptions for symbol lookup. If an id
                // repeats, the first one is kept.
                if (elem.getAttributes().containsKey("id")) {
                    sid = elem.getAttributes().get_Item("id").toString();
                    if (!StringUtils2.isNullOrEmpty(sid) && !font.primaryOptions.containsKey(sid)) {
                        font.primaryOptions.addItem(sid, path);
                    }
                }

                // The missing-glyph path is stored under the literal key "missing-glyph", which
                // renderTextSpan uses as its fallback.
                if ("missing-glyph".equals(elem.name)) {
                    unicode = "missing-glyph";
                }

                // The unicode string maps to the path in secondaryOptions. The first glyph for a
                // string wins, and glyphs without unicode are not added here.
                if (!StringUtils2.isNullOrEmpty(unicode) && !font.secondaryOptions.containsKey(unicode)) {
                    font.secondaryOptions.addItem(unicode, path);
                }
            }
        } finally {
            if (ValueConverter.is(childIterator, IDisposable.class)) {
                ((IDisposable) childIterator).dispose();
            }
        }

        // A font with no font-family is discarded, so no text can reach its glyphs.
        if (!StringUtils2.isNullOrEmpty(font.getFontFamily())) {
            fontFaces.addItem(font.getFontFamily(), font);
        }

    }

    // ── Utility helpers ────────────────────────────────────────────────────

    /**
     * Maps paint order to font style.
     */
    static byte mapFontStyle(int ord) {
        // Maps the paint order from parseTextStyle to the value TextItem takes: 0 (fill and
        // stroke) gives 3, 1 (fill only) gives 1, and 2 (stroke only) gives 2. Any other value
        // also gives 1.
        switch (ord) {
            case 0:
                return 3;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                break;
        }

        return 1;
    }

}
