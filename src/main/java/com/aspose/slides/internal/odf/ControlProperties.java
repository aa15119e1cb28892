/*
 * Wraps the optional rPr run-property child of a math control-properties element. readContent
 * passes an <rPr> child to TextCharacterProperties and skips everything else. writeXml writes rPr
 * back when it is present, using the "a" prefix rather than the "m" the other math children use.
 * The adder and setter delegates let builders create rPr in place, only once, or replace it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ControlProperties extends ElementBase
{
    private TextCharacterProperties rPr;
    private TextCharacterProperties.CharPropertiesGetter rPrAdder;
    private TextCharacterProperties.CharPropertiesSetter rPrSetter;
    
    private static final NameIndex attributeNames =
        new NameIndex("rPr");

    @Override
    protected void readContent(XmlReader reader)
    {
        // The start element's local name, compared against end tags to find where this element
        // closes.
        String names = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        
        // After skip() the reader already sits on the next node, so readAhead suppresses one
        // read() to avoid passing over that node too.
        boolean readAhead = false;
        while ((readAhead && !reader.isEof() || reader.read())
                        && (reader.getNodeType() != 15 || 
                                !StringUtil.areEqual(reader.getLocalName(), names)))
        {
            readAhead = false;
            if (reader.getNodeType() != 1)
            {
                continue;
            }
            // Index 0 is rPr; a second rPr replaces the first.
            switch (attributeNames.indexOf(reader.getLocalName()))
            {
                case 0:
                    rPr = new TextCharacterProperties(reader);
                    break;
                default:
                    reader.skip();
                    // skip() already moved the reader to the next node
                    readAhead = true;
                    break;
            }
        }
    }
    
    /**
     * No attributes are read from this element.
     */
    private void readAttributes(XmlReader reader)
    {
    }
    
    public ControlProperties(XmlReader reader)
    {
        readFrom(reader);
    }
    
    public ControlProperties()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
    }
    
    @Override
    protected void initDelegates()
    {
        // build() creates rPr through addRPr, so it throws instead of replacing an existing one.
        rPrAdder = new TextCharacterProperties.CharPropertiesGetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData.AddRPrInternal()";
            }
            
            @Override
            public TextCharacterProperties build()
            {
                return addRPr();
            }
        };
        
        // set() replaces rPr unconditionally, unlike the adder.
        rPrSetter = new TextCharacterProperties.CharPropertiesSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData.SetRPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData)";
            }
            
            @Override
            public void set(TextCharacterProperties element)
            {
                setRPr(element);
            }
        };
    }
    
    @Override
    protected void createChildren()
    {
    }
    
    @Override
    public void writeXml(String mainName, RelationshipUriResolver resolver, String prefix)
    {
        resolver.addRelationship(mainName, prefix, null);
        if (rPr != null)
        {
            // rPr is written with "a" as the first argument, while every other child in these
            // classes is written with "m".
            rPr.writeXml("a", resolver, "rPr");
        }
        resolver.writeEndElement();
    }
    
    public abstract static class Setter extends ConversionBase
    {
    }
    
    /**
     * Base for delegates that build a ControlProperties for an owner, as BoxProperties' ctrlPr
     * adder does through addCtrlPr.
     */
    public abstract static class Adder extends ConversionBase
    {
        public abstract ControlProperties build();
    }

    public final TextCharacterProperties.CharPropertiesGetter getRPrAdder()
    {
        return this.rPrAdder;
    }
    
    /**
     * Throws when rPr already exists; otherwise stores a new empty TextCharacterProperties and
     * returns it for filling.
     */
    private TextCharacterProperties addRPr()
    {
        if (rPr != null)
        {
            throw new Exception("Only one <rPr> element can be added.");
        }
        rPr = new TextCharacterProperties();
        return rPr;
    }
    
    private void setRPr(TextCharacterProperties value)
    {
        this.rPr = value;
    }

    public final TextCharacterProperties getRPr()
    {
        return rPr;
    }
}
