/*
 * Models a function element with an optional funcPr properties child and two OMathArgElement
 * arguments, fName and e. createChildren supplies empty fName and e. readContent replaces those
 * arguments, and sets funcPr, as matching child elements arrive, and skips anything else. writeXml
 * writes funcPr when present and then always writes fName and e. The add delegate creates the
 * funcPr child on request and allows only one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FunctionProperties extends ElementBase {
    public FunctionProperties(XmlReader reader) {
        super();
        readFrom(reader);
    }

    public FunctionProperties() {
        super();
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // invoke goes through addFuncPr, so creating funcPr through this delegate fails once a
        // funcPr is held.
        addFuncPrDelegate = new FunctionPropertiesData.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_FuncElementData.AddFuncPrInternal()";
            }

            @Override
            public FunctionPropertiesData invoke() {
                return addFuncPr();
            }
        };
        // Supplies only an identifier, because FunctionPropertiesData.Setter declares no method.
        setFuncPrDelegate = new FunctionPropertiesData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_FuncElementData.SetFuncPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_FuncPrElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
        // These empty arguments let writeXml write fName and e without a null check when the input
        // had no such child.
        fName = new OMathArgElement();

        e = new OMathArgElement();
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
                // Children are looked up by the reader's full name, not by the local name as
                // FractionProperties and GroupCharPr do.
                switch (childTags.indexOf(reader.getName())) {
                    case 0:
                        this.funcPr = new FunctionPropertiesData(reader);
                        continue;

                    case 1:
                        this.fName = new OMathArgElement(reader);
                        continue;

                    case 2:
                        this.e = new OMathArgElement(reader);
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

        if (funcPr != null) {
            funcPr.writeXml("m", ruriResolver, "funcPr");
        }

        // fName and e are written with no null check, so neither may ever be set to null.
        fName.writeXml("m", ruriResolver, "fName");

        e.writeXml("m", ruriResolver, "e");

        ruriResolver.endElement();
    }

    private FunctionPropertiesData funcPr;
    private OMathArgElement fName;
    private OMathArgElement e;

    private FunctionPropertiesData.Adder addFuncPrDelegate;
    private FunctionPropertiesData.Setter setFuncPrDelegate;


    public final FunctionPropertiesData.Adder getAddFuncPrDelegate() {
        return addFuncPrDelegate;
    }

    /**
     * Returns a new empty FunctionPropertiesData after storing it, and throws if a funcPr is
     * already held, whether it was read or added.
     */
    private FunctionPropertiesData addFuncPr() {
        if (funcPr != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <funcPr> element can be added.");
        }
        return (funcPr = new FunctionPropertiesData());
    }

    public final FunctionPropertiesData getFuncPr() {
        return funcPr;
    }

    public final OMathArgElement getFName() {
        return fName;
    }

    public final OMathArgElement getE() {
        return e;
    }

    /**
     * The order of the names fixes the case numbers: 0 is funcPr, 1 is fName and 2 is e.
     */
    private static final NameIndex childTags = new NameIndex("funcPr", "fName", "e");
}
