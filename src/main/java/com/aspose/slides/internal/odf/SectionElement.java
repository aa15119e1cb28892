/*
 * Holds one section element of ODF text content: its six text: attributes, an optional source
 * (section-source or dde-source) and an ordered list of child content entries. readContent pulls
 * the attributes and children from an XmlReader, building each known child from the same reader
 * and skipping unknown ones. writeXml emits the attributes and then the source and the children in
 * list order, picking a namespace prefix for each child kind. The shared elementNames table drives
 * every dispatch, so parsing, writing and the two tag-name factories from initDelegates all agree
 * on the same positions.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.RuntimeExtensions;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Uses ElementBase's readFrom and initialize entry points in its two constructors and overrides
 * its setDefaults, initDelegates, createChildren and readContent hooks.
 */
public class SectionElement extends ElementBase {
    /**
     * Value of text:style-name; null means the attribute is omitted on write.
     */
    private String styleName;
    /**
     * Value of text:name; writeXml passes it on every call, even when null.
     */
    private String name;
    // -1 means the attribute is not set
    private byte protectedState;
    /**
     * Raw text:protection-key value; written only when non-null.
     */
    private String protectionKey;
    /**
     * Code from DisplayModeMapper for text:display; 0 is the default set in setDefaults and
     * suppresses the attribute on write.
     */
    private int display;
    /**
     * text:condition expression, copied verbatim; null suppresses it on write.
     */
    private String condition;
    /**
     * At most one source entry; readContent overwrites it, while createSource refuses to replace
     * it.
     */
    private EffectEntry source;
    /**
     * Children in the order they were read or created; writeXml emits them in this order, so
     * insertion order is output order.
     */
    private List<EffectEntry> contentElements;
    /**
     * Forwards to createSource; built in initDelegates.
     */
    private EffectEntry.ElementFactory sourceFactory;
    /**
     * Forwards to createContentElement; built in initDelegates.
     */
    private EffectEntry.ElementFactory contentFactory;
    /**
     * Positions are the contract for every branch in this class: 0-1 are source tags, 2-36 child
     * content tags, 37-42 qualified attribute names. Inserting or reordering a name shifts all
     * later indices and breaks readAttributes, readContent, writeXml and both create methods at
     * once.
     */
    private static final NameIndex elementNames = new NameIndex("section-source", "dde-source", "h", "p", "list",
            "numbered-paragraph", "table", "a", "section", "soft-page-break", "table-of-content",
            "illustration-index", "table-index", "object-index", "user-index", "alphabetical-index", "bibliography",
            "rect", "line", "polyline", "polygon", "regular-polygon", "path", "circle", "ellipse", "g", "page-thumbnail",
            "frame", "measure", "caption", "connector", "control", "scene", "custom-shape", "change", "change-start",
            "change-end", "text:style-name", "text:name", "text:protected", "text:protection-key", "text:display",
            "text:condition");

    /**
     * Walks every attribute of the current element and stores the six known text: attributes; all
     * other attributes are passed over without being stored.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations with the xmlns prefix carry no section data.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            // Stays true only when the literal name matched one of positions 37-42.
            boolean ok = true;
            // Matches the qualified name as written, e.g. text:display gives 41.
            int index = elementNames.indexOf(reader.getName());
            if (index == 37) {
                this.styleName = reader.getValue();
            } else if (index == 38) {
                this.name = reader.getValue();
            } else if (index == 39) {
                // The result is kept as a byte; writeXml treats 1 as true, 255 as unset and any
                // other value as false.
                this.protectedState = parseBoolean(reader.getValue());
            } else if (index == 40) {
                this.protectionKey = reader.getValue();
            } else if (index == 41) {
                // Stored as an int code; 0 counts as default and is not written back.
                this.display = DisplayModeMapper.parse(reader.getValue());
            } else if (index == 42) {
                this.condition = reader.getValue();
            } else
                ok = false;
            // Reached only when the literal name matched none of 37-42; the second lookup uses
            // resolveName's result and assigns the same fields, and a name that still misses is
            // dropped silently.
            if (!ok) {
                // retry with the resolved attribute name
                int resolvedIndex = elementNames.indexOf(resolveName(reader));
                if (resolvedIndex == 37) {
                    this.styleName = reader.getValue();
                } else if (resolvedIndex == 38) {
                    this.name = reader.getValue();
                } else if (resolvedIndex == 39) {
                    this.protectedState = parseBoolean(reader.getValue());
                } else if (resolvedIndex == 40) {
                    this.protectionKey = reader.getValue();
                } else if (resolvedIndex == 41) {
                    this.display = DisplayModeMapper.parse(reader.getValue());
                } else if (resolvedIndex == 42) {
                    this.condition = reader.getValue();
                }
            }
        }
        // Returns the reader from the last attribute to the element node, which readContent needs
        // before testing isEmptyElement and reading children.
        reader.moveToElement();
    }

    /**
     * Reads attributes first, then consumes child nodes up to the matching end tag, turning each
     * recognised child into an EffectEntry constructed from the reader.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // Saved before any reading so the loop can recognise this element's own end tag.
        String elementName = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no children and no end tag, so reading on would consume nodes
        // that belong to the parent.
        if (reader.isEmptyElement()) {
            return;
        }
        // after a skip the reader already stands on the next node, so no read is needed
        boolean skip = false;
        // Calls read only when the previous pass did not skip, since reader.skip already leaves
        // the reader on the next node and a further read would lose it. Stops at end of input or
        // on node type 15, an end element, whose local name equals the one saved above.
        while ((skip && !reader.isEOF() || reader.read())
                && !(reader.getNodeType() == 15 && StringUtil.equals(reader.getLocalName(), elementName))) {
            // Cleared each pass so only the pass that skipped suppresses the next read.
            skip = false;
            // Only node type 1, an element, is dispatched; text, whitespace and other node kinds
            // fall through to the next read.
            if (reader.getNodeType() == 1) {
                int index = elementNames.indexOf(reader.getLocalName());
                // Source tags replace any earlier source rather than being added to the list.
                if (index == 0) {
                    source = new EffectEntry("section-source", new LinkElement(reader));
                } else if (index == 1) {
                    source = new EffectEntry("dde-source", new DdeSource(reader));
                } else if (index == 2) {
                    // Each child is constructed from the shared reader and then appended under the
                    // tag name that writeXml later dispatches on.
                    OdfTextParser el2 = new OdfTextParser(reader);
                    contentElements.addItem(new EffectEntry("h", el2));
                } else if (index == 3) {
                    TextElementContent el3 = new TextElementContent(reader);
                    contentElements.addItem(new EffectEntry("p", el3));
                } else if (index == 4) {
                    ListElement el4 = new ListElement(reader);
                    contentElements.addItem(new EffectEntry("list", el4));
                } else if (index == 5) {
                    NumberedParagraphElement el5 = new NumberedParagraphElement(reader);
                    contentElements.addItem(new EffectEntry("numbered-paragraph", el5));
                } else if (index == 6) {
                    TableElement el6 = new TableElement(reader);
                    contentElements.addItem(new EffectEntry("table", el6));
                } else if (index == 7) {
                    // The a tag is held by FrameElement and later written with the draw prefix.
                    FrameElement el7 = new FrameElement(reader);
                    contentElements.addItem(new EffectEntry("a", el7));
                } else if (index == 8) {
                    // Nested sections are parsed by a new SectionElement built on the same reader.
                    SectionElement el8 = new SectionElement(reader);
                    contentElements.addItem(new EffectEntry("section", el8));
                } else if (index == 9) {
                    ContentContainer2 el9 = new ContentContainer2(reader);
                    contentElements.addItem(new EffectEntry("soft-page-break", el9));
                } else if (index == 10) {
                    TableOfContentElement el10 = new TableOfContentElement(reader);
                    contentElements.addItem(new EffectEntry("table-of-content", el10));
                } else if (index == 11) {
                    IllustrationIndexElement el11 = new IllustrationIndexElement(reader);
                    contentElements.addItem(new EffectEntry("illustration-index", el11));
                } else if (index == 12) {
                    TableIndexElement el12 = new TableIndexElement(reader);
                    contentElements.addItem(new EffectEntry("table-index", el12));
                } else if (index == 13) {
                    ObjectIndexElement el13 = new ObjectIndexElement(reader);
                    contentElements.addItem(new EffectEntry("object-index", el13));
                } else if (index == 14) {
                    UserIndex el14 = new UserIndex(reader);
                    contentElements.addItem(new EffectEntry("user-index", el14));
                } else if (index == 15) {
                    AlphabeticalIndexElement el15 = new AlphabeticalIndexElement(reader);
                    contentElements.addItem(new EffectEntry("alphabetical-index", el15));
                } else if (index == 16) {
                    BibliographySource el16 = new BibliographySource(reader);
                    contentElements.addItem(new EffectEntry("bibliography", el16));
                } else if (index == 17) {
                    RectElement el17 = new RectElement(reader);
                    contentElements.addItem(new EffectEntry("rect", el17));
                } else if (index == 18) {
                    LineElement2 el18 = new LineElement2(reader);
                    contentElements.addItem(new EffectEntry("line", el18));
                } else if (index == 19) {
                    PolylineElement el19 = new PolylineElement(reader);
                    contentElements.addItem(new EffectEntry("polyline", el19));
                } else if (index == 20) {
                    PolygonElement2 el20 = new PolygonElement2(reader);
                    contentElements.addItem(new EffectEntry("polygon", el20));
                } else if (index == 21) {
                    PolygonElement el21 = new PolygonElement(reader);
                    contentElements.addItem(new EffectEntry("regular-polygon", el21));
                } else if (index == 22) {
                    PathElement el22 = new PathElement(reader);
                    contentElements.addItem(new EffectEntry("path", el22));
                } else if (index == 23) {
                    OdfCircleElement el23 = new OdfCircleElement(reader);
                    contentElements.addItem(new EffectEntry("circle", el23));
                } else if (index == 24) {
                    EllipseData el24 = new EllipseData(reader);
                    contentElements.addItem(new EffectEntry("ellipse", el24));
                } else if (index == 25) {
                    GroupElement el25 = new GroupElement(reader);
                    contentElements.addItem(new EffectEntry("g", el25));
                } else if (index == 26) {
                    DrawShapeElement el26 = new DrawShapeElement(reader);
                    contentElements.addItem(new EffectEntry("page-thumbnail", el26));
                } else if (index == 27) {
                    FrameElement2 el27 = new FrameElement2(reader);
                    contentElements.addItem(new EffectEntry("frame", el27));
                } else if (index == 28) {
                    MeasureElement el28 = new MeasureElement(reader);
                    contentElements.addItem(new EffectEntry("measure", el28));
                } else if (index == 29) {
                    DrawCaptionElement el29 = new DrawCaptionElement(reader);
                    contentElements.addItem(new EffectEntry("caption", el29));
                } else if (index == 30) {
                    ConnectorElementData el30 = new ConnectorElementData(reader);
                    contentElements.addItem(new EffectEntry("connector", el30));
                } else if (index == 31) {
                    ControlElement3 el31 = new ControlElement3(reader);
                    contentElements.addItem(new EffectEntry("control", el31));
                } else if (index == 32) {
                    SceneElement el32 = new SceneElement(reader);
                    contentElements.addItem(new EffectEntry("scene", el32));
                } else if (index == 33) {
                    CustomShapeElement el33 = new CustomShapeElement(reader);
                    contentElements.addItem(new EffectEntry("custom-shape", el33));
                } else if (index == 34) {
                    // change, change-start and change-end share one class; only the entry name
                    // tells them apart.
                    ChangeReferenceElement el34 = new ChangeReferenceElement(reader);
                    contentElements.addItem(new EffectEntry("change", el34));
                } else if (index == 35) {
                    ChangeReferenceElement el35 = new ChangeReferenceElement(reader);
                    contentElements.addItem(new EffectEntry("change-start", el35));
                } else if (index == 36) {
                    ChangeReferenceElement el36 = new ChangeReferenceElement(reader);
                    contentElements.addItem(new EffectEntry("change-end", el36));
                } else {
                    // Any element whose local name matches none of positions 0-36 is skipped
                    // together with its subtree.
                    reader.skip();
                    skip = true;
                }
            }
        }
    }

    /**
     * Builds the section from the element the reader currently stands on, through the base
     * readFrom.
     */
    public SectionElement(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an empty section through initialize, to be filled with the create methods.
     */
    public SectionElement() {
        initialize();
    }

    /**
     * Sets the markers that writeXml tests for unset values and creates the child list that
     * readContent and createContentElement append to without null checks.
     */
    @Override
    protected void setDefaults() {
        // (byte) 255 is -1 as a signed byte, the unset marker; writeXml then omits text:protected.
        this.protectedState = (byte) 255;
        this.display = 0;
        this.contentElements = new List<EffectEntry>();
    }

    /**
     * Wraps the two private create methods in factories so code holding only an
     * EffectEntry.ElementFactory can add a source or a child by tag name.
     */
    @Override
    protected void initDelegates() {
        this.sourceFactory = new EffectEntry.ElementFactory() {
            @Override
            public String getDelegateId() {
                // A fixed identifier string for this factory, returned unchanged on every call.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_SectionElementData.AddSourceInternal(System.String)";
            }

            @Override
            public EffectEntry create(String pTagName) {
                // Throws if a source already exists or the tag is not a source tag.
                return createSource(pTagName);
            }
        }
        ;
        this.contentFactory = new EffectEntry.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_SectionElementData.AddContentElementsInternal(System.String)";
            }

            @Override
            public EffectEntry create(String pTagName) {
                // Also appends the new entry to contentElements.
                return createContentElement(pTagName);
            }
        }
        ;
    }

    /**
     * Nothing is built here: children are created by readContent or through the factories.
     */
    @Override
    protected void createChildren() {
    }

    /**
     * Writes the start through addRelationship, then the attributes in fixed order, then the
     * source, then the children, then writeEndElement; attributes have to come before any child is
     * written.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String elementName) {
        // Uses the caller's prefix and element name, so the parent chooses the tag.
        writer.addRelationship(prefix, elementName, null);
        if (this.styleName != null)
            writer.setAttributeValue("text:style-name", this.styleName);
        // Unlike the other attributes this one has no null test.
        writer.setAttributeValue("text:name", this.name);
        // Example: a parsed value of 1 writes true, 0 writes false, and 255 writes nothing.
        if (this.protectedState != (byte) 255)
            writer.setAttributeValue("text:protected", (this.protectedState == (byte) 1) ? "true" : "false");
        if (this.protectionKey != null)
            writer.setAttributeValue("text:protection-key", this.protectionKey);
        // Example: a section read without text:display keeps 0 and writes no attribute.
        if (this.display != 0)
            writer.setAttributeValue("text:display", DisplayModeMapper.format(this.display));
        if (this.condition != null)
            writer.setAttributeValue("text:condition", this.condition);
        // The source is written before any content child; a source whose name is neither position
        // 0 nor 1 writes nothing.
        if (this.source != null) {
            int sourceIndex = elementNames.indexOf(this.source.getName());
            // section-source uses the text prefix, dde-source the office prefix.
            if (sourceIndex == 0) {
                ((LinkElement) this.source.getElement()).writeXml("text", writer, this.source.getName());
            } else if (sourceIndex == 1) {
                ((DdeSource) this.source.getElement()).writeXml("office", writer, this.source.getName());
            }
        }
        // Each entry's name picks both the cast and the prefix: text for text, list, index and
        // change tags, table for table, dr3d for scene, and draw for shapes, frames and a.
        Iterator iterator = contentElements.iterator();
        try {
            while (iterator.hasNext()) {
                EffectEntry ent = (EffectEntry) iterator.next();
                // An entry whose name is outside 2-36 matches no branch and is left out of the
                // output without error.
                int index = elementNames.indexOf(ent.getName());
                if (index == 2) {
                    ((OdfTextParser) ent.getElement()).writeXml("text", writer, ent.getName());
                } else if (index == 3) {
                    ((TextElementContent) ent.getElement()).writeXml("text", writer, ent.getName());
                } else if (index == 4) {
                    ((ListElement) ent.getElement()).writeXml("text", writer, ent.getName());
                } else if (index == 5) {
                    ((NumberedParagraphElement) ent.getElement()).writeXml("text", writer, ent.getName());
                } else if (index == 6) {
                    ((TableElement) ent.getElement()).writeXml("table", writer, ent.getName());
                } else if (index == 7) {
                    ((FrameElement) ent.getElement()).writeXml("draw", writer, ent.getName());
                } else if (index == 8) {
                    ((SectionElement) ent.getElement()).writeXml("text", writer, ent.getName());
                } else if (index == 9) {
                    ((ContentContainer2) ent.getElement()).writeXml("text", writer, ent.getName());
                } else if (index == 10) {
                    ((TableOfContentElement) ent.getElement()).writeXml("text", writer, ent.getName());
                } else if (index == 11) {
                    ((IllustrationIndexElement) ent.getElement()).writeXml("text", writer, ent.getName());
                } else if (index == 12) {
                    ((TableIndexElement) ent.getElement()).writeXml("text", writer, ent.getName());
                } else if (index == 13) {
                    ((ObjectIndexElement) ent.getElement()).writeXml("text", writer, ent.getName());
                } else if (index == 14) {
                    ((UserIndex) ent.getElement()).writeXml("text", writer, ent.getName());
                } else if (index == 15) {
                    ((AlphabeticalIndexElement) ent.getElement()).writeXml("text", writer, ent.getName());
                } else if (index == 16) {
                    ((BibliographySource) ent.getElement()).writeXml("text", writer, ent.getName());
                } else if (index == 17) {
                    ((RectElement) ent.getElement()).writeXml("draw", writer, ent.getName());
                } else if (index == 18) {
                    ((LineElement2) ent.getElement()).writeXml("draw", writer, ent.getName());
                } else if (index == 19) {
                    ((PolylineElement) ent.getElement()).writeXml("draw", writer, ent.getName());
                } else if (index == 20) {
                    ((PolygonElement2) ent.getElement()).writeXml("draw", writer, ent.getName());
                } else if (index == 21) {
                    ((PolygonElement) ent.getElement()).writeXml("draw", writer, ent.getName());
                } else if (index == 22) {
                    ((PathElement) ent.getElement()).writeXml("draw", writer, ent.getName());
                } else if (index == 23) {
                    ((OdfCircleElement) ent.getElement()).writeXml("draw", writer, ent.getName());
                } else if (index == 24) {
                    ((EllipseData) ent.getElement()).writeXml("draw", writer, ent.getName());
                } else if (index == 25) {
                    ((GroupElement) ent.getElement()).writeXml("draw", writer, ent.getName());
                } else if (index == 26) {
                    ((DrawShapeElement) ent.getElement()).writeXml("draw", writer, ent.getName());
                } else if (index == 27) {
                    ((FrameElement2) ent.getElement()).writeXml("draw", writer, ent.getName());
                } else if (index == 28) {
                    ((MeasureElement) ent.getElement()).writeXml("draw", writer, ent.getName());
                } else if (index == 29) {
                    ((DrawCaptionElement) ent.getElement()).writeXml("draw", writer, ent.getName());
                } else if (index == 30) {
                    ((ConnectorElementData) ent.getElement()).writeXml("draw", writer, ent.getName());
                } else if (index == 31) {
                    ((ControlElement3) ent.getElement()).writeXml("draw", writer, ent.getName());
                } else if (index == 32) {
                    ((SceneElement) ent.getElement()).writeXml("dr3d", writer, ent.getName());
                } else if (index == 33) {
                    ((CustomShapeElement) ent.getElement()).writeXml("draw", writer, ent.getName());
                } else if (index == 34) {
                    ((ChangeReferenceElement) ent.getElement()).writeXml("text", writer, ent.getName());
                } else if (index == 35) {
                    ((ChangeReferenceElement) ent.getElement()).writeXml("text", writer, ent.getName());
                } else if (index == 36) {
                    ((ChangeReferenceElement) ent.getElement()).writeXml("text", writer, ent.getName());
                }
            }
        } finally {
            // Disposes the iterator only if it implements IDisposable, and does so even when a
            // child write throws.
            if (RuntimeExtensions.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        // Paired with the addRelationship call at the start, after every child has been written.
        writer.writeEndElement();
    }

    /**
     * Creates an empty child for a content tag, appends it and returns it so the caller can fill
     * it in. Example: p gives index 3, so a new TextElementContent under the name p becomes the
     * last child. Source tags, attribute names and unknown tags throw Wrong element and add
     * nothing.
     */
    private EffectEntry createContentElement(String elementName) {
        EffectEntry res = null;
        int index = elementNames.indexOf(elementName);
        if (index == 2) {
            res = new EffectEntry("h", new OdfTextParser());
        } else if (index == 3) {
            res = new EffectEntry("p", new TextElementContent());
        } else if (index == 4) {
            res = new EffectEntry("list", new ListElement());
        } else if (index == 5) {
            res = new EffectEntry("numbered-paragraph", new NumberedParagraphElement());
        } else if (index == 6) {
            res = new EffectEntry("table", new TableElement());
        } else if (index == 7) {
            res = new EffectEntry("a", new FrameElement());
        } else if (index == 8) {
            res = new EffectEntry("section", new SectionElement());
        } else if (index == 9) {
            res = new EffectEntry("soft-page-break", new ContentContainer2());
        } else if (index == 10) {
            res = new EffectEntry("table-of-content", new TableOfContentElement());
        } else if (index == 11) {
            res = new EffectEntry("illustration-index", new IllustrationIndexElement());
        } else if (index == 12) {
            res = new EffectEntry("table-index", new TableIndexElement());
        } else if (index == 13) {
            res = new EffectEntry("object-index", new ObjectIndexElement());
        } else if (index == 14) {
            res = new EffectEntry("user-index", new UserIndex());
        } else if (index == 15) {
            res = new EffectEntry("alphabetical-index", new AlphabeticalIndexElement());
        } else if (index == 16) {
            res = new EffectEntry("bibliography", new BibliographySource());
        } else if (index == 17) {
            res = new EffectEntry("rect", new RectElement());
        } else if (index == 18) {
            res = new EffectEntry("line", new LineElement2());
        } else if (index == 19) {
            res = new EffectEntry("polyline", new PolylineElement());
        } else if (index == 20) {
            res = new EffectEntry("polygon", new PolygonElement2());
        } else if (index == 21) {
            res = new EffectEntry("regular-polygon", new PolygonElement());
        } else if (index == 22) {
            res = new EffectEntry("path", new PathElement());
        } else if (index == 23) {
            res = new EffectEntry("circle", new OdfCircleElement());
        } else if (index == 24) {
            res = new EffectEntry("ellipse", new EllipseData());
        } else if (index == 25) {
            res = new EffectEntry("g", new GroupElement());
        } else if (index == 26) {
            res = new EffectEntry("page-thumbnail", new DrawShapeElement());
        } else if (index == 27) {
            res = new EffectEntry("frame", new FrameElement2());
        } else if (index == 28) {
            res = new EffectEntry("measure", new MeasureElement());
        } else if (index == 29) {
            res = new EffectEntry("caption", new DrawCaptionElement());
        } else if (index == 30) {
            res = new EffectEntry("connector", new ConnectorElementData());
        } else if (index == 31) {
            res = new EffectEntry("control", new ControlElement3());
        } else if (index == 32) {
            res = new EffectEntry("scene", new SceneElement());
        } else if (index == 33) {
            res = new EffectEntry("custom-shape", new CustomShapeElement());
        } else if (index == 34) {
            res = new EffectEntry("change", new ChangeReferenceElement());
        } else if (index == 35) {
            res = new EffectEntry("change-start", new ChangeReferenceElement());
        } else if (index == 36) {
            res = new EffectEntry("change-end", new ChangeReferenceElement());
        } else
            throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", elementName));
        // Reached only with a valid tag, so this method never appends a null entry.
        contentElements.addItem(res);
        return res;
    }

    /**
     * Creates the single source entry for section-source or dde-source and stores it in the field;
     * unlike readContent it refuses to replace an existing source.
     */
    private EffectEntry createSource(String elementName) {
        if (source != null) {
            // Checked before the tag, so a second call fails even when its tag is valid.
            throw new com.aspose.slides.exceptions.Exception("Source already is initialized.");
        }
        int index = elementNames.indexOf(elementName);
        if (index == 0) {
            source = new EffectEntry("section-source", new LinkElement());
        } else if (index == 1) {
            source = new EffectEntry("dde-source", new DdeSource());
        } else
            throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", elementName));
        // Returns the stored entry, so the caller fills the same object that writeXml outputs.
        return source;
    }

}
