/*
 * Reads and writes an element whose single piece of data is the boolean thruBlk attribute. Child
 * elements are skipped and false is the default. writeXml writes the attribute only when it is
 * true.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ThruBlackParser extends ElementBase
{
    private boolean thruBlack;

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
                // No child names are in the table, so any child is skipped.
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
        while (__xmlReader.moveToNextAttribute())
        {
            boolean isErrorHandlerInstalled;
            // xmlns declarations are passed over. Other attributes are tried by local name first,
            // then by resolveName's result.
            if ("xmlns".equals(__xmlReader.getPrefix()))
                continue;
            isErrorHandlerInstalled = true;
            switch (nameTable.indexOf(__xmlReader.getLocalName()))
            {
                case 0:
                    // Key 0 is thruBlk, and both lookups store the same parsed value.
                    this.thruBlack = XmlNumberConverter.parseBoolean(__xmlReader.getValue());
                    break;
                default:
                    isErrorHandlerInstalled = false;
                    break;

            }
            // An attribute that matches neither lookup leaves thruBlack unchanged.
            if (!isErrorHandlerInstalled)
            {
                switch (nameTable.indexOf(this.resolveName(__xmlReader)))
                {
                    case 0:
                        this.thruBlack = XmlNumberConverter.parseBoolean(__xmlReader.getValue());
                        break;
                }
            }

        }

        // Moves back to the element so the content loop starts from it rather than from an
        // attribute.
        __xmlReader.moveToElement();
    }

    public ThruBlackParser(XmlReader __xmlReader)
    {
        this.readFrom(__xmlReader);
    }

    public ThruBlackParser()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
        this.thruBlack = false;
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
        // A false value is expressed by leaving thruBlk out, which matches the false that
        // setDefaults assigns. Inside the branch the written text is always "1".
        if (thruBlack)
        {
            __uriResolver.setAttributeValue("thruBlk", thruBlack ? "1" : "0");
        }
        __uriResolver.endElement();
    }

    public final boolean getThruBlack()
    {
        return thruBlack;
    }

    public final void setThruBlack(boolean value)
    {
        thruBlack = value;
    }

    private static final NameIndex nameTable = new NameIndex("thruBlk");
}
