/*
 * Reads and writes a content-part element made of the attributes p14:bwMode and r:id plus the
 * optional children nvContentPartPr, xfrm and extLst. The reader constructor passes the reader to
 * readFrom. readContent calls parseAttributes first and then builds one child object for each
 * recognised child element, skipping the rest. A single NameIndex serves both the child lookup and
 * the attribute lookup. The delegate fields wrap the private add and set methods, so outside code
 * can create or replace children on this instance. writeXml emits everything back, with the
 * children under the p14 prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ContentPartParser extends ElementBase
{
    public abstract static class ChildSetter extends ConversionBase{}
    public abstract static class ChildAdder extends ConversionBase{}

    /**
     Returns Part non-visual properties.
    
    */private ContentPartNonVisual nvContentPartPr;
    /**
     Transform of the content part.
    */
    private ElementAttributesData xfrm;
    /**
     * Stays null until an extLst child is read or addExtLst creates one, and writeXml skips it
     * while it is null.
     */
    private ExtensionList extLst;
    /** 
     The attribute array for the <c>ContentPartParser</c> class.
    */
    private static final NameIndex attributeNames;
    /**
     * Each delegate supplies an identifier string through getDelegateId. The xfrm, extLst and
     * nvContentPartPr setter delegates, and the xfrm and extLst adders, forward to this instance's
     * private methods, so they see and change the same fields.
     */
    private ContentPartNonVisual.DelegateBase nvContentPartPrAdder;
    private ContentPartNonVisual.ElementHandler2 nvContentPartPrSetter;
    private ElementAttributesData.XfrmAdder xfrmAdder;
    private ElementAttributesData.SetElementAttributesDelegate xfrmSetter;
    private ExtensionListBase.ExtLstFactory extLstAdder;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     Retrieves the content from the XML reader.
    
    */
    @Override
    protected void readContent(XmlReader xmlReader) {
        // The root's local name is kept so the loop can stop at the matching end tag.
        String rootName = xmlReader.getLocalName();
        // Attributes are read first, while the reader still stands on the start tag.
        // parseAttributes moves back to the element before returning, so the checks below see the
        // element itself.
        parseAttributes(xmlReader);
        // A self-closing element has no children and no end tag, so reading on would run into the
        // parent's content.
        if (xmlReader.isEmptyElement()) {
            return;
        } 
        // Set only by the default branch below and cleared at the top of every pass.
        boolean skip = false;
        // After a skipped element the reader already stands on the next node.
        while (skip && !xmlReader.isEof() || xmlReader.read()) {
            skip = false;
            switch (xmlReader.getNodeType()) {
                case 15: // EndElement
                    // Only an end tag with the root's local name ends parsing; any other end tag
                    // just continues the loop.
                    if (StringExtensions.areEqual(xmlReader.getLocalName(), rootName)) {
                        return;
                    } 

                    break;
                case 1: // Element
                    // Indexes 0 to 2 of attributeNames are the child names. A repeated child
                    // replaces the earlier object rather than raising an error, unlike addXfrm and
                    // addExtLst.
                    switch (attributeNames.indexOf(xmlReader.getLocalName())) {
                        case 0: 
                            nvContentPartPr = new ContentPartNonVisual(xmlReader);
                            break;
                        case 1: 
                            xfrm = new ElementAttributesData(xmlReader);
                            break;
                        case 2: 
                            extLst = new ExtensionList(xmlReader);
                            break;
                        default: 
                            // Unknown children are skipped together with their whole subtree.
                            // Setting skip stops the loop header from calling read again and
                            // losing the node that skip() landed on.
                            xmlReader.skip();
                            skip = true;
                            break;

                    }

                    break;
            }
        }
    }

    /**
     Parses attributes of the argument and passes them to a functionality handler.
    
    @param xmlReader
    XML reader instance. 
    */
    private void parseAttributes(XmlReader xmlReader) {
        // moveToNextAttribute visits each attribute of the current element once and returns false
        // after the last one.
        while (xmlReader.moveToNextAttribute()) {
            // Namespace declarations carrying the xmlns prefix hold no data for this element and
            // are passed over.
            if ("xmlns".equals(xmlReader.getPrefix())) {
                continue;
            } 

            boolean handled = true;
            // The qualified name is tried first, so 'p14:bwMode' hits index 3 and 'r:id' hits
            // index 4. A name matching a child entry such as 'xfrm' has no case here and falls to
            // the second lookup.
            switch (attributeNames.indexOf(xmlReader.getName())) {
                case 3: 
                    bwMode = BlackWhiteMode.parse(xmlReader.getValue());
                    break;
                case 4: 
                    relId = xmlReader.getValue();
                    break;
                default: 
                    handled = false;
                    break;

            }
            if (false == handled) {
                    // When the literal prefix:name misses, the name from resolveName is looked up
                    // instead. If that also misses, the attribute is ignored.
                    switch (attributeNames.indexOf(resolveName(xmlReader))) {
                        case 3: 
                            bwMode = BlackWhiteMode.parse(xmlReader.getValue());
                            break;
                        case 4: 
                            relId = xmlReader.getValue();
                            break;
                    }
            } 

        }

        // Returns the reader from the last attribute to the element node, so the isEmptyElement
        // and read calls in readContent start from the start tag.
        xmlReader.moveToElement();
    }

    /**
     Initializes an instance of the <c>ContentPartParser</c> class.
    
    @param xmlReader
    XML reader instance. 
    */
    public ContentPartParser(XmlReader xmlReader)  
    
    {
        super();
        readFrom(xmlReader);
    }

    /**
     Initializes an instance of the <c>ContentPartParser</c> class with default values.
    
    */
    public ContentPartParser() {
        super();
        initialize();
    }

    /**
     Sets default values for the members that are not initialized.
    */
    @Override
    protected void setDefaults() {
        // -1 marks bwMode as absent, and writeXml leaves p14:bwMode out while it holds that value.
        bwMode = -1;
    }

    /**
     Initializes the delegates.
    */
    @Override
    protected void initDelegates() {
        nvContentPartPrAdder = new ContentPartNonVisual.DelegateBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_RelElementData.AddNvContentPartPrInternal()";
            }


        };
        nvContentPartPrSetter = new ContentPartNonVisual.ElementHandler2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_RelElementData.SetNvContentPartPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p14_CT_ContentPartNonVisualElementData)";
            }

            @Override
            public void invoke(ContentPartNonVisual nonVisual) {
                setNvContentPartPr(nonVisual);
            }


        };
        xfrmAdder = new ElementAttributesData.XfrmAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_RelElementData.AddXfrmInternal()";
            }

            @Override
            public ElementAttributesData create() {
                return addXfrm();
            }


        };
        xfrmSetter = new ElementAttributesData.SetElementAttributesDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_RelElementData.SetXfrmInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Transform2DElementData)";
            }

            @Override
            public void apply(ElementAttributesData transform) {
                setXfrm(transform);
            }


        };
        extLstAdder = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_RelElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }


        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_RelElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListBase extensionList) {
                setExtLst(extensionList);
            }


        };
    }

    /**
     Creates child objects that are later parsed by a respective object.
    */
    @Override
    protected void createChildren() {
    }

    /**
     Converts the argument to XML.
    
    @param nameSpaceAlias
    Namespace alias.
    
    @param uriResolver
    Namespace URI resolver.
    
    @param elementName
    Element name to be written.
    */
    @Override
    public void writeXml(String nameSpaceAlias, RelationshipUriResolver uriResolver, String elementName) {
        // Opens the element under the caller's prefix and name. Every attribute and child below
        // must be written before endElement closes it.
        uriResolver.addRelationship(nameSpaceAlias, elementName, null);
        if (bwMode != -1) {
            uriResolver.setAttributeValue("p14:bwMode", BlackWhiteMode.format(bwMode));
        }
        // Declares the r prefix for the relationships namespace only when no prefix resolves to it
        // yet, so r:id has a namespace in scope without repeating an existing declaration.
        if (uriResolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            uriResolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        // r:id is written whether or not relId has been set.
        uriResolver.setAttributeValue("r:id", relId);
        // Children are written in the fixed order nvContentPartPr, xfrm, extLst, whatever order
        // they were read in, and absent ones are left out.
        if (nvContentPartPr != null) {
            nvContentPartPr.writeXml("p14", uriResolver, "nvContentPartPr");
        }
        if (xfrm != null) {
            xfrm.writeXml("p14", uriResolver, "xfrm");
        }
        if (extLst != null) {
            extLst.writeXml("p14", uriResolver, "extLst");
        }
        uriResolver.endElement();
    }

    /**
     Returns a delegate to set the non-visual properties of the part.
    */
    public final ContentPartNonVisual.ElementHandler2 getNvContentPartPrSetter() {
        return nvContentPartPrSetter;
    }

    private void setNvContentPartPr(ContentPartNonVisual nvContentPartCommon) {
        this.nvContentPartPr = nvContentPartCommon;
    }

    /**
     Returns a delegate to add a transform of a content part.
    
    <remarks>The <see cref="T:Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_RelElementData">p_CT_RelElementData</see> class can have only one transform element. If you take an attempt to add another one, an exception will be thrown.</remarks> 
    */
    public final ElementAttributesData.XfrmAdder getXfrmAdder() {
        return xfrmAdder;
    }

    private ElementAttributesData addXfrm() {
        // Adding is allowed only once. A second call, or a call after xfrm was read from XML,
        // throws instead of replacing the transform; setXfrm is the way to replace it.
        if (xfrm != null) {
            throw new Exception("Only one <xfrm> element can be added.");
        }
        return xfrm = new ElementAttributesData();
    }

    private void setXfrm(ElementAttributesData transformFirst) {
        // Unlike addXfrm, this replaces any existing transform without a check. Passing null
        // clears it, so writeXml then leaves xfrm out.
        this.xfrm = transformFirst;
    }

    private ExtensionListBase addExtLst() {
        if (extLst != null) {
            throw new Exception("Only one <extLst> element can be added.");
        }
        return extLst = new ExtensionList();
    }

    private void setExtLst(ExtensionListBase extensionList) {
        // The argument must be an ExtensionList. Another ExtensionListBase subtype fails the cast
        // with a ClassCastException, while null passes the cast and clears extLst.
        this.extLst = (ExtensionList) extensionList;
    }

    /**
     Gets or sets the black and white mode of the part.
    
    */
    private byte bwMode;

    public final byte getBwMode() {
        return bwMode;
    }

    public final void setBwMode(byte value) {
        bwMode = value;
    }

    /**
     Returns or sets the relationship ID of the part.
    
    */
    private String relId;

    public final String getRelId() {
        return relId;
    }

    public final void setRelId(String value) {
        relId = value;
    }

    /**
     Returns the non-visual properties of the part.
    
    */
    public final ContentPartNonVisual getNvContentPartPr() {
        return nvContentPartPr;
    }

    /**
     Returns the transform of the part.
    
    */
    public final ElementAttributesData getXfrm() {
        return xfrm;
    }

    static {
        // One table serves both passes. Positions 0 to 2 are the child names switched on in
        // readContent, and positions 3 to 4 are the qualified attribute names switched on in
        // parseAttributes, so reordering the entries breaks both switches.
        attributeNames = new NameIndex("nvContentPartPr", "xfrm", "extLst", "p14:bwMode", "r:id");
    }
}
