/*
 * Models a group-character properties element with up to four optional children: chr as a
 * CharValueElement, pos and vertJc both as RequiredShortValElement, and ctrlPr as
 * ControlProperties. readContent recognizes them by local name, builds each from the reader and
 * skips anything else. writeXml writes back those that are set, always in the order chr, pos,
 * vertJc, ctrlPr, with the m prefix. initDelegates gives each child an add delegate and a set
 * delegate. The setters replace the child through private setters, and only the ctrlPr add
 * delegate actually creates a child; it refuses a second one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GroupCharPr extends ElementBase {
    public GroupCharPr(XmlReader reader) {
        super();
        readFrom(reader);
    }

    public GroupCharPr() {
        super();
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // Carries only an identifier; nothing creates a chr child through it.
        addChrDelegate = new CharValueElement.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_GroupChrPrElementData.AddChrInternal()";
            }
        };
        // apply stores the given element as chr and replaces any earlier one without a check.
        setChrDelegate = new CharValueElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_GroupChrPrElementData.SetChrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CharElementData)";
            }

            @Override
            public void apply(CharValueElement charValueElement) {
                setChr(charValueElement);
            }
        };
        // The pos and vertJc delegates share the RequiredShortValElement delegate types, but they
        // are separate objects, and each reaches its own field.
        addPosDelegate = new RequiredShortValElement.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_GroupChrPrElementData.AddPosInternal()";
            }
        };
        setPosDelegate = new RequiredShortValElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_GroupChrPrElementData.SetPosInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_TopBotElementData)";
            }

            // applyTo stores the element as pos; passing null clears it, and writeXml then leaves
            // pos out.
            @Override
            public void applyTo(RequiredShortValElement posValueElement) {
                setPos(posValueElement);
            }
        };
        addVertJcDelegate = new RequiredShortValElement.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_GroupChrPrElementData.AddVertJcInternal()";
            }
        };
        setVertJcDelegate = new RequiredShortValElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_GroupChrPrElementData.SetVertJcInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_TopBotElementData)";
            }

            @Override
            public void applyTo(RequiredShortValElement vertJc) {
                setVertJc(vertJc);
            }
        };
        // build creates ctrlPr through addCtrlPr, so it throws if a ctrlPr already exists.
        addCtrlPrDelegate = new ControlProperties.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_GroupChrPrElementData.AddCtrlPrInternal()";
            }

            @Override
            public ControlProperties build() {
                return addCtrlPr();
            }
        };
        // Carries only an identifier; the ctrlPr setter routes to no setter method here.
        setCtrlPrDelegate = new ControlProperties.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_GroupChrPrElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    protected void readContent(XmlReader reader) {
        String elName = reader.getName();

        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        // after skip() the reader already stands on the next node, so it only reads on when not at the end
        boolean handled = false;
        while ((handled && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !Strings.equals(reader.getName(), elName))) {
            handled = false;
            if (reader.getNodeType() == 1) {
                // Matching uses the local name, so the element prefix has no effect on which child
                // a tag fills.
                switch (childTags.indexOf(reader.getLocalName())) {
                    case 0:
                        this.chr = new CharValueElement(reader);
                        continue;

                    case 1:
                        // pos and vertJc are parsed as the same element type, so only the tag name
                        // decides which field receives the result.
                        this.pos = new RequiredShortValElement(reader);
                        continue;

                    case 2:
                        this.vertJc = new RequiredShortValElement(reader);
                        continue;

                    case 3:
                        this.ctrlPr = new ControlProperties(reader);
                        continue;

                    default:
                        reader.skip();
                        handled = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver ruriResolver, String elName) {
        ruriResolver.addRelationship(prefix, elName, null);

        // Each child is optional on output and the write order is fixed, so input that had vertJc
        // before pos is written with pos first.
        if (chr != null) {
            chr.writeXml("m", ruriResolver, "chr");
        }

        if (pos != null) {
            pos.writeXml("m", ruriResolver, "pos");
        }

        if (vertJc != null) {
            vertJc.writeXml("m", ruriResolver, "vertJc");
        }

        if (ctrlPr != null) {
            ctrlPr.writeXml("m", ruriResolver, "ctrlPr");
        }

        ruriResolver.endElement();
    }

    private CharValueElement chr;
    private RequiredShortValElement pos;
    private RequiredShortValElement vertJc;
    private ControlProperties ctrlPr;
    /**
     * Declares no method; GroupCharProperties creates one of these that carries only an
     * identifier.
     */
    public abstract static class Adder extends DelegateBase {
    }

    private CharValueElement.Adder addChrDelegate;

    /**
     * Delegate shape through which GroupCharProperties receives a GroupCharPr and stores it as its
     * groupChrPr child.
     */
    public abstract static class Setter extends DelegateBase {
        public abstract void invoke(GroupCharPr groupChrPR);
    }

    private CharValueElement.Setter setChrDelegate;

    private RequiredShortValElement.Adder addPosDelegate;
    private RequiredShortValElement.Setter setPosDelegate;
    private RequiredShortValElement.Adder addVertJcDelegate;
    private RequiredShortValElement.Setter setVertJcDelegate;

    private ControlProperties.Adder addCtrlPrDelegate;
    private ControlProperties.Setter setCtrlPrDelegate;


    public final CharValueElement.Setter getSetChrDelegate() {
        return setChrDelegate;
    }

    private void setChr(CharValueElement charElem) {
        chr = charElem;
    }

    public final RequiredShortValElement.Setter getSetPosDelegate() {
        return setPosDelegate;
    }

    private void setPos(RequiredShortValElement shortValElement) {
        pos = shortValElement;
    }

    public final RequiredShortValElement.Setter getSetVertJcDelegate() {
        return setVertJcDelegate;
    }

    private void setVertJc(RequiredShortValElement shortValElement) {
        vertJc = shortValElement;
    }


    public final ControlProperties.Adder getAddCtrlPrDelegate() {
        return addCtrlPrDelegate;
    }

    /**
     * Only one ctrlPr may be created this way, and the check also counts a ctrlPr that came from
     * reading.
     */
    private ControlProperties addCtrlPr() {
        if (ctrlPr != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <ctrlPr> element can be added.");
        }
        return (ctrlPr = new ControlProperties());
    }

    public final RequiredShortValElement getPos() {
        return pos;
    }

    public final CharValueElement getChr() {
        return chr;
    }

    public final RequiredShortValElement getVertJc() {
        return vertJc;
    }

    public final ControlProperties getCtrlPr() {
        return ctrlPr;
    }

    /**
     * The order of the names gives the case numbers: 0 is chr, 1 is pos, 2 is vertJc and 3 is
     * ctrlPr.
     */
    private static final NameIndex childTags = new NameIndex("chr", "pos", "vertJc", "ctrlPr");
}
