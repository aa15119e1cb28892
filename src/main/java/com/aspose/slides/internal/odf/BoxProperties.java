/*
 * Holds the optional box-property children of a math box element: opEmu, noBreak, diff and aln
 * (on/off values), brk (a manual break) and ctrlPr (control properties), each in its own field and
 * null when absent. readContent looks up each child element's index in elementNames and lets that
 * child's own constructor read it from the reader. writeXml goes the other way and writes
 * whichever fields are non-null in a fixed order. The delegates built in initDelegates give
 * outside builders the same fields: the setters replace a field, while the ctrlPr adder creates
 * one and refuses a second.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BoxProperties extends ElementBase
{
    /**
     * Each child field stays null until its element is read or set, and a null field means the
     * element is left out when writing.
     */
    private MathOnOff opEmu;
    private MathOnOff noBreak;
    private MathOnOff diff;
    private ManualBreakElement brk;
    private MathOnOff aln;
    private ControlProperties ctrlPr;
    /**
     * Each child has an adder and a setter delegate, created in initDelegates and handed out by
     * the get...Setter and getCtrlPrAdder methods.
     */
    private MathOnOff.MathOnOffAdder opEmuAdder;
    private MathOnOff.MathOnOffSetter opEmuSetter;
    private MathOnOff.MathOnOffAdder noBreakAdder;
    private MathOnOff.MathOnOffSetter noBreakSetter;
    private MathOnOff.MathOnOffAdder diffAdder;
    private MathOnOff.MathOnOffSetter diffSetter;
    private ManualBreakElement.Adder brkAdder;
    private ManualBreakElement.Setter brkSetter;
    private MathOnOff.MathOnOffAdder alnAdder;
    private MathOnOff.MathOnOffSetter alnSetter;
    private ControlProperties.Adder ctrlPrAdder;
    private ControlProperties.Setter ctrlPrSetter;
    
    /**
     * The positions here are the case numbers in readContent's switch, so reordering the names
     * without reordering the cases would store children in the wrong fields.
     */
    private static final NameIndex elementNames =
        new NameIndex("opEmu", "noBreak", "diff", "brk", "aln", "ctrlPr");

    @Override
    protected void readContent(XmlReader reader)
    {
        // The start element's local name is kept so the loop can recognise the closing tag of this
        // same element.
        String names = reader.getLocalName();
        readAttributes(reader);
        // An empty element such as <m:boxPr/> has no children and no closing tag, so reading on
        // from here would run past it into the parent's content.
        if (reader.isEmptyElement()) {
            return;
        }
        
        // readAhead is set only after skip(), which already leaves the reader on the node after
        // the skipped subtree; the loop then checks isEof instead of calling read(), so that node
        // is not passed over. Example: with an unknown child followed by <m:ctrlPr>, skip() stops
        // on ctrlPr, and a further read() would lose it.
        boolean readAhead = false;
        // The loop ends at end of input or at a node of type 15 (end element in the XmlNodeType
        // numbering this reader follows) whose local name matches the start element.
        while ((readAhead && !reader.isEof() || reader.read())
                        && (reader.getNodeType() != 15 || 
                                !StringUtil.areEqual(reader.getLocalName(), names)))
        {
            readAhead = false;
            // Only element nodes (type 1) are dispatched; text, whitespace and end tags of
            // children are passed over.
            if (reader.getNodeType() != 1)
            {
                continue;
            }
            // A repeated child replaces the earlier one, so the last occurrence in the document
            // wins.
            switch (elementNames.indexOf((reader.getLocalName())))
            {
                case 0:
                    opEmu = new MathOnOff(reader);
                    break;
                case 1:
                    noBreak = new MathOnOff(reader);
                    break;
                case 2:
                    diff = new MathOnOff(reader);
                    break;
                case 3:
                    brk = new ManualBreakElement(reader);
                    break;
                case 4:
                    aln = new MathOnOff(reader);
                    break;
                case 5:
                    ctrlPr = new ControlProperties(reader);
                    break;
                // Unrecognised children are skipped with all their descendants and are not kept,
                // so writeXml does not write them back out.
                default:
                    reader.skip();
                    // skip() already moved the reader to the next node
                    readAhead = true;
                    break;
            }
        }
    }
    
    /**
     * No attributes are read here; any attributes on the element are ignored and not written back.
     */
    private void readAttributes(XmlReader reader)
    {
    }
    
    /**
     * Builds the instance from the element the reader is positioned on, through the base readFrom.
     */
    public BoxProperties(XmlReader reader)
    {
        readFrom(reader);
    }
    
    /**
     * Creates an instance with every child null, for building from code.
     */
    public BoxProperties()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
    }
    
    /**
     * The delegates are built once per instance, and each setter closes over this object, so
     * calling set writes into this instance's field. The id strings only name the delegate and
     * play no part in the assignment.
     */
    @Override
    protected void initDelegates()
    {
        opEmuAdder = new MathOnOff.MathOnOffAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BoxPrElementData.AddOpEmuInternal()";
            }
        };
        
        opEmuSetter = new MathOnOff.MathOnOffSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BoxPrElementData.SetOpEmuInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
            }
            
            @Override
            public void set(MathOnOff element)
            {
                setOpEmu(element);
            }
        };
        
        noBreakAdder = new MathOnOff.MathOnOffAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BoxPrElementData.AddNoBreakInternal()";
            }
        };
        
        noBreakSetter = new MathOnOff.MathOnOffSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BoxPrElementData.SetNoBreakInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
            }
            
            @Override
            public void set(MathOnOff element)
            {
                setNoBreak(element);
            }
        };
        
        diffAdder = new MathOnOff.MathOnOffAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BoxPrElementData.AddDiffInternal()";
            }
        };
        
        diffSetter = new MathOnOff.MathOnOffSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BoxPrElementData.SetDiffInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
            }
            
            @Override
            public void set(MathOnOff element)
            {
                setDiff(element);
            }
        };
        
        brkAdder = new ManualBreakElement.Adder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BoxPrElementData.AddBrkInternal()";
            }
        };
        
        brkSetter = new ManualBreakElement.Setter()
        {
            @Override
            public void set(ManualBreakElement element)
            {
                setBrk(element);
            }
            
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BoxPrElementData.SetBrkInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_ManualBreakElementData)";
            }
        };
        
        alnAdder = new MathOnOff.MathOnOffAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BoxPrElementData.AddAlnInternal()";
            }
        };
        
        alnSetter = new MathOnOff.MathOnOffSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BoxPrElementData.SetAlnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
            }
            
            @Override
            public void set(MathOnOff element)
            {
                setAln(element);
            }
        };
        
        // ctrlPr is the only child whose adder builds: build() goes through addCtrlPr, so it
        // creates the ControlProperties in place and throws if one already exists.
        ctrlPrAdder = new ControlProperties.Adder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BoxPrElementData.AddCtrlPrInternal()";
            }
            
            @Override
            public ControlProperties build()
            {
                return addCtrlPr();
            }
        };
        
        ctrlPrSetter = new ControlProperties.Setter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BoxPrElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)";
            }
        };
    }
    
    @Override
    protected void createChildren()
    {
    }
    
    @Override
    public void writeXml(String mainName, RelationshipUriResolver resolver, String prefix)
    {
        // Opens this element; writeEndElement at the end closes it, so every child written in
        // between lands inside it.
        resolver.addRelationship(mainName, prefix, null);
        // Children are written in this fixed order whatever order they were read in, each with "m"
        // as the first argument and its element name as the third.
        if (opEmu != null)
        {
            opEmu.writeXml("m", resolver, "opEmu");
        }
        if (noBreak != null)
        {
            noBreak.writeXml("m", resolver, "noBreak");
        }
        if (diff != null)
        {
            diff.writeXml("m", resolver, "diff");
        }
        if (brk != null)
        {
            brk.writeXml("m", resolver, "brk");
        }
        if (aln != null)
        {
            aln.writeXml("m", resolver, "aln");
        }
        if (ctrlPr != null)
        {
            ctrlPr.writeXml("m", resolver, "ctrlPr");
        }
        resolver.writeEndElement();
    }
    
    /**
     * Base types for delegates that set or build a BoxProperties inside an owning element;
     * Adder.build returns the new instance.
     */
    public abstract static class Setter extends ConversionBase
    {
    }
    
    public abstract static class Adder extends ConversionBase
    {
        public abstract BoxProperties build();
    }

    public final MathOnOff.MathOnOffSetter getOpEmuSetter()
    {
        return this.opEmuSetter;
    }
    
    private void setOpEmu(MathOnOff value)
    {
        this.opEmu = value;
    }
    
    public final MathOnOff.MathOnOffSetter getNoBreakSetter()
    {
        return this.noBreakSetter;
    }
    
    private void setNoBreak(MathOnOff value)
    {
        this.noBreak = value;
    }
    
    public final MathOnOff.MathOnOffSetter getDiffSetter()
    {
        return this.diffSetter;
    }
    
    private void setDiff(MathOnOff value)
    {
        this.diff = value;
    }
    
    public final ManualBreakElement.Setter getBrkSetter()
    {
        return this.brkSetter;
    }
    
    private void setBrk(ManualBreakElement value)
    {
        this.brk = value;
    }
    
    public final MathOnOff.MathOnOffSetter getAlnSetter()
    {
        return this.alnSetter;
    }
    
    private void setAln(MathOnOff value)
    {
        this.aln = value;
    }
    
    public final ControlProperties.Adder getCtrlPrAdder()
    {
        return this.ctrlPrAdder;
    }
    
    /**
     * Creates and stores an empty ControlProperties and returns it for the caller to fill. A
     * second call on the same instance throws, whereas readContent simply overwrites the field
     * when a second <ctrlPr> appears.
     */
    private ControlProperties addCtrlPr()
    {
        if (ctrlPr != null)
        {
            throw new Exception("Only one <ctrlPr> element can be added.");
        }
        ctrlPr = new ControlProperties();
        return ctrlPr;
    }

    /**
     * These getters return the stored child, or null when it was neither read nor set.
     */
    public final MathOnOff getOpEmu()
    {
        return opEmu;
    }
    
    public final MathOnOff getNoBreak()
    {
        return noBreak;
    }
    
    public final MathOnOff getDiff()
    {
        return diff;
    }
    
    public final ManualBreakElement getBrk()
    {
        return brk;
    }
    
    public final MathOnOff getAln()
    {
        return aln;
    }
    
    public final ControlProperties getCtrlPr()
    {
        return ctrlPr;
    }
}
