/*
 * Reads one path shape element from XML into fields and writes it back with the same attributes
 * and children. readContent hands the attributes to readAttributes, then collects the title and
 * desc text, the event listeners, the glue points, and a mixed, ordered list of paragraphs and
 * lists. Several fields use sentinel values that mean "not given", and writeXml omits those, along
 * with null strings. Reading, writing and addTextElement all map names to case numbers through
 * pathAttributeNames, so its order is shared by all three. The getters return some attribute
 * strings exactly as they were read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class PathElement extends ElementBase
{
    private String pathData;
    private String x;
    private String y;
    private String width;
    private String height;
    private String viewBox;
    /**
     * Stored in a long as an unsigned 32-bit value. 0xFFFFFFFF, set in setDefaults, means no
     * z-index.
     */
    private long zIndex;
    private String id;
    private String layer;
    private String styleName;
    private String classNames;
    private String presentationStyleName;
    private String presentationClassNames;
    private String transform;
    private String name;
    private String endCellAddress;
    private String endX;
    private String endY;
    /**
     * -1 means not given and 1 means true. writeXml writes any other value as "false".
     */
    private byte tableBackground;
    /**
     * Zero means not given, and writeXml skips it.
     */
    private int anchorType;
    /**
     * Uses the same unsigned 32-bit scheme and 0xFFFFFFFF sentinel as zIndex.
     */
    private long anchorPageNumber;
    private String textStyleName;
    private String captionId;
    private String title;
    private String desc;
    private EventListenersElement eventListeners;
    private List<GluePointElement> gluePoints;
    /**
     * Paragraphs and lists share one list so their relative order survives a round trip. Each
     * entry's name, "p" or "list", decides which type its element is cast to in writeXml.
     */
    private List<NamedElement2> textElements;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Kept before the attributes are read so that the loop ends at the closing node with this
        // element's own name.
        String nodeName = reader.getName();
        readAttributes(reader);
        // readAttributes has returned the reader to the element. An empty element has no children
        // to read.
        if (reader.isEmptyElement())
        {
            return;
        }
        boolean doSkip = false;
        // After a skip the reader already stands on the next node, so it reads only otherwise.
        while ((doSkip && !reader.isEof() || reader.read()) &&
            (reader.getNodeType() != 15 ||
                !StringUtil.sameOrEqual(reader.getName(), nodeName)))
        {
            doSkip = false;
            if (reader.getNodeType() == 1)
            {
                // Positions 0 to 5 of pathAttributeNames are the child names matched here.
                switch (pathAttributeNames.indexOf(reader.getName()))
                {
                // title takes the text that readString returns. If the node is not empty, further
                // reads append text until a node of type 15 is reached, so split text ends up
                // joined into one string.
                case 0:
                    title = reader.readString();
                    if (reader.isEmptyElement())
                    {
                        continue;
                    }
                    while (reader.getNodeType() != 15)
                    {
                        reader.read();
                        title = StringUtil
                            .concat2(title, reader.readString());
                    }
                    continue;
                case 1:
                    // desc is gathered in the same way as title.
                    desc = reader.readString();
                    if (reader.isEmptyElement())
                    {
                        continue;
                    }
                    while (reader.getNodeType() != 15)
                    {
                        reader.read();
                        desc = StringUtil.concat2(desc, reader.readString());
                    }
                    continue;
                case 2:
                    // Another event-listeners child replaces the earlier one, since only one is
                    // kept.
                    eventListeners = new EventListenersElement(reader);
                    break;
                // Position 4 is "p". The paragraph is wrapped with that name so writeXml can cast
                // it back to TextElementContent.
                case 4:
                    {
                        TextElementContent textElement =
                            new TextElementContent(reader);
                        textElements.addItem(
                            new NamedElement2("p", textElement));
                    }
                    break;
                // Position 5 is "list", and its wrapper name likewise picks the ListElement cast
                // on write.
                case 5:
                    {
                        ListElement listElement = new ListElement(reader);
                        textElements.addItem(
                            new NamedElement2("list", listElement));
                    }
                    break;
                case 3:
                    {
                        GluePointElement gluePoint =
                            new GluePointElement(reader);
                        gluePoints.addItem(gluePoint);
                    }
                    break;
                // Skips the unknown child along with its content. The flag stops the loop
                // condition from calling read() again, which would pass over the node after the
                // skipped child.
                default:
                    reader.skip();
                    doSkip = true;
                    break;
                }
            }
        }
    }

    /**
     * Case numbers 6 to 28 are attribute positions in pathAttributeNames. Attributes whose names
     * match neither way are ignored, and a repeated attribute keeps its last value.
     */
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations use the xmlns prefix and are not attributes of the path.
            if (!"xmlns".equals(reader.getPrefix()))
            {
                boolean isAttrRead = true;
                switch (pathAttributeNames.indexOf(reader.getLocalName()))
                {
                case 6:
                    pathData = reader.readValue();
                    break;
                case 7:
                    x = reader.readValue();
                    break;
                case 8:
                    y = reader.readValue();
                    break;
                case 9:
                    width = reader.readValue();
                    break;
                case 10:
                    height = reader.readValue();
                    break;
                case 11:
                    viewBox = reader.readValue();
                    break;
                case 12:
                    // The mask keeps only the low 32 bits as a non-negative long. For example, a
                    // parsed 3 stays 3, while a parsed value whose 32 bits are all set becomes
                    // 0xFFFFFFFF. That equals the sentinel, so writeXml would omit it.
                    zIndex = (long)(XmlNumberConverter
                        .parseUnsignedInt(reader.readValue())
                        & 0xFFFFFFFFL);
                    break;
                case 13:
                    id = reader.readValue();
                    break;
                case 14:
                    layer = reader.readValue();
                    break;
                case 15:
                    styleName = reader.readValue();
                    break;
                case 16:
                    classNames = reader.readValue();
                    break;
                case 17:
                    presentationStyleName = reader.readValue();
                    break;
                case 18:
                    presentationClassNames = reader.readValue();
                    break;
                case 19:
                    transform = reader.readValue();
                    break;
                case 20:
                    name = reader.readValue();
                    break;
                case 21:
                    endCellAddress = reader.readValue();
                    break;
                case 22:
                    endX = reader.readValue();
                    break;
                case 23:
                    endY = reader.readValue();
                    break;
                case 24:
                    // Stores whatever byte parseBoolean returns. Only 1 is written back as "true".
                    tableBackground =
                        parseBoolean(reader.readValue());
                    break;
                case 25:
                    anchorType = AnchorTypeConverter.parse(reader.readValue());
                    break;
                case 26:
                    // Masked in the same way as zIndex, so an all-ones value cannot be told apart
                    // from "not given".
                    anchorPageNumber = (long)(XmlNumberConverter
                        .parseUnsignedInt(reader.readValue())
                        & 0xFFFFFFFFL);
                    break;
                case 27:
                    textStyleName = reader.readValue();
                    break;
                case 28:
                    captionId = reader.readValue();
                    break;
                default:
                    isAttrRead = false;
                    break;
                }
                // Unknown local name: retry with the resolved qualified name.
                if (!isAttrRead)
                {
                    switch (pathAttributeNames.indexOf(resolveName(reader)))
                    {
                    case 6:
                        pathData = reader.readValue();
                        break;
                    case 7:
                        x = reader.readValue();
                        break;
                    case 8:
                        y = reader.readValue();
                        break;
                    case 9:
                        width = reader.readValue();
                        break;
                    case 10:
                        height = reader.readValue();
                        break;
                    case 11:
                        viewBox = reader.readValue();
                        break;
                    case 12:
                        zIndex = (long)(XmlNumberConverter
                            .parseUnsignedInt(reader.readValue())
                            & 0xFFFFFFFFL);
                        break;
                    case 13:
                        id = reader.readValue();
                        break;
                    case 14:
                        layer = reader.readValue();
                        break;
                    case 15:
                        styleName = reader.readValue();
                        break;
                    case 16:
                        classNames = reader.readValue();
                        break;
                    case 17:
                        presentationStyleName = reader.readValue();
                        break;
                    case 18:
                        presentationClassNames = reader.readValue();
                        break;
                    case 19:
                        transform = reader.readValue();
                        break;
                    case 20:
                        name = reader.readValue();
                        break;
                    case 21:
                        endCellAddress = reader.readValue();
                        break;
                    case 22:
                        endX = reader.readValue();
                        break;
                    case 23:
                        endY = reader.readValue();
                        break;
                    case 24:
                        tableBackground =
                            parseBoolean(reader.readValue());
                        break;
                    case 25:
                        anchorType =
                            AnchorTypeConverter.parse(reader.readValue());
                        break;
                    case 26:
                        anchorPageNumber = (long)(XmlNumberConverter
                            .parseUnsignedInt(reader.readValue())
                            & 0xFFFFFFFFL);
                        break;
                    case 27:
                        textStyleName = reader.readValue();
                        break;
                    case 28:
                        captionId = reader.readValue();
                        break;
                    default:
                        break;
                    }
                }
            }
        }
        // Returns the reader from the last attribute to the element, which readContent needs
        // before it checks isEmptyElement and walks the children.
        reader.moveToElement();
    }


    /**
     * Positions 0 to 5 are child element names and 6 to 28 are attribute names. writeXml and
     * addTextElement also rely on positions 4 and 5, so inserting a name shifts case numbers in
     * all three places.
     */
    private static final NameIndex pathAttributeNames = new NameIndex("title",
        "desc", "event-listeners", "glue-point", "p", "list", "svg:d", "svg:x",
        "svg:y", "svg:width", "svg:height", "svg:viewBox", "draw:z-index",
        "draw:id", "draw:layer", "draw:style-name", "draw:class-names",
        "presentation:style-name", "presentation:class-names",
        "draw:transform", "draw:name", "table:end-cell-address", "table:end-x",
        "table:end-y", "table:table-background", "text:anchor-type",
        "text:anchor-page-number", "draw:text-style-name", "draw:caption-id");

    /**
     * Builds the element from the node the reader currently stands on.
     */
    public PathElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public PathElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Both unsigned numbers start at the all-ones sentinel, so writeXml leaves them out until
        // a value is read.
        zIndex = 0xFFFFFFFFL;
        // -1 marks table-background as not given.
        tableBackground = (byte) -1;
        anchorType = 0;
        anchorPageNumber = 0xFFFFFFFFL;
        // Both lists are used without null checks in readContent, writeXml and addTextElement, so
        // they must exist before any of these runs.
        gluePoints = new List<GluePointElement>();
        textElements = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates()
    {
        addEventListenersDelegate =
            new EventListenersElement.AddListenerDelegate()
            {
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser." +
                        "XmlParser.odfdraw_CT_PathElementData." +
                        "AddEventListenersInternal()";
                }
            };
        setEventListenersDelegate =
            new EventListenersElement.AppendListenerDelegate()
            {
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser." +
                        "XmlParser.odfdraw_CT_PathElementData." +
                        "SetEventListenersInternal(Aspose.Slides." +
                        "PptxSerialization.PartParser.XmlParser." +
                        "odfoffice_CT_EventListenersElementData)";
                }
            };
        addGluePointDelegate = new GluePointElement.AddGluePointHandler()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser." +
                    "XmlParser.odfdraw_CT_PathElementData." +
                    "AddGluePointInternal()";
            }
        };
        appendGluePointDelegate =
            new GluePointElement.AppendGluePointHandler()
            {
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser." +
                        "XmlParser.odfdraw_CT_PathElementData." +
                        "AppendGluePointInternal(Aspose.Slides.PptxSerialization." +
                        "PartParser.XmlParser.odfdraw_CT_GluePointElementData)";
                }
            };
        addTextElementsDelegate = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser." +
                    "XmlParser.odfdraw_CT_PathElementData." +
                    "AddTextElementsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String elementName)
            {
                // Element creation is passed to addTextElement, which also appends the new entry
                // to textElements.
                return addTextElement(elementName);
            }
        };
    }

    @Override
    protected void createChildren() { }

    @Override
    public void writeXml(String ns,
        RelationshipUriResolver ruResolver, String name)
    {
        // Opens the element that endElement closes at the end. Every attribute is set before the
        // first child is written.
        ruResolver.addRelationship(ns, name, null);

        // svg:d and svg:viewBox are passed without a null check, unlike the other string
        // attributes.
        ruResolver.setAttributeValue("svg:d", pathData);
        if (x != null)
        {
            ruResolver.setAttributeValue("svg:x", x);
        }
        if (y != null)
        {
            ruResolver.setAttributeValue("svg:y", y);
        }
        if (width != null)
        {
            ruResolver.setAttributeValue("svg:width", width);
        }
        if (height != null)
        {
            ruResolver.setAttributeValue("svg:height", height);
        }
        ruResolver.setAttributeValue("svg:viewBox", viewBox);
        // Compares only the low 32 bits against the sentinel. A z-index of 3 is written as "3",
        // while 0xFFFFFFFF writes nothing.
        if ((zIndex & 0xFFFFFFFFL) != 0xFFFFFFFFL)
        {
            ruResolver.setAttributeValue("draw:z-index",
                XmlNumberConverter.formatUnsigned(zIndex));
        }
        if (id != null)
        {
            ruResolver.setAttributeValue("draw:id", id);
        }
        if (layer != null)
        {
            ruResolver.setAttributeValue("draw:layer", layer);
        }
        if (styleName != null)
        {
            ruResolver.setAttributeValue("draw:style-name", styleName);
        }
        if (classNames != null)
        {
            ruResolver.setAttributeValue("draw:class-names", classNames);
        }
        if (presentationStyleName != null)
        {
            ruResolver.setAttributeValue("presentation:style-name",
                presentationStyleName);
        }
        if (presentationClassNames != null)
        {
            ruResolver.setAttributeValue("presentation:class-names",
                presentationClassNames);
        }
        if (transform != null)
        {
            ruResolver.setAttributeValue("draw:transform", transform);
        }
        if (this.name != null)
        {
            ruResolver.setAttributeValue("draw:name", this.name);
        }
        if (endCellAddress != null)
        {
            ruResolver.setAttributeValue("table:end-cell-address",
                endCellAddress);
        }
        if (endX != null)
        {
            ruResolver.setAttributeValue("table:end-x", endX);
        }
        if (endY != null)
        {
            ruResolver.setAttributeValue("table:end-y", endY);
        }
        // -1 writes nothing, 1 writes "true", and any other byte writes "false".
        if (tableBackground != (byte) -1)
        {
            ruResolver.setAttributeValue("table:table-background",
                (tableBackground == 1) ? "true" : "false");
        }
        if (anchorType != 0)
        {
            ruResolver.setAttributeValue("text:anchor-type",
                AnchorTypeConverter.format(anchorType));
        }
        if ((anchorPageNumber & 0xFFFFFFFFL) != 0xFFFFFFFFL)
        {
            ruResolver.setAttributeValue("text:anchor-page-number",
                XmlNumberConverter.formatUnsigned(anchorPageNumber));
        }
        if (textStyleName != null)
        {
            ruResolver.setAttributeValue("draw:text-style-name",
                textStyleName);
        }
        if (captionId != null)
        {
            ruResolver.setAttributeValue("draw:caption-id", captionId);
        }
        // title and desc are written as string elements with the svg prefix, before the event
        // listeners and glue points.
        if (title != null)
        {
            writeStringElement("svg", ruResolver,
                "title", title, false);
        }
        if (desc != null)
        {
            writeStringElement("svg", ruResolver,
                "desc", desc, false);
        }
        if (eventListeners != null)
        {
            eventListeners.writeXml("office", ruResolver, "event-listeners");
        }
        {
            // Glue points are written in the order they were read, each as draw:glue-point.
            Iterator<GluePointElement> itGluePoints = gluePoints.iterator();
            try
            {
                while (itGluePoints.hasNext())
                {
                    GluePointElement gluePoint = itGluePoints.next();
                    gluePoint.writeXml("draw", ruResolver, "glue-point");
                }
            }
            finally
            {
                // The iterator is disposed only when it implements IDisposable.
                if (TypeChecks.isInstance(itGluePoints, IDisposable.class))
                {
                    ((IDisposable)itGluePoints).dispose();
                }
            }
        }
        {
            Iterator<NamedElement2> itTextElements = textElements.iterator();
            try
            {
                while (itTextElements.hasNext())
                {
                    NamedElement2 elem = itTextElements.next();
                    // The entry's name picks the cast. Position 5 ("list") goes to ListElement and
                    // position 4 ("p") to TextElementContent, while any other name is passed over
                    // without output.
                    switch (pathAttributeNames.indexOf(elem.getName()))
                    {
                    case 5:
                        ((ListElement)elem.getElement())
                            .writeXml("text", ruResolver, elem.getName());
                        break;
                    case 4:
                        ((TextElementContent)elem.getElement())
                            .writeXml("text", ruResolver, elem.getName());
                        break;
                    default:
                        break;
                    }
                }
            }
            finally
            {
                if (TypeChecks.isInstance(itTextElements, IDisposable.class))
                {
                    ((IDisposable)itTextElements).dispose();
                }
            }
        }
        ruResolver.endElement();
    }

    /**
     * Creates an empty paragraph or list for the name, appends it to textElements, and returns it
     * so the caller can fill it in.
     */
    private NamedElement2 addTextElement(String name)
    {
        NamedElement2 result = null;
        // Only "p" (position 4) and "list" (position 5) are accepted, which keeps every entry's
        // name matched to the type writeXml casts it to.
        switch (pathAttributeNames.indexOf(name))
        {
        case 5:
            result =
                new NamedElement2("list", new ListElement());
            break;
        case 4:
            result =
                new NamedElement2("p", new TextElementContent());
            break;
        default:
            // Any other name, including the other names in pathAttributeNames, throws, and nothing
            // is added to textElements.
            throw new com.aspose.slides.exceptions.Exception(
                StringUtil.concatAll("Wrong element: ", name));
        }
        textElements.addItem(result);
        return result;
    }

    /**
     * This and the getters below return the attribute string exactly as read, or null when the
     * attribute was never read.
     */
    public final String getPathData()
    {
        return pathData;
    }

    public final String getX()
    {
        return x;
    }

    public final String getY()
    {
        return y;
    }

    public final String getWidth()
    {
        return width;
    }

    public final String getHeight()
    {
        return height;
    }

    public final String getViewBox()
    {
        return viewBox;
    }

    public final String getId()
    {
        return id;
    }

    public final String getLayer()
    {
        return layer;
    }

    public final String getStyleName()
    {
        return styleName;
    }

    public final String getPresentationStyleName()
    {
        return presentationStyleName;
    }

    public final String getTransform()
    {
        return transform;
    }

    private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
    private EventListenersElement.AppendListenerDelegate
        setEventListenersDelegate;
    private GluePointElement.AddGluePointHandler addGluePointDelegate;
    private GluePointElement.AppendGluePointHandler appendGluePointDelegate;
    private NamedElement2.ElementFactory addTextElementsDelegate;
}
