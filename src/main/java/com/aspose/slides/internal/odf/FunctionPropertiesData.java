/*
 * Models a properties element whose only kept content is an optional ControlProperties child named
 * ctrlPr. readContent builds that child from the reader when a ctrlPr element appears and skips
 * all other children. writeXml writes the element back and puts ctrlPr inside only when it is set.
 * The ctrlPr child can also be created through the add delegate, which refuses a second one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FunctionPropertiesData extends ElementBase {
    public FunctionPropertiesData(XmlReader reader) {
        super();
        readFrom(reader);
    }

    public FunctionPropertiesData() {
        super();
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // build returns the ControlProperties that addCtrlPr creates and stores, so the caller
        // fills the same instance that writeXml later writes.
        addCtrlPrDelegate = new ControlProperties.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_FuncPrElementData.AddCtrlPrInternal()";
            }

            @Override
            public ControlProperties build() {
                return addCtrlPr();
            }
        };
        // Carries only an identifier and routes to no method that stores a ControlProperties.
        setCtrlPrDelegate = new ControlProperties.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_FuncPrElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)";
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
                switch (childTags.indexOf(reader.getName())) {
                    case 0:
                        // A later ctrlPr element replaces an earlier one; reading raises no
                        // duplicate error.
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

        // When ctrlPr is absent, the element is written with no children.
        if (ctrlPr != null) {
            ctrlPr.writeXml("m", ruriResolver, "ctrlPr");
        }

        ruriResolver.endElement();
    }

    private ControlProperties ctrlPr;
    /**
     * Delegate shape whose invoke creates and returns a FunctionPropertiesData; FunctionProperties
     * implements it through addFuncPr.
     */
    public abstract static class Adder extends DelegateBase {
        public abstract FunctionPropertiesData invoke();
    }

    public abstract static class Setter extends DelegateBase {
    }

    private ControlProperties.Adder addCtrlPrDelegate;
    private ControlProperties.Setter setCtrlPrDelegate;

    public final ControlProperties.Adder getAddCtrlPrDelegate() {
        return addCtrlPrDelegate;
    }

    /**
     * Throws when ctrlPr is already set, whether it came from reading or from an earlier add.
     */
    private ControlProperties addCtrlPr() {
        if (ctrlPr != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <ctrlPr> element can be added.");
        }
        return (ctrlPr = new ControlProperties());
    }

    public final ControlProperties getCtrlPr() {
        return ctrlPr;
    }

    private static final NameIndex childTags = new NameIndex("ctrlPr");
}
