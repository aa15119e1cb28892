/*
 * Holds the play-full flag and the xlink href, type, actuate and show attributes of a media-play
 * element, reading them from an XmlReader and writing them back through a RelationshipUriResolver.
 * readContent saves the start tag's name and lets readAttributes fill the fields, matching each
 * attribute first by its written name and then by resolveName. It then skips every child element
 * until the matching end tag. setDefaults sets the values that writeXml treats as absent, so an
 * attribute still at its default is left out of the output.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class MediaPlayElement extends ElementBase
{
    /**
     * Tri-state flag holding -1 when unset and otherwise the parseBoolean result; writeXml emits
     * "true" only for 1 and "false" for any other set value.
     */
    private byte playFull;
    private String href;
    /**
     * Code from FontFaceFormatType; it is written only when it differs from defaultType.
     */
    private int type;
    /**
     * actuate and show hold codes from ActuateConverter and ShowConverter, and 0 is their default,
     * which writeXml never writes.
     */
    private int actuate;
    private int show;
    public static final int defaultType = FontFaceFormatType.fromName("simple");
    /**
     * The position of each name in this list is the switch case that handles it: 0 play-full, 1
     * href, 2 type, 3 actuate, 4 show.
     */
    private final static NameIndex attributeNames = new NameIndex("presentation:play-full",
        "xlink:href",
        "xlink:type",
        "xlink:actuate",
        "xlink:show"
    );

    @Override
    protected  void readContent(XmlReader reader)
    {
        // The name is taken before readAttributes moves the reader, so the loop can recognise this
        // element's own end tag later.
        String startName = reader.getName();
        readAttributes(reader);
        boolean isEmpty = reader.isEmptyElement();
        // An empty element has no end tag to wait for, so reading ends once the attributes are
        // stored.
        if (isEmpty) return;
        boolean isRead = false;
        // After a skip the reader has already advanced, so only EOF is checked; stop at this element's end tag (15)
        while ((isRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getName(), startName))) {
            isRead = false;
            // 1: element node; no child elements are expected
            if (reader.getNodeType() == 1) {
                // Every child lands in the default case and is skipped whole; setting isRead stops
                // the loop from calling read() again, because skip has already moved past the
                // child.
                switch (attributeNames.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        isRead = true;
                        break;
                }
            }
        }
    }

    /**
     * Walks every attribute of the current element and stores the five recognised ones; any other
     * attribute leaves the fields unchanged.
     */
    private void readAttributes(XmlReader reader) 
    {
        while (reader.moveToNextAttribute()) 
        {
            // Namespace declarations carry no data for this element and are passed over.
            if ("xmlns".equals(reader.getPrefix())) continue;
            boolean isRead = true;
            switch (attributeNames.indexOf(reader.getAttributeName())) 
            {
                case 0:
                    playFull = parseBoolean(reader.getValue());
                    break;
                case 1:
                    href = reader.getValue();
                    break;
                case 2:
                    type = FontFaceFormatType.fromName(reader.getValue());
                    break;
                case 3:
                    actuate = ActuateConverter.fromName(reader.getValue());
                    break;
                case 4:
                    show = ShowConverter.fromName(reader.getValue());
                    break;
                default:
                    isRead = false;
                    break;
            }
            // Unknown as written: retry with the resolved attribute name
            if (!isRead) 
            {
                switch (attributeNames.indexOf(resolveName(reader))) 
                {
                    case 0:
                        playFull = parseBoolean(reader.getValue());
                        break;
                    case 1:
                        href = reader.getValue();
                        break;
                    case 2:
                        type = FontFaceFormatType.fromName(reader.getValue());
                        break;
                    case 3:
                        actuate = ActuateConverter.fromName(reader.getValue());
                        break;
                    case 4:
                        show = ShowConverter.fromName(reader.getValue());
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, so the isEmptyElement
        // check and later reads in readContent apply to the element itself.
        reader.moveToElement();
    }

    public MediaPlayElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public MediaPlayElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // -1: play-full not set
        playFull = (byte) -1;
        // These values are the baseline that writeXml compares against when it decides which
        // attributes to omit.
        type = defaultType;
        actuate = 0;
        show = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected  void createChildren() {
    }

    @Override
    public void writeXml(String namespacePrefix, RelationshipUriResolver writer, String localName) {
        // addRelationship is called before any setAttributeValue and endElement comes last, so
        // attributes can only be set between the two calls.
        writer.addRelationship(namespacePrefix, localName, null);

        // A freshly initialised element still holds -1 and so writes no play-full attribute.
        if (playFull != -1) writer.setAttributeValue("presentation:play-full", playFull == 1 ? "true" : "false");
        writer.setAttributeValue("xlink:href", href);
        // For example, a type read as "simple" equals defaultType and is not written again.
        if (type != defaultType) writer.setAttributeValue("xlink:type", FontFaceFormatType.toName(type));
        if (actuate != 0)
            writer.setAttributeValue("xlink:actuate", ActuateConverter.toName(actuate));
        if (show != 0) writer.setAttributeValue("xlink:show", ShowConverter.toName(show));

        writer.endElement();
    }

    abstract public static class MediaActionDelegate extends ConversionBase
    {
    }
    abstract public static class MediaLinkDelegate extends ConversionBase
    {
    }
}
