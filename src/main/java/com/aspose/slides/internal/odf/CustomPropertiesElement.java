/*
 * Holds an ordered list of custom property entries read from customPr child elements and writes
 * them back in the same order. readContent hands each customPr child to a new CustomProperty2,
 * which consumes it from the shared reader, and skips all other children. writeXml opens the
 * element, lets each stored entry write itself under the customPr tag with the ssml prefix, then
 * closes the element. The list is created in setDefaults, so it must exist before any customPr
 * child is added.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CustomPropertiesElement extends com.aspose.slides.internal.odf.ElementBase {

    public abstract static class PropsHandler extends com.aspose.slides.ms.System.ConversionBase {
        public abstract void applyTo(CustomPropertiesElement element);
    }

    public abstract static class PropsApplier extends com.aspose.slides.ms.System.ConversionBase {
    }

    /**
     * Entries in document order; duplicates are kept, since each customPr child adds one entry.
     */
    private List<CustomProperty2> customProperties;
    /**
     * Both delegate objects are built in initDelegates, and each is identified only by the string
     * its getDelegateId returns.
     */
    private CustomProperty2.AddCustomPrDelegate addCustomPrDelegate;
    private CustomProperty2.AppendCustomPrDelegate appendCustomPrDelegate;

    private static final NameIndex key = new NameIndex("customPr");

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);
        boolean isEmpty = reader.isEmptyElement();
        if (isEmpty) {
            return;
        }
        boolean skipped = false;

        // After a skip the reader already stands on the next node
        for (; ((skipped) && (!reader.isEof())) || (reader.read()); ) {
            skipped = false;

            // Closing tag - break
            if ((reader.getNodeType() == 15) && (StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
                break;
            }

            if (reader.getNodeType() == 1) {
                int index = key.indexOf(reader.getLocalName());
                switch (index) {
                    case 0: //customPr
                        // The nested constructor consumes the customPr element from the same
                        // reader, so skipped stays false and the next read moves on to the node
                        // after it.
                        customProperties.addItem(new CustomProperty2(reader));
                        break;
                    default:
                        // Any other child is passed over with its whole subtree.
                        reader.skip();
                        skipped = true;
                        break;
                }
            }
        }
    }

    /**
     * The element defines no attributes, so nothing is read and the reader stays on the element.
     */
    private void readAttributes(XmlReader reader) {
    }

    public CustomPropertiesElement(XmlReader reader) {
        super();
        readFrom(reader);
    }

    public CustomPropertiesElement() {
        super();
        initialize();
    }

    @Override
    protected void setDefaults() {
        customProperties = new List<>();
    }

    @Override
    protected void initDelegates() {
        addCustomPrDelegate = new CustomProperty2.AddCustomPrDelegate() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomPropertiesElementData.AddCustomPrInternal()";
            }
        };
        appendCustomPrDelegate = new CustomProperty2.AppendCustomPrDelegate() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomPropertiesElementData.AppendCustomPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomPropertyElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver writer, String tagName) {
        writer.addRelationship(ns, tagName, null);
        // Entries are written in list order; an empty list writes no customPr children.
        Iterator iterator = customProperties.iterator();
        try {
            for (; iterator.hasNext(); ) {
                CustomProperty2 property = (CustomProperty2) iterator.next();
                property.writeXml("ssml", writer, "customPr");
            }
        } finally {
            // The finally block releases the iterator when it implements IDisposable, even if a
            // property's writeXml throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        writer.writeEndElement();
    }
}
