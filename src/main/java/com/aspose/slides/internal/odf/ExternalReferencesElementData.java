/*
 * Holds an ordered list of externalReference entries. readContent builds one
 * ExternalReferenceElementData for each externalReference child and skips all other children.
 * writeXml writes the entries back in list order as ssml externalReference elements and then
 * closes the element. The two delegates built in initDelegates only carry string ids.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * External references list element data.
 * <p>
 * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExternalReferencesElementData
 */
public class ExternalReferencesElementData extends ElementBase {
    /**
     * List of the contained external references.
     */
    private List<ExternalReferenceElementData> externalReferences;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExternalReferencesElementData.AddExternalReferenceInternal
     */
    private ExternalReferenceElementData.ExternalReferenceAdder externalReferenceAdder;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExternalReferencesElementData.AppendExternalReferenceInternal
     */
    private ExternalReferenceElementData.ExternalReferenceSetter externalReferenceSetter;
    /**
     * externalReference is the only child recognised; this element has no attributes.
     */
    private static final NameIndex ELEMENT_NAMES;

    static {
        ELEMENT_NAMES = new NameIndex(
                "externalReference"
        );
    }

    @Override
    protected void readContent(XmlReader reader) {
        // Used as the loop's stop condition: the end node with this local name.
        final String elementName = reader.getLocalName();
        this.readAttributes(reader);
        // An empty list element has no end node, so the method returns before reading on.
        if (reader.isEmptyElement())
            return;
        boolean skipReading = false;
        // Node type 1 is an element start, 15 an element end.
        while ((skipReading && !reader.isEof() || reader.read())
                && !(reader.getNodeType() == 15
                && StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
            skipReading = false;
            if (reader.getNodeType() != 1)
                continue;
            switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    // Each entry parses its own r:id and subtree. Repeated entries are all kept in
                    // document order, and skipReading stays false, so the loop reads on from where
                    // the entry left the reader.
                    ExternalReferenceElementData externalReference = new ExternalReferenceElementData(reader);
                    this.externalReferences.addItem(externalReference);
                    break;

                default:
                    // skip() consumes the whole unknown subtree; skipReading makes the loop test
                    // the node that follows it without another read.
                    reader.skip();
                    skipReading = true;
                    break;
            }
        }
    }

    /**
     * No attributes are defined, so the reader stays on the element, which the emptiness check in
     * readContent needs.
     */
    private void readAttributes(XmlReader reader) {
    }

    public ExternalReferencesElementData(XmlReader reader) {
        this.readFrom(reader);
    }

    public ExternalReferencesElementData() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // Created here so readContent can append without a null check; with no children the list
        // stays empty.
        this.externalReferences = new List<ExternalReferenceElementData>();
    }

    @Override
    protected void initDelegates() {
        // Both delegates only report fixed ids; neither forwards to a method of this class.
        this.externalReferenceAdder = new ExternalReferenceElementData.ExternalReferenceAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExternalReferencesElementData.AddExternalReferenceInternal()";
            }
        };
        this.externalReferenceSetter = new ExternalReferenceElementData.ExternalReferenceSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExternalReferencesElementData.AppendExternalReferenceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExternalReferenceElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String uri) {
        resolver.addRelationship(prefix, uri, null);
        // Entries are written in stored order, each with the ssml prefix, between the opening call
        // and writeEndElement.
        Iterator<ExternalReferenceElementData> iterator = this.externalReferences.iterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().writeXml("ssml", resolver, "externalReference");
            }
        } finally {
            // Runs in finally so that an IDisposable iterator is released even if writing an entry
            // throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        resolver.writeEndElement();
    }

    /**
     * Abstract delegate whose implementations receive a whole ExternalReferencesElementData
     * through apply.
     */
    public static abstract class ExternalReferencesSetter extends ConversionBase {
        public abstract void apply(ExternalReferencesElementData element);
    }

    /**
     * Empty abstract delegate type for adding a references list.
     */
    public static abstract class ExternalReferencesAdder extends ConversionBase {
    }
}
