/*
 * Models an element with two optional children: a MathTypeElement stored as type and a
 * ControlProperties stored as ctrlPr. readContent walks the child elements by local name, builds
 * each known child straight from the reader and skips the rest. writeXml writes the element back
 * with type before ctrlPr and leaves out whichever is null. initDelegates creates delegate
 * objects, each tagged with an identifier string, that let outside code set the type child or
 * create the ctrlPr child; addCtrlPr refuses a second ctrlPr.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FractionProperties extends ElementBase {
    public FractionProperties(XmlReader reader) {
        super();
        readFrom(reader);
    }

    public FractionProperties() {
        super();
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // Carries only an identifier, because MathTypeElement.Adder declares no method to
        // override, and this class has no getter for it.
        addTypeDelegate = new MathTypeElement.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_FPrElementData.AddTypeInternal()";
            }
        };
        // invoke goes to setType, which replaces any type already held without a check, unlike the
        // one-only rule in addCtrlPr.
        setTypeDelegate = new MathTypeElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_FPrElementData.SetTypeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_FTypeElementData)";
            }

            @Override
            public void invoke(MathTypeElement type) {
                setType(type);
            }
        };
        // build defers to addCtrlPr, so the caller gets back the stored ControlProperties and hits
        // its one-only check.
        addCtrlPrDelegate = new ControlProperties.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_FPrElementData.AddCtrlPrInternal()";
            }

            @Override
            public ControlProperties build() {
                return addCtrlPr();
            }
        };
        // Overrides only the identifier and, unlike the type setter, routes to no method of this
        // class.
        setCtrlPrDelegate = new ControlProperties.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_FPrElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)";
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
                // Children are matched by local name, so the reader's prefix does not decide which
                // case is taken.
                switch (childTags.indexOf(reader.getLocalName())) {
                    case 0:
                        // The child's own readContent leaves the reader on that child's last node,
                        // so the next read() moves past it. A repeated child replaces the earlier
                        // one and raises no duplicate error, unlike addCtrlPr.
                        this.type = new MathTypeElement(reader);
                        continue;

                    case 1:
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

    /**
     * Reads nothing, so every attribute of this element is ignored.
     */
    private void readAttributes(XmlReader reader) {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver ruriResolver, String elName) {
        ruriResolver.addRelationship(prefix, elName, null);

        // Output order is fixed as type, then ctrlPr, each with the m prefix, whatever order they
        // were read in.
        if (type != null) {
            type.writeXml("m", ruriResolver, "type");
        }

        if (ctrlPr != null) {
            ctrlPr.writeXml("m", ruriResolver, "ctrlPr");
        }

        ruriResolver.endElement();
    }

    private MathTypeElement type;
    private ControlProperties ctrlPr;
    public abstract static class Adder extends DelegateBase {
    }

    private MathTypeElement.Adder addTypeDelegate;
    private MathTypeElement.Setter setTypeDelegate;
    public abstract static class Setter extends DelegateBase {
        public abstract void invoke(FractionProperties dObj);
    }


    public final MathTypeElement.Setter getSetTypeDelegate() {
        return setTypeDelegate;
    }

    private void setType(MathTypeElement obj) {
        type = obj;
    }

    private ControlProperties.Adder addCtrlPrDelegate;
    private ControlProperties.Setter setCtrlPrDelegate;

    public final ControlProperties.Adder getAddCtrlPrDelegate() {
        return addCtrlPrDelegate;
    }

    /**
     * Creates and stores an empty ControlProperties only when none is held. A second call throws,
     * even when the first ctrlPr came from reading input.
     */
    private ControlProperties addCtrlPr() {
        if (ctrlPr != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <ctrlPr> element can be added.");
        }
        return (ctrlPr = new ControlProperties());
    }

    public final MathTypeElement getType() {
        return type;
    }

    public final ControlProperties getCtrlPr() {
        return ctrlPr;
    }

    /**
     * Index 0 is type and index 1 is ctrlPr, matching the case numbers in readContent.
     */
    private static final NameIndex childTags = new NameIndex("type", "ctrlPr");
}
