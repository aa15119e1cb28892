/*
 * Reads and writes a slide layout element whose attributes are showMasterSp, showMasterPhAnim,
 * matchingName, type, preserve and userDrawn, and whose children are cSld, clrMapOvr, transition,
 * timing, hf and extLst. The reader constructor hands off to the inherited readFrom. readContent
 * first loads the attributes through readAttributes, then builds each known child from the same
 * reader, picking it by its position in childNames. writeXml declares namespaces, emits only
 * attributes that differ from the values set in setDefaults, writes the children present in a
 * fixed order and closes the element. The adder and setter delegates let other code create or
 * replace the optional children, and each adder refuses a second instance.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SlideLayoutElementData extends ElementBase {
    /**
     * Defaults to true in setDefaults, so writeXml emits the attribute only when it is false.
     */
    private boolean showMasterSp;
    private boolean showMasterPhAnim;
    private String matchingName;
    /**
     * Holds the byte that FourCCConverter.fromFourCC produces from the four-character attribute
     * text; defaultType is the byte for "cust".
     */
    private byte type;
    private boolean preserve;
    private boolean userDrawn;
    /**
     * writeXml calls this child without a null check, so it must be set before writing; the
     * no-argument constructor's createChildren sets it.
     */
    private CommonSlideData commonSlideData;
    private ColorMapOverrideElement colorMapOverride;
    private TransitionAlternateContent transition;
    private SlideTimingElement timing;
    private HeaderFooter headerFooter;
    private ExtensionList extensionList;

    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop ends only at the end tag with this element's own name, not at the end
        // tag of a child.
        String elementName = reader.getLocalName();
        // Attributes are read before the empty-element check because a self-closing element can
        // still carry them.
        readAttributes(reader);
        // A self-closing element has no children and no end tag, so entering the loop would read
        // past it into the following content.
        if (reader.isEmptyElement()) {
            return;
        }
        // Set after reader.skip(), which already leaves the reader on the next node; the loop then
        // skips its own read() so that node is not passed over. At end of file read() is called
        // instead, returns false and ends the loop.
        boolean moveToNext = false;
        // node type 15 is an end element, 1 is an element
        while ((moveToNext && !reader.isEof() || reader.read()) &&
                (reader.getNodeType() != 15 ||
                        !StringUtil.areEqual(reader.getLocalName(), elementName))) {
            moveToNext = false;
            if (reader.getNodeType() == 1) {
                // Only indexes 0 to 5 name child elements; any other name, including an attribute
                // name at 6 to 11, falls to the default branch.
                switch (childNames.indexOf(reader.getLocalName())) {
                    case 0:
                        // moveToNext stays false after a child is built, so the next pass calls
                        // read() to move on.
                        commonSlideData = new CommonSlideData(reader);
                        break;
                    case 1:
                        colorMapOverride = new ColorMapOverrideElement(reader);
                        break;
                    case 2:
                        transition = new TransitionAlternateContent(reader);
                        break;
                    case 3:
                        timing = new SlideTimingElement(reader);
                        break;
                    case 4:
                        headerFooter = new HeaderFooter(reader);
                        break;
                    case 5:
                        extensionList = new ExtensionList(reader);
                        break;
                    default:
                        // Skips the unknown element together with its whole subtree.
                        reader.skip();
                        moveToNext = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are ignored; the namespaces are declared again by writeXml.
            if ("xmlns".equals(reader.getPrefix())) {
            } else {
                boolean handled = true;
                // The first lookup uses the name exactly as the reader reports it, so an
                // unprefixed "type" matches index 9 directly.
                switch (childNames.indexOf(reader.getName())) {
                    case 6:
                        showMasterSp = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 7:
                        showMasterPhAnim = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 8:
                        matchingName = reader.getValue();
                        break;
                    case 9:
                        type = FourCCConverter.fromFourCC(reader.getValue());
                        break;
                    case 10:
                        preserve = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 11:
                        userDrawn = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    default:
                        handled = false;
                        break;
                }
                // When that name is not in the list, for example because it carries a prefix, the
                // name returned by the inherited resolveName is tried against the same indexes; a
                // name matching neither lookup is dropped.
                if (!handled) {
                    switch (childNames.indexOf(resolveName(reader))) {
                        case 6:
                            showMasterSp = XmlNumberConverter.toBoolean(reader.getValue());
                            break;
                        case 7:
                            showMasterPhAnim = XmlNumberConverter.toBoolean(reader.getValue());
                            break;
                        case 8:
                            matchingName = reader.getValue();
                            break;
                        case 9:
                            type = FourCCConverter.fromFourCC(reader.getValue());
                            break;
                        case 10:
                            preserve = XmlNumberConverter.toBoolean(reader.getValue());
                            break;
                        case 11:
                            userDrawn = XmlNumberConverter.toBoolean(reader.getValue());
                            break;
                    }
                }
            }
        }
        // Returns the reader from the last attribute to the element node, so that isEmptyElement
        // and read() in readContent act on the element itself.
        reader.moveToElement();
    }

    /**
     * Builds the element from the reader's current element through the inherited readFrom.
     */
    public SlideLayoutElementData(XmlReader reader) {
        readFrom(reader);
    }


    /**
     * Builds an element with no input through the inherited initialize.
     */
    public SlideLayoutElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Each value here is the one writeXml leaves out, so a freshly built element writes no
        // attributes at all.
        showMasterSp = true;
        showMasterPhAnim = true;
        matchingName = "";
        type = defaultType;
        preserve = false;
        userDrawn = false;
    }

    @Override
    protected void initDelegates() {
        // Every delegate pairs a fixed identifier string with a call into this instance; the
        // create methods route to the private add methods, which throw if the child already
        // exists.
        clrMapOvrAdder = new ColorMapOverrideElement.ColorMapFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideLayoutElementData.AddClrMapOvrInternal()";
            }

            @Override
            public ColorMapOverrideElement create() {
                return addClrMapOvr();
            }
        };
        // Only getDelegateId is overridden here; this setter calls into no method of this class.
        clrMapOvrSetter = new ColorMapOverrideElement.ColorMapSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideLayoutElementData.SetClrMapOvrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorMappingOverrideElementData)";
            }
        };
        transitionAdder = new TransitionAlternateContent.AlternateGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideLayoutElementData.AddTransitionInternal()";
            }

            @Override
            public TransitionAlternateContent create() {
                return addTransition();
            }
        };
        transitionSetter = new TransitionAlternateContent.AlternateSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideLayoutElementData.SetTransitionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_SlideTransitionElementData)";
            }
        };
        timingAdder = new SlideTimingElement.TimingFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideLayoutElementData.AddTimingInternal()";
            }

            @Override
            public SlideTimingElement create() {
                return addTiming();
            }
        };
        timingSetter = new SlideTimingElement.TimingHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideLayoutElementData.SetTimingInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideTimingElementData)";
            }
        };
        hfAdder = new HeaderFooter.HeaderFooterFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideLayoutElementData.AddHfInternal()";
            }

            @Override
            public HeaderFooter create() {
                return addHf();
            }
        };
        hfSetter = new HeaderFooter.HeaderFooterSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideLayoutElementData.SetHfInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_HeaderFooterElementData)";
            }

            // Routes to setHf, which replaces any existing hf child without the check addHf makes.
            @Override
            public void apply(HeaderFooter headerFooter) {
                setHf(headerFooter);
            }
        };
        extLstAdder = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideLayoutElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }
        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideLayoutElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListBase extensionList) {
                setExtLst(extensionList);
            }
        };
    }

    @Override
    protected void createChildren() {
        // Only cSld is created up front; the optional children stay null until they are read or
        // added through the adders.
        commonSlideData = new CommonSlideData();
    }


    @Override
    public void writeXml(String name, RelationshipUriResolver resolver, String id) {
        // Starts the element in the PresentationML main namespace with id as its name; the closing
        // resolver.endElement call at the end of this method must stay paired with it.
        resolver.addRelationship("p", id, "http://schemas.openxmlformats.org/presentationml/2006/main");
        // Each prefix is declared only when its namespace URI does not already resolve, so nested
        // writes do not repeat declarations already in scope.
        if (resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null) {
            resolver.addMappedRelationship("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
        }
        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/math") == null) {
            resolver.addMappedRelationship("xmlns", "m", null, "http://schemas.openxmlformats.org/officeDocument/2006/math");
        }
        if (resolver.resolveUri("http://schemas.openxmlformats.org/wordprocessingml/2006/main") == null) {
            resolver.addMappedRelationship("xmlns", "w", null, "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
        }
        if (resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing") == null) {
            resolver.addMappedRelationship("xmlns", "wp", null, "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
        }
        if (resolver.resolveUri("http://schemas.microsoft.com/office/drawing/2010/main") == null) {
            resolver.addMappedRelationship("xmlns", "a14", null, "http://schemas.microsoft.com/office/drawing/2010/main");
        }
        if (resolver.resolveUri("http://schemas.openxmlformats.org/markup-compatibility/2006") == null) {
            resolver.addMappedRelationship("xmlns", "mc", null, "http://schemas.openxmlformats.org/markup-compatibility/2006");
        }
        if (resolver.resolveUri("http://schemas.microsoft.com/office/powerpoint/2010/main") == null) {
            resolver.addMappedRelationship("xmlns", "p14", null, "http://schemas.microsoft.com/office/powerpoint/2010/main");
        }
        if (resolver.resolveUri("http://schemas.microsoft.com/office/powerpoint/2012/main") == null) {
            resolver.addMappedRelationship("xmlns", "p15", null, "http://schemas.microsoft.com/office/powerpoint/2012/main");
        }
        if (resolver.resolveUri("http://schemas.microsoft.com/office/powerpoint/2015/09/main") == null) {
            resolver.addMappedRelationship("xmlns", "p159", null, "http://schemas.microsoft.com/office/powerpoint/2015/09/main");
        }
        // Only values that differ from the defaults are written; for example, showMasterSp set to
        // false writes showMasterSp="0", while true writes nothing.
        if (!showMasterSp) {
            resolver.setAttributeValue("showMasterSp", showMasterSp ? "1" : "0");
        }
        if (!showMasterPhAnim) {
            resolver.setAttributeValue("showMasterPhAnim", showMasterPhAnim ? "1" : "0");
        }
        if (!"".equals(matchingName)) {
            resolver.setAttributeValue("matchingName", matchingName);
        }
        // The byte is turned back into its four-character text with toFourCC, and only when it is
        // not the "cust" default.
        if (type != defaultType) {
            resolver.setAttributeValue("type", FourCCConverter.toFourCC(type));
        }
        if (preserve) {
            resolver.setAttributeValue("preserve", preserve ? "1" : "0");
        }
        if (userDrawn) {
            resolver.setAttributeValue("userDrawn", userDrawn ? "1" : "0");
        }
        // Children are written in the order cSld, clrMapOvr, transition, timing, hf, extLst, which
        // is the sequence the PresentationML schema expects; absent optional children are omitted.
        commonSlideData.writeXml("p", resolver, "cSld");
        if (colorMapOverride != null) {
            colorMapOverride.writeXml("p", resolver, "clrMapOvr");
        }
        if (transition != null) {
            transition.writeXml("p", resolver, "transition");
        }
        if (timing != null) {
            timing.writeXml("p", resolver, "timing");
        }
        if (headerFooter != null) {
            headerFooter.writeXml("p", resolver, "hf");
        }
        if (extensionList != null) {
            extensionList.writeXml("p", resolver, "extLst");
        }
        resolver.endElement();
    }

    /**
     * Computed once when the class loads; setDefaults uses it as the starting type, and writeXml
     * compares against it to decide whether to emit the type attribute.
     */
    public static final byte defaultType = FourCCConverter.fromFourCC("cust");

    private ColorMapOverrideElement.ColorMapFactory clrMapOvrAdder;

    public final ColorMapOverrideElement.ColorMapFactory getClrMapOvrAdder() {
        return clrMapOvrAdder;
    }

    /**
     * Reached through clrMapOvrAdder.create; it creates the child only once and throws if one was
     * already read or added.
     */
    private ColorMapOverrideElement addClrMapOvr() {
        if (colorMapOverride != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <clrMapOvr> element can be added.");
        }
        colorMapOverride = new ColorMapOverrideElement();
        return colorMapOverride;
    }

    private TransitionAlternateContent.AlternateGetter transitionAdder;

    public final TransitionAlternateContent.AlternateGetter getTransitionAdder() {
        return transitionAdder;
    }

    /**
     * Reached through transitionAdder.create, with the same single-instance rule as addClrMapOvr.
     */
    private TransitionAlternateContent addTransition() {
        if (transition != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <transition> element can be added.");
        }
        transition = new TransitionAlternateContent();
        return transition;
    }

    private SlideTimingElement.TimingFactory timingAdder;

    public final SlideTimingElement.TimingFactory getTimingAdder() {
        return timingAdder;
    }

    /**
     * Reached through timingAdder.create; a second call throws instead of replacing the existing
     * timing.
     */
    private SlideTimingElement addTiming() {
        if (timing != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <timing> element can be added.");
        }
        timing = new SlideTimingElement();
        return timing;
    }

    private HeaderFooter.HeaderFooterFactory hfAdder;

    public final HeaderFooter.HeaderFooterFactory getHfAdder() {
        return hfAdder;
    }

    /**
     * Reached through hfAdder.create; setHf, by contrast, replaces the child without checking.
     */
    private HeaderFooter addHf() {
        if (headerFooter != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <hf> element can be added.");
        }
        headerFooter = new HeaderFooter();
        return headerFooter;
    }

    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    /**
     * Creates the concrete ExtensionList but returns it as ExtensionListBase to match the
     * factory's signature.
     */
    private ExtensionListBase addExtLst() {
        if (extensionList != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        extensionList = new ExtensionList();
        return extensionList;
    }

    private void setExtLst(ExtensionListBase obj) {
        // The cast throws ClassCastException for any ExtensionListBase that is not an
        // ExtensionList; null passes and clears the child.
        extensionList = (ExtensionList) obj;
    }

    /**
     * The positions are shared by both switch blocks: 0 to 5 are child elements and 6 to 11 are
     * attributes, so reordering or inserting names changes what readContent and readAttributes
     * assign.
     */
    private static final NameIndex childNames = new NameIndex("cSld", "clrMapOvr", "transition", "timing", "hf", "extLst", "showMasterSp", "showMasterPhAnim", "matchingName", "type", "preserve", "userDrawn");

    private void setHf(HeaderFooter value) {
        headerFooter = value;
    }

    private com.aspose.slides.internal.odf.ColorMapOverrideElement.ColorMapSetter clrMapOvrSetter;

    private com.aspose.slides.internal.odf.TransitionAlternateContent.AlternateSetter transitionSetter;

    private com.aspose.slides.internal.odf.SlideTimingElement.TimingHandler timingSetter;

    private com.aspose.slides.internal.odf.HeaderFooter.HeaderFooterSetter hfSetter;

    private com.aspose.slides.internal.odf.ExtensionListBase.ExtLstFactory extLstAdder;

    public final boolean getShowMasterSp() {
        return showMasterSp;
    }

    public final void setShowMasterSp(boolean value) {
        showMasterSp = value;
    }

    public final boolean getShowMasterPhAnim() {
        return showMasterPhAnim;
    }

    public final void setShowMasterPhAnim(boolean value) {
        showMasterPhAnim = value;
    }

    public final String getMatchingName() {
        return matchingName;
    }

    public final void setMatchingName(String value) {
        matchingName = value;
    }

    /**
     * Returns the raw byte; FourCCConverter.toFourCC turns it back into the attribute text.
     */
    public final byte getType() {
        return type;
    }

    /**
     * Any byte is accepted; writeXml passes it to toFourCC whenever it differs from defaultType.
     */
    public final void setType(byte value) {
        type = value;
    }

    public final boolean getPreserve() {
        return preserve;
    }

    public final void setPreserve(boolean value) {
        preserve = value;
    }

    public final boolean getUserDrawn() {
        return userDrawn;
    }

    public final void setUserDrawn(boolean value) {
        userDrawn = value;
    }

    /**
     * May be null only if cSld was never created or read; writeXml depends on it being set.
     */
    public final CommonSlideData getCommonSlideData() {
        return commonSlideData;
    }

    public final ColorMapOverrideElement getColorMapOverride() {
        return colorMapOverride;
    }

    public final TransitionAlternateContent getTransition() {
        return transition;
    }

    public final SlideTimingElement getTiming() {
        return timing;
    }

    public final HeaderFooter getHeaderFooter() {
        return headerFooter;
    }

    /**
     * Returned as the base type although the stored value is always an ExtensionList or null.
     */
    public final ExtensionListBase getExtensionList() {
        return extensionList;
    }
}
