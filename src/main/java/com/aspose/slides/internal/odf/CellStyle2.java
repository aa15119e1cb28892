/*
 * Represents one named cell style record. parseAttributes fills the name, three unsigned numbers
 * and two tri-state flags, readContent picks up an optional extLst child as an ExtensionList2, and
 * writeXml writes back only those optional values that were set. Unset values are tracked with
 * markers assigned in setDefaults: 4294967295 for builtinId and iLevel, and -1 for hidden and
 * customBuiltin, which writeXml tests before emitting. The extLst child arrives either from
 * parsing or through the set delegate built in initDelegates, and both paths replace the current
 * value.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CellStyle2 extends ElementBase {
    private String name;
    /**
     * Written unconditionally. It has no unset marker, so it holds 0 when the attribute was
     * absent.
     */
    private long xfId;
    private long builtinId;
    private long iLevel;
    /**
     * Tri-state byte: -1 means unset, 1 means true, and any other value is written as "0".
     */
    private byte hidden;
    private byte customBuiltin;
    private ExtensionList2 extLst;
    public abstract static class AddExtLstDelegate extends ConversionBase {
    }

    private ExtensionList2.AddDelegate addExtLstDelegate;

    public abstract static class SetExtLstDelegate extends ConversionBase {
    }
    private ExtensionList2.SetDelegate setExtLstDelegate;

    @Override
    protected void readContent(XmlReader reader) {
        String sElName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean skipRead = false;
        while (true) {
            if ((skipRead == false || reader.isEof()) && !reader.read()) {
                break;
            }
            skipRead = false;
            // node type 15 is an end element
            if (reader.getNodeType() == 15) {
                if (StringUtil.areEqual(reader.getLocalName(), sElName)) {
                    break;
                }
            }
            // node type 1 is a start element
            if (reader.getNodeType() != 1) {
                continue;
            }
            String localName = reader.getLocalName();
            switch (attributeNames.indexOf(localName)) {
                case 0:
                    // A later extLst element replaces an earlier one, so only the last one is
                    // kept.
                    extLst = new ExtensionList2(reader);
                    break;
                default:
                    reader.skip();
                    skipRead = true;
                    break;
            }
        }
    }
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean local = true;
            switch (attributeNames.indexOf(reader.getName())) {
                case 1:
                    name = reader.getValue();
                    break;
                case 2:
                    // The mask keeps the low 32 bits, so each of the three numeric fields stays
                    // within 0 to 4294967295 regardless of the sign of toUInt32's result.
                    xfId = XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295l;
                    break;
                case 3:
                    builtinId = XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295l;
                    break;
                case 4:
                    iLevel = XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295l;
                    break;
                case 5:
                    // The result is stored as a byte so that it can coexist with the -1 unset
                    // marker. When the attribute is missing, the -1 from setDefaults remains.
                    hidden = parseBoolean(reader.getValue());
                    break;
                case 6:
                    customBuiltin = parseBoolean(reader.getValue());
                    break;
                default:
                    local = false;
                    break;
            }
            // retry with the resolved attribute name
            if (!local) {
                // Second lookup through resolveName, so a qualified attribute name still reaches
                // the same field; names that resolve to nothing known are dropped.
                switch (attributeNames.indexOf(this.resolveName(reader))) {
                    case 1:
                        name = reader.getValue();
                        break;
                    case 2:
                        xfId = XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295l;
                        break;
                    case 3:
                        builtinId = XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295l;
                        break;
                    case 4:
                        iLevel = XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295l;
                        break;
                    case 5:
                        hidden = parseBoolean(reader.getValue());
                        break;
                    case 6:
                        customBuiltin = parseBoolean(reader.getValue());
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    
    /**
     * Index 0 is the extLst child, and indexes 1 to 6 are the attributes in the order the case
     * labels expect.
     */
    private static final NameIndex attributeNames = new NameIndex("extLst", "name", "xfId", "builtinId", "iLevel", "hidden", "customBuiltin");
  
    
    public CellStyle2(XmlReader reader) {
        super();
        this.readFrom(reader);
    }
    
    
    public CellStyle2() {
        super();
        this.initialize();
    }


    @Override
    protected void setDefaults() {
        // 4294967295 is the largest unsigned 32-bit value and means "not set" here. writeXml omits
        // an attribute holding it, so a parsed value of exactly 4294967295 is also left out on
        // write.
        builtinId = (long) (4294967295l);
        iLevel = (long) (4294967295l);
        hidden = (byte) -1;
        customBuiltin = (byte) -1;
    }


    @Override
    protected void initDelegates() {
        this.addExtLstDelegate = new ExtensionList2.AddDelegate() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellStyleElementData.AddExtLstInternal()";
            }
        };
        this.setExtLstDelegate = new ExtensionList2.SetDelegate() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellStyleElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
            }

            @Override
            public void invoke(ExtensionList2 value) {
                // Routes the delegate's value to setExtLst, so a caller holding the delegate can
                // attach or replace the extension list. Passing null clears it, and writeXml then
                // writes no extLst.
                CellStyle2.this.setExtLst(value);
            }
        };
    }


    @Override
    protected void createChildren() {
    }


    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);
        // Attributes
        if (this.name != null) {
            resolver.setAttributeValue("name", this.name);
        }
        // Required attribute: XfId
        resolver.setAttributeValue("xfId", XmlNumberConverter.formatUInt32(xfId));
        // Compares the low 32 bits with the marker: for example, builtinId 0 is written as "0",
        // while 4294967295 is skipped.
        if ((builtinId & 4294967295l) != (4294967295l)) {
            resolver.setAttributeValue("builtinId", XmlNumberConverter.formatUInt32(builtinId));
        }
        if ((iLevel & 4294967295l) != (4294967295l)) {
            resolver.setAttributeValue("iLevel", XmlNumberConverter.formatUInt32(iLevel));
        }
        if (hidden != (byte) -1) {
            // A value of 1 gives "1"; 0, or any other byte that is not -1, gives "0".
            resolver.setAttributeValue("hidden", hidden == (byte) 1 ? "1" : "0");
        }
        if (customBuiltin != (byte) -1) {
            resolver.setAttributeValue("customBuiltin", customBuiltin == (byte) 1 ? "1" : "0");
        }
        // Optional child elements
        if (extLst != null) {
            // Written after all attributes so that it nests as this element's only child.
            extLst.writeXml("ssml", resolver, "extLst");
        }
        resolver.writeEndElement();
    }
    private void setExtLst(ExtensionList2 value) {
        extLst = value;
    }
}
