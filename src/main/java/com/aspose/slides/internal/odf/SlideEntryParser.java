/*
 * Models one slide entry: a relationship id and a collapse flag, both carried as attributes with
 * no child content. parseAttributes fills them from a reader. writeXml emits them back, first
 * making sure the relationships namespace has prefix r before it writes r:id. SlideListParser
 * creates one of these per sld child and writes each back under prefix p.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SlideEntryParser extends ElementBase
{
    /**
     * Null until an r:id attribute is read or setRelId runs; setDefaults does not assign it.
     */
    private String relId;
    private boolean collapse;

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
            if ("xmlns".equals(__xmlReader.getPrefix()))
                continue;
            isErrorHandlerInstalled = true;
            // A local name such as id does not equal the table key r:id, so that attribute misses
            // here and is matched in the second lookup against resolveName's result.
            switch (nameTable.indexOf(__xmlReader.getLocalName()))
            {
                case 0:
                    this.relId = __xmlReader.getValue();
                    break;
                case 1:
                    this.collapse = XmlNumberConverter.parseBoolean(__xmlReader.getValue());
                    break;
                default:
                    isErrorHandlerInstalled = false;
                    break;

            }
            if (!isErrorHandlerInstalled)
            {
                // Both lookups store the same values: key 0 goes to relId and key 1 to collapse.
                // An attribute matching neither leaves both fields as they were.
                switch (nameTable.indexOf(this.resolveName(__xmlReader)))
                {
                    case 0:
                        this.relId = __xmlReader.getValue();
                        break;
                    case 1:
                        this.collapse = XmlNumberConverter.parseBoolean(__xmlReader.getValue());
                        break;
                }
            }

        }

        // Moves back from the last attribute to the element so readContent's checks run on the
        // element node.
        __xmlReader.moveToElement();
    }

    public SlideEntryParser(XmlReader __xmlReader)
    {
        this.readFrom(__xmlReader);
    }

    public SlideEntryParser()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
        this.collapse = false;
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
        // The mapping is added only when resolveUri finds no prefix for the relationships
        // namespace, so an existing binding is reused.
        if (__uriResolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
        {
            __uriResolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        // r:id is set unconditionally, with whatever relId holds.
        __uriResolver.setAttributeValue("r:id", this.relId);
        // collapse is written only when true, so the written text is always "1". False is
        // expressed by omission, matching setDefaults.
        if (collapse)
        {
            __uriResolver.setAttributeValue("collapse", collapse ? "1" : "0");
        }
        __uriResolver.endElement();
    }

    public final String getRelId()
    {
        return relId;
    }

    public final void setRelId(String value)
    {
        relId = value;
    }

    public final boolean getCollapse()
    {
        return collapse;
    }

    public final void setCollapse(boolean value)
    {
        collapse = value;
    }

    /**
     * Index order matters: parseAttributes maps 0 to relId and 1 to collapse.
     */
    private static final NameIndex nameTable = new NameIndex("r:id", "collapse");
    public abstract static class AppendSldDelegate extends ConversionBase
    {
    }

    public abstract static class AddSldDelegate extends ConversionBase
    {
        public abstract SlideEntryParser create();
    }
}
