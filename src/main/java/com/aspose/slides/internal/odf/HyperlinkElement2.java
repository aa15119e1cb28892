/*
 * Holds one hyperlink text element: its office, xlink and text attributes plus an ordered list of
 * mixed child content, and converts it between XML and objects. readContent reads the attributes
 * through readAttributes, then walks the child nodes. Each recognised child element becomes its
 * own typed object, and each text node becomes a "_TEXT" string; all are kept in document order in
 * children. writeXml reverses this, emitting non-default attributes and then every child by the
 * same name table. createChild, reached through the factory built in initDelegates, appends empty
 * children by name. The static elementIndex table fixes the case numbers that all three switches
 * share.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Extends BaseElement and overrides its readContent, setDefaults, initDelegates, createChildren
 * and writeXml hooks. The three large switches in readContent, writeXml and createChild must pair
 * each index with the same class, because an entry stored by one of them is cast by another.
 */
public class HyperlinkElement2 extends BaseElement {
    /**
     * Optional string attributes read from office:name and office:title. Null means absent, and
     * writeXml writes each only when it is non-null.
     */
    private String officeName;
    private String officeTitle;
    /**
     * Link target read from xlink:href and exposed through getHref and setHref. Unlike the other
     * string attributes, writeXml writes it without a null check.
     */
    private String href;
    /**
     * Integer code produced by FontFaceFormatType.parse. setDefaults starts it at simpleType, and
     * writeXml omits xlink:type while it still equals that value.
     */
    private int type;
    /**
     * Code from ActuateConverter.parse. Zero is the value setDefaults assigns, and it is also the
     * value that suppresses xlink:actuate on output.
     */
    private int actuate;
    private String targetFrameName;
    /**
     * Code from ShowConverter.parse. As with actuate, zero is the default and means no xlink:show
     * attribute is written.
     */
    private int show;
    /**
     * Values of text:style-name and text:visited-style-name. Each is written only when it is
     * non-null.
     */
    private String styleName;
    private String visitedStyleName;
    /**
     * Ordered mixed content. Each entry pairs a prefixed name taken from elementIndex with either
     * a typed element object or, for "_TEXT" and "text:sheet-name", a String. The list order is
     * document order for parsed content and is exactly the order writeXml emits.
     */
    private List<NamedElement2> children;
    /**
     * Factory assigned in initDelegates whose createElement forwards to createChild on this
     * instance, so children it makes are appended to this element's list.
     */
    private NamedElement2.ElementFactory childFactory;
    /**
     * Code for the "simple" link type, computed once in the static block. It is used both as the
     * default type and as the value that suppresses the xlink:type attribute.
     */
    public static final int simpleType;
    /**
     * Shared name table. Positions 0–123 are child element names, 124–132 are attribute names and
     * 133 is the "_TEXT" marker; every switch in the class is keyed on these positions.
     */
    private static final NameIndex elementIndex;

    /**
     * Parses this element from the reader: attributes first, then every child node up to the
     * matching end tag, appending entries to children in document order. It expects the reader to
     * be on this element's start tag and children to have been created already.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // The tag name is captured while the reader is still on the start element, because the
        // loop later compares end nodes against it to know where this element stops.
        String tagName = reader.getName();
        // readAttributes ends with moveToElement, so the isEmptyElement check below looks at the
        // element itself rather than at the last attribute visited.
        readAttributes(reader);
        // A self-closing element has no content and no end tag. Returning here keeps the loop from
        // reading on into the parent's content.
        if (reader.isEmptyElement())
            return;
        // Set only after a default skip. It tells the loop condition that the reader has already
        // moved to the next node, so that node must be examined without another read().
        boolean bContinue = false;
        // On the first pass bContinue is false, so read() advances to the first child node. After
        // a skip, when bContinue is true and the reader is not at the end of content, the current
        // node is processed as it is; otherwise read() is called as usual. Without this, the node
        // directly after a skipped element would be stepped over.
        while ((bContinue && !reader.isAtEndOfContent()) || reader.read()) {
            // An end node of type 15 whose name equals tagName ends the loop and leaves the reader
            // on it. End nodes with other names fall through and match neither branch below, so
            // they add nothing.
            if (reader.nodeType() == 15 && StringUtil.isEqual(reader.getName(), tagName))
                break;
            // Cleared at once, so a skip's flag affects only the single iteration that directly
            // follows that skip.
            bContinue = false;
            // Type 1 nodes are child elements, dispatched by their prefixed name. Each recognised
            // one is handed to its class's constructor, and the loop then calls read() on its next
            // pass.
            if (reader.nodeType() == 1) {
                // The key is built from the document's literal prefix, for example "text" + ":" +
                // "span" gives "text:span", which is index 5. An element written with a different
                // prefix for the same namespace matches nothing and goes to the default branch.
                switch (elementIndex.indexOf(StringUtil.concat(reader.getPrefix(), ":", reader.getLocalName()))) {
                    // Index 0 is office:event-listeners. Like every case, it stores the object
                    // under the same prefixed name that indexed it, so writeXml's identical case
                    // number can cast it back to EventListenersElement.
                    case 0: {
                        EventListenersElement newItem = new EventListenersElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("office:", "event-listeners"), (Object) newItem));
                        break;
                    }
                    // Cases 1–4 (text:s, text:tab, text:line-break, text:soft-page-break) are kept
                    // as typed objects in their exact position among the "_TEXT" entries, which
                    // preserves where the breaks fall within the link text.
                    case 1: {
                        SpaceElement newItem2 = new SpaceElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "s"), (Object) newItem2));
                        break;
                    }
                    case 2: {
                        TabRefElement newItem3 = new TabRefElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "tab"), (Object) newItem3));
                        break;
                    }
                    case 3: {
                        LineBreakElement newItem4 = new LineBreakElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "line-break"), (Object) newItem4));
                        break;
                    }
                    case 4: {
                        ContentContainer2 newItem5 = new ContentContainer2(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "soft-page-break"), (Object) newItem5));
                        break;
                    }
                    // Index 5 stores a TextSpan, and writeXml's case 5 casts the stored object
                    // back to TextSpan. The two classes must stay the same for the round trip to
                    // work.
                    case 5: {
                        TextSpan newItem6 = new TextSpan(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "span"), (Object) newItem6));
                        break;
                    }
                    // A nested text:a is parsed by a new instance of this same class through its
                    // reading constructor, so the read recursion is as deep as the nesting of
                    // links in the document.
                    case 6: {
                        HyperlinkElement2 newItem7 = new HyperlinkElement2(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "a"), (Object) newItem7));
                        break;
                    }
                    // Cases 7–12 are the bookmark and reference-mark markers. The single, start
                    // and end forms are separate table entries, each with its own class and its
                    // own writeXml case.
                    case 7: {
                        NamedReference newItem8 = new NamedReference(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "bookmark"), (Object) newItem8));
                        break;
                    }
                    case 8: {
                        NamedRangeElement2 newItem9 = new NamedRangeElement2(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "bookmark-start"), (Object) newItem9));
                        break;
                    }
                    case 9: {
                        BookmarkElement newItem10 = new BookmarkElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "bookmark-end"), (Object) newItem10));
                        break;
                    }
                    case 10: {
                        NamedElement newItem11 = new NamedElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "reference-mark"), (Object) newItem11));
                        break;
                    }
                    case 11: {
                        NamedReference2 newItem12 = new NamedReference2(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "reference-mark-start"), (Object) newItem12));
                        break;
                    }
                    case 12: {
                        NamedSequence newItem13 = new NamedSequence(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "reference-mark-end"), (Object) newItem13));
                        break;
                    }
                    case 13: {
                        TextNote newItem14 = new TextNote(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "note"), (Object) newItem14));
                        break;
                    }
                    case 14: {
                        RubyElement2 newItem15 = new RubyElement2(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "ruby"), (Object) newItem15));
                        break;
                    }
                    // Index 15 uses the office prefix, so the lookup key must be exactly
                    // "office:annotation". The same local name under another prefix is not found
                    // and is skipped.
                    case 15: {
                        DrawingShape newItem16 = new DrawingShape(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("office:", "annotation"), (Object) newItem16));
                        break;
                    }
                    case 16: {
                        ChangeReferenceElement newItem17 = new ChangeReferenceElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "change-marks"), (Object) newItem17));
                        break;
                    }
                    // Cases 17–34 are drawing elements under the draw prefix, except index 32,
                    // which is the dr3d:scene entry. Each keeps the class that writeXml expects
                    // for the same index.
                    case 17: {
                        RectElement newItem18 = new RectElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("draw:", "rect"), (Object) newItem18));
                        break;
                    }
                    case 18: {
                        LineElement2 newItem19 = new LineElement2(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("draw:", "line"), (Object) newItem19));
                        break;
                    }
                    case 19: {
                        PolylineElement newItem20 = new PolylineElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("draw:", "polyline"), (Object) newItem20));
                        break;
                    }
                    case 20: {
                        PolygonElement2 newItem21 = new PolygonElement2(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("draw:", "polygon"), (Object) newItem21));
                        break;
                    }
                    case 21: {
                        PolygonElement newItem22 = new PolygonElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("draw:", "regular-polygon"), (Object) newItem22));
                        break;
                    }
                    case 22: {
                        PathElement newItem23 = new PathElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("draw:", "path"), (Object) newItem23));
                        break;
                    }
                    case 23: {
                        OdfCircleElement newItem24 = new OdfCircleElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("draw:", "circle"), (Object) newItem24));
                        break;
                    }
                    case 24: {
                        EllipseData newItem25 = new EllipseData(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("draw:", "ellipse"), (Object) newItem25));
                        break;
                    }
                    case 25: {
                        GroupElement newItem26 = new GroupElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("draw:", "g"), (Object) newItem26));
                        break;
                    }
                    case 26: {
                        DrawShapeElement newItem27 = new DrawShapeElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("draw:", "page-thumbnail"), (Object) newItem27));
                        break;
                    }
                    case 27: {
                        FrameElement2 newItem28 = new FrameElement2(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("draw:", "frame"), (Object) newItem28));
                        break;
                    }
                    case 28: {
                        MeasureElement newItem29 = new MeasureElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("draw:", "measure"), (Object) newItem29));
                        break;
                    }
                    case 29: {
                        DrawCaptionElement newItem30 = new DrawCaptionElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("draw:", "caption"), (Object) newItem30));
                        break;
                    }
                    case 30: {
                        ConnectorElementData newItem31 = new ConnectorElementData(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("draw:", "connector"), (Object) newItem31));
                        break;
                    }
                    case 31: {
                        ControlElement3 newItem32 = new ControlElement3(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("draw:", "control"), (Object) newItem32));
                        break;
                    }
                    case 32: {
                        SceneElement newItem33 = new SceneElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("dr3d:", "scene"), (Object) newItem33));
                        break;
                    }
                    case 33: {
                        CustomShapeElement newItem34 = new CustomShapeElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("draw:", "custom-shape"), (Object) newItem34));
                        break;
                    }
                    // draw:a is index 34 and is distinct from text:a at index 6. Only the prefix
                    // in the lookup key chooses between them, and each is read by a different
                    // class.
                    case 34: {
                        FrameElement newItem35 = new FrameElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("draw:", "a"), (Object) newItem35));
                        break;
                    }
                    // Cases 35–58 and 60–120 are field and mark elements read into typed objects.
                    // Index 59 is the one string-valued entry among them.
                    case 35: {
                        DateAdjustField newItem36 = new DateAdjustField(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "date"), (Object) newItem36));
                        break;
                    }
                    case 36: {
                        DateTimeField newItem37 = new DateTimeField(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "time"), (Object) newItem37));
                        break;
                    }
                    case 37: {
                        PageNumbering newItem38 = new PageNumbering(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "page-number"), (Object) newItem38));
                        break;
                    }
                    case 38: {
                        PageContinuationElement newItem39 = new PageContinuationElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "page-continuation"), (Object) newItem39));
                        break;
                    }
                    // Cases 39–53 are the sender-* fields. Each has its own table position and
                    // class, so two different sender fields are never merged into one entry.
                    case 39: {
                        TextFixedField7 newItem40 = new TextFixedField7(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "sender-firstname"), (Object) newItem40));
                        break;
                    }
                    case 40: {
                        TextFixedField9 newItem41 = new TextFixedField9(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "sender-lastname"), (Object) newItem41));
                        break;
                    }
                    case 41: {
                        TextFixedField8 newItem42 = new TextFixedField8(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "sender-initials"), (Object) newItem42));
                        break;
                    }
                    case 42: {
                        FixedYearElement newItem43 = new FixedYearElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "sender-title"), (Object) newItem43));
                        break;
                    }
                    case 43: {
                        FixedDateElement newItem44 = new FixedDateElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "sender-position"), (Object) newItem44));
                        break;
                    }
                    case 44: {
                        TextFixedField5 newItem45 = new TextFixedField5(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "sender-email"), (Object) newItem45));
                        break;
                    }
                    case 45: {
                        FixedValueElement newItem46 = new FixedValueElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "sender-phone-private"), (Object) newItem46));
                        break;
                    }
                    case 46: {
                        TextFixedField6 newItem47 = new TextFixedField6(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "sender-fax"), (Object) newItem47));
                        break;
                    }
                    case 47: {
                        TextFixedField3 newItem48 = new TextFixedField3(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "sender-company"), (Object) newItem48));
                        break;
                    }
                    case 48: {
                        FixedNumberElement newItem49 = new FixedNumberElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "sender-phone-work"), (Object) newItem49));
                        break;
                    }
                    case 49: {
                        FixedMonthElement newItem50 = new FixedMonthElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "sender-street"), (Object) newItem50));
                        break;
                    }
                    case 50: {
                        FixedContentElement newItem51 = new FixedContentElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "sender-city"), (Object) newItem51));
                        break;
                    }
                    case 51: {
                        FixedTimeElement newItem52 = new FixedTimeElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "sender-postal-code"), (Object) newItem52));
                        break;
                    }
                    case 52: {
                        TextFixedField4 newItem53 = new TextFixedField4(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "sender-country"), (Object) newItem53));
                        break;
                    }
                    case 53: {
                        FixedDayElement newItem54 = new FixedDayElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "sender-state-or-province"), (Object) newItem54));
                        break;
                    }
                    case 54: {
                        FixedTextElementDuplicate newItem55 = new FixedTextElementDuplicate(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "author-name"), (Object) newItem55));
                        break;
                    }
                    case 55: {
                        FixedTextElement2 newItem56 = new FixedTextElement2(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "author-initials"), (Object) newItem56));
                        break;
                    }
                    case 56: {
                        OutlineLevelElement newItem57 = new OutlineLevelElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "chapter"), (Object) newItem57));
                        break;
                    }
                    case 57: {
                        DisplayFieldElement newItem58 = new DisplayFieldElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "file-name"), (Object) newItem58));
                        break;
                    }
                    case 58: {
                        DisplayText newItem59 = new DisplayText(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "template-name"), (Object) newItem59));
                        break;
                    }
                    case 59: {
                        // sheet-name is kept as a plain string, not as an object. The reader steps
                        // onto its content before reading the value; an empty element keeps an
                        // empty string. writeXml's case 59 and createChild's case 59 expect a
                        // String for this entry.
                        String val = StringUtil.EMPTY_STRING;
                        if (!reader.isEmptyElement()) {
                            reader.read();
                            val = reader.readValue();
                        }
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "sheet-name"), (Object) val));
                        break;
                    }
                    // Cases 60–67 cover the variable, user-field, sequence, expression and
                    // text-input elements. Each stored object type must match the cast in the same
                    // writeXml case.
                    case 60: {
                        TableCell newItem61 = new TableCell(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "variable-set"), (Object) newItem61));
                        break;
                    }
                    case 61: {
                        NamedDisplayElement newItem62 = new NamedDisplayElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "variable-get"), (Object) newItem62));
                        break;
                    }
                    case 62: {
                        UserFieldDeclElement newItem63 = new UserFieldDeclElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "variable-input"), (Object) newItem63));
                        break;
                    }
                    case 63: {
                        SequenceDecl newItem64 = new SequenceDecl(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "user-field-get"), (Object) newItem64));
                        break;
                    }
                    case 64: {
                        IndexTitleTemplate newItem65 = new IndexTitleTemplate(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "user-field-input"), (Object) newItem65));
                        break;
                    }
                    case 65: {
                        NumberingStyleElement newItem66 = new NumberingStyleElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "sequence"), (Object) newItem66));
                        break;
                    }
                    case 66: {
                        CellValueElement newItem67 = new CellValueElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "expression"), (Object) newItem67));
                        break;
                    }
                    case 67: {
                        TextInputElement newItem68 = new TextInputElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "text-input"), (Object) newItem68));
                        break;
                    }
                    case 68: {
                        TextFixed newItem69 = new TextFixed(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "initial-creator"), (Object) newItem69));
                        break;
                    }
                    case 69: {
                        DateField newItem70 = new DateField(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "creation-date"), (Object) newItem70));
                        break;
                    }
                    case 70: {
                        TimeField newItem71 = new TimeField(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "creation-time"), (Object) newItem71));
                        break;
                    }
                    case 71: {
                        FixedTextElement3 newItem72 = new FixedTextElement3(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "description"), (Object) newItem72));
                        break;
                    }
                    case 72: {
                        UserDefinedField newItem73 = new UserDefinedField(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "user-defined"), (Object) newItem73));
                        break;
                    }
                    case 73: {
                        TimeField2 newItem74 = new TimeField2(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "print-time"), (Object) newItem74));
                        break;
                    }
                    case 74: {
                        DateField2 newItem75 = new DateField2(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "print-date"), (Object) newItem75));
                        break;
                    }
                    case 75: {
                        FixedFlagField newItem76 = new FixedFlagField(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "printed-by"), (Object) newItem76));
                        break;
                    }
                    case 76: {
                        FixedFlag newItem77 = new FixedFlag(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "title"), (Object) newItem77));
                        break;
                    }
                    case 77: {
                        TextFixedElement newItem78 = new TextFixedElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "subject"), (Object) newItem78));
                        break;
                    }
                    case 78: {
                        KeywordsElement newItem79 = new KeywordsElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "keywords"), (Object) newItem79));
                        break;
                    }
                    case 79: {
                        FixedTextFieldElement newItem80 = new FixedTextFieldElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "editing-cycles"), (Object) newItem80));
                        break;
                    }
                    case 80: {
                        DurationFieldElement newItem81 = new DurationFieldElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "editing-duration"), (Object) newItem81));
                        break;
                    }
                    case 81: {
                        TimeElement2 newItem82 = new TimeElement2(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "modification-time"), (Object) newItem82));
                        break;
                    }
                    case 82: {
                        DateElement2 newItem83 = new DateElement2(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "modification-date"), (Object) newItem83));
                        break;
                    }
                    case 83: {
                        CreatorField newItem84 = new CreatorField(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "creator"), (Object) newItem84));
                        break;
                    }
                    case 84: {
                        NumberFormatElement2 newItem85 = new NumberFormatElement2(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "page-count"), (Object) newItem85));
                        break;
                    }
                    case 85: {
                        NumberFormatDataElement newItem86 = new NumberFormatDataElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "paragraph-count"), (Object) newItem86));
                        break;
                    }
                    case 86: {
                        NumberFormatStyle newItem87 = new NumberFormatStyle(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "word-count"), (Object) newItem87));
                        break;
                    }
                    case 87: {
                        ListLevelFormatElement newItem88 = new ListLevelFormatElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "character-count"), (Object) newItem88));
                        break;
                    }
                    case 88: {
                        NumFormatElement newItem89 = new NumFormatElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "table-count"), (Object) newItem89));
                        break;
                    }
                    case 89: {
                        NumberFormatElement newItem90 = new NumberFormatElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "image-count"), (Object) newItem90));
                        break;
                    }
                    case 90: {
                        NumberStyleElement2 newItem91 = new NumberStyleElement2(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "object-count"), (Object) newItem91));
                        break;
                    }
                    // Cases 91–96 hold the database and page-variable-set elements, each read
                    // through its own constructor and stored under its exact prefixed name.
                    case 91: {
                        DatabaseDisplayElement newItem92 = new DatabaseDisplayElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "database-display"), (Object) newItem92));
                        break;
                    }
                    case 92: {
                        DatabaseNextElement newItem93 = new DatabaseNextElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "database-next"), (Object) newItem93));
                        break;
                    }
                    case 93: {
                        DatabaseRowSelectElement newItem94 = new DatabaseRowSelectElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "database-row-select"), (Object) newItem94));
                        break;
                    }
                    case 94: {
                        DatabaseRowNumberField newItem95 = new DatabaseRowNumberField(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "database-row-number"), (Object) newItem95));
                        break;
                    }
                    case 95: {
                        DatabaseDisplayField newItem96 = new DatabaseDisplayField(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "database-name"), (Object) newItem96));
                        break;
                    }
                    case 96: {
                        ActivePage newItem97 = new ActivePage(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "page-variable-set"), (Object) newItem97));
                        break;
                    }
                    case 97: {
                        NumberFormatListElement newItem98 = new NumberFormatListElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "page-variable-get"), (Object) newItem98));
                        break;
                    }
                    case 98: {
                        PlaceholderElement3 newItem99 = new PlaceholderElement3(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "placeholder"), (Object) newItem99));
                        break;
                    }
                    case 99: {
                        ConditionalTextElement2 newItem100 = new ConditionalTextElement2(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "conditional-text"), (Object) newItem100));
                        break;
                    }
                    case 100: {
                        ConditionalTextStringElement newItem101 = new ConditionalTextStringElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "hidden-text"), (Object) newItem101));
                        break;
                    }
                    case 101: {
                        ReferenceField newItem102 = new ReferenceField(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "reference-ref"), (Object) newItem102));
                        break;
                    }
                    case 102: {
                        ReferenceElement newItem103 = new ReferenceElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "bookmark-ref"), (Object) newItem103));
                        break;
                    }
                    case 103: {
                        TextReference newItem104 = new TextReference(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "note-ref"), (Object) newItem104));
                        break;
                    }
                    case 104: {
                        BookmarkReference newItem105 = new BookmarkReference(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "sequence-ref"), (Object) newItem105));
                        break;
                    }
                    case 105: {
                        ScriptElement newItem106 = new ScriptElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "script"), (Object) newItem106));
                        break;
                    }
                    case 106: {
                        EventListenersElement2 newItem107 = new EventListenersElement2(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "execute-macro"), (Object) newItem107));
                        break;
                    }
                    case 107: {
                        ConditionalTextElement newItem108 = new ConditionalTextElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "hidden-paragraph"), (Object) newItem108));
                        break;
                    }
                    case 108: {
                        ConnectionNameElement newItem109 = new ConnectionNameElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "dde-connection"), (Object) newItem109));
                        break;
                    }
                    case 109: {
                        TextKindElement newItem110 = new TextKindElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "measure"), (Object) newItem110));
                        break;
                    }
                    case 110: {
                        FormulaElement newItem111 = new FormulaElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "table-formula"), (Object) newItem111));
                        break;
                    }
                    // Cases 111–120 are the table-of-contents, user-index, alphabetical-index and
                    // bibliography marks. The start, end and single forms are separate entries.
                    case 111: {
                        HeadingElement newItem112 = new HeadingElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "toc-mark-start"), (Object) newItem112));
                        break;
                    }
                    case 112: {
                        IdField newItem113 = new IdField(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "toc-mark-end"), (Object) newItem113));
                        break;
                    }
                    case 113: {
                        StringVariable newItem114 = new StringVariable(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "toc-mark"), (Object) newItem114));
                        break;
                    }
                    case 114: {
                        IndexBookmarkSource newItem115 = new IndexBookmarkSource(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "user-index-mark-start"), (Object) newItem115));
                        break;
                    }
                    case 115: {
                        IndexBookmarkEntry newItem116 = new IndexBookmarkEntry(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "user-index-mark-end"), (Object) newItem116));
                        break;
                    }
                    case 116: {
                        IndexTitleStringValue newItem117 = new IndexTitleStringValue(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "user-index-mark"), (Object) newItem117));
                        break;
                    }
                    case 117: {
                        BibliographyEntryElement newItem118 = new BibliographyEntryElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "alphabetical-index-mark-start"), (Object) newItem118));
                        break;
                    }
                    case 118: {
                        BookmarkReferenceElement newItem119 = new BookmarkReferenceElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "alphabetical-index-mark-end"), (Object) newItem119));
                        break;
                    }
                    case 119: {
                        IndexEntryElement newItem120 = new IndexEntryElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "alphabetical-index-mark"), (Object) newItem120));
                        break;
                    }
                    case 120: {
                        BibliographyEntry newItem121 = new BibliographyEntry(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("text:", "bibliography-mark"), (Object) newItem121));
                        break;
                    }
                    // Cases 121–123 are the only entries that carry the presentation prefix:
                    // header, footer and date-time.
                    case 121: {
                        BareElement newItem122 = new BareElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("presentation:", "header"), (Object) newItem122));
                        break;
                    }
                    case 122: {
                        EmptyElement newItem123 = new EmptyElement(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("presentation:", "footer"), (Object) newItem123));
                        break;
                    }
                    case 123: {
                        PlainElement2 newItem124 = new PlainElement2(reader);
                        children.addItem(new NamedElement2(StringUtil.concat("presentation:", "date-time"), (Object) newItem124));
                        break;
                    }
                    // Unrecognised elements, including known names written under an unexpected
                    // prefix, are skipped together with all their content. They are not stored, so
                    // writeXml cannot write them back.
                    default:
                        reader.skip();
                        // skip() has already moved the reader past the element to the following
                        // node. The flag makes the loop condition examine that node instead of
                        // calling read() again.
                        bContinue = true;
                        break;
                }
                // Element nodes end their iteration here and never reach the text check below.
                continue;
            }
            // Nodes of type 3, 13 or 14 are kept as text. Other node types add no entry.
            if (reader.nodeType() == 3 || reader.nodeType() == 13 || reader.nodeType() == 14) {
                String val2 = reader.readValue();
                // The text is kept as a String under "_TEXT", which is index 133 in elementIndex.
                // writeXml writes it back with writeText at the same position among the child
                // elements.
                children.addItem(new NamedElement2("_TEXT", (Object) val2));
            }
        }
    }

    /**
     * Reads this element's attributes into fields. Each attribute is matched first by its local
     * name and, if that finds no attribute entry, by the name resolveName returns. Attributes that
     * match neither lookup are ignored and the field keeps its default.
     */
    private void readAttributes(XmlReader reader) {
        boolean standard;
        // Visits every attribute of the current element in turn. Each assignment overwrites the
        // field, so if two attributes map to the same field, the one visited last wins.
        while (reader.moveToNextAttribute()) {
            // Namespace declarations have the prefix xmlns and are skipped, so they never reach
            // either name lookup.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            // Assumes a match; the default branch clears it, which sends the attribute to the
            // second lookup.
            standard = true;
            // The first lookup passes the attribute's local name to elementIndex. Only results
            // 124–132 set a field.
            switch (elementIndex.indexOf(reader.getLocalName())) {
                // Indices 124–132 are the attribute entries of elementIndex, in the order
                // office:name, office:title, xlink:href, xlink:type, xlink:actuate,
                // office:target-frame-name, xlink:show, text:style-name, text:visited-style-name.
                case 124: {
                    officeName = reader.readValue();
                    break;
                }
                case 125: {
                    officeTitle = reader.readValue();
                    break;
                }
                case 126: {
                    href = reader.readValue();
                    break;
                }
                case 127: {
                    // xlink:type is stored as the code from FontFaceFormatType.parse, the same
                    // parser that produced simpleType, so writeXml can compare the two values
                    // directly.
                    type = FontFaceFormatType.parse(reader.readValue());
                    break;
                }
                case 128: {
                    // actuate and show keep parsed integer codes. writeXml formats them back with
                    // the matching converter only when they are nonzero.
                    actuate = ActuateConverter.parse(reader.readValue());
                    break;
                }
                case 129: {
                    targetFrameName = reader.readValue();
                    break;
                }
                case 130: {
                    show = ShowConverter.parse(reader.readValue());
                    break;
                }
                case 131: {
                    styleName = reader.readValue();
                    break;
                }
                case 132: {
                    visitedStyleName = reader.readValue();
                    break;
                }
                // Any other result, including the index of a child element name or of "_TEXT",
                // marks the attribute for the resolved-name lookup.
                default:
                    standard = false;
                    break;
            }
            // not matched directly: retry with the resolved attribute name
            if (!standard) {
                // The name returned by resolveName(reader) is looked up in the same table, and the
                // cases below repeat the direct ones exactly. A miss here leaves the attribute
                // ignored.
                switch (elementIndex.indexOf(resolveName(reader))) {
                    case 124: {
                        officeName = reader.readValue();
                        break;
                    }
                    case 125: {
                        officeTitle = reader.readValue();
                        break;
                    }
                    case 126: {
                        href = reader.readValue();
                        break;
                    }
                    case 127: {
                        type = FontFaceFormatType.parse(reader.readValue());
                        break;
                    }
                    case 128: {
                        actuate = ActuateConverter.parse(reader.readValue());
                        break;
                    }
                    case 129: {
                        targetFrameName = reader.readValue();
                        break;
                    }
                    case 130: {
                        show = ShowConverter.parse(reader.readValue());
                        break;
                    }
                    case 131: {
                        styleName = reader.readValue();
                        break;
                    }
                    case 132: {
                        visitedStyleName = reader.readValue();
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        // Moves the reader from the last attribute back to the element node. readContent depends
        // on this for its isEmptyElement check and for its read() loop.
        reader.moveToElement();
    }

    /**
     * Reading constructor, used by parent elements' parse loops, for example by case 6 above for a
     * nested text:a. All its content comes from readFrom(reader).
     */
    public HyperlinkElement2(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an element without reader input through initialize(). createChild's case 6 uses it to
     * create a new nested link.
     */
    public HyperlinkElement2() {
        initialize();
    }

    /**
     * Assigns the values that writeXml treats as "omit": type equal to simpleType, and actuate and
     * show at zero. It is also the only place children is created, so readContent, createChild and
     * writeXml all depend on it having run.
     */
    @Override
    protected void setDefaults() {
        type = HyperlinkElement2.simpleType;
        actuate = 0;
        show = 0;
        // A new empty list. With no entries, writeXml emits only the start tag, the attributes and
        // the end call.
        children = new List<NamedElement2>();
    }

    /**
     * Builds childFactory as an anonymous NamedElement2.ElementFactory bound to this instance, so
     * entries made through it are added to this element's children.
     */
    @Override
    protected void initDelegates() {
        childFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                // A constant identifier string returned as it is. The factory's behaviour comes
                // only from createElement below.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_AElementData.AddMixedContentElementInternal(System.String)";
            }

            @Override
            public NamedElement2 createElement(String index) {
                // Delegates to the private createChild, which both builds the entry and appends it
                // to children. The caller receives the same object that is now stored in the list.
                NamedElement2 newElement = HyperlinkElement2.this.createChild(index);
                return newElement;
            }
        };
    }

    /**
     * Empty override: no child objects are made in advance. children starts empty and is filled
     * only by readContent and createChild.
     */
    @Override
    protected void createChildren() {
    }

    /**
     * Writes this element: the start with name as prefix and localName as local name, then the
     * attributes, then the children in list order, then endElement. Callers pass the prefix
     * without a colon, as this class's own calls do, for example writeXml("text", output, "a").
     */
    @Override
    public void writeXml(String name, RelationshipUriResolver output, String localName) {
        // Opens the element that endElement closes at the end. It comes first so that the
        // attribute calls below apply to this element.
        output.addRelationship(name, localName, null);
        // Optional string attributes are written only when non-null, so an attribute absent on
        // input stays absent on output.
        if (officeName != null)
            output.setAttributeValue("office:name", officeName);
        if (officeTitle != null)
            output.setAttributeValue("office:title", officeTitle);
        // xlink:href is written on every call, whatever href holds.
        output.setAttributeValue("xlink:href", href);
        // Example: reading xlink:type="simple" sets type to simpleType, so nothing is written
        // here. Any other parsed value is turned back into text with FontFaceFormatType.format.
        if (type != HyperlinkElement2.simpleType)
            output.setAttributeValue("xlink:type", FontFaceFormatType.format(type));
        // Zero is the value setDefaults assigns, so an actuate that was never read or changed
        // produces no attribute.
        if (actuate != 0)
            output.setAttributeValue("xlink:actuate", ActuateConverter.format(actuate));
        if (targetFrameName != null)
            output.setAttributeValue("office:target-frame-name", targetFrameName);
        if (show != 0)
            output.setAttributeValue("xlink:show", ShowConverter.format(show));
        if (styleName != null)
            output.setAttributeValue("text:style-name", styleName);
        if (visitedStyleName != null)
            output.setAttributeValue("text:visited-style-name", visitedStyleName);
        // All attributes are set before the first child is written. Children follow in list order,
        // which for parsed content is document order.
        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 child = (NamedElement2) iterator.next();
                // The stored name is looked up again in elementIndex, and the case number chooses
                // both the cast and the prefix and local name written. A name that matches no case
                // writes nothing for that child.
                switch (elementIndex.indexOf(child.getName())) {
                    // Each element case casts getElement() to the class that readContent and
                    // createChild store for the same index. A different object type would make the
                    // cast throw ClassCastException.
                    case 0: {
                        ((EventListenersElement)child.getElement()).writeXml("office", output, "event-listeners");
                        break;
                    }
                    case 1: {
                        ((SpaceElement)child.getElement()).writeXml("text", output, "s");
                        break;
                    }
                    case 2: {
                        ((TabRefElement)child.getElement()).writeXml("text", output, "tab");
                        break;
                    }
                    case 3: {
                        ((LineBreakElement)child.getElement()).writeXml("text", output, "line-break");
                        break;
                    }
                    case 4: {
                        ((ContentContainer2)child.getElement()).writeXml("text", output, "soft-page-break");
                        break;
                    }
                    case 5: {
                        ((TextSpan)child.getElement()).writeXml("text", output, "span");
                        break;
                    }
                    // A nested hyperlink writes itself through this same method, so the write
                    // recursion follows the nesting of text:a elements.
                    case 6: {
                        ((HyperlinkElement2)child.getElement()).writeXml("text", output, "a");
                        break;
                    }
                    case 7: {
                        ((NamedReference)child.getElement()).writeXml("text", output, "bookmark");
                        break;
                    }
                    case 8: {
                        ((NamedRangeElement2)child.getElement()).writeXml("text", output, "bookmark-start");
                        break;
                    }
                    case 9: {
                        ((BookmarkElement)child.getElement()).writeXml("text", output, "bookmark-end");
                        break;
                    }
                    case 10: {
                        ((NamedElement)child.getElement()).writeXml("text", output, "reference-mark");
                        break;
                    }
                    case 11: {
                        ((NamedReference2)child.getElement()).writeXml("text", output, "reference-mark-start");
                        break;
                    }
                    case 12: {
                        ((NamedSequence)child.getElement()).writeXml("text", output, "reference-mark-end");
                        break;
                    }
                    case 13: {
                        ((TextNote)child.getElement()).writeXml("text", output, "note");
                        break;
                    }
                    case 14: {
                        ((RubyElement2)child.getElement()).writeXml("text", output, "ruby");
                        break;
                    }
                    // office:annotation is written with the office prefix even though it sits
                    // among text entries in the table.
                    case 15: {
                        ((DrawingShape)child.getElement()).writeXml("office", output, "annotation");
                        break;
                    }
                    case 16: {
                        ((ChangeReferenceElement)child.getElement()).writeXml("text", output, "change-marks");
                        break;
                    }
                    case 17: {
                        ((RectElement)child.getElement()).writeXml("draw", output, "rect");
                        break;
                    }
                    case 18: {
                        ((LineElement2)child.getElement()).writeXml("draw", output, "line");
                        break;
                    }
                    case 19: {
                        ((PolylineElement)child.getElement()).writeXml("draw", output, "polyline");
                        break;
                    }
                    case 20: {
                        ((PolygonElement2)child.getElement()).writeXml("draw", output, "polygon");
                        break;
                    }
                    case 21: {
                        ((PolygonElement)child.getElement()).writeXml("draw", output, "regular-polygon");
                        break;
                    }
                    case 22: {
                        ((PathElement)child.getElement()).writeXml("draw", output, "path");
                        break;
                    }
                    case 23: {
                        ((OdfCircleElement)child.getElement()).writeXml("draw", output, "circle");
                        break;
                    }
                    case 24: {
                        ((EllipseData)child.getElement()).writeXml("draw", output, "ellipse");
                        break;
                    }
                    case 25: {
                        ((GroupElement)child.getElement()).writeXml("draw", output, "g");
                        break;
                    }
                    case 26: {
                        ((DrawShapeElement)child.getElement()).writeXml("draw", output, "page-thumbnail");
                        break;
                    }
                    case 27: {
                        ((FrameElement2)child.getElement()).writeXml("draw", output, "frame");
                        break;
                    }
                    case 28: {
                        ((MeasureElement)child.getElement()).writeXml("draw", output, "measure");
                        break;
                    }
                    case 29: {
                        ((DrawCaptionElement)child.getElement()).writeXml("draw", output, "caption");
                        break;
                    }
                    case 30: {
                        ((ConnectorElementData)child.getElement()).writeXml("draw", output, "connector");
                        break;
                    }
                    case 31: {
                        ((ControlElement3)child.getElement()).writeXml("draw", output, "control");
                        break;
                    }
                    // The only dr3d entry; its prefix is passed as "dr3d".
                    case 32: {
                        ((SceneElement)child.getElement()).writeXml("dr3d", output, "scene");
                        break;
                    }
                    case 33: {
                        ((CustomShapeElement)child.getElement()).writeXml("draw", output, "custom-shape");
                        break;
                    }
                    // draw:a (34) and text:a (6) are separate entries with different classes,
                    // written under their own prefixes.
                    case 34: {
                        ((FrameElement)child.getElement()).writeXml("draw", output, "a");
                        break;
                    }
                    case 35: {
                        ((DateAdjustField)child.getElement()).writeXml("text", output, "date");
                        break;
                    }
                    case 36: {
                        ((DateTimeField)child.getElement()).writeXml("text", output, "time");
                        break;
                    }
                    case 37: {
                        ((PageNumbering)child.getElement()).writeXml("text", output, "page-number");
                        break;
                    }
                    case 38: {
                        ((PageContinuationElement)child.getElement()).writeXml("text", output, "page-continuation");
                        break;
                    }
                    case 39: {
                        ((TextFixedField7)child.getElement()).writeXml("text", output, "sender-firstname");
                        break;
                    }
                    case 40: {
                        ((TextFixedField9)child.getElement()).writeXml("text", output, "sender-lastname");
                        break;
                    }
                    case 41: {
                        ((TextFixedField8)child.getElement()).writeXml("text", output, "sender-initials");
                        break;
                    }
                    case 42: {
                        ((FixedYearElement)child.getElement()).writeXml("text", output, "sender-title");
                        break;
                    }
                    case 43: {
                        ((FixedDateElement)child.getElement()).writeXml("text", output, "sender-position");
                        break;
                    }
                    case 44: {
                        ((TextFixedField5)child.getElement()).writeXml("text", output, "sender-email");
                        break;
                    }
                    case 45: {
                        ((FixedValueElement)child.getElement()).writeXml("text", output, "sender-phone-private");
                        break;
                    }
                    case 46: {
                        ((TextFixedField6)child.getElement()).writeXml("text", output, "sender-fax");
                        break;
                    }
                    case 47: {
                        ((TextFixedField3)child.getElement()).writeXml("text", output, "sender-company");
                        break;
                    }
                    case 48: {
                        ((FixedNumberElement)child.getElement()).writeXml("text", output, "sender-phone-work");
                        break;
                    }
                    case 49: {
                        ((FixedMonthElement)child.getElement()).writeXml("text", output, "sender-street");
                        break;
                    }
                    case 50: {
                        ((FixedContentElement)child.getElement()).writeXml("text", output, "sender-city");
                        break;
                    }
                    case 51: {
                        ((FixedTimeElement)child.getElement()).writeXml("text", output, "sender-postal-code");
                        break;
                    }
                    case 52: {
                        ((TextFixedField4)child.getElement()).writeXml("text", output, "sender-country");
                        break;
                    }
                    case 53: {
                        ((FixedDayElement)child.getElement()).writeXml("text", output, "sender-state-or-province");
                        break;
                    }
                    case 54: {
                        ((FixedTextElementDuplicate)child.getElement()).writeXml("text", output, "author-name");
                        break;
                    }
                    case 55: {
                        ((FixedTextElement2)child.getElement()).writeXml("text", output, "author-initials");
                        break;
                    }
                    case 56: {
                        ((OutlineLevelElement)child.getElement()).writeXml("text", output, "chapter");
                        break;
                    }
                    case 57: {
                        ((DisplayFieldElement)child.getElement()).writeXml("text", output, "file-name");
                        break;
                    }
                    case 58: {
                        ((DisplayText)child.getElement()).writeXml("text", output, "template-name");
                        break;
                    }
                    case 59: {
                        // sheet-name entries hold a String and are written through
                        // writeStringElement instead of a child's writeXml. This matches the
                        // String that readContent and createChild store for index 59.
                        writeStringElement("text", output, "sheet-name", (String)child.getElement(), false);
                        break;
                    }
                    case 60: {
                        ((TableCell)child.getElement()).writeXml("text", output, "variable-set");
                        break;
                    }
                    case 61: {
                        ((NamedDisplayElement)child.getElement()).writeXml("text", output, "variable-get");
                        break;
                    }
                    case 62: {
                        ((UserFieldDeclElement)child.getElement()).writeXml("text", output, "variable-input");
                        break;
                    }
                    case 63: {
                        ((SequenceDecl)child.getElement()).writeXml("text", output, "user-field-get");
                        break;
                    }
                    case 64: {
                        ((IndexTitleTemplate)child.getElement()).writeXml("text", output, "user-field-input");
                        break;
                    }
                    case 65: {
                        ((NumberingStyleElement)child.getElement()).writeXml("text", output, "sequence");
                        break;
                    }
                    case 66: {
                        ((CellValueElement)child.getElement()).writeXml("text", output, "expression");
                        break;
                    }
                    case 67: {
                        ((TextInputElement)child.getElement()).writeXml("text", output, "text-input");
                        break;
                    }
                    case 68: {
                        ((TextFixed)child.getElement()).writeXml("text", output, "initial-creator");
                        break;
                    }
                    case 69: {
                        ((DateField)child.getElement()).writeXml("text", output, "creation-date");
                        break;
                    }
                    case 70: {
                        ((TimeField)child.getElement()).writeXml("text", output, "creation-time");
                        break;
                    }
                    case 71: {
                        ((FixedTextElement3)child.getElement()).writeXml("text", output, "description");
                        break;
                    }
                    case 72: {
                        ((UserDefinedField)child.getElement()).writeXml("text", output, "user-defined");
                        break;
                    }
                    case 73: {
                        ((TimeField2)child.getElement()).writeXml("text", output, "print-time");
                        break;
                    }
                    case 74: {
                        ((DateField2)child.getElement()).writeXml("text", output, "print-date");
                        break;
                    }
                    case 75: {
                        ((FixedFlagField)child.getElement()).writeXml("text", output, "printed-by");
                        break;
                    }
                    case 76: {
                        ((FixedFlag)child.getElement()).writeXml("text", output, "title");
                        break;
                    }
                    case 77: {
                        ((TextFixedElement)child.getElement()).writeXml("text", output, "subject");
                        break;
                    }
                    case 78: {
                        ((KeywordsElement)child.getElement()).writeXml("text", output, "keywords");
                        break;
                    }
                    case 79: {
                        ((FixedTextFieldElement)child.getElement()).writeXml("text", output, "editing-cycles");
                        break;
                    }
                    case 80: {
                        ((DurationFieldElement)child.getElement()).writeXml("text", output, "editing-duration");
                        break;
                    }
                    case 81: {
                        ((TimeElement2)child.getElement()).writeXml("text", output, "modification-time");
                        break;
                    }
                    case 82: {
                        ((DateElement2)child.getElement()).writeXml("text", output, "modification-date");
                        break;
                    }
                    case 83: {
                        ((CreatorField)child.getElement()).writeXml("text", output, "creator");
                        break;
                    }
                    case 84: {
                        ((NumberFormatElement2)child.getElement()).writeXml("text", output, "page-count");
                        break;
                    }
                    case 85: {
                        ((NumberFormatDataElement)child.getElement()).writeXml("text", output, "paragraph-count");
                        break;
                    }
                    case 86: {
                        ((NumberFormatStyle)child.getElement()).writeXml("text", output, "word-count");
                        break;
                    }
                    case 87: {
                        ((ListLevelFormatElement)child.getElement()).writeXml("text", output, "character-count");
                        break;
                    }
                    case 88: {
                        ((NumFormatElement)child.getElement()).writeXml("text", output, "table-count");
                        break;
                    }
                    case 89: {
                        ((NumberFormatElement)child.getElement()).writeXml("text", output, "image-count");
                        break;
                    }
                    case 90: {
                        ((NumberStyleElement2)child.getElement()).writeXml("text", output, "object-count");
                        break;
                    }
                    case 91: {
                        ((DatabaseDisplayElement)child.getElement()).writeXml("text", output, "database-display");
                        break;
                    }
                    case 92: {
                        ((DatabaseNextElement)child.getElement()).writeXml("text", output, "database-next");
                        break;
                    }
                    case 93: {
                        ((DatabaseRowSelectElement)child.getElement()).writeXml("text", output, "database-row-select");
                        break;
                    }
                    case 94: {
                        ((DatabaseRowNumberField)child.getElement()).writeXml("text", output, "database-row-number");
                        break;
                    }
                    case 95: {
                        ((DatabaseDisplayField)child.getElement()).writeXml("text", output, "database-name");
                        break;
                    }
                    case 96: {
                        ((ActivePage)child.getElement()).writeXml("text", output, "page-variable-set");
                        break;
                    }
                    case 97: {
                        ((NumberFormatListElement)child.getElement()).writeXml("text", output, "page-variable-get");
                        break;
                    }
                    case 98: {
                        ((PlaceholderElement3)child.getElement()).writeXml("text", output, "placeholder");
                        break;
                    }
                    case 99: {
                        ((ConditionalTextElement2)child.getElement()).writeXml("text", output, "conditional-text");
                        break;
                    }
                    case 100: {
                        ((ConditionalTextStringElement)child.getElement()).writeXml("text", output, "hidden-text");
                        break;
                    }
                    case 101: {
                        ((ReferenceField)child.getElement()).writeXml("text", output, "reference-ref");
                        break;
                    }
                    case 102: {
                        ((ReferenceElement)child.getElement()).writeXml("text", output, "bookmark-ref");
                        break;
                    }
                    case 103: {
                        ((TextReference)child.getElement()).writeXml("text", output, "note-ref");
                        break;
                    }
                    case 104: {
                        ((BookmarkReference)child.getElement()).writeXml("text", output, "sequence-ref");
                        break;
                    }
                    case 105: {
                        ((ScriptElement)child.getElement()).writeXml("text", output, "script");
                        break;
                    }
                    case 106: {
                        ((EventListenersElement2)child.getElement()).writeXml("text", output, "execute-macro");
                        break;
                    }
                    case 107: {
                        ((ConditionalTextElement)child.getElement()).writeXml("text", output, "hidden-paragraph");
                        break;
                    }
                    case 108: {
                        ((ConnectionNameElement)child.getElement()).writeXml("text", output, "dde-connection");
                        break;
                    }
                    // text:measure (109) is distinct from draw:measure (28). Each is written under
                    // its own prefix by its own class.
                    case 109: {
                        ((TextKindElement)child.getElement()).writeXml("text", output, "measure");
                        break;
                    }
                    case 110: {
                        ((FormulaElement)child.getElement()).writeXml("text", output, "table-formula");
                        break;
                    }
                    case 111: {
                        ((HeadingElement)child.getElement()).writeXml("text", output, "toc-mark-start");
                        break;
                    }
                    case 112: {
                        ((IdField)child.getElement()).writeXml("text", output, "toc-mark-end");
                        break;
                    }
                    case 113: {
                        ((StringVariable)child.getElement()).writeXml("text", output, "toc-mark");
                        break;
                    }
                    case 114: {
                        ((IndexBookmarkSource)child.getElement()).writeXml("text", output, "user-index-mark-start");
                        break;
                    }
                    case 115: {
                        ((IndexBookmarkEntry)child.getElement()).writeXml("text", output, "user-index-mark-end");
                        break;
                    }
                    case 116: {
                        ((IndexTitleStringValue)child.getElement()).writeXml("text", output, "user-index-mark");
                        break;
                    }
                    case 117: {
                        ((BibliographyEntryElement)child.getElement()).writeXml("text", output, "alphabetical-index-mark-start");
                        break;
                    }
                    case 118: {
                        ((BookmarkReferenceElement)child.getElement()).writeXml("text", output, "alphabetical-index-mark-end");
                        break;
                    }
                    case 119: {
                        ((IndexEntryElement)child.getElement()).writeXml("text", output, "alphabetical-index-mark");
                        break;
                    }
                    case 120: {
                        ((BibliographyEntry)child.getElement()).writeXml("text", output, "bibliography-mark");
                        break;
                    }
                    // Cases 121–123 write the presentation-prefixed header, footer and date-time
                    // entries.
                    case 121: {
                        ((BareElement)child.getElement()).writeXml("presentation", output, "header");
                        break;
                    }
                    case 122: {
                        ((EmptyElement)child.getElement()).writeXml("presentation", output, "footer");
                        break;
                    }
                    case 123: {
                        ((PlainElement2)child.getElement()).writeXml("presentation", output, "date-time");
                        break;
                    }
                    case 133: {
                        // "_TEXT" entries are plain strings, written as character data between the
                        // child elements, which keeps mixed content in its original order.
                        output.writeText((String) child.getElement());
                        break;
                    }
                }
            }
        }
        finally {
            // Disposes the iterator when it implements IDisposable. Because this sits in finally,
            // it also runs when a child's writeXml throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable)iterator).dispose();
            }
        }
        // Runs after the finally block, so it is reached only when every child was written without
        // throwing.
        output.endElement();
    }

    /**
     * Exposes the factory built in initDelegates. It stays null until initDelegates has assigned
     * it.
     */
    public final NamedElement2.ElementFactory getChildFactory() {
        return childFactory;
    }

    /**
     * Creates a default-constructed child for a prefixed name, appends it to children and returns
     * it. Example: "text:span" gives index 5, which gives a NamedElement2 named "text:span"
     * holding a new TextSpan, now the last child.
     */
    private NamedElement2 createChild(String index) {
        NamedElement2 newElement;
        // Only names 0–123 and "_TEXT" (133) have cases. Attribute names 124–132 and unknown names
        // reach the default branch and throw.
        switch (elementIndex.indexOf(index)) {
            // Each case uses the same class as readContent's case with the same number, but calls
            // its no-argument constructor, so the new child starts empty instead of being read
            // from XML.
            case 0: {
                newElement = new NamedElement2(StringUtil.concat("office:", "event-listeners"), (Object) new EventListenersElement());
                break;
            }
            case 1: {
                newElement = new NamedElement2(StringUtil.concat("text:", "s"), (Object) new SpaceElement());
                break;
            }
            case 2: {
                newElement = new NamedElement2(StringUtil.concat("text:", "tab"), (Object) new TabRefElement());
                break;
            }
            case 3: {
                newElement = new NamedElement2(StringUtil.concat("text:", "line-break"), (Object) new LineBreakElement());
                break;
            }
            case 4: {
                newElement = new NamedElement2(StringUtil.concat("text:", "soft-page-break"), (Object) new ContentContainer2());
                break;
            }
            case 5: {
                newElement = new NamedElement2(StringUtil.concat("text:", "span"), (Object) new TextSpan());
                break;
            }
            // A new nested hyperlink is made through the no-argument constructor, the same one
            // used for a standalone empty link.
            case 6: {
                newElement = new NamedElement2(StringUtil.concat("text:", "a"), (Object) new HyperlinkElement2());
                break;
            }
            case 7: {
                newElement = new NamedElement2(StringUtil.concat("text:", "bookmark"), (Object) new NamedReference());
                break;
            }
            case 8: {
                newElement = new NamedElement2(StringUtil.concat("text:", "bookmark-start"), (Object) new NamedRangeElement2());
                break;
            }
            case 9: {
                newElement = new NamedElement2(StringUtil.concat("text:", "bookmark-end"), (Object) new BookmarkElement());
                break;
            }
            case 10: {
                newElement = new NamedElement2(StringUtil.concat("text:", "reference-mark"), (Object) new NamedElement());
                break;
            }
            case 11: {
                newElement = new NamedElement2(StringUtil.concat("text:", "reference-mark-start"), (Object) new NamedReference2());
                break;
            }
            case 12: {
                newElement = new NamedElement2(StringUtil.concat("text:", "reference-mark-end"), (Object) new NamedSequence());
                break;
            }
            case 13: {
                newElement = new NamedElement2(StringUtil.concat("text:", "note"), (Object) new TextNote());
                break;
            }
            case 14: {
                newElement = new NamedElement2(StringUtil.concat("text:", "ruby"), (Object) new RubyElement2());
                break;
            }
            case 15: {
                newElement = new NamedElement2(StringUtil.concat("office:", "annotation"), (Object) new DrawingShape());
                break;
            }
            case 16: {
                newElement = new NamedElement2(StringUtil.concat("text:", "change-marks"), (Object) new ChangeReferenceElement());
                break;
            }
            case 17: {
                newElement = new NamedElement2(StringUtil.concat("draw:", "rect"), (Object) new RectElement());
                break;
            }
            case 18: {
                newElement = new NamedElement2(StringUtil.concat("draw:", "line"), (Object) new LineElement2());
                break;
            }
            case 19: {
                newElement = new NamedElement2(StringUtil.concat("draw:", "polyline"), (Object) new PolylineElement());
                break;
            }
            case 20: {
                newElement = new NamedElement2(StringUtil.concat("draw:", "polygon"), (Object) new PolygonElement2());
                break;
            }
            case 21: {
                newElement = new NamedElement2(StringUtil.concat("draw:", "regular-polygon"), (Object) new PolygonElement());
                break;
            }
            case 22: {
                newElement = new NamedElement2(StringUtil.concat("draw:", "path"), (Object) new PathElement());
                break;
            }
            case 23: {
                newElement = new NamedElement2(StringUtil.concat("draw:", "circle"), (Object) new OdfCircleElement());
                break;
            }
            case 24: {
                newElement = new NamedElement2(StringUtil.concat("draw:", "ellipse"), (Object) new EllipseData());
                break;
            }
            case 25: {
                newElement = new NamedElement2(StringUtil.concat("draw:", "g"), (Object) new GroupElement());
                break;
            }
            case 26: {
                newElement = new NamedElement2(StringUtil.concat("draw:", "page-thumbnail"), (Object) new DrawShapeElement());
                break;
            }
            case 27: {
                newElement = new NamedElement2(StringUtil.concat("draw:", "frame"), (Object) new FrameElement2());
                break;
            }
            case 28: {
                newElement = new NamedElement2(StringUtil.concat("draw:", "measure"), (Object) new MeasureElement());
                break;
            }
            case 29: {
                newElement = new NamedElement2(StringUtil.concat("draw:", "caption"), (Object) new DrawCaptionElement());
                break;
            }
            case 30: {
                newElement = new NamedElement2(StringUtil.concat("draw:", "connector"), (Object) new ConnectorElementData());
                break;
            }
            case 31: {
                newElement = new NamedElement2(StringUtil.concat("draw:", "control"), (Object) new ControlElement3());
                break;
            }
            case 32: {
                newElement = new NamedElement2(StringUtil.concat("dr3d:", "scene"), (Object) new SceneElement());
                break;
            }
            case 33: {
                newElement = new NamedElement2(StringUtil.concat("draw:", "custom-shape"), (Object) new CustomShapeElement());
                break;
            }
            case 34: {
                newElement = new NamedElement2(StringUtil.concat("draw:", "a"), (Object) new FrameElement());
                break;
            }
            case 35: {
                newElement = new NamedElement2(StringUtil.concat("text:", "date"), (Object) new DateAdjustField());
                break;
            }
            case 36: {
                newElement = new NamedElement2(StringUtil.concat("text:", "time"), (Object) new DateTimeField());
                break;
            }
            case 37: {
                newElement = new NamedElement2(StringUtil.concat("text:", "page-number"), (Object) new PageNumbering());
                break;
            }
            case 38: {
                newElement = new NamedElement2(StringUtil.concat("text:", "page-continuation"), (Object) new PageContinuationElement());
                break;
            }
            case 39: {
                newElement = new NamedElement2(StringUtil.concat("text:", "sender-firstname"), (Object) new TextFixedField7());
                break;
            }
            case 40: {
                newElement = new NamedElement2(StringUtil.concat("text:", "sender-lastname"), (Object) new TextFixedField9());
                break;
            }
            case 41: {
                newElement = new NamedElement2(StringUtil.concat("text:", "sender-initials"), (Object) new TextFixedField8());
                break;
            }
            case 42: {
                newElement = new NamedElement2(StringUtil.concat("text:", "sender-title"), (Object) new FixedYearElement());
                break;
            }
            case 43: {
                newElement = new NamedElement2(StringUtil.concat("text:", "sender-position"), (Object) new FixedDateElement());
                break;
            }
            case 44: {
                newElement = new NamedElement2(StringUtil.concat("text:", "sender-email"), (Object) new TextFixedField5());
                break;
            }
            case 45: {
                newElement = new NamedElement2(StringUtil.concat("text:", "sender-phone-private"), (Object) new FixedValueElement());
                break;
            }
            case 46: {
                newElement = new NamedElement2(StringUtil.concat("text:", "sender-fax"), (Object) new TextFixedField6());
                break;
            }
            case 47: {
                newElement = new NamedElement2(StringUtil.concat("text:", "sender-company"), (Object) new TextFixedField3());
                break;
            }
            case 48: {
                newElement = new NamedElement2(StringUtil.concat("text:", "sender-phone-work"), (Object) new FixedNumberElement());
                break;
            }
            case 49: {
                newElement = new NamedElement2(StringUtil.concat("text:", "sender-street"), (Object) new FixedMonthElement());
                break;
            }
            case 50: {
                newElement = new NamedElement2(StringUtil.concat("text:", "sender-city"), (Object) new FixedContentElement());
                break;
            }
            case 51: {
                newElement = new NamedElement2(StringUtil.concat("text:", "sender-postal-code"), (Object) new FixedTimeElement());
                break;
            }
            case 52: {
                newElement = new NamedElement2(StringUtil.concat("text:", "sender-country"), (Object) new TextFixedField4());
                break;
            }
            case 53: {
                newElement = new NamedElement2(StringUtil.concat("text:", "sender-state-or-province"), (Object) new FixedDayElement());
                break;
            }
            case 54: {
                newElement = new NamedElement2(StringUtil.concat("text:", "author-name"), (Object) new FixedTextElementDuplicate());
                break;
            }
            case 55: {
                newElement = new NamedElement2(StringUtil.concat("text:", "author-initials"), (Object) new FixedTextElement2());
                break;
            }
            case 56: {
                newElement = new NamedElement2(StringUtil.concat("text:", "chapter"), (Object) new OutlineLevelElement());
                break;
            }
            case 57: {
                newElement = new NamedElement2(StringUtil.concat("text:", "file-name"), (Object) new DisplayFieldElement());
                break;
            }
            case 58: {
                newElement = new NamedElement2(StringUtil.concat("text:", "template-name"), (Object) new DisplayText());
                break;
            }
            case 59: {
                // The sheet-name entry starts as an empty String, matching the String type that
                // readContent stores and writeXml casts for index 59.
                newElement = new NamedElement2(StringUtil.concat("text:", "sheet-name"), (Object)StringUtil.EMPTY_STRING);
                break;
            }
            case 60: {
                newElement = new NamedElement2(StringUtil.concat("text:", "variable-set"), (Object) new TableCell());
                break;
            }
            case 61: {
                newElement = new NamedElement2(StringUtil.concat("text:", "variable-get"), (Object) new NamedDisplayElement());
                break;
            }
            case 62: {
                newElement = new NamedElement2(StringUtil.concat("text:", "variable-input"), (Object) new UserFieldDeclElement());
                break;
            }
            case 63: {
                newElement = new NamedElement2(StringUtil.concat("text:", "user-field-get"), (Object) new SequenceDecl());
                break;
            }
            case 64: {
                newElement = new NamedElement2(StringUtil.concat("text:", "user-field-input"), (Object) new IndexTitleTemplate());
                break;
            }
            case 65: {
                newElement = new NamedElement2(StringUtil.concat("text:", "sequence"), (Object) new NumberingStyleElement());
                break;
            }
            case 66: {
                newElement = new NamedElement2(StringUtil.concat("text:", "expression"), (Object) new CellValueElement());
                break;
            }
            case 67: {
                newElement = new NamedElement2(StringUtil.concat("text:", "text-input"), (Object) new TextInputElement());
                break;
            }
            case 68: {
                newElement = new NamedElement2(StringUtil.concat("text:", "initial-creator"), (Object) new TextFixed());
                break;
            }
            case 69: {
                newElement = new NamedElement2(StringUtil.concat("text:", "creation-date"), (Object) new DateField());
                break;
            }
            case 70: {
                newElement = new NamedElement2(StringUtil.concat("text:", "creation-time"), (Object) new TimeField());
                break;
            }
            case 71: {
                newElement = new NamedElement2(StringUtil.concat("text:", "description"), (Object) new FixedTextElement3());
                break;
            }
            case 72: {
                newElement = new NamedElement2(StringUtil.concat("text:", "user-defined"), (Object) new UserDefinedField());
                break;
            }
            case 73: {
                newElement = new NamedElement2(StringUtil.concat("text:", "print-time"), (Object) new TimeField2());
                break;
            }
            case 74: {
                newElement = new NamedElement2(StringUtil.concat("text:", "print-date"), (Object) new DateField2());
                break;
            }
            case 75: {
                newElement = new NamedElement2(StringUtil.concat("text:", "printed-by"), (Object) new FixedFlagField());
                break;
            }
            case 76: {
                newElement = new NamedElement2(StringUtil.concat("text:", "title"), (Object) new FixedFlag());
                break;
            }
            case 77: {
                newElement = new NamedElement2(StringUtil.concat("text:", "subject"), (Object) new TextFixedElement());
                break;
            }
            case 78: {
                newElement = new NamedElement2(StringUtil.concat("text:", "keywords"), (Object) new KeywordsElement());
                break;
            }
            case 79: {
                newElement = new NamedElement2(StringUtil.concat("text:", "editing-cycles"), (Object) new FixedTextFieldElement());
                break;
            }
            case 80: {
                newElement = new NamedElement2(StringUtil.concat("text:", "editing-duration"), (Object) new DurationFieldElement());
                break;
            }
            case 81: {
                newElement = new NamedElement2(StringUtil.concat("text:", "modification-time"), (Object) new TimeElement2());
                break;
            }
            case 82: {
                newElement = new NamedElement2(StringUtil.concat("text:", "modification-date"), (Object) new DateElement2());
                break;
            }
            case 83: {
                newElement = new NamedElement2(StringUtil.concat("text:", "creator"), (Object) new CreatorField());
                break;
            }
            case 84: {
                newElement = new NamedElement2(StringUtil.concat("text:", "page-count"), (Object) new NumberFormatElement2());
                break;
            }
            case 85: {
                newElement = new NamedElement2(StringUtil.concat("text:", "paragraph-count"), (Object) new NumberFormatDataElement());
                break;
            }
            case 86: {
                newElement = new NamedElement2(StringUtil.concat("text:", "word-count"), (Object) new NumberFormatStyle());
                break;
            }
            case 87: {
                newElement = new NamedElement2(StringUtil.concat("text:", "character-count"), (Object) new ListLevelFormatElement());
                break;
            }
            case 88: {
                newElement = new NamedElement2(StringUtil.concat("text:", "table-count"), (Object) new NumFormatElement());
                break;
            }
            case 89: {
                newElement = new NamedElement2(StringUtil.concat("text:", "image-count"), (Object) new NumberFormatElement());
                break;
            }
            case 90: {
                newElement = new NamedElement2(StringUtil.concat("text:", "object-count"), (Object) new NumberStyleElement2());
                break;
            }
            case 91: {
                newElement = new NamedElement2(StringUtil.concat("text:", "database-display"), (Object) new DatabaseDisplayElement());
                break;
            }
            case 92: {
                newElement = new NamedElement2(StringUtil.concat("text:", "database-next"), (Object) new DatabaseNextElement());
                break;
            }
            case 93: {
                newElement = new NamedElement2(StringUtil.concat("text:", "database-row-select"), (Object) new DatabaseRowSelectElement());
                break;
            }
            case 94: {
                newElement = new NamedElement2(StringUtil.concat("text:", "database-row-number"), (Object) new DatabaseRowNumberField());
                break;
            }
            case 95: {
                newElement = new NamedElement2(StringUtil.concat("text:", "database-name"), (Object) new DatabaseDisplayField());
                break;
            }
            case 96: {
                newElement = new NamedElement2(StringUtil.concat("text:", "page-variable-set"), (Object) new ActivePage());
                break;
            }
            case 97: {
                newElement = new NamedElement2(StringUtil.concat("text:", "page-variable-get"), (Object) new NumberFormatListElement());
                break;
            }
            case 98: {
                newElement = new NamedElement2(StringUtil.concat("text:", "placeholder"), (Object) new PlaceholderElement3());
                break;
            }
            case 99: {
                newElement = new NamedElement2(StringUtil.concat("text:", "conditional-text"), (Object) new ConditionalTextElement2());
                break;
            }
            case 100: {
                newElement = new NamedElement2(StringUtil.concat("text:", "hidden-text"), (Object) new ConditionalTextStringElement());
                break;
            }
            case 101: {
                newElement = new NamedElement2(StringUtil.concat("text:", "reference-ref"), (Object) new ReferenceField());
                break;
            }
            case 102: {
                newElement = new NamedElement2(StringUtil.concat("text:", "bookmark-ref"), (Object) new ReferenceElement());
                break;
            }
            case 103: {
                newElement = new NamedElement2(StringUtil.concat("text:", "note-ref"), (Object) new TextReference());
                break;
            }
            case 104: {
                newElement = new NamedElement2(StringUtil.concat("text:", "sequence-ref"), (Object) new BookmarkReference());
                break;
            }
            case 105: {
                newElement = new NamedElement2(StringUtil.concat("text:", "script"), (Object) new ScriptElement());
                break;
            }
            case 106: {
                newElement = new NamedElement2(StringUtil.concat("text:", "execute-macro"), (Object) new EventListenersElement2());
                break;
            }
            case 107: {
                newElement = new NamedElement2(StringUtil.concat("text:", "hidden-paragraph"), (Object) new ConditionalTextElement());
                break;
            }
            case 108: {
                newElement = new NamedElement2(StringUtil.concat("text:", "dde-connection"), (Object) new ConnectionNameElement());
                break;
            }
            case 109: {
                newElement = new NamedElement2(StringUtil.concat("text:", "measure"), (Object) new TextKindElement());
                break;
            }
            case 110: {
                newElement = new NamedElement2(StringUtil.concat("text:", "table-formula"), (Object) new FormulaElement());
                break;
            }
            case 111: {
                newElement = new NamedElement2(StringUtil.concat("text:", "toc-mark-start"), (Object) new HeadingElement());
                break;
            }
            case 112: {
                newElement = new NamedElement2(StringUtil.concat("text:", "toc-mark-end"), (Object) new IdField());
                break;
            }
            case 113: {
                newElement = new NamedElement2(StringUtil.concat("text:", "toc-mark"), (Object) new StringVariable());
                break;
            }
            case 114: {
                newElement = new NamedElement2(StringUtil.concat("text:", "user-index-mark-start"), (Object) new IndexBookmarkSource());
                break;
            }
            case 115: {
                newElement = new NamedElement2(StringUtil.concat("text:", "user-index-mark-end"), (Object) new IndexBookmarkEntry());
                break;
            }
            case 116: {
                newElement = new NamedElement2(StringUtil.concat("text:", "user-index-mark"), (Object) new IndexTitleStringValue());
                break;
            }
            case 117: {
                newElement = new NamedElement2(StringUtil.concat("text:", "alphabetical-index-mark-start"), (Object) new BibliographyEntryElement());
                break;
            }
            case 118: {
                newElement = new NamedElement2(StringUtil.concat("text:", "alphabetical-index-mark-end"), (Object) new BookmarkReferenceElement());
                break;
            }
            case 119: {
                newElement = new NamedElement2(StringUtil.concat("text:", "alphabetical-index-mark"), (Object) new IndexEntryElement());
                break;
            }
            case 120: {
                newElement = new NamedElement2(StringUtil.concat("text:", "bibliography-mark"), (Object) new BibliographyEntry());
                break;
            }
            case 121: {
                newElement = new NamedElement2(StringUtil.concat("presentation:", "header"), (Object) new BareElement());
                break;
            }
            case 122: {
                newElement = new NamedElement2(StringUtil.concat("presentation:", "footer"), (Object) new EmptyElement());
                break;
            }
            case 123: {
                newElement = new NamedElement2(StringUtil.concat("presentation:", "date-time"), (Object) new PlainElement2());
                break;
            }
            case 133: {
                // An empty "_TEXT" entry. Its value is an empty string, which writeXml writes with
                // writeText.
                newElement = new NamedElement2("_TEXT", (Object)StringUtil.EMPTY_STRING);
                break;
            }
            default: {
                // The message includes the rejected name. Because this throws before the append
                // below, nothing is added to children.
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", index));
            }
        }
        // The append happens after the switch, so every successful call grows children by one,
        // including calls that repeat a name.
        children.addItem(newElement);
        return newElement;
    }

    /**
     * Returns href as read or set. It is null when the element had no xlink:href and nothing has
     * set it.
     */
    public final String getHref() {
        return href;
    }

    /**
     * Replaces the value that writeXml writes as xlink:href. No check is made on the value here.
     */
    public final void setHref(String value) {
        href = value;
    }

    /**
     * Takes an already-parsed code such as simpleType. writeXml formats it with
     * FontFaceFormatType.format only when it differs from simpleType.
     */
    public final void setType(int value) {
        type = value;
    }

    /**
     * Sets the value written as text:style-name. Null keeps the attribute out of the output.
     */
    public final void setStyleName(String value) {
        styleName = value;
    }

    /**
     * Returns the children as an array in their stored order. This includes the "_TEXT" and
     * sheet-name entries, whose elements are Strings rather than element objects.
     */
    public final NamedElement2[] getChildren() {
        return children.toArray(new NamedElement2[0]);
    }

    static {
        // simpleType is produced by parsing "simple" with the same converter used for xlink:type,
        // so comparisons with parsed values use matching codes.
        simpleType = FontFaceFormatType.parse("simple");
        // Order matters: position n here is case n in every switch. For example, "text:span" is
        // position 5, "xlink:href" is 126 and "_TEXT" is 133; inserting a name would shift every
        // later case number.
        elementIndex = new NameIndex("office:event-listeners", "text:s", "text:tab", "text:line-break", "text:soft-page-break", "text:span", "text:a", "text:bookmark", "text:bookmark-start", "text:bookmark-end", "text:reference-mark", "text:reference-mark-start", "text:reference-mark-end", "text:note", "text:ruby", "office:annotation", "text:change-marks", "draw:rect", "draw:line", "draw:polyline", "draw:polygon", "draw:regular-polygon", "draw:path", "draw:circle", "draw:ellipse", "draw:g", "draw:page-thumbnail", "draw:frame", "draw:measure", "draw:caption", "draw:connector", "draw:control", "dr3d:scene", "draw:custom-shape", "draw:a", "text:date", "text:time", "text:page-number", "text:page-continuation", "text:sender-firstname", "text:sender-lastname", "text:sender-initials", "text:sender-title", "text:sender-position", "text:sender-email", "text:sender-phone-private", "text:sender-fax", "text:sender-company", "text:sender-phone-work", "text:sender-street", "text:sender-city", "text:sender-postal-code", "text:sender-country", "text:sender-state-or-province", "text:author-name", "text:author-initials", "text:chapter", "text:file-name", "text:template-name", "text:sheet-name", "text:variable-set", "text:variable-get", "text:variable-input", "text:user-field-get", "text:user-field-input", "text:sequence", "text:expression", "text:text-input", "text:initial-creator", "text:creation-date", "text:creation-time", "text:description", "text:user-defined", "text:print-time", "text:print-date", "text:printed-by", "text:title", "text:subject", "text:keywords", "text:editing-cycles", "text:editing-duration", "text:modification-time", "text:modification-date", "text:creator", "text:page-count", "text:paragraph-count", "text:word-count", "text:character-count", "text:table-count", "text:image-count", "text:object-count", "text:database-display", "text:database-next", "text:database-row-select", "text:database-row-number", "text:database-name", "text:page-variable-set", "text:page-variable-get", "text:placeholder", "text:conditional-text", "text:hidden-text", "text:reference-ref", "text:bookmark-ref", "text:note-ref", "text:sequence-ref", "text:script", "text:execute-macro", "text:hidden-paragraph", "text:dde-connection", "text:measure", "text:table-formula", "text:toc-mark-start", "text:toc-mark-end", "text:toc-mark", "text:user-index-mark-start", "text:user-index-mark-end", "text:user-index-mark", "text:alphabetical-index-mark-start", "text:alphabetical-index-mark-end", "text:alphabetical-index-mark", "text:bibliography-mark", "presentation:header", "presentation:footer", "presentation:date-time", "office:name", "office:title", "xlink:href", "xlink:type", "xlink:actuate", "office:target-frame-name", "xlink:show", "text:style-name", "text:visited-style-name", "_TEXT");
    }
}
