/*
 * Pairs a color scheme with an optional color map and reads and writes them as one XML element.
 * readContent parses a clrScheme child into a ColorScheme and a clrMap child into a ClrMap, and
 * skips every other child. writeXml writes the scheme unconditionally and the map only when
 * present. createClrMap is reached through the provider built in initDelegates and returned by
 * getClrMapProvider; it adds a map at most once.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorSchemeAndMapping extends BaseElement {
    //region ColorSchemeAndMappingFactory
    public abstract static class ColorSchemeAndMappingFactory extends ConversionBase {
    }
    //endregion
    
    //region ColorSchemeAndMappingProvider
    public abstract static class ColorSchemeAndMappingProvider extends ConversionBase {
        public abstract ColorSchemeAndMapping createSchemeAndMapping();
    }
    
    //endregion
    /**
     * Color scheme.
     */
    private ColorScheme colorScheme;
    
    /**
     * Color mapping
     */
    private ClrMap clrMap;
    /**
     * Provider delegate that forwards to createClrMap.
     */
    private ClrMap.ClrMapProvider clrMapProvider;
    private ClrMap.ClrMapSetter clrMapSetter;
    
    //region Attributes
    private static final com.aspose.slides.internal.util.NameIndex colorSchemeNames = new com.aspose.slides.internal.util.NameIndex(
        "clrScheme", "clrMap");
    //endregion
    
    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop ends at this element's own end tag, not at an end tag inside the scheme
        // or map.
        String rootName = reader.getLocalName();
        
        parseAttributes(reader);
        
        if (reader.isEmptyElement()) {
            return;
        }
        
        boolean logicReset = false;
        // node type 15 is the end of an element, 1 the start of one
        while ((logicReset && !reader.isEOF() || reader.read())
               && !(reader.getNodeType() == 15 && StringExtensions.areEqual(reader.getLocalName(), rootName))) {
            logicReset = false;
            switch (reader.getNodeType()) {
                case 1:
                    // Index 0 is clrScheme and 1 is clrMap. A repeated child replaces the earlier
                    // one, and anything else is skipped along with its subtree.
                    switch (colorSchemeNames.indexOf(reader.getLocalName())) {
                        case 0: {
                            colorScheme = new ColorScheme(reader);
                            break;
                        }
                        case 1: {
                            clrMap = new ClrMap(reader);
                            break;
                        }
                        default: {
                            reader.skip();
                            logicReset = true;
                            continue;
                        }
                    }
                    break;
            }
        }
    }
    
    /**
     * No attributes are read, so the reader is never moved off the element node.
     */
    private void parseAttributes(XmlReader reader) {
    }
    
    public ColorSchemeAndMapping(XmlReader reader) {
        readFrom(reader);
    }
    
    public ColorSchemeAndMapping() {
        initialize();
    }
    
    @Override
    protected void setDefaults() {
    }
    
    @Override
    protected void initDelegates() {
        clrMapProvider = new ClrMap.ClrMapProvider() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorSchemeAndMappingElementData.AddClrMapInternal()";
            }
            
            @Override
            public ClrMap invoke() {
                return createClrMap();
            }
        };
        clrMapSetter = new ClrMap.ClrMapSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorSchemeAndMappingElementData.SetClrMapInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorMappingElementData)";
            }
        };
    }
    
    @Override
    protected void createChildren() {
        // Only the scheme is created up front; the map stays null because writeXml treats it as
        // optional.
        colorScheme = new ColorScheme();
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver res, String elementName) {
        res.addRelationship(prefix, elementName, null);
        
        // colorScheme is dereferenced without a null check, so it must have been set by parsing or
        // by createChildren before writing.
        colorScheme.writeXml("a", res, "clrScheme");
        
        if (clrMap != null) {
            clrMap.writeXml("a", res, "clrMap");
        }
        
        res.writeEndElement();
    }
    
    //region Properties
    public final ClrMap.ClrMapProvider getClrMapProvider() {
        return clrMapProvider;
    }
    //endregion
    
    //region Methods
    private ClrMap createClrMap() {
        // A second map is refused instead of replacing the first; a map already read by
        // readContent counts too.
        if (clrMap != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <clrMap> element can be added.");
        }
        
        // The new empty map is both stored and returned, so the caller fills the same instance
        // that writeXml outputs.
        clrMap = new ClrMap();
        return clrMap;
    }
    
    //endregion
    
    //region Properties
    public final ColorScheme getColorScheme() {
        return colorScheme;
    }
    
    public final ClrMap getClrMap() {
        return clrMap;
    }
    //endregion
}
