/*
 * Parses one draw-page element from an XmlReader into five optional attribute strings, an optional
 * forms child and an ordered list of shape entries, and writes the same structure back through a
 * RelationshipUriResolver. The knownElements table is shared by every step. Reading maps child
 * element names to indices 0-17 and attribute names to 18-22. Writing maps each stored entry's
 * name back to an index to pick the cast and namespace prefix, and addShapeInternal maps a name to
 * a freshly built empty element. Each shape is kept as an EffectEntry pairing its local name with
 * its element object, so the name fixed at read or creation time decides how that shape is later
 * written.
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

public class DrawPageParser extends ElementBase
{
    /**
     * Builds the object from the element at the reader's current position through the inherited
     * readFrom; the element-specific work is in readContent and readAttributes below.
     */
    public DrawPageParser(XmlReader __reader)
    {
        readFrom(__reader);
    }

    /**
     * Builds an empty page through the inherited initialize, for content that is added in code
     * instead of parsed, for example through shapeDelegate.
     */
    public DrawPageParser()
    {
        initialize();
    }


    /*
        Attributes
    */

    private String headerName;
    /**
     * Like headerName above, each of these attribute strings stays null unless its attribute is
     * read, and writeXml omits any that are still null, so absent attributes are not added on
     * output.
     */
    private String footerName;
    private String dateTimeName;
    private String pageLayoutName;
    private String styleName;
    /**
     * Holds the last forms child read: a second forms element replaces the first instead of adding
     * to it. Null means no forms element is written.
     */
    private FormsElement formsParser;
    /**
     * Shape entries in the order they were read or added. Each pairs a local name from
     * knownElements indices 1-17 with its element, and that name later selects the cast in
     * writeXml.
     */
    private List<EffectEntry> shapes;


    private FormsElement.FormsElementFactory addFormsDelegate;

    private FormsElement.FormsElementBase setFormsDelegate;

    /**
     * The only delegate here that builds anything: its createShape forwards to addShapeInternal,
     * so shapes added through it land in the same list that parsing fills.
     */
    private EffectEntry.EffectFactory shapeDelegate;

    /**
     * Declares no members of its own; it only defines a ConversionBase subtype, as does
     * ShapeDelegate below.
     */
    abstract public static class FormsDelegate extends ConversionBase
    {
    }

    abstract public static class ShapeDelegate extends ConversionBase
    {
    }

    // Child element names (0-17) followed by attribute names (18-22)
    private static final NameIndex knownElements = new NameIndex(
        "forms",
        "rect",
        "line",
        "polyline",
        "polygon",
        "regular-polygon",
        "path",
        "circle",
        "ellipse",
        "g",
        "page-thumbnail",
        "frame",
        "measure",
        "caption",
        "connector",
        "control",
        "scene",
        "custom-shape",
        "presentation:use-header-name",
        "presentation:use-footer-name",
        "presentation:use-date-time-name",
        "style:page-layout-name",
        "draw:style-name"
        );

    @Override
    protected void setDefaults()
    {
        // Starting with an empty list instead of null lets readContent, addShapeInternal, writeXml
        // and getShapes use shapes without null checks; the attribute strings and formsParser stay
        // null.
        shapes = new List<EffectEntry>();
    }

    @Override
    protected void initDelegates()
    {
        // This anonymous subclass overrides only getDelegateId and returns a fixed identifier
        // string; it adds no creation logic.
        addFormsDelegate = new FormsElement.FormsElementFactory() {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfpres_CT_NotesElementData.AddFormsInternal()";
            }
        };

        // Also overrides only getDelegateId with a fixed identifier string.
        setFormsDelegate = new FormsElement.FormsElementBase() {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfpres_CT_NotesElementData.SetFormsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_FormsElementData)";
            }
        };

        // createShape goes through addShapeInternal's name check, so an unknown name, or "forms",
        // throws instead of adding an entry.
        shapeDelegate = new EffectEntry.EffectFactory() {
            @Override
            public EffectEntry createShape(String name)
            {
                return DrawPageParser.this.addShapeInternal(name);
            }
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfpres_CT_NotesElementData.AddShapeInternal(System.String)";
            }
        };
    }

    /**
     * No child objects are pre-built: children exist only once their elements are met in
     * readContent or added through addShapeInternal.
     */
    @Override
    protected void createChildren()
    {
    }

    @Override
    protected void readContent(XmlReader __reader)
    {
        // The start tag's name is captured before attributes are read, so the loop can recognise
        // the end tag that closes this element and stop there.
        final String startName = __reader.getName();
        boolean isProcessed = false;
        // readAttributes ends with moveToElement, so the isEmptyElement test below checks the
        // element node and not the last attribute.
        readAttributes(__reader);
        // A self-closing page has no children and no separate end tag, so returning here keeps the
        // loop from reading into the following content.
        if (__reader.isEmptyElement()) return;

        // After an unknown child is skipped, skip() has already moved the reader onto the next
        // node, so isProcessed makes the loop look at that node directly (unless isEnd() is true)
        // instead of calling read() and stepping past it. After a recognised child, isProcessed is
        // false and read() advances as usual.
        while ((isProcessed && !__reader.isEnd()) || __reader.read())
        {
            // 15: end element
            if (__reader.getNodeType() == 15 &&
                StringUtil.equals(__reader.getName(), startName))
                return;
            // Cleared on every pass, so only a skip in this same iteration can hold back the next
            // read().
            isProcessed = false;

            // 1: element
            if (__reader.getNodeType() == 1)
                switch (knownElements.indexOf(__reader.getName()))
                {
                    case 0:
                        // Each child constructor is handed the reader at the child's start tag and
                        // reads the child's subtree before the loop resumes; the same holds for
                        // every case below.
                        formsParser = new FormsElement(__reader);
                        break;
                    case 1:
                        RectElement shapeRect = new RectElement(__reader);
                        // The entry stores the unprefixed local name, not the reader's name, so
                        // writeXml and addShapeInternal find it in knownElements at the same
                        // index.
                        shapes.addItem(new EffectEntry("rect", shapeRect));
                        break;
                    case 2:
                        LineElement2 shapeLine = new LineElement2(__reader);
                        shapes.addItem(new EffectEntry("line", shapeLine));
                        break;
                    case 3:
                        PolylineElement shapePolyline = new PolylineElement(__reader);
                        shapes.addItem(new EffectEntry("polyline", shapePolyline));
                        break;
                    case 4:
                        PolygonElement2 shapePolygon = new PolygonElement2(__reader);
                        shapes.addItem(new EffectEntry("polygon", shapePolygon));
                        break;
                    case 5:
                        // regular-polygon is read with PolygonElement, while polygon at index 4
                        // uses PolygonElement2; writeXml and addShapeInternal use the same
                        // pairing, so all three switches must change together.
                        PolygonElement shapeRegPolygon = new PolygonElement(__reader);
                        shapes.addItem(new EffectEntry("regular-polygon", shapeRegPolygon));
                        break;
                    case 6:
                        PathElement shapePath = new PathElement(__reader);
                        shapes.addItem(new EffectEntry("path", shapePath));
                        break;
                    case 7:
                        OdfCircleElement shapeCircle = new OdfCircleElement(__reader);
                        shapes.addItem(new EffectEntry("circle", shapeCircle));
                        break;
                    case 8:
                        EllipseData shapeEllipse = new EllipseData(__reader);
                        shapes.addItem(new EffectEntry("ellipse", shapeEllipse));
                        break;
                    case 9:
                        GroupElement shapeGroup = new GroupElement(__reader);
                        // Group entries keep the short name g, which is also the local name
                        // writeXml emits for them.
                        shapes.addItem(new EffectEntry("g", shapeGroup));
                        break;
                    case 10:
                        DrawShapeElement shapePageThumbnail = new DrawShapeElement(__reader);
                        shapes.addItem(new EffectEntry("page-thumbnail", shapePageThumbnail));
                        break;
                    case 11:
                        FrameElement2 shapeFrame = new FrameElement2(__reader);
                        shapes.addItem(new EffectEntry("frame", shapeFrame));
                        break;
                    case 12:
                        MeasureElement shapeMeasure = new MeasureElement(__reader);
                        shapes.addItem(new EffectEntry("measure", shapeMeasure));
                        break;
                    case 13:
                        DrawCaptionElement shapeCaption = new DrawCaptionElement(__reader);
                        shapes.addItem(new EffectEntry("caption", shapeCaption));
                        break;
                    case 14:
                        ConnectorElementData shapeConnector = new ConnectorElementData(__reader);
                        shapes.addItem(new EffectEntry("connector", shapeConnector));
                        break;
                    case 15:
                        ControlElement3 shapeControl = new ControlElement3(__reader);
                        shapes.addItem(new EffectEntry("control", shapeControl));
                        break;
                    case 16:
                        SceneElement shapeScene = new SceneElement(__reader);
                        // Stored like the others, but writeXml writes scene entries with the dr3d
                        // prefix instead of draw.
                        shapes.addItem(new EffectEntry("scene", shapeScene));
                        break;
                    case 17:
                        CustomShapeElement shapeCustomShape = new CustomShapeElement(__reader);
                        shapes.addItem(new EffectEntry("custom-shape", shapeCustomShape));
                        break;
                    // Unrecognised child elements, and any that match the attribute names at
                    // 18-22, are skipped whole and not stored, so they are absent on write.
                    // Non-element nodes never reach this switch; the next read() passes over them.
                    default:
                        __reader.skip();
                        isProcessed = true;
                        break;
                }
        }
    }
    
    private void readAttributes(XmlReader __reader)
    {
        // Walks every attribute of the current element. A repeated attribute overwrites the
        // earlier value, so the last occurrence wins.
        while (__reader.moveToNextAttribute())
        {
            // Namespace declarations named xmlns are passed over, neither stored nor matched.
            if ("xmlns".equals(__reader.getAttributeName())) continue;

            boolean isProcessed = true;
            // The first lookup uses the attribute's local name. Only indices 18-22 set a field;
            // any other result, including a match on a child element name at 0-17, falls to the
            // second lookup.
            switch (knownElements.indexOf(__reader.getAttributeLocalName()))
            {
                case 18:
                    headerName = __reader.getValue();
                    break;
                case 19:
                    footerName = __reader.getValue();
                    break;
                case 20:
                    dateTimeName = __reader.getValue();
                    break;
                case 21:
                    pageLayoutName = __reader.getValue();
                    break;
                case 22:
                    styleName = __reader.getValue();
                    break;
                default:
                    isProcessed = false;
                    break;
            }
            // Fallback lookup on the name returned by resolveName. A second miss leaves the
            // attribute unstored, so it is dropped on write.
            if (!isProcessed)
            switch (knownElements.indexOf(resolveName(__reader)))
            {
                case 18:
                    headerName = __reader.getValue();
                    break;
                case 19:
                    footerName = __reader.getValue();
                    break;
                case 20:
                    dateTimeName = __reader.getValue();
                    break;
                case 21:
                    pageLayoutName = __reader.getValue();
                    break;
                case 22:
                    styleName = __reader.getValue();
                    break;
                default:
                    break;
            }
        }
        // Moves the reader from the last attribute back to the element node, which readContent
        // needs both for isEmptyElement and for read() to continue into the children.
        __reader.moveToElement();
    }

    @Override
    public void writeXml(String nsName, RelationshipUriResolver __resolver, String localName)
    {
        // Opens the element with the caller's prefix and local name. endElement at the end closes
        // it, so every attribute has to be set before any child is written.
        __resolver.addRelationship(nsName, localName, null);
        if (headerName != null)
            __resolver.setAttributeValue("presentation:use-header-name", headerName);
        if (footerName != null)
            __resolver.setAttributeValue("presentation:use-footer-name", footerName);
        if (dateTimeName != null)
            __resolver.setAttributeValue("presentation:use-date-time-name", dateTimeName);
        if (pageLayoutName != null)
            __resolver.setAttributeValue("style:page-layout-name", pageLayoutName);
        if (styleName != null)
            __resolver.setAttributeValue("draw:style-name", styleName);

        // The forms child is always written first, as office:forms and ahead of every shape,
        // whatever its position was in the source.
        if (formsParser != null)
            formsParser.writeXml("office", __resolver, "forms");

        // Shapes are written in list order: parsed entries first, followed by any added later
        // through addShapeInternal.
        Iterator<EffectEntry> iterator = shapes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                EffectEntry value = iterator.next();
                // The stored entry name picks the cast. For example, an entry named circle gives
                // index 7 and is written as OdfCircleElement with prefix draw and local name
                // circle. A name outside 1-17 matches no case, and that entry is not written.
                switch (knownElements.indexOf(value.getName()))
                {
                    case 1:
                        ((RectElement)value.getElement()).writeXml("draw", __resolver, value.getName());
                        break;
                    case 2:
                        ((LineElement2)value.getElement()).writeXml("draw", __resolver, value.getName());
                        break;
                    case 3:
                        ((PolylineElement)value.getElement()).writeXml("draw", __resolver, value.getName());
                        break;
                    case 4:
                        ((PolygonElement2)value.getElement()).writeXml("draw", __resolver, value.getName());
                        break;
                    case 5:
                        ((PolygonElement)value.getElement()).writeXml("draw", __resolver, value.getName());
                        break;
                    case 6:
                        ((PathElement)value.getElement()).writeXml("draw", __resolver, value.getName());
                        break;
                    case 7:
                        ((OdfCircleElement)value.getElement()).writeXml("draw", __resolver, value.getName());
                        break;
                    case 8:
                        ((EllipseData)value.getElement()).writeXml("draw", __resolver, value.getName());
                        break;
                    case 9:
                        ((GroupElement)value.getElement()).writeXml("draw", __resolver, value.getName());
                        break;
                    case 10:
                        ((DrawShapeElement)value.getElement()).writeXml("draw", __resolver, value.getName());
                        break;
                    case 11:
                        ((FrameElement2)value.getElement()).writeXml("draw", __resolver, value.getName());
                        break;
                    case 12:
                        ((MeasureElement)value.getElement()).writeXml("draw", __resolver, value.getName());
                        break;
                    case 13:
                        ((DrawCaptionElement)value.getElement()).writeXml("draw", __resolver, value.getName());
                        break;
                    case 14:
                        ((ConnectorElementData)value.getElement()).writeXml("draw", __resolver, value.getName());
                        break;
                    case 15:
                        ((ControlElement3)value.getElement()).writeXml("draw", __resolver, value.getName());
                        break;
                    // The only shape case that uses the dr3d prefix instead of draw.
                    case 16:
                        ((SceneElement)value.getElement()).writeXml("dr3d", __resolver, value.getName());
                        break;
                    case 17:
                        ((CustomShapeElement)value.getElement()).writeXml("draw", __resolver, value.getName());
                        break;
                }
            }
        }
        finally
        {
            // Runs even if a child's writeXml throws, and disposes the iterator only when it
            // implements IDisposable.
            if (TypeChecks.is(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }

        // Closes the element opened by addRelationship, after all attributes and children.
        __resolver.endElement();
    }
    
    /**
     * Builds an empty element for a named shape, appends it to shapes and returns the entry so the
     * caller can fill it. For example, "rect" gives index 1 and a new RectElement. "forms" (index
     * 0), an attribute name (18-22) or any unknown name reaches the default branch and throws with
     * "Wrong element: " followed by the name.
     */
    private EffectEntry addShapeInternal(String name)
    {
        EffectEntry effectEntry;

        switch(knownElements.indexOf(name))
        {
            case 1:
                effectEntry = new EffectEntry("rect", new RectElement());
                break;
            case 2:
                effectEntry = new EffectEntry("line", new LineElement2());
                break;
            case 3:
                effectEntry = new EffectEntry("polyline", new PolylineElement());
                break;
            case 4:
                effectEntry = new EffectEntry("polygon", new PolygonElement2());
                break;
            case 5:
                effectEntry = new EffectEntry("regular-polygon", new PolygonElement());
                break;
            case 6:
                effectEntry = new EffectEntry("path", new PathElement());
                break;
            case 7:
                effectEntry = new EffectEntry("circle", new OdfCircleElement());
                break;
            case 8:
                effectEntry = new EffectEntry("ellipse", new EllipseData());
                break;
            case 9:
                effectEntry = new EffectEntry("g", new GroupElement());
                break;
            case 10:
                effectEntry = new EffectEntry("page-thumbnail", new DrawShapeElement());
                break;
            case 11:
                effectEntry = new EffectEntry("frame", new FrameElement2());
                break;
            case 12:
                effectEntry = new EffectEntry("measure", new MeasureElement());
                break;
            case 13:
                effectEntry = new EffectEntry("caption", new DrawCaptionElement());
                break;
            case 14:
                effectEntry = new EffectEntry("connector", new ConnectorElementData());
                break;
            case 15:
                effectEntry = new EffectEntry("control", new ControlElement3());
                break;
            case 16:
                effectEntry = new EffectEntry("scene", new SceneElement());
                break;
            case 17:
                effectEntry = new EffectEntry("custom-shape", new CustomShapeElement());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }

        // Reached only after a successful match, so a throwing lookup leaves the list unchanged.
        shapes.addItem(effectEntry);
        return effectEntry;
    }

    /*
        Properties
    */

    public final String getPageLayoutName()
    {
        // Null when the page had no style:page-layout-name attribute and none was set.
        return pageLayoutName;
    }


    public final EffectEntry[] getShapes()
    {
        // Returns the entries as an array; because shapes starts empty, a page with no shapes
        // gives a zero-length array, not null.
        return shapes.toArray(new EffectEntry[0]);
    }
}
