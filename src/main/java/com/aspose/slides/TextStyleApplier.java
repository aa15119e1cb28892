/*
 * Turns parsed text content (paragraph and list elements) into paragraphs of a TextFrame and maps
 * named draw and paragraph styles onto the frame's format: margins, anchoring, autofit and wrap.
 * applyTextElements is the entry point. It first applies frame styles through applyTextStyles,
 * then walks the elements recursively. Plain paragraphs go through createParagraph and list
 * paragraphs through addStyledParagraphs, with the list depth growing by one per nesting level.
 * StyleCache is the shared lookup for named styles and list styles. Frame format setters are
 * called in a fixed order, so a later write replaces an earlier one.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.odf.ElementStyle;
import com.aspose.slides.internal.odf.GraphicPropertiesElement;
import com.aspose.slides.internal.odf.ListElement;
import com.aspose.slides.internal.odf.ListItem;
import com.aspose.slides.internal.odf.ListLevelNumber;
import com.aspose.slides.internal.odf.ListStyleElement;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.ParagraphPropertiesParser;
import com.aspose.slides.internal.odf.StyleFamily;
import com.aspose.slides.internal.odf.StyleProperties;
import com.aspose.slides.internal.odf.TextElementContent;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.EnumBase;
import com.aspose.slides.ms.System.StringUtil;

class TextStyleApplier {
    /**
     * Maps level element names to indexes 0 to 2. Only index 0, the numbered level, is acted on in
     * isLevelStartSet; bullet and image levels fall through the switch and the loop moves on.
     */
    private static final NameIndex listStyleKeys = new NameIndex("list-level-style-number",
            "list-level-style-bullet", "list-level-style-image");

    /**
     * Throws ArgumentNullException on a null frame or element array. Frame styles are applied
     * again on every recursive call, with the same source each time. Elements named anything other
     * than "p" or "list" are skipped without error.
     */
    public static void applyTextElements(TextFrame textFrame, SourceAdapter source,
            NamedElement2[] textElementsList, ListStyleElement listStyle, int listDepth, StyleCache styleCache,
            TextScope textScope) {
        if (textFrame == null)
            throw new ArgumentNullException("textFrame");
        if (textElementsList == null)
            throw new ArgumentNullException("textElementsList");
        applyTextStyles(textFrame, source, styleCache);
        for (NamedElement2 textElementData : textElementsList) {
            TextElementContent ps;
            if ("p".equals(textElementData.getElementName())) {
                ps = (TextElementContent) textElementData.getContent();
                // With no list style in effect, the paragraph is built plainly. If its text ends
                // up null or empty, it copies bullet type, numbered style and height from the
                // latest bullet paragraph one level up, so an empty item keeps the look of its
                // list.
                if (listStyle == null) {
                    Paragraph paragraph = createParagraph(textFrame, ps, styleCache, textScope);
                    if (StringUtil.isNullOrEmpty(paragraph.getText())) {
                        // Looks for a bullet paragraph at depth listDepth - 1. For example,
                        // listDepth 2 matches a paragraph whose depth is 1.
                        Paragraph bulletParagraph = findBulletParagraphAtDepth(textFrame.getParagraphs(), listDepth);
                        if (bulletParagraph != null) {
                            paragraph.getParagraphFormat().getBullet()
                                    .setType(bulletParagraph.getParagraphFormat().getBullet().getType());
                            paragraph.getParagraphFormat().getBullet()
                                    .setNumberedBulletStyle(bulletParagraph.getParagraphFormat().getBullet()
                                            .getNumberedBulletStyle());
                            paragraph.getParagraphFormat().getBullet()
                                    .setHeight(bulletParagraph.getParagraphFormat().getBullet().getHeight());
                        }
                    }
                } else {
                    // Passes each paragraph alone. singleParagraph is true only when the enclosing
                    // element array has exactly one element, which drives the whitespace rule in
                    // addStyledParagraphs.
                    addStyledParagraphs(textFrame, source, new TextElementContent[] { ps },
                            textElementsList.length == 1, listStyle, listDepth, styleCache, textScope);
                }
            } else if ("list".equals(textElementData.getElementName())) {
                ListElement listElement = (ListElement) textElementData.getContent();
                // A list's own style name takes over when the cache holds it; otherwise the
                // inherited list style stays in effect for this list.
                ListStyleElement currentListStyle = styleCache.shapesByName().containsKey(listElement.getStyleName())
                        ? (ListStyleElement) styleCache.shapesByName().get_Item(listElement.getStyleName())
                        : listStyle;
                // When the level has no number format, or no list style is known, children are
                // flattened through applyListChildren, which passes on the outer listStyle rather
                // than currentListStyle. Otherwise the header is applied at depth 0 and each item
                // one level deeper.
                if (isLevelStartSet(currentListStyle, listDepth)) {
                    applyListChildren(textFrame, source, listStyle, listDepth + 1, styleCache, textScope, listElement);
                } else {
                    if (listElement.getHeader() != null)
                        applyTextElements(textFrame, source, listElement.getHeader().getItems(), currentListStyle, 0,
                                styleCache, textScope);
                    ListItem[] listItems = listElement.getListItems();
                    for (ListItem listItem : listItems) {
                        applyTextElements(textFrame, source, listItem.getItems(), currentListStyle, listDepth + 1,
                                styleCache, textScope);
                    }
                }
            }
        }
    }

    /**
     * Scans from the last paragraph backwards, so the nearest preceding match wins. Bullet types 0
     * and -1 are not accepted. Returns null when nothing matches, including when depth is 0, since
     * that searches for depth -1.
     */
    private static Paragraph findBulletParagraphAtDepth(IParagraphCollection paragraphs, int depth) {
        for (int i = paragraphs.getCount() - 1; i >= 0; i--) {
            Paragraph paragraph = (Paragraph) paragraphs.get_Item(i);
            if (paragraph.getParagraphFormat().getBullet().getType() != 0 && paragraph.getParagraphFormat().getBullet().getType() != -1 && paragraph.getParagraphFormat().getDepth() == depth - 1) {
                return paragraph;
            }
        }
        return null;
    }

    /**
     * Handles one list level without re-resolving styles. Header and item paragraphs are applied
     * at listDepth. Items of a directly nested list are applied at listDepth + 1, and anything
     * deeper goes back through applyTextElements. A nested list's header is not visited here.
     */
    private static void applyListChildren(TextFrame textFrame, SourceAdapter source, ListStyleElement listStyle,
            int listDepth, StyleCache styleCache, TextScope textScope, ListElement listElement) {
        if (listElement.getHeader() != null)
            for (NamedElement2 namedElement : listElement.getHeader().getItems()) {
                if ("p".equals(namedElement.getElementName()))
                    applyTextElements(textFrame, source, new NamedElement2[] { namedElement }, listStyle, listDepth,
                            styleCache, textScope);
            }
        for (ListItem item : listElement.getListItems()) {
            for (NamedElement2 namedElement : item.getItems()) {
                if ("p".equals(namedElement.getElementName())) {
                    applyTextElements(textFrame, source, new NamedElement2[] { namedElement }, listStyle, listDepth,
                            styleCache, textScope);
                } else if ("list".equals(namedElement.getElementName())) {
                    ListItem[] containedListItems = ((ListElement) namedElement.getContent()).getListItems();
                    for (ListItem containedItem : containedListItems) {
                        applyTextElements(textFrame, source, containedItem.getItems(), listStyle, listDepth + 1,
                                styleCache, textScope);
                    }
                }
            }
        }
    }

    /**
     * Returns true when there is no list style. Otherwise it finds the first numbered level whose
     * level equals listDepth + 1 and returns whether its num-format is null or empty. For example,
     * listDepth 0 checks level 1. Returns false when no numbered level matches.
     */
    private static boolean isLevelStartSet(ListStyleElement listStyle, int listDepth) {
        if (listStyle == null)
            return true;
        for (NamedElement2 textElementData : listStyle.getLevels()) {
            switch (listStyleKeys.indexOf(textElementData.getElementName())) {
                case 0:
                    ListLevelNumber listLevelNumber = (ListLevelNumber) textElementData.getContent();
                    // The mask reads the level as an unsigned 32-bit value, so a negative int
                    // compares as a large number and never matches a small depth.
                    if ((listLevelNumber.getLevel() & 0xFFFFFFFFL) == listDepth + 1)
                        return StringUtil.isNullOrEmpty(listLevelNumber.getNumFormat());
                    continue;
            }
        }
        return false;
    }

    /**
     * Processes entries in order. A null entry throws InvalidOperationException after the earlier
     * entries have already been added to the frame. Each paragraph gets the source's paragraph
     * style, when one is named, and then list level formatting.
     */
    public static void addStyledParagraphs(TextFrame textFrame, SourceAdapter source,
            TextElementContent[] paragraphsData, boolean singleParagraph, ListStyleElement listStyle, int listDepth,
            StyleCache styleCache, TextScope textScope) {
        TextElementContent ps;
        int count;
        TextElementContent[] items;
        int index;
        for (count = (items = paragraphsData).length, index = 0; index < count; index++) {
            ps = items[index];
            if (ps == null)
                throw new InvalidOperationException();
            Paragraph paragraph = createStyledParagraph(textFrame, ps, listStyle, styleCache, textScope);
            // Applied only when hasValue accepts the source's paragraph style name. It runs after
            // fillParagraph, so it acts on the filled paragraph.
            if (ColorConverter.hasValue(source.getParagraphStyleName()))
                StyleApplicator.applyParagraphStyle(paragraph, source.getParagraphStyleName(), styleCache);
            // Runs after the named paragraph style, so list level formatting sees the paragraph
            // with that style already applied.
            applyParagraphPortions(paragraph, listStyle, listDepth, styleCache);
            // A single-portion paragraph in a single-paragraph element whose text is whitespace
            // only has its text replaced by one space. Text with words in it is kept.
            if (StringUtil.containsAny(StringUtil.whitespaceChars, paragraph.getTextContent()) && StringUtil.trim(paragraph.getTextContent()).length() == 0 && singleParagraph  && paragraph.getPortions().getCount() == 1)
                paragraph.getPortions().get_Item(0).setText(" ");
        }
    }

    /**
     * Same null-entry rule as addStyledParagraphs, but with no paragraph style or list level
     * formatting.
     */
    public static void addParagraphs(TextFrame textFrame, TextElementContent[] paragraphsData, StyleCache styleCache,
            TextScope textScope) {
        TextElementContent ps;
        int count;
        TextElementContent[] items;
        int index;
        for (count = (items = paragraphsData).length, index = 0; index < count; index++) {
            ps = items[index];
            if (ps == null)
                throw new InvalidOperationException();
            createParagraph(textFrame, ps, styleCache, textScope);
        }
    }

    /**
     * Hands the paragraph's format and its portions to ListLevelApplier. The cast requires the
     * portion collection to be a PortionCollection.
     */
    static void applyParagraphPortions(Paragraph displayParagraph, ListStyleElement listStyle, int listDepth,
            StyleCache styleCache) {
        PortionCollection portions = (PortionCollection) displayParagraph.getPortions();
        ListLevelApplier.applyListLevel(displayParagraph.getParagraphFormat(), portions, listStyle, listDepth, styleCache);
    }

    /**
     * The paragraph is added to the frame before filling, so fillParagraph runs while it is
     * already the frame's last paragraph.
     */
    public static Paragraph createStyledParagraph(TextFrame textFrame, TextElementContent paragraphData,
            ListStyleElement listStyle, StyleCache styleCache, TextScope textScope) {
        Paragraph displayParagraph = new Paragraph();
        textFrame.getParagraphs().add(displayParagraph);
        ParagraphFiller.fillParagraph(displayParagraph, textFrame, paragraphData, styleCache, textScope);
        return displayParagraph;
    }

    /**
     * Same steps as createStyledParagraph: add to the frame first, then fill.
     */
    public static Paragraph createParagraph(TextFrame textFrame, TextElementContent paragraphData, StyleCache styleCache,
            TextScope textScope) {
        Paragraph displayParagraph = new Paragraph();
        textFrame.getParagraphs().add(displayParagraph);
        ParagraphFiller.fillParagraph(displayParagraph, textFrame, paragraphData, styleCache, textScope);
        return displayParagraph;
    }

    /**
     * Puts the frame back to a fixed baseline: anchoring -1, center text 1, all four margins 0,
     * text direction -1, and no paragraphs.
     */
    public static void resetTextFrame(TextFrame textFrame, StyleCache styleCache) {
        textFrame.getTextFrameFormat().setAnchoringType((byte) -1);
        textFrame.getTextFrameFormat().setCenterText((byte) 1);
        textFrame.getTextFrameFormat().setMarginTop(0.0D);
        textFrame.getTextFrameFormat().setMarginRight(0.0D);
        textFrame.getTextFrameFormat().setMarginBottom(0.0D);
        textFrame.getTextFrameFormat().setMarginLeft(0.0D);
        ((TextFrameFormat) textFrame.getTextFrameFormat()).setTextDirection((byte) -1);
        textFrame.getParagraphs().clear();
    }

    /**
     * The draw style is applied before the text style, so the text style's margins, anchoring and
     * text-indent top margin overwrite whatever the draw style set.
     */
    public static void applyTextStyles(TextFrame textFrame, SourceAdapter source, StyleCache styleCache) {
        if (textFrame == null)
            throw new ArgumentNullException("textFrame");
        if (!StringUtil.isNullOrEmpty(source.getDrawStyleName()))
            applyDrawStyle(textFrame, source.getDrawStyleName(), styleCache);
        if (!StringUtil.isNullOrEmpty(source.getTextStyleName()))
            applyParagraphStyle(textFrame, source.getTextStyleName(), styleCache);
    }

    /**
     * Returns without change when the style is not cached, has style type 2, or has no
     * paragraph-properties. Otherwise it sets anchoring from text-align and then the margins.
     */
    private static void applyParagraphStyle(TextFrame textFrame, String styleName, StyleCache styleCache) {
        if (styleName == null)
            throw new ArgumentNullException("textStyleName");
        if (!styleCache.styleElements().containsKey(styleName))
            return;
        ElementStyle paragraphStyleElement = (ElementStyle) styleCache.styleElements().get_Item(styleName);
        if (paragraphStyleElement.getStyleType() == 2)
            return;
        ParagraphPropertiesParser paragraphProperties = (ParagraphPropertiesParser) ColorConverter
                .<ParagraphPropertiesParser> findElement(ParagraphPropertiesParser.class, "paragraph-properties",
                        paragraphStyleElement.getStyleProperties());
        if (paragraphProperties == null)
            return;
        applyParagraphAnchoring(textFrame, paragraphProperties);
        applyParagraphMargins(textFrame, paragraphProperties);
        // The parsed text indent replaces the top margin set just above; a NaN result leaves that
        // margin as it was.
        double marginTop = ColorConverter.parseDouble(paragraphProperties.getTextIndent());
        if (!DoubleHelper.isNaN(marginTop))
            textFrame.getTextFrameFormat().setMarginTop((float) marginTop);
    }

    private static void applyDrawStyle(TextFrame textFrame, String drawStyleName, StyleCache styleCache) {
        if (drawStyleName == null)
            throw new ArgumentNullException("drawStyleName");
        // An unknown draw style name is ignored rather than reported.
        if (!styleCache.styleElements().containsKey(drawStyleName))
            return;
        ElementStyle drawStyleElement = (ElementStyle) styleCache.styleElements().get_Item(drawStyleName);
        // Turns the numeric style type into its StyleFamily name, which is the key into the
        // registry's per-family default properties.
        String styleFamilyValue = EnumBase.getName(TypeChecks.getTypeName(StyleFamily.class),
                Integer.valueOf(drawStyleElement.getStyleType()));
        if (styleCache.getStyleRegistry().styleProperties().containsKey(styleFamilyValue)) {
            StyleProperties defaultStyleElement = (StyleProperties) styleCache.getStyleRegistry().styleProperties()
                    .get_Item(styleFamilyValue);
            GraphicPropertiesElement defaultGraphicProperties = (GraphicPropertiesElement) ColorConverter.<GraphicPropertiesElement> findElement(GraphicPropertiesElement.class,
                            "graphic-properties", defaultStyleElement.getProperties());
            // Family default wrap is applied first, so the style's own wrap at the end replaces it
            // whenever that wrap option is 1 or 2.
            applyWrap(textFrame, defaultGraphicProperties);
        }
        // Either lookup may return null; each apply method below returns early on a null argument,
        // so missing property sets are skipped.
        GraphicPropertiesElement graphicProperties = (GraphicPropertiesElement) ColorConverter.<GraphicPropertiesElement> findElement(GraphicPropertiesElement.class,
                        "graphic-properties", drawStyleElement.getStyleProperties());
        ParagraphPropertiesParser paragraphProperties = (ParagraphPropertiesParser) ColorConverter
                .<ParagraphPropertiesParser> findElement(ParagraphPropertiesParser.class, "paragraph-properties",
                        drawStyleElement.getStyleProperties());
        applyParentStyle(textFrame, drawStyleElement, styleCache);
        // Order matters: paragraph margins override graphic margins, and the parent style is
        // applied first. This means the child's own values override parent values where both are
        // present.
        applyFrameMargins(textFrame, graphicProperties);
        applyParagraphMargins(textFrame, paragraphProperties);
        // Throws ArgumentOutOfRangeException when the vertical align value is outside 0 to 4.
        applyAnchoring(textFrame, graphicProperties);
        applyAutofit(textFrame, graphicProperties);
        applyWrap(textFrame, graphicProperties);
    }

    /**
     * Follows only one parent level; the parent's own parent is not looked up. The parent is
     * looked up in the registry's elementStyles, a different map from the styleElements used for
     * the child.
     */
    private static void applyParentStyle(TextFrame textFrame, ElementStyle styleElementData, StyleCache styleCache) {
        if (textFrame == null)
            throw new ArgumentNullException("textFrame");
        if (styleElementData == null)
            throw new ArgumentNullException("styleElementData");
        if (!ColorConverter.hasValue(styleElementData.getParentStyleName()))
            return;
        if (!styleCache.getStyleRegistry().elementStyles().containsKey(styleElementData.getParentStyleName()))
            return;
        ElementStyle parentDrawStyleElement = (ElementStyle) styleCache.getStyleRegistry().elementStyles()
                .get_Item(styleElementData.getParentStyleName());
        GraphicPropertiesElement parentDrawGraphicProperties = (GraphicPropertiesElement) ColorConverter
                .<GraphicPropertiesElement> findElement(GraphicPropertiesElement.class, "graphic-properties",
                        parentDrawStyleElement.getStyleProperties());
        if (parentDrawGraphicProperties != null) {
            // Parent graphic margins and anchoring are set here so the child's calls in
            // applyDrawStyle can overwrite them.
            applyFrameMargins(textFrame, parentDrawGraphicProperties);
            applyAnchoring(textFrame, parentDrawGraphicProperties);
        }
        ParagraphPropertiesParser paragraphProperties = (ParagraphPropertiesParser) ColorConverter
                .<ParagraphPropertiesParser> findElement(ParagraphPropertiesParser.class, "paragraph-properties",
                        parentDrawStyleElement.getStyleProperties());
        if (paragraphProperties != null) {
            if (paragraphProperties.getFontIndependentLineSpacing() != -1)
                ((TextFrameFormat) textFrame.getTextFrameFormat())
                        .setTextDirection(paragraphProperties.getFontIndependentLineSpacing());
            applyParagraphMargins(textFrame, paragraphProperties);
        }
    }

    /**
     * Each margin is set only when hasValue accepts it, so absent sides keep earlier values.
     * Unlike applyParagraphMargins, the parsed value is written without a NaN test.
     */
    private static void applyFrameMargins(TextFrame textFrame, GraphicPropertiesElement graphicOptions) {
        if (textFrame == null)
            throw new ArgumentNullException("textFrame");
        if (graphicOptions == null)
            return;
        if (ColorConverter.hasValue(graphicOptions.getMarginBottom()))
            textFrame.getTextFrameFormat()
                    .setMarginBottom((float) ColorConverter.parseDouble(graphicOptions.getMarginBottom()));
        if (ColorConverter.hasValue(graphicOptions.getMarginTop()))
            textFrame.getTextFrameFormat()
                    .setMarginTop((float) ColorConverter.parseDouble(graphicOptions.getMarginTop()));
        if (ColorConverter.hasValue(graphicOptions.getMarginLeft()))
            textFrame.getTextFrameFormat()
                    .setMarginLeft((float) ColorConverter.parseDouble(graphicOptions.getMarginLeft()));
        if (ColorConverter.hasValue(graphicOptions.getMarginRight()))
            textFrame.getTextFrameFormat()
                    .setMarginRight((float) ColorConverter.parseDouble(graphicOptions.getMarginRight()));
    }

    /**
     * Each side is handled on its own. A value that parses to NaN, which stays NaN after the float
     * cast, leaves that margin unchanged.
     */
    private static void applyParagraphMargins(TextFrame textFrame, ParagraphPropertiesParser paragraphProperties) {
        if (textFrame == null)
            throw new ArgumentNullException("textFrame");
        if (paragraphProperties == null)
            return;
        if (ColorConverter.hasValue(paragraphProperties.getMarginBottom())) {
            float marginBottom = (float) ColorConverter.parseDouble(paragraphProperties.getMarginBottom());
            if (!DoubleHelper.isNaN(marginBottom))
                textFrame.getTextFrameFormat().setMarginBottom(marginBottom);
        }
        if (ColorConverter.hasValue(paragraphProperties.getMarginTop())) {
            float marginTop = (float) ColorConverter.parseDouble(paragraphProperties.getMarginTop());
            if (!DoubleHelper.isNaN(marginTop))
                textFrame.getTextFrameFormat().setMarginTop(marginTop);
        }
        if (ColorConverter.hasValue(paragraphProperties.getMarginLeft())) {
            float marginLeft = (float) ColorConverter.parseDouble(paragraphProperties.getMarginLeft());
            if (!DoubleHelper.isNaN(marginLeft))
                textFrame.getTextFrameFormat().setMarginLeft(marginLeft);
        }
        if (ColorConverter.hasValue(paragraphProperties.getMarginRight())) {
            float marginRight = (float) ColorConverter.parseDouble(paragraphProperties.getMarginRight());
            if (!DoubleHelper.isNaN(marginRight))
                textFrame.getTextFrameFormat().setMarginRight(marginRight);
        }
    }

    private static void applyAnchoring(TextFrame textFrame, GraphicPropertiesElement graphicOptions) {
        if (graphicOptions == null)
            return;
        // The mapped value is the source value minus one: 0 gives -1, 1 gives 0, up to 4 giving 3.
        // Any other value falls through to the throw.
        switch (graphicOptions.getTextareaVerticalAlign()) {
            case 0:
                textFrame.getTextFrameFormat().setAnchoringType((byte) -1);
                return;
            case 1:
                textFrame.getTextFrameFormat().setAnchoringType((byte) 0);
                return;
            case 2:
                textFrame.getTextFrameFormat().setAnchoringType((byte) 1);
                return;
            case 3:
                textFrame.getTextFrameFormat().setAnchoringType((byte) 2);
                return;
            case 4:
                textFrame.getTextFrameFormat().setAnchoringType((byte) 3);
                return;
        }
        throw new ArgumentOutOfRangeException();
    }

    private static void applyAutofit(TextFrame textFrame, GraphicPropertiesElement graphicOptions) {
        if (graphicOptions == null)
            return;
        // Only auto-grow-width 1 selects autofit type 2. Any other value, including an unset one,
        // writes type 0, so this call always overwrites the autofit setting.
        if (graphicOptions.getAutoGrowWidth() == 1) {
            textFrame.getTextFrameFormat().setAutofitType((byte) 2);
        } else {
            textFrame.getTextFrameFormat().setAutofitType((byte) 0);
        }
    }

    private static void applyWrap(TextFrame textFrame, GraphicPropertiesElement graphicOptions) {
        if (textFrame == null)
            throw new ArgumentNullException("textFrame");
        if (graphicOptions == null)
            return;
        // Option 0 leaves the wrap setting as it is, 1 writes 0 and 2 writes 1. Any other value
        // throws ArgumentOutOfRangeException.
        switch (graphicOptions.getWrapOption()) {
            case 0:
                break;
            case 1:
                textFrame.getTextFrameFormat().setWrapText((byte) 0);
                return;
            case 2:
                textFrame.getTextFrameFormat().setWrapText((byte) 1);
                return;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    private static void applyParagraphAnchoring(TextFrame textFrame, ParagraphPropertiesParser paragraphProperties) {
        if (paragraphProperties == null)
            return;
        // Text-align values 0, 3 and 4 leave anchoring untouched; 1, 2, 5 and 6 map to 0, 2, 1 and
        // 3. Any other value throws. Because the text style is applied after the draw style, this
        // can replace anchoring the draw style set.
        switch (paragraphProperties.getTextAlign()) {
            case 0:
            case 3:
            case 4:
                return;
            case 1:
                textFrame.getTextFrameFormat().setAnchoringType((byte) 0);
                return;
            case 2:
                textFrame.getTextFrameFormat().setAnchoringType((byte) 2);
                return;
            case 5:
                textFrame.getTextFrameFormat().setAnchoringType((byte) 1);
                return;
            case 6:
                textFrame.getTextFrameFormat().setAnchoringType((byte) 3);
                return;
        }
        throw new ArgumentOutOfRangeException();
    }
}
