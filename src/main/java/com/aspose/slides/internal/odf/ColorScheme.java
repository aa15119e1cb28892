/*
 * Models a color scheme: a name attribute, twelve color slots and an optional extension list, read
 * from and written to XML. readContent reads the name through parseAttributes, then fills each
 * slot from the child element with the same local name and skips any other child. writeXml emits
 * the name and all twelve slots in a fixed order, then the extension list only when one is
 * present. initDelegates builds two delegates around the shared extLst field: one creates it at
 * most once, the other replaces it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorScheme extends BaseElement {
    //region ColorSchemeFactory
    public abstract static class ColorSchemeFactory extends ConversionBase {
    }
    //endregion
    
    //region ColorSchemeProvider
    public abstract static class ColorSchemeProvider extends ConversionBase {
        public abstract ColorScheme createColorScheme();
    }
    
    //endregion
    /**
     * Name of the color scheme.
     */
    private String name;
    
    /**
     * Each slot is set either by parsing or by createChildren. writeXml dereferences every slot
     * without a null check, so all twelve must be non-null before writing.
     */
    private ColorElementData dk1;
    
    private ColorElementData lt1;
    
    private ColorElementData dk2;
    
    private ColorElementData lt2;
    
    private ColorElementData accent1;
    
    private ColorElementData accent2;
    
    private ColorElementData accent3;
    
    private ColorElementData accent4;
    
    private ColorElementData accent5;
    
    private ColorElementData accent6;
    
    private ColorElementData hlink;
    
    private ColorElementData folHlink;
    
    /**
     * Extension list.
     */
    private OfficeArtExtensionList extLst;
    /**
     * Delegate that forwards to createExtLst, built in initDelegates.
     */
    private ExtensionListBase.ExtLstFactory extLstProvider;
    /**
     * Delegate that forwards to setExtLst; it is built in initDelegates and returned by
     * getExtLstSetter.
     */
    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    
    //region Attributes
    private static final com.aspose.slides.internal.util.NameIndex colorSchemeNames = new com.aspose.slides.internal.util.NameIndex(
        "dk1", "lt1", "dk2", "lt2", "accent1", "accent2", "accent3", "accent4", "accent5", "accent6", "hlink", "folHlink", "extLst", "name");
    //endregion
    
    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop ends at this element's own end tag, not at the end tag of a nested
        // color.
        String rootName = reader.getLocalName();
        
        parseAttributes(reader);
        
        // An empty element has no end tag, so the read loop must not run or it would consume
        // following siblings.
        if (reader.isEmptyElement()) {
            return;
        }
        
        // After skip() the reader already sits on the next node, so the next loop test must not
        // call read() again.
        boolean logicReset = false;
        // node type 15 is the end of an element, 1 the start of one
        while ((logicReset && !reader.isEOF() || reader.read())
               && !(reader.getNodeType() == 15 && StringExtensions.areEqual(reader.getLocalName(), rootName))) {
            logicReset = false;
            switch (reader.getNodeType()) {
                case 1:
                    // Indexes 0 to 11 are the color slots and 12 is the extension list, and a
                    // repeated child overwrites the earlier value. "name" shares the table as
                    // index 13 but has no case here, so a child element called name is skipped
                    // like any unknown one.
                    switch (colorSchemeNames.indexOf(reader.getLocalName())) {
                        case 0: {
                            dk1 = new ColorElementData(reader);
                            break;
                        }
                        case 1: {
                            lt1 = new ColorElementData(reader);
                            break;
                        }
                        case 2: {
                            dk2 = new ColorElementData(reader);
                            break;
                        }
                        case 3: {
                            lt2 = new ColorElementData(reader);
                            break;
                        }
                        case 4: {
                            accent1 = new ColorElementData(reader);
                            break;
                        }
                        case 5: {
                            accent2 = new ColorElementData(reader);
                            break;
                        }
                        case 6: {
                            accent3 = new ColorElementData(reader);
                            break;
                        }
                        case 7: {
                            accent4 = new ColorElementData(reader);
                            break;
                        }
                        case 8: {
                            accent5 = new ColorElementData(reader);
                            break;
                        }
                        case 9: {
                            accent6 = new ColorElementData(reader);
                            break;
                        }
                        case 10: {
                            hlink = new ColorElementData(reader);
                            break;
                        }
                        case 11: {
                            folHlink = new ColorElementData(reader);
                            break;
                        }
                        case 12: {
                            extLst = new OfficeArtExtensionList(reader);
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
     * Reads the only known attribute, name, then returns the reader to the element node. That lets
     * isEmptyElement and the child loop in readContent see the element rather than its last
     * attribute.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry the xmlns prefix and are ignored.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            
            boolean foundAttribute = true;
            // The qualified name is matched first and only index 13 is accepted. An attribute
            // named like a child element, such as dk1, therefore falls through to the second
            // lookup.
            switch (colorSchemeNames.indexOf(reader.getName())) {
                case 13: {
                    name = reader.getValue();
                    break;
                }
                default: {
                    foundAttribute = false;
                }
            }
            if (!foundAttribute) {
                // The second try uses the name returned by resolveName; any result other than 13
                // is ignored, so unknown attributes are dropped.
                switch (colorSchemeNames.indexOf(resolveName(reader))) {
                    case 13: {
                        name = reader.getValue();
                        break;
                    }
                }
            }
        }
        reader.moveToElement();
    }
    
    public ColorScheme(XmlReader reader) {
        readFrom(reader);
    }
    
    public ColorScheme() {
        initialize();
    }
    
    @Override
    protected void setDefaults() {
    }
    
    @Override
    protected void initDelegates() {
        extLstProvider = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorSchemeElementData.AddExtLstInternal()";
            }
            
            @Override
            public ExtensionListBase invoke() {
                return createExtLst();
            }
        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorSchemeElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }
            
            @Override
            public void invoke(ExtensionListBase extlst) {
                setExtLst(extlst);
            }
        };
    }
    
    /**
     * Gives every color slot an empty ColorElementData so a scheme built from scratch can be
     * written. extLst stays null because writeXml treats it as optional.
     */
    @Override
    protected void createChildren() {
        dk1 = new ColorElementData();
        lt1 = new ColorElementData();
        dk2 = new ColorElementData();
        lt2 = new ColorElementData();
        accent1 = new ColorElementData();
        accent2 = new ColorElementData();
        accent3 = new ColorElementData();
        accent4 = new ColorElementData();
        accent5 = new ColorElementData();
        accent6 = new ColorElementData();
        hlink = new ColorElementData();
        folHlink = new ColorElementData();
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver res, String elementName) {
        res.addRelationship(prefix, elementName, null);

        res.setAttributeValue("name", name);
        
        // Slots are written in this fixed order whatever order they were read in, each with prefix
        // "a" and named after its slot.
        dk1.writeXml("a", res, "dk1");
        lt1.writeXml("a", res, "lt1");
        dk2.writeXml("a", res, "dk2");
        lt2.writeXml("a", res, "lt2");
        accent1.writeXml("a", res, "accent1");
        accent2.writeXml("a", res, "accent2");
        accent3.writeXml("a", res, "accent3");
        accent4.writeXml("a", res, "accent4");
        accent5.writeXml("a", res, "accent5");
        accent6.writeXml("a", res, "accent6");
        hlink.writeXml("a", res, "hlink");
        folHlink.writeXml("a", res, "folHlink");
        
        // The extension list is written last, and only when parsing, createExtLst or setExtLst has
        // set it.
        if (extLst != null) {
            extLst.writeXml("a", res, "extLst");
        }
        
        res.writeEndElement();
    }
    
    //region Properties
    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }
    
    //endregion
    
    //region Methods
    private ExtensionListBase createExtLst() {
        // A second extension list is refused rather than replacing the existing one.
        if (extLst != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        
        extLst = new OfficeArtExtensionList();
        return extLst;
    }
    
    private void setExtLst(ExtensionListBase value) {
        // Replaces any existing list without a check. The cast throws ClassCastException for an
        // ExtensionListBase that is not an OfficeArtExtensionList, while null clears the field.
        extLst = (OfficeArtExtensionList) value;
    }
    
    //endregion
    
    //region Properties
    public final String getName() {
        return name;
    }
    
    /**
     * The value is stored as given and written by writeXml as the name attribute.
     */
    public final void setName(String value) {
        name = value;
    }
    
    public final ColorElementData getDk1() {
        return dk1;
    }
    
    public final ColorElementData getLt1() {
        return lt1;
    }
    
    public final ColorElementData getDk2() {
        return dk2;
    }
    
    public final ColorElementData getLt2() {
        return lt2;
    }
    
    public final ColorElementData getAccent1() {
        return accent1;
    }
    
    public final ColorElementData getAccent2() {
        return accent2;
    }
    
    public final ColorElementData getAccent3() {
        return accent3;
    }
    
    public final ColorElementData getAccent4() {
        return accent4;
    }
    
    public final ColorElementData getAccent5() {
        return accent5;
    }
    
    public final ColorElementData getAccent6() {
        return accent6;
    }
    
    public final ColorElementData getHlink() {
        return hlink;
    }
    
    public final ColorElementData getFolHlink() {
        return folHlink;
    }
    
    /**
     * Returns the field typed as the base class; it is null until parsing, createExtLst or
     * setExtLst sets it.
     */
    public final ExtensionListBase getExtLst() {
        return extLst;
    }
    //endregion
}
