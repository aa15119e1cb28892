/*
 * Reads a drawing anchor element from an XmlReader into fields and writes it back out through a
 * RelationshipUriResolver. Attributes are parsed first. Each known child element is then handed to
 * the constructor of its own element class, which consumes that element from the same reader, and
 * unknown children are skipped. One shared name table serves both the attribute lookups and the
 * child lookups. On output, set attributes are written first, then the children in a fixed order;
 * effectExtent, the wrap choice and cNvGraphicFramePr are written only when present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AnchorData extends BaseElement {
    /**
     * Distances are kept as unsigned 32-bit values in a long. The value 0xffffffff, set in
     * setDefaults, means the attribute is absent, and writeXml leaves it out.
     */
    private long distTop;
    private long distBottom;
    private long distLeft;
    private long distRight;
    /**
     * Three-state flag where -1 means unset and is not written. Otherwise writeXml writes "1" only
     * for the value 1 and "0" for anything else.
     */
    private byte simplePos;
    private long relativeHeight;
    private boolean behindDoc;
    private boolean locked;
    private boolean layoutInCell;
    /**
     * Same three-state encoding as simplePos.
     */
    private byte hidden;
    private boolean allowOverlap;
    private Offset2D simplePosition;
    private HorizontalPositionElement positionH;
    private PosVElementData positionV;
    private ShapeExtent extent;
    private EffectExtentElement effectExtent;
    /**
     * Holds at most one wrap choice: the element name, one of the five wrap names, paired with the
     * object that reads and writes that element. writeXml picks the cast from the name.
     */
    private NamedElement2 wrapType;
    private NonVisualDrawingProps docPr;
    private NonVisualGraphicFrameProps2 cNvGraphicFramePr;
    private Graphic graphic;
    /**
     * These delegate objects are created in initDelegates. Only addWrapTypeDelegate does anything
     * beyond reporting an id.
     */
    private EffectExtentElement.AddEffectExtentDelegate addEffectExtentDelegate;
    private EffectExtentElement.SetEffectExtentDelegate setEffectExtentDelegate;
    private NamedElement2.ElementFactory addWrapTypeDelegate;
    private NonVisualGraphicFrameProps2.AddGraphicFrameLocksDelegate addCNvGraphicFramePrDelegate;
    private NonVisualGraphicFrameProps2.SetGraphicFrameLocksDelegate setCNvGraphicFramePrDelegate;
    /**
     * Indices 0–12 name child elements and indices 0 and 13–22 name attributes. So "simplePos" at
     * index 0 matches both the child element and the flag attribute, and every switch in this
     * class depends on this order.
     */
    private final static NameIndex elementNames = new NameIndex(
        "simplePos", "positionH", "positionV", "extent", "effectExtent", "wrapNone", "wrapSquare", "wrapTight", "wrapThrough", "wrapTopAndBottom",
        "docPr", "cNvGraphicFramePr", "graphic", "distT", "distB", "distL", "distR", "relativeHeight", "behindDoc", "locked", "layoutInCell", "hidden", "allowOverlap");
    
    @Override
    protected void readContent(XmlReader reader) {
        
        // Captured before parseAttributes, because moving across attributes changes what
        // getLocalName returns. The loop ends when it meets the end tag with this name.
        String endElementName = reader.getLocalName();
        
        this.parseAttributes(reader);
        // A self-closing element has no children and no end tag to wait for, so returning here
        // keeps the loop from reading past the element.
        if (reader.isEmptyElement()) {
            return;
        }
        
        boolean skipSearch = false;
        // After reader.skip() the reader already sits on the node following the skipped element.
        // skipSearch therefore lets the loop examine that node instead of calling read() and
        // passing over it. At end of input the read() call ends the loop.
        while (skipSearch && !reader.isEof() || reader.read()) {
            skipSearch = false;
            
            // Node type 15 is an end tag in System.Xml numbering. Only the end tag of this anchor
            // stops reading; end tags of other elements fall through.
            if (reader.getNodeType() == 15) {
                if (StringUtil.sameOrEqual(reader.getLocalName(), endElementName)) {
                    return;
                }
            }
            

            // Only type 1, a start tag, is handled; text, comments and other node kinds are passed
            // over.
            switch (reader.getNodeType()) {
                
                case 1: 
                    
                    switch (elementNames.indexOf(reader.getLocalName())) {
                        
                        case 0: {
                            
                            // Each child constructor reads its whole element from the reader, so
                            // the loop continues after that element's end.
                            this.simplePosition = new Offset2D(reader);
                            break;
                        }
                        
                        case 1: {
                            
                            this.positionH = new HorizontalPositionElement(reader);
                            break;
                        }
                        
                        case 2: {
                            
                            this.positionV = new PosVElementData(reader);
                            break;
                        }
                        
                        case 3: {
                            
                            this.extent = new ShapeExtent(reader);
                            break;
                        }
                        
                        case 4: {
                            
                            this.effectExtent = new EffectExtentElement(reader);
                            break;
                        }
                        
                        // A second wrap element replaces an earlier one here, whereas addWrapType
                        // refuses a second one.
                        case 5: {
                            
                            this.wrapType = new NamedElement2("wrapNone", new PassThroughElement(reader));
                            break;
                        }
                        
                        case 6: {
                            
                            this.wrapType = new NamedElement2("wrapSquare", new WrapSquare(reader));
                            break;
                        }
                        
                        case 7: {
                            
                            this.wrapType = new NamedElement2("wrapTight", new WrapThrough(reader));
                            break;
                        }
                        
                        case 8: {
                            
                            this.wrapType = new NamedElement2("wrapThrough", new WrapTight(reader));
                            break;
                        }
                        
                        case 9: {
                            
                            this.wrapType = new NamedElement2("wrapTopAndBottom", new WrapTopAndBottom(reader));
                            break;
                        }
                        
                        case 10: {
                            
                            this.docPr = new NonVisualDrawingProps(reader);
                            break;
                        }
                        
                        case 11: {
                            
                            this.cNvGraphicFramePr = new NonVisualGraphicFrameProps2(reader);
                            break;
                        }
                        
                        case 12: {
                            
                            this.graphic = new Graphic(reader);
                            break;
                        }
                        
                        // reader.skip() consumes the unknown element together with all its
                        // descendants.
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
    
    /**
     * Each attribute is looked up first by the name the reader reports. If that misses, it is
     * looked up by the name resolveName gives, and both switches set the same fields.
     */
    private void parseAttributes(XmlReader reader) {
        
        while (reader.moveToNextAttribute()) {
            
            // Namespace declarations carry no anchor data.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            
            boolean knownAttribute = true;
            switch (elementNames.indexOf(reader.getName())) {
                
                case 0:
                    // simplePos and hidden go through the class's own parseBoolean into a
                    // three-state byte, while the other flags are plain booleans.
                    this.simplePos = AnchorData.parseBoolean(reader.getValue());
                    break;
                
                case 13:
                    // Masking reads the 32 parsed bits as unsigned, so the stored value is never
                    // negative. "914400" is stored as 914400, and "4294967295" becomes 0xffffffff,
                    // the same as an absent attribute.
                    this.distTop = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                
                case 14:
                    this.distBottom = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                
                case 15:
                    this.distLeft = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                
                case 16:
                    this.distRight = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                
                case 17:
                    this.relativeHeight = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                
                case 18:
                    this.behindDoc = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                
                case 19:
                    this.locked = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                
                case 20:
                    this.layoutInCell = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                
                case 21:
                    this.hidden = AnchorData.parseBoolean(reader.getValue());
                    break;
                
                case 22:
                    this.allowOverlap = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                
                // Names outside the attribute indices, including child-element names such as
                // "extent", fall through to the second lookup below.
                default:
                    knownAttribute = false;
                    break;
            }
            
            if (!knownAttribute) {
                
                switch (elementNames.indexOf(this.resolveName(reader))) {
                    
                    case 0:
                        this.simplePos = AnchorData.parseBoolean(reader.getValue());
                        break;
                    
                    case 13:
                        this.distTop = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                    
                    case 14:
                        this.distBottom = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                    
                    case 15:
                        this.distLeft = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                    
                    case 16:
                        this.distRight = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                    
                    case 17:
                        this.relativeHeight = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                    
                    case 18:
                        this.behindDoc = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    
                    case 19:
                        this.locked = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    
                    case 20:
                        this.layoutInCell = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    
                    case 21:
                        this.hidden = AnchorData.parseBoolean(reader.getValue());
                        break;
                    
                    case 22:
                        this.allowOverlap = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    
                    // Attributes unknown under both names are ignored.
                    default: {
                        break;
                    }
                }
            }
        }
        // Returns the reader from the last attribute to the element node. readContent needs this
        // so that isEmptyElement and read() act on the element itself.
        reader.moveToElement();
    }
    
    /**
     * Builds the anchor from the element the reader is positioned on, through readFrom.
     */
    public AnchorData(XmlReader reader) {
        
        this.readFrom(reader);
    }
    
    /**
     * Builds an empty anchor through initialize(), for code that fills it in before writing.
     */
    public AnchorData() {
        
        this.initialize();
    }
    
    @Override
    protected void setDefaults() {
        
        // 0xffffffff and -1 mark values that are not written out
        this.distTop = 0xffffffffL;
        this.distBottom = 0xffffffffL;
        this.distLeft = 0xffffffffL;
        this.distRight = 0xffffffffL;
        this.simplePos = (byte)-1;
        this.hidden = (byte)-1;
    }
    
    /**
     * Each delegate reports an id string. addWrapTypeDelegate also creates a wrap choice through
     * addWrapType, so that path raises the same exceptions.
     */
    @Override
    protected void initDelegates() {
        
        this.addEffectExtentDelegate = new EffectExtentElement.AddEffectExtentDelegate() {
            
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.wp_CT_AnchorElementData.AddEffectExtentInternal()";
            }
        };
        this.setEffectExtentDelegate = new EffectExtentElement.SetEffectExtentDelegate() {
            
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.wp_CT_AnchorElementData.SetEffectExtentInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.wp_CT_EffectExtentElementData)";
            }
        };
        this.addWrapTypeDelegate = new NamedElement2.ElementFactory() {
            
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.wp_CT_AnchorElementData.AddWrapTypeInternal(System.String)";
            }
            
            @Override
            public NamedElement2 create(String elementName) {
                return AnchorData.this.addWrapType(elementName);
            }
        };
        this.addCNvGraphicFramePrDelegate = new NonVisualGraphicFrameProps2.AddGraphicFrameLocksDelegate() {
            
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.wp_CT_AnchorElementData.AddCNvGraphicFramePrInternal()";
            }
        };
        this.setCNvGraphicFramePrDelegate = new NonVisualGraphicFrameProps2.SetGraphicFrameLocksDelegate() {
            
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.wp_CT_AnchorElementData.SetCNvGraphicFramePrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualGraphicFramePropertiesElementData)";
            }
        };
    }
    
    /**
     * Creates the children that writeXml writes without a null check. effectExtent, wrapType and
     * cNvGraphicFramePr stay null and are written only once set.
     */
    @Override
    protected void createChildren() {
        
        this.simplePosition = new Offset2D();
        this.positionH = new HorizontalPositionElement();
        this.positionV = new PosVElementData();
        this.extent = new ShapeExtent();
        this.docPr = new NonVisualDrawingProps();
        this.graphic = new Graphic();
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver linkRegistrator, String name) {
        
        // addRelationship with the prefix and name begins this element, and endElement at the end
        // closes it. Attributes must therefore be set between the two calls and before any child
        // is written.
        linkRegistrator.addRelationship(prefix, name, null);
        // Each distance is written only when it differs from the 0xffffffff sentinel, so a distT
        // of 0 is still written as "0".
        if ((this.distTop & 0xffffffffL) != 0xffffffffL) {
            linkRegistrator.setAttributeValue("distT", XmlNumberConverter.formatUInt32(this.distTop));
        }
        if ((this.distBottom & 0xffffffffL) != 0xffffffffL) {
            linkRegistrator.setAttributeValue("distB", XmlNumberConverter.formatUInt32(this.distBottom));
        }
        if ((this.distLeft & 0xffffffffL) != 0xffffffffL) {
            linkRegistrator.setAttributeValue("distL", XmlNumberConverter.formatUInt32(this.distLeft));
        }
        if ((this.distRight & 0xffffffffL) != 0xffffffffL) {
            linkRegistrator.setAttributeValue("distR", XmlNumberConverter.formatUInt32(this.distRight));
        }
        if (this.simplePos != (byte)-1) {
            linkRegistrator.setAttributeValue("simplePos", this.simplePos == 1 ? "1" : "0");
        }
        // relativeHeight, behindDoc, locked, layoutInCell and allowOverlap have no unset state.
        // They are written on every call, as 0 or "0" when never set.
        linkRegistrator.setAttributeValue("relativeHeight", XmlNumberConverter.formatUInt32(this.relativeHeight));
        linkRegistrator.setAttributeValue("behindDoc", this.behindDoc ? "1" : "0");
        linkRegistrator.setAttributeValue("locked", this.locked ? "1" : "0");
        linkRegistrator.setAttributeValue("layoutInCell", this.layoutInCell ? "1" : "0");
        if (this.hidden != (byte)-1) {
            linkRegistrator.setAttributeValue("hidden", this.hidden == 1 ? "1" : "0");
        }
        linkRegistrator.setAttributeValue("allowOverlap", this.allowOverlap ? "1" : "0");
        // Children are written in this fixed order with the "wp" prefix, except graphic, which
        // uses "a".
        this.simplePosition.writeXml("wp", linkRegistrator, "simplePos");
        this.positionH.writeXml("wp", linkRegistrator, "positionH");
        this.positionV.writeXml("wp", linkRegistrator, "positionV");
        this.extent.writeXml("wp", linkRegistrator, "extent");
        if (this.effectExtent != null) {
            this.effectExtent.writeXml("wp", linkRegistrator, "effectExtent");
        }
        if (this.wrapType != null) {
            // The name's index selects the class to cast the value to. A name outside indices 5–9
            // writes no wrap element.
            switch (AnchorData.elementNames.indexOf(this.wrapType.getName())) {
                
                case 5:
                    ((PassThroughElement)this.wrapType.getValue()).writeXml("wp", linkRegistrator, this.wrapType.getName());
                    break;
                
                case 6:
                    ((WrapSquare)this.wrapType.getValue()).writeXml("wp", linkRegistrator, this.wrapType.getName());
                    break;
                
                case 7:
                    ((WrapThrough)this.wrapType.getValue()).writeXml("wp", linkRegistrator, this.wrapType.getName());
                    break;
                
                case 8:
                    ((WrapTight)this.wrapType.getValue()).writeXml("wp", linkRegistrator, this.wrapType.getName());
                    break;
                
                case 9:
                    ((WrapTopAndBottom)this.wrapType.getValue()).writeXml("wp", linkRegistrator, this.wrapType.getName());
                    break;
                
                default:
                    break;
            }
        }
        this.docPr.writeXml("wp", linkRegistrator, "docPr");
        if (this.cNvGraphicFramePr != null) {
            this.cNvGraphicFramePr.writeXml("wp", linkRegistrator, "cNvGraphicFramePr");
        }
        this.graphic.writeXml("a", linkRegistrator, "graphic");
        linkRegistrator.endElement();
    }
    
    /**
     * Creates and returns the wrap choice named by p; for example "wrapSquare" gives index 6 and a
     * new WrapSquare. It throws if a wrap choice already exists or if p is not one of the five
     * wrap names.
     */
    private NamedElement2 addWrapType(String p) {
        
        if (this.wrapType != null) {
            throw new com.aspose.slides.exceptions.Exception("WrapType already is initialized.");
        }
        switch (AnchorData.elementNames.indexOf(p)) {
            
            case 5:
                this.wrapType = new NamedElement2("wrapNone", new PassThroughElement());
                break;
            
            case 6:
                this.wrapType = new NamedElement2("wrapSquare", new WrapSquare());
                break;
            
            case 7:
                this.wrapType = new NamedElement2("wrapTight", new WrapThrough());
                break;
            
            case 8:
                this.wrapType = new NamedElement2("wrapThrough", new WrapTight());
                break;
            
            case 9:
                this.wrapType = new NamedElement2("wrapTopAndBottom", new WrapTopAndBottom());
                break;
            
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", p));
        }
        return this.wrapType;
    }
}
