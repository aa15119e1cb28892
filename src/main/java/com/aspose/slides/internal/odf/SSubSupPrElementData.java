/*
 * Holds the properties of a sub-superscript math element: an optional alnScr on/off flag and
 * optional control properties. readContent fills either field from children matched by local name.
 * writeXml writes only the fields that are set. alnScr can be replaced through the setter
 * delegate, while ctrlPr can only be created once through the adder delegate.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SSubSupPrElementData extends ElementBase {
    private MathOnOff alnScr;
    private ControlProperties ctrlPr;

    private MathOnOff.MathOnOffAdder addAlnScrDelegate;
    private MathOnOff.MathOnOffSetter setAlnScrDelegate;
    private ControlProperties.Adder addCtrlPrDelegate;
    private ControlProperties.Setter setCtrlPrDelegate;

    /**
     * No attributes are read; any attributes on the element are ignored.
     */
    private void readAttributes(XmlReader reader) {

    }

    /**
     * Position 0 is alnScr and position 1 is ctrlPr, matching the cases in the readContent switch.
     */
    private static final NameIndex childNames = new NameIndex("alnScr", "ctrlPr");

    @Override
    protected void readContent(XmlReader reader) {
        String elem = reader.getName();
        readAttributes(reader);

        if (reader.isEmptyElement()) return;

        boolean skipRead = false;

        // after a skip the reader already stands on the next node; 15 is an end element, 1 an element
        while ((skipRead && !reader.isEof() || reader.hasMoreNodes())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), elem))) {
            skipRead = false;
            if (reader.getNodeType() == 1) {
                // The lookup uses the local name, so the prefix on a child element does not affect
                // the match.
                switch (childNames.indexOf(reader.getLocalName())) {
                    case 0:
                        // A repeated alnScr or ctrlPr replaces the earlier value, so the last
                        // occurrence wins.
                        alnScr = new MathOnOff(reader);
                        break;
                    case 1:
                        ctrlPr = new ControlProperties(reader);
                        break;
                    default:
                        // Unrecognised children are skipped with their subtree, and the flag keeps
                        // the loop from reading past the next node.
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    public SSubSupPrElementData(XmlReader reader) {
        readFrom(reader);
    }

    public SSubSupPrElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {

    }

    /**
     * The alnScr setter and the ctrlPr adder implement apply and create, routing to setAlnScr and
     * addCtrlPr. The other two delegates carry only their identifying strings.
     */
    @Override
    protected void initDelegates() {
        addAlnScrDelegate = new MathOnOff.MathOnOffAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SSubSupPrElementData.AddAlnScrInternal()";
            }
        };
        setAlnScrDelegate = new MathOnOff.MathOnOffSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SSubSupPrElementData.SetAlnScrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
            }

            @Override
            public void apply(MathOnOff arg) {
                setAlnScr(arg);
            }
        };
        addCtrlPrDelegate = new ControlProperties.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SSubSupPrElementData.AddCtrlPrInternal()";
            }

            @Override
            public ControlProperties create() {
                return addCtrlPr();
            }
        };
        setCtrlPrDelegate = new ControlProperties.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SSubSupPrElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    /**
     * Writes alnScr before ctrlPr, each with the m prefix and only when set.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String xmlRoot) {
        resolver.addRelationship(prefix, xmlRoot, null);
        if (alnScr != null)
            alnScr.writeXml("m", resolver, "alnScr");
        if (ctrlPr != null)
            ctrlPr.writeXml("m", resolver, "ctrlPr");
        resolver.finish();
    }

    public final MathOnOff.MathOnOffSetter getSetAlnScrDelegate() {
        return setAlnScrDelegate;
    }

    /**
     * Replaces alnScr with no check, unlike addCtrlPr, which refuses a second instance.
     */
    private void setAlnScr(MathOnOff value) {
        alnScr = value;
    }

    public final ControlProperties.Adder getAddCtrlPrDelegate() {
        return addCtrlPrDelegate;
    }

    /**
     * Throws when ctrlPr already exists; otherwise it stores and returns a fresh empty instance.
     */
    private ControlProperties addCtrlPr() {
        if (ctrlPr != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <ctrlPr> element can be added.");
        ctrlPr = new ControlProperties();
        return ctrlPr;
    }

    public final MathOnOff getAlnScr() {
        return alnScr;
    }

    public final ControlProperties getCtrlPr() {
        return ctrlPr;
    }

    /**
     * SSubSupElementData implements this setter so that apply replaces its properties object.
     */
    public static abstract class Setter extends ConversionBase {
        public abstract void apply(SSubSupPrElementData arg);
    }

    /**
     * Declares no abstract members of its own.
     */
    public static abstract class Adder extends ConversionBase {

    }
}
