/*
 * Holds the properties of an equation array: baseJc, maxDist, objDist, rSpRule, rSp and ctrlPr.
 * Each is optional and null when absent. readContent matches each child start tag by its position
 * in keys, builds the matching value object from the reader and skips any other tag. writeXml
 * writes the non-null ones back in that same order under the "m" prefix. initDelegates wires the
 * setter callbacks to the private set methods and the ctrlPr adder to addCtrlPr, which refuses a
 * second ctrlPr.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * When a child tag appears twice in the input, only the last one read is kept.
 */
public class EqArrayPrParser extends ElementBase {
    private MathIntValue baseJc;
    private MathOnOff maxDist;
    private MathOnOff objDist;
    private RequiredByteValElement rSpRule;
    private RequiredUIntValElement rSp;
    private ControlProperties ctrlPr;
    /**
     * This element takes no attributes, so nothing is read here.
     */
    private void readAttributes(XmlReader reader) {

    }
    /**
     * Parses from the reader through the inherited readFrom.
     */
    public EqArrayPrParser(XmlReader reader) {
        readFrom(reader);
    }
    /**
     * Builds an element without input through the inherited initialize.
     */
    public EqArrayPrParser() {
        initialize();
    }
    /**
     * There are no defaults: every property stays null until read or set, and null ones are not
     * written.
     */
    @Override
    protected void setDefaults() {

    }
    /**
     * Builds an adder and a setter for each property, each with a fixed identifier string. The
     * setters call the matching private set method, and only the ctrlPr adder constructs a value.
     */
    @Override
    protected void initDelegates() {
        baseJcAdder = new MathIntValue.MathIntValueAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_EqArrPrElementData.AddBaseJcInternal()";
            }
        };

        baseJcSetter = new MathIntValue.MathIntValueSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_EqArrPrElementData.SetBaseJcInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_YAlignElementData)";
            }
            @Override
            public void set(MathIntValue e) {
                setBaseJc(e);
            }
        };

        maxDistAdder = new MathOnOff.MathOnOffAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_EqArrPrElementData.AddMaxDistInternal()";
            }
        };

        maxDistSetter = new MathOnOff.MathOnOffSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_EqArrPrElementData.SetMaxDistInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
            }
            @Override
            public void set(MathOnOff e) {
                setMaxDist(e);
            }
        };

        objDistAdder = new MathOnOff.MathOnOffAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_EqArrPrElementData.AddObjDistInternal()";
            }
        };

        objDistSetter = new MathOnOff.MathOnOffSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_EqArrPrElementData.SetObjDistInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
            }
            @Override
            public void set(MathOnOff e) {
                setObjDist(e);
            }
        };

        rSpRuleAdder = new RequiredByteValElement.ValueGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_EqArrPrElementData.AddRSpRuleInternal()";
            }
        };

        rSpRuleSetter = new RequiredByteValElement.ValueSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_EqArrPrElementData.SetRSpRuleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SpacingRuleElementData)";
            }
            @Override
            public void applyTo(RequiredByteValElement e) {
                setRSpRule(e);
            }
        };

        rSpAdder = new RequiredUIntValElement.ValueGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_EqArrPrElementData.AddRSpInternal()";
            }
        };

        rSpSetter = new RequiredUIntValElement.ValueSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_EqArrPrElementData.SetRSpInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_UnSignedIntegerElementData)";
            }
            @Override
            public void applyTo(RequiredUIntValElement e) {
                setRSp(e);
            }
        };

        ctrlPrAdder = new ControlProperties.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_EqArrPrElementData.AddCtrlPrInternal()";
            }
            @Override
            public ControlProperties build() {
                return addCtrlPr();
            }
        };

        ctrlPrSetter = new ControlProperties.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_EqArrPrElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)";
            }
        };
    }
    /**
     * Creates nothing, because every property is optional and guarded by a null check in writeXml.
     */
    @Override
    protected void createChildren() {

    }
    @Override
    protected void readContent(XmlReader reader) {
        // Held so the loop can stop on this element's closing tag and not on a child's.
        String name = reader.getLocalName();
        readAttributes(reader);
        // A self-closing tag carries no properties, so nothing changes.
        if (reader.isEmptyElement())
            return;
        // After a skip the reader already stands on the next node; node type 1 is an element start,
        // 15 the end element that closes this one.
        boolean done = false;
        // No read follows a skip, because skip has already moved the reader. Otherwise the next
        // node is read, until read fails or the matching end tag is reached.
        while ((done && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name))) {
            done = false;
            // Only start tags are dispatched; other node kinds are passed over.
            if (reader.getNodeType() == 1) {

                // The local name, without prefix, is looked up. For example, rSpRule gives 3 and
                // is built as a RequiredByteValElement, while rSp gives 4 and is built as a
                // RequiredUIntValElement.
                switch (keys.indexOf(reader.getLocalName())) {
                case (byte) 0:
                    baseJc = new MathIntValue(reader);
                    break;
                case (byte) 1:
                    maxDist = new MathOnOff(reader);
                    break;
                case (byte) 2:
                    objDist = new MathOnOff(reader);
                    break;
                case (byte) 3:
                    rSpRule = new RequiredByteValElement(reader);
                    break;
                case (byte) 4:
                    rSp = new RequiredUIntValElement(reader);
                    break;
                case (byte) 5:
                    ctrlPr = new ControlProperties(reader);
                    break;
                // Unknown tags are skipped with their content, and done makes the next pass look
                // at the node skip stopped on.
                default:
                    reader.skip();
                    done = true;
                    break;
                }
            }
        }
    }
    /**
     * Writes baseJc, maxDist, objDist, rSpRule, rSp, ctrlPr in that order under "m", whatever the
     * input order. Only this element's own tag uses the nameSpace argument.
     */
    @Override
    public void writeXml(String nameSpace, RelationshipUriResolver resolver, String tagName) {
        // Must stay paired with the closing writeEndElement so the property elements nest inside
        // this one.
        resolver.addRelationship(nameSpace, tagName, null);
        
        if (this.baseJc != null)
            this.baseJc.writeXml("m", resolver, "baseJc");
        if (this.maxDist != null)
            this.maxDist.writeXml("m", resolver, "maxDist");
        if (this.objDist != null)
            this.objDist.writeXml("m", resolver, "objDist");
        if (this.rSpRule != null)
            this.rSpRule.writeXml("m", resolver, "rSpRule");
        if (this.rSp != null)
            this.rSp.writeXml("m", resolver, "rSp");
        if (this.ctrlPr != null)
            this.ctrlPr.writeXml("m", resolver, "ctrlPr");
        
        
        resolver.writeEndElement();
    }

    /**
     * Reordering these names changes which field each readContent case fills.
     */
    private static final NameIndex keys = new NameIndex("baseJc", "maxDist", "objDist", "rSpRule", "rSp", "ctrlPr");
    
    private MathIntValue.MathIntValueAdder baseJcAdder;
    private MathIntValue.MathIntValueSetter baseJcSetter;
    public final MathIntValue.MathIntValueSetter getBaseJcSetter() {return baseJcSetter;}
    private void setBaseJc(MathIntValue baseJc) {this.baseJc = baseJc;}
    
    private MathOnOff.MathOnOffAdder maxDistAdder;
    private MathOnOff.MathOnOffSetter maxDistSetter;
    public final MathOnOff.MathOnOffSetter getMaxDistSetter() {return maxDistSetter;}
    private void setMaxDist(MathOnOff maxDist) {this.maxDist = maxDist;}
    
    private MathOnOff.MathOnOffAdder objDistAdder;
    private MathOnOff.MathOnOffSetter objDistSetter;
    public final MathOnOff.MathOnOffSetter getObjDistSetter() {return objDistSetter;}
    private void setObjDist(MathOnOff objDist) {this.objDist = objDist;}
    
    private RequiredByteValElement.ValueGetter rSpRuleAdder;
    private RequiredByteValElement.ValueSetter rSpRuleSetter;
    public final RequiredByteValElement.ValueSetter getRSpRuleSetter() {return rSpRuleSetter;}
    private void setRSpRule(RequiredByteValElement rSpRule) {this.rSpRule = rSpRule;}
    
    private RequiredUIntValElement.ValueGetter rSpAdder;
    private RequiredUIntValElement.ValueSetter rSpSetter;
    public final RequiredUIntValElement.ValueSetter getRSpSetter() {return rSpSetter;}
    private void setRSp(RequiredUIntValElement rSp) {this.rSp = rSp;}
    
    private ControlProperties.Adder ctrlPrAdder;
    private ControlProperties.Setter ctrlPrSetter;
    /**
     * ctrlPr is reached through its adder; the other properties are reached through setters.
     */
    public final ControlProperties.Adder getCtrlPrAdder() {return ctrlPrAdder;}
    /**
     * Returns a new, empty ControlProperties for the caller to fill, and stores it. It throws if
     * ctrlPr already exists, from input or an earlier call, so there is never more than one.
     */
    private ControlProperties addCtrlPr() {
        if (this.ctrlPr != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <ctrlPr> element can be added.");
        
        this.ctrlPr = new ControlProperties();
        return this.ctrlPr;
    }
    
    /**
     * The property getters return null for any property that was neither read nor set.
     */
    public final MathIntValue getBaseJc() {
        return this.baseJc; 
    }
    public final MathOnOff getMaxDist() {
        return this.maxDist;
    }
    public final MathOnOff getObjDist() {
        return this.objDist;
    }
    public final RequiredByteValElement getRSpRule() {
        return this.rSpRule;
    }
    public final RequiredUIntValElement getRSp() {
        return this.rSp;
    }
    public final ControlProperties getCtrlPr() {
        return this.ctrlPr;
    }
;
    /**
     * Callback type whose apply receives a whole EqArrayPrParser.
     */
    public static  abstract class EqArrPrSetter extends ConversionBase
    {
        public abstract void apply(EqArrayPrParser e);
    }
    public static  abstract class EqArrPrAdder extends ConversionBase
    {
    }
}
