package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * One guide, made of an orientation and a position stored in points; any child elements are
 * ignored.
 */
public class GuideParser extends ElementBase
{
    public abstract static class GuideSetter extends ConversionBase{}
    public abstract static class GuideAdder extends ConversionBase{}

    /**
     * This is the default orientation, and writeXml omits orient when the guide has this value.
     */
    public static final byte VERTICAL;

    /**
     Guide orientation.
    
    */private byte orient;
    /**
     Guide position in points.
    
    */private double pos;
    /** 
     The attribute array for the <c>GuideParser</c> class.
    */
    private static final NameIndex attributeNames;

    /**
     Retrieves the content from the XML reader.
    
    */
    @Override
    protected void readContent(XmlReader xmlReader) {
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
                    // No child names are recognized, so every child element is skipped.
                    switch (attributeNames.indexOf(xmlReader.getLocalName())) {
                        default: 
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
        while (xmlReader.moveToNextAttribute()) {
            if ("xmlns".equals(xmlReader.getPrefix())) {
                continue;
            } 

            boolean handled = true;
            switch (attributeNames.indexOf(xmlReader.getName())) {
                case 0: 
                    orient = OrientationConverter2.parse(xmlReader.getValue());
                    break;
                case 1: 
                    // pos arrives in EMUs, at 12700 per point; for example "25400" becomes 2.0
                    // points.
                    pos = (double) XmlNumberConverter.toLong(xmlReader.getValue()) / (double) 12700;
                    break;
                default: 
                    handled = false;
                    break;

            }
            if (false == handled) {
                    switch (attributeNames.indexOf(resolveName(xmlReader))) {
                        case 0: 
                            orient = OrientationConverter2.parse(xmlReader.getValue());
                            break;
                        case 1: 
                            pos = (double) XmlNumberConverter.toLong(xmlReader.getValue()) / (double) 12700;
                            break;
                    }
            } 

        }

        xmlReader.moveToElement();
    }

    /**
     Initializes an instance of the <c>GuideParser</c> class.
    
    @param xmlReader
    XML reader instance. 
    */
    public GuideParser(XmlReader xmlReader)  
    
    {
        super();
        readFrom(xmlReader);
    }

    /**
     Initializes an instance of the <c>GuideParser</c> class with default values.
    
    */
    public GuideParser() {
        super();
        initialize();
    }

    /**
     Sets default values for the members that are not initialized.
    */
    @Override
    protected void setDefaults() {
        // These defaults are the values writeXml omits, so a default guide is written as a bare
        // element.
        orient = VERTICAL;
        pos = 0;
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
        uriResolver.addRelationship(nameSpaceAlias, elementName, null);
        if (orient != VERTICAL) {
            uriResolver.setAttributeValue("orient", OrientationConverter2.format(orient));
        } 

        if (pos != 0) {
            // Converts points back to whole EMUs, rounding halves to even. For example, 2.0 points
            // gives 25400, and a product of 2.5 EMU gives 2.
            uriResolver.setAttributeValue("pos", XmlNumberConverter.format(TypeChecks.castToLong(MathHelper.roundToEven(pos * (double) 12700), 14)));
        } 

        uriResolver.endElement();
    }

    static {
        attributeNames = new NameIndex("orient", "pos");
        // VERTICAL comes from the converter's own parse of "vert", so it equals what
        // parseAttributes produces for that value.
        VERTICAL = OrientationConverter2.parse("vert");
    }
}
