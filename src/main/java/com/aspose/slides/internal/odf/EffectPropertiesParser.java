/*
 * Holds the single effect container of an effect-properties element: either an effectLst, read as
 * EffectListParser, or an effectDag, read as EffectDagData. The container is wrapped in an
 * EffectEntry that records which of the two it is. Parsing fills the entry from whichever child
 * appears, while building in code goes through the content factory delegate, which calls
 * addContent with the wanted name. Writing uses the entry's name to cast its value and writes it
 * under the "a" prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class EffectPropertiesParser extends BaseElement
{
    /**
     * Null until one of the two choices is parsed or added. The entry's name must be "effectLst"
     * or "effectDag" for writeXml to emit anything.
     */
    private EffectEntry content;
    private EffectEntry.EffectFactory contentGetter;
    
    public EffectPropertiesParser(XmlReader xmlReader)
    {
        readFrom (xmlReader);
    }
    
    public EffectPropertiesParser()        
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
        contentGetter = new EffectEntry.EffectFactory(){
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectPropertiesElementData.AddEffectPropertiesInternal(System.String)";
            }
            
            @Override
            public EffectEntry create(String local)
            {
                return addContent(local);
            }
        };        
    }
    
    @Override
    protected void createChildren()
    {
    
    }
   
    @Override
    protected void readContent(XmlReader reader)
    {
        String endName = reader.getName();
        parseAttributes(reader);

        if (reader.isEmptyElement())
            return;

        boolean skipRead = false;

        // after skip() the reader already stands on the next node, so read only when nothing was skipped
        while ((skipRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), endName)))
        {
            skipRead = false;

            if (reader.getNodeType() == 1)
            {
                // The name is looked up exactly as getName returns it, with no prefix cut off. If
                // both choices appear, the later one overwrites content.
                switch (choices.indexOf(reader.getName()))
                {
                    case 0:
                        content = new EffectEntry("effectLst", new EffectListParser(reader)); 
                        break;

                    case 1:
                        content = new EffectEntry("effectDag", new EffectDagData(reader));
                        break;

                    default:
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader)
    {
    
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name)
    {
    
        // The namespace argument is always null here, unlike the conditional URI in
        // EffectListParser.
        uriResolver.addRelationship(prefix, name, null);
        
        if (content != null)
        {
            // The stored name selects the cast: "effectLst" at index 0 casts to EffectListParser,
            // and "effectDag" at index 1 casts to EffectDagData. The child is written under that
            // same name.
            switch (choices.indexOf(content.getName()))
            {
                case 0:
                    ((EffectListParser) content.getValue()).writeXml("a", uriResolver, content.getName());
                    break;

                case 1:
                    ((EffectDagData) content.getValue()).writeXml("a", uriResolver, content.getName());
                    break;
            }
        }

        uriResolver.endElement();
    }
    
    public final EffectEntry.EffectFactory getContentGetter()
    {
        return contentGetter;
    }
    
    /**
     * Creates the one content entry by name. For example, addContent("effectDag") stores an
     * EffectEntry holding a new EffectDagData. A second call, or a name outside choices, throws.
     */
    private EffectEntry addContent(String local)
    {
        if (content != null)
        {
                throw new com.aspose.slides.exceptions.Exception("EffectProperties already is initialized.");
        }

        switch (choices.indexOf(local))
        {
            case 0:
                content = new EffectEntry("effectLst", new EffectListParser());
                break;

            case 1:
                content = new EffectEntry("effectDag", new EffectDagData());
                break;

            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", local));
        }
        return content;
    }    
    
    public final EffectEntry getContent()
    {
        return content;
    }
    
    /**
     * Indices 0 and 1 are the case numbers shared by readContent, writeXml and addContent.
     */
    private static final NameIndex choices = new NameIndex(
            "effectLst", 
            "effectDag"
     );
}
