/*
 * Holds one slide-list entry: a numeric id attribute, a relationship id kept under r:id, and an
 * optional extLst child. Reading fills id and rId from the attributes, keeps an extLst child and
 * skips every other child. write always emits id and r:id, and it declares the relationships
 * namespace prefix first when that prefix is not in scope. The extension list can be created once
 * through the delegates from initDelegates, while the setter replaces it without a check.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SlideIdEntry extends ElementBase
{
    /**
     * An unsigned 32-bit value held in a long, so values above 2147483647 stay positive.
     */
    private long id;

    /**
     * Relationship id from the r:id attribute; setDefaults leaves it null until it is read or set.
     */
    private String rId;

    private ExtLstElement extLst;

    private ExtensionListBase.ExtLstFactory extLstFactory;

    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * One table serves both children and attributes: index 0 is the only child element, and 1 and
     * 2 are attributes, so an element named id or an attribute named extLst falls to the default
     * case.
     */
    private static final NameIndex entryAttributes = new NameIndex(
        "extLst",
        "id",
        "r:id"
    );

    @Override
    protected void readElement(XmlReader startReader)
    {
        String startName = startReader.getLocalName();
        readAttributes(startReader);

        if (startReader.isEmptyElement())
        {
            return;
        }

        boolean skip = false;
        // Read until the matching end element (node type 15); after a skip the reader is already advanced.
        while ((skip && !startReader.isEof() || startReader.read())
            && (startReader.getNodeType() != 15
                || !StringUtil.areEqual(startReader.getLocalName(), startName)))
        {
            skip = false;
            if (startReader.getNodeType() == 1)
            {
                // Only extLst is kept, and a second one replaces the first without the check that
                // addExtLst makes.
                switch (entryAttributes.indexOf(startReader.getLocalName()))
                {
                    case 0:
                        extLst = new ExtLstElement(startReader);
                        break;

                    default:
                        startReader.skip();
                        skip = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            boolean handled = true;
            // The qualified name is tried first, so r:id matches directly when the document uses
            // the r prefix; otherwise the resolveName result gets a second lookup.
            switch (entryAttributes.indexOf(reader.getName()))
            {
                case 1:
                    // The mask keeps the low 32 bits, so a converter result with all bits set
                    // becomes 4294967295 instead of -1.
                    id = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                case 2:
                    rId = reader.getValue();
                    break;
                default:
                    handled = false;
                    break;
            }

            if (!handled)
            {
                switch (entryAttributes.indexOf(resolveName(reader)))
                {
                    case 1:
                        id = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                    case 2:
                        rId = reader.getValue();
                        break;
                    default:
                        break;
                }
            }
        }
        // Puts the reader back on the element so readElement can test isEmptyElement and read
        // children.
        reader.moveToElement();
    }

    public SlideIdEntry(XmlReader reader)
    {
        readFrom(reader);
    }

    public SlideIdEntry()
    {
        initialize();
    }

    /**
     * Nothing to set here: id stays 0 unless read or assigned, and write emits it even then.
     */
    @Override
    protected void setDefaults()
    {
    }

    @Override
    protected void initDelegates()
    {
        // ---- Element-child factories and setters ----

        extLstFactory = new ExtensionListBase.ExtLstFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideIdListEntryElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase invoke()
            {
                return SlideIdEntry.this.addExtLst();
            }
        };

        extLstSetter = new ExtensionListBase.ExtLstSetter2()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideIdListEntryElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void invoke(ExtensionListBase element)
            {
                SlideIdEntry.this.setExtLst(element);
            }
        };
    }

    @Override
    protected void finishInit()
    {
    }

    @Override
    public void write(String prefix, RelationshipUriResolver resolver, String name)
    {
        resolver.writeStartElement(prefix, name, null);

        // id is written every time, in unsigned 32-bit form.
        resolver.writeAttributeString(
            "id", XmlNumberConverter.formatUInt32(id));

        // Declare the 'r' namespace prefix when it is not yet in scope.
        if (resolver.lookupPrefix(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
        {
            resolver.writePrefixedAttribute("xmlns", "r",
                null,
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        // The r prefix is in scope at this point because of the check above.
        resolver.writeAttributeString("r:id", rId);

        if (extLst != null)
        {
            // The extension list is written under the p prefix, whatever prefix the entry itself
            // uses.
            extLst.write("p", resolver, "extLst");
        }

        resolver.writeEndElement();
    }

    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter()
    {
        return extLstSetter;
    }

    /**
     * Throws if an extension list already exists, whether read or added.
     */
    private ExtensionListBase addExtLst()
    {
        if (extLst != null)
        {
            throw new Exception(
                "Only one <extLst> element can be added.");
        }
        extLst = new ExtLstElement();
        return extLst;
    }

    /**
     * Replaces the list without a check; a non-ExtLstElement argument throws ClassCastException.
     */
    private void setExtLst(ExtensionListBase element)
    {
        extLst = (ExtLstElement) element;
    }

    public final long getId()
    {
        return id;
    }

    /**
     * No range check is made, so keeping the value within 0 to 4294967295 is up to the caller.
     */
    public final void setId(long value)
    {
        id = value;
    }

    public final String getRId()
    {
        return rId;
    }

    public final void setRId(String value)
    {
        rId = value;
    }

    public final ExtensionListBase getExtLst()
    {
        return extLst;
    }

    public abstract static class Factory extends ConversionBase
    {
        /**
         * Subclassed by the list parser, whose invoke appends a new empty entry and returns it.
         */
        public abstract SlideIdEntry invoke();
    }

    public abstract static class Setter extends ConversionBase
    {
    }
}
