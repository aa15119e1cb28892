/*
 * Holds the ordered list of cell style formats. readContent parses each recognised child into a
 * CellXf appended to xfs, parseAttributes reads the optional count, and writeXml writes count when
 * it is set, followed by every format in list order. Code that builds a document without parsing
 * can get the add delegate from getAddXfDelegate, whose invoke creates an empty CellXf, appends it
 * and returns it for filling, and can set count through setCount. count and xfs are independent:
 * nothing here recomputes count from the list size.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.Operators;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CellStyleXfs extends ElementBase {
    public abstract static class AddXfDelegate extends ConversionBase {
    }
    private CellXf.AddDelegate addXfDelegate;

    public abstract static class AppendXfDelegate extends ConversionBase {
        public abstract void applyTo(CellStyleXfs value);
    }
     
    private CellXf.AppendDelegate appendXfDelegate;
    /**
     * Unsigned 32-bit count held in a long; 4294967295 means unset.
     */
    private long count;
    private List<CellXf> xfs;

    @Override
    protected void readContent(XmlReader reader) {
        String sElName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean skipRead = false;
        while (true) {
            // A read is skipped once after reader.skip(), since skip has already moved to the next
            // node; at end of input the read is attempted so that the loop can stop.
            if ((skipRead == false || reader.isEof()) && !reader.read()) {
                break;
            }
            skipRead = false;
            // node type 15 is an end element
            if (reader.getNodeType() == 15) {
                if (StringUtil.areEqual(reader.getLocalName(), sElName)) {
                    break;
                }
            }
            // node type 1 is a start element
            if (reader.getNodeType() != 1) {
                continue;
            }
            String localName = reader.getLocalName();
            switch (attributeNames.indexOf(localName)) {
                case 0:
                    // The child's constructor reads the xf subtree from the shared reader, and the
                    // result is appended, so xfs keeps document order.
                    CellXf cellXf = new CellXf(reader);
                    xfs.addItem(cellXf);
                    break;
                default:
                    reader.skip();
                    skipRead = true;
                    break;
            }
        }
    }
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean local = true;
            switch (attributeNames.indexOf(reader.getName())) {
                case 1:
                    // The mask keeps only the low 32 bits, so count lies in 0 to 4294967295 as a
                    // non-negative long.
                    count = XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295l;
                    break;
                default:
                    local = false;
                    break;
            }
            // retry with the resolved attribute name
            if (!local) {
                switch (attributeNames.indexOf(this.resolveName(reader))) {
                    case 1:
                        count = XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295l;
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    
    /**
     * Index 0 is the child element xf and index 1 is the count attribute; both switches rely on
     * this order.
     */
    private static final NameIndex attributeNames = new NameIndex("xf", "count");
  
    
    public CellStyleXfs(XmlReader reader) {
        super();
        this.readFrom(reader);
    }
    
    
    public CellStyleXfs() {
        super();
        this.initialize();
    }


    @Override
    protected void setDefaults() {
        // The marker makes a count that is missing from the input stay missing on output.
        count = (long) (4294967295l);
        xfs = new List<CellXf>();
    }


    @Override
    protected void initDelegates() {
        this.addXfDelegate = new CellXf.AddDelegate() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellStyleXfsElementData.AddXfInternal()";
            }

            // Each invoke goes to addXf, so every call grows xfs by one entry.
            @Override
            public CellXf invoke() {
                return addXf();
            }
        };
        this.appendXfDelegate = new CellXf.AppendDelegate() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellStyleXfsElementData.AppendXfInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_XfElementData)";
            }
        };
    }


    @Override
    protected void createChildren() {
    }


    @Override
    public void writeXml(java.lang.String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, java.lang.String name) {
        resolver.addRelationship(prefix, name, null);
        // Attributes
        if ((count & 4294967295l) != (4294967295l)) {
            resolver.setAttributeValue("count", XmlNumberConverter.formatUInt32(count));
        }
        Iterator iterator = xfs.iterator();
        try {
            while (iterator.hasNext()) {
                ((CellXf) iterator.next()).writeXml("ssml", resolver, "xf");
            }
        } finally {
            // Runs in finally so that a disposable iterator is released even if a CellXf fails
            // while writing.
            if (Operators.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        resolver.writeEndElement();
    }
    public final CellXf.AddDelegate getAddXfDelegate() {
        return addXfDelegate;
    }
    /**
     * Uses the no-argument CellXf constructor, so the new entry starts from its defaults. The
     * returned instance is the one stored in xfs, so changes the caller makes to it show up when
     * writing.
     */
    private CellXf addXf() {
        CellXf value = new CellXf();
        xfs.addItem(value);
        return value;
    }
    /**
     * No range check is made. Because writeXml compares only the low 32 bits with the marker,
     * setCount(4294967295L) makes the attribute disappear from output.
     */
    public final void setCount(long value) {
        count = value;
    }
}
