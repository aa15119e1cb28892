/*
 * Groups data-validation rules: reads the disablePrompts flag and the xWindow, yWindow and count
 * numbers from attributes, builds one DataValidation2 per dataValidation child in document order,
 * and writes the same structure back. The three numbers share 4294967295 as their default, which
 * writeXml treats as absent, and disablePrompts is written only when true. Children are written
 * after all attributes, then the element is closed.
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

public class DataValidations extends ElementBase {
    public abstract static class AddDataValidationsDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

    public abstract static class AppendDataValidationsDelegate extends com.aspose.slides.ms.System.ConversionBase {
        public abstract void apply(DataValidations obj);
    }

    private boolean disablePrompts;

    /**
     * xWindow, yWindow and count are longs holding unsigned 32-bit values; 4294967295 is the
     * largest and doubles as the not-set marker.
     */
    private long xWindow;

    private long yWindow;

    private long count;

    /**
     * Created in setDefaults; readContent appends to it and writeXml walks it in the same order.
     */
    private List<DataValidation2> dataValidations;

    /**
     * Built in initDelegates; each only supplies a fixed identifier string through getDelegateId.
     */
    private DataValidation2.AddDataValidationDelegate addDataValidationDelegate;
    private DataValidation2.AppendDataValidationDelegate appendDataValidationDelegate;

    /**
     * Index 0 is the child element name; indexes 1 to 4 are attribute names.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("dataValidation", "disablePrompts", "xWindow",
            "yWindow", "count");

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        boolean skip = false;
        // The skip flag stops an extra read() after reader.skip() has already moved to the next
        // node; the loop ends at a node of type 15 named like this element.
        while (((skip && !reader.isEof()) || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), elementName))) {
            skip = false;
            if (reader.getNodeType() == 1) {
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    // Each dataValidation child becomes a new entry, so repeated children are all
                    // kept.
                    DataValidation2 dataValidation = new DataValidation2(reader);
                    dataValidations.addItem(dataValidation);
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
                disablePrompts = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 2:
                // Masking with 0xffffffffL keeps the low 32 bits as a non-negative long, so an
                // all-ones result comes out as 4294967295 even if it arrived sign-extended.
                xWindow = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;

            case 3:
                yWindow = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;

            case 4:
                count = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;
            default:
                processed = false;
            }
            if (!processed) // retry with the alternative attribute name
                {
                switch (ATTRIBUTE_NAMES.indexOf(getAlternateAttributeName(reader))) {
                case 0:
                    // An attribute mapping to the child element name at index 0 is ignored.
                    break;

                case 1:
                    disablePrompts = com.aspose.slides.ms.System.Xml.XmlNumberConverter
                            .toBoolean(reader.getValue());
                    break;

                case 2:
                    xWindow = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;

                case 3:
                    yWindow = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;

                case 4:
                    count = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                }
            }
        }
        // Brings the reader back from the attributes to the element so the empty-element check in
        // readContent is made on the element.
        reader.moveToElement();
    }

    public DataValidations(XmlReader reader) {
        super();
        readFrom(reader);
    }

    public DataValidations() {
        super();
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        this.disablePrompts = false;
        // The not-set marker for each number; writeXml omits an attribute left at this value.
        this.xWindow = 4294967295L;
        this.yWindow = 4294967295L;
        this.count = 4294967295L;
        this.dataValidations = new List<DataValidation2>();
    }

    @Override
    protected void initDelegates() {
        this.addDataValidationDelegate = new DataValidation2.AddDataValidationDelegate() {
            @Override
            public String getDelegateId() {
                return ("Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DataValidationsElementData.AddDataValidationInternal()");
            }
        };
        this.appendDataValidationDelegate = new DataValidation2.AppendDataValidationDelegate() {
            @Override
            public String getDelegateId() {
                return ("Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DataValidationsElementData.AppendDataValidationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DataValidationElementData)");
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String parentPrefix) {
        uriResolver.addRelationship(prefix, parentPrefix, null);

        if (this.disablePrompts) {
            // Only reached when true, so the written value is always "1".
            uriResolver.setAttributeValue("disablePrompts", this.disablePrompts ? "1" : "0");
        }

        // Since the default is the not-set marker, an input value of exactly 4294967295 is dropped
        // on output; any other value, such as 0, is written.
        if ((xWindow & 0xffffffffL) != 4294967295L) {
            uriResolver.setAttributeValue("xWindow", XmlNumberConverter.toXmlString(xWindow));
        }

        if ((yWindow & 0xffffffffL) != 4294967295L) {
            uriResolver.setAttributeValue("yWindow", XmlNumberConverter.toXmlString(yWindow));
        }

        if ((count & 0xffffffffL) != 4294967295L) {
            uriResolver.setAttributeValue("count", XmlNumberConverter.toXmlString(count));
        }
        Iterator<DataValidation2> iterator = dataValidations.iterator();
        try {
            while (iterator.hasNext()) {
                DataValidation2 dataValidation2 = iterator.next();
                // Each rule is written under the ssml prefix as a dataValidation element, in list
                // order.
                dataValidation2.writeXml("ssml", uriResolver, "dataValidation");
            }
        } finally {
            // Disposes the iterator if it implements IDisposable, even when a child write throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        uriResolver.endElement();
    }
}
