/*
 * Models an element carrying a relationship link in r:link and an optional extension list. Reading
 * stores the link text as given and parses an extLst child into an OfficeArtExtensionList,
 * skipping other children. Writing emits r:link, first declaring the r prefix for the
 * officeDocument relationships namespace when nothing maps that namespace yet, then writes the
 * extension list under prefix a. Outside code reaches the extension list through two delegates:
 * one creates it once, the other replaces it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class QuickTimeFileData extends ElementBase
{
    /**
     * Holds the attribute text unchanged; this class does not resolve the relationship target.
     */
    private String link;
    private com.aspose.slides.internal.odf.ExtensionListBase.ExtLstFactory extLstFactory;
    private com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2 extLstSetter;
    /**
     * Null until an extLst child is read, createExtLst runs or setExtLst assigns one; while it is
     * null, no extLst is written.
     */
    private com.aspose.slides.internal.odf.OfficeArtExtensionList extensionList;
    
    @Override
    protected void readContent(XmlReader reader)
    {
        final String localName = reader.getLocalName();
        
        readAttributes(reader);
        
        if (reader.isEmptyElement()) return;

        boolean __continue = false;
        
        // After reader.skip() the reader already rests on the next node, so __continue makes the
        // loop check it instead of reading past it.
        while ((__continue && !reader.isEof()) || reader.read())
        {
            // node type 15 is an end element
            if (reader.getNodeType() == 15 &&
                StringExtensions.areEqual(reader.getLocalName(), localName))
                break;
            __continue = false;
            
            // node type 1 is an element
            if (reader.getNodeType() == 1)
            {
                switch (NAMES.indexOf(reader.getLocalName()))
                {
                    // A second extLst child replaces the first; only createExtLst checks for a
                    // duplicate.
                    case 0:
                        extensionList = new OfficeArtExtensionList(reader);
                        break;
                    default:
                        reader.skip();
                        __continue = true;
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
                continue;
            
            boolean it = true;

            // The attribute is matched as r:link, prefix included. If the document uses a
            // different prefix, the name from resolveName is tried next.
            switch (NAMES.indexOf(reader.getName()))
            {
                case 1:
                    this.link = reader.getValue();
                    break;
                default:
                    it = false;
                    break;
            }
            
            if (!it)
            {
                switch (NAMES.indexOf(resolveName(reader)))
                {
                    case 1:
                        this.link = reader.getValue();
                        continue;
                }
            }
        }
        
        // Returns the reader to the element node so readContent's isEmptyElement check and child
        // reads begin there.
        reader.moveToElement();
    }

    public QuickTimeFileData(XmlReader source)
    {
        super();
        readFrom(source);
    }
    public QuickTimeFileData()
    {
        super();
        initialize();
    }
    
    @Override
    protected void setDefaults()
    {
    }

    @Override
    protected void initDelegates()
    {
        // create() goes to createExtLst, which refuses a second list; set() goes to setExtLst,
        // which replaces the list without any check.
        extLstFactory = new com.aspose.slides.internal.odf.ExtensionListBase.ExtLstFactory() {
                
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_QuickTimeFileElementData.AddExtLstInternal()";
                }
                
                @Override
                public final ExtensionListBase create()
                {
                    return QuickTimeFileData.this.createExtLst();
                }
            };
        extLstSetter = new com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2() {
                
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_QuickTimeFileElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
                }
                
                @Override
                public final void set(ExtensionListBase value)
                {
                    QuickTimeFileData.this.setExtLst(value);
                }
            };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String namespace, RelationshipUriResolver uriResolver, String elementName)
    {
        uriResolver.addRelationship(namespace, elementName, null);

        // A null lookup means the relationships namespace has no prefix yet, so an xmlns:r
        // declaration is added before the prefixed attribute is written.
        if (uriResolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            uriResolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        uriResolver.setAttributeValue("r:link", this.link);

        if (this.extensionList != null)
            this.extensionList.writeXml("a", uriResolver, "extLst");

        uriResolver.closeElement();
    }
    
    /**
     * Throws if a list already exists, whether from parsing or from a previous call.
     */
    private ExtensionListBase createExtLst()
    {
        if (this.extensionList != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");

        this.extensionList = new OfficeArtExtensionList();
        return this.extensionList;
    }
    
    private void setExtLst(ExtensionListBase value)
    {
        // The cast accepts null or an OfficeArtExtensionList; any other ExtensionListBase subclass
        // throws ClassCastException.
        this.extensionList = (OfficeArtExtensionList)value;
    }

    /**
     * Index 0 is the extLst child and index 1 the r:link attribute; the switch statements rely on
     * this order.
     */
    private static final NameIndex NAMES = new NameIndex("extLst", "r:link");
}
