/*
 * Reads an element with two unsigned 32-bit size attributes, w:dxaOrig and w:dyaOrig, plus child
 * content. A child named control becomes a ControlElement, and any other child becomes a
 * NestedElement. writeXml emits the size attributes, then the nested element, then the control, in
 * that order whatever the input order was. initDelegates builds four handler objects, each of
 * which only reports a fixed identifier string through getDelegateId.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.naming.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ObjectElementData extends ElementBase
{
    /**
     * Each non-control child replaces this reference, so after reading only the last such child is
     * kept.
     */
    private NestedElement anyElement;

    private ControlElement control;

    /**
     * A long is used so the full unsigned 32-bit range 0 to 4294967295 fits. The top value
     * 4294967295 marks the attribute as unset.
     */
    private long dxaOrig;

    private long dyaOrig;

    /**
     * These four handlers are filled by initDelegates; each carries only a fixed identifier
     * string.
     */
    private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate addAnyHandler;
    private NestedElement.Options setAnyHandler;
    private ControlElement.AddControlHandler addControlHandler;
    private ControlElement.SetControlHandler setControlHandler;


    @Override
    protected void readContent(XmlReader r)
    {
        // Kept so the loop stops at the end tag that bears this element's name.
        String elName = r.getElementName();

        readAttributes(r);

        if (r.isEmptyElement())
            return;

        // node type 1 is an element start, 15 an element end
        boolean elementHandled = false;
        while ((elementHandled || r.readNext()) && (r.getNodeType() != 15 || !StringUtil.nameEquals(r.getElementName(), elName)))
        {
            elementHandled = false;
            if (r.getNodeType() == 1)
            {
                // attributeKeys mixes the child name control (index 0) with attribute names. Only
                // index 0 leads to its own case here, so a child whose name matches an attribute
                // key falls to the default branch.
                switch (attributeKeys.indexOf(r.getElementName())) {

                    case 0:
                        // elementHandled stays false, so readNext runs after the ControlElement
                        // constructor returns.
                        control = new ControlElement(r);
                        break;

                    default:
                        // The flag makes the loop inspect whatever node the NestedElement
                        // constructor leaves the reader on, without calling readNext first.
                        anyElement = new NestedElement(r);
                        elementHandled = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader r)
    {
        while (r.moveToNextAttribute())
        {
            if ("xmlns".equals(r.getPrefix()))
                continue;
            boolean attributeHandled = true;
            // There is no case 0 here, so an attribute named control is ignored.
            switch (attributeKeys.indexOf(r.getLocalName()))
            {
                case 1:
                    // The mask keeps the low 32 bits as a non-negative long, whatever width
                    // parseUnsignedInt returns, so the field stays within 0 to 4294967295.
                    dxaOrig = XmlNumberConverter.parseUnsignedInt(r.getValue()) & 0xffffffffL;
                    break;

                case 2:
                    dyaOrig = XmlNumberConverter.parseUnsignedInt(r.getValue()) & 0xffffffffL;
                    break;

                default:
                    attributeHandled = false;
                    break;
            }
            // retry with the resolved attribute name
            if (!attributeHandled)
            {
                switch (attributeKeys.indexOf(resolveName(r))) {

                    case 1:
                        dxaOrig = XmlNumberConverter.parseUnsignedInt(r.getValue()) & 0xffffffffL;
                        break;

                    case 2:
                        dyaOrig = XmlNumberConverter.parseUnsignedInt(r.getValue()) & 0xffffffffL;
                        break;

                    default:
                        break;
                }
            }
        }
        // Moves back to the element so readContent's isEmptyElement check applies to the element
        // itself.
        r.moveToElement();
    }


    public ObjectElementData(XmlReader r)
    {
        super();
        readFrom(r);
    }

    public ObjectElementData()
    {
        super();
        initialize();
    }


    @Override
    protected void setDefaults()
    {
        // Both sizes start at the unset marker, so a fresh instance writes neither attribute.
        dxaOrig = 4294967295L;
        dyaOrig = 4294967295L;
    }

    @Override
    protected void initDelegates()
    {
        addAnyHandler = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_ObjectElementData.AddAnyElementInternal()";
            }
        };
        setAnyHandler = new NestedElement.Options()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_ObjectElementData.SetAnyElementInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AnyElementData)";
            }
        };
        addControlHandler = new ControlElement.AddControlHandler()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_ObjectElementData.AddControlInternal()";
            }
        };
        setControlHandler = new ControlElement.SetControlHandler()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_ObjectElementData.SetControlInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_ControlElementData)";
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }


    @Override
    public void writeXml(String prefix, RelationshipUriResolver r, String element)
    {
        r.addRelationship(prefix, element, null);
        // For example, a dxaOrig of 1440 is written as "1440", while 4294967295, whether it came
        // from the default or from the input, is left out.
        if ((dxaOrig & 0xffffffffL) != 4294967295L)
            r.setAttributeValue("w:dxaOrig", XmlNumberConverter.formatUnsignedLong(dxaOrig));
        if ((dyaOrig & 0xffffffffL) != 4294967295L)
            r.setAttributeValue("w:dyaOrig", XmlNumberConverter.formatUnsignedLong(dyaOrig));
        // The nested child is written with an empty prefix and element name and always comes
        // before the control.
        if (anyElement != null)
            anyElement.writeXml("", r, "");
        if (control != null)
            control.writeXml("w", r, "control");
        r.endElement();
    }

    private static final NameIndex attributeKeys = new NameIndex("control", "w_DxaOrig", "w_DyaOrig");
}
