package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Non-visual properties of a shape: cNvPr, cNvSpPr and nvPr children, with no attributes.
 */
public class NonVisualShapeParser extends ElementPropertyData
{
    /**
     Returns the common non-visual properties.
    
    */private NonVisualDrawingProps cNvPr;
    /**
     Returns the non-visual shape properties.
    
    */private CNvSpPrParser cNvSpPr;
    /**
     Returns application non-visual properties.
    
    */private ApplicationNonVisualDrawingProperties nvPr;
    /** 
     The attribute array for the <c>NonVisualShapeParser</c> class.
    */
    private static final NameIndex attributeNames;

    /**
     Retrieves the content from the XML reader.
    
    @param xmlReader
    XML reader instance. 
    */
    @Override
    protected void parseXml(XmlReader xmlReader) {
        String rootName = xmlReader.getLocalName();
        parseAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        } 
        boolean skip = false;
        // After a skipped element the reader already stands on the next node.
        while (skip && !xmlReader.isEof() || xmlReader.read()) {
            skip = false;
            switch (xmlReader.getNodeType()) {
                case 15: // EndElement
                    if (StringExtensions.areEqual(xmlReader.getLocalName(), rootName)) {
                        return;
                    } 

                    break;
                case 1: // Element
                    switch (attributeNames.indexOf(xmlReader.getLocalName())) {
                        case 0: 
                            // A repeated child replaces the earlier one, so the last occurrence
                            // wins.
                            cNvPr = new NonVisualDrawingProps(xmlReader);
                            break;
                        case 1: 
                            cNvSpPr = new CNvSpPrParser(xmlReader);
                            break;
                        case 2: 
                            nvPr = new ApplicationNonVisualDrawingProperties(xmlReader);
                            break;
                        default: 
                            // Unknown children are skipped together with their subtree.
                            xmlReader.skip();
                            skip = true;
                            break;

                    }

                    break;
            }
        }
    }

    /**
     Parses attributes of the argument; this element has none.
    
    @param xmlReader
    XML reader instance. 
    */
    private void parseAttributes(XmlReader xmlReader) {
    }

    /**
     Initializes an instance of the <c>NonVisualShapeParser</c> class.
    
    @param xmlReader
    XML reader instance. 
    */
    public NonVisualShapeParser(XmlReader xmlReader)  {
        super();
        readFrom(xmlReader);
    }

    /**
     Initializes an instance of the <c>NonVisualShapeParser</c> class.
    
    */
    public NonVisualShapeParser() {
        super();
        initialize();
    }

    /**
     Sets default values for the members that are not initialized.
    */
    @Override
    protected void reset() {
    }

    /**
     Initializes the delegates.
    */
    @Override
    protected void initDelegates() {
    }

    /**
     Creates child objects that are later parsed by a respective object.
    */
    @Override
    protected void initChildren() {
        // writeXml dereferences all three children without null checks, so each must exist.
        // Children read from XML replace these defaults.
        this.cNvPr = new NonVisualDrawingProps();
        this.cNvSpPr = new CNvSpPrParser();
        this.nvPr = new ApplicationNonVisualDrawingProperties();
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
        // When the presentationml namespace is not bound to the p prefix, the element is opened
        // with that namespace URI given explicitly. Otherwise the existing mapping is reused.
        if (!"p".equals(uriResolver.resolveUri("http://schemas.openxmlformats.org/presentationml/2006/main"))) {
            uriResolver.addRelationship(nameSpaceAlias, elementName, "http://schemas.openxmlformats.org/presentationml/2006/main");
        } 
        else {
            uriResolver.addRelationship(nameSpaceAlias, elementName, null);
        } 

        this.cNvPr.writeXml("p", uriResolver, "cNvPr");

        this.cNvSpPr.writeXml("p", uriResolver, "cNvSpPr");

        this.nvPr.writeXml("p", uriResolver, "nvPr");
        uriResolver.endElement();
    }

    @Override
    public NonVisualDrawingProps getCNvPr() {
        return cNvPr;
    }

    @Override
    public CNvSpPrParser getCNvSpPr() {
        return cNvSpPr;
    }

    @Override
    public ApplicationNonVisualDrawingProperties getNvPr() {
        return nvPr;
    }

    static {
        // The index order here must match the case numbers in parseXml.
        attributeNames = new NameIndex("cNvPr", "cNvSpPr", "nvPr");
    }
}
