/*
 * Reads one ODF text element from an XmlReader, with its attributes and its mixed child content,
 * and writes the same element back out. readAttributes fills eight attribute fields. readContent
 * then walks the children and appends them to contentItems in document order: each recognised
 * child element becomes a typed object, two of them become plain strings, and text nodes become
 * "_TEXT" strings. writeXml replays those entries in the same order and picks how to write each
 * one by its key's position in the shared knownElements table. createElement, reached through
 * contentFactory, appends a fresh empty entry for a given key.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Holds the attribute values and the content list for one element. The attribute fields are
 * assigned only inside this class, by readAttributes and setDefaults, and writeXml emits only
 * those fields and contentItems. The reader constructor hands off to the inherited readFrom, while
 * the no-argument constructor calls initialize() instead and reads nothing.
 */
public class OdfTextParser extends ElementBase {
    /**
     * Returns the value of the 'text:outline-level' attribute.
     */
    private long outlineLevel;

    /**
     * Returns the value of the 'text:restart-numbering' attribute.
     */
    private boolean restartNumbering;

    /**
     * Returns the value of the 'text:start-value' attribute.
     */
    private long startValue;

    /**
     * Returns the value of the 'text:is-list-header' attribute.
     */
    private boolean isListHeader;

    /**
     * Returns the value of the 'text:style-name' attribute.
     */
    private String styleName;

    /**
     * Returns the value of the 'text:class-names' attribute.
     */
    private String classNames;

    /**
     * Returns the value of the 'text:cond-style-name' attribute.
     */
    private String condStyleName;

    /**
     * Returns the value of the 'text:id' attribute.
     */
    private String elementId;

    /**
     * Ordered child content. Each entry pairs a key spelled exactly as in knownElements with its
     * value: a String for "text:number", "text:sheet-name" and "_TEXT", and the parsed element
     * object for every other key. Entries stay in the order they were added, and writeXml emits
     * them in exactly that order, so text and elements come out interleaved as they were read. The
     * list is created in setDefaults, so readContent and createElement both need setDefaults to
     * have run first.
     */
    private List<EffectEntry> contentItems;

    /**
     * Built in initDelegates. Its create method forwards to createElement, which appends to
     * contentItems, so each call through it grows this element's list by one entry.
     */
    private EffectEntry.EffectFactory contentFactory;
    /**
     * Static and shared by all instances. One indexOf call maps a qualified name to the case
     * number used by every switch in this class. A name missing from the table matches none of the
     * numbered cases and lands in each switch's default branch.
     */
    private final static NameIndex knownElements;

    // Element and attribute names; the switch indices below are positions in this list
    static {
        // Positions 0 to 123 hold child element names, 124 to 131 hold the eight attribute names,
        // and 132 holds the "_TEXT" key. readContent, readAttributes, writeXml and createElement
        // all switch on these positions. Inserting or reordering a name therefore shifts every
        // later index, and all four switches must be changed in step. For example,
        // "text:style-name" sits at 128, the case that sets styleName in both attribute lookups.
        knownElements = new NameIndex(
                "text:number",
                "text:s",
                "text:tab",
                "text:line-break",
                "text:soft-page-break",
                "text:span",
                "text:a",
                "text:bookmark",
                "text:bookmark-start",
                "text:bookmark-end",
                "text:reference-mark",
                "text:reference-mark-start",
                "text:reference-mark-end",
                "text:note",
                "text:ruby",
                "office:annotation",
                "text:change-marks",
                "draw:rect",
                "draw:line",
                "draw:polyline",
                "draw:polygon",
                "draw:regular-polygon",
                "draw:path",
                "draw:circle",
                "draw:ellipse",
                "draw:g",
                "draw:page-thumbnail",
                "draw:frame",
                "draw:measure",
                "draw:caption",
                "draw:connector",
                "draw:control",
                "dr3d:scene",
                "draw:custom-shape",
                "draw:a",
                "text:date",
                "text:time",
                "text:page-number",
                "text:page-continuation",
                "text:sender-firstname",
                "text:sender-lastname",
                "text:sender-initials",
                "text:sender-title",
                "text:sender-position",
                "text:sender-email",
                "text:sender-phone-private",
                "text:sender-fax",
                "text:sender-company",
                "text:sender-phone-work",
                "text:sender-street",
                "text:sender-city",
                "text:sender-postal-code",
                "text:sender-country",
                "text:sender-state-or-province",
                "text:author-name",
                "text:author-initials",
                "text:chapter",
                "text:file-name",
                "text:template-name",
                "text:sheet-name",
                "text:variable-set",
                "text:variable-get",
                "text:variable-input",
                "text:user-field-get",
                "text:user-field-input",
                "text:sequence",
                "text:expression",
                "text:text-input",
                "text:initial-creator",
                "text:creation-date",
                "text:creation-time",
                "text:description",
                "text:user-defined",
                "text:print-time",
                "text:print-date",
                "text:printed-by",
                "text:title",
                "text:subject",
                "text:keywords",
                "text:editing-cycles",
                "text:editing-duration",
                "text:modification-time",
                "text:modification-date",
                "text:creator",
                "text:page-count",
                "text:paragraph-count",
                "text:word-count",
                "text:character-count",
                "text:table-count",
                "text:image-count",
                "text:object-count",
                "text:database-display",
                "text:database-next",
                "text:database-row-select",
                "text:database-row-number",
                "text:database-name",
                "text:page-variable-set",
                "text:page-variable-get",
                "text:placeholder",
                "text:conditional-text",
                "text:hidden-text",
                "text:reference-ref",
                "text:bookmark-ref",
                "text:note-ref",
                "text:sequence-ref",
                "text:script",
                "text:execute-macro",
                "text:hidden-paragraph",
                "text:dde-connection",
                "text:measure",
                "text:table-formula",
                "text:toc-mark-start",
                "text:toc-mark-end",
                "text:toc-mark",
                "text:user-index-mark-start",
                "text:user-index-mark-end",
                "text:user-index-mark",
                "text:alphabetical-index-mark-start",
                "text:alphabetical-index-mark-end",
                "text:alphabetical-index-mark",
                "text:bibliography-mark",
                "presentation:header",
                "presentation:footer",
                "presentation:date-time",
                "text:outline-level",
                "text:restart-numbering",
                "text:start-value",
                "text:is-list-header",
                "text:style-name",
                "text:class-names",
                "text:cond-style-name",
                "text:id",
                "_TEXT");
    }

    /**
     * Reads the attributes, then every child node up to the matching end tag, appending entries to
     * contentItems; unrecognised child elements add nothing. On return the reader stands on this
     * element's closing tag, or still on its start tag when the element is self-closing, unless
     * the input ends first.
     */
    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        // Captured while the reader is on the start tag, before any attribute is visited. The loop
        // stops at the first node of type 15 whose local name equals this value. Only local names
        // are compared, so the prefix plays no part in the stop test.
        String parentLocalName = xmlReader.getLocalName();

        // Must come before the isEmptyElement check. readAttributes steps through the attributes
        // and finishes with moveToElement, which puts the reader back on the start tag that the
        // check below inspects.
        readAttributes(xmlReader);

        // A self-closing element has no children and no closing tag. Reading further would pull in
        // the nodes that follow it, so the method returns here and contentItems stays exactly as
        // setDefaults created it.
        if (xmlReader.isEmptyElement())
            return;

        // Starts false, so the first loop test always calls read() to step off the start tag onto
        // the first child node.
        boolean descend = false;

        // After a skipped element the reader already stands on the next node, so no read is needed
        while ((descend && !xmlReader.isEof() || xmlReader.read()) && (xmlReader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.isEqual(xmlReader.getLocalName(), parentLocalName)))
        {
            // Reset on every pass, and only the default branch sets it again, so at most one read
            // is skipped, on the pass right after a skip. If descend is true but the reader is at
            // EOF, the test falls through to read(), and a false result from it ends the loop.
            descend = false;

            // Element nodes are handled entirely by the switch. Every branch, default included,
            // ends with continue, so the text test further down only ever sees nodes that are not
            // elements.
            if (xmlReader.getNodeType() == 1)
            {
                // The lookup key is built from the literal prefix written in the XML, such as
                // "text" plus ":" plus "span". Unlike readAttributes, there is no second lookup
                // through resolveName, so a child whose prefix differs from the table spelling
                // falls to default. Attribute names and "_TEXT" also sit in the table, but
                // positions 124 to 132 have no case here, so an element with such a name also goes
                // to default.
                switch (knownElements.indexOf(com.aspose.slides.ms.System.StringUtil.concat(xmlReader.getPrefix(), ":", xmlReader.getLocalName())))
                {
                    // "text:number" is kept as a plain string. One read moves onto its text node,
                    // and that node's value is stored. A self-closing element yields an empty
                    // string, and a nested element yields whatever value the next node has.
                    case 0: {
                        // Defaults to the empty string so that a self-closing text:number still
                        // produces an entry and keeps its place among the other content.
                        String objValue = StringUtil.EMPTY;
                        if (!xmlReader.isEmptyElement()) {
                            // The single read moves onto the element's first child node, and
                            // getValue takes that node's value. On the next pass the loop's own
                            // read continues from there.
                            xmlReader.read();
                            objValue = xmlReader.getValue();
                        }
                        // The key is rebuilt with concat so it matches the table entry
                        // "text:number" exactly. writeXml maps it back to index 0 and writes it
                        // through writeStringElement.
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "number"), objValue));
                        continue;
                    }
                    // From here on, each recognised element is handed to its class's reader
                    // constructor while the reader stands on the child's start tag. The loop's
                    // next read continues from wherever that constructor leaves the reader. For
                    // example, text:s concatenates to "text:s" at index 1, so a SpaceElement is
                    // built and stored under the same key.
                    case 1: {
                        SpaceElement objValue = new SpaceElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "s"), objValue));
                        continue;
                    }
                    case 2: {
                        TabRefElement objValue = new TabRefElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "tab"), objValue));
                        continue;
                    }
                    case 3: {
                        // Example: text:line-break gives "text:line-break" at index 3. A
                        // LineBreakElement is stored under that key, and writeXml later casts the
                        // value at index 3 back to LineBreakElement.
                        LineBreakElement objValue = new LineBreakElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "line-break"), objValue));
                        continue;
                    }
                    case 4: {
                        ContentContainer2 objValue = new ContentContainer2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "soft-page-break"), objValue));
                        continue;
                    }
                    case 5: {
                        TextSpan objValue = new TextSpan(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "span"), objValue));
                        continue;
                    }
                    case 6: {
                        HyperlinkElement2 objValue = new HyperlinkElement2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "a"), objValue));
                        continue;
                    }
                    case 7: {
                        NamedReference objValue = new NamedReference(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "bookmark"), objValue));
                        continue;
                    }
                    case 8: {
                        // Bookmark starts (index 8) and ends (index 9) are stored as separate
                        // entries at their own positions. No pairing between them is checked, so
                        // their relative order is simply kept as read.
                        NamedRangeElement2 objValue = new NamedRangeElement2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "bookmark-start"), objValue));
                        continue;
                    }
                    case 9: {
                        BookmarkElement objValue = new BookmarkElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "bookmark-end"), objValue));
                        continue;
                    }
                    case 10: {
                        NamedElement objValue = new NamedElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "reference-mark"), objValue));
                        continue;
                    }
                    case 11: {
                        // Reference-mark starts and ends (indices 11 and 12) behave like the
                        // bookmark pair: each is stored on its own, in order, with no matching
                        // between them.
                        NamedReference2 objValue = new NamedReference2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "reference-mark-start"), objValue));
                        continue;
                    }
                    case 12: {
                        NamedSequence objValue = new NamedSequence(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "reference-mark-end"), objValue));
                        continue;
                    }
                    case 13: {
                        TextNote objValue = new TextNote(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "note"), objValue));
                        continue;
                    }
                    case 14: {
                        RubyElement2 objValue = new RubyElement2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "ruby"), objValue));
                        continue;
                    }
                    case 15: {
                        // The only office-prefixed child. Its key carries "office:", and writeXml
                        // passes the "office" prefix when writing it back, which keeps the key and
                        // the output name the same.
                        DrawingShape objValue = new DrawingShape(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("office:", "annotation"), objValue));
                        continue;
                    }
                    case 16: {
                        ChangeReferenceElement objValue = new ChangeReferenceElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "change-marks"), objValue));
                        continue;
                    }
                    case 17: {
                        // Indices 17 through 34 are drawing children. All of them use the draw
                        // prefix except index 32, dr3d:scene. A shape placed inline becomes one
                        // content entry, just like any text child.
                        RectElement objValue = new RectElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("draw:", "rect"), objValue));
                        continue;
                    }
                    case 18: {
                        LineElement2 objValue = new LineElement2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("draw:", "line"), objValue));
                        continue;
                    }
                    case 19: {
                        PolylineElement objValue = new PolylineElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("draw:", "polyline"), objValue));
                        continue;
                    }
                    case 20: {
                        PolygonElement2 objValue = new PolygonElement2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("draw:", "polygon"), objValue));
                        continue;
                    }
                    case 21: {
                        PolygonElement objValue = new PolygonElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("draw:", "regular-polygon"), objValue));
                        continue;
                    }
                    case 22: {
                        PathElement objValue = new PathElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("draw:", "path"), objValue));
                        continue;
                    }
                    case 23: {
                        OdfCircleElement objValue = new OdfCircleElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("draw:", "circle"), objValue));
                        continue;
                    }
                    case 24: {
                        EllipseData objValue = new EllipseData(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("draw:", "ellipse"), objValue));
                        continue;
                    }
                    case 25: {
                        GroupElement objValue = new GroupElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("draw:", "g"), objValue));
                        continue;
                    }
                    case 26: {
                        DrawShapeElement objValue = new DrawShapeElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("draw:", "page-thumbnail"), objValue));
                        continue;
                    }
                    case 27: {
                        FrameElement2 objValue = new FrameElement2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("draw:", "frame"), objValue));
                        continue;
                    }
                    case 28: {
                        MeasureElement objValue = new MeasureElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("draw:", "measure"), objValue));
                        continue;
                    }
                    case 29: {
                        DrawCaptionElement objValue = new DrawCaptionElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("draw:", "caption"), objValue));
                        continue;
                    }
                    case 30: {
                        ConnectorElementData objValue = new ConnectorElementData(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("draw:", "connector"), objValue));
                        continue;
                    }
                    case 31: {
                        ControlElement3 objValue = new ControlElement3(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("draw:", "control"), objValue));
                        continue;
                    }
                    case 32: {
                        // The key carries the dr3d prefix. "dr3d:scene" is index 32 in the table,
                        // and writeXml passes "dr3d" as the prefix for it.
                        SceneElement objValue = new SceneElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("dr3d:", "scene"), objValue));
                        continue;
                    }
                    case 33: {
                        CustomShapeElement objValue = new CustomShapeElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("draw:", "custom-shape"), objValue));
                        continue;
                    }
                    case 34: {
                        // The local name "a" appears twice in the table: "text:a" at 6 and
                        // "draw:a" at 34. Only the prefix tells them apart, which is why keys
                        // always include it.
                        FrameElement objValue = new FrameElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("draw:", "a"), objValue));
                        continue;
                    }
                    case 35: {
                        // Indices 35 to 120 are text-prefixed fields and marks. Each is built the
                        // same way, and only its class and key differ. For example, text:date is
                        // index 35 and yields a DateAdjustField.
                        DateAdjustField objValue = new DateAdjustField(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "date"), objValue));
                        continue;
                    }
                    case 36: {
                        DateTimeField objValue = new DateTimeField(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "time"), objValue));
                        continue;
                    }
                    case 37: {
                        PageNumbering objValue = new PageNumbering(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "page-number"), objValue));
                        continue;
                    }
                    case 38: {
                        PageContinuationElement objValue = new PageContinuationElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "page-continuation"), objValue));
                        continue;
                    }
                    case 39: {
                        TextFixedField7 objValue = new TextFixedField7(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "sender-firstname"), objValue));
                        continue;
                    }
                    case 40: {
                        TextFixedField9 objValue = new TextFixedField9(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "sender-lastname"), objValue));
                        continue;
                    }
                    case 41: {
                        TextFixedField8 objValue = new TextFixedField8(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "sender-initials"), objValue));
                        continue;
                    }
                    case 42: {
                        FixedYearElement objValue = new FixedYearElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "sender-title"), objValue));
                        continue;
                    }
                    case 43: {
                        FixedDateElement objValue = new FixedDateElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "sender-position"), objValue));
                        continue;
                    }
                    case 44: {
                        TextFixedField5 objValue = new TextFixedField5(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "sender-email"), objValue));
                        continue;
                    }
                    case 45: {
                        FixedValueElement objValue = new FixedValueElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "sender-phone-private"), objValue));
                        continue;
                    }
                    case 46: {
                        TextFixedField6 objValue = new TextFixedField6(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "sender-fax"), objValue));
                        continue;
                    }
                    case 47: {
                        TextFixedField3 objValue = new TextFixedField3(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "sender-company"), objValue));
                        continue;
                    }
                    case 48: {
                        FixedNumberElement objValue = new FixedNumberElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "sender-phone-work"), objValue));
                        continue;
                    }
                    case 49: {
                        FixedMonthElement objValue = new FixedMonthElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "sender-street"), objValue));
                        continue;
                    }
                    case 50: {
                        FixedContentElement objValue = new FixedContentElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "sender-city"), objValue));
                        continue;
                    }
                    case 51: {
                        FixedTimeElement objValue = new FixedTimeElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "sender-postal-code"), objValue));
                        continue;
                    }
                    case 52: {
                        TextFixedField4 objValue = new TextFixedField4(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "sender-country"), objValue));
                        continue;
                    }
                    case 53: {
                        FixedDayElement objValue = new FixedDayElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "sender-state-or-province"), objValue));
                        continue;
                    }
                    case 54: {
                        FixedTextElementDuplicate objValue = new FixedTextElementDuplicate(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "author-name"), objValue));
                        continue;
                    }
                    case 55: {
                        FixedTextElement2 objValue = new FixedTextElement2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "author-initials"), objValue));
                        continue;
                    }
                    case 56: {
                        OutlineLevelElement objValue = new OutlineLevelElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "chapter"), objValue));
                        continue;
                    }
                    case 57: {
                        DisplayFieldElement objValue = new DisplayFieldElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "file-name"), objValue));
                        continue;
                    }
                    case 58: {
                        DisplayText objValue = new DisplayText(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "template-name"), objValue));
                        continue;
                    }
                    case 59: {
                        // Same string-only handling as "text:number": one read onto the text node,
                        // whose value is stored; a self-closing element yields an empty string.
                        String objValue = StringUtil.EMPTY;
                        if (!xmlReader.isEmptyElement()) {
                            xmlReader.read();
                            objValue = xmlReader.getValue();
                        }
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "sheet-name"), objValue));
                        continue;
                    }
                    case 60: {
                        TableCell objValue = new TableCell(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "variable-set"), objValue));
                        continue;
                    }
                    case 61: {
                        NamedDisplayElement objValue = new NamedDisplayElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "variable-get"), objValue));
                        continue;
                    }
                    case 62: {
                        UserFieldDeclElement objValue = new UserFieldDeclElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "variable-input"), objValue));
                        continue;
                    }
                    case 63: {
                        SequenceDecl objValue = new SequenceDecl(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "user-field-get"), objValue));
                        continue;
                    }
                    case 64: {
                        IndexTitleTemplate objValue = new IndexTitleTemplate(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "user-field-input"), objValue));
                        continue;
                    }
                    case 65: {
                        NumberingStyleElement objValue = new NumberingStyleElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "sequence"), objValue));
                        continue;
                    }
                    case 66: {
                        CellValueElement objValue = new CellValueElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "expression"), objValue));
                        continue;
                    }
                    case 67: {
                        TextInputElement objValue = new TextInputElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "text-input"), objValue));
                        continue;
                    }
                    case 68: {
                        TextFixed objValue = new TextFixed(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "initial-creator"), objValue));
                        continue;
                    }
                    case 69: {
                        DateField objValue = new DateField(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "creation-date"), objValue));
                        continue;
                    }
                    case 70: {
                        TimeField objValue = new TimeField(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "creation-time"), objValue));
                        continue;
                    }
                    case 71: {
                        FixedTextElement3 objValue = new FixedTextElement3(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "description"), objValue));
                        continue;
                    }
                    case 72: {
                        UserDefinedField objValue = new UserDefinedField(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "user-defined"), objValue));
                        continue;
                    }
                    case 73: {
                        TimeField2 objValue = new TimeField2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "print-time"), objValue));
                        continue;
                    }
                    case 74: {
                        DateField2 objValue = new DateField2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "print-date"), objValue));
                        continue;
                    }
                    case 75: {
                        FixedFlagField objValue = new FixedFlagField(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "printed-by"), objValue));
                        continue;
                    }
                    case 76: {
                        FixedFlag objValue = new FixedFlag(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "title"), objValue));
                        continue;
                    }
                    case 77: {
                        TextFixedElement objValue = new TextFixedElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "subject"), objValue));
                        continue;
                    }
                    case 78: {
                        KeywordsElement objValue = new KeywordsElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "keywords"), objValue));
                        continue;
                    }
                    case 79: {
                        FixedTextFieldElement objValue = new FixedTextFieldElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "editing-cycles"), objValue));
                        continue;
                    }
                    case 80: {
                        DurationFieldElement objValue = new DurationFieldElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "editing-duration"), objValue));
                        continue;
                    }
                    case 81: {
                        TimeElement2 objValue = new TimeElement2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "modification-time"), objValue));
                        continue;
                    }
                    case 82: {
                        DateElement2 objValue = new DateElement2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "modification-date"), objValue));
                        continue;
                    }
                    case 83: {
                        CreatorField objValue = new CreatorField(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "creator"), objValue));
                        continue;
                    }
                    case 84: {
                        NumberFormatElement2 objValue = new NumberFormatElement2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "page-count"), objValue));
                        continue;
                    }
                    case 85: {
                        NumberFormatDataElement objValue = new NumberFormatDataElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "paragraph-count"), objValue));
                        continue;
                    }
                    case 86: {
                        NumberFormatStyle objValue = new NumberFormatStyle(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "word-count"), objValue));
                        continue;
                    }
                    case 87: {
                        ListLevelFormatElement objValue = new ListLevelFormatElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "character-count"), objValue));
                        continue;
                    }
                    case 88: {
                        NumFormatElement objValue = new NumFormatElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "table-count"), objValue));
                        continue;
                    }
                    case 89: {
                        NumberFormatElement objValue = new NumberFormatElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "image-count"), objValue));
                        continue;
                    }
                    case 90: {
                        NumberStyleElement2 objValue = new NumberStyleElement2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "object-count"), objValue));
                        continue;
                    }
                    case 91: {
                        DatabaseDisplayElement objValue = new DatabaseDisplayElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "database-display"), objValue));
                        continue;
                    }
                    case 92: {
                        DatabaseNextElement objValue = new DatabaseNextElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "database-next"), objValue));
                        continue;
                    }
                    case 93: {
                        DatabaseRowSelectElement objValue = new DatabaseRowSelectElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "database-row-select"), objValue));
                        continue;
                    }
                    case 94: {
                        DatabaseRowNumberField objValue = new DatabaseRowNumberField(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "database-row-number"), objValue));
                        continue;
                    }
                    case 95: {
                        DatabaseDisplayField objValue = new DatabaseDisplayField(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "database-name"), objValue));
                        continue;
                    }
                    case 96: {
                        ActivePage objValue = new ActivePage(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "page-variable-set"), objValue));
                        continue;
                    }
                    case 97: {
                        NumberFormatListElement objValue = new NumberFormatListElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "page-variable-get"), objValue));
                        continue;
                    }
                    case 98: {
                        PlaceholderElement3 objValue = new PlaceholderElement3(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "placeholder"), objValue));
                        continue;
                    }
                    case 99: {
                        ConditionalTextElement2 objValue = new ConditionalTextElement2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "conditional-text"), objValue));
                        continue;
                    }
                    case 100: {
                        ConditionalTextStringElement objValue = new ConditionalTextStringElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "hidden-text"), objValue));
                        continue;
                    }
                    case 101: {
                        ReferenceField objValue = new ReferenceField(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "reference-ref"), objValue));
                        continue;
                    }
                    case 102: {
                        ReferenceElement objValue = new ReferenceElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "bookmark-ref"), objValue));
                        continue;
                    }
                    case 103: {
                        TextReference objValue = new TextReference(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "note-ref"), objValue));
                        continue;
                    }
                    case 104: {
                        BookmarkReference objValue = new BookmarkReference(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "sequence-ref"), objValue));
                        continue;
                    }
                    case 105: {
                        OdfTextScript objValue = new OdfTextScript(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "script"), objValue));
                        continue;
                    }
                    case 106: {
                        EventListenersElement2 objValue = new EventListenersElement2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "execute-macro"), objValue));
                        continue;
                    }
                    case 107: {
                        ConditionalTextElement objValue = new ConditionalTextElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "hidden-paragraph"), objValue));
                        continue;
                    }
                    case 108: {
                        ConnectionNameElement objValue = new ConnectionNameElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "dde-connection"), objValue));
                        continue;
                    }
                    case 109: {
                        TextKindElement objValue = new TextKindElement(xmlReader);
                        // The local name "measure" also appears twice: "draw:measure" at 28 and
                        // "text:measure" at 109. Each maps to its own class through its prefixed
                        // key.
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "measure"), objValue));
                        continue;
                    }
                    case 110: {
                        FormulaElement objValue = new FormulaElement(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "table-formula"), objValue));
                        continue;
                    }
                    case 111: {
                        // Table-of-contents mark starts, ends and single marks are separate
                        // indices (111, 112 and 113). They are stored independently at their own
                        // list positions, and writeXml writes them back in that same order.
                        TocMarkStart objValue = new TocMarkStart(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "toc-mark-start"), objValue));
                        continue;
                    }
                    case 112: {
                        TocMarkEnd objValue = new TocMarkEnd(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "toc-mark-end"), objValue));
                        continue;
                    }
                    case 113: {
                        TocMark objValue = new TocMark(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "toc-mark"), objValue));
                        continue;
                    }
                    case 114: {
                        UserIndexMarkStart objValue = new UserIndexMarkStart(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "user-index-mark-start"), objValue));
                        continue;
                    }
                    case 115: {
                        UserIndexMarkEnd objValue = new UserIndexMarkEnd(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "user-index-mark-end"), objValue));
                        continue;
                    }
                    case 116: {
                        UserIndexMark objValue = new UserIndexMark(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "user-index-mark"), objValue));
                        continue;
                    }
                    case 117: {
                        AlphabeticalIndexMarkStart objValue = new AlphabeticalIndexMarkStart(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "alphabetical-index-mark-start"), objValue));
                        continue;
                    }
                    case 118: {
                        AlphabeticalIndexMarkEnd objValue = new AlphabeticalIndexMarkEnd(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "alphabetical-index-mark-end"), objValue));
                        continue;
                    }
                    case 119: {
                        AlphabeticalIndexMark objValue = new AlphabeticalIndexMark(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "alphabetical-index-mark"), objValue));
                        continue;
                    }
                    case 120: {
                        BibliographyMark objValue = new BibliographyMark(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("text:", "bibliography-mark"), objValue));
                        continue;
                    }
                    case 121: {
                        // Indices 121 to 123 use the presentation prefix. Their keys carry
                        // "presentation:", and writeXml passes "presentation" as the prefix when
                        // writing them.
                        BareElement2 objValue = new BareElement2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("presentation:", "header"), objValue));
                        continue;
                    }
                    case 122: {
                        EmptyElement2 objValue = new EmptyElement2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("presentation:", "footer"), objValue));
                        continue;
                    }
                    case 123: {
                        PlainElement2 objValue = new PlainElement2(xmlReader);
                        contentItems.addItem(new EffectEntry(StringUtil.concat("presentation:", "date-time"), objValue));
                        continue;
                    }
                    default:
                        // Unrecognised children are not stored: nothing is appended to
                        // contentItems for them, so writeXml has nothing to emit for them. Any
                        // text inside such a child is not collected either.
                        xmlReader.skipElement();
                        descend = true;
                        continue;
                }
            }

            // Only nodes of types 3, 13 and 14 are kept, each node as its own "_TEXT" entry placed
            // among the element entries in reading order. Any other node type that reaches here
            // adds nothing.
            if (xmlReader.getNodeType() == 3 || xmlReader.getNodeType() == 13 || xmlReader.getNodeType() == 14)
            {
                // The value is stored exactly as read, with no trimming or merging with
                // neighbouring nodes. writeXml passes it straight to writeText.
                String objValue = xmlReader.getValue();
                contentItems.addItem(new EffectEntry("_TEXT", objValue));
            }
        }
    }

    /**
     * Visits each attribute of the current element once and stores the eight known ones into
     * fields; other attributes are ignored. If the same known name is matched twice, the later
     * value overwrites the earlier one. Finishes by moving the reader back to the element node.
     */
    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()){
            // Attributes with the xmlns prefix are namespace declarations, so they are skipped
            // before any table lookup.
            if ("xmlns".equals(xmlReader.getPrefix()))
                continue;
            // Only the default branch sets this to false, and that alone decides whether the
            // second lookup through resolveName runs for this attribute.
            boolean known = true;

            // First attempt: the name exactly as getAttributeName returns it, compared with table
            // spellings such as "text:style-name".
            switch (knownElements.indexOf(xmlReader.getAttributeName())) {
                case 124:
                    // The parsed number is masked with 0xFFFFFFFFL, so only its low 32 bits are
                    // kept and the field always lies between 0 and 4294967295. For the value "3",
                    // outlineLevel becomes 3.
                    outlineLevel = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 125:
                    // Converts the attribute text into the flag. writeXml writes it back only when
                    // it is true.
                    restartNumbering = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(xmlReader.getValue());
                    break;
                case 126:
                    // Masked the same way as outlineLevel. setDefaults puts 0xFFFFFFFFL here to
                    // mean "not given", and writeXml omits start-value while the field holds that
                    // value. A parsed 4294967295 equals it and is therefore omitted in the same
                    // way.
                    startValue = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 127:
                    // As with restartNumbering, only a true value is written back out.
                    isListHeader = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(xmlReader.getValue());
                    break;
                case 128:
                    // String attributes are stored as read. null stands for "absent", which is the
                    // test writeXml applies before writing each string attribute.
                    styleName = xmlReader.getValue();
                    break;
                case 129:
                    classNames = xmlReader.getValue();
                    break;
                case 130:
                    condStyleName = xmlReader.getValue();
                    break;
                case 131:
                    elementId = xmlReader.getValue();
                    break;
                default:
                    // Leaves known false, which triggers the retry below with the resolved name.
                    known = false;
            }

            // Retry with the resolved attribute name
            if (!known)
            {
                // resolveName is inherited. Whatever name it returns for the current attribute is
                // looked up in the same table, and the same eight positions, 124 to 131, apply. A
                // name that still fails to match falls to the empty default, so the attribute is
                // dropped.
                switch (knownElements.indexOf(resolveName(xmlReader)))
                {
                    case 124:
                        // Same masking as in the first lookup: a value of "2" stores 2, and any
                        // result is limited to 0 through 4294967295.
                        outlineLevel = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 0xFFFFFFFFL;
                        break;
                    case 125:
                        restartNumbering = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(xmlReader.getValue());
                        break;
                    case 126:
                        startValue = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 0xFFFFFFFFL;
                        break;
                    case 127:
                        isListHeader = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(xmlReader.getValue());
                        break;
                    case 128:
                        styleName = xmlReader.getValue();
                        break;
                    case 129:
                        classNames = xmlReader.getValue();
                        break;
                    case 130:
                        condStyleName = xmlReader.getValue();
                        break;
                    case 131:
                        elementId = xmlReader.getValue();
                        break;
                    default:
                        break;
                }
            }
        }

        // Returns the reader from the last attribute visited to the element node itself.
        // readContent's isEmptyElement check and its first read expect that position.
        xmlReader.moveToElement();
    }

    /**
     * Parsing constructor. It hands the reader to the inherited readFrom and does not call
     * initialize(), which is what the no-argument constructor does.
     */
    public OdfTextParser(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public OdfTextParser() {
        initialize();
    }

    /**
     * Sets the baseline that writeXml's omission tests compare against: false flags are not
     * written, and a startValue of 0xFFFFFFFFL is not written. outlineLevel is not set here, so it
     * keeps its field default of 0 unless an attribute sets it. contentItems becomes a new empty
     * list on every call.
     */
    @Override
    protected void setDefaults() {
        restartNumbering = false;
        startValue = 0xFFFFFFFFL;
        isListHeader = false;
        contentItems = new List<>();
    }

    /**
     * Creates contentFactory as an inner object bound to this instance, so its create method
     * appends to this element's own contentItems.
     */
    @Override
    protected void initDelegates() {
        contentFactory = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                // A fixed identifier returned for the delegate; nothing in this class reads it.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_HElementData.AddMixedContentElementInternal(System.String)";
            }

            @Override
            public EffectEntry create(String key) {
                // createElement throws for unknown keys. Callers must therefore pass a table name
                // for a child element, one of the two string elements, or "_TEXT"; attribute names
                // fail too.
                return OdfTextParser.this.createElement(key);
            }
        };
    }

    /**
     * Empty: all child content is kept in contentItems and the attributes are plain fields, so
     * there is nothing to prepare here.
     */
    @Override
    protected void createChildren(){
    }

    /**
     * Writes this element: first its attributes, then each contentItems entry in list order, then
     * the end. The namespace and elementName arguments only name the element itself, so the same
     * data can be emitted under whatever name the caller supplies.
     */
    @Override
    public void writeXml(String namespace, final RelationshipUriResolver attributeWriter, String elementName) {
        // Begins the output for this element. writeEndElement at the bottom closes it, and every
        // attribute is set before the first content entry is written.
        attributeWriter.addRelationship(namespace, elementName, null);
        // Written unconditionally, unlike every other attribute. If no outline-level was read, the
        // value written is the field's default, 0.
        attributeWriter.setAttributeValue("text:outline-level", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(outlineLevel));

        // Omitted when false, so false and absent produce the same output; inside this branch the
        // ternary can only give "true".
        if (restartNumbering)
            attributeWriter.setAttributeValue("text:restart-numbering", restartNumbering ? "true" : "false");
        // The mask keeps the comparison within 32-bit terms. With the default 0xFFFFFFFFL the
        // attribute is left out; any other value, such as 1, is formatted and written.
        if ((startValue & 0xFFFFFFFFL) != 0xFFFFFFFFL)
            attributeWriter.setAttributeValue("text:start-value", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(startValue));
        if (isListHeader)
            attributeWriter.setAttributeValue("text:is-list-header", isListHeader ? "true" : "false");
        // Each string attribute is written only when non-null. An empty string read from the XML
        // is non-null, so it is written back as an empty attribute.
        if (styleName != null)
            attributeWriter.setAttributeValue("text:style-name", styleName);
        if (classNames != null)
            attributeWriter.setAttributeValue("text:class-names", classNames);
        if (condStyleName != null)
            attributeWriter.setAttributeValue("text:cond-style-name", condStyleName);
        if (elementId != null)
            attributeWriter.setAttributeValue("text:id", elementId);

        // Entries come out in insertion order, which is the order readContent or createElement
        // added them in.
        Iterator iterator = contentItems.iterator();
        try {
            while (iterator.hasNext())
            {
                EffectEntry contentItem = (EffectEntry) iterator.next();
                // The key's table position picks the writer. Each cast must match the class that
                // readContent and createElement store for that key; a value of any other type
                // raises ClassCastException here, in the middle of the output.
                switch (knownElements.indexOf(contentItem.getKey()))
                {
                    case 0:
                        // String entries go through the inherited writeStringElement with prefix
                        // "text" and local name "number". The empty string stored for a
                        // self-closing source element is passed on as is.
                        writeStringElement("text", attributeWriter, "number", (String) contentItem.getValue(), false);
                        break;
                    case 1:
                        ((SpaceElement) contentItem.getValue()).writeXml("text", attributeWriter, "s");
                        break;
                    case 2:
                        ((TabRefElement) contentItem.getValue()).writeXml("text", attributeWriter, "tab");
                        break;
                    case 3:
                        ((LineBreakElement) contentItem.getValue()).writeXml("text", attributeWriter, "line-break");
                        break;
                    case 4:
                        ((ContentContainer2) contentItem.getValue()).writeXml("text", attributeWriter, "soft-page-break");
                        break;
                    case 5:
                        ((TextSpan) contentItem.getValue()).writeXml("text", attributeWriter, "span");
                        break;
                    case 6:
                        ((HyperlinkElement2) contentItem.getValue()).writeXml("text", attributeWriter, "a");
                        break;
                    case 7:
                        ((NamedReference) contentItem.getValue()).writeXml("text", attributeWriter, "bookmark");
                        break;
                    case 8:
                        ((NamedRangeElement2) contentItem.getValue()).writeXml("text", attributeWriter, "bookmark-start");
                        break;
                    case 9:
                        ((BookmarkElement) contentItem.getValue()).writeXml("text", attributeWriter, "bookmark-end");
                        break;
                    case 10:
                        ((NamedElement) contentItem.getValue()).writeXml("text", attributeWriter, "reference-mark");
                        break;
                    case 11:
                        ((NamedReference2) contentItem.getValue()).writeXml("text", attributeWriter, "reference-mark-start");
                        break;
                    case 12:
                        ((NamedSequence) contentItem.getValue()).writeXml("text", attributeWriter, "reference-mark-end");
                        break;
                    case 13:
                        ((TextNote) contentItem.getValue()).writeXml("text", attributeWriter, "note");
                        break;
                    case 14:
                        ((RubyElement2) contentItem.getValue()).writeXml("text", attributeWriter, "ruby");
                        break;
                    case 15:
                        ((DrawingShape) contentItem.getValue()).writeXml("office", attributeWriter, "annotation");
                        break;
                    case 16:
                        ((ChangeReferenceElement) contentItem.getValue()).writeXml("text", attributeWriter, "change-marks");
                        break;
                    case 17:
                        ((RectElement) contentItem.getValue()).writeXml("draw", attributeWriter, "rect");
                        break;
                    case 18:
                        ((LineElement2) contentItem.getValue()).writeXml("draw", attributeWriter, "line");
                        break;
                    case 19:
                        ((PolylineElement) contentItem.getValue()).writeXml("draw", attributeWriter, "polyline");
                        break;
                    case 20:
                        ((PolygonElement2) contentItem.getValue()).writeXml("draw", attributeWriter, "polygon");
                        break;
                    case 21:
                        ((PolygonElement) contentItem.getValue()).writeXml("draw", attributeWriter, "regular-polygon");
                        break;
                    case 22:
                        ((PathElement) contentItem.getValue()).writeXml("draw", attributeWriter, "path");
                        break;
                    case 23:
                        ((OdfCircleElement) contentItem.getValue()).writeXml("draw", attributeWriter, "circle");
                        break;
                    case 24:
                        ((EllipseData) contentItem.getValue()).writeXml("draw", attributeWriter, "ellipse");
                        break;
                    case 25:
                        ((GroupElement) contentItem.getValue()).writeXml("draw", attributeWriter, "g");
                        break;
                    case 26:
                        ((DrawShapeElement) contentItem.getValue()).writeXml("draw", attributeWriter, "page-thumbnail");
                        break;
                    case 27:
                        ((FrameElement2) contentItem.getValue()).writeXml("draw", attributeWriter, "frame");
                        break;
                    case 28:
                        ((MeasureElement) contentItem.getValue()).writeXml("draw", attributeWriter, "measure");
                        break;
                    case 29:
                        ((DrawCaptionElement) contentItem.getValue()).writeXml("draw", attributeWriter, "caption");
                        break;
                    case 30:
                        ((ConnectorElementData) contentItem.getValue()).writeXml("draw", attributeWriter, "connector");
                        break;
                    case 31:
                        ((ControlElement3) contentItem.getValue()).writeXml("draw", attributeWriter, "control");
                        break;
                    case 32:
                        ((SceneElement) contentItem.getValue()).writeXml("dr3d", attributeWriter, "scene");
                        break;
                    case 33:
                        ((CustomShapeElement) contentItem.getValue()).writeXml("draw", attributeWriter, "custom-shape");
                        break;
                    case 34:
                        ((FrameElement) contentItem.getValue()).writeXml("draw", attributeWriter, "a");
                        break;
                    case 35:
                        ((DateAdjustField) contentItem.getValue()).writeXml("text", attributeWriter, "date");
                        break;
                    case 36:
                        ((DateTimeField) contentItem.getValue()).writeXml("text", attributeWriter, "time");
                        break;
                    case 37:
                        ((PageNumbering) contentItem.getValue()).writeXml("text", attributeWriter, "page-number");
                        break;
                    case 38:
                        ((PageContinuationElement) contentItem.getValue()).writeXml("text", attributeWriter, "page-continuation");
                        break;
                    case 39:
                        ((TextFixedField7) contentItem.getValue()).writeXml("text", attributeWriter, "sender-firstname");
                        break;
                    case 40:
                        ((TextFixedField9) contentItem.getValue()).writeXml("text", attributeWriter, "sender-lastname");
                        break;
                    case 41:
                        ((TextFixedField8) contentItem.getValue()).writeXml("text", attributeWriter, "sender-initials");
                        break;
                    case 42:
                        ((FixedYearElement) contentItem.getValue()).writeXml("text", attributeWriter, "sender-title");
                        break;
                    case 43:
                        ((FixedDateElement) contentItem.getValue()).writeXml("text", attributeWriter, "sender-position");
                        break;
                    case 44:
                        ((TextFixedField5) contentItem.getValue()).writeXml("text", attributeWriter, "sender-email");
                        break;
                    case 45:
                        ((FixedValueElement) contentItem.getValue()).writeXml("text", attributeWriter, "sender-phone-private");
                        break;
                    case 46:
                        ((TextFixedField6) contentItem.getValue()).writeXml("text", attributeWriter, "sender-fax");
                        break;
                    case 47:
                        ((TextFixedField3) contentItem.getValue()).writeXml("text", attributeWriter, "sender-company");
                        break;
                    case 48:
                        ((FixedNumberElement) contentItem.getValue()).writeXml("text", attributeWriter, "sender-phone-work");
                        break;
                    case 49:
                        ((FixedMonthElement) contentItem.getValue()).writeXml("text", attributeWriter, "sender-street");
                        break;
                    case 50:
                        ((FixedContentElement) contentItem.getValue()).writeXml("text", attributeWriter, "sender-city");
                        break;
                    case 51:
                        ((FixedTimeElement) contentItem.getValue()).writeXml("text", attributeWriter, "sender-postal-code");
                        break;
                    case 52:
                        ((TextFixedField4) contentItem.getValue()).writeXml("text", attributeWriter, "sender-country");
                        break;
                    case 53:
                        ((FixedDayElement) contentItem.getValue()).writeXml("text", attributeWriter, "sender-state-or-province");
                        break;
                    case 54:
                        ((FixedTextElementDuplicate) contentItem.getValue()).writeXml("text", attributeWriter, "author-name");
                        break;
                    case 55:
                        ((FixedTextElement2) contentItem.getValue()).writeXml("text", attributeWriter, "author-initials");
                        break;
                    case 56:
                        ((OutlineLevelElement) contentItem.getValue()).writeXml("text", attributeWriter, "chapter");
                        break;
                    case 57:
                        ((DisplayFieldElement) contentItem.getValue()).writeXml("text", attributeWriter, "file-name");
                        break;
                    case 58:
                        ((DisplayText) contentItem.getValue()).writeXml("text", attributeWriter, "template-name");
                        break;
                    case 59:
                        // The second String entry, written the same way as index 0 but under the
                        // local name "sheet-name".
                        writeStringElement("text", attributeWriter, "sheet-name", (String) contentItem.getValue(), false);
                        break;
                    case 60:
                        ((TableCell) contentItem.getValue()).writeXml("text", attributeWriter, "variable-set");
                        break;
                    case 61:
                        ((NamedDisplayElement) contentItem.getValue()).writeXml("text", attributeWriter, "variable-get");
                        break;
                    case 62:
                        ((UserFieldDeclElement) contentItem.getValue()).writeXml("text", attributeWriter, "variable-input");
                        break;
                    case 63:
                        ((SequenceDecl) contentItem.getValue()).writeXml("text", attributeWriter, "user-field-get");
                        break;
                    case 64:
                        ((IndexTitleTemplate) contentItem.getValue()).writeXml("text", attributeWriter, "user-field-input");
                        break;
                    case 65:
                        ((NumberingStyleElement) contentItem.getValue()).writeXml("text", attributeWriter, "sequence");
                        break;
                    case 66:
                        ((CellValueElement) contentItem.getValue()).writeXml("text", attributeWriter, "expression");
                        break;
                    case 67:
                        ((TextInputElement) contentItem.getValue()).writeXml("text", attributeWriter, "text-input");
                        break;
                    case 68:
                        ((TextFixed) contentItem.getValue()).writeXml("text", attributeWriter, "initial-creator");
                        break;
                    case 69:
                        ((DateField) contentItem.getValue()).writeXml("text", attributeWriter, "creation-date");
                        break;
                    case 70:
                        ((TimeField) contentItem.getValue()).writeXml("text", attributeWriter, "creation-time");
                        break;
                    case 71:
                        ((FixedTextElement3) contentItem.getValue()).writeXml("text", attributeWriter, "description");
                        break;
                    case 72:
                        ((UserDefinedField) contentItem.getValue()).writeXml("text", attributeWriter, "user-defined");
                        break;
                    case 73:
                        ((TimeField2) contentItem.getValue()).writeXml("text", attributeWriter, "print-time");
                        break;
                    case 74:
                        ((DateField2) contentItem.getValue()).writeXml("text", attributeWriter, "print-date");
                        break;
                    case 75:
                        ((FixedFlagField) contentItem.getValue()).writeXml("text", attributeWriter, "printed-by");
                        break;
                    case 76:
                        ((FixedFlag) contentItem.getValue()).writeXml("text", attributeWriter, "title");
                        break;
                    case 77:
                        ((TextFixedElement) contentItem.getValue()).writeXml("text", attributeWriter, "subject");
                        break;
                    case 78:
                        ((KeywordsElement) contentItem.getValue()).writeXml("text", attributeWriter, "keywords");
                        break;
                    case 79:
                        ((FixedTextFieldElement) contentItem.getValue()).writeXml("text", attributeWriter, "editing-cycles");
                        break;
                    case 80:
                        ((DurationFieldElement) contentItem.getValue()).writeXml("text", attributeWriter, "editing-duration");
                        break;
                    case 81:
                        ((TimeElement2) contentItem.getValue()).writeXml("text", attributeWriter, "modification-time");
                        break;
                    case 82:
                        ((DateElement2) contentItem.getValue()).writeXml("text", attributeWriter, "modification-date");
                        break;
                    case 83:
                        ((CreatorField) contentItem.getValue()).writeXml("text", attributeWriter, "creator");
                        break;
                    case 84:
                        ((NumberFormatElement2) contentItem.getValue()).writeXml("text", attributeWriter, "page-count");
                        break;
                    case 85:
                        ((NumberFormatDataElement) contentItem.getValue()).writeXml("text", attributeWriter, "paragraph-count");
                        break;
                    case 86:
                        ((NumberFormatStyle) contentItem.getValue()).writeXml("text", attributeWriter, "word-count");
                        break;
                    case 87:
                        ((ListLevelFormatElement) contentItem.getValue()).writeXml("text", attributeWriter, "character-count");
                        break;
                    case 88:
                        ((NumFormatElement) contentItem.getValue()).writeXml("text", attributeWriter, "table-count");
                        break;
                    case 89:
                        ((NumberFormatElement) contentItem.getValue()).writeXml("text", attributeWriter, "image-count");
                        break;
                    case 90:
                        ((NumberStyleElement2) contentItem.getValue()).writeXml("text", attributeWriter, "object-count");
                        break;
                    case 91:
                        ((DatabaseDisplayElement) contentItem.getValue()).writeXml("text", attributeWriter, "database-display");
                        break;
                    case 92:
                        ((DatabaseNextElement) contentItem.getValue()).writeXml("text", attributeWriter, "database-next");
                        break;
                    case 93:
                        ((DatabaseRowSelectElement) contentItem.getValue()).writeXml("text", attributeWriter, "database-row-select");
                        break;
                    case 94:
                        ((DatabaseRowNumberField) contentItem.getValue()).writeXml("text", attributeWriter, "database-row-number");
                        break;
                    case 95:
                        ((DatabaseDisplayField) contentItem.getValue()).writeXml("text", attributeWriter, "database-name");
                        break;
                    case 96:
                        ((ActivePage) contentItem.getValue()).writeXml("text", attributeWriter, "page-variable-set");
                        break;
                    case 97:
                        ((NumberFormatListElement) contentItem.getValue()).writeXml("text", attributeWriter, "page-variable-get");
                        break;
                    case 98:
                        ((PlaceholderElement3) contentItem.getValue()).writeXml("text", attributeWriter, "placeholder");
                        break;
                    case 99:
                        ((ConditionalTextElement2) contentItem.getValue()).writeXml("text", attributeWriter, "conditional-text");
                        break;
                    case 100:
                        ((ConditionalTextStringElement) contentItem.getValue()).writeXml("text", attributeWriter, "hidden-text");
                        break;
                    case 101:
                        ((ReferenceField) contentItem.getValue()).writeXml("text", attributeWriter, "reference-ref");
                        break;
                    case 102:
                        ((ReferenceElement) contentItem.getValue()).writeXml("text", attributeWriter, "bookmark-ref");
                        break;
                    case 103:
                        ((TextReference) contentItem.getValue()).writeXml("text", attributeWriter, "note-ref");
                        break;
                    case 104:
                        ((BookmarkReference) contentItem.getValue()).writeXml("text", attributeWriter, "sequence-ref");
                        break;
                    case 105:
                        ((OdfTextScript) contentItem.getValue()).writeXml("text", attributeWriter, "script");
                        break;
                    case 106:
                        ((EventListenersElement2) contentItem.getValue()).writeXml("text", attributeWriter, "execute-macro");
                        break;
                    case 107:
                        ((ConditionalTextElement) contentItem.getValue()).writeXml("text", attributeWriter, "hidden-paragraph");
                        break;
                    case 108:
                        ((ConnectionNameElement) contentItem.getValue()).writeXml("text", attributeWriter, "dde-connection");
                        break;
                    case 109:
                        ((TextKindElement) contentItem.getValue()).writeXml("text", attributeWriter, "measure");
                        break;
                    case 110:
                        ((FormulaElement) contentItem.getValue()).writeXml("text", attributeWriter, "table-formula");
                        break;
                    case 111:
                        ((TocMarkStart) contentItem.getValue()).writeXml("text", attributeWriter, "toc-mark-start");
                        break;
                    case 112:
                        ((TocMarkEnd) contentItem.getValue()).writeXml("text", attributeWriter, "toc-mark-end");
                        break;
                    case 113:
                        ((TocMark) contentItem.getValue()).writeXml("text", attributeWriter, "toc-mark");
                        break;
                    case 114:
                        ((UserIndexMarkStart) contentItem.getValue()).writeXml("text", attributeWriter, "user-index-mark-start");
                        break;
                    case 115:
                        ((UserIndexMarkEnd) contentItem.getValue()).writeXml("text", attributeWriter, "user-index-mark-end");
                        break;
                    case 116:
                        ((UserIndexMark) contentItem.getValue()).writeXml("text", attributeWriter, "user-index-mark");
                        break;
                    case 117:
                        ((AlphabeticalIndexMarkStart) contentItem.getValue()).writeXml("text", attributeWriter, "alphabetical-index-mark-start");
                        break;
                    case 118:
                        ((AlphabeticalIndexMarkEnd) contentItem.getValue()).writeXml("text", attributeWriter, "alphabetical-index-mark-end");
                        break;
                    case 119:
                        ((AlphabeticalIndexMark) contentItem.getValue()).writeXml("text", attributeWriter, "alphabetical-index-mark");
                        break;
                    case 120:
                        ((BibliographyMark) contentItem.getValue()).writeXml("text", attributeWriter, "bibliography-mark");
                        break;
                    case 121:
                        ((BareElement2) contentItem.getValue()).writeXml("presentation", attributeWriter, "header");
                        break;
                    case 122:
                        ((EmptyElement2) contentItem.getValue()).writeXml("presentation", attributeWriter, "footer");
                        break;
                    case 123:
                        ((PlainElement2) contentItem.getValue()).writeXml("presentation", attributeWriter, "date-time");
                        break;
                    // Index 132 is "_TEXT": the stored string is written as character data through
                    // writeText, between whatever entries surround it in the list.
                    case 132:
                        attributeWriter.writeText((String) contentItem.getValue());
                        break;
                    // Keys not handled above, such as the attribute names at 124 to 131 or names
                    // outside the table, are passed over without output or error.
                    default:
                        break;
                }
            }
        } finally {
            // The finally block disposes the iterator when it implements IDisposable. This happens
            // even if a child's writeXml throws, although in that case the writeEndElement call
            // below is not reached.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Ends the element output begun at the top of this method, after the last content entry.
        attributeWriter.writeEndElement();
    }

    /**
     * Builds an empty entry for the given table key, appends it to contentItems and returns it, so
     * the returned entry is the one now in the list. Object keys get a new instance from the
     * class's no-argument constructor; the two string elements and "_TEXT" get the empty string.
     */
    private EffectEntry createElement(String key) {
        EffectEntry objValue;
        // Uses the same table positions as readContent, so the key rebuilt here from prefix and
        // local name equals the one readContent would store, and writeXml treats both alike. For
        // example, "draw:circle" is index 23 and yields an OdfCircleElement.
        switch (knownElements.indexOf(key)) {
            // An empty string, the same value readContent stores for a self-closing text:number;
            // writeXml writes it through writeStringElement.
            case 0: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "number"), StringUtil.EMPTY); break;
            case 1: objValue = new EffectEntry(StringUtil.concat("text:", "s"), new SpaceElement()); break;
            case 2: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "tab"), new TabRefElement()); break;
            case 3: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "line-break"), new LineBreakElement()); break;
            case 4: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "soft-page-break"), new ContentContainer2()); break;
            case 5: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "span"), new TextSpan()); break;
            case 6: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "a"), new HyperlinkElement2()); break;
            case 7: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "bookmark"), new NamedReference()); break;
            case 8: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "bookmark-start"), new NamedRangeElement2()); break;
            case 9: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "bookmark-end"), new BookmarkElement()); break;
            case 10: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "reference-mark"), new NamedElement()); break;
            case 11: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "reference-mark-start"), new NamedReference2()); break;
            case 12: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "reference-mark-end"), new NamedSequence()); break;
            case 13: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "note"), new TextNote()); break;
            case 14: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "ruby"), new RubyElement2()); break;
            case 15: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("office:", "annotation"), new DrawingShape()); break;
            case 16: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "change-marks"), new ChangeReferenceElement()); break;
            case 17: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("draw:", "rect"), new RectElement()); break;
            case 18: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("draw:", "line"), new LineElement2()); break;
            case 19: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("draw:", "polyline"), new PolylineElement()); break;
            case 20: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("draw:", "polygon"), new PolygonElement2()); break;
            case 21: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("draw:", "regular-polygon"), new PolygonElement()); break;
            case 22: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("draw:", "path"), new PathElement()); break;
            case 23: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("draw:", "circle"), new OdfCircleElement()); break;
            case 24: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("draw:", "ellipse"), new EllipseData()); break;
            case 25: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("draw:", "g"), new GroupElement()); break;
            case 26: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("draw:", "page-thumbnail"), new DrawShapeElement()); break;
            case 27: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("draw:", "frame"), new FrameElement2()); break;
            case 28: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("draw:", "measure"), new MeasureElement()); break;
            case 29: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("draw:", "caption"), new DrawCaptionElement()); break;
            case 30: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("draw:", "connector"), new ConnectorElementData()); break;
            case 31: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("draw:", "control"), new ControlElement3()); break;
            case 32: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("dr3d:", "scene"), new SceneElement()); break;
            case 33: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("draw:", "custom-shape"), new CustomShapeElement()); break;
            case 34: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("draw:", "a"), new FrameElement()); break;
            case 35: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "date"), new DateAdjustField()); break;
            case 36: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "time"), new DateTimeField()); break;
            case 37: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "page-number"), new PageNumbering()); break;
            case 38: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "page-continuation"), new PageContinuationElement()); break;
            case 39: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-firstname"), new TextFixedField7()); break;
            case 40: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-lastname"), new TextFixedField9()); break;
            case 41: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-initials"), new TextFixedField8()); break;
            case 42: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-title"), new FixedYearElement()); break;
            case 43: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-position"), new FixedDateElement()); break;
            case 44: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-email"), new TextFixedField5()); break;
            case 45: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-phone-private"), new FixedValueElement()); break;
            case 46: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-fax"), new TextFixedField6()); break;
            case 47: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-company"), new TextFixedField3()); break;
            case 48: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-phone-work"), new FixedNumberElement()); break;
            case 49: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-street"), new FixedMonthElement()); break;
            case 50: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-city"), new FixedContentElement()); break;
            case 51: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-postal-code"), new FixedTimeElement()); break;
            case 52: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-country"), new TextFixedField4()); break;
            case 53: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-state-or-province"), new FixedDayElement()); break;
            case 54: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "author-name"), new FixedTextElementDuplicate()); break;
            case 55: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "author-initials"), new FixedTextElement2()); break;
            case 56: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "chapter"), new OutlineLevelElement()); break;
            case 57: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "file-name"), new DisplayFieldElement()); break;
            case 58: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "template-name"), new DisplayText()); break;
            // The other String-valued element, which also starts out empty.
            case 59: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "sheet-name"), StringUtil.EMPTY); break;
            case 60: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "variable-set"), new TableCell()); break;
            case 61: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "variable-get"), new NamedDisplayElement()); break;
            case 62: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "variable-input"), new UserFieldDeclElement()); break;
            case 63: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "user-field-get"), new SequenceDecl()); break;
            case 64: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "user-field-input"), new IndexTitleTemplate()); break;
            case 65: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "sequence"), new NumberingStyleElement()); break;
            case 66: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "expression"), new CellValueElement()); break;
            case 67: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "text-input"), new TextInputElement()); break;
            case 68: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "initial-creator"), new TextFixed()); break;
            case 69: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "creation-date"), new DateField()); break;
            case 70: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "creation-time"), new TimeField()); break;
            case 71: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "description"), new FixedTextElement3()); break;
            case 72: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "user-defined"), new UserDefinedField()); break;
            case 73: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "print-time"), new TimeField2()); break;
            case 74: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "print-date"), new DateField2()); break;
            case 75: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "printed-by"), new FixedFlagField()); break;
            case 76: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "title"), new FixedFlag()); break;
            case 77: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "subject"), new TextFixedElement()); break;
            case 78: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "keywords"), new KeywordsElement()); break;
            case 79: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "editing-cycles"), new FixedTextFieldElement()); break;
            case 80: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "editing-duration"), new DurationFieldElement()); break;
            case 81: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "modification-time"), new TimeElement2()); break;
            case 82: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "modification-date"), new DateElement2()); break;
            case 83: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "creator"), new CreatorField()); break;
            case 84: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "page-count"), new NumberFormatElement2()); break;
            case 85: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "paragraph-count"), new NumberFormatDataElement()); break;
            case 86: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "word-count"), new NumberFormatStyle()); break;
            case 87: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "character-count"), new ListLevelFormatElement()); break;
            case 88: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "table-count"), new NumFormatElement()); break;
            case 89: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "image-count"), new NumberFormatElement()); break;
            case 90: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "object-count"), new NumberStyleElement2()); break;
            case 91: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "database-display"), new DatabaseDisplayElement()); break;
            case 92: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "database-next"), new DatabaseNextElement()); break;
            case 93: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "database-row-select"), new DatabaseRowSelectElement()); break;
            case 94: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "database-row-number"), new DatabaseRowNumberField()); break;
            case 95: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "database-name"), new DatabaseDisplayField()); break;
            case 96: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "page-variable-set"), new ActivePage()); break;
            case 97: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "page-variable-get"), new NumberFormatListElement()); break;
            case 98: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "placeholder"), new PlaceholderElement3()); break;
            case 99: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "conditional-text"), new ConditionalTextElement2()); break;
            case 100: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "hidden-text"), new ConditionalTextStringElement()); break;
            case 101: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "reference-ref"), new ReferenceField()); break;
            case 102: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "bookmark-ref"), new ReferenceElement()); break;
            case 103: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "note-ref"), new TextReference()); break;
            case 104: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "sequence-ref"), new BookmarkReference()); break;
            case 105: objValue = new EffectEntry(StringUtil.concat("text:", "script"), new OdfTextScript()); break;
            case 106: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "execute-macro"), new EventListenersElement2()); break;
            case 107: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "hidden-paragraph"), new ConditionalTextElement()); break;
            case 108: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "dde-connection"), new ConnectionNameElement()); break;
            case 109: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "measure"), new TextKindElement()); break;
            case 110: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "table-formula"), new FormulaElement()); break;
            case 111: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "toc-mark-start"), new TocMarkStart()); break;
            case 112: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "toc-mark-end"), new TocMarkEnd()); break;
            case 113: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "toc-mark"), new TocMark()); break;
            case 114: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "user-index-mark-start"), new UserIndexMarkStart()); break;
            case 115: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "user-index-mark-end"), new UserIndexMarkEnd()); break;
            case 116: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "user-index-mark"), new UserIndexMark()); break;
            case 117: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "alphabetical-index-mark-start"), new AlphabeticalIndexMarkStart()); break;
            case 118: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "alphabetical-index-mark-end"), new AlphabeticalIndexMarkEnd()); break;
            case 119: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "alphabetical-index-mark"), new AlphabeticalIndexMark()); break;
            case 120: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("text:", "bibliography-mark"), new BibliographyMark()); break;
            case 121: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("presentation:", "header"), new BareElement2()); break;
            case 122: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("presentation:", "footer"), new EmptyElement2()); break;
            case 123: objValue = new EffectEntry(com.aspose.slides.ms.System.StringUtil.concat("presentation:", "date-time"), new PlainElement2()); break;
            // The "_TEXT" key at index 132 gives an empty text entry, which writeXml emits through
            // writeText.
            case 132: objValue = new EffectEntry("_TEXT", StringUtil.EMPTY); break;
            default:
                // Attribute names at 124 to 131 and any name outside the table end up here, so
                // nothing is appended to contentItems for them.
                throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", key));
        }

        // Appends at the end, so repeated calls build the content in call order, which is the
        // order writeXml later emits it in.
        contentItems.addItem(objValue);
        return objValue;
    }
}
