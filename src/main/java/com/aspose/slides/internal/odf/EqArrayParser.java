/*
 * Models an equation array: an optional eqArrPr properties child followed by any number of e
 * arguments, kept in document order. readContent sets eqArrPr and appends each e to the eqArgs
 * list, skipping other children. writeXml writes eqArrPr first, then every argument in list order.
 * Callbacks from initDelegates build the same state: the e factory creates and appends an empty
 * argument, the e setter appends a given one, and the eqArrPr setter replaces the properties.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class EqArrayParser extends ElementBase {
    private EqArrayPrParser eqArrPr;
    /**
     * Arguments in the order they were read or appended; duplicates are kept, since nothing checks
     * for them.
     */
    private List<OMathArgElement> eqArgs;
    
    private void readAttributes(XmlReader reader) {

    }
    public EqArrayParser(XmlReader reader) {
        readFrom(reader);
    }
    public EqArrayParser() {
        initialize();
    }
    @Override
    protected void setDefaults() {
        // This is the list that readContent, addE and appendE all append to, so it must exist
        // before any of them run.
        this.eqArgs = new List<OMathArgElement>();
    }
    @Override
    protected void initDelegates() {
        eqArrPrAdder = new EqArrayPrParser.EqArrPrAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_EqArrElementData.AddEqArrPrInternal()";
            }
        };

        eqArrPrSetter = new EqArrayPrParser.EqArrPrSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_EqArrElementData.SetEqArrPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_EqArrPrElementData)";
            }
            @Override
            public void apply(EqArrayPrParser e) {
                setEqArrPr(e);
            }
        };

        // create goes through addE, so each call adds one more argument to the list.
        eAdder = new OMathArgElement.OMathArgFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_EqArrElementData.AddEInternal()";
            }
            @Override
            public OMathArgElement create() {
                return addE();
            }
        };

        eSetter = new OMathArgElement.OMathArgSetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_EqArrElementData.AppendEInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathArgElementData)";
            }
            @Override
            public void apply(OMathArgElement e) {
                appendE(e);
            }
        };
    }
    @Override
    protected void createChildren() {
        // do nothing
    }
    
    @Override
    protected void readContent(XmlReader reader) {
        // Remembered so the loop stops only at this element's own end tag.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // After a skip the reader already stands on the next node; node type 1 is an element start,
        // 15 the end element that closes this one.
        boolean done = false;
        // Skips a read right after skip and otherwise advances; it ends at end of input or at the
        // closing tag named like this element.
        while ((done && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name))) {
            done = false;
            if (reader.getNodeType() == 1) {

                // Index 0 (eqArrPr) replaces the properties, and index 1 (e) appends. Two e tags
                // therefore give two list entries, which are written back in the same order.
                switch (keys.indexOf(reader.getLocalName())) {
                case (byte) 0:
                    this.eqArrPr = new EqArrayPrParser(reader);
                    break;
                case (byte) 1:
                    OMathArgElement e = new OMathArgElement(reader);
                    this.eqArgs.addItem(e);
                    break;
                default:
                    // An unrecognised child is skipped whole, and done keeps the loop from reading
                    // past the node where skip left the reader.
                    reader.skip();
                    done = true;
                    break;
                }
            }
        }
    }
    
    @Override
    public void writeXml(String nameSpace, RelationshipUriResolver resolver, String tagName) {
        // Opens this element; the writeEndElement at the end closes it after the properties and
        // every argument.
        resolver.addRelationship(nameSpace, tagName, null);
        
        if (this.eqArrPr != null)
            this.eqArrPr.writeXml("m", resolver, "eqArrPr");
        // The finally block disposes the iterator when it implements IDisposable, so it is
        // released even if an argument's writeXml throws.
        Iterator<OMathArgElement> qe = this.eqArgs.iterator();
        try {
            while (qe.hasNext()) {
                qe.next().writeXml("m", resolver, "e");
            }
        } finally {
            if (TypeChecks.isInstance(qe, IDisposable.class)) {
                 ((IDisposable)qe).dispose();
            }
        }
        
        resolver.writeEndElement();
    }

    /**
     * eqArrPr must stay at 0 and e at 1 to match the cases in readContent.
     */
    private static final NameIndex keys = new NameIndex("eqArrPr", "e");
    
    private EqArrayPrParser.EqArrPrAdder eqArrPrAdder;
    private EqArrayPrParser.EqArrPrSetter eqArrPrSetter;
    public final EqArrayPrParser.EqArrPrSetter getEqArrPrSetter() {return eqArrPrSetter;}
    private void setEqArrPr(EqArrayPrParser eqArrPr) {this.eqArrPr = eqArrPr;}
    
    private OMathArgElement.OMathArgFactory eAdder;
    private OMathArgElement.OMathArgSetDelegate eSetter;
    public final OMathArgElement.OMathArgSetDelegate getESetter() {return eSetter;}
    /**
     * Appends a fresh empty argument and returns it for the caller to fill; unlike addCtrlPr,
     * nothing limits how many are added.
     */
    private OMathArgElement addE() {
        OMathArgElement e = new OMathArgElement();

        this.eqArgs.addItem(e);
        return e;
    }
    private void appendE(OMathArgElement e)
    {
        this.eqArgs.addItem(e);
    }
    
    public final EqArrayPrParser getEqArrPr() {return this.eqArrPr;}
    /**
     * Returns the arguments in list order; an array with no e children gives a zero-length array.
     */
    public final OMathArgElement[] getEArray() {return this.eqArgs.toArray(new OMathArgElement[0]);}
}
