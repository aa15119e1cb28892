/*
 * Holds the ordered mixed content of an index body: paragraphs, headings, lists, tables, sections,
 * nested indexes, drawing shapes, change marks and an index title. Each child is stored as a
 * NamedElement2 that pairs its element name with a typed object. readContent builds children from
 * an XmlReader in document order, createElement appends an empty child by name, and writeXml
 * replays the list, picking a namespace prefix for each name. All three switch on positions in
 * elementNames, so the name table and the three switches must stay in step.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class IndexBody extends BaseElement {
    /**
     * Holds children in document or insertion order. The list is created in setDefaults and
     * appended to only by readContent and createElement, so every entry's name comes from
     * elementNames.
     */
    private List<NamedElement2> elements;
    /**
     * Built in initDelegates; it is the only route by which code outside this class reaches the
     * private createElement.
     */
    private NamedElement2.ElementFactory elementFactory;
    /**
     * Holds 36 unprefixed local names at indices 0 to 35. The index, not the name, selects the
     * child class in readContent and createElement and the prefix in writeXml. For example, "p" is
     * index 1, which gives TextElementContent and the prefix "text". Inserting a name shifts every
     * later index in all three switches.
     */
    private static final NameIndex elementNames = new NameIndex("h", "p", "list", "numbered-paragraph", "table", "a", "section", "soft-page-break", "table-of-content", "illustration-index", "table-index", "object-index", "user-index", "alphabetical-index", "bibliography", "rect", "line", "polyline", "polygon", "regular-polygon", "path", "circle", "ellipse", "g", "page-thumbnail", "frame", "measure", "caption", "connector", "control", "scene", "custom-shape", "change", "change-start", "change-end", "index-title");

    @Override
    protected void readContent(XmlReader reader) {
        String startName = reader.getLocalName();
        boolean skipNext = false;
        // readAttributes reads nothing here, so the reader is still on the element node when
        // isEmptyElement is checked.
        readAttributes(reader);
        // An empty body returns with the list unchanged. An empty element has no end tag, so
        // without this return the loop would read past it looking for one.
        if (reader.isEmptyElement())
            return;
        // Walk the child nodes until the end tag (node type 15) of this element
        while ((skipNext && !reader.isEof() || reader.readNextNode())
                && (reader.getNodeType() != 15
                || !com.aspose.slides.ms.System.StringHelper.isEqual(reader.getLocalName(), startName))) {
            // Cleared on each pass, so only the node reached right after a skipNode avoids
            // readNextNode.
            skipNext = false;
            // Only element nodes (type 1) are handled. Text, whitespace and other node types fall
            // out of the switch, and the loop reads on.
            switch (reader.getNodeType()) {
                case 1: {
                    // A known name builds its child by handing the reader to the child's
                    // constructor. skipNext stays false, so the next pass calls readNextNode. For
                    // example, <text:p> has local name "p", index 1, and is stored as ("p",
                    // TextElementContent). Lookup uses the local name only.
                    switch (elementNames.indexOf(reader.getLocalName())) {
                        case 0: {
                            // Headings use OdfTextParser while paragraphs use TextElementContent,
                            // so "h" and "p" stay distinct kinds of entry.
                            OdfTextParser child = new OdfTextParser(reader);
                            elements.addItem(new NamedElement2("h", child));
                            continue;
                        }
                        case 1: {
                            TextElementContent child = new TextElementContent(reader);
                            elements.addItem(new NamedElement2("p", child));
                            continue;
                        }
                        case 2: {
                            ListElement child = new ListElement(reader);
                            elements.addItem(new NamedElement2("list", child));
                            continue;
                        }
                        case 3: {
                            NumberedParagraphElement child = new NumberedParagraphElement(reader);
                            elements.addItem(new NamedElement2("numbered-paragraph", child));
                            continue;
                        }
                        case 4: {
                            TableElement child = new TableElement(reader);
                            elements.addItem(new NamedElement2("table", child));
                            continue;
                        }
                        // "a" is held by a FrameElement and, unlike its text neighbours in the
                        // table, is written with the "draw" prefix.
                        case 5: {
                            FrameElement child = new FrameElement(reader);
                            elements.addItem(new NamedElement2("a", child));
                            continue;
                        }
                        case 6: {
                            SectionElement child = new SectionElement(reader);
                            elements.addItem(new NamedElement2("section", child));
                            continue;
                        }
                        case 7: {
                            ContentContainer2 child = new ContentContainer2(reader);
                            elements.addItem(new NamedElement2("soft-page-break", child));
                            continue;
                        }
                        case 8: {
                            TableOfContentElement child = new TableOfContentElement(reader);
                            elements.addItem(new NamedElement2("table-of-content", child));
                            continue;
                        }
                        // Indices 8 to 14 are nested index kinds, each with its own class, so an
                        // index body can contain further indexes read the same way.
                        case 9: {
                            IllustrationIndexElement child = new IllustrationIndexElement(reader);
                            elements.addItem(new NamedElement2("illustration-index", child));
                            continue;
                        }
                        case 10: {
                            TableIndexElement child = new TableIndexElement(reader);
                            elements.addItem(new NamedElement2("table-index", child));
                            continue;
                        }
                        case 11: {
                            ObjectIndexElement child = new ObjectIndexElement(reader);
                            elements.addItem(new NamedElement2("object-index", child));
                            continue;
                        }
                        case 12: {
                            UserIndex child = new UserIndex(reader);
                            elements.addItem(new NamedElement2("user-index", child));
                            continue;
                        }
                        case 13: {
                            AlphabeticalIndexElement child = new AlphabeticalIndexElement(reader);
                            elements.addItem(new NamedElement2("alphabetical-index", child));
                            continue;
                        }
                        case 14: {
                            BibliographySource child = new BibliographySource(reader);
                            elements.addItem(new NamedElement2("bibliography", child));
                            continue;
                        }
                        // Indices 15 to 31 are drawing objects. They are read like the rest and
                        // written with "draw", except scene, which uses "dr3d".
                        case 15: {
                            RectElement child = new RectElement(reader);
                            elements.addItem(new NamedElement2("rect", child));
                            continue;
                        }
                        case 16: {
                            LineElement2 child = new LineElement2(reader);
                            elements.addItem(new NamedElement2("line", child));
                            continue;
                        }
                        case 17: {
                            PolylineElement child = new PolylineElement(reader);
                            elements.addItem(new NamedElement2("polyline", child));
                            continue;
                        }
                        // polygon and regular-polygon map to two different classes,
                        // PolygonElement2 and PolygonElement. The stored name is what tells them
                        // apart later when writing.
                        case 18: {
                            PolygonElement2 child = new PolygonElement2(reader);
                            elements.addItem(new NamedElement2("polygon", child));
                            continue;
                        }
                        case 19: {
                            PolygonElement child = new PolygonElement(reader);
                            elements.addItem(new NamedElement2("regular-polygon", child));
                            continue;
                        }
                        case 20: {
                            PathElement child = new PathElement(reader);
                            elements.addItem(new NamedElement2("path", child));
                            continue;
                        }
                        case 21: {
                            OdfCircleElement child = new OdfCircleElement(reader);
                            elements.addItem(new NamedElement2("circle", child));
                            continue;
                        }
                        case 22: {
                            EllipseData child = new EllipseData(reader);
                            elements.addItem(new NamedElement2("ellipse", child));
                            continue;
                        }
                        case 23: {
                            GroupElement child = new GroupElement(reader);
                            elements.addItem(new NamedElement2("g", child));
                            continue;
                        }
                        case 24: {
                            DrawShapeElement child = new DrawShapeElement(reader);
                            elements.addItem(new NamedElement2("page-thumbnail", child));
                            continue;
                        }
                        case 25: {
                            FrameElement2 child = new FrameElement2(reader);
                            elements.addItem(new NamedElement2("frame", child));
                            continue;
                        }
                        case 26: {
                            MeasureElement child = new MeasureElement(reader);
                            elements.addItem(new NamedElement2("measure", child));
                            continue;
                        }
                        case 27: {
                            DrawCaptionElement child = new DrawCaptionElement(reader);
                            elements.addItem(new NamedElement2("caption", child));
                            continue;
                        }
                        case 28: {
                            ConnectorElementData child = new ConnectorElementData(reader);
                            elements.addItem(new NamedElement2("connector", child));
                            continue;
                        }
                        case 29: {
                            ControlElement3 child = new ControlElement3(reader);
                            elements.addItem(new NamedElement2("control", child));
                            continue;
                        }
                        case 30: {
                            SceneElement child = new SceneElement(reader);
                            elements.addItem(new NamedElement2("scene", child));
                            continue;
                        }
                        case 31: {
                            CustomShapeElement child = new CustomShapeElement(reader);
                            elements.addItem(new NamedElement2("custom-shape", child));
                            continue;
                        }
                        // change, change-start and change-end share ChangeReferenceElement. Only
                        // the stored name keeps them distinct, so writeXml reproduces the right
                        // element name for each.
                        case 32: {
                            ChangeReferenceElement child = new ChangeReferenceElement(reader);
                            elements.addItem(new NamedElement2("change", child));
                            continue;
                        }
                        case 33: {
                            ChangeReferenceElement child = new ChangeReferenceElement(reader);
                            elements.addItem(new NamedElement2("change-start", child));
                            continue;
                        }
                        case 34: {
                            ChangeReferenceElement child = new ChangeReferenceElement(reader);
                            elements.addItem(new NamedElement2("change-end", child));
                            continue;
                        }
                        // index-title is the last table entry, index 35. It is read like any other
                        // child, in document order, not moved to the front.
                        case 35: {
                            IndexTitle child = new IndexTitle(reader);
                            elements.addItem(new NamedElement2("index-title", child));
                            continue;
                        }
                    }
                    // Elements not in the table are skipped whole. skipNode already moves the
                    // reader past the subtree, so skipNext makes the next loop test use the
                    // current node instead of reading another node and dropping a sibling.
                    reader.skipNode();
                    skipNext = true;
                    continue;
                }
            }
        }
    }

    /**
     * The index body keeps no attributes of its own; any attributes on it are ignored.
     */
    private void readAttributes(XmlReader reader) {

    }

    /**
     * Builds the body from the element the reader is positioned on, through the base class
     * readFrom.
     */
    public IndexBody(XmlReader reader) {
        readFrom(reader);

    }

    /**
     * Builds an empty body through the base class initialize, ready for children added with
     * createElement.
     */
    public IndexBody() {

        initialize();
    }

    @Override
    protected void setDefaults() {
        // This is the one list every other member uses: readContent and createElement append to
        // it, and writeXml iterates it.
        elements = new List<>();
    }

    @Override
    protected void initDelegates() {
        // Wraps createElement in a NamedElement2.ElementFactory so that code holding the factory
        // can add children by name. getDelegateId returns a fixed identifier string for it.
        elementFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_IndexBodyElementData.AddIndexContentMainItemsInternal(System.String)";
            }

            @Override
            public NamedElement2 createElement(String elementName) {
                // Qualified with IndexBody.this because the anonymous class has its own
                // createElement with the same signature, and an unqualified call would recurse
                // into it.
                return IndexBody.this.createElement(elementName);
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    /**
     * Calls addRelationship with this element's prefix and name, passes the same resolver to each
     * child's writeXml with that child's own prefix, and then calls close.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(prefix, elementName, null);
        // Output order is list order, so children are written back in the order they were read or
        // created.
        Iterator iterator = elements.iterator();
        try {
            while (iterator.hasNext()) {
                // The cast is needed on the raw Iterator; the list holds only NamedElement2
                // values.
                NamedElement2 entry = (NamedElement2) iterator.next();
                // The stored name picks both the cast and the prefix: "text" for text content,
                // indexes, sections, change marks and the title; "table" for tables; "draw" for
                // "a" and shapes; "dr3d" for scenes. Name and object are set together by
                // readContent or createElement, so the cast matches. There is no default case
                // because every name comes from the table.
                switch (elementNames.indexOf(entry.getName())) {
                    case 0: {
                        ((OdfTextParser) entry.getElement()).writeXml("text", resolver, entry.getName());
                        continue;
                    }
                    case 1: {
                        ((TextElementContent) entry.getElement()).writeXml("text", resolver, entry.getName());
                        continue;
                    }
                    case 2: {
                        ((ListElement) entry.getElement()).writeXml("text", resolver, entry.getName());
                        continue;
                    }
                    case 3: {
                        ((NumberedParagraphElement) entry.getElement()).writeXml("text", resolver, entry.getName());
                        continue;
                    }
                    // Tables are the only children written with the "table" prefix.
                    case 4: {
                        ((TableElement) entry.getElement()).writeXml("table", resolver, entry.getName());
                        continue;
                    }
                    case 5: {
                        ((FrameElement) entry.getElement()).writeXml("draw", resolver, entry.getName());
                        continue;
                    }
                    case 6: {
                        ((SectionElement) entry.getElement()).writeXml("text", resolver, entry.getName());
                        continue;
                    }
                    case 7: {
                        ((ContentContainer2) entry.getElement()).writeXml("text", resolver, entry.getName());
                        continue;
                    }
                    case 8: {
                        ((TableOfContentElement) entry.getElement()).writeXml("text", resolver, entry.getName());
                        continue;
                    }
                    case 9: {
                        ((IllustrationIndexElement) entry.getElement()).writeXml("text", resolver, entry.getName());
                        continue;
                    }
                    case 10: {
                        ((TableIndexElement) entry.getElement()).writeXml("text", resolver, entry.getName());
                        continue;
                    }
                    case 11: {
                        ((ObjectIndexElement) entry.getElement()).writeXml("text", resolver, entry.getName());
                        continue;
                    }
                    case 12: {
                        ((UserIndex) entry.getElement()).writeXml("text", resolver, entry.getName());
                        continue;
                    }
                    case 13: {
                        ((AlphabeticalIndexElement) entry.getElement()).writeXml("text", resolver, entry.getName());
                        continue;
                    }
                    case 14: {
                        ((BibliographySource) entry.getElement()).writeXml("text", resolver, entry.getName());
                        continue;
                    }
                    // From rect through custom-shape, every drawing kind except scene is written
                    // with "draw".
                    case 15: {
                        ((RectElement) entry.getElement()).writeXml("draw", resolver, entry.getName());
                        continue;
                    }
                    case 16: {
                        ((LineElement2) entry.getElement()).writeXml("draw", resolver, entry.getName());
                        continue;
                    }
                    case 17: {
                        ((PolylineElement) entry.getElement()).writeXml("draw", resolver, entry.getName());
                        continue;
                    }
                    case 18: {
                        ((PolygonElement2) entry.getElement()).writeXml("draw", resolver, entry.getName());
                        continue;
                    }
                    case 19: {
                        ((PolygonElement) entry.getElement()).writeXml("draw", resolver, entry.getName());
                        continue;
                    }
                    case 20: {
                        ((PathElement) entry.getElement()).writeXml("draw", resolver, entry.getName());
                        continue;
                    }
                    case 21: {
                        ((OdfCircleElement) entry.getElement()).writeXml("draw", resolver, entry.getName());
                        continue;
                    }
                    case 22: {
                        ((EllipseData) entry.getElement()).writeXml("draw", resolver, entry.getName());
                        continue;
                    }
                    case 23: {
                        ((GroupElement) entry.getElement()).writeXml("draw", resolver, entry.getName());
                        continue;
                    }
                    case 24: {
                        ((DrawShapeElement) entry.getElement()).writeXml("draw", resolver, entry.getName());
                        continue;
                    }
                    case 25: {
                        ((FrameElement2) entry.getElement()).writeXml("draw", resolver, entry.getName());
                        continue;
                    }
                    case 26: {
                        ((MeasureElement) entry.getElement()).writeXml("draw", resolver, entry.getName());
                        continue;
                    }
                    case 27: {
                        ((DrawCaptionElement) entry.getElement()).writeXml("draw", resolver, entry.getName());
                        continue;
                    }
                    case 28: {
                        ((ConnectorElementData) entry.getElement()).writeXml("draw", resolver, entry.getName());
                        continue;
                    }
                    case 29: {
                        ((ControlElement3) entry.getElement()).writeXml("draw", resolver, entry.getName());
                        continue;
                    }
                    // Scenes alone use the "dr3d" prefix.
                    case 30: {
                        ((SceneElement) entry.getElement()).writeXml("dr3d", resolver, entry.getName());
                        continue;
                    }
                    case 31: {
                        ((CustomShapeElement) entry.getElement()).writeXml("draw", resolver, entry.getName());
                        continue;
                    }
                    // The three change names share one class and one prefix. entry.getName()
                    // supplies which of change, change-start or change-end is written.
                    case 32: {
                        ((ChangeReferenceElement) entry.getElement()).writeXml("text", resolver, entry.getName());
                        continue;
                    }
                    case 33: {
                        ((ChangeReferenceElement) entry.getElement()).writeXml("text", resolver, entry.getName());
                        continue;
                    }
                    case 34: {
                        ((ChangeReferenceElement) entry.getElement()).writeXml("text", resolver, entry.getName());
                        continue;
                    }
                    // index-title is written with the "text" prefix, like the other text content.
                    case 35: {
                        ((IndexTitle) entry.getElement()).writeXml("text", resolver, entry.getName());
                        continue;
                    }
                }
            }
        } finally {
            // Runs even when a child's writeXml throws, disposing the iterator if it implements
            // IDisposable. resolver.close below is outside this block and is reached only when
            // every child was written.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        // Called after every child has been written, pairing with the addRelationship call at the
        // top.
        resolver.close();
    }

    /**
     * Appends a new empty child of the named kind to the end of elements and returns that entry,
     * so the caller fills in an object that is already part of the body. For example,
     * createElement("table") gives index 4, stored as ("table", new TableElement()). Names are
     * unprefixed local names from elementNames.
     */
    private NamedElement2 createElement(String elementName) {
        NamedElement2 entry;
        switch (elementNames.indexOf(elementName)) {
            case 0: {
                // Each case pairs the table name with a new, empty object of the same class that
                // readContent constructs for that name.
                entry = new NamedElement2("h", new OdfTextParser());
                break;
            }
            case 1: {
                entry = new NamedElement2("p", new TextElementContent());
                break;
            }
            case 2: {
                entry = new NamedElement2("list", new ListElement());
                break;
            }
            case 3: {
                entry = new NamedElement2("numbered-paragraph", new NumberedParagraphElement());
                break;
            }
            case 4: {
                entry = new NamedElement2("table", new TableElement());
                break;
            }
            case 5: {
                entry = new NamedElement2("a", new FrameElement());
                break;
            }
            case 6: {
                entry = new NamedElement2("section", new SectionElement());
                break;
            }
            case 7: {
                entry = new NamedElement2("soft-page-break", new ContentContainer2());
                break;
            }
            case 8: {
                entry = new NamedElement2("table-of-content", new TableOfContentElement());
                break;
            }
            case 9: {
                entry = new NamedElement2("illustration-index", new IllustrationIndexElement());
                break;
            }
            case 10: {
                entry = new NamedElement2("table-index", new TableIndexElement());
                break;
            }
            case 11: {
                entry = new NamedElement2("object-index", new ObjectIndexElement());
                break;
            }
            case 12: {
                entry = new NamedElement2("user-index", new UserIndex());
                break;
            }
            case 13: {
                entry = new NamedElement2("alphabetical-index", new AlphabeticalIndexElement());
                break;
            }
            case 14: {
                // bibliography is stored as BibliographySource both here and in readContent.
                entry = new NamedElement2("bibliography", new BibliographySource());
                break;
            }
            case 15: {
                entry = new NamedElement2("rect", new RectElement());
                break;
            }
            case 16: {
                entry = new NamedElement2("line", new LineElement2());
                break;
            }
            case 17: {
                entry = new NamedElement2("polyline", new PolylineElement());
                break;
            }
            case 18: {
                entry = new NamedElement2("polygon", new PolygonElement2());
                break;
            }
            case 19: {
                // regular-polygon is built as PolygonElement and polygon as PolygonElement2,
                // matching readContent.
                entry = new NamedElement2("regular-polygon", new PolygonElement());
                break;
            }
            case 20: {
                entry = new NamedElement2("path", new PathElement());
                break;
            }
            case 21: {
                entry = new NamedElement2("circle", new OdfCircleElement());
                break;
            }
            case 22: {
                entry = new NamedElement2("ellipse", new EllipseData());
                break;
            }
            case 23: {
                entry = new NamedElement2("g", new GroupElement());
                break;
            }
            case 24: {
                entry = new NamedElement2("page-thumbnail", new DrawShapeElement());
                break;
            }
            case 25: {
                entry = new NamedElement2("frame", new FrameElement2());
                break;
            }
            case 26: {
                entry = new NamedElement2("measure", new MeasureElement());
                break;
            }
            case 27: {
                entry = new NamedElement2("caption", new DrawCaptionElement());
                break;
            }
            case 28: {
                entry = new NamedElement2("connector", new ConnectorElementData());
                break;
            }
            case 29: {
                entry = new NamedElement2("control", new ControlElement3());
                break;
            }
            case 30: {
                entry = new NamedElement2("scene", new SceneElement());
                break;
            }
            case 31: {
                entry = new NamedElement2("custom-shape", new CustomShapeElement());
                break;
            }
            case 32: {
                // These are three separate entries of the same class, kept apart by name as in
                // readContent.
                entry = new NamedElement2("change", new ChangeReferenceElement());
                break;
            }
            case 33: {
                entry = new NamedElement2("change-start", new ChangeReferenceElement());
                break;
            }
            case 34: {
                entry = new NamedElement2("change-end", new ChangeReferenceElement());
                break;
            }
            case 35: {
                entry = new NamedElement2("index-title", new IndexTitle());
                break;
            }
            default:
                // Any name outside the table throws before anything is added, so the list never
                // holds an entry that writeXml cannot match.
                throw new com.aspose.slides.exceptions.Exception(
                        com.aspose.slides.ms.System.StringHelper.concat("Wrong element: ", elementName));
        }
        // Reached only after a case matched, so a failed call leaves the list unchanged.
        elements.addItem(entry);
        return entry;
    }
}
