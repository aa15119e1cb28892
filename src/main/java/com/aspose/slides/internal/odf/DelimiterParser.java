/*
 * Holds the optional begChr, sepChr, endChr, grow, shp and ctrlPr children of a
 * delimiter-properties element. It reads them from an XmlReader and writes them back through a
 * RelationshipUriResolver. readContent walks the element's child nodes, looks each start tag up in
 * the keys index and builds the matching child straight from the reader, skipping unknown tags.
 * writeXml emits whichever children are non-null in one fixed order under the "m" prefix. The same
 * fields can also be filled through callback objects made in initDelegates: setters route to the
 * private set methods, and the ctrlPr adder routes to addCtrlPr.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * A null child means it is absent, and writeXml leaves it out.
 */
public class DelimiterParser extends ElementBase {
    /**
     * If the input holds the same child twice, the later one replaces the earlier one rather than
     * merging with it.
     */
    private CharValueElement begChr;
    private CharValueElement sepChr;
    private CharValueElement endChr;
    private MathOnOff grow;
    private RequiredIntValElement shp;
    private ControlProperties ctrlPr;    
    
    /**
     * Reads nothing, because this element takes no attributes, so the call in readContent has no
     * effect on state.
     */
    private void readAttributes(XmlReader reader) {

    }
    /**
     * Builds the element from the reader's current node by passing the reader to the inherited
     * readFrom.
     */
    public DelimiterParser(XmlReader reader) {
        readFrom(reader);
    }
    /**
     * Builds an element without input, through the inherited initialize instead of a reader.
     */
    public DelimiterParser() {
        initialize();
    }
    /**
     * There are no defaults, so a child that is never read or set stays null and is omitted on
     * write.
     */
    @Override
    protected void setDefaults() {

    }
    /**
     * Creates one adder and one setter per child. Each getDelegateId returns a fixed identifier
     * string, and each setter forwards its value to the matching private set method, so assigning
     * through it equals reading that child. The ctrlPr adder is the only one that builds a value.
     */
    @Override
    protected void initDelegates() {
        begChrAdder = new CharValueElement.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_DPrElementData.AddBegChrInternal()";
            }
        };

        begChrSetter = new CharValueElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_DPrElementData.SetBegChrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CharElementData)";
            }
            @Override
            public void apply(CharValueElement value) {
                setBegChr(value);
            }
        };

        sepChrAdder = new CharValueElement.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_DPrElementData.AddSepChrInternal()";
            }
        };

        sepChrSetter = new CharValueElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_DPrElementData.SetSepChrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CharElementData)";
            }
            @Override
            public void apply(CharValueElement value) {
                setSepChr(value);
            }
        };

        endChrAdder = new CharValueElement.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_DPrElementData.AddEndChrInternal()";
            }
        };

        endChrSetter = new CharValueElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_DPrElementData.SetEndChrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CharElementData)";
            }
            @Override
            public void apply(CharValueElement value) {
                setEndChr(value);
            }
        };

        growAdder = new MathOnOff.MathOnOffAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_DPrElementData.AddGrowInternal()";
            }
        };

        growSetter = new MathOnOff.MathOnOffSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_DPrElementData.SetGrowInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
            }
            @Override
            public void set(MathOnOff value) {
                setGrow(value);
            }
        };

        shpAdder = new RequiredIntValElement.ValueGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_DPrElementData.AddShpInternal()";
            }
        };

        shpSetter = new RequiredIntValElement.ValueSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_DPrElementData.SetShpInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_ShpElementData)";
            }
            @Override
            public void applyTo(RequiredIntValElement value) {
                setShp(value);
            }
        };

        // build goes through addCtrlPr, so a second build on the same element throws instead of
        // replacing the first ctrlPr.
        ctrlPrAdder = new ControlProperties.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_DPrElementData.AddCtrlPrInternal()";
            }
            @Override
            public ControlProperties build() {
                return addCtrlPr();
            }
        };

        ctrlPrSetter = new ControlProperties.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_DPrElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)";
            }
        };
    }
    /**
     * Creates nothing, because none of these children must exist for writeXml to work; each write
     * is guarded by a null check.
     */
    @Override
    protected void createChildren() {

    }
    @Override
    protected void readContent(XmlReader reader) {
        // The start tag's local name is saved so the loop can tell this element's own closing tag
        // from a child's.
        String name = reader.getLocalName();
        readAttributes(reader);
        // A self-closing tag has no child nodes, so the fields keep whatever values they already
        // had.
        if (reader.isEmptyElement())
            return;
        // After a skip the reader already stands on the next node; node type 1 is an element start,
        // 15 the end element that closes this one.
        boolean done = false;
        // The left operand avoids a second read right after skip. Otherwise the next node is read,
        // and the loop ends when read returns false or on the end tag whose local name equals
        // name.
        while ((done && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name))) {
            // Cleared on every pass, so only the pass that just skipped suppresses the following
            // read.
            done = false;
            // Text, whitespace and other non-element nodes fall through with no action.
            if (reader.getNodeType() == 1) {

                // The position in keys picks the child. For example, a start tag with local name
                // endChr gives 2 and sets endChr, and a tag named grow gives 3 and sets grow.
                switch (keys.indexOf(reader.getLocalName())) {
                case (byte) 0:
                    begChr = new CharValueElement(reader);
                    break;
                case (byte) 1:
                    sepChr = new CharValueElement(reader);
                    break;
                case (byte) 2:
                    endChr = new CharValueElement(reader);
                    break;
                case (byte) 3:
                    grow = new MathOnOff(reader);
                    break;
                case (byte) 4:
                    shp = new RequiredIntValElement(reader);
                    break;
                case (byte) 5:
                    ctrlPr = new ControlProperties(reader);
                    break;
                // A tag matching no case has its subtree skipped, and done is set so the node that
                // skip landed on is examined before any further read.
                default:
                    reader.skip();
                    done = true;
                    break;
                }
            }
        }
    }
    /**
     * Children are written in the order begChr, sepChr, endChr, grow, shp, ctrlPr, whatever order
     * they were read in. The nameSpace argument applies only to this element's own tag; every
     * child gets "m".
     */
    @Override
    public void writeXml(String nameSpace, RelationshipUriResolver resolver, String tagName) {
        // Paired with writeEndElement at the end, so all child writes must sit between the two
        // calls.
        resolver.addRelationship(nameSpace, tagName, null);
        if (begChr != null)
            this.begChr.writeXml("m", resolver, "begChr");
        if (sepChr != null)
            this.sepChr.writeXml("m", resolver, "sepChr");
        if (endChr != null)
            this.endChr.writeXml("m", resolver, "endChr");
        if (grow != null)
            this.grow.writeXml("m", resolver, "grow");
        if (shp != null)
            this.shp.writeXml("m", resolver, "shp");
        if (ctrlPr != null)
            this.ctrlPr.writeXml("m", resolver, "ctrlPr");
        
        
        resolver.writeEndElement();
    }
    
    /**
     * The order of these names fixes the case numbers in readContent; inserting or moving a name
     * shifts every case after it.
     */
    private static final NameIndex keys = new NameIndex("begChr", "sepChr", "endChr", "grow", "shp", "ctrlPr");
    
    private CharValueElement.Adder begChrAdder;
    private CharValueElement.Setter begChrSetter;
    public final CharValueElement.Setter getBegChrSetter() {return begChrSetter;}
    private void setBegChr(CharValueElement begChr) {this.begChr = begChr;}
    
    private CharValueElement.Adder sepChrAdder;
    private CharValueElement.Setter sepChrSetter;
    public final CharValueElement.Setter getSepChrSetter() {return sepChrSetter;}
    private void setSepChr(CharValueElement sepChr) {this.sepChr = sepChr;}
    
    private CharValueElement.Adder endChrAdder;
    private CharValueElement.Setter endChrSetter;
    public final CharValueElement.Setter getEndChrSetter() {return endChrSetter;}
    private void setEndChr(CharValueElement endChr) {this.endChr = endChr;}
    
    private MathOnOff.MathOnOffAdder growAdder;
    private MathOnOff.MathOnOffSetter growSetter;
    public final MathOnOff.MathOnOffSetter getGrowSetter() {return growSetter;}
    private void setGrow(MathOnOff grow) {this.grow = grow;}
    
    private RequiredIntValElement.ValueGetter shpAdder;
    private RequiredIntValElement.ValueSetter shpSetter;
    public final RequiredIntValElement.ValueSetter getShpSetter() {return shpSetter;}
    private void setShp(RequiredIntValElement shp) {this.shp = shp;}
    
    private ControlProperties.Adder ctrlPrAdder;
    private ControlProperties.Setter ctrlPrSetter;
    /**
     * ctrlPr is the only child exposed through an adder instead of a setter.
     */
    public final ControlProperties.Adder getCtrlPrAdder() {return ctrlPrAdder;}
    /**
     * Creates and stores an empty ControlProperties for the caller to fill. It throws when ctrlPr
     * is already set, whether from input or an earlier call, so an element holds at most one.
     */
    private ControlProperties addCtrlPr() {
        if (this.ctrlPr != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <ctrlPr> element can be added.");

        this.ctrlPr = new ControlProperties();
        return this.ctrlPr;
    }
    
    /**
     * Each getter returns the current child, or null when that child was never read or set.
     */
    public final CharValueElement getBegChr() {return this.begChr;}
    public final CharValueElement getSepChr() {return this.sepChr;}
    public final CharValueElement getEndChr() {return this.endChr;}
    public final MathOnOff getGrow() {return this.grow;}
    public final RequiredIntValElement getShp() {return this.shp;}
    public final ControlProperties getCtrlPr() {return this.ctrlPr;}
;
    /**
     * Callback type whose apply receives a whole DelimiterParser.
     */
    public static  abstract class DelimiterSetter extends ConversionBase
    {
        public abstract void apply(DelimiterParser e);
    }
    public static  abstract class DelimiterAdder extends ConversionBase
    {
    }
}
