/*
 * Holds a relationship id from the r:link attribute and an optional extension list child, read
 * from and written back to one element. readContent builds the list from an extLst child, and
 * readAttributes stores the link string. Callbacks made in initDelegates let other code add an
 * extension list, which throws if one exists, or replace it. writeXml declares the r prefix when
 * needed, writes r:link, then writes the extension list if present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlsupport.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 Represents the following complex type: CT_VideoFileElementData
*/
public class VideoFileElementData extends ElementBase {
    /** 
 Relationship Id
 Represents the following attribute :link
*/
    private String link;
    /** 
 Represents the following element: extLst
*/
    private OfficeArtExtensionList extensionList;
    /**
     * Wraps addExtLst, the adding path that refuses a second list.
     */
    private ExtensionListBase.ExtLstFactory addExtLstCallback;
    /**
     * Wraps setExtLst, which replaces the list without any check.
     */
    private ExtensionListBase.ExtLstSetter2 setExtLstCallback;
    
    @Override
    protected void readContent(XmlReader reader) {
        final String elementName = reader.getName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean skipRead = false;
        while (skipRead || (reader.read())) {
            skipRead = false;
            
            // node type 15 is an end element, 1 a start element
            if (reader.getNodeType() == 15 && StringUtil.sameName(reader.getName(), elementName)) {
                break;
            }
            else if (reader.getNodeType() == 1) {
                switch (childNames.indexOf(reader.getName())) {
                case 0:
                    //a:extLst
                    {
                        // A repeated extLst replaces the earlier list.
                        extensionList = new OfficeArtExtensionList(reader);
                        break;
                    }
                default:
                    reader.skip();
                    skipRead = true;
                    break;
                }
            }
        }
    }
    
    /**
     * "extLst" at index 0 is the child element; "r:link" at index 1 is the attribute name, kept
     * with its prefix.
     */
    private static final NameIndex childNames = new NameIndex("extLst", "r:link");
    
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }

            boolean handled = true;
            // The local name is tried first; when it finds no entry, the name from resolveName is
            // looked up in the second switch.
            switch (childNames.indexOf(reader.getAttributeLocalName())) {
            case 1: 
            //r:link
            {
                    link = reader.getAttributeValue();
                    break;
                }
            default:
                handled = false;
                break;
            }
            if (!handled) {
                switch (childNames.indexOf(resolveName(reader))) {
                case 1:
                    //r:link
                {
                        link = reader.getAttributeValue();
                        break;
                    }
                default:
                    break;
                }
            }
        }
        // Leaves the reader on the element for isEmptyElement and the child loop.
        reader.moveToElement();
    }
    
    public VideoFileElementData(XmlReader reader) {
        readFrom(reader);
    }
    
    public VideoFileElementData() {
        initialize();
    }
    
    @Override
    protected void setDefaults() {
    }
    
    @Override
    protected void initDelegates() {
        addExtLstCallback = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_VideoFileElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }
        };
        
        setExtLstCallback = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_VideoFileElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase extLst) {
                setExtLst(extLst);
            }
        };
        
    }
    
    /**
     * No child is created, so extensionList stays null until it is read or added, and writeXml
     * tests for it.
     */
    @Override
    protected void createChildren() {
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(prefix, elementName, null);

        // Binds the r prefix to the relationships namespace only when it does not already resolve,
        // so r:link below has a declared prefix.
        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        // Written on every call, whatever link holds.
        resolver.setAttributeValue("r:link", (link));
        if (extensionList != null) {
                extensionList.writeXml("a", resolver, "extLst");
        }
        resolver.finishElement();
    }
    
    /**
     * Throws if a list already exists; otherwise stores and returns a new empty
     * OfficeArtExtensionList for the caller to fill.
     */
    private ExtensionListBase addExtLst() {
        if (extensionList != null) {
            throw new Exception("Only one <extLst> element can be added.");
        }
        extensionList = new OfficeArtExtensionList();
        return extensionList;
    }
    
    private void setExtLst(ExtensionListBase extLst) {
        // The argument must be an OfficeArtExtensionList or null; any other ExtensionListBase
        // subtype makes this cast throw ClassCastException.
        extensionList = (OfficeArtExtensionList)extLst;
    }
    
    public final String getLink() {
        return link;
    }
    
    /**
     * The value goes out unchanged as r:link on the next writeXml.
     */
    public final void setLink(String value) {
        link = value;
    }
}
