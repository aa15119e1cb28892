/*
 * Holds optional line properties and a single effect entry that is either an effect list or an
 * effect DAG, read from child elements and written back as "a"-prefixed children. readContent
 * builds each child straight from the reader, and a later effectLst or effectDag replaces an
 * earlier one because both fill effectProperties. Callbacks built in initDelegates let other code
 * add a line, replace the line, or add an effect entry by element name. The adding paths throw
 * when their slot is already filled. writeXml writes ln first, then the effect entry, choosing its
 * type from the entry's stored name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlsupport.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 Represents the following complex type: CT_WholeE2oFormattingElementData
*/
public class FormattingElementData extends ElementBase {
    /** 
 Represents the following element: ln
*/
    private LineProperties line;
    /** 
     * Represents 'effectDag' or 'effectLst' element.
     */
    private EffectEntry effectProperties;
    /**
     * Wraps addLine; this is the callback handed out by getAddLineCallback.
     */
    private LineProperties.LinePropertiesFactory addLineCallback;
    /**
     * Wraps setLine, which replaces the line with no duplicate check.
     */
    private LineProperties.LinePropertiesConsumer setLineCallback;
    /**
     * Wraps addEffectProperties, whose name argument picks the effect kind.
     */
    private EffectEntry.EffectFactory addEffectCallback;
    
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
                    //a:ln
                    {
                        line = new LineProperties(reader);
                        break;
                    }
                case 1:
                    //a:effectLst
                {
                        // The entry stores the element name next to its parser; writeXml later
                        // casts the parser by that name, so the two must agree.
                        effectProperties = new EffectEntry("effectLst", new EffectListParser(reader));
                        break;
                    }
                case 2:
                    //a:effectDag
                {
                        effectProperties = new EffectEntry("effectDag", new EffectDagData(reader));
                        break;
                    }
                default:
                    // Unknown children are skipped whole; skip already moves to the next node,
                    // which is why skipRead suppresses the next read().
                    reader.skip();
                    skipRead = true;
                    break;
                }
            }
        }
    }
    
    private static final NameIndex childNames = new NameIndex("ln", "effectLst", "effectDag");
    
    /**
     * No attributes are read for this element.
     */
    private void readAttributes(XmlReader reader) {
    }
    
    public FormattingElementData(XmlReader reader) {
        readFrom(reader);
    }
    
    public FormattingElementData() {
        initialize();
    }
    
    @Override
    protected void setDefaults() {
    }
    
    @Override
    protected void initDelegates() {
        addLineCallback = new LineProperties.LinePropertiesFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_WholeE2oFormattingElementData.AddLnInternal()";
            }

            @Override
            public LineProperties create() {
                return addLine();
            }
        };
        
        setLineCallback = new LineProperties.LinePropertiesConsumer() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_WholeE2oFormattingElementData.SetLnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData)";
            }

            @Override
            public void accept(LineProperties lineProperties) {
                setLine(lineProperties);
            }
        };
        
        addEffectCallback = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_WholeE2oFormattingElementData.AddEffectPropertiesInternal(System.String)";
            }

            @Override
            public EffectEntry create(String elementName) {
                return addEffectProperties(elementName);
            }
        };
        
    }
    
    /**
     * Nothing is created up front, so line and effectProperties stay null until they are read or
     * added, and writeXml tests both.
     */
    @Override
    protected void createChildren() {
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(prefix, elementName, null);

        if (line != null) {
                // Children always get the "a" prefix, whatever prefix was passed in.
                line.writeXml("a", resolver, "ln");
        }
        if (effectProperties != null) {
            // An effectLst entry is cast to EffectListParser and an effectDag entry to
            // EffectDagData; any other stored name writes no effect at all.
            switch (childNames.indexOf(effectProperties.getName())) {
            case 1:
                //a:effectLst
                ((EffectListParser) effectProperties.getParser()).writeXml("a", resolver, effectProperties.getName());
                break;
            case 2:
                //a:effectDag
                ((EffectDagData) effectProperties.getParser()).writeXml("a", resolver, effectProperties.getName());
                break;
            default:
                break;
            }
        }
        resolver.finishElement();
    }
    
    public final LineProperties.LinePropertiesFactory getAddLineCallback() {
        return addLineCallback;
    }
    
    /**
     * Throws if a line already exists, so a line read from XML or added earlier is never silently
     * overwritten; otherwise a new empty LineProperties is stored and returned for the caller to
     * fill.
     */
    private LineProperties addLine() {
        if (line != null) {
            throw new Exception("Only one <ln> element can be added.");
        }
        line = new LineProperties();
        return line;
    }
    
    private void setLine(LineProperties value) {
        line = value;
    }
    
    /**
     * Accepts only effectLst (index 1) and effectDag (index 2); "ln" maps to index 0 and, like an
     * unknown name, reaches the default and throws. A second call throws before the name is even
     * checked.
     */
    private EffectEntry addEffectProperties(String elementName) {
        if (effectProperties != null) {
            throw new Exception("EffectProperties already is initialized.");
        }
        switch (childNames.indexOf(elementName)) {
            case 1:
                //a:effectLst
                effectProperties = new EffectEntry("effectLst", new EffectListParser());
                break;
            case 2:
                //a:effectDag
                effectProperties = new EffectEntry("effectDag", new EffectDagData());
                break;
            default:
                throw new Exception(StringUtil.concat("Wrong element: ", elementName));
        }
        return effectProperties;
    }
    
    public final LineProperties getLine() {
        return line;
    }
    
    /**
     * Empty abstract delegate type with no members.
     */
    public static abstract class ElementDelegate extends ConversionBase {    
    }
    
    /**
     * Factory type whose create yields a FormattingElementData.
     */
    public static abstract class ElementFactory extends ConversionBase {    
        public abstract FormattingElementData create();
    }
}
