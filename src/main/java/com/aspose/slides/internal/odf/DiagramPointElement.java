/*
 * Holds one diagram point: modelId and cxnId kept as text, an int type produced by
 * PointTypeConverter, and up to four optional child parts, prSet, spPr, t and extLst. readContent
 * fills the attributes through readAttributes, then assigns each recognised child from its own
 * reader constructor and skips other nodes. initDelegates wraps the private create and set methods
 * in delegate objects handed out by public getters. The create methods refuse a second instance,
 * while the setters replace freely. writeXml always writes modelId, writes type and cxnId only
 * when they differ from their defaults, then writes the present children in a fixed order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DiagramPointElement extends ElementBase {
    /**
     * No default; stays null until read or set, and writeXml emits it on every call.
     */
    private String modelId;
    /**
     * Holds the int that PointTypeConverter.parse gives for the type text; NODE_TYPE is the
     * default and is left out on write.
     */
    private int type;
    /**
     * Defaults to the text "0", which writeXml leaves out.
     */
    private String cxnId;
    private PresLayoutVarsElement prSet;
    private ShapePropertiesElementData spPr;
    private TextBodyElement t;
    private OfficeArtExtensionList extLst;
    /**
     * The delegate fields below are filled by initDelegates; each pairs a fixed identifier with a
     * call into one of the private create or set methods.
     */
    private PresLayoutVarsElement.ProviderDelegate prSetFactory;
    private PresLayoutVarsElement.SetterDelegate prSetSetter;
    private ShapePropertiesElementData.Getter spPrFactory;
    private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
    private TextBodyElement.BodyFactory tFactory;
    private TextBodyElement.BodySetter tSetter;
    private ExtensionListBase.ExtLstFactory extLstFactory;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    @Override protected void readContent(XmlReader xmlReader)
    {
        String nodeName = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement())
            return;
        // Set after skip(), so the next pass leaves out read() and examines the node skip()
        // stopped on, unless the reader is at end of file.
        boolean moveToNext = false;
        do
        {
            // after a skip the reader already stands on the next node
            if (!(moveToNext && !xmlReader.isEof() || xmlReader.read()))
                break;
            moveToNext = false;
            // Only a type-15 node carrying the local name captured on entry ends the loop.
            if (xmlReader.getNodeType() ==15 && StringUtil.areEqual(xmlReader.getLocalName(), nodeName))
                break;
            if (xmlReader.getNodeType() == 1)
            {
                // attrNames holds child tags at 0 to 3 and attributes at 4 to 6, so one table
                // serves both switches. A repeated child node replaces the earlier object, because
                // each case only assigns, whereas createPrSet and its siblings would throw.
                switch (attrNames.indexOf(xmlReader.getLocalName()))
                {
                    case 0:
                        prSet = new PresLayoutVarsElement(xmlReader);
                        break;
                    case 1:
                        spPr = new ShapePropertiesElementData(xmlReader);
                        break;
                    case 2:
                        t = new TextBodyElement(xmlReader);
                        break;
                    case 3:
                        extLst = new OfficeArtExtensionList(xmlReader);
                        break;
                    default:
                        // Unknown child nodes, including ones named after an attribute such as
                        // modelId, are skipped.
                        xmlReader.skip();
                        moveToNext = true;
                        break;
                }
            }
        }
        while (true);
    }

    private void readAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute())
        {
            if ("xmlns".equals(xmlReader.getPrefix()))
                continue;
            boolean result = true;
            // Only indices 4 to 6 are attributes here. A name that hits a child tag or nothing
            // goes on to the resolveName retry and is dropped if that also fails.
            switch (attrNames.indexOf(xmlReader.getName()))

            {
                case 4:
                    modelId = xmlReader.getValue();
                    break;
                case 5:
                    // The type text becomes an int here; writeXml turns it back into text with
                    // PointTypeConverter.format.
                    type = PointTypeConverter.parse(xmlReader.getValue());
                    break;
                case 6:
                    cxnId = xmlReader.getValue();
                    break;


                default:
                    result = false;
                    break;
            }

            if (result)
                continue;
            switch(attrNames.indexOf(resolveName(xmlReader)))

            {
                case 4:
                    modelId = xmlReader.getValue();
                    break;
                case 5:
                    type = PointTypeConverter.parse(xmlReader.getValue());
                    break;
                case 6:
                    cxnId = xmlReader.getValue();
                    break;


            }
        }

        // Returns the reader to the element before readContent checks isEmptyElement.
        xmlReader.moveToElement();
    }

    public DiagramPointElement(XmlReader xmlReader){
        readFrom(xmlReader);
    }

    public DiagramPointElement(){
        initialize();
    }

    @Override protected void setDefaults()
    {
        // Only type and cxnId get defaults here. modelId and the four children are left at null,
        // which writeXml's null checks and the create methods treat as absent.
        type = NODE_TYPE;
        cxnId = "0";
    }

    @Override protected void initDelegates()
    {
        // Each factory delegate forwards to a create method, so a part made through it is stored
        // in this point at once and counts against the one-instance rule.
        prSetFactory = new PresLayoutVarsElement.ProviderDelegate()
        {
            @Override public String getDelegateId() {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_PtElementData.AddPrSetInternal()"; }

            @Override public PresLayoutVarsElement provide() {
                return createPrSet();
            }        };
        prSetSetter = new PresLayoutVarsElement.SetterDelegate()
        {
            @Override public String getDelegateId() {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_PtElementData.SetPrSetInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ElemPropSetElementData)"; }        };
        spPrFactory = new ShapePropertiesElementData.Getter()
        {
            @Override public String getDelegateId() {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_PtElementData.AddSpPrInternal()"; }

            @Override public ShapePropertiesElementData get() {
                return createSpPr();
            }        };
        // Each setter delegate forwards to a set method that replaces the field without the
        // one-instance check.
        spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter()
        {
            @Override public String getDelegateId() {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_PtElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)"; }

            @Override public void set(ShapePropertiesElementData value) {
                setSpPr(value);
            }        };
        tFactory = new TextBodyElement.BodyFactory()
        {
            @Override public String getDelegateId() {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_PtElementData.AddTInternal()"; }

            @Override public TextBodyElement create() {
                return createT();
            }        };
        tSetter = new TextBodyElement.BodySetter()
        {
            @Override public String getDelegateId() {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_PtElementData.SetTInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)"; }

            @Override public void apply(TextBodyElement value) {
                setT(value);
            }        };
        extLstFactory = new ExtensionListBase.ExtLstFactory()
        {
            @Override public String getDelegateId() {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_PtElementData.AddExtLstInternal()"; }

            @Override public ExtensionListBase create() {
                return createExtLst();
            }        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2()
        {
            @Override public String getDelegateId() {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_PtElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)"; }

            @Override public void set(ExtensionListBase value) {
                setExtLst(value);
            }        };
    }

    @Override protected void createChildren() {

    }

    @Override public void writeXml(String prefix, RelationshipUriResolver xmlWriter, String nodeName)
    {
        xmlWriter.addRelationship(prefix, nodeName, null);
        final String value = modelId;
        xmlWriter.setAttributeValue("modelId", value);
        // For example, a point read with type="node" holds NODE_TYPE and writes no type attribute;
        // any other value is turned back into text with PointTypeConverter.format.
        if (type != NODE_TYPE)
        {
            final String value2 = PointTypeConverter.format(type);
            xmlWriter.setAttributeValue("type", value2);
        }
        // The test compares strings: "0" is left out, but a cxnId such as "00" is written.
        if (!"0".equals(cxnId))
        {
            final String value3 = cxnId;
            xmlWriter.setAttributeValue("cxnId", value3);
        }
        // Children come out in the fixed order prSet, spPr, t, extLst, whatever order they were
        // read in, and each is written only when non-null.
        if (prSet != null)
        {
            final PresLayoutVarsElement item = prSet;
            item.writeXml("dgm", xmlWriter, "prSet");
        }
        if (spPr != null)
        {
            final ShapePropertiesElementData item2 = spPr;
            item2.writeXml("dgm", xmlWriter, "spPr");
        }
        if (t != null)
        {
            final TextBodyElement item3 = t;
            item3.writeXml("dgm", xmlWriter, "t");
        }
        if (extLst != null)
        {
            final OfficeArtExtensionList item4 = extLst;
            item4.writeXml("dgm", xmlWriter, "extLst");
        }


        xmlWriter.endElement();
    }

    public final PresLayoutVarsElement.ProviderDelegate getPrSetFactory() {
        return prSetFactory;
    }

    private PresLayoutVarsElement createPrSet()
    {
        // Throws when prSet is already set, including after readContent filled it, so the factory
        // can add the part only to a point that lacks one.
        if (prSet != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <prSet> element can be added.");
        prSet = new PresLayoutVarsElement();
        return prSet;
    }


    public final ShapePropertiesElementData.Getter getSpPrFactory() {
        return spPrFactory;
    }

    private ShapePropertiesElementData createSpPr()
    {
        if (spPr != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
        spPr = new ShapePropertiesElementData();
        return spPr;
    }

    private void setSpPr(ShapePropertiesElementData value)
    {
        // No check: a second value replaces the first, and null removes spPr from the output of
        // writeXml.
        spPr = value;
    }


    public final TextBodyElement.BodyFactory getTFactory() {
        return tFactory;
    }

    public final TextBodyElement.BodySetter getTSetter() {
        return tSetter;
    }

    private TextBodyElement createT()
    {
        if (t != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <t> element can be added.");
        t = new TextBodyElement();
        return t;
    }

    private void setT(TextBodyElement value)
    {
        t = value;
    }


    public final ExtensionListBase.ExtLstFactory getExtLstFactory() {
        return extLstFactory;
    }

    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    private ExtensionListBase createExtLst()
    {
        if (extLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        extLst = new OfficeArtExtensionList();
        return extLst;
    }

    private void setExtLst(ExtensionListBase value)
    {
        // The cast throws ClassCastException for any ExtensionListBase that is not an
        // OfficeArtExtensionList.
        extLst = (OfficeArtExtensionList)value;
    }


    public final String getModelId() {
        return modelId;
    }

    public final void setModelId(String value) {
        modelId = value;
    }


    public final int getType() {
        return type;
    }

    public final void setType(int value) {
        type = value;
    }

    public final void setCxnId(String value) {
        cxnId = value;
    }

    public final PresLayoutVarsElement getPrSet() {
        return prSet;
    }

    public final ShapePropertiesElementData getSpPr() {
        return spPr;
    }

    public final TextBodyElement getT() {
        return t;
    }

    public final ExtensionListBase getExtLst() {
        return extLst;
    }

    public static final int NODE_TYPE;

    public abstract static class PointSetterBase extends ConversionBase {

        /**
         * Subclasses supply the action taken on a given point.
         */
        public abstract void applyTo(DiagramPointElement value);
    }

    public abstract static class PointGetterBase extends ConversionBase {


    }

    private static final NameIndex attrNames;
    static
    {
        // Assigned here by parsing node, so it holds whatever int PointTypeConverter gives for
        // that text; setDefaults and writeXml both compare against it.
        NODE_TYPE = PointTypeConverter.parse("node");

        // Array order fixes the case numbers used in both switches; moving a name changes what
        // those cases match.
        String[] names = new String[]{"prSet", "spPr", "t", "extLst", "modelId", "type", "cxnId"};
        attrNames = new NameIndex(names);
    }

}
