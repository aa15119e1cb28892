/*
 * Holds the XML column properties of a mapped column: a 32-bit map id, an xpath string, a
 * denormalized flag, an XML data type code and an optional extension list. readContent reads the
 * attributes first, then walks the child elements, keeping only extLst and skipping the others
 * until the matching end tag. writeXml writes the values back out. In the name index, position 0
 * is the child element and 1 to 4 are attributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class XmlColumnProperties extends ElementBase {
    private long mapId;
    private String xpath;
    private boolean denormalized;
    private int xmlDataType;
    private ExtensionList2 extLst;
    private ExtensionList2.ExtLstAddDelegate extLstAdder;
    private ExtensionList2.ExtLstSetDelegate extLstSetter;
    /**
     * extLst at index 0 is matched only against child element names, and the other four names only
     * against attribute names.
     */
    private static final NameIndex attributeNames = new NameIndex("extLst", "mapId", "xpath", "denormalized", "xmlDataType");
    
    @Override
    protected void readContent(XmlReader xmlReader)
    {
        String start = xmlReader.getName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement())
            return;
        boolean next = false;
        // skip() already moves past an unknown child, so next suppresses the following read() for
        // one pass and the node after that child isn't lost.
        while ((next && !xmlReader.isEof()) || xmlReader.read())
        {
            next = false;
            // node type 15 is the end element, 1 a start element
            if (xmlReader.getNodeType() == 15 &&
                    StringUtil.sameOrEqual(xmlReader.getName(), start))
                break;
            if (xmlReader.getNodeType() == 1)
            {
                switch (attributeNames.indexOf(xmlReader.getName()))
                {
                    case 0:
                        extLst = new ExtensionList2(xmlReader);
                        break;
                    default:
                        xmlReader.skip();
                        next = true;
                        break;
                }
            }
        }
    }
    
    private void readAttributes(XmlReader xmlReader)
    {
        boolean targetFound;
        while (xmlReader.moveToNextAttribute())
        {
            if ("xmlns".equals(xmlReader.getPrefix()))
                continue;
            targetFound = true;
            switch (attributeNames.indexOf(xmlReader.getLocalName()))
            {
                case 1:
                    // The mask stores the low 32 bits as a non-negative long. mapId has no unset
                    // marker, so whatever value is stored gets written.
                    mapId = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xffffffffL;
                    break;
                case 2:
                    xpath = xmlReader.getValue();
                    break;
                case 3:
                    denormalized = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;
                case 4:
                    // XmlDataTypeTable turns the string into an integer code, and
                    // formatXmlDataType reverses it on write.
                    xmlDataType = XmlDataTypeTable.parseXmlDataType(xmlReader.getValue());
                    break;
                default:
                    targetFound = false;
                    break;
            }
            
            // retry with the name resolved by the base element
            if (!targetFound)
            {
                switch (attributeNames.indexOf(resolveName(xmlReader)))
                {
                    case 1:
                        mapId = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xffffffffL;
                        break;
                    case 2:
                        xpath = xmlReader.getValue();
                        break;
                    case 3:
                        denormalized = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;
                    case 4:
                        xmlDataType = XmlDataTypeTable.parseXmlDataType(xmlReader.getValue());
                        break;
                    default:
                        break;
                }
            }
        }
        // Puts the reader back on the element so that readContent's isEmptyElement check and read
        // loop start from the element node.
        xmlReader.moveToElement();
    }
    
    public XmlColumnProperties(XmlReader xmlReader)
    {
        initializeFrom(xmlReader);
    }
    
    public XmlColumnProperties()
    {
        initialize();
        
    }
    
    @Override
    protected void setDefaults()
    {
        // Only these two fields get defaults. mapId and xpath keep Java's initial 0 and null until
        // an attribute sets them.
        this.denormalized = false;
        this.xmlDataType = 0;
    }
    
    @Override
    protected void initDelegates()
    {
        extLstAdder = new ExtensionList2.ExtLstAddDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_XmlColumnPrElementData.AddExtLstInternal()";
                
            }
        };
        extLstSetter = new ExtensionList2.ExtLstSetDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_XmlColumnPrElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
                
            }
            
            @Override
            public void apply(ExtensionList2 value)
            {
                // setExtLst is private, so this delegate is the only way for code outside this
                // class to replace extLst.
                XmlColumnProperties.this.setExtLst(value);
            }
        };
    }
    
    @Override
    protected void createChildren()
    {
    }
    
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver rels, String localName)
    {
        rels.addRelationship(prefix, localName, null);
        // mapId, xpath and xmlDataType are written unconditionally. Unless an xpath attribute was
        // read, xpath is still null when it is passed to setAttributeValue.
        rels.setAttributeValue("mapId", XmlNumberConverter.formatUInt32(mapId));
        rels.setAttributeValue("xpath", xpath);
        // denormalized appears only when it is true, and then as "1".
        if (denormalized)
            rels.setAttributeValue("denormalized", denormalized ? "1" : "0");
        rels.setAttributeValue("xmlDataType", XmlDataTypeTable.formatXmlDataType(xmlDataType));
        
        if (extLst != null)
        {
            // The extension list uses the "ssml" prefix, whatever this element's own prefix is.
            extLst.writeXml("ssml", rels, "extLst");
        }
        
        rels.endElement();
    }
    
    private void setExtLst(ExtensionList2 value)
    {
        this.extLst = value;
    }
    
    /**
     * Empty abstract conversion types; neither one declares any members of its own.
     */
    public static abstract class SetDelegate extends ConversionBase
    {
    }
    
    
    public static abstract class AddDelegate extends ConversionBase
    {
    }
}
