/*
 * Models a fraction with optional fPr properties and two arguments, num and den. createChildren
 * supplies empty num and den. readContent replaces them, or fPr, with objects built from matching
 * child tags and skips other tags. writeXml writes fPr when present, then num, then den. The fPr
 * setter made in initDelegates is the only callback that changes state, and it replaces fPr.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FractionParser extends ElementBase {
    private FractionProperties fPr;
    private OMathArgElement num;
    private OMathArgElement den;
    private void readAttributes(XmlReader reader) {

    }
    public FractionParser(XmlReader reader) {
        readFrom(reader);
    }
    public FractionParser() {
        initialize();
    }
    @Override
    protected void setDefaults() {

    }
    @Override
    protected void initDelegates() {
        fPrAdder = new FractionProperties.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_FElementData.AddFPrInternal()";
            }
        };

        // invoke replaces fPr with the given value, the same as reading an fPr tag.
        fPrSetter = new FractionProperties.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_FElementData.SetFPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_FPrElementData)";
            }
            @Override
            public void invoke(FractionProperties e) {
                setFPr(e);
            }
        };
    }
    @Override
    protected void createChildren() {
        // Empty defaults give writeXml, which writes num and den without a null check, something
        // to write even when the input lacks those tags.
        this.num = new OMathArgElement();
        this.den = new OMathArgElement();
    }
    @Override
    protected void readContent(XmlReader reader) {
        // Kept so reading stops at this fraction's own end tag.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // After a skip the reader already stands on the next node; node type 1 is an element start,
        // 15 the end element that closes this one.
        boolean done = false;
        // After a skip the next node is examined without reading; otherwise the reader advances
        // until input ends or the closing tag is reached.
        while ((done && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name))) {
            done = false;
            if (reader.getNodeType() == 1) {

                // fPr is 0, num 1 and den 2; a num or den tag replaces the default, or any earlier
                // one.
                switch (keys.indexOf(reader.getLocalName())) {
                case (byte) 0:
                    this.fPr = new FractionProperties(reader);
                    break;
                case (byte) 1:
                    this.num = new OMathArgElement(reader);
                    break;
                case (byte) 2:
                    this.den = new OMathArgElement(reader);
                    break;
                default:
                    // Other tags are skipped whole, and done keeps the skipped-to node from being
                    // passed over.
                    reader.skip();
                    done = true;
                    break;
                }
            }
        }
    }
    @Override
    public void writeXml(String nameSpace, RelationshipUriResolver resolver, String tagName) {
        // Opened here and closed by writeEndElement after den, so fPr, num and den nest inside
        // this element.
        resolver.addRelationship(nameSpace, tagName, null);
        if (this.fPr != null)
            this.fPr.writeXml("m", resolver, "fPr");
        // num is always written before den, the reverse of no input order.
        this.num.writeXml("m", resolver, "num");
        this.den.writeXml("m", resolver, "den");
        resolver.writeEndElement();
    }

    /**
     * The order of these names must match the case numbers in readContent.
     */
    private static final NameIndex keys = new NameIndex("fPr", "num", "den");
    
    private FractionProperties.Adder fPrAdder;
    private FractionProperties.Setter fPrSetter;
    public final FractionProperties.Setter getFPrSetter() {return fPrSetter;}
    private void setFPr(FractionProperties fPr) {this.fPr = fPr;}
    
    /**
     * getFPr may return null; getNum and getDen return the read value or the empty default.
     */
    public final FractionProperties getFPr() {return this.fPr;}
    public final OMathArgElement getNum() {return this.num;}
    public final OMathArgElement getDen() {return this.den;}
;
}
