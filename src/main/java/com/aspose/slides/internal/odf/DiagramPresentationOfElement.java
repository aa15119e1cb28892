/*
 * Holds six attributes as raw text plus an optional extLst child. readContent reads the
 * attributes, keeps an extLst child node and skips every other node. writeXml writes each
 * attribute only when its text differs from the value setDefaults gives it, so default values come
 * back as absent attributes. extLst can also be created or replaced in code through the two
 * delegate fields built in initDelegates.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DiagramPresentationOfElement extends ElementBase {
    /**
     * All six attributes stay unparsed strings; nothing here checks that st, cnt or step are
     * numbers or that hideLastTrans is a boolean.
     */
    private String axis;
    private String ptType;
    private String hideLastTrans;
    private String st;
    private String cnt;
    private String step;
    private OfficeArtExtensionList extLst;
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
            // The loop stops at a type-15 node with the local name captured on entry.
            if (xmlReader.getNodeType() ==15 && StringUtil.areEqual(xmlReader.getLocalName(), nodeName))
                break;
            if (xmlReader.getNodeType() == 1)
            {
                // Index 0 is the only child tag in attrNames. Indices 1 to 6 are attributes, so
                // child nodes with those names fall to the default and are skipped.
                switch (attrNames.indexOf(xmlReader.getLocalName()))
                {
                    case 0:
                        // A second extLst node replaces the first, whereas createExtLst would
                        // throw.
                        extLst = new OfficeArtExtensionList(xmlReader);
                        break;
                    default:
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
            // The qualified name is tried first, then the resolveName retry below; an extLst
            // attribute gives 0, matches neither switch and is dropped.
            switch (attrNames.indexOf(xmlReader.getName()))

            {
                case 1:
                    axis = xmlReader.getValue();
                    break;
                case 2:
                    ptType = xmlReader.getValue();
                    break;
                case 3:
                    hideLastTrans = xmlReader.getValue();
                    break;
                case 4:
                    st = xmlReader.getValue();
                    break;
                case 5:
                    cnt = xmlReader.getValue();
                    break;
                case 6:
                    step = xmlReader.getValue();
                    break;


                default:
                    result = false;
                    break;
            }

            if (result)
                continue;
            switch(attrNames.indexOf(resolveName(xmlReader)))

            {
                case 1:
                    axis = xmlReader.getValue();
                    break;
                case 2:
                    ptType = xmlReader.getValue();
                    break;
                case 3:
                    hideLastTrans = xmlReader.getValue();
                    break;
                case 4:
                    st = xmlReader.getValue();
                    break;
                case 5:
                    cnt = xmlReader.getValue();
                    break;
                case 6:
                    step = xmlReader.getValue();
                    break;


            }
        }

        // Returns the reader to the element before readContent checks isEmptyElement.
        xmlReader.moveToElement();
    }

    public DiagramPresentationOfElement(XmlReader xmlReader){
        readFrom(xmlReader);
    }

    public DiagramPresentationOfElement(){
        initialize();
    }

    @Override protected void setDefaults()
    {
        // Each default is the exact text writeXml compares against; extLst gets none and stays
        // null.
        axis = "none";
        ptType = "all";
        hideLastTrans = "true";
        st = "1";
        cnt = "0";
        step = "1";
    }

    @Override protected void initDelegates()
    {
        // create forwards to createExtLst and set forwards to setExtLst, so both change this
        // object's extLst directly.
        extLstFactory = new ExtensionListBase.ExtLstFactory()
        {
            @Override public String getDelegateId() {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_PresentationOfElementData.AddExtLstInternal()"; }

            @Override public ExtensionListBase create() {
                return createExtLst();
            }        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2()
        {
            @Override public String getDelegateId() {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_PresentationOfElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)"; }

            @Override public void set(ExtensionListBase value) {
                setExtLst(value);
            }        };
    }

    @Override protected void createChildren() {

    }

    @Override public void writeXml(String prefix, RelationshipUriResolver xmlWriter, String nodeName)
    {
        xmlWriter.addRelationship(prefix, nodeName, null);
        // For example, st "1" writes nothing, while st "3" is passed to setAttributeValue. The
        // test compares exact text, so "01", equal in number to the default, is still written.
        if (!"none".equals(axis))
        {
            final String value = axis;
            xmlWriter.setAttributeValue("axis", value);
        }
        if (!"all".equals(ptType))
        {
            final String value2 = ptType;
            xmlWriter.setAttributeValue("ptType", value2);
        }
        if (!"true".equals(hideLastTrans))
        {
            final String value3 = hideLastTrans;
            xmlWriter.setAttributeValue("hideLastTrans", value3);
        }
        if (!"1".equals(st))
        {
            final String value4 = st;
            xmlWriter.setAttributeValue("st", value4);
        }
        if (!"0".equals(cnt))
        {
            final String value5 = cnt;
            xmlWriter.setAttributeValue("cnt", value5);
        }
        if (!"1".equals(step))
        {
            final String value6 = step;
            xmlWriter.setAttributeValue("step", value6);
        }
        if (extLst != null)
        {
            final OfficeArtExtensionList item = extLst;
            item.writeXml("dgm", xmlWriter, "extLst");
        }


        xmlWriter.endElement();
    }

    private ExtensionListBase createExtLst()
    {
        // Throws once extLst exists, whether it came from readContent or an earlier call.
        if (extLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        extLst = new OfficeArtExtensionList();
        return extLst;
    }


    private void setExtLst(ExtensionListBase value)
    {
        // No duplicate check. The cast throws ClassCastException for any ExtensionListBase other
        // than OfficeArtExtensionList, and null removes the child from the output.
        extLst = (OfficeArtExtensionList)value;
    }


    public final String getAxis() {
        return axis;
    }

    public final void setAxis(String value) {
        axis = value;
    }


    public final String getPtType() {
        return ptType;
    }


    public final String getHideLastTrans() {
        return hideLastTrans;
    }


    public final String getSt() {
        return st;
    }


    public final String getCnt() {
        return cnt;
    }


    public final String getStep() {
        return step;
    }



    private static final NameIndex attrNames;
    static
    {
        // Array order fixes the case numbers in all three switches; moving a name changes what
        // those cases match.
        String[] names = new String[]{"extLst", "axis", "ptType", "hideLastTrans", "st", "cnt", "step"};
        attrNames = new NameIndex(names);
    }

}
