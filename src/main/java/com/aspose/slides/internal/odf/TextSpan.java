/*
 * Models an OpenDocument-style inline text span as an ordered list of mixed content: runs of text
 * and many kinds of inline child elements, plus the optional text:style-name and text:class-names
 * attributes. readContent walks an XmlReader, turning each text or whitespace node into a "_TEXT"
 * entry and each recognised child element into a typed object built from the reader, while
 * unrecognised elements are skipped with their subtrees. writeXml replays the list in the same
 * order to a writer, and createChild, reached directly or through the factory, appends new empty
 * children by qualified name. One name table, KNOWN_ELEMENTS, supplies the indices that every
 * switch in the class relies on, so table order and case numbers must change together.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * State is prepared by the BaseElement lifecycle hooks overridden below: setDefaults creates the
 * children list and initDelegates creates the factory. Reading, writing and createChild all use
 * the list without a null check, so those hooks must have run before any of them. The reading
 * constructor delegates to the inherited readFrom and the plain one to the inherited initialize;
 * which hooks each of them calls, and in what order, is decided in the base class.
 */
public class TextSpan extends BaseElement {
    /**
     * Value of the text:style-name attribute. Null means it was absent on read or never set, and
     * writeXml then omits the attribute; an empty string is kept and written as an empty value.
     * Assigned by readAttributes and setStyleName.
     */
    private String styleName;
    /**
     * Raw value of the text:class-names attribute, kept as one string with no splitting into
     * separate class names. Within this class it is assigned only by readAttributes and read only
     * by writeXml, where null again suppresses the attribute.
     */
    private String classNames;
    /**
     * Mixed content in document order. Each entry pairs a qualified name from KNOWN_ELEMENTS with
     * a value: a String for "_TEXT" and "text:sheet-name", an element object for every other name.
     * Order matters because writeXml emits entries exactly as listed, so reordering would move
     * text relative to fields, marks or line breaks. Null until setDefaults runs.
     */
    private List<NamedElement2> children;
    /**
     * Factory built by initDelegates whose create method forwards to createChild, so each element
     * it makes is appended to this span's own list. It stays null until initDelegates has run.
     */
    private NamedElement2.ElementFactory factory;

    /**
     * Fills styleName, classNames and children from the reader, which must stand on this span's
     * start tag. It stops on the first end tag at this level with the span's local name, or when
     * the reader runs out of input, leaving the reader on the last node it consumed. This method
     * appends to children and does not clear it, so reading into a span that already has entries
     * keeps them in front of the new ones.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // Taken while the reader is still on the start tag, before readAttributes moves among the
        // attributes. It is the only thing matched against end tags below, so for <text:span> it
        // is "span" and the prefix plays no part in finding the closing tag.
        String encodedElementName = reader.getLocalName();
        // Attributes are read before the empty-element test because a self-closing span such as
        // <text:span text:style-name="T1"/> still carries attributes that must be kept.
        // readAttributes hands the reader back on the element so the test below inspects the span
        // itself and not its last attribute.
        readAttributes(reader);
        // A self-closing span has no content and no end tag, so reading further would consume the
        // parent's following nodes as if they belonged here; returning leaves children as it was.
        if (reader.isEmptyElement())
            return;

        // Starts false, so the first loop test calls read and moves the reader off the start tag.
        // When the flag is set but the reader is at end of input, the left operand fails and read
        // is evaluated, which returns false there and ends the loop instead of processing a stale
        // node.
        boolean isEndElement = false;
        // After a skipped element the reader already stands on the next node, so no read is needed then
        while (isEndElement && !reader.isEof() ||
                reader.read()) {
            // Cleared on every pass, so the flag covers only the single node reached by the
            // previous skip; the next text node or known element goes back to calling read before
            // it is examined.
            isEndElement = false;

            // Only the node types named in the cases are handled. Any other node type that reaches
            // this switch matches no case, leaves no entry in children, and is passed over by the
            // next read.
            switch (reader.getNodeType()) {
                case 13: // whitespace
                case 14: // significant whitespace
                case 3: // text
                {
                    // Whitespace, significant whitespace and text all become "_TEXT" entries, so
                    // indentation between child elements is kept and written back verbatim. For
                    // example <text:span>a <text:s/> b</text:span> yields three entries: "_TEXT"
                    // with "a ", then "text:s", then "_TEXT" with " b". Each node gives its own
                    // entry; adjacent text nodes are not merged here.
                    String text = reader.getValue();
                    // The literal name must equal the table entry at index 125, because writeXml
                    // finds the text case by looking this name up; a different spelling would make
                    // the text vanish on write.
                    children.addItem(new NamedElement2("_TEXT", text));
                    break;
                }

                case 15: // end element
                {
                    // Only the local name is compared, not the prefix, so the first end tag met at
                    // this level whose local name equals the span's own ends reading. Because
                    // nested spans run their own readContent, their closing tags are normally
                    // handled at their own level, not here.
                    if (StringUtil.areEqual(reader.getLocalName(), encodedElementName))
                    {
                        // Already read end tag. Just return.
                        return;
                    }
                    // An end tag with any other local name adds nothing and the loop reads on. If
                    // input ends before the span's own end tag, read returns false and the method
                    // returns normally with whatever entries were collected so far.
                    break;
                }

                case 1: // element
                {
                    // The lookup key is built from the prefix as written in the document joined to
                    // the local name, so "text" and "span" give "text:span". Unlike attributes,
                    // which get a second lookup with a normalized name, elements are looked up
                    // only once in this form.
                    String otfElementName = com.aspose.slides.ms.System.StringUtil.concat(reader.getPrefix(), ":", reader.getLocalName());
                    // The index selects the case, and every case number must equal the entry's
                    // position in KNOWN_ELEMENTS. Any index without a case here, including those
                    // of the attribute entries "text:style-name" and "text:class-names" and of
                    // "_TEXT", reaches the default and is skipped like an unknown name.
                    switch (KNOWN_ELEMENTS.indexOf(otfElementName)) {
                        case 0:
                        {
                            // Each recognised child is constructed from the live reader, which
                            // stands on the child's start tag, and wrapped with a name
                            // concatenated from the same parts as its table entry, here "text:s".
                            // The stored name therefore equals entry 0 and writeXml maps it back
                            // to the matching case and cast. After the case, control returns to
                            // the loop head, which calls read again.
                            SpaceElement element_s = new SpaceElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "s"),
                                    element_s));
                        }
                        break;
                        case 1: {
                            TabRefElement element_tab = new TabRefElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "tab"),
                                    element_tab));
                        }
                        break;
                        case 2: {
                            LineBreakElement element_line_break = new LineBreakElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "line-break"),
                                    element_line_break));
                        }
                        break;
                        case 3: {
                            ContentContainer2 element_soft_page_break = new ContentContainer2(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "soft-page-break"),
                                    element_soft_page_break));
                        }
                        break;
                        case 4: {
                            // A nested span is read by a new TextSpan, which runs this same
                            // readContent on its own list and fields. Spans therefore nest to
                            // whatever depth the input has, with recursion depth following nesting
                            // depth and each level collecting only its own children and
                            // attributes.
                            TextSpan element_span = new TextSpan(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "span"),
                                    element_span));
                        }
                        break;
                        case 5: {
                            // Entry 5 is "text:a" and entry 33 is "draw:a". The local name a alone
                            // is ambiguous, and only the prefix decides whether a
                            // HyperlinkElement2 or a FrameElement is built, so the two must keep
                            // distinct stored names for writeXml to cast correctly.
                            HyperlinkElement2 element_a = new HyperlinkElement2(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "a"),
                                    element_a));
                        }
                        break;
                        case 6: {
                            NamedReference element_bookmark = new NamedReference(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "bookmark"),
                                    element_bookmark));
                        }
                        break;
                        case 7: {
                            NamedRangeElement2 element_bookmark_start = new NamedRangeElement2(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "bookmark-start"),
                                    element_bookmark_start));
                        }
                        break;
                        case 8: {
                            BookmarkElement element_bookmark_end = new BookmarkElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "bookmark-end"),
                                    element_bookmark_end));
                        }
                        break;
                        case 9: {
                            NamedElement element_reference_mark = new NamedElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "reference-mark"),
                                    element_reference_mark));
                        }
                        break;
                        case 10: {
                            NamedReference2 element_reference_mark_start = new NamedReference2(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "reference-mark-start"),
                                    element_reference_mark_start));
                        }
                        break;
                        case 11: {
                            NamedSequence element_reference_mark_end = new NamedSequence(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "reference-mark-end"),
                                    element_reference_mark_end));
                        }
                        break;
                        case 12: {
                            // A note is read by its own type from the reader, so any spans or text
                            // it holds become part of the TextNote object and are not added as
                            // entries of this span.
                            TextNote element_note = new TextNote(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "note"),
                                    element_note));
                        }
                        break;
                        case 13: {
                            RubyElement2 element_ruby = new RubyElement2(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "ruby"),
                                    element_ruby));
                        }
                        break;
                        case 14: {
                            // office:annotation is the only table entry with the office prefix.
                            // Both the lookup key and the stored name use "office:", and writeXml
                            // passes "office" back as the namespace argument, so the element keeps
                            // its prefix when written.
                            DrawingShape element_annotation = new DrawingShape(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("office:", "annotation"),
                                    element_annotation));
                        }
                        break;
                        case 15: {
                            ChangeReferenceElement element_change_marks = new ChangeReferenceElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "change-marks"),
                                    element_change_marks));
                        }
                        break;
                        case 16: {
                            RectElement element_rect = new RectElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "rect"),
                                    element_rect));
                        }
                        break;
                        case 17: {
                            LineElement2 element_line = new LineElement2(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "line"),
                                    element_line));
                        }
                        break;
                        case 18: {
                            PolylineElement element_polyline = new PolylineElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "polyline"),
                                    element_polyline));
                        }
                        break;
                        case 19: {
                            PolygonElement2 element_polygon = new PolygonElement2(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "polygon"),
                                    element_polygon));
                        }
                        break;
                        case 20: {
                            PolygonElement element_regular_polygon = new PolygonElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "regular-polygon"),
                                    element_regular_polygon));
                        }
                        break;
                        case 21: {
                            PathElement element_path = new PathElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "path"),
                                    element_path));
                        }
                        break;
                        case 22: {
                            OdfCircleElement element_circle = new OdfCircleElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "circle"),
                                    element_circle));
                        }
                        break;
                        case 23: {
                            EllipseData element_ellipse = new EllipseData(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "ellipse"),
                                    element_ellipse));
                        }
                        break;
                        case 24: {
                            GroupElement element_g = new GroupElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "g"),
                                    element_g));
                        }
                        break;
                        case 25: {
                            DrawShapeElement element_page_thumbnail = new DrawShapeElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "page-thumbnail"),
                                    element_page_thumbnail));
                        }
                        break;
                        case 26: {
                            FrameElement2 element_frame = new FrameElement2(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "frame"),
                                    element_frame));
                        }
                        break;
                        case 27: {
                            // draw:measure at index 27 and text:measure at index 108 share a local
                            // name but map to different types, MeasureElement here and
                            // TextKindElement further down. Only the full qualified name keeps
                            // them apart in readContent, writeXml and createChild alike.
                            MeasureElement element_measure = new MeasureElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "measure"),
                                    element_measure));
                        }
                        break;
                        case 28: {
                            DrawCaptionElement element_caption = new DrawCaptionElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "caption"),
                                    element_caption));
                        }
                        break;
                        case 29: {
                            ConnectorElementData element_connector = new ConnectorElementData(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "connector"),
                                    element_connector));
                        }
                        break;
                        case 30: {
                            ControlElement3 element_control = new ControlElement3(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "control"),
                                    element_control));
                        }
                        break;
                        case 31: {
                            // dr3d:scene is the only entry with the dr3d prefix. The stored name
                            // must keep that prefix so that writeXml finds index 31 and emits the
                            // scene with "dr3d" as its namespace argument.
                            SceneElement element_scene = new SceneElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("dr3d:", "scene"),
                                    element_scene));
                        }
                        break;
                        case 32: {
                            CustomShapeElement element_custom_shape = new CustomShapeElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "custom-shape"),
                                    element_custom_shape));
                        }
                        break;
                        case 33: {
                            FrameElement element_a = new FrameElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "a"),
                                    element_a));
                        }
                        break;
                        case 34: {
                            DateAdjustField element_date = new DateAdjustField(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "date"),
                                    element_date));
                        }
                        break;
                        case 35: {
                            DateTimeField element_time = new DateTimeField(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "time"),
                                    element_time));
                        }
                        break;
                        case 36: {
                            PageNumbering element_page_number = new PageNumbering(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "page-number"),
                                    element_page_number));
                        }
                        break;
                        case 37: {
                            PageContinuationElement element_page_continuation = new PageContinuationElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "page-continuation"),
                                    element_page_continuation));
                        }
                        break;
                        case 38: {
                            // Indices 38 to 52 cover the fifteen sender fields in table order,
                            // each with its own type. The pairing of name and type is what
                            // writeXml's casts rely on: the object stored here for
                            // "text:sender-firstname" is cast back to TextFixedField7 there, so
                            // changing a type in one switch without the others fails with a
                            // ClassCastException on write.
                            TextFixedField7 element_sender_firstname = new TextFixedField7(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-firstname"),
                                    element_sender_firstname));
                        }
                        break;
                        case 39: {
                            TextFixedField9 element_sender_lastname = new TextFixedField9(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-lastname"),
                                    element_sender_lastname));
                        }
                        break;
                        case 40: {
                            TextFixedField8 element_sender_initials = new TextFixedField8(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-initials"),
                                    element_sender_initials));
                        }
                        break;
                        case 41: {
                            FixedYearElement element_sender_title = new FixedYearElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-title"),
                                    element_sender_title));
                        }
                        break;
                        case 42: {
                            FixedDateElement element_sender_position = new FixedDateElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-position"),
                                    element_sender_position));
                        }
                        break;
                        case 43: {
                            TextFixedField5 element_sender_email = new TextFixedField5(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-email"),
                                    element_sender_email));
                        }
                        break;
                        case 44: {
                            FixedValueElement element_sender_phone_private = new FixedValueElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-phone-private"),
                                    element_sender_phone_private));
                        }
                        break;
                        case 45: {
                            TextFixedField6 element_sender_fax = new TextFixedField6(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-fax"),
                                    element_sender_fax));
                        }
                        break;
                        case 46: {
                            TextFixedField3 element_sender_company = new TextFixedField3(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-company"),
                                    element_sender_company));
                        }
                        break;
                        case 47: {
                            FixedNumberElement element_sender_phone_work = new FixedNumberElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-phone-work"),
                                    element_sender_phone_work));
                        }
                        break;
                        case 48: {
                            FixedMonthElement element_sender_street = new FixedMonthElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-street"),
                                    element_sender_street));
                        }
                        break;
                        case 49: {
                            FixedContentElement element_sender_city = new FixedContentElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-city"),
                                    element_sender_city));
                        }
                        break;
                        case 50: {
                            FixedTimeElement element_sender_postal_code = new FixedTimeElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-postal-code"),
                                    element_sender_postal_code));
                        }
                        break;
                        case 51: {
                            TextFixedField4 element_sender_country = new TextFixedField4(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-country"),
                                    element_sender_country));
                        }
                        break;
                        case 52: {
                            FixedDayElement element_sender_state_or_province = new FixedDayElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-state-or-province"),
                                    element_sender_state_or_province));
                        }
                        break;
                        case 53: {
                            FixedTextElementDuplicate element_author_name = new FixedTextElementDuplicate(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "author-name"),
                                    element_author_name));
                        }
                        break;
                        case 54: {
                            FixedTextElement2 element_author_initials = new FixedTextElement2(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "author-initials"),
                                    element_author_initials));
                        }
                        break;
                        case 55: {
                            OutlineLevelElement element_chapter = new OutlineLevelElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "chapter"),
                                    element_chapter));
                        }
                        break;
                        case 56: {
                            DisplayFieldElement element_file_name = new DisplayFieldElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "file-name"),
                                    element_file_name));
                        }
                        break;
                        case 57: {
                            DisplayText element_template_name = new DisplayText(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "template-name"),
                                    element_template_name));
                        }
                        break;
                        case 58: {
                            // The value is taken from the node right after the start tag, and no
                            // end tag is consumed here. A self-closing sheet-name gives an empty
                            // value. A nested sheet-name gives a different value, and the loop
                            // meets the end tag later and ignores it.
                            String element_sheet_name = com.aspose.slides.ms.System.StringUtil.EMPTY;
                            if (!reader.isEmptyElement()) {
                                reader.read();
                                element_sheet_name = reader.getValue();
                            }
                            // Unlike every other element case in this switch, the value stored is
                            // a plain String. That is why writeXml writes it through
                            // writeStringElement instead of casting to an element type, and why
                            // createChild seeds this name with an empty string.
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sheet-name"),
                                    element_sheet_name));
                        }
                        break;
                        case 59: {
                            TableCell element_variable_set = new TableCell(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "variable-set"),
                                    element_variable_set));
                        }
                        break;
                        case 60: {
                            NamedDisplayElement element_variable_get = new NamedDisplayElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "variable-get"),
                                    element_variable_get));
                        }
                        break;
                        case 61: {
                            UserFieldDeclElement element_variable_input = new UserFieldDeclElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "variable-input"),
                                    element_variable_input));
                        }
                        break;
                        case 62: {
                            SequenceDecl element_user_field_get = new SequenceDecl(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "user-field-get"),
                                    element_user_field_get));
                        }
                        break;
                        case 63: {
                            IndexTitleTemplate element_user_field_input = new IndexTitleTemplate(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "user-field-input"),
                                    element_user_field_input));
                        }
                        break;
                        case 64: {
                            NumberingStyleElement element_sequence = new NumberingStyleElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sequence"),
                                    element_sequence));
                        }
                        break;
                        case 65: {
                            CellValueElement element_expression = new CellValueElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "expression"),
                                    element_expression));
                        }
                        break;
                        case 66: {
                            TextInputElement element_text_input = new TextInputElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "text-input"),
                                    element_text_input));
                        }
                        break;
                        case 67: {
                            TextFixed element_initial_creator = new TextFixed(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "initial-creator"),
                                    element_initial_creator));
                        }
                        break;
                        case 68: {
                            DateField element_creation_date = new DateField(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "creation-date"),
                                    element_creation_date));
                        }
                        break;
                        case 69: {
                            TimeField element_creation_time = new TimeField(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "creation-time"),
                                    element_creation_time));
                        }
                        break;
                        case 70: {
                            FixedTextElement3 element_description = new FixedTextElement3(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "description"),
                                    element_description));
                        }
                        break;
                        case 71: {
                            UserDefinedField element_user_defined = new UserDefinedField(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "user-defined"),
                                    element_user_defined));
                        }
                        break;
                        case 72: {
                            TimeField2 element_print_time = new TimeField2(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "print-time"),
                                    element_print_time));
                        }
                        break;
                        case 73: {
                            DateField2 element_print_date = new DateField2(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "print-date"),
                                    element_print_date));
                        }
                        break;
                        case 74: {
                            FixedFlagField element_printed_by = new FixedFlagField(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "printed-by"),
                                    element_printed_by));
                        }
                        break;
                        case 75: {
                            FixedFlag element_title = new FixedFlag(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "title"),
                                    element_title));
                        }
                        break;
                        case 76: {
                            TextFixedElement element_subject = new TextFixedElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "subject"),
                                    element_subject));
                        }
                        break;
                        case 77: {
                            KeywordsElement element_keywords = new KeywordsElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "keywords"),
                                    element_keywords));
                        }
                        break;
                        case 78: {
                            FixedTextFieldElement element_editing_cycles = new FixedTextFieldElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "editing-cycles"),
                                    element_editing_cycles));
                        }
                        break;
                        case 79: {
                            DurationFieldElement element_editing_duration = new DurationFieldElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "editing-duration"),
                                    element_editing_duration));
                        }
                        break;
                        case 80: {
                            TimeElement2 element_modification_time = new TimeElement2(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "modification-time"),
                                    element_modification_time));
                        }
                        break;
                        case 81: {
                            DateElement2 element_modification_date = new DateElement2(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "modification-date"),
                                    element_modification_date));
                        }
                        break;
                        case 82: {
                            CreatorField element_creator = new CreatorField(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "creator"),
                                    element_creator));
                        }
                        break;
                        case 83: {
                            NumberFormatElement2 element_page_count = new NumberFormatElement2(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "page-count"),
                                    element_page_count));
                        }
                        break;
                        case 84: {
                            NumberFormatDataElement element_paragraph_count = new NumberFormatDataElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "paragraph-count"),
                                    element_paragraph_count));
                        }
                        break;
                        case 85: {
                            NumberFormatStyle element_word_count = new NumberFormatStyle(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "word-count"),
                                    element_word_count));
                        }
                        break;
                        case 86: {
                            ListLevelFormatElement element_character_count = new ListLevelFormatElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "character-count"),
                                    element_character_count));
                        }
                        break;
                        case 87: {
                            NumFormatElement element_table_count = new NumFormatElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "table-count"),
                                    element_table_count));
                        }
                        break;
                        case 88: {
                            NumberFormatElement element_image_count = new NumberFormatElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "image-count"),
                                    element_image_count));
                        }
                        break;
                        case 89: {
                            NumberStyleElement2 element_object_count = new NumberStyleElement2(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "object-count"),
                                    element_object_count));
                        }
                        break;
                        case 90: {
                            DatabaseDisplayElement element_database_display = new DatabaseDisplayElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "database-display"),
                                    element_database_display));
                        }
                        break;
                        case 91: {
                            DatabaseNextElement element_database_next = new DatabaseNextElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "database-next"),
                                    element_database_next));
                        }
                        break;
                        case 92: {
                            DatabaseRowSelectElement element_database_row_select = new DatabaseRowSelectElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "database-row-select"),
                                    element_database_row_select));
                        }
                        break;
                        case 93: {
                            DatabaseRowNumberField element_database_row_number = new DatabaseRowNumberField(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "database-row-number"),
                                    element_database_row_number));
                        }
                        break;
                        case 94: {
                            DatabaseDisplayField element_database_name = new DatabaseDisplayField(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "database-name"),
                                    element_database_name));
                        }
                        break;
                        case 95: {
                            ActivePage element_page_variable_set = new ActivePage(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "page-variable-set"),
                                    element_page_variable_set));
                        }
                        break;
                        case 96: {
                            NumberFormatListElement element_page_variable_get = new NumberFormatListElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "page-variable-get"),
                                    element_page_variable_get));
                        }
                        break;
                        case 97: {
                            PlaceholderElement3 element_placeholder = new PlaceholderElement3(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "placeholder"),
                                    element_placeholder));
                        }
                        break;
                        case 98: {
                            ConditionalTextElement2 element_conditional_text = new ConditionalTextElement2(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "conditional-text"),
                                    element_conditional_text));
                        }
                        break;
                        case 99: {
                            ConditionalTextStringElement element_hidden_text = new ConditionalTextStringElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "hidden-text"),
                                    element_hidden_text));
                        }
                        break;
                        case 100: {
                            ReferenceField element_reference_ref = new ReferenceField(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "reference-ref"),
                                    element_reference_ref));
                        }
                        break;
                        case 101: {
                            ReferenceElement element_bookmark_ref = new ReferenceElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "bookmark-ref"),
                                    element_bookmark_ref));
                        }
                        break;
                        case 102: {
                            TextReference element_note_ref = new TextReference(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "note-ref"),
                                    element_note_ref));
                        }
                        break;
                        case 103: {
                            BookmarkReference element_sequence_ref = new BookmarkReference(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sequence-ref"),
                                    element_sequence_ref));
                        }
                        break;
                        case 104: {
                            ScriptElement element_script = new ScriptElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "script"),
                                    element_script));
                        }
                        break;
                        case 105: {
                            EventListenersElement2 element_execute_macro = new EventListenersElement2(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "execute-macro"),
                                    element_execute_macro));
                        }
                        break;
                        case 106: {
                            ConditionalTextElement element_hidden_paragraph = new ConditionalTextElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "hidden-paragraph"),
                                    element_hidden_paragraph));
                        }
                        break;
                        case 107: {
                            ConnectionNameElement element_dde_connection = new ConnectionNameElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "dde-connection"),
                                    element_dde_connection));
                        }
                        break;
                        case 108: {
                            TextKindElement element_measure = new TextKindElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "measure"),
                                    element_measure));
                        }
                        break;
                        case 109: {
                            FormulaElement element_table_formula = new FormulaElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "table-formula"),
                                    element_table_formula));
                        }
                        break;
                        case 110: {
                            HeadingElement element_toc_mark_start = new HeadingElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "toc-mark-start"),
                                    element_toc_mark_start));
                        }
                        break;
                        case 111: {
                            IdField element_toc_mark_end = new IdField(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "toc-mark-end"),
                                    element_toc_mark_end));
                        }
                        break;
                        case 112: {
                            StringVariable element_toc_mark = new StringVariable(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "toc-mark"),
                                    element_toc_mark));
                        }
                        break;
                        case 113: {
                            IndexBookmarkSource element_user_index_mark_start = new IndexBookmarkSource(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "user-index-mark-start"),
                                    element_user_index_mark_start));
                        }
                        break;
                        case 114: {
                            IndexBookmarkEntry element_user_index_mark_end = new IndexBookmarkEntry(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "user-index-mark-end"),
                                    element_user_index_mark_end));
                        }
                        break;
                        case 115: {
                            IndexTitleStringValue element_user_index_mark = new IndexTitleStringValue(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "user-index-mark"),
                                    element_user_index_mark));
                        }
                        break;
                        case 116: {
                            BibliographyEntryElement element_alphabetical_index_mark_start =
                                    new BibliographyEntryElement(reader);
                            children
                                    .addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "alphabetical-index-mark-start"),
                                            element_alphabetical_index_mark_start));
                        }
                        break;
                        case 117: {
                            BookmarkReferenceElement element_alphabetical_index_mark_end =
                                    new BookmarkReferenceElement(reader);
                            children
                                    .addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "alphabetical-index-mark-end"),
                                            element_alphabetical_index_mark_end));
                        }
                        break;
                        case 118: {
                            IndexEntryElement element_alphabetical_index_mark = new IndexEntryElement(reader);
                            children
                                    .addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "alphabetical-index-mark"),
                                            element_alphabetical_index_mark));
                        }
                        break;
                        case 119: {
                            BibliographyEntry element_bibliography_mark = new BibliographyEntry(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "bibliography-mark"),
                                    element_bibliography_mark));
                        }
                        break;
                        case 120: {
                            BareElement element_header = new BareElement(reader);
                            // Indices 120 to 122 use the presentation prefix. The names stored
                            // here and the "presentation" namespace passed in writeXml must agree
                            // with those table entries, so that a span read with these children
                            // writes back the same element names.
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("presentation:", "header"),
                                    element_header));
                        }
                        break;
                        case 121: {
                            EmptyElement element_footer = new EmptyElement(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("presentation:", "footer"),
                                    element_footer));
                        }
                        break;
                        case 122: {
                            PlainElement2 element_date_time = new PlainElement2(reader);
                            children.addItem(new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("presentation:", "date-time"),
                                    element_date_time));
                        }
                        break;
                        default:
                            // Any name without a case, including names absent from the table,
                            // skips the whole element with its subtree, so that content appears
                            // neither in children nor in written output. Example: in
                            // <text:span><x:y/>abc</text:span> the skip leaves the reader on the
                            // text "abc", which the next pass stores as a "_TEXT" entry.
                            reader.skip();
                            // Tells the loop test not to call read, because skip has already moved
                            // the reader to the next node. Calling read here would step over that
                            // node; in the example above the "abc" text would be lost.
                            isEndElement = true;
                            break;
                    }

                    break;
                }
            }
        }
    }

    /**
     * Walks the current element's attributes, copying text:style-name and text:class-names into
     * their fields and ignoring every other attribute. A name is first looked up as written and,
     * on a miss, again in the form returned by the inherited getNormalizedName. Attributes that
     * are not present leave the fields unchanged, so values set earlier survive a span read
     * without them.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations with the xmlns prefix are passed over before any lookup,
            // since they carry prefix bindings rather than span data and must not be mistaken for
            // either field.
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            // Records whether the first lookup filled a field; only a miss triggers the normalized
            // lookup, so a name that matches as written is never looked up twice.
            boolean result = true;
            // Entries 123 and 124 are the two attribute names kept after the element names in the
            // shared table. An attribute whose name happens to equal an element entry, say
            // "text:span", gets an index with no case here and falls to default.
            switch (KNOWN_ELEMENTS.indexOf(reader.getName())) {
                case 123:
                    styleName = reader.getValue(); break;
                case 124:
                    classNames = reader.getValue(); break;
                default:
                    result = false;
            }

            if (!result) // Otherwise retry with the normalized qualified name
            {
                // A miss on this second lookup is silently ignored: there is no default case, so
                // an unrecognised attribute neither throws nor changes any field. When two
                // attributes resolve to the same field, the later one in attribute order
                // overwrites the earlier.
                switch (KNOWN_ELEMENTS.indexOf(getNormalizedName(reader))) {
                    case 123: {
                        styleName = reader.getValue();
                        break;
                    }
                    case 124: {
                        classNames = reader.getValue();
                        break;
                    }
                }
            }
        }

        // Returns the reader from the last attribute to the element node. readContent relies on
        // this, since its isEmptyElement test and the following read both assume the reader stands
        // on the span's start tag.
        reader.moveToElement();
    }

    /**
     * One shared name table: element names at indices 0 to 122, the two attribute names at 123 and
     * 124, and the "_TEXT" marker at 125. Every switch in this class hard-codes these positions,
     * so inserting or removing an entry shifts every later index and must be matched in
     * readContent, readAttributes, writeXml and createChild.
     */
    private final static NameIndex KNOWN_ELEMENTS;

    static {
        // The order here is the contract, with 126 entries: for example "text:s" is at 0,
        // "text:span" at 4, "draw:a" at 33, "text:sheet-name" at 58 and "presentation:date-time"
        // at 122. Names are stored with their prefix exactly as matched, so "draw:measure" at 27
        // and "text:measure" at 108 remain two separate entries.
        KNOWN_ELEMENTS = new NameIndex(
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
                "text:style-name",
                "text:class-names",
                "_TEXT"
        );

    }

    /**
     * Parses a span from the reader through the inherited readFrom. The reader should stand on the
     * span's start tag, because readContent takes the element's local name from the current node
     * and ends on the first matching end tag.
     */
    public TextSpan(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an empty span through the inherited initialize, with no style, no class names and no
     * children; content is then added through setStyleName, createChild or the factory.
     */
    public TextSpan() {
        initialize();
    }

    /**
     * The only place the children list is created. readContent, writeXml and createChild all call
     * methods on it directly, so they fail with a NullPointerException if this hook has not run
     * first. The two style fields get no default here and stay null.
     */
    @Override
    protected void setDefaults() {

        children = new List<NamedElement2>();
    }

    /**
     * Creates the factory as an anonymous class that captures this span, so children made through
     * it always land in this instance's list and never in another span's.
     */
    @Override
    protected void initDelegates() {
        factory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                // Returns a fixed identifier string, the same for every span instance; nothing in
                // this class reads it back.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_SpanElementData.AddMixedContentElementInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                // Delegates to createChild, which appends the new entry before returning it, so
                // the caller receives the same NamedElement2 that now sits at the end of children.
                // Unknown names throw from createChild and propagate out of this call.
                return createChild(name);
            }
        };
    }

    /**
     * No fixed children are created; a new span starts with an empty list, and entries appear only
     * through readContent or createChild.
     */
    @Override
    protected void createChildren() {

    }

    /**
     * Writes the span as an element named by the namespace and elementName arguments: it opens
     * with addRelationship, sets the two attributes, writes each entry in list order, and closes
     * with writeEndElement. A parent passes "text" and "span", as the nested-span case below
     * shows. An empty children list still produces the opening and closing calls.
     */
    @Override
    public void writeXml(String namespace, RelationshipUriResolver writer, String elementName) {
        // The attributes are set right after this call and before any child is written, following
        // the streaming-writer rule that an element's attributes precede its content.
        writer.addRelationship(namespace, elementName, null);
        // A null field omits the attribute, while an empty string is still written as an empty
        // value. This keeps a span read without a style distinct from one read with
        // text:style-name="" when it is written back.
        if (styleName != null) {
            writer.setAttributeValue("text:style-name", styleName);
        }
        if (classNames != null) {
            writer.setAttributeValue("text:class-names", classNames);
        }
        // Entries are written in list order, so text runs and child elements keep the interleaving
        // they had when read or created.
        Iterator<NamedElement2> iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 element = iterator.next();
                // Dispatch uses the entry's stored name, not the value's runtime type, and each
                // case casts the value to the type that readContent and createChild store for that
                // index. An entry whose name has no case here, such as one at index 123 or 124, is
                // written as nothing and raises no error.
                switch (KNOWN_ELEMENTS.indexOf(element.getName())) {
                    // Each element child writes itself, given the prefix as namespace and the
                    // local name; for "text:s" that is "text" and "s", the two halves the stored
                    // name was concatenated from.
                    case 0:
                        ((SpaceElement) element.getValue()).writeXml("text", writer, "s");
                        break;
                    case 1:
                        ((TabRefElement) element.getValue()).writeXml("text", writer, "tab");
                        break;
                    case 2:
                        ((LineBreakElement) element.getValue()).writeXml("text", writer, "line-break");
                        break;
                    case 3:
                        ((ContentContainer2) element.getValue()).writeXml("text", writer, "soft-page-break");
                        break;
                    case 4:
                        ((TextSpan) element.getValue()).writeXml("text", writer, "span");
                        break;
                    case 5:
                        ((HyperlinkElement2) element.getValue()).writeXml("text", writer, "a");
                        break;
                    case 6:
                        ((NamedReference) element.getValue()).writeXml("text", writer, "bookmark");
                        break;
                    case 7:
                        ((NamedRangeElement2) element.getValue()).writeXml("text", writer, "bookmark-start");
                        break;
                    case 8:
                        ((BookmarkElement) element.getValue()).writeXml("text", writer, "bookmark-end");
                        break;
                    case 9:
                        ((NamedElement) element.getValue()).writeXml("text", writer, "reference-mark");
                        break;
                    case 10:
                        ((NamedReference2) element.getValue()).writeXml("text", writer, "reference-mark-start");
                        break;
                    case 11:
                        ((NamedSequence) element.getValue()).writeXml("text", writer, "reference-mark-end");
                        break;
                    case 12:
                        ((TextNote) element.getValue()).writeXml("text", writer, "note");
                        break;
                    case 13:
                        ((RubyElement2) element.getValue()).writeXml("text", writer, "ruby");
                        break;
                    // The office prefix is passed here because entry 14 is "office:annotation";
                    // passing "text" would emit a differently named element than the one that was
                    // read.
                    case 14:
                        ((DrawingShape) element.getValue()).writeXml("office", writer, "annotation");
                        break;
                    case 15:
                        ((ChangeReferenceElement) element.getValue()).writeXml("text", writer, "change-marks");
                        break;
                    case 16:
                        ((RectElement) element.getValue()).writeXml("draw", writer, "rect");
                        break;
                    case 17:
                        ((LineElement2) element.getValue()).writeXml("draw", writer, "line");
                        break;
                    case 18:
                        ((PolylineElement) element.getValue()).writeXml("draw", writer, "polyline");
                        break;
                    case 19:
                        ((PolygonElement2) element.getValue()).writeXml("draw", writer, "polygon");
                        break;
                    case 20:
                        ((PolygonElement) element.getValue()).writeXml("draw", writer, "regular-polygon");
                        break;
                    case 21:
                        ((PathElement) element.getValue()).writeXml("draw", writer, "path");
                        break;
                    case 22:
                        ((OdfCircleElement) element.getValue()).writeXml("draw", writer, "circle");
                        break;
                    case 23:
                        ((EllipseData) element.getValue()).writeXml("draw", writer, "ellipse");
                        break;
                    case 24:
                        ((GroupElement) element.getValue()).writeXml("draw", writer, "g");
                        break;
                    case 25:
                        ((DrawShapeElement) element.getValue()).writeXml("draw", writer, "page-thumbnail");
                        break;
                    case 26:
                        ((FrameElement2) element.getValue()).writeXml("draw", writer, "frame");
                        break;
                    case 27:
                        ((MeasureElement) element.getValue()).writeXml("draw", writer, "measure");
                        break;
                    case 28:
                        ((DrawCaptionElement) element.getValue()).writeXml("draw", writer, "caption");
                        break;
                    case 29:
                        ((ConnectorElementData) element.getValue()).writeXml("draw", writer, "connector");
                        break;
                    case 30:
                        ((ControlElement3) element.getValue()).writeXml("draw", writer, "control");
                        break;
                    case 31:
                        ((SceneElement) element.getValue()).writeXml("dr3d", writer, "scene");
                        break;
                    case 32:
                        ((CustomShapeElement) element.getValue()).writeXml("draw", writer, "custom-shape");
                        break;
                    // Index 33 is "draw:a", so the FrameElement is written with the draw prefix,
                    // whereas index 5 writes a HyperlinkElement2 as text:a; the two never share a
                    // case.
                    case 33:
                        ((FrameElement) element.getValue()).writeXml("draw", writer, "a");
                        break;
                    case 34:
                        ((DateAdjustField) element.getValue()).writeXml("text", writer, "date");
                        break;
                    case 35:
                        ((DateTimeField) element.getValue()).writeXml("text", writer, "time");
                        break;
                    case 36:
                        ((PageNumbering) element.getValue()).writeXml("text", writer, "page-number");
                        break;
                    case 37:
                        ((PageContinuationElement) element.getValue()).writeXml("text", writer, "page-continuation");
                        break;
                    case 38:
                        ((TextFixedField7) element.getValue()).writeXml("text", writer, "sender-firstname");
                        break;
                    case 39:
                        ((TextFixedField9) element.getValue()).writeXml("text", writer, "sender-lastname");
                        break;
                    case 40:
                        ((TextFixedField8) element.getValue()).writeXml("text", writer, "sender-initials");
                        break;
                    case 41:
                        ((FixedYearElement) element.getValue()).writeXml("text", writer, "sender-title");
                        break;
                    case 42:
                        ((FixedDateElement) element.getValue()).writeXml("text", writer, "sender-position");
                        break;
                    case 43:
                        ((TextFixedField5) element.getValue()).writeXml("text", writer, "sender-email");
                        break;
                    case 44:
                        ((FixedValueElement) element.getValue()).writeXml("text", writer, "sender-phone-private");
                        break;
                    case 45:
                        ((TextFixedField6) element.getValue()).writeXml("text", writer, "sender-fax");
                        break;
                    case 46:
                        ((TextFixedField3) element.getValue()).writeXml("text", writer, "sender-company");
                        break;
                    case 47:
                        ((FixedNumberElement) element.getValue()).writeXml("text", writer, "sender-phone-work");
                        break;
                    case 48:
                        ((FixedMonthElement) element.getValue()).writeXml("text", writer, "sender-street");
                        break;
                    case 49:
                        ((FixedContentElement) element.getValue()).writeXml("text", writer, "sender-city");
                        break;
                    case 50:
                        ((FixedTimeElement) element.getValue()).writeXml("text", writer, "sender-postal-code");
                        break;
                    case 51:
                        ((TextFixedField4) element.getValue()).writeXml("text", writer, "sender-country");
                        break;
                    case 52:
                        ((FixedDayElement) element.getValue()).writeXml("text", writer, "sender-state-or-province");
                        break;
                    case 53:
                        ((FixedTextElementDuplicate) element.getValue()).writeXml("text", writer, "author-name");
                        break;
                    case 54:
                        ((FixedTextElement2) element.getValue()).writeXml("text", writer, "author-initials");
                        break;
                    case 55:
                        ((OutlineLevelElement) element.getValue()).writeXml("text", writer, "chapter");
                        break;
                    case 56:
                        ((DisplayFieldElement) element.getValue()).writeXml("text", writer, "file-name");
                        break;
                    case 57:
                        ((DisplayText) element.getValue()).writeXml("text", writer, "template-name");
                        break;
                    // Sheet-name entries hold a String, not an element, so they go through the
                    // inherited writeStringElement instead of a cast to a child type; a cast to an
                    // element type here would fail at run time.
                    case 58:
                        writeStringElement("text", writer, "sheet-name", (String) element.getValue(), false);
                        break;
                    case 59:
                        ((TableCell) element.getValue()).writeXml("text", writer, "variable-set");
                        break;
                    case 60:
                        ((NamedDisplayElement) element.getValue()).writeXml("text", writer, "variable-get");
                        break;
                    case 61:
                        ((UserFieldDeclElement) element.getValue()).writeXml("text", writer, "variable-input");
                        break;
                    case 62:
                        ((SequenceDecl) element.getValue()).writeXml("text", writer, "user-field-get");
                        break;
                    case 63:
                        ((IndexTitleTemplate) element.getValue()).writeXml("text", writer, "user-field-input");
                        break;
                    case 64:
                        ((NumberingStyleElement) element.getValue()).writeXml("text", writer, "sequence");
                        break;
                    case 65:
                        ((CellValueElement) element.getValue()).writeXml("text", writer, "expression");
                        break;
                    case 66:
                        ((TextInputElement) element.getValue()).writeXml("text", writer, "text-input");
                        break;
                    case 67:
                        ((TextFixed) element.getValue()).writeXml("text", writer, "initial-creator");
                        break;
                    case 68:
                        ((DateField) element.getValue()).writeXml("text", writer, "creation-date");
                        break;
                    case 69:
                        ((TimeField) element.getValue()).writeXml("text", writer, "creation-time");
                        break;
                    case 70:
                        ((FixedTextElement3) element.getValue()).writeXml("text", writer, "description");
                        break;
                    case 71:
                        ((UserDefinedField) element.getValue()).writeXml("text", writer, "user-defined");
                        break;
                    case 72:
                        ((TimeField2) element.getValue()).writeXml("text", writer, "print-time");
                        break;
                    case 73:
                        ((DateField2) element.getValue()).writeXml("text", writer, "print-date");
                        break;
                    case 74:
                        ((FixedFlagField) element.getValue()).writeXml("text", writer, "printed-by");
                        break;
                    case 75:
                        ((FixedFlag) element.getValue()).writeXml("text", writer, "title");
                        break;
                    case 76:
                        ((TextFixedElement) element.getValue()).writeXml("text", writer, "subject");
                        break;
                    case 77:
                        ((KeywordsElement) element.getValue()).writeXml("text", writer, "keywords");
                        break;
                    case 78:
                        ((FixedTextFieldElement) element.getValue()).writeXml("text", writer, "editing-cycles");
                        break;
                    case 79:
                        ((DurationFieldElement) element.getValue()).writeXml("text", writer, "editing-duration");
                        break;
                    case 80:
                        ((TimeElement2) element.getValue()).writeXml("text", writer, "modification-time");
                        break;
                    case 81:
                        ((DateElement2) element.getValue()).writeXml("text", writer, "modification-date");
                        break;
                    case 82:
                        ((CreatorField) element.getValue()).writeXml("text", writer, "creator");
                        break;
                    case 83:
                        ((NumberFormatElement2) element.getValue()).writeXml("text", writer, "page-count");
                        break;
                    case 84:
                        ((NumberFormatDataElement) element.getValue()).writeXml("text", writer, "paragraph-count");
                        break;
                    case 85:
                        ((NumberFormatStyle) element.getValue()).writeXml("text", writer, "word-count");
                        break;
                    case 86:
                        ((ListLevelFormatElement) element.getValue()).writeXml("text", writer, "character-count");
                        break;
                    case 87:
                        ((NumFormatElement) element.getValue()).writeXml("text", writer, "table-count");
                        break;
                    case 88:
                        ((NumberFormatElement) element.getValue()).writeXml("text", writer, "image-count");
                        break;
                    case 89:
                        ((NumberStyleElement2) element.getValue()).writeXml("text", writer, "object-count");
                        break;
                    case 90:
                        ((DatabaseDisplayElement) element.getValue()).writeXml("text", writer, "database-display");
                        break;
                    case 91:
                        ((DatabaseNextElement) element.getValue()).writeXml("text", writer, "database-next");
                        break;
                    case 92:
                        ((DatabaseRowSelectElement) element.getValue()).writeXml("text", writer, "database-row-select");
                        break;
                    case 93:
                        ((DatabaseRowNumberField) element.getValue()).writeXml("text", writer, "database-row-number");
                        break;
                    case 94:
                        ((DatabaseDisplayField) element.getValue()).writeXml("text", writer, "database-name");
                        break;
                    case 95:
                        ((ActivePage) element.getValue()).writeXml("text", writer, "page-variable-set");
                        break;
                    case 96:
                        ((NumberFormatListElement) element.getValue()).writeXml("text", writer, "page-variable-get");
                        break;
                    case 97:
                        ((PlaceholderElement3) element.getValue()).writeXml("text", writer, "placeholder");
                        break;
                    case 98:
                        ((ConditionalTextElement2) element.getValue()).writeXml("text", writer, "conditional-text");
                        break;
                    case 99:
                        ((ConditionalTextStringElement) element.getValue()).writeXml("text", writer, "hidden-text");
                        break;
                    case 100:
                        ((ReferenceField) element.getValue()).writeXml("text", writer, "reference-ref");
                        break;
                    case 101:
                        ((ReferenceElement) element.getValue()).writeXml("text", writer, "bookmark-ref");
                        break;
                    case 102:
                        ((TextReference) element.getValue()).writeXml("text", writer, "note-ref");
                        break;
                    case 103:
                        ((BookmarkReference) element.getValue()).writeXml("text", writer, "sequence-ref");
                        break;
                    case 104:
                        ((ScriptElement) element.getValue()).writeXml("text", writer, "script");
                        break;
                    case 105:
                        ((EventListenersElement2) element.getValue()).writeXml("text", writer, "execute-macro");
                        break;
                    case 106:
                        ((ConditionalTextElement) element.getValue()).writeXml("text", writer, "hidden-paragraph");
                        break;
                    case 107:
                        ((ConnectionNameElement) element.getValue()).writeXml("text", writer, "dde-connection");
                        break;
                    case 108:
                        ((TextKindElement) element.getValue()).writeXml("text", writer, "measure");
                        break;
                    case 109:
                        ((FormulaElement) element.getValue()).writeXml("text", writer, "table-formula");
                        break;
                    case 110:
                        ((HeadingElement) element.getValue()).writeXml("text", writer, "toc-mark-start");
                        break;
                    case 111:
                        ((IdField) element.getValue()).writeXml("text", writer, "toc-mark-end");
                        break;
                    case 112:
                        ((StringVariable) element.getValue()).writeXml("text", writer, "toc-mark");
                        break;
                    case 113:
                        ((IndexBookmarkSource) element.getValue()).writeXml("text", writer, "user-index-mark-start");
                        break;
                    case 114:
                        ((IndexBookmarkEntry) element.getValue()).writeXml("text", writer, "user-index-mark-end");
                        break;
                    case 115:
                        ((IndexTitleStringValue) element.getValue()).writeXml("text", writer, "user-index-mark");
                        break;
                    case 116:
                        ((BibliographyEntryElement) element.getValue()).writeXml("text", writer, "alphabetical-index-mark-start");
                        break;
                    case 117:
                        ((BookmarkReferenceElement) element.getValue()).writeXml("text", writer, "alphabetical-index-mark-end");
                        break;
                    case 118:
                        ((IndexEntryElement) element.getValue()).writeXml("text", writer, "alphabetical-index-mark");
                        break;
                    case 119:
                        ((BibliographyEntry) element.getValue()).writeXml("text", writer, "bibliography-mark");
                        break;
                    case 120:
                        ((BareElement) element.getValue()).writeXml("presentation", writer, "header");
                        break;
                    case 121:
                        ((EmptyElement) element.getValue()).writeXml("presentation", writer, "footer");
                        break;
                    case 122:
                        ((PlainElement2) element.getValue()).writeXml("presentation", writer, "date-time");
                        break;
                    // Index 125 is the "_TEXT" marker: the stored string, including
                    // whitespace-only runs, is written as character content between the
                    // neighbouring child elements, so <text:span>a <text:s/> b</text:span>
                    // round-trips with its spaces intact.
                    case 125:
                        writer.writeString((String) element.getValue());
                        break;
                }
            }
        } finally {
            // The iterator is disposed in finally so that it is released even when a child's
            // writeXml throws; the type check means an iterator that is not IDisposable is simply
            // left alone.
            if (TypeChecks.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        // Closes the span after all children, so every nested element written above ends up inside
        // it. It runs only when the loop completes, since an exception leaves through the finally
        // block before this call.
        writer.writeEndElement();
    }

    /**
     * Returns the factory built by initDelegates, or null if that hook has not run; children made
     * through it are added to this span.
     */
    public final NamedElement2.ElementFactory getFactory() {
        return factory;
    }

    /**
     * Creates a new, empty child for a qualified name, appends it to children and returns it. The
     * name must be one of the element entries at indices 0 to 122 or "_TEXT"; the two attribute
     * names and anything else throw. Calling twice with the same name appends two separate
     * entries, since nothing checks for an existing one.
     */
    private NamedElement2 createChild(String childName) {
        NamedElement2 child;

        // Uses the same indices as readContent but builds children with no-argument constructors
        // instead of from a reader, so each new object holds only the defaults its own type sets
        // up.
        switch (KNOWN_ELEMENTS.indexOf(childName)) {
            case 0:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "s"), new SpaceElement());
                break;
            case 1:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "tab"), new TabRefElement());
                break;
            case 2:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "line-break"), new LineBreakElement());
                break;
            case 3:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "soft-page-break"), new ContentContainer2());
                break;
            // A nested span made here goes through the no-argument constructor, so it gets its own
            // empty list and its own factory, independent of this span's.
            case 4:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "span"), new TextSpan());
                break;
            case 5:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "a"), new HyperlinkElement2());
                break;
            case 6:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "bookmark"), new NamedReference());
                break;
            case 7:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "bookmark-start"), new NamedRangeElement2());
                break;
            case 8:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "bookmark-end"), new BookmarkElement());
                break;
            case 9:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "reference-mark"), new NamedElement());
                break;
            case 10:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "reference-mark-start"), new NamedReference2());
                break;
            case 11:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "reference-mark-end"), new NamedSequence());
                break;
            case 12:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "note"), new TextNote());
                break;
            case 13:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "ruby"), new RubyElement2());
                break;
            case 14:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("office:", "annotation"), new DrawingShape());
                break;
            case 15:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "change-marks"), new ChangeReferenceElement());
                break;
            case 16:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "rect"), new RectElement());
                break;
            case 17:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "line"), new LineElement2());
                break;
            case 18:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "polyline"), new PolylineElement());
                break;
            case 19:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "polygon"), new PolygonElement2());
                break;
            case 20:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "regular-polygon"), new PolygonElement());
                break;
            case 21:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "path"), new PathElement());
                break;
            case 22:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "circle"), new OdfCircleElement());
                break;
            case 23:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "ellipse"), new EllipseData());
                break;
            case 24:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "g"), new GroupElement());
                break;
            case 25:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "page-thumbnail"), new DrawShapeElement());
                break;
            case 26:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "frame"), new FrameElement2());
                break;
            case 27:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "measure"), new MeasureElement());
                break;
            case 28:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "caption"), new DrawCaptionElement());
                break;
            case 29:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "connector"), new ConnectorElementData());
                break;
            case 30:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "control"), new ControlElement3());
                break;
            case 31:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("dr3d:", "scene"), new SceneElement());
                break;
            case 32:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "custom-shape"), new CustomShapeElement());
                break;
            // "draw:a" gets a FrameElement here as in readContent, while createChild("text:a")
            // gives a HyperlinkElement2, so childName must include the prefix to select the
            // intended type.
            case 33:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("draw:", "a"), new FrameElement());
                break;
            case 34:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "date"), new DateAdjustField());
                break;
            case 35:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "time"), new DateTimeField());
                break;
            case 36:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "page-number"), new PageNumbering());
                break;
            case 37:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "page-continuation"), new PageContinuationElement());
                break;
            case 38:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-firstname"), new TextFixedField7());
                break;
            case 39:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-lastname"), new TextFixedField9());
                break;
            case 40:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-initials"), new TextFixedField8());
                break;
            case 41:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-title"), new FixedYearElement());
                break;
            case 42:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-position"), new FixedDateElement());
                break;
            case 43:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-email"), new TextFixedField5());
                break;
            case 44:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-phone-private"), new FixedValueElement());
                break;
            case 45:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-fax"), new TextFixedField6());
                break;
            case 46:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-company"), new TextFixedField3());
                break;
            case 47:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-phone-work"), new FixedNumberElement());
                break;
            case 48:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-street"), new FixedMonthElement());
                break;
            case 49:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-city"), new FixedContentElement());
                break;
            case 50:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-postal-code"), new FixedTimeElement());
                break;
            case 51:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-country"), new TextFixedField4());
                break;
            case 52:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sender-state-or-province"), new FixedDayElement());
                break;
            case 53:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "author-name"), new FixedTextElementDuplicate());
                break;
            case 54:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "author-initials"), new FixedTextElement2());
                break;
            case 55:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "chapter"), new OutlineLevelElement());
                break;
            case 56:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "file-name"), new DisplayFieldElement());
                break;
            case 57:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "template-name"), new DisplayText());
                break;
            // Sheet-name starts as an empty String rather than an element, matching the String
            // value readContent stores and the string write path in writeXml.
            case 58:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sheet-name"), com.aspose.slides.ms.System.StringUtil.EMPTY);
                break;
            case 59:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "variable-set"), new TableCell());
                break;
            case 60:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "variable-get"), new NamedDisplayElement());
                break;
            case 61:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "variable-input"), new UserFieldDeclElement());
                break;
            case 62:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "user-field-get"), new SequenceDecl());
                break;
            case 63:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "user-field-input"), new IndexTitleTemplate());
                break;
            case 64:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sequence"), new NumberingStyleElement());
                break;
            case 65:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "expression"), new CellValueElement());
                break;
            case 66:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "text-input"), new TextInputElement());
                break;
            case 67:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "initial-creator"), new TextFixed());
                break;
            case 68:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "creation-date"), new DateField());
                break;
            case 69:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "creation-time"), new TimeField());
                break;
            case 70:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "description"), new FixedTextElement3());
                break;
            case 71:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "user-defined"), new UserDefinedField());
                break;
            case 72:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "print-time"), new TimeField2());
                break;
            case 73:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "print-date"), new DateField2());
                break;
            case 74:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "printed-by"), new FixedFlagField());
                break;
            case 75:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "title"), new FixedFlag());
                break;
            case 76:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "subject"), new TextFixedElement());
                break;
            case 77:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "keywords"), new KeywordsElement());
                break;
            case 78:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "editing-cycles"), new FixedTextFieldElement());
                break;
            case 79:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "editing-duration"), new DurationFieldElement());
                break;
            case 80:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "modification-time"), new TimeElement2());
                break;
            case 81:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "modification-date"), new DateElement2());
                break;
            case 82:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "creator"), new CreatorField());
                break;
            case 83:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "page-count"), new NumberFormatElement2());
                break;
            case 84:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "paragraph-count"), new NumberFormatDataElement());
                break;
            case 85:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "word-count"), new NumberFormatStyle());
                break;
            case 86:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "character-count"), new ListLevelFormatElement());
                break;
            case 87:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "table-count"), new NumFormatElement());
                break;
            case 88:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "image-count"), new NumberFormatElement());
                break;
            case 89:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "object-count"), new NumberStyleElement2());
                break;
            case 90:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "database-display"), new DatabaseDisplayElement());
                break;
            case 91:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "database-next"), new DatabaseNextElement());
                break;
            case 92:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "database-row-select"), new DatabaseRowSelectElement());
                break;
            case 93:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "database-row-number"), new DatabaseRowNumberField());
                break;
            case 94:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "database-name"), new DatabaseDisplayField());
                break;
            case 95:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "page-variable-set"), new ActivePage());
                break;
            case 96:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "page-variable-get"), new NumberFormatListElement());
                break;
            case 97:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "placeholder"), new PlaceholderElement3());
                break;
            case 98:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "conditional-text"), new ConditionalTextElement2());
                break;
            case 99:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "hidden-text"), new ConditionalTextStringElement());
                break;
            case 100:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "reference-ref"), new ReferenceField());
                break;
            case 101:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "bookmark-ref"), new ReferenceElement());
                break;
            case 102:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "note-ref"), new TextReference());
                break;
            case 103:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "sequence-ref"), new BookmarkReference());
                break;
            case 104:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "script"), new ScriptElement());
                break;
            case 105:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "execute-macro"), new EventListenersElement2());
                break;
            case 106:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "hidden-paragraph"), new ConditionalTextElement());
                break;
            case 107:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "dde-connection"), new ConnectionNameElement());
                break;
            case 108:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "measure"), new TextKindElement());
                break;
            case 109:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "table-formula"), new FormulaElement());
                break;
            case 110:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "toc-mark-start"), new HeadingElement());
                break;
            case 111:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "toc-mark-end"), new IdField());
                break;
            case 112:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "toc-mark"), new StringVariable());
                break;
            case 113:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "user-index-mark-start"), new IndexBookmarkSource());
                break;
            case 114:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "user-index-mark-end"), new IndexBookmarkEntry());
                break;
            case 115:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "user-index-mark"), new IndexTitleStringValue());
                break;
            case 116:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "alphabetical-index-mark-start"), new BibliographyEntryElement());
                break;
            case 117:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "alphabetical-index-mark-end"), new BookmarkReferenceElement());
                break;
            case 118:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "alphabetical-index-mark"), new IndexEntryElement());
                break;
            case 119:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("text:", "bibliography-mark"), new BibliographyEntry());
                break;
            case 120:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("presentation:", "header"), new BareElement());
                break;
            case 121:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("presentation:", "footer"), new EmptyElement());
                break;
            case 122:
                child = new NamedElement2(com.aspose.slides.ms.System.StringUtil.concat("presentation:", "date-time"), new PlainElement2());
                break;

            // The "_TEXT" entry starts with an empty string; writeXml writes whatever string the
            // entry holds as character content, so an untouched entry adds no characters.
            case 125:
                child = new NamedElement2("_TEXT", com.aspose.slides.ms.System.StringUtil.EMPTY);
                break;
            // Any other name, including "text:style-name", "text:class-names" and names absent
            // from the table, throws an Exception whose message is "Wrong element: " followed by
            // the name, and nothing is appended to the list.
            default:
                throw new Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", childName));
        }

        // Appended at the end, so the new child follows every existing entry and is written after
        // them by writeXml.
        children.addItem(child);
        return child;
    }

    /**
     * Returns the style name as read or set, or null when none was given.
     */
    public final String getStyleName() {
        return styleName;
    }

    /**
     * The value is stored as given; null makes writeXml omit text:style-name, and an empty string
     * writes it with an empty value.
     */
    public final void setStyleName(String value) {
        styleName = value;
    }

    /**
     * Returns the entries in list order as an array. Each entry's name tells how to treat its
     * value: "_TEXT" and "text:sheet-name" carry Strings, and every other name carries the element
     * object of the type that readContent or createChild built for it.
     */
    public final NamedElement2[] getChildren() {
        return children.toArray(new NamedElement2[0]);
    }
}
