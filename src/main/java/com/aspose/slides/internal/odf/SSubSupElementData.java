/*
 * Reads and writes a math element made of optional properties plus three argument children: e,
 * stored as base, then sub and sup. createChildren gives all three arguments empty values, which
 * lets writeXml write them unconditionally. The properties element is written only when present
 * and can be replaced through the setter delegate returned by getSetSSubSupPrDelegate.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SSubSupElementData extends ElementBase {
    private SSubSupPrElementData sSubSupPr;
    /**
     * Filled from the child named e and written back under that same name.
     */
    private OMathArgElement base;
    private OMathArgElement sub;
    private OMathArgElement sup;

    private SSubSupPrElementData.Adder addSSubSupPrDelegate;
    private SSubSupPrElementData.Setter setSSubSupPrDelegate;

    private void readAttributes(XmlReader reader) {

    }

    /**
     * Positions 0 to 3 correspond to the cases in the readContent switch.
     */
    private static final NameIndex childNames = new NameIndex("sSubSupPr", "e", "sub", "sup");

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
                // Matching uses the full name from getName, whereas SSubSupPrElementData matches
                // on the local name.
                switch (childNames.indexOf(reader.getName())) {
                    case 0:
                        sSubSupPr = new SSubSupPrElementData(reader);
                        break;
                    case 1:
                        // A repeated e, sub or sup replaces the value read earlier.
                        base = new OMathArgElement(reader);
                        break;
                    case 2:
                        sub = new OMathArgElement(reader);
                        break;
                    case 3:
                        sup = new OMathArgElement(reader);
                        break;
                    default:
                        // Unknown children are skipped with their subtree, and the flag stops the
                        // loop from advancing again.
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    public SSubSupElementData(XmlReader reader) {
        readFrom(reader);
    }

    public SSubSupElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {

    }

    /**
     * Only the setter delegate implements apply; the adder carries just its identifying string.
     */
    @Override
    protected void initDelegates() {
        addSSubSupPrDelegate = new SSubSupPrElementData.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SSubSupElementData.AddSSubSupPrInternal()";
            }
        };
        setSSubSupPrDelegate = new SSubSupPrElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SSubSupElementData.SetSSubSupPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SSubSupPrElementData)";
            }

            @Override
            public void apply(SSubSupPrElementData arg) {
                setSSubSupPr(arg);
            }
        };
    }

    /**
     * The three arguments start out empty, while sSubSupPr stays null, so writeXml skips it.
     */
    @Override
    protected void createChildren() {
        base = new OMathArgElement();
        sub = new OMathArgElement();
        sup = new OMathArgElement();
    }

    /**
     * Writes properties, then e, sub and sup, always in that order and always with the m prefix,
     * whatever prefix the caller gives for the element itself.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String xmlRoot) {
        resolver.addRelationship(prefix, xmlRoot, null);
        if (sSubSupPr != null)
            sSubSupPr.writeXml("m", resolver, "sSubSupPr");
        base.writeXml("m", resolver, "e");
        sub.writeXml("m", resolver, "sub");
        sup.writeXml("m", resolver, "sup");
        resolver.finish();
    }

    /**
     * Gives other code the delegate that replaces this element's properties.
     */
    public final SSubSupPrElementData.Setter getSetSSubSupPrDelegate() {
        return setSSubSupPrDelegate;
    }

    private void setSSubSupPr(SSubSupPrElementData value) {
        sSubSupPr = value;
    }

    public final SSubSupPrElementData getSSubSupPr() {
        return sSubSupPr;
    }

    public final OMathArgElement getBase() {
        return base;
    }

    public final OMathArgElement getSub() {
        return sub;
    }

    public final OMathArgElement getSup() {
        return sup;
    }
}
