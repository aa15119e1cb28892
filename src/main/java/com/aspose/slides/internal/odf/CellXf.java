/*
 * Holds one cell format record read from XML: five 32-bit ids, two plain flags, six tri-state
 * apply flags and optional alignment, protection and extension list children. readContent first
 * passes the element's attributes to readAttributes, then walks the child elements until the
 * matching end tag, building an object for each known child and skipping the rest. writeXml sends
 * the same data back out through a RelationshipUriResolver and leaves out any value still at its
 * unset marker. One name index serves both passes: positions 0 to 2 are child element names and 3
 * to 15 are attribute names. Setter delegates let outside code replace a child through a private
 * setter.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CellXf extends ElementBase {
    private long numFmtId;
    private long fontId;
    private long fillId;
    private long borderId;
    private long xfId;
    private boolean quotePrefix;
    private boolean pivotButton;
    private byte applyNumberFormat;
    private byte applyFont;
    private byte applyFill;
    private byte applyBorder;
    private byte applyAlignment;
    private byte applyProtection;
    private CellAlignment alignment;
    private CellProtection protection;
    private ExtensionList2 extLst;
    private CellAlignment.AlignmentBase alignmentAdder;
    private CellAlignment.AlignmentSetter alignmentSetter;
    private CellProtection.ProtectionBase protectionAdder;
    private CellProtection.ProtectionSetter protectionSetter;
    private ExtensionList2.ExtLstAddDelegate extLstAdder;
    private ExtensionList2.ExtLstSetDelegate extLstSetter;
    /**
     * Index order matters here. readContent acts only on 0 to 2 and readAttributes only on 3 to
     * 15, so a child element named like an attribute, such as numFmtId, falls to the default
     * branch and is skipped.
     */
    private static final NameIndex attributeNames = new NameIndex("alignment", "protection", "extLst", "numFmtId", "fontId", "fillId", "borderId", "xfId", "quotePrefix", "pivotButton", "applyNumberFormat", "applyFont", "applyFill", "applyBorder", "applyAlignment", "applyProtection");
    
    @Override
    protected void readContent(XmlReader xmlReader)
    {
        // The name is captured before readAttributes moves the reader onto the attributes, so the
        // loop can later recognise the matching end tag.
        String start = xmlReader.getName();
        readAttributes(xmlReader);
        // The isEmptyElement check works only because readAttributes ends with moveToElement. A
        // self-closing element has no children, so reading stops here.
        if (xmlReader.isEmptyElement())
            return;
        // skip() leaves the reader already on the node after the skipped element, so next tells
        // the loop not to call read() again and lose that node. At end of input the loop falls
        // back to read(), which then ends it.
        boolean next = false;
        while ((next && !xmlReader.isEof()) || xmlReader.read())
        {
            next = false;
            // node type 15 is the end element, 1 a start element
            if (xmlReader.getNodeType() == 15 &&
                    StringUtil.sameOrEqual(xmlReader.getName(), start))
                break;
            if (xmlReader.getNodeType() == 1)
            {
                switch (attributeNames.indexOf(xmlReader.getName()))
                {
                    case 0:
                        // Each known child is parsed by its own class from the current reader
                        // position. A second element of the same name replaces the earlier object.
                        alignment = new CellAlignment(xmlReader);
                        break;
                    case 1:
                        protection = new CellProtection(xmlReader);
                        break;
                    case 2:
                        extLst = new ExtensionList2(xmlReader);
                        break;
                    default:
                        xmlReader.skip();
                        next = true;
                        break;
                }
            }
        }
    }
    
    private void readAttributes(XmlReader xmlReader)
    {
        boolean targetFound;
        while (xmlReader.moveToNextAttribute())
        {
            // Namespace declarations carry the xmlns prefix and hold no record data, so they are
            // passed over.
            if ("xmlns".equals(xmlReader.getPrefix()))
                continue;
            targetFound = true;
            switch (attributeNames.indexOf(xmlReader.getLocalName()))
            {
                case 3:
                    // Masking keeps the low 32 bits as a non-negative long, so a value whose bits
                    // equal -1 is stored as 4294967295. That is also the unset marker used by
                    // setDefaults and writeXml.
                    numFmtId = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xffffffffL;
                    break;
                case 4:
                    fontId = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xffffffffL;
                    break;
                case 5:
                    fillId = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xffffffffL;
                    break;
                case 6:
                    borderId = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xffffffffL;
                    break;
                case 7:
                    xfId = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xffffffffL;
                    break;
                case 8:
                    // quotePrefix and pivotButton are plain booleans. The apply flags below go
                    // through parseBoolean into a byte, so -1 can still mean the attribute is
                    // absent.
                    quotePrefix = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;
                case 9:
                    pivotButton = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;
                case 10:
                    applyNumberFormat = parseBoolean(xmlReader.getValue());
                    break;
                case 11:
                    applyFont = parseBoolean(xmlReader.getValue());
                    break;
                case 12:
                    applyFill = parseBoolean(xmlReader.getValue());
                    break;
                case 13:
                    applyBorder = parseBoolean(xmlReader.getValue());
                    break;
                case 14:
                    applyAlignment = parseBoolean(xmlReader.getValue());
                    break;
                case 15:
                    applyProtection = parseBoolean(xmlReader.getValue());
                    break;
                default:
                    targetFound = false;
                    break;
            }
            
            // retry with the name resolved by the base element
            if (!targetFound)
            {
                // Both switches map the same indexes to the same fields; only the name used for
                // the lookup differs. A name unknown to both lookups is ignored.
                switch (attributeNames.indexOf(resolveName(xmlReader)))
                {
                    case 3:
                        numFmtId = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xffffffffL;
                        break;
                    case 4:
                        fontId = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xffffffffL;
                        break;
                    case 5:
                        fillId = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xffffffffL;
                        break;
                    case 6:
                        borderId = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xffffffffL;
                        break;
                    case 7:
                        xfId = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xffffffffL;
                        break;
                    case 8:
                        quotePrefix = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;
                    case 9:
                        pivotButton = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;
                    case 10:
                        applyNumberFormat = parseBoolean(xmlReader.getValue());
                        break;
                    case 11:
                        applyFont = parseBoolean(xmlReader.getValue());
                        break;
                    case 12:
                        applyFill = parseBoolean(xmlReader.getValue());
                        break;
                    case 13:
                        applyBorder = parseBoolean(xmlReader.getValue());
                        break;
                    case 14:
                        applyAlignment = parseBoolean(xmlReader.getValue());
                        break;
                    case 15:
                        applyProtection = parseBoolean(xmlReader.getValue());
                        break;
                    default:
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element itself, which readContent
        // needs before it asks isEmptyElement and calls read().
        xmlReader.moveToElement();
    }
    
    public CellXf(XmlReader xmlReader)
    {
        initializeFrom(xmlReader);
    }
    
    public CellXf()
    {
        initialize();
        
    }
    
    // 4294967295 marks an unset id, -1 an unset flag
    @Override
    protected void setDefaults()
    {
        this.numFmtId = 4294967295L;
        this.fontId = 4294967295L;
        this.fillId = 4294967295L;
        this.borderId = 4294967295L;
        this.xfId = 4294967295L;
        // false matches writeXml, which emits quotePrefix and pivotButton only when they are true.
        this.quotePrefix = false;
        this.pivotButton = false;
        this.applyNumberFormat = -1;
        this.applyFont = -1;
        this.applyFill = -1;
        this.applyBorder = -1;
        this.applyAlignment = -1;
        this.applyProtection = -1;
    }
    
    @Override
    protected void initDelegates()
    {
        // The adders only report an identifier string. The setters also forward apply() to the
        // private setters, which is the only way code outside this class can replace alignment,
        // protection or extLst.
        alignmentAdder = new CellAlignment.AlignmentBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_XfElementData.AddAlignmentInternal()";
            }
        };
        alignmentSetter = new CellAlignment.AlignmentSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_XfElementData.SetAlignmentInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellAlignmentElementData)";
            }
            @Override
            public void apply(CellAlignment value) {
                CellXf.this.setAlignment(value);
            }
        };
        protectionAdder = new CellProtection.ProtectionBase()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_XfElementData.AddProtectionInternal()";
                
            }
        };
        protectionSetter = new CellProtection.ProtectionSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_XfElementData.SetProtectionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellProtectionElementData)";
                
            }
            
            @Override
            public void apply(CellProtection value)
            {
                CellXf.this.setProtection(value);
            }
        };
        extLstAdder = new ExtensionList2.ExtLstAddDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_XfElementData.AddExtLstInternal()";
                
            }
        };
        extLstSetter = new ExtensionList2.ExtLstSetDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_XfElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
                
            }
            
            @Override
            public void apply(ExtensionList2 value)
            {
                CellXf.this.setExtLst(value);
            }
        };
    }
    
    @Override
    protected void createChildren()
    {
    }
    
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver rels, String localName)
    {
        // Opens the element under the given prefix and local name. All attributes are set next,
        // before any child is written, and endElement at the end closes the element.
        rels.addRelationship(prefix, localName, null);
        // Because of the mask, a setter value of -1 also counts as unset: -1 & 0xffffffffL is
        // 4294967295, so setNumFmtId(-1) writes no numFmtId attribute.
        if ((numFmtId & 0xffffffffL) != 4294967295L)
            rels.setAttributeValue("numFmtId", XmlNumberConverter.formatUInt32(numFmtId));
        if ((fontId & 0xffffffffL) != 4294967295L)
            rels.setAttributeValue("fontId", XmlNumberConverter.formatUInt32(fontId));
        if ((fillId & 0xffffffffL) != 4294967295L)
            rels.setAttributeValue("fillId", XmlNumberConverter.formatUInt32(fillId));
        if ((borderId & 0xffffffffL) != 4294967295L)
            rels.setAttributeValue("borderId", XmlNumberConverter.formatUInt32(borderId));
        if ((xfId & 0xffffffffL) != 4294967295L)
            rels.setAttributeValue("xfId", XmlNumberConverter.formatUInt32(xfId));
        // These two flags are written only when true, so the written value is always "1". A false
        // value read from input is not written back.
        if (quotePrefix)
            rels.setAttributeValue("quotePrefix", quotePrefix ? "1" : "0");
        if (pivotButton)
            rels.setAttributeValue("pivotButton", pivotButton ? "1" : "0");
        // Tri-state handling: -1 omits the attribute, 1 writes "1", and any other byte, such as 0
        // or 2, writes "0".
        if (applyNumberFormat != -1)
            rels.setAttributeValue("applyNumberFormat", applyNumberFormat == 1 ? "1" : "0");
        if (applyFont != -1)
            rels.setAttributeValue("applyFont", applyFont == 1 ? "1" : "0");
        if (applyFill != -1)
            rels.setAttributeValue("applyFill", applyFill == 1 ? "1" : "0");
        if (applyBorder != -1)
            rels.setAttributeValue("applyBorder", applyBorder == 1 ? "1" : "0");
        if (applyAlignment != -1)
            rels.setAttributeValue("applyAlignment", applyAlignment == 1 ? "1" : "0");
        if (applyProtection != -1)
            rels.setAttributeValue("applyProtection", applyProtection == 1 ? "1" : "0");
        
        // Children are written after all attributes, in the fixed order alignment, protection,
        // extLst. Each uses the "ssml" prefix, whatever prefix this element was given.
        if (alignment != null)
        {
            alignment.writeXml("ssml", rels, "alignment");
        }
        if (protection != null)
        {
            protection.writeXml("ssml", rels, "protection");
        }
        if (extLst != null)
        {
            extLst.writeXml("ssml", rels, "extLst");
        }
        
        rels.endElement();
    }
    
    /**
     * Exposes the delegate that stores a new alignment through the private setAlignment when it is
     * applied.
     */
    public final CellAlignment.AlignmentSetter getAlignmentSetter()
    {
        return this.alignmentSetter;
    }
    
    private void setAlignment(CellAlignment value)
    {
        this.alignment = value;
    }
    
    public final CellProtection.ProtectionSetter getProtectionSetter()
    {
        return this.protectionSetter;
    }
    
    private void setProtection(CellProtection value)
    {
        this.protection = value;
    }
    
    public final ExtensionList2.ExtLstSetDelegate getExtLstSetter()
    {
        return this.extLstSetter;
    }
    
    private void setExtLst(ExtensionList2 value)
    {
        this.extLst = value;
    }
    
    public final long getNumFmtId()
    {
        return numFmtId;
    }
    
    /**
     * No range check is made; the value is stored as given. writeXml treats any value whose low 32
     * bits are all ones as unset.
     */
    public final void setNumFmtId(long value)
    {
        numFmtId = value;
    }
    
    public final long getFontId()
    {
        return fontId;
    }
    
    public final void setFontId(long value)
    {
        fontId = value;
    }
    
    public final long getFillId()
    {
        return fillId;
    }
    
    public final void setFillId(long value)
    {
        fillId = value;
    }
    
    public final long getBorderId()
    {
        return borderId;
    }
    
    public final void setBorderId(long value)
    {
        borderId = value;
    }
    
    public final long getXfId()
    {
        return xfId;
    }
    
    public final void setXfId(long value)
    {
        xfId = value;
    }
    
    public final boolean isQuotePrefix()
    {
        return quotePrefix;
    }
    
    public final void setQuotePrefix(boolean value)
    {
        quotePrefix = value;
    }
    
    public final boolean isPivotButton()
    {
        return pivotButton;
    }
    
    public final void setPivotButton(boolean value)
    {
        pivotButton = value;
    }
    
    /**
     * Returns the raw tri-state byte. -1 is the unset marker from setDefaults; otherwise it holds
     * whatever parseBoolean or the setter stored.
     */
    public final byte getApplyNumberFormat()
    {
        return applyNumberFormat;
    }
    
    public final void setApplyNumberFormat(byte value)
    {
        applyNumberFormat = value;
    }
    
    public final byte getApplyFont()
    {
        return applyFont;
    }
    
    public final void setApplyFont(byte value)
    {
        applyFont = value;
    }
    
    public final byte getApplyFill()
    {
        return applyFill;
    }
    
    public final void setApplyFill(byte value)
    {
        applyFill = value;
    }
    
    public final byte getApplyBorder()
    {
        return applyBorder;
    }
    
    public final void setApplyBorder(byte value)
    {
        applyBorder = value;
    }
    
    public final byte getApplyAlignment()
    {
        return applyAlignment;
    }
    
    public final void setApplyAlignment(byte value)
    {
        applyAlignment = value;
    }
    
    public final byte getApplyProtection()
    {
        return applyProtection;
    }
    
    public final void setApplyProtection(byte value)
    {
        applyProtection = value;
    }
    
    /**
     * Null when no alignment child was read or set through the delegate, and writeXml then writes
     * none.
     */
    public final CellAlignment getAlignment()
    {
        return alignment;
    }
    
    public final CellProtection getProtection()
    {
        return protection;
    }
    
    public final ExtensionList2 getExtLst()
    {
        return extLst;
    }
    
    public static abstract class XfAppendDelegate extends ConversionBase
    {
    }
    
    
    /**
     * Subclasses must supply create(), which builds a CellXf.
     */
    public static abstract class XfAddDelegate extends ConversionBase
    {
        public abstract CellXf create();
    }
}
