/*
 * Holds one image list-level style: a level, link attributes (href, type, show, actuate), optional
 * inline binary data and an optional list-level-properties child. readContent parses the
 * attributes, then takes binary-data text and a list-level-properties element from the child nodes
 * and skips every other element. writeXml always writes the level. It writes the other attributes
 * only when they differ from the values setDefaults gives them, then the binary data and the
 * properties. The properties factory lets callers build that child, and it refuses a second one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ListLevelImage extends BaseElement
{
    /**
     * Unsigned 32-bit level kept in a long; setDefaults does not touch it, so it stays 0 unless
     * read or set, and writeXml writes it in every case.
     */
    private long level;
    private String href;
    private int type;
    private int show;
    private int actuate;
    /**
     * Text gathered from the binary-data child; writeXml emits it again under the office prefix.
     */
    private String binaryData;
    private ListLevelPropertiesElement listLevelProperties;
    private ListLevelPropertiesElement.ListLevelElementDelegate
        listLevelPropertiesFactory;
    private ListLevelPropertiesElement.ListLevelValueDelegate
        listLevelPropertiesSetter;
    public static final int SIMPLE_TYPE = FontFaceFormatType.fromString("simple");
    /**
     * Indexes 0 and 1 are child element local names and 2 to 6 are attribute names; the switch
     * cases below rely on these positions.
     */
    private static final NameIndex attributeNames = new NameIndex("binary-data",
        "list-level-properties",
        "text:level",
        "xlink:href",
        "xlink:type",
        "xlink:show",
        "xlink:actuate");

    @Override
    protected void readContent(XmlReader reader)
    {

        String rootName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;

		// Set after reader.skip() so the next pass inspects the node the reader already stands on
		// instead of reading past it.
		boolean allowDocEnd = false;
    	while ((allowDocEnd && !reader.isEof())
    		|| reader.read())
        {
            // 15 = end element, 1 = element
            if (reader.getNodeType() == 15 &&
                StringUtil.areEqual(reader.getLocalName(), rootName))
                break;
			allowDocEnd = false;
            if (reader.getNodeType() != 1)
                continue;
            switch (attributeNames.indexOf(reader.getLocalName()))
            {
                case 0:
                    {
                        binaryData = reader.readString();
                        if (reader.isEmptyElement())
                            break;

                        // Appends further text pieces until an end element is reached, so split
                        // content is joined into one string.
                        while (reader.getNodeType() != 15)
                        {
                            reader.read();
                            binaryData = StringUtil.concat(binaryData, reader.readString());
                        }
                        break;
                    }
                case 1:
                    // Each list-level-properties element read replaces the one before it, whereas
                    // addListLevelProperties throws when one is already present.
                    listLevelProperties = new ListLevelPropertiesElement(reader);
                    break;
                default:
                    reader.skip();
				    allowDocEnd = true;
                    break;

            }

        }

    }

    private void parseAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are ignored; the qualified name is tried first, and only when
            // it gives no match is the name passed through resolveName and tried again.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean found = true;
            switch (attributeNames.indexOf(reader.getName()))
            {
                case 2:
                    // Keeps only the low 32 bits as an unsigned value, so a signed -1 is stored as
                    // 4294967295.
                    level = (long)XmlNumberConverter.toUInt32(reader.getValue()) &
                        4294967295L;
                    break;
                case 3:
                    href = reader.getValue();
                    break;
                case 4:
                    // Link attributes are stored as int codes from their converters; writeXml
                    // turns them back with the matching toXmlString.
                    type = FontFaceFormatType.fromString(reader.getValue());
                    break;
                case 5:
                    show = LinkShowCodes.fromString(reader.getValue());
                    break;
                case 6:
                    actuate = ActuateAttributeConverter.fromString(reader.getValue());
                    break;
                default:
                    found = false;
                    break;

            }
            if (found)
                continue;
            switch (attributeNames.indexOf(resolveName(reader)))
            {
                case 2:
                    level = (long)XmlNumberConverter.toUInt32(reader.getValue()) &
                        4294967295L;
                    break;
                case 3:
                    href = reader.getValue();
                    break;
                case 4:
                    type = FontFaceFormatType.fromString(reader.getValue());
                    break;
                case 5:
                    show = LinkShowCodes.fromString(reader.getValue());
                    break;
                case 6:
                    actuate = ActuateAttributeConverter.fromString(reader.getValue());
                    break;
                default:
                    break;

            }
        }
        // Moves back from the attributes to the element so readContent continues from the element
        // node.
        reader.moveToElement();
    }

    public ListLevelImage(XmlReader reader)
    {
        load(reader);
    }

    public ListLevelImage()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // These are the values writeXml treats as absent: a type equal to SIMPLE_TYPE, or a show
        // or actuate of 0, writes no attribute.
        type = SIMPLE_TYPE;
        show = 0;
        actuate = 0;
    }

    @Override
    protected void initDelegates()
    {
        // create forwards to addListLevelProperties, so callers get the single properties child or
        // an exception if it already exists.
        listLevelPropertiesFactory =
            new ListLevelPropertiesElement.ListLevelElementDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ListLevelStyleImageElementData.AddListLevelPropertiesInternal()";
            }

            @Override
            public ListLevelPropertiesElement create()
            {
                return addListLevelProperties();
            }

        };
        listLevelPropertiesSetter =
            new ListLevelPropertiesElement.ListLevelValueDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ListLevelStyleImageElementData.SetListLevelPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleListLevelPropertiesContentElementData)";
            }

        };

    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String tag, RelationshipUriResolver container,
        String openTag)
    {
        container.addRelationship(tag, openTag, null);
        // Written every time, even at 0; level 2 gives text:level "2".
        container.setAttributeValue("text:level",
            XmlNumberConverter.uintToString(level));

        // A null href writes no attribute.
        if (href != null)
            container.setAttributeValue("xlink:href", href);

        if (type != SIMPLE_TYPE)
            container.setAttributeValue("xlink:type", FontFaceFormatType
                .toXmlString(type));

        if (show != 0)
            container.setAttributeValue("xlink:show", LinkShowCodes
                .toXmlString(show));

        if (actuate != 0)
            container.setAttributeValue("xlink:actuate",
                ActuateAttributeConverter.toXmlString(actuate));

        // Binary data comes before the properties child, with the office prefix.
        if (binaryData != null)
            writeStringElement("office", container, "binary-data",
                binaryData, false);

        // The properties child is written with the style prefix after the binary data.
        if (listLevelProperties != null)
            listLevelProperties.writeXml("style", container,
                "list-level-properties");

        container.writeEndElement();
    }

    public final ListLevelPropertiesElement.ListLevelElementDelegate
        getListLevelPropertiesFactory()
    {
        return listLevelPropertiesFactory;
    }

    private ListLevelPropertiesElement addListLevelProperties()
    {
        // Only one properties child is allowed; a second call throws and keeps the existing one.
        if (listLevelProperties != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <list_level_properties> element can be added.");

        listLevelProperties = new ListLevelPropertiesElement();
        return listLevelProperties;
    }

    public final long getLevel()
    {
        return level;
    }

    public final void setLevel(long value)
    {
        level = value;
    }

    public final String getHref()
    {
        return href;
    }

    public final void setHref(String value)
    {
        href = value;
    }

    /**
     * Setters store the code as given; writeXml compares type with SIMPLE_TYPE, and show and
     * actuate with 0, to decide whether to write them.
     */
    public final void setType(int value)
    {
        type = value;
    }

    public final void setShow(int value)
    {
        show = value;
    }

    public final void setActuate(int value)
    {
        actuate = value;
    }

    public final ListLevelPropertiesElement getListLevelProperties()
    {
        return listLevelProperties;
    }

}
