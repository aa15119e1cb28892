/*
 * Models the properties element of the math element above, whose only recognised child is an
 * optional ctrlPr, held as a ControlProperties. readContent builds that child from the shared
 * reader when it appears and skips every other child element. writeXml writes the element and
 * includes ctrlPr only when it is set. A ctrlPr can also be created through the Adder delegate
 * from getAddCtrlPrDelegate, which calls createCtrlPr and allows only one. The nested
 * AddCtrlPrDelegate type is the factory shape SSupElement implements to create an instance of this
 * class.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlnames.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SSupPrElement extends ElementBase
{
    /**
     * Null until a ctrlPr child is read or createCtrlPr runs; writeXml leaves it out while null.
     */
    private ControlProperties ctrlPr;
    private ControlProperties.Adder addCtrlPrDelegate;
    private ControlProperties.Setter setCtrlPrDelegate;

    private final static NameIndex childNames = new NameIndex("ctrlPr");

    /**
     * The local name saved first tells the loop which end tag closes this element.
     */
    @Override
    protected void readContent(XmlReader xmlReader)
    {
        String tagName = xmlReader.getLocalName();

        readAttributes(xmlReader);

        // A self-closing element has no children to look at.
        if (xmlReader.isEmptyElement())
            return;

        // node type 1 starts an element, 15 ends one
        for (boolean isRead = false; (isRead && !xmlReader.isEof() || xmlReader.read()) &&
                !(xmlReader.getNodeType() == 15 && StringUtil.equals(xmlReader.getLocalName(), tagName)); )
        {
            isRead = false;

            if (xmlReader.getNodeType() == 1)
            {
                switch (childNames.indexOf(xmlReader.getLocalName()))
                {
                    case 0:
                        // The ControlProperties constructor reads the child from the same reader;
                        // continue leaves isRead false so the header reads the next node. A
                        // repeated ctrlPr replaces the earlier one.
                        ctrlPr = new ControlProperties(xmlReader);
                        continue;

                }
                // Other children are skipped whole; isRead stops an extra read that would pass
                // over the node after them.
                xmlReader.skip();
                isRead = true;
            }
        }
    }

    private void readAttributes(XmlReader xmlReader)
    {

    }

    public SSupPrElement(XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    public SSupPrElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {

    }

    /**
     * Builds the Adder and Setter delegates; both report a fixed id string, and only the Adder
     * creates anything, through createCtrlPr.
     */
    @Override
    protected void initDelegates()
    {
        addCtrlPrDelegate = new ControlProperties.Adder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SSupPrElementData.AddCtrlPrInternal()";
            }

            @Override
            public ControlProperties build()
            {
                return createCtrlPr();
            }
        };
        setCtrlPrDelegate = new ControlProperties.Setter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SSupPrElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)";
            }
        };

    }

    @Override
    protected void createChildren()
    {

    }

    @Override
    public void writeXml(String xmlNS, RelationshipUriResolver relationshipUriResolver, String tagName)
    {
        relationshipUriResolver.addRelationship(xmlNS, tagName, null);
        if (ctrlPr != null)
            ctrlPr.writeXml("m", relationshipUriResolver, "ctrlPr");
        relationshipUriResolver.writeEndElement();
    }

    public final ControlProperties.Adder getAddCtrlPrDelegate()
    {
        return addCtrlPrDelegate;
    }

    /**
     * Throws if a ctrlPr already exists, whether it came from XML or from an earlier call, so at
     * most one is ever held.
     */
    private ControlProperties createCtrlPr()
    {
        if (ctrlPr != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <ctrlPr> element can be added.");
        ctrlPr = new ControlProperties();
        return ctrlPr;
    }

    public final ControlProperties getCtrlPr()
    {
        return ctrlPr;
    }


    public static abstract class SetCtrlPrDelegate extends ConversionBase
    {

    }


    /**
     * Factory shape used by SSupElement: getElement must return the SSupPrElement it has created.
     */
    public static abstract class AddCtrlPrDelegate extends ConversionBase
    {
        public abstract SSupPrElement getElement();
    }
}
