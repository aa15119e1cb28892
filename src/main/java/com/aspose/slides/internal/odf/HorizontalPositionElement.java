/*
 * Reads and writes a horizontal position element: a relativeFrom attribute plus an optional
 * posOffset child holding an integer. The attribute goes through HorizontalRelativeFromConverter
 * in both directions. posOffset is read from the element's text and written back as a string
 * element. addPosH, reached through its delegate, creates the offset for code that builds the
 * element without a reader.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class HorizontalPositionElement extends BaseElement {
    private int relativeFrom;
    /**
     * Null until a posOffset child is read or addPosH("posOffset") runs. Once set, it pairs the
     * name "posOffset" with a boxed int.
     */
    private NamedElement2 posOffsetElement;
    private NamedElement2.ElementFactory addPosHDelegate;
    /**
     * The table holds two child names, align and posOffset, and one attribute name, relativeFrom.
     * readContent uses indices 0–1 and parseAttributes uses only index 2.
     */
    private final static NameIndex attributeNames = new NameIndex("align", "posOffset", "relativeFrom");
    
    @Override
    protected void readContent(XmlReader reader) {
        
        // Read before the attributes are visited, because the reader's local name changes while it
        // is on an attribute.
        String endElementName = reader.getLocalName();
        
        this.parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        
        boolean skipSearch = false;
        // After reader.skip() the reader is already on the following node, so skipSearch makes the
        // loop look at that node without reading again.
        while (skipSearch && !reader.isEof() || reader.read()) {
            skipSearch = false;
            
            if (reader.getNodeType() == 15) {
                if (StringUtil.sameOrEqual(reader.getLocalName(), endElementName)) {
                    return;
                }
            }
            

            switch (reader.getNodeType()) {
                
                case 1: 
                    
                    switch (HorizontalPositionElement.attributeNames.indexOf(reader.getLocalName())) {
                        
                        case 0: {
                            
                            // Moves onto the align element's content, and the loop then goes on
                            // from there.
                            reader.read();
                            break;
                        }
                        
                        case 1: {
                            
                            // Moves onto the text node, whose value is the offset; for example
                            // <wp:posOffset>914400</wp:posOffset> stores 914400. A later posOffset
                            // replaces an earlier one.
                            reader.read();
                            this.posOffsetElement = new NamedElement2("posOffset", IntegerHelper.parse(reader.getValue()));
                            break;
                        }
                        
                        default: {
                            
                            skipSearch = true;
                            reader.skip();
                            break;
                        }
                    }
                    break;
            }
            
        }
    }
    
    private void parseAttributes(XmlReader reader) {
        
        while (reader.moveToNextAttribute()) {
            
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            
            boolean knownAttribute = true;
            // Only relativeFrom is an attribute; other names fall through to the resolveName
            // lookup.
            switch (HorizontalPositionElement.attributeNames.indexOf(reader.getName())) {
                
                case 2:
                    this.relativeFrom = HorizontalRelativeFromConverter.parse(reader.getValue());
                    break;
                
                default:
                    knownAttribute = false;
                    break;
            }
            
            if (!knownAttribute) {
                
                switch (HorizontalPositionElement.attributeNames.indexOf(this.resolveName(reader))) {
                    
                    case 2:
                        this.relativeFrom = HorizontalRelativeFromConverter.parse(reader.getValue());
                        break;
                    
                    default: {
                        break;
                    }
                }
            }
        }
        // Returns the reader to the element, so the isEmptyElement check in readContent tests the
        // element.
        reader.moveToElement();
    }
    
    public HorizontalPositionElement(XmlReader reader) {
        
        this.readFrom(reader);
    }
    
    public HorizontalPositionElement() {
        
        this.initialize();
    }
    
    @Override
    protected void setDefaults() {
        
        // Used for relativeFrom when the attribute is absent. Since writeXml always writes
        // relativeFrom, this value is what gets written in that case.
        this.relativeFrom = 0;
    }
    
    @Override
    protected void initDelegates() {
        
        this.addPosHDelegate = new NamedElement2.ElementFactory() {
            
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.wp_CT_PosHElementData.AddPosHInternal(System.String)";
            }
            
            @Override
            public NamedElement2 create(String elementName) {
                return HorizontalPositionElement.this.addPosH(elementName);
            }
        };
    }
    
    @Override
    protected void createChildren() {
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver linkRegistrator, String name) {
        
        linkRegistrator.addRelationship(prefix, name, null);
        // relativeFrom is written on every call, converted back to its name.
        linkRegistrator.setAttributeValue("relativeFrom", HorizontalRelativeFromConverter.toName(this.relativeFrom));
        if (this.posOffsetElement != null) {
            switch (HorizontalPositionElement.attributeNames.indexOf(this.posOffsetElement.getName())) {
                
                case 1:
                    // The boxed value is unboxed as an int and written as the text of a
                    // wp:posOffset child.
                    this.writeStringElement("wp", linkRegistrator, "posOffset", XmlNumberConverter.formatInt32(TypeChecks.unboxAs(this.posOffsetElement.getValue(), int.class).intValue()), false);
                    break;
                
                default:
                    break;
            }
        }
        linkRegistrator.endElement();
    }
    
    /**
     * Creates the position child named by p and returns it. "posOffset" starts from the default
     * int value. "align" creates nothing and returns the current field, which is null at that
     * point. Any other name throws, and a call made after posOffset exists also throws.
     */
    private NamedElement2 addPosH(String p) {
        
        if (this.posOffsetElement != null) {
            throw new com.aspose.slides.exceptions.Exception("PosH already is initialized.");
        }
        switch (HorizontalPositionElement.attributeNames.indexOf(p)) {
            
            case 0:
                break;
            
            case 1:
                this.posOffsetElement = new NamedElement2("posOffset", (Integer)TypeChecks.defaultValue(int.class));
                break;
            
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", p));
        }
        return this.posOffsetElement;
    }
}
