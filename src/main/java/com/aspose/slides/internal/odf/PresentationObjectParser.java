/*
 * Reads one element that holds a presentation object class plus svg position and size, and writes
 * it back through a RelationshipUriResolver. The objectAttributes table maps attribute names to
 * indices 0-4 for both the local-name lookup and the resolveName fallback. The class value becomes
 * an int through LengthConverter.parse on read and turns back into text through
 * LengthConverter.format on write. The four geometry values are kept as the raw attribute strings,
 * and child elements are never kept.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PresentationObjectParser extends ElementBase
{
    public PresentationObjectParser(XmlReader __reader)
    {
        readFrom(__reader);
    }

    public PresentationObjectParser()
    {
        initialize();
    }

    /*
        Attributes
    */

    private int objectClass;
    private String posX;
    private String posY;
    private String width;
    private String height;

    abstract public static class ObjectFormsDelegate extends ConversionBase
    {
    }

    abstract public static class ObjectShapeDelegate extends ConversionBase
    {
    }

    private static final NameIndex objectAttributes = new NameIndex(
        "presentation:object",
        "svg:x",
        "svg:y",
        "svg:width",
        "svg:height"
        );

    @Override
    protected void setDefaults()
    {
        // objectClass starts at 0 and the geometry strings start null. writeXml still sets all
        // five attributes.
        objectClass = 0;
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    protected void readContent(XmlReader __reader)
    {
        final String startName = __reader.getName();
        boolean isProcessed = false;
        readAttributes(__reader);
        if (__reader.isEmptyElement()) return;

        // After skip() the reader already rests on the next node, so isProcessed holds back the
        // read() that would step over it.
        while ((isProcessed && !__reader.isEnd()) || __reader.read())
        {
            // 15: end element
            if (__reader.getNodeType() == 15 &&
                StringUtil.equals(__reader.getName(), startName))
                return;
            isProcessed = false;

            // 1: element
            if (__reader.getNodeType() == 1)
                switch (objectAttributes.indexOf(__reader.getName()))
                {
                    // The switch has only a default branch, so every child element is skipped and
                    // dropped, whatever its name.
                    default:
                        __reader.skip();
                        isProcessed = true;
                        break;
                }
        }
    }

    private void readAttributes(XmlReader __reader)
    {
        while (__reader.moveToNextAttribute())
        {
            if ("xmlns".equals(__reader.getAttributeName())) continue;

            boolean isProcessed = true;
            // Local-name lookup first, then the resolveName fallback below. The last occurrence of
            // a repeated attribute wins.
            switch (objectAttributes.indexOf(__reader.getAttributeLocalName()))
            {
                case 0:
                    // Converted at once, so only the int is kept, not the original attribute text.
                    objectClass = LengthConverter.parse(__reader.getValue());
                    break;
                case 1:
                    posX = __reader.getValue();
                    break;
                case 2:
                    posY = __reader.getValue();
                    break;
                case 3:
                    width = __reader.getValue();
                    break;
                case 4:
                    height = __reader.getValue();
                    break;
                default:
                    isProcessed = false;
                    break;
            }
            if (!isProcessed)
                switch (objectAttributes.indexOf(resolveName(__reader)))
                {
                    case 0:
                        objectClass = LengthConverter.parse(__reader.getValue());
                        break;
                    case 1:
                        posX = __reader.getValue();
                        break;
                    case 2:
                        posY = __reader.getValue();
                        break;
                    case 3:
                        width = __reader.getValue();
                        break;
                    case 4:
                        height = __reader.getValue();
                        break;
                    default:
                        break;
                }
        }
        // Moves the reader back from the attributes to the element so readContent can test
        // isEmptyElement and read its children.
        __reader.moveToElement();
    }

    @Override
    public void writeXml(String nsName, RelationshipUriResolver __resolver, String localName)
    {
        __resolver.addRelationship(nsName, localName, null);
        // Always emitted, including the default 0, unlike the optional strings in DrawPageParser.
        __resolver.setAttributeValue("presentation:object", LengthConverter.format(objectClass));

        // Passed with no null check, so a position or size that was never read reaches the
        // resolver as null.
        __resolver.setAttributeValue("svg:x", posX);
        __resolver.setAttributeValue("svg:y", posY);
        __resolver.setAttributeValue("svg:width", width);
        __resolver.setAttributeValue("svg:height", height);

        // Closes the element opened by addRelationship; no children are written.
        __resolver.endElement();
    }

}
