/*
 * Reads and writes a sharing-settings element with three attributes: a read-only-recommended flag,
 * a user name string and a 16-bit reservation password. Attributes are parsed in readAttributes,
 * whose cases are positions in elementNames. readContent then skips every child element until the
 * element's own end tag. On output, writeXml emits each attribute only when it differs from its
 * default: the flag when true, the name when non-null, and the password when its low 16 bits are
 * not 0xFFFF.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IntParser;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FileSharingProperties extends ElementBase
{
    private boolean readOnlyRecommended;
    private String userName;


    /**
     * Stored as an int, but only its low 16 bits are written; 65535 marks it as absent.
     */
    private int reservationPassword;
    @Override
    protected void readContent(XmlReader reader)
    {
        // Remembered so the loop below can stop at the matching end tag.
        final String currentElementName = reader.getLocalName();

        readAttributes(reader);
        final boolean isEmpty=reader.isEmptyElement();
        if (isEmpty)
        {
            return;
        }
        boolean skipReadNext = false;
        // after a skipped element the reader already stands on the next node
        while ((skipReadNext && !reader.isEof()) || reader.read())
        {
            skipReadNext = false;
            switch (reader.getNodeType())
            {
                case 1: // element
                    // No child element is recognised, so every child takes the default path and is
                    // skipped whole.
                    switch (elementNames.indexOf(reader.getLocalName()))
                    {
                        default:
                            reader.skip();
                            skipReadNext = true;
                            break;
                    }
                    break;
                case 15: // end element
                    if (StringExtensions.areEqual(reader.getLocalName(), currentElementName))
                    {
                        return;
                    }
                    break;
            }
        }
    }

    private static final NameIndex elementNames = new NameIndex(
        "readOnlyRecommended",

        "userName",
        "reservationPassword"
    );


    private void readAttributes(XmlReader reader)
    {
        // An attribute that maps to the same field as an earlier one overwrites it. Unmatched
        // names leave the fields unchanged.
        while (reader.moveToNextAttribute())
        {
            if (("xmlns".equals(reader.getPrefix())))
            {
                continue;
            }
            boolean handled = true;
            // The qualified name is tried first; a prefixed name falls through to the resolveName
            // lookup.
            switch (elementNames.indexOf(reader.getName()))
            {
                case 0://readOnlyRecommended
                    readOnlyRecommended = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 1://userName
                    userName = reader.getValue();
                    break;
                case 2://reservationPassword
                    // The value text goes to IntParser.parse with the argument 515. The result is
                    // stored whole, and writeXml masks it to 16 bits.
                    reservationPassword = IntParser.parse(reader.getValue(), 515);
                    break;
                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                // fall back to the resolved attribute name
                switch (elementNames.indexOf(resolveName(reader)))
                {
                    case 0://readOnlyRecommended
                        readOnlyRecommended = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 1://userName
                        userName = reader.getValue();
                        break;
                    case 2://reservationPassword
                        reservationPassword = IntParser.parse(reader.getValue(), 515);
                        break;
                }
            }
        }
        // Leaves the reader on the element again before readContent checks isEmptyElement.
        reader.moveToElement();
    }

    public abstract static class ElementDelegate extends ConversionBase
    {
    }

    public abstract static class ElementHandler2 extends ConversionBase
    {
        public abstract void handle(FileSharingProperties arg);
    }

    public FileSharingProperties(XmlReader reader)
    {
        super();
        readFrom(reader);
    }

    public FileSharingProperties()
    {
        super();
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        readOnlyRecommended = false;
        // userName gets no default here, so it stays null unless an attribute supplies it, and
        // writeXml then omits it.
        reservationPassword = 65535;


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
    public void writeXml(String prefix, RelationshipUriResolver writer, String elementName)
    {
        writer.addRelationship(prefix, elementName, null);
        if (readOnlyRecommended)
        {
            writer.setAttributeValue("readOnlyRecommended", readOnlyRecommended ? "1" : "0");
        }
        if (userName != null)
        {
            writer.setAttributeValue("userName", userName);
        }
        // Masking first means that any value whose low 16 bits are all ones, such as 0x1FFFF,
        // counts as the default and is omitted.
        if ((reservationPassword & 0xffff) != 65535)
        {
            // X4 gives upper-case hex padded to at least four digits: 0x1A is written as 001A and
            // 52250 as CC1A.
            writer.setAttributeValue("reservationPassword", IntegerHelper.format(reservationPassword & 0xffff, "X4"));
        }
        writer.endElement();
    }


}
