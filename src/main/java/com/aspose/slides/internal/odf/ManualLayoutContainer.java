/*
 * Holds up to two child elements, manualLayout and extLst, and has no attributes of its own.
 * readContent builds each recognised child straight from the reader and skips any other child
 * element. writeXml writes the children that are set, manualLayout first, each with prefix "c".
 * initDelegates builds factory and setter objects that route to addManualLayout, addExtLst and
 * setExtLst; the add methods throw if a child of that kind already exists.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ManualLayoutContainer extends BaseElement {
    private ManualLayoutElement manualLayout;
    private ExtensionListElementData extLst;

    @Override
    protected void readContent(XmlReader reader) {
        String startTag;
        startTag = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean handled = false;
        // A skipped child sets handled so the reader is not advanced twice; after a recognised
        // child is built handled stays false, so the next pass calls read() to move on.
        while (handled && !reader.isEof() || reader.read()) {
            // 15: end element, 1: start element
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), startTag)) {
                break;
            }
            handled = false;
            if (reader.getNodeType() == 1) {
                // Index 0 is manualLayout and 1 is extLst, in the order of layoutAttrTable; a
                // repeated child simply replaces the earlier one here, unlike the add methods,
                // which throw.
                switch (layoutAttrTable.indexOf(reader.getLocalName())) {
                    default: {
                        reader.skip();
                        handled = true;
                        break;
                    }
                    case 0: {
                        this.manualLayout = new ManualLayoutElement(reader);
                        break;
                    }
                    case 1: {
                        this.extLst = new ExtensionListElementData(reader);
                        break;
                    }
                }
            }
        }
    }

    private static final NameIndex layoutAttrTable = new NameIndex("manualLayout", "extLst");

    /**
     * Left empty because the element carries no attributes; readContent still calls it before
     * checking for a self-closing element.
     */
    private void readAttributes(XmlReader reader) {

    }

    public ManualLayoutContainer(XmlReader reader) {
        readFrom(reader);
    }

    public ManualLayoutContainer() {
        initialize();
    }

    @Override
    protected void setDefaults() {

    }

    @Override
    protected void initDelegates() {

        // Each delegate pairs an identifier string from getDelegateId with its action; this one's
        // create goes through addManualLayout, so the one-child rule applies.
        manualLayoutFactory = new ManualLayoutElement.ManualLayoutFactory() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LayoutElementData.AddManualLayoutInternal()";
            }

            @Override
            public final ManualLayoutElement create() {
                return addManualLayout();
            }
        };
        // Overrides only getDelegateId and sets no child.
        manualLayoutSetter = new ManualLayoutElement.ManualLayoutSetter() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LayoutElementData.SetManualLayoutInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ManualLayoutElementData)";
            }
        };
        // create goes through addExtLst, which refuses a second extension list.
        extLstFactory = new ExtensionListBase.ExtLstFactory() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LayoutElementData.AddExtLstInternal()";
            }

            @Override
            public final ExtensionListBase create() {
                return addExtLst();
            }
        };
        // set forwards to setExtLst, which replaces any existing extension list.
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LayoutElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public final void set(ExtensionListBase val) {
                setExtLst(val);
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String startTag) {
        writer.addRelationship(prefix, startTag, null);
        {
            // Children left null are not written, so a container with nothing added writes an
            // empty element.
            if (this.manualLayout != null) {
                manualLayout.writeXml("c", writer, "manualLayout");
            }
        }

        {
            if (this.extLst != null) {
                extLst.writeXml("c", writer, "extLst");
            }
        }

        writer.writeEndElement();
    }

    private ManualLayoutElement.ManualLayoutFactory manualLayoutFactory;

    public final ManualLayoutElement.ManualLayoutFactory getManualLayoutFactory() {
        return this.manualLayoutFactory;
    }

    private ManualLayoutElement addManualLayout() {
        if (manualLayout != null) {
            // Only this path enforces a single manualLayout; readContent assigns the field
            // directly.
            throw new com.aspose.slides.exceptions.Exception("Only one <manualLayout> element can be added.");
        }
        this.manualLayout = new ManualLayoutElement();
        return manualLayout;
    }

    private ManualLayoutElement.ManualLayoutSetter manualLayoutSetter;

    private ExtensionListBase.ExtLstFactory extLstFactory;

    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return this.extLstSetter;
    }

    private ExtensionListBase addExtLst() {
        if (extLst != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        this.extLst = new ExtensionListElementData();
        return extLst;
    }

    /**
     * The cast accepts an ExtensionListElementData or null; any other ExtensionListBase subtype
     * throws ClassCastException. An existing list is replaced without a check.
     */
    private void setExtLst(ExtensionListBase val) {
        this.extLst = (ExtensionListElementData) val;
    }

    public final ManualLayoutElement getManualLayout() {
        return manualLayout;
    }

    public final ExtensionListBase getExtLst() {
        return extLst;
    }

    public static abstract class ManualLayoutContainerFactory extends ConversionBase {
        public abstract ManualLayoutContainer create();
    }

    public static abstract class ManualLayoutContainerSetter extends ConversionBase {
        public abstract void set(ManualLayoutContainer val);
    }
}
