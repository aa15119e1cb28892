/*
 * Keeps the ordered child elements of a text body, each paired with its element name, and converts
 * them between XML and objects. readContent matches each child element's local name against
 * elementNames, lets the matching class parse itself from the reader, and appends a name/element
 * entry to children, skipping names it does not know. writeXml walks children in list order and
 * switches on each entry's stored name to choose the class to cast to and the namespace prefix to
 * write it under. createElement, reached through the delegate set up in initDelegates, adds a new
 * empty child by name. The same positions in elementNames drive all three switches.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TextContainer extends ElementBase {
    /**
     * Entries keep document order, and the stored name, not the element's class, decides how an
     * entry is written; this matters for change, change-start and change-end, which all hold a
     * ChangeReferenceElement.
     */
    private List<EffectEntry> children;
    /**
     * Delegate that forwards to createElement; it is only assigned in initDelegates.
     */
    private EffectEntry.EffectFactory elementFactory;
    /**
     * Local names without prefixes. Each name's position is its case number in readContent,
     * writeXml and createElement, so inserting a name renumbers all three switches. Example: "p"
     * sits at index 1, which reads a TextElementContent, writes it under the text prefix and
     * creates a new one in createElement.
     */
    private static final NameIndex elementNames = new NameIndex("h", "p", "list", "numbered-paragraph", "table", "a",
            "section", "soft-page-break", "table-of-content", "illustration-index", "table-index", "object-index",
            "user-index", "alphabetical-index", "bibliography", "rect", "line", "polyline", "polygon",
            "regular-polygon", "path", "circle", "ellipse", "g", "page-thumbnail", "frame", "measure", "caption",
            "connector", "control", "scene", "custom-shape", "change", "change-start", "change-end");

    @Override
    protected void readContent(XmlReader reader) {
        // Taken before parseAttributes, so the loop's end test compares against this container's
        // own local name.
        String localName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // Reads child nodes up to the matching end tag; unknown elements are skipped.
        boolean skipOne = false;
        // The loop stops at the first node of type 15 whose local name matches this container's.
        // Each child is consumed either by its own constructor or by reader.skip(), so a nested
        // element with the same name cannot end the loop early.
        while ((skipOne && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), localName))) {
            skipOne = false;
            // Only nodes of type 1 are looked at; text and other node types directly inside the
            // container are dropped.
            if (reader.getNodeType() == 1) {
                {
                    switch (elementNames.indexOf(reader.getLocalName())) {
                    // After each case the loop calls read(), so this relies on the child's
                    // constructor stopping on the child's own last node, as this class's
                    // readContent does with its end tag.
                    case 0:
                        OdfTextParser tp = new OdfTextParser(reader);
                        this.children.addItem(new EffectEntry("h", tp));
                        break;
                    case 1:
                        TextElementContent te = new TextElementContent(reader);
                        this.children.addItem(new EffectEntry("p", te));
                        break;
                    case 2:
                        ListElement le = new ListElement(reader);
                        this.children.addItem(new EffectEntry("list", le));
                        break;
                    case 3:
                        NumberedParagraphElement npee = new NumberedParagraphElement(reader);
                        this.children.addItem(new EffectEntry("numbered-paragraph", npee));
                        break;
                    case 4:
                        TableElement ete = new TableElement(reader);
                        this.children.addItem(new EffectEntry("table", ete));
                        break;
                    // The local name a is stored as a FrameElement, and writeXml writes it under
                    // the draw prefix.
                    case 5:
                        FrameElement frame = new FrameElement(reader);
                        this.children.addItem(new EffectEntry("a", frame));
                        break;
                    case 6:
                        SectionElement se = new SectionElement(reader);
                        this.children.addItem(new EffectEntry("section", se));
                        break;
                    // soft-page-break is held by a ContentContainer2.
                    case 7:
                        ContentContainer2 cc2 = new ContentContainer2(reader);
                        this.children.addItem(new EffectEntry("soft-page-break", cc2));
                        break;
                    case 8:
                        TableOfContentElement tocee = new TableOfContentElement(reader);
                        this.children.addItem(new EffectEntry("table-of-content", tocee));
                        break;
                    case 9:
                        IllustrationIndexElement iie = new IllustrationIndexElement(reader);
                        this.children.addItem(new EffectEntry("illustration-index", iie));
                        break;
                    case 10:
                        TableIndexElement tiee = new TableIndexElement(reader);
                        this.children.addItem(new EffectEntry("table-index", tiee));
                        break;
                    case 11:
                        ObjectIndexElement oiee = new ObjectIndexElement(reader);
                        this.children.addItem(new EffectEntry("object-index", oiee));
                        break;
                    case 12:
                        UserIndex ee = new UserIndex(reader);
                        this.children.addItem(new EffectEntry("user-index", ee));
                        break;
                    case 13:
                        AlphabeticalIndexElement aiee = new AlphabeticalIndexElement(reader);
                        this.children.addItem(new EffectEntry("alphabetical-index", aiee));
                        break;
                    case 14:
                        BibliographySource bs = new BibliographySource(reader);
                        this.children.addItem(new EffectEntry("bibliography", bs));
                        break;
                    case 15:
                        RectElement re = new RectElement(reader);
                        this.children.addItem(new EffectEntry("rect", re));
                        break;
                    case 16:
                        LineElement2 le2 = new LineElement2(reader);
                        this.children.addItem(new EffectEntry("line", le2));
                        break;
                    case 17:
                        PolylineElement ple = new PolylineElement(reader);
                        this.children.addItem(new EffectEntry("polyline", ple));
                        break;
                    // polygon uses PolygonElement2 and regular-polygon uses PolygonElement; the
                    // entry names keep the two apart.
                    case 18:
                        PolygonElement2 pe2 = new PolygonElement2(reader);
                        this.children.addItem(new EffectEntry("polygon", pe2));
                        break;
                    case 19:
                        PolygonElement poe = new PolygonElement(reader);
                        this.children.addItem(new EffectEntry("regular-polygon", poe));
                        break;
                    case 20:
                        PathElement pae = new PathElement(reader);
                        this.children.addItem(new EffectEntry("path", pae));
                        break;
                    case 21:
                        OdfCircleElement ce = new OdfCircleElement(reader);
                        this.children.addItem(new EffectEntry("circle", ce));
                        break;
                    case 22:
                        EllipseData ede = new EllipseData(reader);
                        this.children.addItem(new EffectEntry("ellipse", ede));
                        break;
                    case 23:
                        GroupElement ge = new GroupElement(reader);
                        this.children.addItem(new EffectEntry("g", ge));
                        break;
                    // page-thumbnail is held by a DrawShapeElement.
                    case 24:
                        DrawShapeElement pte = new DrawShapeElement(reader);
                        this.children.addItem(new EffectEntry("page-thumbnail", pte));
                        break;
                    // frame uses FrameElement2, a different class from the FrameElement stored for
                    // a.
                    case 25:
                        FrameElement2 fe2 = new FrameElement2(reader);
                        this.children.addItem(new EffectEntry("frame", fe2));
                        break;
                    case 26:
                        MeasureElement me = new MeasureElement(reader);
                        this.children.addItem(new EffectEntry("measure", me));
                        break;
                    case 27:
                        DrawCaptionElement dcee = new DrawCaptionElement(reader);
                        this.children.addItem(new EffectEntry("caption", dcee));
                        break;
                    case 28:
                        ConnectorElementData cee = new ConnectorElementData(reader);
                        this.children.addItem(new EffectEntry("connector", cee));
                        break;
                    case 29:
                        ControlElement3 ce3 = new ControlElement3(reader);
                        this.children.addItem(new EffectEntry("control", ce3));
                        break;
                    case 30:
                        SceneElement see = new SceneElement(reader);
                        this.children.addItem(new EffectEntry("scene", see));
                        break;
                    case 31:
                        CustomShapeElement cse = new CustomShapeElement(reader);
                        this.children.addItem(new EffectEntry("custom-shape", cse));
                        break;
                    // change, change-start and change-end build the same class, so only the entry
                    // name tells them apart when they are written.
                    case 32:
                        ChangeReferenceElement cre = new ChangeReferenceElement(reader);
                        this.children.addItem(new EffectEntry("change", cre));
                        break;
                    case 33:
                        ChangeReferenceElement crs = new ChangeReferenceElement(reader);
                        this.children.addItem(new EffectEntry("change-start", crs));
                        break;
                    case 34:
                        ChangeReferenceElement cre2 = new ChangeReferenceElement(reader);
                        this.children.addItem(new EffectEntry("change-end", cre2));
                        break;
                    // An unknown element is consumed with its subtree by skip(), which leaves the
                    // reader on the next node; skipOne prevents the next read() from passing over
                    // that node.
                    default:
                        reader.skip();
                        skipOne = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * The container keeps no attributes, so nothing is read here and the reader stays on the
     * element for the isEmptyElement check.
     */
    private void parseAttributes(XmlReader reader) {
    }

    /**
     * Builds the container from the reader's current element through the base readFrom.
     */
    public TextContainer(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an empty container through the base initialize; children can then be added with
     * createElement.
     */
    public TextContainer() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // readContent, writeXml and createElement all use children without a null check, so the
        // list has to exist before any of them runs.
        this.children = new List<EffectEntry>();
    }

    @Override
    protected void initDelegates() {
        // The anonymous factory captures this instance, so every element it creates lands in this
        // container's children.
        this.elementFactory = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                // Fixed identifier string reported by the delegate; nothing in this class reads
                // it.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_NoteBodyElementData.AddContentElementsInternal(System.String)";
            }

            @Override
            public EffectEntry create(String arg) {
                // Forwards to createElement, so a child built through the factory is also appended
                // to children.
                return TextContainer.this.createElement(arg);
            }

        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver ns, String uri) {
        ns.addRelationship(prefix, uri, null);
        // Children are written in list order, which for a parsed container is the order they
        // appeared in the source.
        Iterator i = this.children.iterator();
        try {
            while (i.hasNext()) {
                EffectEntry ee = (EffectEntry) i.next();
                // Dispatch uses the entry's stored name, and the same name is passed on as the
                // child's element name. Example: an entry named h is cast to OdfTextParser and
                // written as the h element under the text prefix.
                switch (elementNames.indexOf(ee.getName())) {
                // Each cast matches the class that readContent and createElement build for that
                // name; changing the class in one switch without the other two would make this
                // cast fail.
                case 0:
                    ((OdfTextParser) ee.getElement()).writeXml("text", ns, ee.getName());
                    break;
                case 1:
                    ((TextElementContent) ee.getElement()).writeXml("text", ns, ee.getName());
                    break;
                case 2:
                    ((ListElement) ee.getElement()).writeXml("text", ns, ee.getName());
                    break;
                case 3:
                    ((NumberedParagraphElement) ee.getElement()).writeXml("text", ns, ee.getName());
                    break;
                // table is the only child written under the table prefix.
                case 4:
                    ((TableElement) ee.getElement()).writeXml("table", ns, ee.getName());
                    break;
                // The FrameElement stored for a is written under the draw prefix, not text.
                case 5:
                    ((FrameElement) ee.getElement()).writeXml("draw", ns, ee.getName());
                    break;
                case 6:
                    ((SectionElement) ee.getElement()).writeXml("text", ns, ee.getName());
                    break;
                case 7:
                    ((ContentContainer2) ee.getElement()).writeXml("text", ns, ee.getName());
                    break;
                case 8:
                    ((TableOfContentElement) ee.getElement()).writeXml("text", ns, ee.getName());
                    break;
                case 9:
                    ((IllustrationIndexElement) ee.getElement()).writeXml("text", ns, ee.getName());
                    break;
                case 10:
                    ((TableIndexElement) ee.getElement()).writeXml("text", ns, ee.getName());
                    break;
                case 11:
                    ((ObjectIndexElement) ee.getElement()).writeXml("text", ns, ee.getName());
                    break;
                case 12:
                    ((UserIndex) ee.getElement()).writeXml("text", ns, ee.getName());
                    break;
                case 13:
                    ((AlphabeticalIndexElement) ee.getElement()).writeXml("text", ns, ee.getName());
                    break;
                case 14:
                    ((BibliographySource) ee.getElement()).writeXml("text", ns, ee.getName());
                    break;
                // From rect to custom-shape every shape child is written under draw, except scene,
                // which uses dr3d.
                case 15:
                    ((RectElement) ee.getElement()).writeXml("draw", ns, ee.getName());
                    break;
                case 16:
                    ((LineElement2) ee.getElement()).writeXml("draw", ns, ee.getName());
                    break;
                case 17:
                    ((PolylineElement) ee.getElement()).writeXml("draw", ns, ee.getName());
                    break;
                case 18:
                    ((PolygonElement2) ee.getElement()).writeXml("draw", ns, ee.getName());
                    break;
                case 19:
                    ((PolygonElement) ee.getElement()).writeXml("draw", ns, ee.getName());
                    break;
                case 20:
                    ((PathElement) ee.getElement()).writeXml("draw", ns, ee.getName());
                    break;
                case 21:
                    ((OdfCircleElement) ee.getElement()).writeXml("draw", ns, ee.getName());
                    break;
                case 22:
                    ((EllipseData) ee.getElement()).writeXml("draw", ns, ee.getName());
                    break;
                case 23:
                    ((GroupElement) ee.getElement()).writeXml("draw", ns, ee.getName());
                    break;
                case 24:
                    ((DrawShapeElement) ee.getElement()).writeXml("draw", ns, ee.getName());
                    break;
                case 25:
                    ((FrameElement2) ee.getElement()).writeXml("draw", ns, ee.getName());
                    break;
                case 26:
                    ((MeasureElement) ee.getElement()).writeXml("draw", ns, ee.getName());
                    break;
                case 27:
                    ((DrawCaptionElement) ee.getElement()).writeXml("draw", ns, ee.getName());
                    break;
                case 28:
                    ((ConnectorElementData) ee.getElement()).writeXml("draw", ns, ee.getName());
                    break;
                case 29:
                    ((ControlElement3) ee.getElement()).writeXml("draw", ns, ee.getName());
                    break;
                // scene is written under the dr3d prefix.
                case 30:
                    ((SceneElement) ee.getElement()).writeXml("dr3d", ns, ee.getName());
                    break;
                case 31:
                    ((CustomShapeElement) ee.getElement()).writeXml("draw", ns, ee.getName());
                    break;
                // The three change entries return to the text prefix, each written under its own
                // stored name.
                case 32:
                    ((ChangeReferenceElement) ee.getElement()).writeXml("text", ns, ee.getName());
                    break;
                case 33:
                    ((ChangeReferenceElement) ee.getElement()).writeXml("text", ns, ee.getName());
                    break;
                case 34:
                    ((ChangeReferenceElement) ee.getElement()).writeXml("text", ns, ee.getName());
                    break;
                // An entry whose name is not in elementNames would be written as nothing;
                // readContent and createElement add only known names, and children is private.
                default:
                    break;
                }
            }
        } finally {
            // Runs in finally, so the iterator is disposed even when a child's writeXml throws,
            // and only when it implements IDisposable.
            if (TypeChecks.isInstanceOf(i, IDisposable.class))
                ((IDisposable) i).dispose();
        }
        // Closes the container after all children, so its end tag follows the last child.
        ns.endElement();
    }
    
    /**
     * Creates an empty child for name, appends it to children and returns that same entry so the
     * caller can fill it. Example: createElement("circle") finds index 21, builds an
     * OdfCircleElement entry named circle and appends it after the existing children.
     */
    private EffectEntry createElement(String name) {
        EffectEntry result;
        switch (elementNames.indexOf(name)) {
        case 0:
            result = new EffectEntry("h", new OdfTextParser());
            break;
        case 1:
            result = new EffectEntry("p", new TextElementContent());
            break;
        case 2:
            result = new EffectEntry("list", new ListElement());
            break;
        case 3:
            result = new EffectEntry("numbered-paragraph", new NumberedParagraphElement());
            break;
        case 4:
            result = new EffectEntry("table", new TableElement());
            break;
        case 5:
            result = new EffectEntry("a", new FrameElement());
            break;
        case 6:
            result = new EffectEntry("section", new SectionElement());
            break;
        case 7:
            result = new EffectEntry("soft-page-break", new ContentContainer2());
            break;
        case 8:
            result = new EffectEntry("table-of-content", new TableOfContentElement());
            break;
        case 9:
            result = new EffectEntry("illustration-index", new IllustrationIndexElement());
            break;
        case 10:
            result = new EffectEntry("table-index", new TableIndexElement());
            break;
        case 11:
            result = new EffectEntry("object-index", new ObjectIndexElement());
            break;
        case 12:
            result = new EffectEntry("user-index", new UserIndex());
            break;
        case 13:
            result = new EffectEntry("alphabetical-index", new AlphabeticalIndexElement());
            break;
        case 14:
            result = new EffectEntry("bibliography", new BibliographySource());
            break;
        case 15:
            result = new EffectEntry("rect", new RectElement());
            break;
        case 16:
            result = new EffectEntry("line", new LineElement2());
            break;
        case 17:
            result = new EffectEntry("polyline", new PolylineElement());
            break;
        case 18:
            result = new EffectEntry("polygon", new PolygonElement2());
            break;
        case 19:
            result = new EffectEntry("regular-polygon", new PolygonElement());
            break;
        case 20:
            result = new EffectEntry("path", new PathElement());
            break;
        case 21:
            result = new EffectEntry("circle", new OdfCircleElement());
            break;
        case 22:
            result = new EffectEntry("ellipse", new EllipseData());
            break;
        case 23:
            result = new EffectEntry("g", new GroupElement());
            break;
        case 24:
            result = new EffectEntry("page-thumbnail", new DrawShapeElement());
            break;
        case 25:
            result = new EffectEntry("frame", new FrameElement2());
            break;
        case 26:
            result = new EffectEntry("measure", new MeasureElement());
            break;
        case 27:
            result = new EffectEntry("caption", new DrawCaptionElement());
            break;
        case 28:
            result = new EffectEntry("connector", new ConnectorElementData());
            break;
        case 29:
            result = new EffectEntry("control", new ControlElement3());
            break;
        case 30:
            result = new EffectEntry("scene", new SceneElement());
            break;
        case 31:
            result = new EffectEntry("custom-shape", new CustomShapeElement());
            break;
        case 32:
            result = new EffectEntry("change", new ChangeReferenceElement());
            break;
        case 33:
            result = new EffectEntry("change-start", new ChangeReferenceElement());
            break;
        case 34:
            result = new EffectEntry("change-end", new ChangeReferenceElement());
            break;
        default:
            // A name outside elementNames throws before anything is added, so children is left
            // unchanged.
            throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }
        // Appending here means every created element is written by writeXml; adding the returned
        // entry again would make it appear twice.
        this.children.addItem(result);
        return result;
    }

}
