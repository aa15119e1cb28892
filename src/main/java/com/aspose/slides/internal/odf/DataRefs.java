/*
 * Collects the dataRef children of a dataRefs element into an ordered list of DataRef objects,
 * together with an optional count attribute. readContent reads attributes first, then builds one
 * DataRef per dataRef child in document order and skips any other child. writeXml emits count only
 * when it differs from the 4294967295 default, then writes each DataRef in list order under the
 * ssml prefix before closing the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DataRefs extends ElementBase {
    public abstract static class AddDataRefsInternalDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

    public abstract static class AppendDataRefsDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

    /**
     * Held as a long so the full unsigned 32-bit range fits; 4294967295, the largest such value,
     * is the default and marks the attribute as absent on output.
     */
    private long count;

    /**
     * Created in setDefaults; entries keep the order in which their elements were read.
     */
    private List<DataRef> dataRefItems;

    private DataRef.AddDataRefDelegate addDataRefDelegate;
    private DataRef.AppendDataRefDelegate appendDataRefDelegate;

    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("dataRef", "count");

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        boolean skip = false;
        // The skip flag lets the node left by reader.skip() be tested without another read(); the
        // loop ends at this element's own end tag, a node of type 15 named elementName.
        while (((skip && !reader.isEof()) || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), elementName))) {
            skip = false;
            if (reader.getNodeType() == 1) {
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    // Each dataRef child adds a new entry, so repeated children are all kept.
                    DataRef dataRef = new DataRef(reader);
                    dataRefItems.addItem(dataRef);
                    break;
                default:
                    reader.skip();
                    skip = true;
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean processed = true;
            switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
            case 1:
                // Masking with 0xffffffffL keeps only the low 32 bits as a non-negative long; a
                // 32-bit pattern of all ones, for example, becomes 4294967295L whether or not it
                // arrived sign-extended.
                count = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;
            default:
                processed = false;
            }
            if (!processed) // retry with the alternative attribute name
                {
                switch (ATTRIBUTE_NAMES.indexOf(getAlternateAttributeName(reader))) {
                case 0:
                    // Index 0 is the dataRef child element name, so an attribute mapping to it is
                    // ignored.
                    break;

                case 1:
                    count = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                }
            }
        }
        reader.moveToElement();
    }

    public DataRefs(XmlReader reader) {
        super();
        readFrom(reader);

    }

    public DataRefs() {
        super();
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        this.count = 4294967295L;
        this.dataRefItems = new List<DataRef>();
    }

    @Override
    protected void initDelegates() {
        this.addDataRefDelegate = new DataRef.AddDataRefDelegate() {
            @Override
            public String getDelegateId() {
                return ("Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DataRefsElementData.AddDataRefInternal()");
            }
        };
        this.appendDataRefDelegate = new DataRef.AppendDataRefDelegate() {
            @Override
            public String getDelegateId() {
                return ("Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DataRefsElementData.AppendDataRefInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DataRefElementData)");
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String parentPrefix) {
        uriResolver.addRelationship(prefix, parentPrefix, null);

        // An explicit count of 4294967295 read from input equals the default and is therefore not
        // written back.
        if ((count & 0xffffffffL) != 4294967295L) {

            uriResolver.setAttributeValue("count", XmlNumberConverter.toXmlString(count));
        }
        Iterator<DataRef> iterator = dataRefItems.iterator();
        try {
            while (iterator.hasNext()) {
                DataRef dataRef = iterator.next();
                dataRef.writeXml("ssml", uriResolver, "dataRef");
            }
        } finally {
            // Runs in finally so an iterator that is IDisposable is disposed even if writing a
            // child throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        uriResolver.endElement();
    }
}
