/*
 * Holds a run of inline content, as named child elements and plain text runs kept in one ordered
 * list, and converts it between XML and objects. readContent walks the children of the current
 * element and looks each prefixed name up in elementIndex. It builds the matching element object
 * from the reader and appends it with its name; text and whitespace nodes become "_TEXT" string
 * entries. writeXml replays the list in order, using the same index to pick each child's cast,
 * prefix and local name. createElement, reached through the factory from initDelegates, appends a
 * new empty child for a given name; all three switches must map each index to the same class.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.Helper;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Extends ElementBase. setDefaults creates the list, initDelegates creates the factory and
 * readContent parses; createChildren and the private prepare have no body. The items list is the
 * one piece of state that the reading, creating and writing paths all share.
 */
public class OdfTextContent extends ElementBase {
    /**
     * Children in document order. Each entry pairs a prefixed name such as "text:span", or the
     * marker "_TEXT", with its value. The value is an element object for most names and a
     * java.lang.String for "text:sheet-name" and "_TEXT". The entry's name alone decides which
     * cast writeXml applies to its value, so name and value class must stay in step.
     */
    private List<NamedElement2> items;
    /**
     * Set in initDelegates. Its invoke forwards to createElement, so a call through it appends a
     * new entry to items as well as returning it.
     */
    private NamedElement2.ElementFactory factory;

    /**
     * Name table shared by all three switches. A name's position in this list is the case number
     * that readContent, writeXml and createElement use for it: "text:s" is 0, "text:span" 4,
     * "draw:rect" 16, "text:date" 34, "text:page-variable-set" 95, "presentation:header" 120, and
     * the last entry, "_TEXT", is 123. Inserting or moving a name shifts every later number, so
     * all three switches would have to be renumbered together. Keys are the literal prefix, a
     * colon and the local name.
     */
    private static final NameIndex elementIndex = new NameIndex("text:s",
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
                                                                "_TEXT");

    /**
     * Parses the children of the element the reader stands on and appends them to items in
     * document order. Element children found in elementIndex become element objects, and text and
     * whitespace nodes become "_TEXT" strings. Unknown elements are skipped together with
     * everything inside them. Entries are only appended, so content already in items stays ahead
     * of the newly read children.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // Captured before any read so the loop can recognise this element's closing tag. Only the
        // local name is kept, so the match ignores the prefix: for a start tag "text:p" the loop
        // stops at the first end tag it meets whose local name is "p".
        final java.lang.String nodeName = reader.getLocalName();
        // Called before the empty check, so it runs for empty and non-empty elements alike; its
        // body is empty.
        prepare(reader);
        // A self-closing tag such as <text:span/> has no children and no separate end tag, so
        // reading on would walk past this element into its siblings and the end-tag test below
        // would never match. Returning here leaves items unchanged.
        if (reader.isEmptyElement()) // EmptyElement
            return;
        // Flag for the loop test. Only the default branch sets it. When it is true and the reader
        // is not at end of file, the test works on the current node without calling read(); at end
        // of file the test falls through to read() instead.
        boolean inner = false;
        // after a skipped element the reader already stands on the next node, so it is not read again;
        // the loop ends at the end element (node type 15) that carries this element's name
        while (((inner && !reader.isEof()) || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), nodeName))) {
            // Cleared at the start of each pass so that only a skip made in this same pass can
            // suppress the next read(). Child constructors and text nodes leave it false, so after
            // them the loop test calls read() to move off the node just handled.
            inner = false;
            // Dispatch on the kind of node under the reader, using the System.Xml node type values
            // this reader follows: 1 is an element start, 3 text, 13 whitespace and 14 significant
            // whitespace. Every other kind, including end tags of children, comments and
            // processing instructions, goes to the default branch and adds nothing.
            switch(reader.getNodeType())
            {
                // An element start. Its qualified name is looked up in elementIndex, and the index
                // decides which object type reads it. The reader is handed on still positioned on
                // this start tag.
                case 1 :
                    // The key is the document's own prefix joined to the local name; prefix "text"
                    // and local name "span" give "text:span", index 4. Because the prefix is taken
                    // literally, an element written as "t:span" matches no entry even if "t" is
                    // bound to the same namespace, and it is skipped. An unprefixed "span" gives
                    // ":span", which matches nothing either.
                    switch (elementIndex.indexOf(StringUtil.concat(reader.getPrefix(), ":", reader.getLocalName()))) {
                        // Index 0, "text:s". The SpaceElement constructor reads the element
                        // through the reader. Afterwards inner is still false, so the loop test
                        // moves on with read().
                        case 0:
                        {
                            final SpaceElement element = new SpaceElement(reader);
                            // The stored name is rebuilt as "text:" plus "s", giving "text:s", the
                            // same string as index 0. writeXml therefore finds case 0 for this
                            // entry again. Each case below follows the same pattern: the
                            // concatenated name equals that case's elementIndex entry.
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "s"), element));
                            break;
                        }
                        // Index 1, "text:tab", is paired with TabRefElement. createElement must
                        // create, and writeXml must cast to, the same class for index 1, or
                        // writing an entry made here fails on the cast.
                        case 1:
                        {
                            final TabRefElement element1 = new TabRefElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "tab"), element1));
                            break;
                        }
                        // Index 2, "text:line-break", becomes a LineBreakElement; like the other
                        // cases, it appends one entry regardless of how many attributes the
                        // element carries.
                        case 2:
                        {
                            final LineBreakElement element2 = new LineBreakElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "line-break"), element2));
                            break;
                        }
                        case 3:
                        {
                            final ContentContainer2 element3 = new ContentContainer2(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "soft-page-break"), element3));
                            break;
                        }
                        case 4:
                        {
                            final TextSpan element4 = new TextSpan(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "span"), element4));
                            break;
                        }
                        case 5:
                        {
                            final HyperlinkElement2 element5 = new HyperlinkElement2(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "a"), element5));
                            break;
                        }
                        // Index 6, "text:bookmark", is read as a NamedReference. The two names
                        // that follow, "text:bookmark-start" at 7 and "text:bookmark-end" at 8,
                        // use NamedRangeElement2 and BookmarkElement, so the three bookmark forms
                        // stay separate entries.
                        case 6:
                        {
                            final NamedReference element6 = new NamedReference(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "bookmark"), element6));
                            break;
                        }
                        case 7:
                        {
                            final NamedRangeElement2 element7 = new NamedRangeElement2(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "bookmark-start"), element7));
                            break;
                        }
                        case 8:
                        {
                            final BookmarkElement element8 = new BookmarkElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "bookmark-end"), element8));
                            break;
                        }
                        case 9:
                        {
                            final NamedElement element9 = new NamedElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "reference-mark"), element9));
                            break;
                        }
                        case 10:
                        {
                            final NamedReference2 element10 = new NamedReference2(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "reference-mark-start"), element10));
                            break;
                        }
                        case 11:
                        {
                            final NamedSequence element11 = new NamedSequence(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "reference-mark-end"), element11));
                            break;
                        }
                        // Index 12, "text:note", becomes a TextNote entry placed between the text
                        // runs that surround it in the document.
                        case 12:
                        {
                            final TextNote element12 = new TextNote(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "note"), element12));
                            break;
                        }
                        // Index 13, "text:ruby", is read into a RubyElement2.
                        case 13:
                        {
                            final RubyElement2 element13 = new RubyElement2(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "ruby"), element13));
                            break;
                        }
                        // Index 14 is the only name in the first group, indices 0 to 15, with the
                        // "office" prefix. Its value is a DrawingShape, and writeXml writes it
                        // back with "office" as the prefix argument.
                        case 14:
                        {
                            final DrawingShape element14 = new DrawingShape(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("office:", "annotation"), element14));
                            break;
                        }
                        // Index 15, "text:change-marks", is the last name of the first group; the
                        // drawing names start at 16.
                        case 15:
                        {
                            final ChangeReferenceElement element15 = new ChangeReferenceElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "change-marks"), element15));
                            break;
                        }
                        // Index 16, "draw:rect", opens the run of drawing names that ends at index
                        // 33, "draw:a". All 18 of them use the "draw" prefix except index 31,
                        // "dr3d:scene".
                        case 16:
                        {
                            final RectElement element16 = new RectElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("draw:", "rect"), element16));
                            break;
                        }
                        case 17:
                        {
                            final LineElement2 element17 = new LineElement2(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("draw:", "line"), element17));
                            break;
                        }
                        case 18:
                        {
                            final PolylineElement element18 = new PolylineElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("draw:", "polyline"), element18));
                            break;
                        }
                        case 19:
                        {
                            final PolygonElement2 element19 = new PolygonElement2(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("draw:", "polygon"), element19));
                            break;
                        }
                        case 20:
                        {
                            // Index 20, "draw:regular-polygon", is held as PolygonElement, while
                            // index 19, "draw:polygon", uses PolygonElement2. The index, not the
                            // class, tells them apart when writing.
                            final PolygonElement element20 = new PolygonElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("draw:", "regular-polygon"), element20));
                            break;
                        }
                        case 21:
                        {
                            final PathElement element21 = new PathElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("draw:", "path"), element21));
                            break;
                        }
                        case 22:
                        {
                            final OdfCircleElement element22 = new OdfCircleElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("draw:", "circle"), element22));
                            break;
                        }
                        case 23:
                        {
                            final EllipseData element23 = new EllipseData(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("draw:", "ellipse"), element23));
                            break;
                        }
                        case 24:
                        {
                            // Index 24, "draw:g", becomes a GroupElement.
                            final GroupElement element24 = new GroupElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("draw:", "g"), element24));
                            break;
                        }
                        case 25:
                        {
                            final DrawShapeElement element25 = new DrawShapeElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("draw:", "page-thumbnail"), element25));
                            break;
                        }
                        case 26:
                        {
                            final FrameElement2 element26 = new FrameElement2(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("draw:", "frame"), element26));
                            break;
                        }
                        case 27:
                        {
                            final MeasureElement element27 = new MeasureElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("draw:", "measure"), element27));
                            break;
                        }
                        case 28:
                        {
                            final DrawCaptionElement element28 = new DrawCaptionElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("draw:", "caption"), element28));
                            break;
                        }
                        case 29:
                        {
                            final ConnectorElementData element29 = new ConnectorElementData(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("draw:", "connector"), element29));
                            break;
                        }
                        case 30:
                        {
                            final ControlElement3 element30 = new ControlElement3(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("draw:", "control"), element30));
                            break;
                        }
                        case 31:
                        {
                            // Index 31 is keyed as "dr3d:scene", so a scene is recognised only
                            // when the document uses the literal prefix "dr3d".
                            final SceneElement element31 = new SceneElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("dr3d:", "scene"), element31));
                            break;
                        }
                        case 32:
                        {
                            final CustomShapeElement element32 = new CustomShapeElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("draw:", "custom-shape"), element32));
                            break;
                        }
                        // Index 33, "draw:a", is paired with FrameElement, while index 26,
                        // "draw:frame", uses FrameElement2. The pairing must stay the same in
                        // writeXml and createElement, since writeXml casts by index and not by the
                        // value's class.
                        case 33:
                        {
                            final FrameElement element33 = new FrameElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("draw:", "a"), element33));
                            break;
                        }
                        // Index 34, "text:date", starts the run of field names that ends at index
                        // 94, "text:database-name", 61 names in all. Each is read by its own class
                        // and keeps its own index for writing.
                        case 34:
                        {
                            final DateAdjustField element34 = new DateAdjustField(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "date"), element34));
                            break;
                        }
                        case 35:
                        {
                            final DateTimeField element35 = new DateTimeField(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "time"), element35));
                            break;
                        }
                        case 36:
                        {
                            final PageNumbering element36 = new PageNumbering(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "page-number"), element36));
                            break;
                        }
                        case 37:
                        {
                            final PageContinuationElement element37 = new PageContinuationElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "page-continuation"), element37));
                            break;
                        }
                        // Indices 38 to 52 are the 15 "text:sender-" names, from
                        // "sender-firstname" to "sender-state-or-province"; each maps to its own
                        // class, here TextFixedField7.
                        case 38:
                        {
                            final TextFixedField7 element38 = new TextFixedField7(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "sender-firstname"), element38));
                            break;
                        }
                        case 39:
                        {
                            final TextFixedField9 element39 = new TextFixedField9(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "sender-lastname"), element39));
                            break;
                        }
                        case 40:
                        {
                            final TextFixedField8 element40 = new TextFixedField8(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "sender-initials"), element40));
                            break;
                        }
                        case 41:
                        {
                            // Index 41, "text:sender-title", is read as a FixedYearElement;
                            // writeXml case 41 casts to the same class.
                            final FixedYearElement element41 = new FixedYearElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "sender-title"), element41));
                            break;
                        }
                        case 42:
                        {
                            final FixedDateElement element42 = new FixedDateElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "sender-position"), element42));
                            break;
                        }
                        case 43:
                        {
                            final TextFixedField5 element43 = new TextFixedField5(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "sender-email"), element43));
                            break;
                        }
                        case 44:
                        {
                            final FixedValueElement element44 = new FixedValueElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "sender-phone-private"), element44));
                            break;
                        }
                        case 45:
                        {
                            final TextFixedField6 element45 = new TextFixedField6(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "sender-fax"), element45));
                            break;
                        }
                        case 46:
                        {
                            final TextFixedField3 element46 = new TextFixedField3(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "sender-company"), element46));
                            break;
                        }
                        case 47:
                        {
                            final FixedNumberElement element47 = new FixedNumberElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "sender-phone-work"), element47));
                            break;
                        }
                        case 48:
                        {
                            final FixedMonthElement element48 = new FixedMonthElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "sender-street"), element48));
                            break;
                        }
                        case 49:
                        {
                            final FixedContentElement element49 = new FixedContentElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "sender-city"), element49));
                            break;
                        }
                        case 50:
                        {
                            final FixedTimeElement element50 = new FixedTimeElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "sender-postal-code"), element50));
                            break;
                        }
                        case 51:
                        {
                            final TextFixedField4 element51 = new TextFixedField4(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "sender-country"), element51));
                            break;
                        }
                        case 52:
                        {
                            final FixedDayElement element52 = new FixedDayElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "sender-state-or-province"), element52));
                            break;
                        }
                        // Index 53, "text:author-name", is read into FixedTextElementDuplicate,
                        // and index 54, "text:author-initials", into FixedTextElement2.
                        case 53:
                        {
                            final FixedTextElementDuplicate element53 = new FixedTextElementDuplicate(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "author-name"), element53));
                            break;
                        }
                        case 54:
                        {
                            final FixedTextElement2 element54 = new FixedTextElement2(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "author-initials"), element54));
                            break;
                        }
                        case 55:
                        {
                            final OutlineLevelElement element55 = new OutlineLevelElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "chapter"), element55));
                            break;
                        }
                        case 56:
                        {
                            final DisplayFieldElement element56 = new DisplayFieldElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "file-name"), element56));
                            break;
                        }
                        case 57:
                        {
                            final DisplayText element57 = new DisplayText(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "template-name"), element57));
                            break;
                        }
                        case 58:
                        {
                            // "text:sheet-name" is not parsed into an element object. The reader
                            // steps once onto the next node, and that node's value is stored as a
                            // plain string. An empty element keeps an empty string.
                            java.lang.String element58 = StringUtil.Empty;
                            // On a self-closing <text:sheet-name/> no read happens. The reader
                            // stays on the start tag, the entry keeps the empty string, and the
                            // loop's next read() moves on to the sibling.
                            if (!reader.isEmptyElement())
                            {
                                // Steps to the first child of the element. For
                                // <text:sheet-name>Sheet1</text:sheet-name> that child is the text
                                // node. The loop's next read() then lands on the end tag named
                                // "sheet-name", which differs from this element's own name, so it
                                // falls to the default branch and adds nothing.
                                reader.read();
                                // Only this first child's value is kept. If the content is split
                                // over several nodes, the later ones are met by this loop itself:
                                // for "A" followed by <text:s/> and "B", the entry holds "A", and
                                // this list gains a SpaceElement and a "_TEXT" entry "B" after it.
                                element58 = reader.getValue();
                            }
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "sheet-name"), element58));
                            break;
                        }
                        // Index 59, "text:variable-set", is read as a TableCell, which writeXml
                        // case 59 casts back to.
                        case 59:
                        {
                            final TableCell element59 = new TableCell(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "variable-set"), element59));
                            break;
                        }
                        case 60:
                        {
                            final NamedDisplayElement element60 = new NamedDisplayElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "variable-get"), element60));
                            break;
                        }
                        case 61:
                        {
                            final UserFieldDeclElement element61 = new UserFieldDeclElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "variable-input"), element61));
                            break;
                        }
                        case 62:
                        {
                            final SequenceDecl element62 = new SequenceDecl(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "user-field-get"), element62));
                            break;
                        }
                        case 63:
                        {
                            final IndexTitleTemplate element63 = new IndexTitleTemplate(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "user-field-input"), element63));
                            break;
                        }
                        case 64:
                        {
                            final NumberingStyleElement element64 = new NumberingStyleElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "sequence"), element64));
                            break;
                        }
                        case 65:
                        {
                            final CellValueElement element65 = new CellValueElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "expression"), element65));
                            break;
                        }
                        case 66:
                        {
                            final TextInputElement element66 = new TextInputElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "text-input"), element66));
                            break;
                        }
                        // Index 67, "text:initial-creator", becomes a TextFixed entry.
                        case 67:
                        {
                            final TextFixed element67 = new TextFixed(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "initial-creator"), element67));
                            break;
                        }
                        case 68:
                        {
                            final DateField element68 = new DateField(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "creation-date"), element68));
                            break;
                        }
                        case 69:
                        {
                            final TimeField element69 = new TimeField(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "creation-time"), element69));
                            break;
                        }
                        case 70:
                        {
                            final FixedTextElement3 element70 = new FixedTextElement3(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "description"), element70));
                            break;
                        }
                        case 71:
                        {
                            final UserDefinedField element71 = new UserDefinedField(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "user-defined"), element71));
                            break;
                        }
                        case 72:
                        {
                            final TimeField2 element72 = new TimeField2(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "print-time"), element72));
                            break;
                        }
                        case 73:
                        {
                            final DateField2 element73 = new DateField2(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "print-date"), element73));
                            break;
                        }
                        case 74:
                        {
                            final FixedFlagField element74 = new FixedFlagField(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "printed-by"), element74));
                            break;
                        }
                        case 75:
                        {
                            final FixedFlag element75 = new FixedFlag(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "title"), element75));
                            break;
                        }
                        case 76:
                        {
                            final TextFixedElement element76 = new TextFixedElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "subject"), element76));
                            break;
                        }
                        case 77:
                        {
                            final KeywordsElement element77 = new KeywordsElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "keywords"), element77));
                            break;
                        }
                        case 78:
                        {
                            final FixedTextFieldElement element78 = new FixedTextFieldElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "editing-cycles"), element78));
                            break;
                        }
                        case 79:
                        {
                            final DurationFieldElement element79 = new DurationFieldElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "editing-duration"), element79));
                            break;
                        }
                        case 80:
                        {
                            final TimeElement2 element80 = new TimeElement2(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "modification-time"), element80));
                            break;
                        }
                        case 81:
                        {
                            final DateElement2 element81 = new DateElement2(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "modification-date"), element81));
                            break;
                        }
                        case 82:
                        {
                            final CreatorElement element82 = new CreatorElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "creator"), element82));
                            break;
                        }
                        // Indices 83 to 89 are the seven count fields, "text:page-count" to
                        // "text:object-count"; index 83 uses NumberFormatElement2.
                        case 83:
                        {
                            final NumberFormatElement2 element83 = new NumberFormatElement2(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "page-count"), element83));
                            break;
                        }
                        case 84:
                        {
                            final NumberFormatDataElement element84 = new NumberFormatDataElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "paragraph-count"), element84));
                            break;
                        }
                        case 85:
                        {
                            final NumberFormatStyle element85 = new NumberFormatStyle(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "word-count"), element85));
                            break;
                        }
                        case 86:
                        {
                            final ListLevelFormatElement element86 = new ListLevelFormatElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "character-count"), element86));
                            break;
                        }
                        case 87:
                        {
                            final NumFormatElement element87 = new NumFormatElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "table-count"), element87));
                            break;
                        }
                        case 88:
                        {
                            final NumberFormatElement element88 = new NumberFormatElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "image-count"), element88));
                            break;
                        }
                        case 89:
                        {
                            final NumberStyleElement2 element89 = new NumberStyleElement2(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "object-count"), element89));
                            break;
                        }
                        // Indices 90 to 94 are the five "text:database-" names, starting with
                        // "database-display" as a DatabaseDisplayElement.
                        case 90:
                        {
                            final DatabaseDisplayElement element90 = new DatabaseDisplayElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "database-display"), element90));
                            break;
                        }
                        case 91:
                        {
                            final DatabaseNextElement element91 = new DatabaseNextElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "database-next"), element91));
                            break;
                        }
                        case 92:
                        {
                            final DatabaseRowSelectElement element92 = new DatabaseRowSelectElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "database-row-select"), element92));
                            break;
                        }
                        case 93:
                        {
                            final DatabaseRowNumberField element93 = new DatabaseRowNumberField(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "database-row-number"), element93));
                            break;
                        }
                        case 94:
                        {
                            final DatabaseDisplayField element94 = new DatabaseDisplayField(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "database-name"), element94));
                            break;
                        }
                        // Index 95, "text:page-variable-set", begins the last run of "text" names,
                        // up to index 119, "text:bibliography-mark". It is read as an ActivePage.
                        case 95:
                        {
                            final ActivePage element95 = new ActivePage(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "page-variable-set"), element95));
                            break;
                        }
                        case 96:
                        {
                            final NumberFormatListElement element96 = new NumberFormatListElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "page-variable-get"), element96));
                            break;
                        }
                        case 97:
                        {
                            final PlaceholderElement3 element97 = new PlaceholderElement3(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "placeholder"), element97));
                            break;
                        }
                        case 98:
                        {
                            final ConditionalTextElement2 element98 = new ConditionalTextElement2(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "conditional-text"), element98));
                            break;
                        }
                        case 99:
                        {
                            final ConditionalTextStringElement element99 = new ConditionalTextStringElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "hidden-text"), element99));
                            break;
                        }
                        // Index 100, "text:reference-ref", is read as a ReferenceField.
                        case 100:
                        {
                            final ReferenceField element100 = new ReferenceField(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "reference-ref"), element100));
                            break;
                        }
                        case 101:
                        {
                            final ReferenceElement element101 = new ReferenceElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "bookmark-ref"), element101));
                            break;
                        }
                        case 102:
                        {
                            final TextReference element102 = new TextReference(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "note-ref"), element102));
                            break;
                        }
                        case 103:
                        {
                            final BookmarkReference element103 = new BookmarkReference(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "sequence-ref"), element103));
                            break;
                        }
                        case 104:
                        {
                            final ScriptElement element104 = new ScriptElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "script"), element104));
                            break;
                        }
                        case 105:
                        {
                            final EventListenersElement2 element105 = new EventListenersElement2(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "execute-macro"), element105));
                            break;
                        }
                        case 106:
                        {
                            final ConditionalTextElement element106 = new ConditionalTextElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "hidden-paragraph"), element106));
                            break;
                        }
                        case 107:
                        {
                            final ConnectionNameElement element107 = new ConnectionNameElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "dde-connection"), element107));
                            break;
                        }
                        case 108:
                        {
                            final TextKindElement element108 = new TextKindElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "measure"), element108));
                            break;
                        }
                        case 109:
                        {
                            final FormulaElement element109 = new FormulaElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "table-formula"), element109));
                            break;
                        }
                        // Indices 110 to 119 are the ten index and bibliography marks, from
                        // "text:toc-mark-start" as a HeadingElement to "text:bibliography-mark".
                        case 110:
                        {
                            final HeadingElement element110 = new HeadingElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "toc-mark-start"), element110));
                            break;
                        }
                        case 111:
                        {
                            final IdField element111 = new IdField(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "toc-mark-end"), element111));
                            break;
                        }
                        case 112:
                        {
                            final StringVariable element112 = new StringVariable(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "toc-mark"), element112));
                            break;
                        }
                        case 113:
                        {
                            final IndexBookmarkSource element113 = new IndexBookmarkSource(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "user-index-mark-start"), element113));
                            break;
                        }
                        case 114:
                        {
                            final IndexBookmarkEntry element114 = new IndexBookmarkEntry(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "user-index-mark-end"), element114));
                            break;
                        }
                        case 115:
                        {
                            final IndexTitleStringValue element115 = new IndexTitleStringValue(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "user-index-mark"), element115));
                            break;
                        }
                        case 116:
                        {
                            final BibliographyEntryElement element116 = new BibliographyEntryElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "alphabetical-index-mark-start"), element116));
                            break;
                        }
                        case 117:
                        {
                            final BookmarkReferenceElement element117 = new BookmarkReferenceElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "alphabetical-index-mark-end"), element117));
                            break;
                        }
                        case 118:
                        {
                            final IndexEntryElement element118 = new IndexEntryElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "alphabetical-index-mark"), element118));
                            break;
                        }
                        case 119:
                        {
                            final BibliographyEntry element119 = new BibliographyEntry(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("text:", "bibliography-mark"), element119));
                            break;
                        }
                        // Indices 120 to 122 carry the "presentation" prefix: header, footer and
                        // date-time, held as BareElement, EmptyElement and PlainElement2.
                        case 120:
                        {
                            final BareElement element120 = new BareElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("presentation:", "header"), element120));
                            break;
                        }
                        case 121:
                        {
                            final EmptyElement element121 = new EmptyElement(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("presentation:", "footer"), element121));
                            break;
                        }
                        // Index 122 is the last element case. No key built here can reach index
                        // 123, because every key contains a colon and "_TEXT" does not.
                        case 122:
                        {
                            final PlainElement2 element122 = new PlainElement2(reader);
                            items.addItem(new NamedElement2(StringUtil.concat("presentation:", "date-time"), element122));
                            break;
                        }
                        // Reached for any element key that matches no case, such as an unknown
                        // name, a known name under another prefix, or an unprefixed name such as
                        // ":span".
                        default:
                        {
                            // skip() moves past the unknown element together with all its
                            // descendants, so none of its text or children reach items, and it
                            // leaves the reader on the node after it.
                            reader.skip();
                            // Tells the next loop test not to call read(). Reading again would
                            // step over the node skip() just reached, for example losing a text
                            // run directly after the skipped element, or missing this element's
                            // own end tag when the skipped element was the last child.
                            inner = true;
                            break;
                        }
                    }
                    // Ends the element case. Without it, control would fall into the text case and
                    // add the element's value as a "_TEXT" entry.
                    break;
                // Text and both whitespace kinds are stored the same way, so spaces between inline
                // elements become entries of their own and are later passed to resolver.writeText
                // like any other text.
                case 3 :
                case 13 :
                case 14 :
                    // A text run interrupted by a child element becomes two entries, one on each
                    // side of that element's entry.
                    final java.lang.String element123 = reader.getValue();
                    // "_TEXT" is the last elementIndex entry, index 123. That is how writeXml and
                    // createElement recognise these string entries.
                    items.addItem(new NamedElement2("_TEXT", element123));
                    break;
                // End tags of nested elements, comments and other node kinds add nothing. This
                // element's own end tag never gets here, because the loop test stops on it first.
                default :
                {
                    break;
                }
            }
        }
    }

    /**
     * Called once from readContent before the empty-element check. Anything placed here would run
     * before any child is read.
     */
    private void prepare(XmlReader reader) {

    }

    /**
     * Hands the reader to the inherited readFrom; the return at the end has no effect.
     */
    public OdfTextContent(XmlReader reader) {
        readFrom(reader);
        return;
    }

    /**
     * Builds an instance without a reader; it calls the inherited initialize, where the other
     * constructor calls readFrom.
     */
    public OdfTextContent() {
        initialize();
    }

    /**
     * Creates the empty list that readContent, writeXml and createElement all use. Each of them
     * would throw on a null items if this had not run first. Calling it again replaces the list
     * and drops the entries it held.
     */
    @Override
    protected void setDefaults() {
        items = new List<NamedElement2>();
    }

    /**
     * Creates the factory whose invoke forwards a name to createElement. Because createElement
     * appends to items, a call through the factory both builds and stores the child.
     */
    @Override
    protected void initDelegates() {
        factory = new NamedElement2.ElementFactory() {
            @Override
            public java.lang.String getDelegateId() {
                // Returns a fixed identifier string that does not depend on the name later passed
                // to invoke.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_RubyBaseElementData.AddMixedContentElementInternal(System.String)";
            }

            @Override
            public NamedElement2 invoke(final java.lang.String name) {
                // Forwards to createElement. An unknown name therefore raises the same "Wrong
                // element: " exception, and a known one leaves a new entry at the end of items.
                return createElement(name);
            }
        };
    }

    /**
     * Left empty: children are not made up front. They appear in items only as readContent parses
     * them or createElement is called.
     */
    @Override
    protected void createChildren() {

    }

    /**
     * Writes the content by walking items in order and writing each entry under the prefix and
     * local name of its index. Child elements receive the prefix as the first argument and the
     * local name as the third, for example ("text", resolver, "s"). This method passes its own
     * first and third arguments to addRelationship in that same order.
     */
    @Override
    public void writeXml(java.lang.String root_name, RelationshipUriResolver resolver, java.lang.String ns_prefix) {
        // Called before any child is written, with endWrite after the last, so all child output
        // falls between these two calls on the resolver.
        resolver.addRelationship(root_name, ns_prefix, null);
        // Entries are visited in insertion order, which for parsed content is document order, so
        // text runs and inline elements come out interleaved as they were read.
        Iterator<NamedElement2> iterator = items.iterator();
        // The try block covers only the loop, so the disposal check in finally runs whether the
        // loop ends normally or a child's writeXml throws. In the throwing case endWrite is not
        // reached.
        try {
            while (iterator.hasNext()) {
                final NamedElement2 item = iterator.next();
                // The entry's name picks the case. For an entry named "text:span", indexOf gives 4
                // and the value is cast to TextSpan. The cast depends only on the name, so a value
                // of another class under that name throws ClassCastException here.
                switch (elementIndex.indexOf(item.getName())) {
                    // Index 0 writes a SpaceElement with prefix "text" and local name "s",
                    // matching readContent case 0.
                    case 0:
                    {
                        ((SpaceElement)item.getValue()).writeXml("text", resolver, "s");
                        break;
                    }
                    case 1:
                    {
                        ((TabRefElement)item.getValue()).writeXml("text", resolver, "tab");
                        break;
                    }
                    // Index 2 writes the LineBreakElement under "text" and "line-break". The
                    // prefix and local name here are the two halves of the elementIndex entry for
                    // the case.
                    case 2:
                    {
                        ((LineBreakElement)item.getValue()).writeXml("text", resolver, "line-break");
                        break;
                    }
                    case 3:
                    {
                        ((ContentContainer2)item.getValue()).writeXml("text", resolver, "soft-page-break");
                        break;
                    }
                    case 4:
                    {
                        ((TextSpan)item.getValue()).writeXml("text", resolver, "span");
                        break;
                    }
                    case 5:
                    {
                        ((HyperlinkElement2)item.getValue()).writeXml("text", resolver, "a");
                        break;
                    }
                    case 6:
                    {
                        ((NamedReference)item.getValue()).writeXml("text", resolver, "bookmark");
                        break;
                    }
                    case 7:
                    {
                        ((NamedRangeElement2)item.getValue()).writeXml("text", resolver, "bookmark-start");
                        break;
                    }
                    case 8:
                    {
                        ((BookmarkElement)item.getValue()).writeXml("text", resolver, "bookmark-end");
                        break;
                    }
                    case 9:
                    {
                        ((NamedElement)item.getValue()).writeXml("text", resolver, "reference-mark");
                        break;
                    }
                    case 10:
                    {
                        ((NamedReference2)item.getValue()).writeXml("text", resolver, "reference-mark-start");
                        break;
                    }
                    case 11:
                    {
                        ((NamedSequence)item.getValue()).writeXml("text", resolver, "reference-mark-end");
                        break;
                    }
                    case 12:
                    {
                        ((TextNote)item.getValue()).writeXml("text", resolver, "note");
                        break;
                    }
                    case 13:
                    {
                        ((RubyElement2)item.getValue()).writeXml("text", resolver, "ruby");
                        break;
                    }
                    // The one case in the first group written with the "office" prefix, matching
                    // its key "office:annotation".
                    case 14:
                    {
                        ((DrawingShape)item.getValue()).writeXml("office", resolver, "annotation");
                        break;
                    }
                    case 15:
                    {
                        ((ChangeReferenceElement)item.getValue()).writeXml("text", resolver, "change-marks");
                        break;
                    }
                    // Index 16 starts the drawing cases, written with the "draw" prefix through
                    // index 33 except for index 31.
                    case 16:
                    {
                        ((RectElement)item.getValue()).writeXml("draw", resolver, "rect");
                        break;
                    }
                    case 17:
                    {
                        ((LineElement2)item.getValue()).writeXml("draw", resolver, "line");
                        break;
                    }
                    case 18:
                    {
                        ((PolylineElement)item.getValue()).writeXml("draw", resolver, "polyline");
                        break;
                    }
                    case 19:
                    {
                        ((PolygonElement2)item.getValue()).writeXml("draw", resolver, "polygon");
                        break;
                    }
                    case 20:
                    {
                        ((PolygonElement)item.getValue()).writeXml("draw", resolver, "regular-polygon");
                        break;
                    }
                    case 21:
                    {
                        ((PathElement)item.getValue()).writeXml("draw", resolver, "path");
                        break;
                    }
                    case 22:
                    {
                        ((OdfCircleElement)item.getValue()).writeXml("draw", resolver, "circle");
                        break;
                    }
                    case 23:
                    {
                        ((EllipseData)item.getValue()).writeXml("draw", resolver, "ellipse");
                        break;
                    }
                    case 24:
                    {
                        ((GroupElement)item.getValue()).writeXml("draw", resolver, "g");
                        break;
                    }
                    case 25:
                    {
                        ((DrawShapeElement)item.getValue()).writeXml("draw", resolver, "page-thumbnail");
                        break;
                    }
                    case 26:
                    {
                        ((FrameElement2)item.getValue()).writeXml("draw", resolver, "frame");
                        break;
                    }
                    case 27:
                    {
                        ((MeasureElement)item.getValue()).writeXml("draw", resolver, "measure");
                        break;
                    }
                    case 28:
                    {
                        ((DrawCaptionElement)item.getValue()).writeXml("draw", resolver, "caption");
                        break;
                    }
                    case 29:
                    {
                        ((ConnectorElementData)item.getValue()).writeXml("draw", resolver, "connector");
                        break;
                    }
                    case 30:
                    {
                        ((ControlElement3)item.getValue()).writeXml("draw", resolver, "control");
                        break;
                    }
                    // Written with the "dr3d" prefix; the other drawing indices from 16 to 33 use
                    // "draw".
                    case 31:
                    {
                        ((SceneElement)item.getValue()).writeXml("dr3d", resolver, "scene");
                        break;
                    }
                    case 32:
                    {
                        ((CustomShapeElement)item.getValue()).writeXml("draw", resolver, "custom-shape");
                        break;
                    }
                    // FrameElement here, as in readContent and createElement for index 33; index
                    // 26 writes FrameElement2.
                    case 33:
                    {
                        ((FrameElement)item.getValue()).writeXml("draw", resolver, "a");
                        break;
                    }
                    // Index 34 starts the field cases, all written with the "text" prefix up to
                    // index 119.
                    case 34:
                    {
                        ((DateAdjustField)item.getValue()).writeXml("text", resolver, "date");
                        break;
                    }
                    case 35:
                    {
                        ((DateTimeField)item.getValue()).writeXml("text", resolver, "time");
                        break;
                    }
                    case 36:
                    {
                        ((PageNumbering)item.getValue()).writeXml("text", resolver, "page-number");
                        break;
                    }
                    case 37:
                    {
                        ((PageContinuationElement)item.getValue()).writeXml("text", resolver, "page-continuation");
                        break;
                    }
                    // Index 38 starts the 15 sender cases, which end at 52 with
                    // "sender-state-or-province".
                    case 38:
                    {
                        ((TextFixedField7)item.getValue()).writeXml("text", resolver, "sender-firstname");
                        break;
                    }
                    case 39:
                    {
                        ((TextFixedField9)item.getValue()).writeXml("text", resolver, "sender-lastname");
                        break;
                    }
                    case 40:
                    {
                        ((TextFixedField8)item.getValue()).writeXml("text", resolver, "sender-initials");
                        break;
                    }
                    case 41:
                    {
                        ((FixedYearElement)item.getValue()).writeXml("text", resolver, "sender-title");
                        break;
                    }
                    case 42:
                    {
                        ((FixedDateElement)item.getValue()).writeXml("text", resolver, "sender-position");
                        break;
                    }
                    case 43:
                    {
                        ((TextFixedField5)item.getValue()).writeXml("text", resolver, "sender-email");
                        break;
                    }
                    case 44:
                    {
                        ((FixedValueElement)item.getValue()).writeXml("text", resolver, "sender-phone-private");
                        break;
                    }
                    case 45:
                    {
                        ((TextFixedField6)item.getValue()).writeXml("text", resolver, "sender-fax");
                        break;
                    }
                    case 46:
                    {
                        ((TextFixedField3)item.getValue()).writeXml("text", resolver, "sender-company");
                        break;
                    }
                    case 47:
                    {
                        ((FixedNumberElement)item.getValue()).writeXml("text", resolver, "sender-phone-work");
                        break;
                    }
                    case 48:
                    {
                        ((FixedMonthElement)item.getValue()).writeXml("text", resolver, "sender-street");
                        break;
                    }
                    case 49:
                    {
                        ((FixedContentElement)item.getValue()).writeXml("text", resolver, "sender-city");
                        break;
                    }
                    case 50:
                    {
                        ((FixedTimeElement)item.getValue()).writeXml("text", resolver, "sender-postal-code");
                        break;
                    }
                    case 51:
                    {
                        ((TextFixedField4)item.getValue()).writeXml("text", resolver, "sender-country");
                        break;
                    }
                    case 52:
                    {
                        ((FixedDayElement)item.getValue()).writeXml("text", resolver, "sender-state-or-province");
                        break;
                    }
                    case 53:
                    {
                        ((FixedTextElementDuplicate)item.getValue()).writeXml("text", resolver, "author-name");
                        break;
                    }
                    case 54:
                    {
                        ((FixedTextElement2)item.getValue()).writeXml("text", resolver, "author-initials");
                        break;
                    }
                    case 55:
                    {
                        ((OutlineLevelElement)item.getValue()).writeXml("text", resolver, "chapter");
                        break;
                    }
                    case 56:
                    {
                        ((DisplayFieldElement)item.getValue()).writeXml("text", resolver, "file-name");
                        break;
                    }
                    case 57:
                    {
                        ((DisplayText)item.getValue()).writeXml("text", resolver, "template-name");
                        break;
                    }
                    // The value is a plain string, not an element object, so it goes through the
                    // inherited writeStringElement with prefix "text" and local name "sheet-name".
                    // An entry made by createElement still holds the empty string here.
                    case 58:
                    {
                        writeStringElement("text", resolver, "sheet-name", (java.lang.String)item.getValue(), false);
                        break;
                    }
                    // Index 59 casts to TableCell; an entry created by createElement for
                    // "text:variable-set" holds a TableCell too, so both paths pass this cast.
                    case 59:
                    {
                        ((TableCell)item.getValue()).writeXml("text", resolver, "variable-set");
                        break;
                    }
                    case 60:
                    {
                        ((NamedDisplayElement)item.getValue()).writeXml("text", resolver, "variable-get");
                        break;
                    }
                    case 61:
                    {
                        ((UserFieldDeclElement)item.getValue()).writeXml("text", resolver, "variable-input");
                        break;
                    }
                    case 62:
                    {
                        ((SequenceDecl)item.getValue()).writeXml("text", resolver, "user-field-get");
                        break;
                    }
                    case 63:
                    {
                        ((IndexTitleTemplate)item.getValue()).writeXml("text", resolver, "user-field-input");
                        break;
                    }
                    case 64:
                    {
                        ((NumberingStyleElement)item.getValue()).writeXml("text", resolver, "sequence");
                        break;
                    }
                    case 65:
                    {
                        ((CellValueElement)item.getValue()).writeXml("text", resolver, "expression");
                        break;
                    }
                    case 66:
                    {
                        ((TextInputElement)item.getValue()).writeXml("text", resolver, "text-input");
                        break;
                    }
                    case 67:
                    {
                        ((TextFixed)item.getValue()).writeXml("text", resolver, "initial-creator");
                        break;
                    }
                    case 68:
                    {
                        ((DateField)item.getValue()).writeXml("text", resolver, "creation-date");
                        break;
                    }
                    case 69:
                    {
                        ((TimeField)item.getValue()).writeXml("text", resolver, "creation-time");
                        break;
                    }
                    case 70:
                    {
                        ((FixedTextElement3)item.getValue()).writeXml("text", resolver, "description");
                        break;
                    }
                    case 71:
                    {
                        ((UserDefinedField)item.getValue()).writeXml("text", resolver, "user-defined");
                        break;
                    }
                    case 72:
                    {
                        ((TimeField2)item.getValue()).writeXml("text", resolver, "print-time");
                        break;
                    }
                    case 73:
                    {
                        ((DateField2)item.getValue()).writeXml("text", resolver, "print-date");
                        break;
                    }
                    case 74:
                    {
                        ((FixedFlagField)item.getValue()).writeXml("text", resolver, "printed-by");
                        break;
                    }
                    case 75:
                    {
                        ((FixedFlag)item.getValue()).writeXml("text", resolver, "title");
                        break;
                    }
                    case 76:
                    {
                        ((TextFixedElement)item.getValue()).writeXml("text", resolver, "subject");
                        break;
                    }
                    case 77:
                    {
                        ((KeywordsElement)item.getValue()).writeXml("text", resolver, "keywords");
                        break;
                    }
                    case 78:
                    {
                        ((FixedTextFieldElement)item.getValue()).writeXml("text", resolver, "editing-cycles");
                        break;
                    }
                    case 79:
                    {
                        ((DurationFieldElement)item.getValue()).writeXml("text", resolver, "editing-duration");
                        break;
                    }
                    case 80:
                    {
                        ((TimeElement2)item.getValue()).writeXml("text", resolver, "modification-time");
                        break;
                    }
                    case 81:
                    {
                        ((DateElement2)item.getValue()).writeXml("text", resolver, "modification-date");
                        break;
                    }
                    case 82:
                    {
                        ((CreatorElement)item.getValue()).writeXml("text", resolver, "creator");
                        break;
                    }
                    // Index 83 starts the seven count cases, which end with "object-count" at 89.
                    case 83:
                    {
                        ((NumberFormatElement2)item.getValue()).writeXml("text", resolver, "page-count");
                        break;
                    }
                    case 84:
                    {
                        ((NumberFormatDataElement)item.getValue()).writeXml("text", resolver, "paragraph-count");
                        break;
                    }
                    case 85:
                    {
                        ((NumberFormatStyle)item.getValue()).writeXml("text", resolver, "word-count");
                        break;
                    }
                    case 86:
                    {
                        ((ListLevelFormatElement)item.getValue()).writeXml("text", resolver, "character-count");
                        break;
                    }
                    case 87:
                    {
                        ((NumFormatElement)item.getValue()).writeXml("text", resolver, "table-count");
                        break;
                    }
                    case 88:
                    {
                        ((NumberFormatElement)item.getValue()).writeXml("text", resolver, "image-count");
                        break;
                    }
                    case 89:
                    {
                        ((NumberStyleElement2)item.getValue()).writeXml("text", resolver, "object-count");
                        break;
                    }
                    // Index 90 starts the five database cases, which end with "database-name" at
                    // 94.
                    case 90:
                    {
                        ((DatabaseDisplayElement)item.getValue()).writeXml("text", resolver, "database-display");
                        break;
                    }
                    case 91:
                    {
                        ((DatabaseNextElement)item.getValue()).writeXml("text", resolver, "database-next");
                        break;
                    }
                    case 92:
                    {
                        ((DatabaseRowSelectElement)item.getValue()).writeXml("text", resolver, "database-row-select");
                        break;
                    }
                    case 93:
                    {
                        ((DatabaseRowNumberField)item.getValue()).writeXml("text", resolver, "database-row-number");
                        break;
                    }
                    case 94:
                    {
                        ((DatabaseDisplayField)item.getValue()).writeXml("text", resolver, "database-name");
                        break;
                    }
                    // Index 95 starts the last run of "text" cases, which ends with
                    // "bibliography-mark" at 119.
                    case 95:
                    {
                        ((ActivePage)item.getValue()).writeXml("text", resolver, "page-variable-set");
                        break;
                    }
                    case 96:
                    {
                        ((NumberFormatListElement)item.getValue()).writeXml("text", resolver, "page-variable-get");
                        break;
                    }
                    case 97:
                    {
                        ((PlaceholderElement3)item.getValue()).writeXml("text", resolver, "placeholder");
                        break;
                    }
                    case 98:
                    {
                        ((ConditionalTextElement2)item.getValue()).writeXml("text", resolver, "conditional-text");
                        break;
                    }
                    case 99:
                    {
                        ((ConditionalTextStringElement)item.getValue()).writeXml("text", resolver, "hidden-text");
                        break;
                    }
                    case 100:
                    {
                        ((ReferenceField)item.getValue()).writeXml("text", resolver, "reference-ref");
                        break;
                    }
                    case 101:
                    {
                        ((ReferenceElement)item.getValue()).writeXml("text", resolver, "bookmark-ref");
                        break;
                    }
                    case 102:
                    {
                        ((TextReference)item.getValue()).writeXml("text", resolver, "note-ref");
                        break;
                    }
                    case 103:
                    {
                        ((BookmarkReference)item.getValue()).writeXml("text", resolver, "sequence-ref");
                        break;
                    }
                    case 104:
                    {
                        ((ScriptElement)item.getValue()).writeXml("text", resolver, "script");
                        break;
                    }
                    case 105:
                    {
                        ((EventListenersElement2)item.getValue()).writeXml("text", resolver, "execute-macro");
                        break;
                    }
                    case 106:
                    {
                        ((ConditionalTextElement)item.getValue()).writeXml("text", resolver, "hidden-paragraph");
                        break;
                    }
                    case 107:
                    {
                        ((ConnectionNameElement)item.getValue()).writeXml("text", resolver, "dde-connection");
                        break;
                    }
                    case 108:
                    {
                        ((TextKindElement)item.getValue()).writeXml("text", resolver, "measure");
                        break;
                    }
                    case 109:
                    {
                        ((FormulaElement)item.getValue()).writeXml("text", resolver, "table-formula");
                        break;
                    }
                    // Index 110 starts the ten mark cases, which end at 119.
                    case 110:
                    {
                        ((HeadingElement)item.getValue()).writeXml("text", resolver, "toc-mark-start");
                        break;
                    }
                    case 111:
                    {
                        ((IdField)item.getValue()).writeXml("text", resolver, "toc-mark-end");
                        break;
                    }
                    case 112:
                    {
                        ((StringVariable)item.getValue()).writeXml("text", resolver, "toc-mark");
                        break;
                    }
                    case 113:
                    {
                        ((IndexBookmarkSource)item.getValue()).writeXml("text", resolver, "user-index-mark-start");
                        break;
                    }
                    case 114:
                    {
                        ((IndexBookmarkEntry)item.getValue()).writeXml("text", resolver, "user-index-mark-end");
                        break;
                    }
                    case 115:
                    {
                        ((IndexTitleStringValue)item.getValue()).writeXml("text", resolver, "user-index-mark");
                        break;
                    }
                    case 116:
                    {
                        ((BibliographyEntryElement)item.getValue()).writeXml("text", resolver, "alphabetical-index-mark-start");
                        break;
                    }
                    case 117:
                    {
                        ((BookmarkReferenceElement)item.getValue()).writeXml("text", resolver, "alphabetical-index-mark-end");
                        break;
                    }
                    case 118:
                    {
                        ((IndexEntryElement)item.getValue()).writeXml("text", resolver, "alphabetical-index-mark");
                        break;
                    }
                    case 119:
                    {
                        ((BibliographyEntry)item.getValue()).writeXml("text", resolver, "bibliography-mark");
                        break;
                    }
                    // Indices 120 to 122 are written with the "presentation" prefix.
                    case 120:
                    {
                        ((BareElement)item.getValue()).writeXml("presentation", resolver, "header");
                        break;
                    }
                    case 121:
                    {
                        ((EmptyElement)item.getValue()).writeXml("presentation", resolver, "footer");
                        break;
                    }
                    // Index 122 writes the PlainElement2 under "presentation" and "date-time"; the
                    // next case handles text, not an element.
                    case 122:
                    {
                        ((PlainElement2)item.getValue()).writeXml("presentation", resolver, "date-time");
                        break;
                    }
                    // Text entries are written as character data through resolver.writeText, not
                    // as elements, and whitespace entries take the same path.
                    case 123:
                    {
                        resolver.writeText((java.lang.String)item.getValue());
                        break;
                    }
                    // A name that matches no case writes nothing and raises no error; only names
                    // with a case above produce output.
                    default :
                    {
                        break;
                    }
                }
            }
        } finally
        {
            // Disposes the iterator only when it implements IDisposable; otherwise the finally
            // block does nothing.
            if (Helper.isInstance(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
        // Reached only after every entry was written without an exception; it pairs with the
        // addRelationship call at the top.
        resolver.endWrite();
        return;
    }

    /**
     * Creates a fresh child for a prefixed name, appends it to the end of items and returns it, so
     * the caller can fill it in while it is already in place. Element names get an object made
     * with the no-argument constructor of the class readContent uses for that index.
     * "text:sheet-name" and "_TEXT" get the empty string instead. The name must carry its prefix:
     * "text:span" yields a TextSpan, while "span" matches no case and throws.
     */
    private NamedElement2 createElement(java.lang.String name) {
        // Stays null only if no case assigns it, and that path throws before the append, so a null
        // entry is never added.
        NamedElement2 item = null;
        // Unlike the switch in readContent, this one has a case for index 123, so "_TEXT" can be
        // requested here and becomes a text entry.
        switch (elementIndex.indexOf(name)) {
            // A new SpaceElement under "text:s"; writeXml case 0 casts it back to SpaceElement.
            case 0:
            {
                item = new NamedElement2(StringUtil.concat("text:", "s"), new SpaceElement());
                break;
            }
            // A new TabRefElement under "text:tab", the same class readContent builds for index 1.
            case 1:
            {
                item = new NamedElement2(StringUtil.concat("text:", "tab"), new TabRefElement());
                break;
            }
            case 2:
            {
                item = new NamedElement2(StringUtil.concat("text:", "line-break"), new LineBreakElement());
                break;
            }
            case 3:
            {
                item = new NamedElement2(StringUtil.concat("text:", "soft-page-break"), new ContentContainer2());
                break;
            }
            case 4:
            {
                item = new NamedElement2(StringUtil.concat("text:", "span"), new TextSpan());
                break;
            }
            case 5:
            {
                item = new NamedElement2(StringUtil.concat("text:", "a"), new HyperlinkElement2());
                break;
            }
            case 6:
            {
                item = new NamedElement2(StringUtil.concat("text:", "bookmark"), new NamedReference());
                break;
            }
            case 7:
            {
                item = new NamedElement2(StringUtil.concat("text:", "bookmark-start"), new NamedRangeElement2());
                break;
            }
            case 8:
            {
                item = new NamedElement2(StringUtil.concat("text:", "bookmark-end"), new BookmarkElement());
                break;
            }
            case 9:
            {
                item = new NamedElement2(StringUtil.concat("text:", "reference-mark"), new NamedElement());
                break;
            }
            case 10:
            {
                item = new NamedElement2(StringUtil.concat("text:", "reference-mark-start"), new NamedReference2());
                break;
            }
            case 11:
            {
                item = new NamedElement2(StringUtil.concat("text:", "reference-mark-end"), new NamedSequence());
                break;
            }
            case 12:
            {
                item = new NamedElement2(StringUtil.concat("text:", "note"), new TextNote());
                break;
            }
            case 13:
            {
                item = new NamedElement2(StringUtil.concat("text:", "ruby"), new RubyElement2());
                break;
            }
            case 14:
            {
                // "office:annotation" holds a new DrawingShape, the same class readContent and
                // writeXml use for index 14.
                item = new NamedElement2(StringUtil.concat("office:", "annotation"), new DrawingShape());
                break;
            }
            case 15:
            {
                item = new NamedElement2(StringUtil.concat("text:", "change-marks"), new ChangeReferenceElement());
                break;
            }
            // Drawing names start here at index 16 with a new RectElement under "draw:rect".
            case 16:
            {
                item = new NamedElement2(StringUtil.concat("draw:", "rect"), new RectElement());
                break;
            }
            case 17:
            {
                item = new NamedElement2(StringUtil.concat("draw:", "line"), new LineElement2());
                break;
            }
            case 18:
            {
                item = new NamedElement2(StringUtil.concat("draw:", "polyline"), new PolylineElement());
                break;
            }
            case 19:
            {
                item = new NamedElement2(StringUtil.concat("draw:", "polygon"), new PolygonElement2());
                break;
            }
            case 20:
            {
                item = new NamedElement2(StringUtil.concat("draw:", "regular-polygon"), new PolygonElement());
                break;
            }
            case 21:
            {
                item = new NamedElement2(StringUtil.concat("draw:", "path"), new PathElement());
                break;
            }
            case 22:
            {
                item = new NamedElement2(StringUtil.concat("draw:", "circle"), new OdfCircleElement());
                break;
            }
            case 23:
            {
                item = new NamedElement2(StringUtil.concat("draw:", "ellipse"), new EllipseData());
                break;
            }
            case 24:
            {
                item = new NamedElement2(StringUtil.concat("draw:", "g"), new GroupElement());
                break;
            }
            case 25:
            {
                item = new NamedElement2(StringUtil.concat("draw:", "page-thumbnail"), new DrawShapeElement());
                break;
            }
            case 26:
            {
                item = new NamedElement2(StringUtil.concat("draw:", "frame"), new FrameElement2());
                break;
            }
            case 27:
            {
                item = new NamedElement2(StringUtil.concat("draw:", "measure"), new MeasureElement());
                break;
            }
            case 28:
            {
                item = new NamedElement2(StringUtil.concat("draw:", "caption"), new DrawCaptionElement());
                break;
            }
            case 29:
            {
                item = new NamedElement2(StringUtil.concat("draw:", "connector"), new ConnectorElementData());
                break;
            }
            case 30:
            {
                item = new NamedElement2(StringUtil.concat("draw:", "control"), new ControlElement3());
                break;
            }
            case 31:
            {
                // The entry name is "dr3d:scene", so writeXml case 31 writes it with the "dr3d"
                // prefix.
                item = new NamedElement2(StringUtil.concat("dr3d:", "scene"), new SceneElement());
                break;
            }
            case 32:
            {
                item = new NamedElement2(StringUtil.concat("draw:", "custom-shape"), new CustomShapeElement());
                break;
            }
            case 33:
            {
                // "draw:a" holds a new FrameElement, matching index 33 in the other two switches.
                item = new NamedElement2(StringUtil.concat("draw:", "a"), new FrameElement());
                break;
            }
            // Field names start here at index 34 with a new DateAdjustField under "text:date".
            case 34:
            {
                item = new NamedElement2(StringUtil.concat("text:", "date"), new DateAdjustField());
                break;
            }
            case 35:
            {
                item = new NamedElement2(StringUtil.concat("text:", "time"), new DateTimeField());
                break;
            }
            case 36:
            {
                item = new NamedElement2(StringUtil.concat("text:", "page-number"), new PageNumbering());
                break;
            }
            case 37:
            {
                item = new NamedElement2(StringUtil.concat("text:", "page-continuation"), new PageContinuationElement());
                break;
            }
            // Sender names run from index 38 to 52; "text:sender-firstname" gets a new
            // TextFixedField7.
            case 38:
            {
                item = new NamedElement2(StringUtil.concat("text:", "sender-firstname"), new TextFixedField7());
                break;
            }
            case 39:
            {
                item = new NamedElement2(StringUtil.concat("text:", "sender-lastname"), new TextFixedField9());
                break;
            }
            case 40:
            {
                item = new NamedElement2(StringUtil.concat("text:", "sender-initials"), new TextFixedField8());
                break;
            }
            case 41:
            {
                item = new NamedElement2(StringUtil.concat("text:", "sender-title"), new FixedYearElement());
                break;
            }
            case 42:
            {
                item = new NamedElement2(StringUtil.concat("text:", "sender-position"), new FixedDateElement());
                break;
            }
            case 43:
            {
                item = new NamedElement2(StringUtil.concat("text:", "sender-email"), new TextFixedField5());
                break;
            }
            case 44:
            {
                item = new NamedElement2(StringUtil.concat("text:", "sender-phone-private"), new FixedValueElement());
                break;
            }
            case 45:
            {
                item = new NamedElement2(StringUtil.concat("text:", "sender-fax"), new TextFixedField6());
                break;
            }
            case 46:
            {
                item = new NamedElement2(StringUtil.concat("text:", "sender-company"), new TextFixedField3());
                break;
            }
            case 47:
            {
                item = new NamedElement2(StringUtil.concat("text:", "sender-phone-work"), new FixedNumberElement());
                break;
            }
            case 48:
            {
                item = new NamedElement2(StringUtil.concat("text:", "sender-street"), new FixedMonthElement());
                break;
            }
            case 49:
            {
                item = new NamedElement2(StringUtil.concat("text:", "sender-city"), new FixedContentElement());
                break;
            }
            case 50:
            {
                item = new NamedElement2(StringUtil.concat("text:", "sender-postal-code"), new FixedTimeElement());
                break;
            }
            case 51:
            {
                item = new NamedElement2(StringUtil.concat("text:", "sender-country"), new TextFixedField4());
                break;
            }
            case 52:
            {
                item = new NamedElement2(StringUtil.concat("text:", "sender-state-or-province"), new FixedDayElement());
                break;
            }
            case 53:
            {
                item = new NamedElement2(StringUtil.concat("text:", "author-name"), new FixedTextElementDuplicate());
                break;
            }
            case 54:
            {
                item = new NamedElement2(StringUtil.concat("text:", "author-initials"), new FixedTextElement2());
                break;
            }
            case 55:
            {
                item = new NamedElement2(StringUtil.concat("text:", "chapter"), new OutlineLevelElement());
                break;
            }
            case 56:
            {
                item = new NamedElement2(StringUtil.concat("text:", "file-name"), new DisplayFieldElement());
                break;
            }
            case 57:
            {
                item = new NamedElement2(StringUtil.concat("text:", "template-name"), new DisplayText());
                break;
            }
            // Holds the empty string rather than an object. As long as the entry's value is not
            // replaced, writeXml case 58 writes a "sheet-name" element with that empty value.
            case 58:
            {
                item = new NamedElement2(StringUtil.concat("text:", "sheet-name"), StringUtil.Empty);
                break;
            }
            // "text:variable-set" gets a new TableCell, matching readContent case 59.
            case 59:
            {
                item = new NamedElement2(StringUtil.concat("text:", "variable-set"), new TableCell());
                break;
            }
            case 60:
            {
                item = new NamedElement2(StringUtil.concat("text:", "variable-get"), new NamedDisplayElement());
                break;
            }
            case 61:
            {
                item = new NamedElement2(StringUtil.concat("text:", "variable-input"), new UserFieldDeclElement());
                break;
            }
            case 62:
            {
                item = new NamedElement2(StringUtil.concat("text:", "user-field-get"), new SequenceDecl());
                break;
            }
            case 63:
            {
                item = new NamedElement2(StringUtil.concat("text:", "user-field-input"), new IndexTitleTemplate());
                break;
            }
            case 64:
            {
                item = new NamedElement2(StringUtil.concat("text:", "sequence"), new NumberingStyleElement());
                break;
            }
            case 65:
            {
                item = new NamedElement2(StringUtil.concat("text:", "expression"), new CellValueElement());
                break;
            }
            case 66:
            {
                item = new NamedElement2(StringUtil.concat("text:", "text-input"), new TextInputElement());
                break;
            }
            case 67:
            {
                item = new NamedElement2(StringUtil.concat("text:", "initial-creator"), new TextFixed());
                break;
            }
            case 68:
            {
                item = new NamedElement2(StringUtil.concat("text:", "creation-date"), new DateField());
                break;
            }
            case 69:
            {
                item = new NamedElement2(StringUtil.concat("text:", "creation-time"), new TimeField());
                break;
            }
            case 70:
            {
                item = new NamedElement2(StringUtil.concat("text:", "description"), new FixedTextElement3());
                break;
            }
            case 71:
            {
                item = new NamedElement2(StringUtil.concat("text:", "user-defined"), new UserDefinedField());
                break;
            }
            case 72:
            {
                item = new NamedElement2(StringUtil.concat("text:", "print-time"), new TimeField2());
                break;
            }
            case 73:
            {
                item = new NamedElement2(StringUtil.concat("text:", "print-date"), new DateField2());
                break;
            }
            case 74:
            {
                item = new NamedElement2(StringUtil.concat("text:", "printed-by"), new FixedFlagField());
                break;
            }
            case 75:
            {
                item = new NamedElement2(StringUtil.concat("text:", "title"), new FixedFlag());
                break;
            }
            case 76:
            {
                item = new NamedElement2(StringUtil.concat("text:", "subject"), new TextFixedElement());
                break;
            }
            case 77:
            {
                item = new NamedElement2(StringUtil.concat("text:", "keywords"), new KeywordsElement());
                break;
            }
            case 78:
            {
                item = new NamedElement2(StringUtil.concat("text:", "editing-cycles"), new FixedTextFieldElement());
                break;
            }
            case 79:
            {
                item = new NamedElement2(StringUtil.concat("text:", "editing-duration"), new DurationFieldElement());
                break;
            }
            case 80:
            {
                item = new NamedElement2(StringUtil.concat("text:", "modification-time"), new TimeElement2());
                break;
            }
            case 81:
            {
                item = new NamedElement2(StringUtil.concat("text:", "modification-date"), new DateElement2());
                break;
            }
            case 82:
            {
                item = new NamedElement2(StringUtil.concat("text:", "creator"), new CreatorElement());
                break;
            }
            // Count names run from 83 to 89; "text:page-count" gets a new NumberFormatElement2.
            case 83:
            {
                item = new NamedElement2(StringUtil.concat("text:", "page-count"), new NumberFormatElement2());
                break;
            }
            case 84:
            {
                item = new NamedElement2(StringUtil.concat("text:", "paragraph-count"), new NumberFormatDataElement());
                break;
            }
            case 85:
            {
                item = new NamedElement2(StringUtil.concat("text:", "word-count"), new NumberFormatStyle());
                break;
            }
            case 86:
            {
                item = new NamedElement2(StringUtil.concat("text:", "character-count"), new ListLevelFormatElement());
                break;
            }
            case 87:
            {
                item = new NamedElement2(StringUtil.concat("text:", "table-count"), new NumFormatElement());
                break;
            }
            case 88:
            {
                item = new NamedElement2(StringUtil.concat("text:", "image-count"), new NumberFormatElement());
                break;
            }
            case 89:
            {
                item = new NamedElement2(StringUtil.concat("text:", "object-count"), new NumberStyleElement2());
                break;
            }
            // Database names run from 90 to 94; "text:database-display" gets a new
            // DatabaseDisplayElement.
            case 90:
            {
                item = new NamedElement2(StringUtil.concat("text:", "database-display"), new DatabaseDisplayElement());
                break;
            }
            case 91:
            {
                item = new NamedElement2(StringUtil.concat("text:", "database-next"), new DatabaseNextElement());
                break;
            }
            case 92:
            {
                item = new NamedElement2(StringUtil.concat("text:", "database-row-select"), new DatabaseRowSelectElement());
                break;
            }
            case 93:
            {
                item = new NamedElement2(StringUtil.concat("text:", "database-row-number"), new DatabaseRowNumberField());
                break;
            }
            case 94:
            {
                item = new NamedElement2(StringUtil.concat("text:", "database-name"), new DatabaseDisplayField());
                break;
            }
            // "text:page-variable-set" gets a new ActivePage, the first of the names from 95 to
            // 119.
            case 95:
            {
                item = new NamedElement2(StringUtil.concat("text:", "page-variable-set"), new ActivePage());
                break;
            }
            case 96:
            {
                item = new NamedElement2(StringUtil.concat("text:", "page-variable-get"), new NumberFormatListElement());
                break;
            }
            case 97:
            {
                item = new NamedElement2(StringUtil.concat("text:", "placeholder"), new PlaceholderElement3());
                break;
            }
            case 98:
            {
                item = new NamedElement2(StringUtil.concat("text:", "conditional-text"), new ConditionalTextElement2());
                break;
            }
            case 99:
            {
                item = new NamedElement2(StringUtil.concat("text:", "hidden-text"), new ConditionalTextStringElement());
                break;
            }
            case 100:
            {
                item = new NamedElement2(StringUtil.concat("text:", "reference-ref"), new ReferenceField());
                break;
            }
            case 101:
            {
                item = new NamedElement2(StringUtil.concat("text:", "bookmark-ref"), new ReferenceElement());
                break;
            }
            case 102:
            {
                item = new NamedElement2(StringUtil.concat("text:", "note-ref"), new TextReference());
                break;
            }
            case 103:
            {
                item = new NamedElement2(StringUtil.concat("text:", "sequence-ref"), new BookmarkReference());
                break;
            }
            case 104:
            {
                item = new NamedElement2(StringUtil.concat("text:", "script"), new ScriptElement());
                break;
            }
            case 105:
            {
                item = new NamedElement2(StringUtil.concat("text:", "execute-macro"), new EventListenersElement2());
                break;
            }
            case 106:
            {
                item = new NamedElement2(StringUtil.concat("text:", "hidden-paragraph"), new ConditionalTextElement());
                break;
            }
            case 107:
            {
                item = new NamedElement2(StringUtil.concat("text:", "dde-connection"), new ConnectionNameElement());
                break;
            }
            case 108:
            {
                item = new NamedElement2(StringUtil.concat("text:", "measure"), new TextKindElement());
                break;
            }
            case 109:
            {
                item = new NamedElement2(StringUtil.concat("text:", "table-formula"), new FormulaElement());
                break;
            }
            // Mark names run from 110 to 119; "text:toc-mark-start" gets a new HeadingElement.
            case 110:
            {
                item = new NamedElement2(StringUtil.concat("text:", "toc-mark-start"), new HeadingElement());
                break;
            }
            case 111:
            {
                item = new NamedElement2(StringUtil.concat("text:", "toc-mark-end"), new IdField());
                break;
            }
            case 112:
            {
                item = new NamedElement2(StringUtil.concat("text:", "toc-mark"), new StringVariable());
                break;
            }
            case 113:
            {
                item = new NamedElement2(StringUtil.concat("text:", "user-index-mark-start"), new IndexBookmarkSource());
                break;
            }
            case 114:
            {
                item = new NamedElement2(StringUtil.concat("text:", "user-index-mark-end"), new IndexBookmarkEntry());
                break;
            }
            case 115:
            {
                item = new NamedElement2(StringUtil.concat("text:", "user-index-mark"), new IndexTitleStringValue());
                break;
            }
            case 116:
            {
                item = new NamedElement2(StringUtil.concat("text:", "alphabetical-index-mark-start"), new BibliographyEntryElement());
                break;
            }
            case 117:
            {
                item = new NamedElement2(StringUtil.concat("text:", "alphabetical-index-mark-end"), new BookmarkReferenceElement());
                break;
            }
            case 118:
            {
                item = new NamedElement2(StringUtil.concat("text:", "alphabetical-index-mark"), new IndexEntryElement());
                break;
            }
            case 119:
            {
                item = new NamedElement2(StringUtil.concat("text:", "bibliography-mark"), new BibliographyEntry());
                break;
            }
            // "presentation:header" gets a new BareElement; indices 120 to 122 are the three
            // "presentation" names.
            case 120:
            {
                item = new NamedElement2(StringUtil.concat("presentation:", "header"), new BareElement());
                break;
            }
            case 121:
            {
                item = new NamedElement2(StringUtil.concat("presentation:", "footer"), new EmptyElement());
                break;
            }
            // "presentation:date-time" gets a new PlainElement2, the last element-backed name.
            case 122:
            {
                item = new NamedElement2(StringUtil.concat("presentation:", "date-time"), new PlainElement2());
                break;
            }
            // A text entry that starts as the empty string. writeXml passes its value to
            // resolver.writeText, so it contributes no characters while it stays empty.
            case 123:
            {
                item = new NamedElement2("_TEXT", StringUtil.Empty);
                break;
            }
            // Any other name, including an unprefixed one like "span" or a misspelled one, throws
            // with the name in the message.
            default :
            {
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
            }
        }
        // The append comes after the switch, so an exception from the default branch leaves the
        // list unchanged.
        items.addItem(item);
        // Returns the same object that is now the last entry in items.
        return item;
    }
}
