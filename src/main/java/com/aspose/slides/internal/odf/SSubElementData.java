/*
 * Reads and writes a math element whose only recognised child is an optional ctrlPr
 * control-properties element. readContent fills ctrlPr and skips any other child, and writeXml
 * writes the element under the caller's prefix and root name. addCtrlPr, reached through the adder
 * delegate, creates ctrlPr only when it is still absent.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SSubElementData extends ElementBase {
    private ControlProperties ctrlPr;

    private ControlProperties.Adder addCtrlPrDelegate;
    private ControlProperties.Setter setCtrlPrDelegate;

    /**
     * No attributes are read; any attributes present on the element are ignored.
     */
    private void readAttributes(XmlReader reader) {

    }

    private static final NameIndex childNames = new NameIndex("ctrlPr");

    @Override
    protected void readContent(XmlReader reader) {
        String elem = reader.getName();
        readAttributes(reader);

        // A self-closing element returns here with ctrlPr left unset.
        if (reader.isEmptyElement()) return;

        boolean skipRead = false;

        // after a skip the reader already stands on the next node; 15 is an end element, 1 an element
        while ((skipRead && !reader.isEof() || reader.hasMoreNodes())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), elem))) {
            skipRead = false;
            if (reader.getNodeType() == 1) {
                switch (childNames.indexOf(reader.getName())) {
                    case 0:
                        // A repeated ctrlPr replaces the earlier one, so the last occurrence wins.
                        ctrlPr = new ControlProperties(reader);
                        break;
                    default:
                        // Any other child is skipped with its subtree, and the flag keeps the loop
                        // from advancing a second time.
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    public SSubElementData(XmlReader reader) {
        readFrom(reader);
    }

    public SSubElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {

    }

    /**
     * Only the adder overrides create, routing to addCtrlPr; the setter carries just its
     * identifying string.
     */
    @Override
    protected void initDelegates() {
        addCtrlPrDelegate = new ControlProperties.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SSubPrElementData.AddCtrlPrInternal()";
            }

            @Override
            public ControlProperties create() {
                return addCtrlPr();
            }
        };
        setCtrlPrDelegate = new ControlProperties.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SSubPrElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)";
            }
        };
    }

    /**
     * No children are built, so ctrlPr stays null until it is read or added.
     */
    @Override
    protected void createChildren() {

    }

    /**
     * The element itself uses the caller's prefix and root name, but ctrlPr is always written with
     * the m prefix, and only when present.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String xmlRoot) {
        resolver.addRelationship(prefix, xmlRoot, null);
        if (ctrlPr != null)
            ctrlPr.writeXml("m", resolver, "ctrlPr");
        resolver.finish();
    }

    public final ControlProperties.Adder getAddCtrlPrDelegate() {
        return addCtrlPrDelegate;
    }

    /**
     * Throws if ctrlPr already exists, so this path never replaces properties that were read or
     * added earlier.
     */
    private ControlProperties addCtrlPr() {
        if (ctrlPr != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <ctrlPr> element can be added.");
        ctrlPr = new ControlProperties();
        return ctrlPr;
    }

    public final ControlProperties getCtrlPr() {
        return ctrlPr;
    }

    /**
     * Subclasses must supply create, which returns an SSubElementData.
     */
    public static abstract class Adder extends ConversionBase {
        public abstract SSubElementData create();
    }

    public static abstract class Setter extends ConversionBase {
    }
}
