/*
 * Reads and writes one element whose only data is a dir attribute, converted to and from a byte by
 * OrientationConverter2. Child elements are skipped. setDefaults starts the value at HORZ, so
 * writeXml can leave the attribute out while it still holds that value.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DirectionParser extends ElementBase
{
    private byte direction;
    /**
     * Derived once by parsing "horz". It is both the default and the value writeXml leaves
     * unwritten.
     */
    public static final byte HORZ = OrientationConverter2.parse("horz");

    @Override
    protected void readContent(XmlReader __xmlReader)
    {
        boolean isEmpty;
        String __localName = __xmlReader.getName();
        this.parseAttributes(__xmlReader);
        if (__xmlReader.isEmptyElement())
        {
            return;
        }
        isEmpty = false;
        while ((isEmpty && !__xmlReader.isNodeEmpty()) || __xmlReader.hasMoreNodes())
        {
            // 15 is the end element node type
            if ((__xmlReader.getNodeType() == 15) && StringUtil.isEqual(__xmlReader.getName(), __localName))
            {
                break;
            }
            isEmpty = false;
            // 1 is the element node type
            if (__xmlReader.getNodeType() == 1)
            {
                // The table holds no child names, so every child element is skipped.
                switch (nameTable.indexOf(__xmlReader.getName()))
                {
                    default:
                        __xmlReader.skip();
                        isEmpty = true;
                        break;

                }
            }

        }

    }

    private void parseAttributes(XmlReader __xmlReader)
    {
        // Namespace declarations with prefix xmlns are passed over. Other attributes are matched
        // first by local name and, if that misses, by resolveName's result.
        while (__xmlReader.moveToNextAttribute())
        {
            boolean isErrorHandlerInstalled;
            if ("xmlns".equals(__xmlReader.getPrefix()))
                continue;
            isErrorHandlerInstalled = true;
            switch (nameTable.indexOf(__xmlReader.getLocalName()))
            {
                case 0:
                    this.direction = OrientationConverter2.parse(__xmlReader.getValue());
                    break;
                default:
                    isErrorHandlerInstalled = false;
                    break;

            }
            if (!isErrorHandlerInstalled)
            {
                // A second miss leaves direction unchanged, so unknown attributes are ignored
                // rather than rejected.
                switch (nameTable.indexOf(this.resolveName(__xmlReader)))
                {
                    case 0:
                        this.direction = OrientationConverter2.parse(__xmlReader.getValue());
                        break;
                }
            }

        }

        // Returns the reader from the last attribute to the element, so readContent's
        // isEmptyElement check and child loop start from the element node.
        __xmlReader.moveToElement();
    }

    public DirectionParser(XmlReader __xmlReader)
    {
        this.readFrom(__xmlReader);
    }

    public DirectionParser()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
        this.direction = HORZ;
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
    public void writeXml(String __prefix, RelationshipUriResolver __uriResolver, String __name)
    {
        __uriResolver.addRelationship(__prefix, __name, null);
        // A stored HORZ, whether set or defaulted, produces no dir attribute and matches the value
        // setDefaults assigns.
        if (direction != HORZ)
        {
            __uriResolver.setAttributeValue("dir", OrientationConverter2.format(direction));
        }
        __uriResolver.endElement();
    }

    public final byte getDirection()
    {
        return direction;
    }

    public final void setDirection(byte value)
    {
        direction = value;
    }

    private static final NameIndex nameTable = new NameIndex("dir");
}
