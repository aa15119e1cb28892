/*
 * Reads, holds and writes one ODF text container element whose content mixes text runs with many
 * kinds of inline child elements. readContent walks the reader once. It stores four style and id
 * attributes in fields, and it appends each recognised child and each kept text node to one
 * ordered list as a name/value entry. writeXml replays that list in the same order through a
 * RelationshipUriResolver, so the written element keeps the sequence it was read with.
 * createChild, reached through the child factory, appends empty children for callers that build
 * content instead of parsing it. One shared name table supplies the indices that every switch
 * uses.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Keeps a single list of EffectEntry pairs, each a qualified name with either a parsed child
 * object or a String, and dispatches on the name's position in ELEMENT_NAMES when reading, writing
 * and creating entries. The three large switches must stay in step. For every index, readContent,
 * writeXml and createChild use the same name string and the same value type, because writeXml
 * casts the stored value to the type the other two put there.
 */
public class TextElementContent extends ElementBase {
    /**
     * Value of the text:style-name attribute. It stays null unless parseAttributes or setStyleName
     * sets it, and writeXml emits the attribute only when the value is non-null.
     */
    private String styleName;
    /**
     * Raw value of the text:class-names attribute. It is filled only by parseAttributes and
     * written back by writeXml only when non-null.
     */
    private String classNames;
    /**
     * Raw value of the text:cond-style-name attribute. Like the other attribute fields it starts
     * null, is set only while parsing, and is omitted from output while null.
     */
    private String condStyleName;
    /**
     * Value of the text:id attribute. getElementId reads it, but this class has no setter for it,
     * so only parseAttributes changes it.
     */
    private String elementId;
    /**
     * All mixed content in document order. Only readContent and createChild add to this list, so
     * every entry name comes from ELEMENT_NAMES. Positions 0 to 122 carry a child object, except
     * text:sheet-name, which carries a String. "_TEXT" carries raw character data. setDefaults
     * creates the list, so any method that touches it needs setDefaults to have run first.
     */
    private List<EffectEntry> children;
    /**
     * Factory handed out by getChildFactory. initDelegates builds it, so it is null until that
     * method runs, and its create method appends to children through createChild.
     */
    private EffectEntry.EffectFactory childFactory;
    /**
     * Position table shared by every switch in this class. Entries 0 to 122 are the qualified
     * child element names, 123 to 126 are the four attribute names, and 127 is the "_TEXT" marker
     * for character data. The case labels are these positions. Inserting, removing or reordering a
     * name therefore shifts every label after it, in all three switches and in parseAttributes.
     * For example, "text:span" sits at 4, "presentation:date-time" at 122 and "text:id" at 126.
     */
    private static final NameIndex ELEMENT_NAMES = new NameIndex("text:s", "text:tab", "text:line-break",
            "text:soft-page-break", "text:span", "text:a", "text:bookmark", "text:bookmark-start",
            "text:bookmark-end", "text:reference-mark", "text:reference-mark-start", "text:reference-mark-end",
            "text:note", "text:ruby", "office:annotation", "text:change-marks", "draw:rect", "draw:line",
            "draw:polyline", "draw:polygon", "draw:regular-polygon", "draw:path", "draw:circle", "draw:ellipse",
            "draw:g", "draw:page-thumbnail", "draw:frame", "draw:measure", "draw:caption", "draw:connector",
            "draw:control", "dr3d:scene", "draw:custom-shape", "draw:a", "text:date", "text:time", "text:page-number",
            "text:page-continuation", "text:sender-firstname", "text:sender-lastname", "text:sender-initials",
            "text:sender-title", "text:sender-position", "text:sender-email", "text:sender-phone-private",
            "text:sender-fax", "text:sender-company", "text:sender-phone-work", "text:sender-street",
            "text:sender-city", "text:sender-postal-code", "text:sender-country", "text:sender-state-or-province",
            "text:author-name", "text:author-initials", "text:chapter", "text:file-name", "text:template-name",
            "text:sheet-name", "text:variable-set", "text:variable-get", "text:variable-input", "text:user-field-get",
            "text:user-field-input", "text:sequence", "text:expression", "text:text-input", "text:initial-creator",
            "text:creation-date", "text:creation-time", "text:description", "text:user-defined", "text:print-time",
            "text:print-date", "text:printed-by", "text:title", "text:subject", "text:keywords", "text:editing-cycles",
            "text:editing-duration", "text:modification-time", "text:modification-date", "text:creator",
            "text:page-count", "text:paragraph-count", "text:word-count", "text:character-count", "text:table-count",
            "text:image-count", "text:object-count", "text:database-display", "text:database-next",
            "text:database-row-select", "text:database-row-number", "text:database-name", "text:page-variable-set",
            "text:page-variable-get", "text:placeholder", "text:conditional-text", "text:hidden-text",
            "text:reference-ref", "text:bookmark-ref", "text:note-ref", "text:sequence-ref", "text:script",
            "text:execute-macro", "text:hidden-paragraph", "text:dde-connection", "text:measure", "text:table-formula",
            "text:toc-mark-start", "text:toc-mark-end", "text:toc-mark", "text:user-index-mark-start",
            "text:user-index-mark-end", "text:user-index-mark", "text:alphabetical-index-mark-start",
            "text:alphabetical-index-mark-end", "text:alphabetical-index-mark", "text:bibliography-mark",
            "presentation:header", "presentation:footer", "presentation:date-time", "text:style-name",
            "text:class-names", "text:cond-style-name", "text:id", "_TEXT");

    /**
     * Parses the element the reader stands on. It reads the attributes first, then, unless the
     * element is self-closing, every node up to the element's matching closing node. Recognised
     * children are parsed by their own reader constructors and appended, kept text nodes become
     * "_TEXT" entries, and any other element is skipped whole. Entries are appended in the order
     * their nodes appear, which is also the order in which writeXml later emits them.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // The qualified name is read while the reader is still on the element node, before
        // parseAttributes moves it through the attributes. The loop below compares closing nodes
        // against this saved name to find where this element ends.
        String elementName = reader.getName();
        // This call must come before isEmptyElement and the first read(). parseAttributes ends
        // with moveToElement, which puts the reader back on the element, so the empty check and
        // the walk into child nodes start from the element itself.
        parseAttributes(reader);
        // A self-closing element has no child nodes to read. children keeps whatever setDefaults
        // left in it, and the reader stays on the element for the caller.
        if (!reader.isEmptyElement()) {
            // True only right after the default branch has skipped an unknown element. In that
            // state the loop condition checks isEOF instead of calling read(), so the node the
            // skip landed on is examined rather than passed over.
            boolean isRead = false;
            // after a skipped element the reader already stands on the next node
            while ((isRead && !reader.isEOF() || reader.read())
                    && (reader.getNodeType() != 15 || !StringUtil.isEqual(reader.getName(), elementName))) {
                // Cleared at the start of every pass, so only a skip in this same pass makes the
                // next condition test avoid read(). The loop ends when read() returns false, or
                // when it reaches a node of type 15 whose name equals elementName. A type-15 node
                // with another name, such as the closing node of a text:sheet-name child, falls
                // through to the checks below and is passed over.
                isRead = false;
                // Only type-1 nodes are looked up. The key is the node's own prefix joined to its
                // local name with a colon, so <text:span> gives "text:span" and index 4. A child
                // bound to its namespace under a different prefix, or with no prefix (which yields
                // a key starting with a colon), matches no entry and goes to the default skip.
                if (reader.getNodeType() == 1) {
                    // Only indices 0 to 122 have cases here. A name matching entries 123 to 127,
                    // such as an element literally called text:style-name, reaches the default
                    // branch, as does any name not in the table.
                    switch (ELEMENT_NAMES.indexOf(StringUtil.concat(reader.getPrefix(), ":", reader.getLocalName()))) {
                        // Every case follows one pattern. The child's reader constructor consumes
                        // the child, the entry is named with the same literal pieces as the table
                        // entry at this index, and continue goes straight to the loop condition,
                        // whose read() moves past the child. The loop therefore relies on each
                        // child constructor leaving the reader on the child's last node, not on
                        // the node after it.
                        case 0: {
                            SpaceElement entry = new SpaceElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "s"), entry));
                            continue;
                        }
                        case 1: {
                            TabRefElement entry = new TabRefElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "tab"), entry));
                            continue;
                        }
                        case 2: {
                            LineBreakElement entry = new LineBreakElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "line-break"), entry));
                            continue;
                        }
                        case 3: {
                            ContentContainer2 entry = new ContentContainer2(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "soft-page-break"), entry));
                            continue;
                        }
                        // Entries are keyed by qualified name rather than by Java type, so
                        // writeXml and createChild find the type again through the index. Changing
                        // the type built here means also changing the cast in writeXml case 4 and
                        // the constructor in createChild case 4.
                        case 4: {
                            TextSpan entry = new TextSpan(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "span"), entry));
                            continue;
                        }
                        case 5: {
                            HyperlinkElement2 entry = new HyperlinkElement2(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "a"), entry));
                            continue;
                        }
                        case 6: {
                            NamedReference entry = new NamedReference(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "bookmark"), entry));
                            continue;
                        }
                        case 7: {
                            NamedRangeElement2 entry = new NamedRangeElement2(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "bookmark-start"), entry));
                            continue;
                        }
                        case 8: {
                            BookmarkElement entry = new BookmarkElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "bookmark-end"), entry));
                            continue;
                        }
                        case 9: {
                            NamedElement entry = new NamedElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "reference-mark"), entry));
                            continue;
                        }
                        case 10: {
                            NamedReference2 entry = new NamedReference2(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "reference-mark-start"), entry));
                            continue;
                        }
                        case 11: {
                            NamedSequence entry = new NamedSequence(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "reference-mark-end"), entry));
                            continue;
                        }
                        case 12: {
                            TextNote entry = new TextNote(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "note"), entry));
                            continue;
                        }
                        case 13: {
                            RubyElement2 entry = new RubyElement2(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "ruby"), entry));
                            continue;
                        }
                        // The only case with the office prefix. The name is "office:annotation"
                        // and the value is a DrawingShape. This matches writeXml, which writes it
                        // back with the "office" prefix, and createChild case 14.
                        case 14: {
                            DrawingShape entry = new DrawingShape(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("office:", "annotation"), entry));
                            continue;
                        }
                        case 15: {
                            ChangeReferenceElement entry = new ChangeReferenceElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "change-marks"), entry));
                            continue;
                        }
                        case 16: {
                            RectElement entry = new RectElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("draw:", "rect"), entry));
                            continue;
                        }
                        case 17: {
                            LineElement2 entry = new LineElement2(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("draw:", "line"), entry));
                            continue;
                        }
                        case 18: {
                            PolylineElement entry = new PolylineElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("draw:", "polyline"), entry));
                            continue;
                        }
                        case 19: {
                            PolygonElement2 entry = new PolygonElement2(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("draw:", "polygon"), entry));
                            continue;
                        }
                        case 20: {
                            PolygonElement entry = new PolygonElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("draw:", "regular-polygon"), entry));
                            continue;
                        }
                        case 21: {
                            PathElement entry = new PathElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("draw:", "path"), entry));
                            continue;
                        }
                        case 22: {
                            OdfCircleElement entry = new OdfCircleElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("draw:", "circle"), entry));
                            continue;
                        }
                        case 23: {
                            EllipseData entry = new EllipseData(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("draw:", "ellipse"), entry));
                            continue;
                        }
                        case 24: {
                            GroupElement entry = new GroupElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("draw:", "g"), entry));
                            continue;
                        }
                        case 25: {
                            DrawShapeElement entry = new DrawShapeElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("draw:", "page-thumbnail"), entry));
                            continue;
                        }
                        case 26: {
                            FrameElement2 entry = new FrameElement2(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("draw:", "frame"), entry));
                            continue;
                        }
                        case 27: {
                            MeasureElement entry = new MeasureElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("draw:", "measure"), entry));
                            continue;
                        }
                        case 28: {
                            DrawCaptionElement entry = new DrawCaptionElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("draw:", "caption"), entry));
                            continue;
                        }
                        case 29: {
                            ConnectorElementData entry = new ConnectorElementData(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("draw:", "connector"), entry));
                            continue;
                        }
                        case 30: {
                            ControlElement3 entry = new ControlElement3(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("draw:", "control"), entry));
                            continue;
                        }
                        // Uses the dr3d prefix, so the stored name "dr3d:scene" differs in prefix
                        // from the draw entries around it. writeXml case 31 passes "dr3d" for the
                        // same reason.
                        case 31: {
                            SceneElement entry = new SceneElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("dr3d:", "scene"), entry));
                            continue;
                        }
                        case 32: {
                            CustomShapeElement entry = new CustomShapeElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("draw:", "custom-shape"), entry));
                            continue;
                        }
                        // Stored as a FrameElement under "draw:a". The name alone decides the
                        // case, so writeXml case 33 must cast to FrameElement and createChild case
                        // 33 must build one.
                        case 33: {
                            FrameElement entry = new FrameElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("draw:", "a"), entry));
                            continue;
                        }
                        case 34: {
                            DateAdjustField entry = new DateAdjustField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "date"), entry));
                            continue;
                        }
                        case 35: {
                            DateTimeField entry = new DateTimeField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "time"), entry));
                            continue;
                        }
                        case 36: {
                            PageNumbering entry = new PageNumbering(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "page-number"), entry));
                            continue;
                        }
                        case 37: {
                            PageContinuationField entry = new PageContinuationField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "page-continuation"), entry));
                            continue;
                        }
                        // Cases 38 to 52 cover the sender fields. Each keeps the type used by the
                        // matching writeXml and createChild case; for example,
                        // text:sender-position at 42 is a FixedDateElement in all three switches.
                        case 38: {
                            SenderFirstnameField entry = new SenderFirstnameField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "sender-firstname"), entry));
                            continue;
                        }
                        case 39: {
                            SenderLastnameField entry = new SenderLastnameField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "sender-lastname"), entry));
                            continue;
                        }
                        case 40: {
                            SenderInitialsField entry = new SenderInitialsField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "sender-initials"), entry));
                            continue;
                        }
                        case 41: {
                            FixedYearElement entry = new FixedYearElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "sender-title"), entry));
                            continue;
                        }
                        case 42: {
                            FixedDateElement entry = new FixedDateElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "sender-position"), entry));
                            continue;
                        }
                        case 43: {
                            SenderEmailField entry = new SenderEmailField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "sender-email"), entry));
                            continue;
                        }
                        case 44: {
                            SenderPhonePrivateField entry = new SenderPhonePrivateField(reader);
                            children
                                    .addItem(new EffectEntry(StringUtil.concat("text:", "sender-phone-private"), entry));
                            continue;
                        }
                        case 45: {
                            SenderFaxField entry = new SenderFaxField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "sender-fax"), entry));
                            continue;
                        }
                        case 46: {
                            SenderCompanyField entry = new SenderCompanyField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "sender-company"), entry));
                            continue;
                        }
                        case 47: {
                            SenderPhoneWorkField entry = new SenderPhoneWorkField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "sender-phone-work"), entry));
                            continue;
                        }
                        case 48: {
                            SenderStreetField entry = new SenderStreetField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "sender-street"), entry));
                            continue;
                        }
                        case 49: {
                            SenderCityField entry = new SenderCityField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "sender-city"), entry));
                            continue;
                        }
                        case 50: {
                            SenderPostalCodeField entry = new SenderPostalCodeField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "sender-postal-code"), entry));
                            continue;
                        }
                        case 51: {
                            SenderCountryField entry = new SenderCountryField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "sender-country"), entry));
                            continue;
                        }
                        case 52: {
                            SenderStateOrProvinceField entry = new SenderStateOrProvinceField(reader);
                            children.addItem(
                                    new EffectEntry(StringUtil.concat("text:", "sender-state-or-province"), entry));
                            continue;
                        }
                        case 53: {
                            FixedTextElementDuplicate entry = new FixedTextElementDuplicate(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "author-name"), entry));
                            continue;
                        }
                        case 54: {
                            FixedTextElement2 entry = new FixedTextElement2(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "author-initials"), entry));
                            continue;
                        }
                        case 55: {
                            OutlineLevelElement entry = new OutlineLevelElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "chapter"), entry));
                            continue;
                        }
                        case 56: {
                            DisplayFieldElement entry = new DisplayFieldElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "file-name"), entry));
                            continue;
                        }
                        case 57: {
                            DisplayText entry = new DisplayText(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "template-name"), entry));
                            continue;
                        }
                        case 58: {
                            // Sheet-name is kept as a plain string. One read() moves onto the
                            // inner text node and its value is stored. If the element is empty,
                            // nothing is read and an empty string is stored, so the next loop
                            // read() starts from the node after this element.
                            String entry = StringUtil.EMPTY_STRING;
                            if (!reader.isEmptyElement()) {
                                reader.read();
                                entry = reader.getValue();
                            }
                            // Unlike every other case, the stored value is a plain String.
                            // writeXml case 58 casts it back to String and hands it to
                            // writeStringElement, and createChild case 58 matches this by storing
                            // an empty string.
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "sheet-name"), entry));
                            continue;
                        }
                        case 59: {
                            TableCell entry = new TableCell(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "variable-set"), entry));
                            continue;
                        }
                        case 60: {
                            NamedDisplayElement entry = new NamedDisplayElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "variable-get"), entry));
                            continue;
                        }
                        case 61: {
                            UserFieldDeclElement entry = new UserFieldDeclElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "variable-input"), entry));
                            continue;
                        }
                        case 62: {
                            SequenceDecl entry = new SequenceDecl(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "user-field-get"), entry));
                            continue;
                        }
                        case 63: {
                            IndexTitleTemplate entry = new IndexTitleTemplate(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "user-field-input"), entry));
                            continue;
                        }
                        case 64: {
                            NumberingStyleElement entry = new NumberingStyleElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "sequence"), entry));
                            continue;
                        }
                        case 65: {
                            CellValueElement entry = new CellValueElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "expression"), entry));
                            continue;
                        }
                        case 66: {
                            TextInputElement entry = new TextInputElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "text-input"), entry));
                            continue;
                        }
                        case 67: {
                            TextFixed entry = new TextFixed(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "initial-creator"), entry));
                            continue;
                        }
                        case 68: {
                            DateField entry = new DateField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "creation-date"), entry));
                            continue;
                        }
                        case 69: {
                            TimeField entry = new TimeField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "creation-time"), entry));
                            continue;
                        }
                        case 70: {
                            FixedTextElement3 entry = new FixedTextElement3(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "description"), entry));
                            continue;
                        }
                        case 71: {
                            UserDefinedField entry = new UserDefinedField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "user-defined"), entry));
                            continue;
                        }
                        case 72: {
                            TimeField2 entry = new TimeField2(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "print-time"), entry));
                            continue;
                        }
                        case 73: {
                            DateField2 entry = new DateField2(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "print-date"), entry));
                            continue;
                        }
                        case 74: {
                            FixedFlagField entry = new FixedFlagField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "printed-by"), entry));
                            continue;
                        }
                        case 75: {
                            FixedFlag entry = new FixedFlag(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "title"), entry));
                            continue;
                        }
                        case 76: {
                            TextFixedElement entry = new TextFixedElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "subject"), entry));
                            continue;
                        }
                        case 77: {
                            KeywordsElement entry = new KeywordsElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "keywords"), entry));
                            continue;
                        }
                        case 78: {
                            FixedTextFieldElement entry = new FixedTextFieldElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "editing-cycles"), entry));
                            continue;
                        }
                        case 79: {
                            DurationFieldElement entry = new DurationFieldElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "editing-duration"), entry));
                            continue;
                        }
                        case 80: {
                            TimeElement2 entry = new TimeElement2(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "modification-time"), entry));
                            continue;
                        }
                        case 81: {
                            DateElement2 entry = new DateElement2(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "modification-date"), entry));
                            continue;
                        }
                        case 82: {
                            CreatorField entry = new CreatorField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "creator"), entry));
                            continue;
                        }
                        case 83: {
                            NumberFormatElement2 entry = new NumberFormatElement2(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "page-count"), entry));
                            continue;
                        }
                        case 84: {
                            NumberFormatDataElement entry = new NumberFormatDataElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "paragraph-count"), entry));
                            continue;
                        }
                        case 85: {
                            NumberFormatStyle entry = new NumberFormatStyle(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "word-count"), entry));
                            continue;
                        }
                        case 86: {
                            ListLevelFormatElement entry = new ListLevelFormatElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "character-count"), entry));
                            continue;
                        }
                        case 87: {
                            NumFormatElement entry = new NumFormatElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "table-count"), entry));
                            continue;
                        }
                        case 88: {
                            NumberFormatElement entry = new NumberFormatElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "image-count"), entry));
                            continue;
                        }
                        case 89: {
                            NumberStyleElement2 entry = new NumberStyleElement2(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "object-count"), entry));
                            continue;
                        }
                        case 90: {
                            DatabaseDisplayElement entry = new DatabaseDisplayElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "database-display"), entry));
                            continue;
                        }
                        case 91: {
                            DatabaseNextElement entry = new DatabaseNextElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "database-next"), entry));
                            continue;
                        }
                        // Cases 90 to 94 are the database entries. The calls at 92 and 93 are only
                        // wrapped over two lines, and their keys still equal the table entries
                        // exactly.
                        case 92: {
                            DatabaseRowSelectElement entry = new DatabaseRowSelectElement(reader);
                            children
                                    .addItem(new EffectEntry(StringUtil.concat("text:", "database-row-select"), entry));
                            continue;
                        }
                        case 93: {
                            DatabaseRowNumberField entry = new DatabaseRowNumberField(reader);
                            children
                                    .addItem(new EffectEntry(StringUtil.concat("text:", "database-row-number"), entry));
                            continue;
                        }
                        case 94: {
                            DatabaseDisplayField entry = new DatabaseDisplayField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "database-name"), entry));
                            continue;
                        }
                        case 95: {
                            ActivePage entry = new ActivePage(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "page-variable-set"), entry));
                            continue;
                        }
                        case 96: {
                            NumberFormatListElement entry = new NumberFormatListElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "page-variable-get"), entry));
                            continue;
                        }
                        case 97: {
                            PlaceholderElement3 entry = new PlaceholderElement3(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "placeholder"), entry));
                            continue;
                        }
                        case 98: {
                            ConditionalTextElement2 entry = new ConditionalTextElement2(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "conditional-text"), entry));
                            continue;
                        }
                        case 99: {
                            ConditionalTextStringElement entry = new ConditionalTextStringElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "hidden-text"), entry));
                            continue;
                        }
                        case 100: {
                            ReferenceField entry = new ReferenceField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "reference-ref"), entry));
                            continue;
                        }
                        case 101: {
                            ReferenceElement entry = new ReferenceElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "bookmark-ref"), entry));
                            continue;
                        }
                        case 102: {
                            TextReference entry = new TextReference(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "note-ref"), entry));
                            continue;
                        }
                        case 103: {
                            BookmarkReference entry = new BookmarkReference(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "sequence-ref"), entry));
                            continue;
                        }
                        case 104: {
                            ScriptField entry = new ScriptField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "script"), entry));
                            continue;
                        }
                        case 105: {
                            EventListenersElement2 entry = new EventListenersElement2(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "execute-macro"), entry));
                            continue;
                        }
                        case 106: {
                            ConditionalTextElement entry = new ConditionalTextElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "hidden-paragraph"), entry));
                            continue;
                        }
                        case 107: {
                            ConnectionNameElement entry = new ConnectionNameElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "dde-connection"), entry));
                            continue;
                        }
                        case 108: {
                            TextKindElement entry = new TextKindElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "measure"), entry));
                            continue;
                        }
                        case 109: {
                            FormulaElement entry = new FormulaElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "table-formula"), entry));
                            continue;
                        }
                        // Cases 110 to 119 hold the index and table-of-contents marks. The start,
                        // end and plain variants are separate table entries with separate types,
                        // so a start and its end become two independent entries in the list.
                        case 110: {
                            HeadingElement entry = new HeadingElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "toc-mark-start"), entry));
                            continue;
                        }
                        case 111: {
                            IdField entry = new IdField(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "toc-mark-end"), entry));
                            continue;
                        }
                        case 112: {
                            StringVariable entry = new StringVariable(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "toc-mark"), entry));
                            continue;
                        }
                        case 113: {
                            IndexBookmarkSource entry = new IndexBookmarkSource(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "user-index-mark-start"), entry));
                            continue;
                        }
                        case 114: {
                            IndexBookmarkEntry entry = new IndexBookmarkEntry(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "user-index-mark-end"), entry));
                            continue;
                        }
                        case 115: {
                            IndexTitleStringValue entry = new IndexTitleStringValue(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "user-index-mark"), entry));
                            continue;
                        }
                        case 116: {
                            BibliographyEntryElement entry = new BibliographyEntryElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "alphabetical-index-mark-start"),
                                    entry));
                            continue;
                        }
                        case 117: {
                            BookmarkReferenceElement entry = new BookmarkReferenceElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "alphabetical-index-mark-end"),
                                    entry));
                            continue;
                        }
                        case 118: {
                            IndexEntryElement entry = new IndexEntryElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "alphabetical-index-mark"),
                                    entry));
                            continue;
                        }
                        case 119: {
                            BibliographyEntry entry = new BibliographyEntry(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("text:", "bibliography-mark"), entry));
                            continue;
                        }
                        // The last three cases use the presentation prefix. Their names must keep
                        // that prefix, because writeXml cases 120 to 122 write them with
                        // "presentation".
                        case 120: {
                            BareElement entry = new BareElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("presentation:", "header"), entry));
                            continue;
                        }
                        case 121: {
                            EmptyElement entry = new EmptyElement(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("presentation:", "footer"), entry));
                            continue;
                        }
                        case 122: {
                            PlainElement2 entry = new PlainElement2(reader);
                            children.addItem(new EffectEntry(StringUtil.concat("presentation:", "date-time"), entry));
                            continue;
                        }
                        // An element with no case is skipped whole and nothing is stored for it,
                        // so writeXml will not reproduce it or its content. Take content that is
                        // an unknown child followed by the text hi: skipElement leaves the reader
                        // on the hi node, the set flag makes the condition accept that node
                        // without calling read(), and hi is then stored as a "_TEXT" entry.
                        default: {
                            reader.skipElement();
                            isRead = true;
                            continue;
                        }
                    }
                }
                // Only non-element nodes get here, because every case above ends with continue.
                // Node types 3, 13 and 14 are kept as text. Every other type is passed over,
                // including a type-15 closing node of a child.
                if (reader.getNodeType() != 3 && reader.getNodeType() != 13 && reader.getNodeType() != 14) {
                    continue;
                }
                // The node's value becomes a "_TEXT" entry at its place among the child entries.
                // For content a<text:s/>b, the list ends up as _TEXT "a", text:s, _TEXT "b", and
                // writeXml writes it back in that order. Each qualifying node yields its own
                // entry, and adjacent nodes are not merged.
                String entry = reader.getValue();
                children.addItem(new EffectEntry("_TEXT", entry));
            }
        }
    }

    /**
     * Copies the four recognised attributes into fields while walking every attribute of the
     * current element, then returns the reader to the element node. Unrecognised attributes are
     * read past and not kept, so writeXml only ever writes these four. If two attributes map to
     * the same field, the value read last wins.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Attributes with the xmlns prefix are skipped before any lookup, so a declaration
            // such as xmlns:text never reaches either switch and never touches a field.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            // Set when the first lookup has already stored the value. The resolveName lookup below
            // then runs only for attributes the first lookup did not place.
            boolean skipResolve = false;
            // First try: the attribute's bare local name is looked up in the table. Entries 123 to
            // 126 are stored with their text: prefix, so a hit here needs a local name equal to
            // that whole string. Any other attribute falls to the default branch and on to the
            // second lookup.
            switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                case 123:
                    styleName = reader.getValue();
                    skipResolve = true;
                    break;
                case 124:
                    classNames = reader.getValue();
                    skipResolve = true;
                    break;
                case 125:
                    condStyleName = reader.getValue();
                    skipResolve = true;
                    break;
                case 126:
                    elementId = reader.getValue();
                    skipResolve = true;
                    break;
                default:
                    skipResolve = false;
                    break;
            }

            // Second try: the string returned by resolveName(reader) is looked up in the same
            // table. Only a result at positions 123 to 126 stores anything.
            if (!skipResolve) {
                // There is no default branch. A resolved name at any other position, such as
                // "text:span" at 4, or one not in the table, leaves every field unchanged.
                switch (ELEMENT_NAMES.indexOf(resolveName(reader))) {
                    case 123:
                        styleName = reader.getValue();
                        break;
                    case 124:
                        classNames = reader.getValue();
                        break;
                    case 125:
                        condStyleName = reader.getValue();
                        break;
                    case 126:
                        elementId = reader.getValue();
                        break;
                }
            }
        }
        // Returns the reader from its last attribute to the element node, which readContent
        // depends on before it calls isEmptyElement and read(). If the element has no attributes,
        // the loop body never runs and the reader is already on the element.
        reader.moveToElement();
    }

    /**
     * Builds the object from a reader positioned on the element, leaving the work to readFrom from
     * ElementBase. readContent appends to children without creating the list, so the list from
     * setDefaults must exist before readContent runs.
     */
    public TextElementContent(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an empty element through initialize from ElementBase. Content is then added through
     * setStyleName and the child factory rather than by parsing.
     */
    public TextElementContent() {
        initialize();
    }

    /**
     * Creates the empty child list and nothing else. The four attribute fields stay null, so a
     * freshly built element writes no attributes.
     */
    @Override
    protected void setDefaults() {
        children = new List<EffectEntry>();
    }

    /**
     * Builds the child factory. Until this method runs, getChildFactory returns null.
     */
    @Override
    protected void initDelegates() {
        // Anonymous factory bound to this instance, so every create call appends to this element's
        // own children list.
        childFactory = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                // A fixed identifier string for this delegate. It is the same for every instance
                // and does not depend on any state.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData.AddMixedContentElementInternal(System.String)";
            }

            @Override
            public EffectEntry create(String name) {
                // Delegates to createChild. An unknown name therefore throws here too, and a known
                // one is appended to children before being returned.
                return createChild(name);
            }
        };
    }

    /**
     * Does nothing. setDefaults creates the child list, and readContent or createChild add
     * children later.
     */
    @Override
    protected void createChildren() {
    }

    /**
     * Writes this element through the resolver in a fixed sequence: open it with the given prefix
     * and name, set the non-null attributes, emit each child entry in list order, then finish. The
     * caller supplies the element's own name, while each child's prefix and local name are fixed
     * per case; for example, a text:s entry is written with "text" and "s".
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        // Called before any attribute or child is written, so all later output follows this call.
        // The third argument is passed as null.
        resolver.addRelationship(prefix, elementName, null);
        // Each attribute is written only when its field is non-null, so an empty string still
        // counts as set and is written. The order is fixed: style-name, class-names,
        // cond-style-name and id, all before the first child.
        if (styleName != null) {
            resolver.setAttributeValue("text:style-name", styleName);
        }
        if (classNames != null) {
            resolver.setAttributeValue("text:class-names", classNames);
        }
        if (condStyleName != null) {
            resolver.setAttributeValue("text:cond-style-name", condStyleName);
        }
        if (elementId != null) {
            resolver.setAttributeValue("text:id", elementId);
        }

        {
            // Uses an explicit iterator so that the finally block below can dispose it once the
            // walk ends.
            Iterator<EffectEntry> iterator = children.iterator();
            try {
                while (iterator.hasNext()) {
                    EffectEntry child = iterator.next();

                    // Dispatch is by the entry's stored name, so each case's cast must match the
                    // type that readContent and createChild store at that index. A mismatch would
                    // throw ClassCastException here.
                    switch (ELEMENT_NAMES.indexOf(child.getName())) {
                        // Each case writes the child with a prefix and local name that together
                        // equal its table entry, so the written element name matches the one that
                        // was read.
                        case 0:
                            ((SpaceElement) child.getValue()).writeXml("text", resolver, "s");
                            break;
                        case 1:
                            ((TabRefElement) child.getValue()).writeXml("text", resolver, "tab");
                            break;
                        case 2:
                            ((LineBreakElement) child.getValue()).writeXml("text", resolver, "line-break");
                            break;
                        case 3:
                            ((ContentContainer2) child.getValue()).writeXml("text", resolver, "soft-page-break");
                            break;
                        case 4:
                            ((TextSpan) child.getValue()).writeXml("text", resolver, "span");
                            break;
                        case 5:
                            ((HyperlinkElement2) child.getValue()).writeXml("text", resolver, "a");
                            break;
                        case 6:
                            ((NamedReference) child.getValue()).writeXml("text", resolver, "bookmark");
                            break;
                        case 7:
                            ((NamedRangeElement2) child.getValue()).writeXml("text", resolver, "bookmark-start");
                            break;
                        case 8:
                            ((BookmarkElement) child.getValue()).writeXml("text", resolver, "bookmark-end");
                            break;
                        case 9:
                            ((NamedElement) child.getValue()).writeXml("text", resolver, "reference-mark");
                            break;
                        case 10:
                            ((NamedReference2) child.getValue()).writeXml("text", resolver, "reference-mark-start");
                            break;
                        case 11:
                            ((NamedSequence) child.getValue()).writeXml("text", resolver, "reference-mark-end");
                            break;
                        case 12:
                            ((TextNote) child.getValue()).writeXml("text", resolver, "note");
                            break;
                        case 13:
                            ((RubyElement2) child.getValue()).writeXml("text", resolver, "ruby");
                            break;
                        // The annotation child is written with the office prefix rather than text,
                        // matching its table entry "office:annotation".
                        case 14:
                            ((DrawingShape) child.getValue()).writeXml("office", resolver, "annotation");
                            break;
                        case 15:
                            ((ChangeReferenceElement) child.getValue()).writeXml("text", resolver, "change-marks");
                            break;
                        case 16:
                            ((RectElement) child.getValue()).writeXml("draw", resolver, "rect");
                            break;
                        case 17:
                            ((LineElement2) child.getValue()).writeXml("draw", resolver, "line");
                            break;
                        case 18:
                            ((PolylineElement) child.getValue()).writeXml("draw", resolver, "polyline");
                            break;
                        case 19:
                            ((PolygonElement2) child.getValue()).writeXml("draw", resolver, "polygon");
                            break;
                        case 20:
                            ((PolygonElement) child.getValue()).writeXml("draw", resolver, "regular-polygon");
                            break;
                        case 21:
                            ((PathElement) child.getValue()).writeXml("draw", resolver, "path");
                            break;
                        case 22:
                            ((OdfCircleElement) child.getValue()).writeXml("draw", resolver, "circle");
                            break;
                        case 23:
                            ((EllipseData) child.getValue()).writeXml("draw", resolver, "ellipse");
                            break;
                        case 24:
                            ((GroupElement) child.getValue()).writeXml("draw", resolver, "g");
                            break;
                        case 25:
                            ((DrawShapeElement) child.getValue()).writeXml("draw", resolver, "page-thumbnail");
                            break;
                        case 26:
                            ((FrameElement2) child.getValue()).writeXml("draw", resolver, "frame");
                            break;
                        case 27:
                            ((MeasureElement) child.getValue()).writeXml("draw", resolver, "measure");
                            break;
                        case 28:
                            ((DrawCaptionElement) child.getValue()).writeXml("draw", resolver, "caption");
                            break;
                        case 29:
                            ((ConnectorElementData) child.getValue()).writeXml("draw", resolver, "connector");
                            break;
                        case 30:
                            ((ControlElement3) child.getValue()).writeXml("draw", resolver, "control");
                            break;
                        // Written with the dr3d prefix, matching the table entry "dr3d:scene".
                        case 31:
                            ((SceneElement) child.getValue()).writeXml("dr3d", resolver, "scene");
                            break;
                        case 32:
                            ((CustomShapeElement) child.getValue()).writeXml("draw", resolver, "custom-shape");
                            break;
                        // Cast to FrameElement because readContent and createChild case 33 both
                        // store that type under "draw:a".
                        case 33:
                            ((FrameElement) child.getValue()).writeXml("draw", resolver, "a");
                            break;
                        case 34:
                            ((DateAdjustField) child.getValue()).writeXml("text", resolver, "date");
                            break;
                        case 35:
                            ((DateTimeField) child.getValue()).writeXml("text", resolver, "time");
                            break;
                        case 36:
                            ((PageNumbering) child.getValue()).writeXml("text", resolver, "page-number");
                            break;
                        case 37:
                            ((PageContinuationField) child.getValue()).writeXml("text", resolver, "page-continuation");
                            break;
                        case 38:
                            ((SenderFirstnameField) child.getValue()).writeXml("text", resolver, "sender-firstname");
                            break;
                        case 39:
                            ((SenderLastnameField) child.getValue()).writeXml("text", resolver, "sender-lastname");
                            break;
                        case 40:
                            ((SenderInitialsField) child.getValue()).writeXml("text", resolver, "sender-initials");
                            break;
                        case 41:
                            ((FixedYearElement) child.getValue()).writeXml("text", resolver, "sender-title");
                            break;
                        case 42:
                            ((FixedDateElement) child.getValue()).writeXml("text", resolver, "sender-position");
                            break;
                        case 43:
                            ((SenderEmailField) child.getValue()).writeXml("text", resolver, "sender-email");
                            break;
                        case 44:
                            ((SenderPhonePrivateField) child.getValue()).writeXml("text", resolver,
                                    "sender-phone-private");
                            break;
                        case 45:
                            ((SenderFaxField) child.getValue()).writeXml("text", resolver, "sender-fax");
                            break;
                        case 46:
                            ((SenderCompanyField) child.getValue()).writeXml("text", resolver, "sender-company");
                            break;
                        case 47:
                            ((SenderPhoneWorkField) child.getValue()).writeXml("text", resolver, "sender-phone-work");
                            break;
                        case 48:
                            ((SenderStreetField) child.getValue()).writeXml("text", resolver, "sender-street");
                            break;
                        case 49:
                            ((SenderCityField) child.getValue()).writeXml("text", resolver, "sender-city");
                            break;
                        case 50:
                            ((SenderPostalCodeField) child.getValue()).writeXml("text", resolver, "sender-postal-code");
                            break;
                        case 51:
                            ((SenderCountryField) child.getValue()).writeXml("text", resolver, "sender-country");
                            break;
                        case 52:
                            ((SenderStateOrProvinceField) child.getValue()).writeXml("text", resolver,
                                    "sender-state-or-province");
                            break;
                        case 53:
                            ((FixedTextElementDuplicate) child.getValue()).writeXml("text", resolver, "author-name");
                            break;
                        case 54:
                            ((FixedTextElement2) child.getValue()).writeXml("text", resolver, "author-initials");
                            break;
                        case 55:
                            ((OutlineLevelElement) child.getValue()).writeXml("text", resolver, "chapter");
                            break;
                        case 56:
                            ((DisplayFieldElement) child.getValue()).writeXml("text", resolver, "file-name");
                            break;
                        case 57:
                            ((DisplayText) child.getValue()).writeXml("text", resolver, "template-name");
                            break;
                        // The only child stored as a String. writeStringElement, inherited by this
                        // class, writes it under text:sheet-name, and the last argument is passed
                        // as false.
                        case 58:
                            writeStringElement("text", resolver, "sheet-name", (String) child.getValue(), false);
                            break;
                        case 59:
                            ((TableCell) child.getValue()).writeXml("text", resolver, "variable-set");
                            break;
                        case 60:
                            ((NamedDisplayElement) child.getValue()).writeXml("text", resolver, "variable-get");
                            break;
                        case 61:
                            ((UserFieldDeclElement) child.getValue()).writeXml("text", resolver, "variable-input");
                            break;
                        case 62:
                            ((SequenceDecl) child.getValue()).writeXml("text", resolver, "user-field-get");
                            break;
                        case 63:
                            ((IndexTitleTemplate) child.getValue()).writeXml("text", resolver, "user-field-input");
                            break;
                        case 64:
                            ((NumberingStyleElement) child.getValue()).writeXml("text", resolver, "sequence");
                            break;
                        case 65:
                            ((CellValueElement) child.getValue()).writeXml("text", resolver, "expression");
                            break;
                        case 66:
                            ((TextInputElement) child.getValue()).writeXml("text", resolver, "text-input");
                            break;
                        case 67:
                            ((TextFixed) child.getValue()).writeXml("text", resolver, "initial-creator");
                            break;
                        case 68:
                            ((DateField) child.getValue()).writeXml("text", resolver, "creation-date");
                            break;
                        case 69:
                            ((TimeField) child.getValue()).writeXml("text", resolver, "creation-time");
                            break;
                        case 70:
                            ((FixedTextElement3) child.getValue()).writeXml("text", resolver, "description");
                            break;
                        case 71:
                            ((UserDefinedField) child.getValue()).writeXml("text", resolver, "user-defined");
                            break;
                        case 72:
                            ((TimeField2) child.getValue()).writeXml("text", resolver, "print-time");
                            break;
                        case 73:
                            ((DateField2) child.getValue()).writeXml("text", resolver, "print-date");
                            break;
                        case 74:
                            ((FixedFlagField) child.getValue()).writeXml("text", resolver, "printed-by");
                            break;
                        case 75:
                            ((FixedFlag) child.getValue()).writeXml("text", resolver, "title");
                            break;
                        case 76:
                            ((TextFixedElement) child.getValue()).writeXml("text", resolver, "subject");
                            break;
                        case 77:
                            ((KeywordsElement) child.getValue()).writeXml("text", resolver, "keywords");
                            break;
                        case 78:
                            ((FixedTextFieldElement) child.getValue()).writeXml("text", resolver, "editing-cycles");
                            break;
                        case 79:
                            ((DurationFieldElement) child.getValue()).writeXml("text", resolver, "editing-duration");
                            break;
                        case 80:
                            ((TimeElement2) child.getValue()).writeXml("text", resolver, "modification-time");
                            break;
                        case 81:
                            ((DateElement2) child.getValue()).writeXml("text", resolver, "modification-date");
                            break;
                        case 82:
                            ((CreatorField) child.getValue()).writeXml("text", resolver, "creator");
                            break;
                        case 83:
                            ((NumberFormatElement2) child.getValue()).writeXml("text", resolver, "page-count");
                            break;
                        case 84:
                            ((NumberFormatDataElement) child.getValue()).writeXml("text", resolver, "paragraph-count");
                            break;
                        case 85:
                            ((NumberFormatStyle) child.getValue()).writeXml("text", resolver, "word-count");
                            break;
                        case 86:
                            ((ListLevelFormatElement) child.getValue()).writeXml("text", resolver, "character-count");
                            break;
                        case 87:
                            ((NumFormatElement) child.getValue()).writeXml("text", resolver, "table-count");
                            break;
                        case 88:
                            ((NumberFormatElement) child.getValue()).writeXml("text", resolver, "image-count");
                            break;
                        case 89:
                            ((NumberStyleElement2) child.getValue()).writeXml("text", resolver, "object-count");
                            break;
                        case 90:
                            ((DatabaseDisplayElement) child.getValue()).writeXml("text", resolver, "database-display");
                            break;
                        case 91:
                            ((DatabaseNextElement) child.getValue()).writeXml("text", resolver, "database-next");
                            break;
                        case 92:
                            ((DatabaseRowSelectElement) child.getValue()).writeXml("text", resolver,
                                    "database-row-select");
                            break;
                        case 93:
                            ((DatabaseRowNumberField) child.getValue()).writeXml("text", resolver,
                                    "database-row-number");
                            break;
                        case 94:
                            ((DatabaseDisplayField) child.getValue()).writeXml("text", resolver, "database-name");
                            break;
                        case 95:
                            ((ActivePage) child.getValue()).writeXml("text", resolver, "page-variable-set");
                            break;
                        case 96:
                            ((NumberFormatListElement) child.getValue()).writeXml("text", resolver, "page-variable-get");
                            break;
                        case 97:
                            ((PlaceholderElement3) child.getValue()).writeXml("text", resolver, "placeholder");
                            break;
                        case 98:
                            ((ConditionalTextElement2) child.getValue()).writeXml("text", resolver,
                                    "conditional-text");
                            break;
                        case 99:
                            ((ConditionalTextStringElement) child.getValue()).writeXml("text", resolver, "hidden-text");
                            break;
                        case 100:
                            ((ReferenceField) child.getValue()).writeXml("text", resolver, "reference-ref");
                            break;
                        case 101:
                            ((ReferenceElement) child.getValue()).writeXml("text", resolver, "bookmark-ref");
                            break;
                        case 102:
                            ((TextReference) child.getValue()).writeXml("text", resolver, "note-ref");
                            break;
                        case 103:
                            ((BookmarkReference) child.getValue()).writeXml("text", resolver, "sequence-ref");
                            break;
                        case 104:
                            ((ScriptField) child.getValue()).writeXml("text", resolver, "script");
                            break;
                        case 105:
                            ((EventListenersElement2) child.getValue()).writeXml("text", resolver, "execute-macro");
                            break;
                        case 106:
                            ((ConditionalTextElement) child.getValue()).writeXml("text", resolver, "hidden-paragraph");
                            break;
                        case 107:
                            ((ConnectionNameElement) child.getValue()).writeXml("text", resolver, "dde-connection");
                            break;
                        case 108:
                            ((TextKindElement) child.getValue()).writeXml("text", resolver, "measure");
                            break;
                        case 109:
                            ((FormulaElement) child.getValue()).writeXml("text", resolver, "table-formula");
                            break;
                        case 110:
                            ((HeadingElement) child.getValue()).writeXml("text", resolver, "toc-mark-start");
                            break;
                        case 111:
                            ((IdField) child.getValue()).writeXml("text", resolver, "toc-mark-end");
                            break;
                        case 112:
                            ((StringVariable) child.getValue()).writeXml("text", resolver, "toc-mark");
                            break;
                        case 113:
                            ((IndexBookmarkSource) child.getValue()).writeXml("text", resolver, "user-index-mark-start");
                            break;
                        case 114:
                            ((IndexBookmarkEntry) child.getValue()).writeXml("text", resolver, "user-index-mark-end");
                            break;
                        case 115:
                            ((IndexTitleStringValue) child.getValue()).writeXml("text", resolver, "user-index-mark");
                            break;
                        case 116:
                            ((BibliographyEntryElement) child.getValue()).writeXml("text", resolver,
                                    "alphabetical-index-mark-start");
                            break;
                        case 117:
                            ((BookmarkReferenceElement) child.getValue()).writeXml("text", resolver,
                                    "alphabetical-index-mark-end");
                            break;
                        case 118:
                            ((IndexEntryElement) child.getValue()).writeXml("text", resolver, "alphabetical-index-mark");
                            break;
                        case 119:
                            ((BibliographyEntry) child.getValue()).writeXml("text", resolver, "bibliography-mark");
                            break;
                        // The three presentation-prefixed entries are written with "presentation"
                        // to match their table names.
                        case 120:
                            ((BareElement) child.getValue()).writeXml("presentation", resolver, "header");
                            break;
                        case 121:
                            ((EmptyElement) child.getValue()).writeXml("presentation", resolver, "footer");
                            break;
                        case 122:
                            ((PlainElement2) child.getValue()).writeXml("presentation", resolver, "date-time");
                            break;
                        // Character data is written as text at its place between children.
                        // Positions 123 to 126 have no case, but no entry can carry those names,
                        // since neither readContent nor createChild creates one.
                        case 127:
                            resolver.addText((String) child.getValue());
                            break;
                    }
                }
            } finally {
                // Runs even when a child's writeXml throws. The iterator is disposed only if it
                // implements IDisposable.
                if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
        // Called last, after every child entry has been written.
        resolver.finishElement();
    }

    /**
     * Returns the factory built in initDelegates. Callers use it to append empty children by
     * qualified name.
     */
    public final EffectEntry.EffectFactory getChildFactory() {
        return childFactory;
    }

    /**
     * Builds an empty entry for the given qualified name, appends it to children and returns it.
     * The name must match a table entry exactly, prefix included: createChild("text:span") yields
     * an entry named "text:span" holding a new TextSpan, while "span" or "text:style-name" throw.
     * Each call appends a new entry even if one with that name exists, so calling twice with
     * "text:tab" gives two tab children.
     */
    private EffectEntry createChild(final String name) {

        EffectEntry effectEntry = null;

        // Uses the same index layout as readContent, but every child comes from its no-argument
        // constructor instead of the reader.
        switch (ELEMENT_NAMES.indexOf(name)) {
            // The entry name is rebuilt from literals, as in readContent, so it always equals the
            // table entry at this index, and writeXml later finds the same case for it.
            case 0:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "s"), new SpaceElement());
                break;
            case 1:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "tab"), new TabRefElement());
                break;
            case 2:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "line-break"), new LineBreakElement());
                break;
            case 3:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "soft-page-break"), new ContentContainer2());
                break;
            case 4:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "span"), new TextSpan());
                break;
            case 5:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "a"), new HyperlinkElement2());
                break;
            case 6:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "bookmark"), new NamedReference());
                break;
            case 7:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "bookmark-start"), new NamedRangeElement2());
                break;
            case 8:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "bookmark-end"), new BookmarkElement());
                break;
            case 9:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "reference-mark"), new NamedElement());
                break;
            case 10:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "reference-mark-start"),
                        new NamedReference2());
                break;
            case 11:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "reference-mark-end"), new NamedSequence());
                break;
            case 12:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "note"), new TextNote());
                break;
            case 13:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "ruby"), new RubyElement2());
                break;
            case 14:
                effectEntry = new EffectEntry(StringUtil.concat("office:", "annotation"), new DrawingShape());
                break;
            case 15:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "change-marks"), new ChangeReferenceElement());
                break;
            case 16:
                effectEntry = new EffectEntry(StringUtil.concat("draw:", "rect"), new RectElement());
                break;
            case 17:
                effectEntry = new EffectEntry(StringUtil.concat("draw:", "line"), new LineElement2());
                break;
            case 18:
                effectEntry = new EffectEntry(StringUtil.concat("draw:", "polyline"), new PolylineElement());
                break;
            case 19:
                effectEntry = new EffectEntry(StringUtil.concat("draw:", "polygon"), new PolygonElement2());
                break;
            case 20:
                effectEntry = new EffectEntry(StringUtil.concat("draw:", "regular-polygon"), new PolygonElement());
                break;
            case 21:
                effectEntry = new EffectEntry(StringUtil.concat("draw:", "path"), new PathElement());
                break;
            case 22:
                effectEntry = new EffectEntry(StringUtil.concat("draw:", "circle"), new OdfCircleElement());
                break;
            case 23:
                effectEntry = new EffectEntry(StringUtil.concat("draw:", "ellipse"), new EllipseData());
                break;
            case 24:
                effectEntry = new EffectEntry(StringUtil.concat("draw:", "g"), new GroupElement());
                break;
            case 25:
                effectEntry = new EffectEntry(StringUtil.concat("draw:", "page-thumbnail"), new DrawShapeElement());
                break;
            case 26:
                effectEntry = new EffectEntry(StringUtil.concat("draw:", "frame"), new FrameElement2());
                break;
            case 27:
                effectEntry = new EffectEntry(StringUtil.concat("draw:", "measure"), new MeasureElement());
                break;
            case 28:
                effectEntry = new EffectEntry(StringUtil.concat("draw:", "caption"), new DrawCaptionElement());
                break;
            case 29:
                effectEntry = new EffectEntry(StringUtil.concat("draw:", "connector"), new ConnectorElementData());
                break;
            case 30:
                effectEntry = new EffectEntry(StringUtil.concat("draw:", "control"), new ControlElement3());
                break;
            case 31:
                effectEntry = new EffectEntry(StringUtil.concat("dr3d:", "scene"), new SceneElement());
                break;
            case 32:
                effectEntry = new EffectEntry(StringUtil.concat("draw:", "custom-shape"), new CustomShapeElement());
                break;
            case 33:
                effectEntry = new EffectEntry(StringUtil.concat("draw:", "a"), new FrameElement());
                break;
            case 34:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "date"), new DateAdjustField());
                break;
            case 35:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "time"), new DateTimeField());
                break;
            case 36:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "page-number"), new PageNumbering());
                break;
            case 37:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "page-continuation"), new PageContinuationField());
                break;
            case 38:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "sender-firstname"),
                        new SenderFirstnameField());
                break;
            case 39:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "sender-lastname"), new SenderLastnameField());
                break;
            case 40:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "sender-initials"), new SenderInitialsField());
                break;
            case 41:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "sender-title"), new FixedYearElement());
                break;
            case 42:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "sender-position"), new FixedDateElement());
                break;
            case 43:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "sender-email"), new SenderEmailField());
                break;
            case 44:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "sender-phone-private"),
                        new SenderPhonePrivateField());
                break;
            case 45:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "sender-fax"), new SenderFaxField());
                break;
            case 46:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "sender-company"), new SenderCompanyField());
                break;
            case 47:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "sender-phone-work"),
                        new SenderPhoneWorkField());
                break;
            case 48:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "sender-street"), new SenderStreetField());
                break;
            case 49:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "sender-city"), new SenderCityField());
                break;
            case 50:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "sender-postal-code"),
                        new SenderPostalCodeField());
                break;
            case 51:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "sender-country"), new SenderCountryField());
                break;
            case 52:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "sender-state-or-province"),
                        new SenderStateOrProvinceField());
                break;
            case 53:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "author-name"), new FixedTextElementDuplicate());
                break;
            case 54:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "author-initials"), new FixedTextElement2());
                break;
            case 55:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "chapter"), new OutlineLevelElement());
                break;
            case 56:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "file-name"), new DisplayFieldElement());
                break;
            case 57:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "template-name"), new DisplayText());
                break;
            // As in readContent, the sheet-name value is a String, here starting as the empty
            // string.
            case 58:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "sheet-name"), StringUtil.EMPTY_STRING);
                break;
            case 59:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "variable-set"), new TableCell());
                break;
            case 60:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "variable-get"), new NamedDisplayElement());
                break;
            case 61:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "variable-input"), new UserFieldDeclElement());
                break;
            case 62:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "user-field-get"), new SequenceDecl());
                break;
            case 63:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "user-field-input"), new IndexTitleTemplate());
                break;
            case 64:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "sequence"), new NumberingStyleElement());
                break;
            case 65:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "expression"), new CellValueElement());
                break;
            case 66:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "text-input"), new TextInputElement());
                break;
            case 67:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "initial-creator"), new TextFixed());
                break;
            case 68:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "creation-date"), new DateField());
                break;
            case 69:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "creation-time"), new TimeField());
                break;
            case 70:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "description"), new FixedTextElement3());
                break;
            case 71:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "user-defined"), new UserDefinedField());
                break;
            case 72:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "print-time"), new TimeField2());
                break;
            case 73:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "print-date"), new DateField2());
                break;
            case 74:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "printed-by"), new FixedFlagField());
                break;
            case 75:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "title"), new FixedFlag());
                break;
            case 76:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "subject"), new TextFixedElement());
                break;
            case 77:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "keywords"), new KeywordsElement());
                break;
            case 78:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "editing-cycles"), new FixedTextFieldElement());
                break;
            case 79:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "editing-duration"), new DurationFieldElement());
                break;
            case 80:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "modification-time"), new TimeElement2());
                break;
            case 81:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "modification-date"), new DateElement2());
                break;
            case 82:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "creator"), new CreatorField());
                break;
            case 83:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "page-count"), new NumberFormatElement2());
                break;
            case 84:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "paragraph-count"), new NumberFormatDataElement());
                break;
            case 85:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "word-count"), new NumberFormatStyle());
                break;
            case 86:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "character-count"), new ListLevelFormatElement());
                break;
            case 87:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "table-count"), new NumFormatElement());
                break;
            case 88:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "image-count"), new NumberFormatElement());
                break;
            case 89:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "object-count"), new NumberStyleElement2());
                break;
            case 90:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "database-display"), new DatabaseDisplayElement());
                break;
            case 91:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "database-next"), new DatabaseNextElement());
                break;
            case 92:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "database-row-select"),
                        new DatabaseRowSelectElement());
                break;
            case 93:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "database-row-number"),
                        new DatabaseRowNumberField());
                break;
            case 94:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "database-name"), new DatabaseDisplayField());
                break;
            case 95:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "page-variable-set"), new ActivePage());
                break;
            case 96:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "page-variable-get"), new NumberFormatListElement());
                break;
            case 97:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "placeholder"), new PlaceholderElement3());
                break;
            case 98:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "conditional-text"), new ConditionalTextElement2());
                break;
            case 99:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "hidden-text"), new ConditionalTextStringElement());
                break;
            case 100:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "reference-ref"), new ReferenceField());
                break;
            case 101:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "bookmark-ref"), new ReferenceElement());
                break;
            case 102:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "note-ref"), new TextReference());
                break;
            case 103:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "sequence-ref"), new BookmarkReference());
                break;
            case 104:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "script"), new ScriptField());
                break;
            case 105:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "execute-macro"), new EventListenersElement2());
                break;
            case 106:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "hidden-paragraph"), new ConditionalTextElement());
                break;
            case 107:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "dde-connection"), new ConnectionNameElement());
                break;
            case 108:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "measure"), new TextKindElement());
                break;
            case 109:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "table-formula"), new FormulaElement());
                break;
            case 110:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "toc-mark-start"), new HeadingElement());
                break;
            case 111:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "toc-mark-end"), new IdField());
                break;
            case 112:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "toc-mark"), new StringVariable());
                break;
            case 113:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "user-index-mark-start"),
                        new IndexBookmarkSource());
                break;
            case 114:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "user-index-mark-end"), new IndexBookmarkEntry());
                break;
            case 115:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "user-index-mark"), new IndexTitleStringValue());
                break;
            case 116:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "alphabetical-index-mark-start"),
                        new BibliographyEntryElement());
                break;
            case 117:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "alphabetical-index-mark-end"),
                        new BookmarkReferenceElement());
                break;
            case 118:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "alphabetical-index-mark"), new IndexEntryElement());
                break;
            case 119:
                effectEntry = new EffectEntry(StringUtil.concat("text:", "bibliography-mark"), new BibliographyEntry());
                break;
            case 120:
                effectEntry = new EffectEntry(StringUtil.concat("presentation:", "header"), new BareElement());
                break;
            case 121:
                effectEntry = new EffectEntry(StringUtil.concat("presentation:", "footer"), new EmptyElement());
                break;
            case 122:
                effectEntry = new EffectEntry(StringUtil.concat("presentation:", "date-time"), new PlainElement2());
                break;
            // Position 127 is accepted too, giving a "_TEXT" entry with an empty string that
            // writeXml case 127 writes as text. readContent has no case for it, because text
            // arrives there as nodes rather than as elements.
            case 127:
                effectEntry = new EffectEntry("_TEXT", StringUtil.EMPTY_STRING);
                break;
            // Any other position throws, including 123 to 126, so attribute names cannot be added
            // as children. The message carries the rejected name, for example "Wrong element:
            // text:id", and nothing is appended to children.
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }

        // Appended at the end of the list, so a created child is written after every existing
        // entry, whether that entry was parsed or created earlier.
        children.addItem(effectEntry);
        return effectEntry;
    }

    /**
     * Current text:style-name value, null when the attribute was absent and never set.
     */
    public final String getStyleName() {
        return styleName;
    }

    /**
     * Replaces the style name that writeXml emits. Passing null removes the attribute from the
     * output.
     */
    public final void setStyleName(String value) {
        styleName = value;
    }

    /**
     * Current text:id value, null when the parsed element had no such attribute.
     */
    public final String getElementId() {
        return elementId;
    }

    /**
     * Returns the entries as an array in list order, "_TEXT" entries included. An element read
     * with no content, or self-closing, yields an empty array.
     */
    public final EffectEntry[] getChildren() {
        return children.toArray(new EffectEntry[0]);
    }

    /**
     * Abstract nested type that declares no members of its own, adding nothing to ConversionBase
     * within this class.
     */
    public static abstract class ContentSerializer extends ConversionBase {
    }

    /**
     * Abstract nested type with an empty body, so everything it offers comes from ConversionBase.
     */
    public static abstract class ContentReader extends ConversionBase {
    }

    /**
     * Abstract nested type with an empty body. It extends ConversionBase like the two types above
     * it and adds no behaviour here.
     */
    public static abstract class ChildFactoryBase extends ConversionBase {
    }
}
