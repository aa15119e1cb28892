/*
 * Reads, holds and writes an XML element that carries header, footer, date-time, page-layout and
 * draw-style names as attributes, plus an ordered list of drawing shapes such as rect, frame,
 * scene and custom-shape. When parsing, readContent first collects the attributes through
 * readAttributes and then turns each recognised child element into a typed object wrapped in a
 * NamedElement2 with its element name. Shapes can also be added in code through the factory that
 * initDelegates stores, which routes to createElement. writeXml emits the attributes and then each
 * stored child in list order. One shared name table, ELEMENT_NAMES, maps names to case numbers for
 * reading attributes, reading children, creating shapes and writing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class HandoutMasterElement extends com.aspose.slides.internal.odf.BaseElement
{
    /**
     * Value of presentation:use-header-name; null means the attribute was not read or set, and
     * writeXml then leaves it out.
     */
    private String headerName;

    private String footerName;

    private String dateTimeName;

    private String pageLayoutName;

    /**
     * Value of style:page-layout-name, set from the reader or through setPageLayoutStyleName;
     * unlike the other names, writeXml writes it without a null check.
     */
    private String pageLayoutStyleName;

    public final void setPageLayoutStyleName(String value)
    {
        pageLayoutStyleName = value;
    }

    private String drawStyleName;
    public final String getDrawStyleName()
    {
        return drawStyleName;
    }

    public final void setDrawStyleName(String value)
    {
        drawStyleName = value;
    }

    /**
     * Child shapes in document order, each paired with the element name that later picks its
     * writer; setDefaults creates the list, and both readContent and createElement append to it.
     */
    private List<com.aspose.slides.internal.odf.NamedElement2> elements;
    /**
     * Returns a new array built from the list, so callers get the shapes in list order.
     */
    public final com.aspose.slides.internal.odf.NamedElement2[] getElements()
    {
        return elements.toArray(new com.aspose.slides.internal.odf.NamedElement2[] {});
    }

    /**
     * The position of each name is the case number used in every switch of this class, so
     * reordering or inserting names shifts all of them. Indices 0 to 16 are child element local
     * names and 17 to 22 are qualified attribute names; for example "custom-shape" gives 16 and
     * "draw:style-name" gives 22.
     */
    private static final com.aspose.slides.internal.util.NameIndex ELEMENT_NAMES = new com.aspose.slides.internal.util.NameIndex("rect", "line", "polyline", "polygon", "regular-polygon", "path", "circle", "ellipse", "g", "page-thumbnail", "frame", "measure", "caption", "connector", "control", "scene", "custom-shape", "presentation:use-header-name", "presentation:use-footer-name", "presentation:use-date-time-name", "presentation:presentation-page-layout-name", "style:page-layout-name", "draw:style-name");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        // The local name is kept so that the matching end tag can be recognised after the reader
        // has moved through the children.
        final String topElement = reader.getLocalName();
        // readAttributes returns the reader to the element node, so the empty-element check on the
        // next line applies to the element itself and not to its last attribute.
        readAttributes(reader);
        boolean emptyElement = reader.isEmptyElement();
        // A self-closing element has no children and no end tag to wait for, so only its
        // attributes are read.
        if (emptyElement)
        {
            return;
        }

        // after a skip the reader already stands on the next node
        boolean skipRead = false;
        // When skipRead is true and input remains, the loop goes on without calling read, so the
        // node that skip landed on is not passed over. At end of input the check falls through to
        // read, which stops the loop.
        while (skipRead && !reader.isEof() || reader.read())
        {
            // The flag is cleared at once so that only a skip taken in this pass lets the next
            // pass avoid calling read.
            skipRead = false;
            int nodeType = reader.getNodeType();
            // 15: end element
            if (nodeType == 15)
            {
                // Only the end tag whose local name matches the element being read ends the loop;
                // other end tags and non-element nodes such as text fall through, and the loop
                // reads on.
                if (com.aspose.slides.ms.System.Strings.equals(reader.getLocalName(), topElement))
                {
                    break;
                }
            }

            // 1: element
            if (nodeType == 1)
            {
                // Each recognised child is handed to the matching type's reader constructor while
                // the reader stands on the child's start tag, and the result is appended with a
                // fixed name. The name given to each NamedElement2 is what writeXml later switches
                // on.
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName()))
                {
                    case 0 /*rect*/:
                    {
                        RectElement rect = new RectElement(reader);
                        elements.addItem(new NamedElement2("rect", rect));
                        break;
                    }
                    case 1 /*line*/:
                    {
                        LineElement2 line = new LineElement2(reader);
                        elements.addItem(new NamedElement2("line", line));
                        break;
                    }
                    case 2 /*polyline*/:
                    {
                        PolylineElement polyline = new PolylineElement(reader);
                        elements.addItem(new NamedElement2("polyline", polyline));
                        break;
                    }
                    case 3 /*polygon*/:
                    {
                        PolygonElement2 polygon = new PolygonElement2(reader);
                        elements.addItem(new NamedElement2("polygon", polygon));
                        break;
                    }
                    // The regular-polygon child is stored as a PolygonElement, while polygon uses
                    // PolygonElement2; the stored name keeps the two apart when writing.
                    case 4 /*regular-polygon*/:
                    {
                        PolygonElement regularPolygon = new PolygonElement(reader);
                        elements.addItem(new NamedElement2("regular-polygon", regularPolygon));
                        break;
                    }
                    case 5 /*path*/:
                    {
                        PathElement path = new PathElement(reader);
                        elements.addItem(new NamedElement2("path", path));
                        break;
                    }
                    case 6 /*circle*/:
                    {
                        OdfCircleElement circle = new OdfCircleElement(reader);
                        elements.addItem(new NamedElement2("circle", circle));
                        break;
                    }
                    case 7 /*ellipse*/:
                    {
                        EllipseData ellipse = new EllipseData(reader);
                        elements.addItem(new NamedElement2("ellipse", ellipse));
                        break;
                    }
                    case 8 /*g*/:
                    {
                        GroupElement group = new GroupElement(reader);
                        elements.addItem(new NamedElement2("g", group));
                        break;
                    }
                    case 9 /*page-thumbnail*/:
                    {
                        DrawShapeElement pageThumbnail = new DrawShapeElement(reader);
                        elements.addItem(new NamedElement2("page-thumbnail", pageThumbnail));
                        break;
                    }
                    case 10 /*frame*/:
                    {
                        FrameElement2 frame = new FrameElement2(reader);
                        elements.addItem(new NamedElement2("frame", frame));
                        break;
                    }
                    case 11 /*measure*/:
                    {
                        MeasureElement measure = new MeasureElement(reader);
                        elements.addItem(new NamedElement2("measure", measure));
                        break;
                    }
                    case 12 /*caption*/:
                    {
                        DrawCaptionElement caption = new DrawCaptionElement(reader);
                        elements.addItem(new NamedElement2("caption", caption));
                        break;
                    }
                    case 13 /*connector*/:
                    {
                        ConnectorElementData connector = new ConnectorElementData(reader);
                        elements.addItem(new NamedElement2("connector", connector));
                        break;
                    }
                    case 14 /*control*/:
                    {
                        ControlElement3 control = new ControlElement3(reader);
                        elements.addItem(new NamedElement2("control", control));
                        break;
                    }
                    case 15 /*scene*/:
                    {
                        SceneElement scene = new SceneElement(reader);
                        elements.addItem(new NamedElement2("scene", scene));
                        break;
                    }
                    case 16 /*custom-shape*/:
                    {
                        CustomShapeElement customShape = new CustomShapeElement(reader);
                        elements.addItem(new NamedElement2("custom-shape", customShape));
                        break;
                    }
                    // Any other element, including names at indices 17 to 22, which are attribute
                    // names, is skipped along with its subtree and leaves no trace in the list.
                    default:
                    {
                        reader.skip();
                        skipRead = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Walks every attribute of the current element and stores the six known ones in their fields;
     * attributes that match neither lookup are ignored.
     */
    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations carry no data for this element and are not looked up.
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            boolean found = true;
            // The first lookup uses the qualified name exactly as it appears in the input, for
            // example "draw:style-name".
            switch (ELEMENT_NAMES.indexOf(reader.getName()))
            {
                case 17 /*presentation:use-header-name*/:
                {
                    headerName = reader.getValue();
                    break;
                }
                case 18 /*presentation:use-footer-name*/:
                {
                    footerName = reader.getValue();
                    break;
                }
                case 19 /*presentation:use-date-time-name*/:
                {
                    dateTimeName = reader.getValue();
                    break;
                }
                case 20 /*presentation:presentation-page-layout-name*/:
                {
                    pageLayoutName = reader.getValue();
                    break;
                }
                case 21 /*style:page-layout-name*/:
                {
                    pageLayoutStyleName = reader.getValue();
                    break;
                }
                case 22 /*draw:style-name*/:
                {
                    drawStyleName = reader.getValue();
                    break;
                }
                default:
                {
                    found = false;
                    break;
                }
            }

            // If the name as written did not match, the lookup is repeated with the name that
            // resolveName returns, and the same six cases are tried. If neither lookup matches,
            // nothing is stored.
            if (!found)
            {
                switch (ELEMENT_NAMES.indexOf(resolveName(reader)))
                {
                    case 17 /*presentation:use-header-name*/:
                    {
                        headerName = reader.getValue();
                        break;
                    }
                    case 18 /*presentation:use-footer-name*/:
                    {
                        footerName = reader.getValue();
                        break;
                    }
                    case 19 /*presentation:use-date-time-name*/:
                    {
                        dateTimeName = reader.getValue();
                        break;
                    }
                    case 20 /*presentation:presentation-page-layout-name*/:
                    {
                        pageLayoutName = reader.getValue();
                        break;
                    }
                    case 21 /*style:page-layout-name*/:
                    {
                        pageLayoutStyleName = reader.getValue();
                        break;
                    }
                    case 22 /*draw:style-name*/:
                    {
                        drawStyleName = reader.getValue();
                        break;
                    }
                    default:
                    {
                        break;
                    }
                }
            }
        }

        // Returns the reader from the last attribute to the element node, as readContent expects
        // before it checks for an empty element and reads children.
        reader.moveToElement();
    }

    /**
     * Builds the element from a reader, so the reader must be positioned on this element.
     */
    public HandoutMasterElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Builds an empty element to be filled in code; attribute fields start as null.
     */
    public HandoutMasterElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Gives the element an empty child list, which getElements, readContent, createElement and
        // writeXml all depend on.
        elements = new List<com.aspose.slides.internal.odf.NamedElement2>();
    }

    /**
     * Factory that adds shapes to this element by name; it stays null until initDelegates assigns
     * it.
     */
    private com.aspose.slides.internal.odf.NamedElement2.ElementFactory addElementDelegate;
    public final com.aspose.slides.internal.odf.NamedElement2.ElementFactory getAddElementDelegate()
    {
        return addElementDelegate;
    }

    @Override
    protected void initDelegates()
    {
        addElementDelegate = new com.aspose.slides.internal.odf.NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId()
            {
                // Identifier string reported by the factory; this class only returns it and never
                // reads it.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HandoutMasterElementData.AddShapeInternal(System.String)";
            }
            @Override
            public com.aspose.slides.internal.odf.NamedElement2 create(String name)
            {
                // Every create call goes through createElement, so each call adds one new shape to
                // this element's list as well as returning it.
                return createElement(name);
            }
        };
    }

    /**
     * Builds an empty shape for a child element name and appends it to the list before returning
     * it. For example "frame" gives index 10 and a new FrameElement2 stored under "frame". A name
     * outside indices 0 to 16, such as "draw:style-name" or an unknown name, throws and adds
     * nothing.
     */
    private com.aspose.slides.internal.odf.NamedElement2 createElement(String name)
    {
        NamedElement2 ne;

        switch (ELEMENT_NAMES.indexOf(name))
        {
            case 0 /*rect*/:
            {
                ne = new NamedElement2("rect", new RectElement());
                break;
            }
            case 1 /*line*/:
            {
                ne = new NamedElement2("line", new LineElement2());
                break;
            }
            case 2 /*polyline*/:
            {
                ne = new NamedElement2("polyline", new PolylineElement());
                break;
            }
            case 3 /*polygon*/:
            {
                ne = new NamedElement2("polygon", new PolygonElement2());
                break;
            }
            case 4 /*regular-polygon*/:
            {
                ne = new NamedElement2("regular-polygon", new PolygonElement());
                break;
            }
            case 5 /*path*/:
            {
                ne = new NamedElement2("path", new PathElement());
                break;
            }
            case 6 /*circle*/:
            {
                ne = new NamedElement2("circle", new OdfCircleElement());
                break;
            }
            case 7 /*ellipse*/:
            {
                ne = new NamedElement2("ellipse", new EllipseData());
                break;
            }
            case 8 /*g*/:
            {
                ne = new NamedElement2("g", new GroupElement());
                break;
            }
            case 9 /*page-thumbnail*/:
            {
                ne = new NamedElement2("page-thumbnail", new DrawShapeElement());
                break;
            }
            case 10 /*frame*/:
            {
                ne = new NamedElement2("frame", new FrameElement2());
                break;
            }
            case 11 /*measure*/:
            {
                ne = new NamedElement2("measure", new MeasureElement());
                break;
            }
            case 12 /*caption*/:
            {
                ne = new NamedElement2("caption", new DrawCaptionElement());
                break;
            }
            case 13 /*connector*/:
            {
                ne = new NamedElement2("connector", new ConnectorElementData());
                break;
            }
            case 14 /*control*/:
            {
                ne = new NamedElement2("control", new ControlElement3());
                break;
            }
            case 15 /*scene*/:
            {
                ne = new NamedElement2("scene", new SceneElement());
                break;
            }
            case 16 /*custom-shape*/:
            {
                ne = new NamedElement2("custom-shape", new CustomShapeElement());
                break;
            }
            default:
            {
                throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.Strings.concat("Wrong element: ", name));
            }
        }

        // Adding here rather than in the factory means shapes made by name show up in getElements
        // and are written by writeXml.
        elements.addItem(ne);
        return ne;
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String writerPrefix, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String elementName)
    {
        // The element is started with the caller's prefix and name; attributes follow, then the
        // children, and writeEndElement at the end closes the element.
        writer.addRelationship(writerPrefix, elementName, null);

        if (headerName != null)
        {
            writer.setAttributeValue("presentation:use-header-name", headerName);
        }
        if (footerName != null)
        {
            writer.setAttributeValue("presentation:use-footer-name", footerName);
        }
        if (dateTimeName != null)
        {
            writer.setAttributeValue("presentation:use-date-time-name", dateTimeName);
        }
        if (pageLayoutName != null)
        {
            writer.setAttributeValue("presentation:presentation-page-layout-name", pageLayoutName);
        }

        // This attribute is written whether or not a page layout style name was set.
        writer.setAttributeValue("style:page-layout-name", pageLayoutStyleName);

        if (drawStyleName != null)
        {
            writer.setAttributeValue("draw:style-name", drawStyleName);
        }

        // Children are written in list order, which is the order in which they were read or
        // created.
        Iterator iterator = elements.iterator();
        try
        {
            while (iterator.hasNext())
            {
                NamedElement2 item = (NamedElement2)iterator.next();
                // The stored name picks the cast and is passed on as the child's element name. A
                // name outside indices 0 to 16 matches no case, and that item is not written.
                switch (ELEMENT_NAMES.indexOf(item.getName()))
                {
                    case 0 /*rect*/:
                    {
                        ((RectElement)item.getElement()).writeXml("draw", writer, item.getName());
                        break;
                    }
                    case 1 /*line*/:
                    {
                        ((LineElement2)item.getElement()).writeXml("draw", writer, item.getName());
                        break;
                    }
                    case 2 /*polyline*/:
                    {
                        ((PolylineElement)item.getElement()).writeXml("draw", writer, item.getName());
                        break;
                    }
                    case 3 /*polygon*/:
                    {
                        ((PolygonElement2)item.getElement()).writeXml("draw", writer, item.getName());
                        break;
                    }
                    case 4 /*regular-polygon*/:
                    {
                        ((PolygonElement)item.getElement()).writeXml("draw", writer, item.getName());
                        break;
                    }
                    case 5 /*path*/:
                    {
                        ((PathElement)item.getElement()).writeXml("draw", writer, item.getName());
                        break;
                    }
                    case 6 /*circle*/:
                    {
                        ((OdfCircleElement)item.getElement()).writeXml("draw", writer, item.getName());
                        break;
                    }
                    case 7 /*ellipse*/:
                    {
                        ((EllipseData)item.getElement()).writeXml("draw", writer, item.getName());
                        break;
                    }
                    case 8 /*g*/:
                    {
                        ((GroupElement)item.getElement()).writeXml("draw", writer, item.getName());
                        break;
                    }
                    case 9 /*page-thumbnail*/:
                    {
                        ((DrawShapeElement)item.getElement()).writeXml("draw", writer, item.getName());
                        break;
                    }
                    case 10 /*frame*/:
                    {
                        ((FrameElement2)item.getElement()).writeXml("draw", writer, item.getName());
                        break;
                    }
                    case 11 /*measure*/:
                    {
                        ((MeasureElement)item.getElement()).writeXml("draw", writer, item.getName());
                        break;
                    }
                    case 12 /*caption*/:
                    {
                        ((DrawCaptionElement)item.getElement()).writeXml("draw", writer, item.getName());
                        break;
                    }
                    case 13 /*connector*/:
                    {
                        ((ConnectorElementData)item.getElement()).writeXml("draw", writer, item.getName());
                        break;
                    }
                    case 14 /*control*/:
                    {
                        ((ControlElement3)item.getElement()).writeXml("draw", writer, item.getName());
                        break;
                    }
                    // Scene children are written with the dr3d prefix, while all other shapes use
                    // draw.
                    case 15 /*scene*/:
                    {
                        ((SceneElement)item.getElement()).writeXml("dr3d", writer, item.getName());
                        break;
                    }
                    case 16 /*custom-shape*/:
                    {
                        ((CustomShapeElement)item.getElement()).writeXml("draw", writer, item.getName());
                        break;
                    }
                }
            }
        }
        finally
        {
            // The iterator is disposed only if it implements IDisposable, and because this runs in
            // finally it also happens when writing a child throws.
            if (com.aspose.slides.internal.util.TypeCheck.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        // Runs only after every child has been written, so the end tag follows all child content.
        writer.writeEndElement();
    }
}
