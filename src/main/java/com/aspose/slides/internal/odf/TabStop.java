/*
 * Reads and writes an element with four attributes: a text style name, a leader character, a tab
 * type and a position. parseAttributes converts each value as it arrives, the leader through
 * XmlNumberConverter.toChar and the type through TabStopType.parse. readContent then skips every
 * child element. setDefaults sets the leader to the null character and the type to 0. writeXml
 * treats the null character as no leader and writes the other attributes back.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

public class TabStop extends ElementBase
{
    private String styleName;
    /**
     * The null character stands for no leader, and it is the value writeXml tests before writing
     * style:leader-char.
     */
    private char leaderChar;
    private int type;
    /**
     * Kept as the raw attribute text; no unit parsing happens here.
     */
    private String position;

    private final static com.aspose.slides.internal.util.NameIndex attrNames = new com.aspose.slides.internal.util.NameIndex
    (
        "text:style-name",
        "style:leader-char",
        "style:type",
        "style:position"
    );

    @Override
    protected    void readContent(com.aspose.slides.ms.System.Xml.XmlReader xtr)
    {
        String __endElementName = xtr.getLocalName();
        parseAttributes(xtr);
        // if content == empty
        if (xtr.isEmptyElement())
        {
            return;
        }
        // after skipping an element the reader already stands on the next node
        for (boolean empty = false;
            (empty && !xtr.isEof() || xtr.read())
            && !(xtr.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(xtr.getLocalName(), __endElementName));
            )
        {
            empty = false;
            if (xtr.getNodeType() == 1)
            {
                switch (attrNames.indexOf(xtr.getLocalName()))
                {
                    default:
                        // unknown element
                        xtr.skip();
                        empty = true;
                        continue;
                }
            }
        }
    }
    private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader xtr)
    {
        while (xtr.moveToNextAttribute())
        {
            String ns = xtr.getPrefix();
            if ("xmlns".equals(ns))
            {
                // it is xmlns attribute and we ignore it
                continue;
            }
            boolean known = true;
            String name = xtr.getName();
            // The raw name is tried first, then the getQualifiedName form. Whichever matches, the
            // same conversion runs, and a repeated attribute keeps its last value.
            switch (attrNames.indexOf(name))
            {
                case 0:
                    styleName = xtr.getValue();
                    break;
                case 1:
                    leaderChar = XmlNumberConverter.toChar(xtr.getValue());
                    break;
                case 2:
                    type = TabStopType.parse(xtr.getValue());
                    break;
                case 3:
                    position = xtr.getValue();
                    break;
                default:
                    known = false;
                    break;
            }
            if (!known)
            {
                switch (attrNames.indexOf(getQualifiedName(xtr)))
                {
                    case 0:
                        styleName = xtr.getValue();
                        continue;
                    case 1:
                        leaderChar = XmlNumberConverter.toChar(xtr.getValue());
                        continue;
                    case 2:
                        type = TabStopType.parse(xtr.getValue());
                        continue;
                    case 3:
                        position = xtr.getValue();
                        continue;
                    default:
                        continue;
                }
            }
        }

        // Back to the element, so readContent's empty-element test and child loop start there.
        xtr.moveToElement();
    }
    public TabStop(com.aspose.slides.ms.System.Xml.XmlReader xtr)
    {
        readFrom(xtr);
    }
    public TabStop()
    {
        initialize();
    }

    @Override
    protected  void setDefaults()
    {
        // The leader is cleared so that writeXml leaves out style:leader-char unless a leader was
        // read or set.
        leaderChar = '\0';
        type = 0;
    }

    @Override
    protected  void initDelegates()
    {
    }

    @Override
    protected  void createChildren()
    {
    }

    @Override
    public  void writeXml(String prefix, RelationshipUriResolver xtr, String localName)
    {
        xtr.addRelationship(prefix, localName, null);
        if (styleName != null) xtr.setAttributeValue("text:style-name", styleName);
        // Only a non-null leader character is written, so a leader that was read as the null
        // character is dropped on write.
        if (leaderChar != '\0') xtr.setAttributeValue("style:leader-char", XmlNumberConverter.charToString(leaderChar));
        // type is always written through TabStopType.toXmlValue. A tab stop read without
        // style:type therefore still gets one, taken from the default 0.
        xtr.setAttributeValue("style:type", TabStopType.toXmlValue(type));
        xtr.setAttributeValue("style:position", position);

        xtr.writeEndElement();
    }

}
