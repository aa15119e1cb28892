/*
 * Reads and writes an ActiveX control element with four attributes (classid, license, r:id,
 * persistence) and any number of ocxPr children. readContent first consumes the attributes through
 * readAttributes, then walks the child nodes up to the matching end tag, turning each ocxPr into
 * an OcxPrElementData. writeXml emits the same data back in the activeX namespace. Code that
 * builds an element instead of reading one adds children through ocxPrFactory, whose create
 * appends to the same ocxPrs list that parsing fills, so parsed and built children are written in
 * one sequence.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.Operators;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ActiveXOcxElementData extends ElementBase {
    private String classId;
    private String license;
    private String relationshipId;
    private int persistence;
    private List<OcxPrElementData> ocxPrs;
    /**
     * One name table serves both passes: index 0 is the only child tag and indexes 1 to 4 are
     * attributes, so readAttributes has no case for 0 and an attribute named ocxPr is rejected as
     * unknown.
     */
    private static final NameIndex attributeNames = new NameIndex("ocxPr", "classid", "license", "r:id", "persistence");

    @Override
    protected void readContent(XmlReader reader) {
        // Kept before the attributes are visited; the loop below stops only at an end tag carrying
        // this same local name.
        String name = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no children and no end tag to wait for, so reading ends after
        // the attributes.
        if (reader.isEmptyElement()) return;
        // done marks a skipped child, after which the reader already stands on the next node.
        // Node type 1 is an element start, 15 an element end.
        boolean done = false;
        // After a skip, the reader is not advanced again unless it is at end of file, where the
        // condition falls through to read(); otherwise each pass advances one node.
        while ((done && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), name))) {
            done = false;
            if (reader.getNodeType() == 1) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0: {
                        OcxPrElementData item = new OcxPrElementData(reader);
                        ocxPrs.addItem(item);
                        break; }
                    // Any other child, including unknown tags, is skipped whole rather than
                    // rejected.
                    default:
                    reader.skip(); done = true; break; }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        String namespaceUri = reader.getNamespaceUri();
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) continue;
            // An attribute whose prefix maps to the element's own namespace is matched by local
            // name, and any other by its qualified name, so r:id is found only under the literal
            // prefix r.
            String name = StringExtensions.areEqual(reader.lookupNamespace(reader.getPrefix()), namespaceUri) ? reader.getLocalName() : reader.getName();
            switch (attributeNames.indexOf(name)) {
                case 1: {
                    classId = reader.getValue();
                    break; }
                case 2: {
                    license = reader.getValue();
                    break; }
                case 3: {
                    relationshipId = reader.getValue();
                    break; }
                case 4: {
                    persistence = PersistenceConverter.parse(reader.getValue());
                    break; }
                // Unlike an unknown child, an unknown attribute aborts reading with an exception
                // quoting its qualified name.
                default:
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Unknown attribute \"", reader.getName(), "\""));            }
        }
        // Moves the reader from the last attribute back to the element node, which isEmptyElement
        // and the child loop in readContent depend on.
        reader.moveToElement();
    }

    public ActiveXOcxElementData(XmlReader reader) {
        readFrom(reader);
    }

    public ActiveXOcxElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // persistence starts at -1 until an attribute or setPersistence changes it; writeXml
        // passes it to PersistenceConverter.format even when it is still -1.
        persistence = -1;
        ocxPrs = new List<OcxPrElementData>();
    }

    @Override
    protected void initDelegates() {
        // The builder lets outside code add an empty ocxPr child; create goes through createOcxPr,
        // so the new child lands at the end of ocxPrs and is written with the rest.
        ocxPrFactory = new OcxPrElementData.OcxPrBuilder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ActiveXOcxElementData.AddOcxPrInternal()";
            }

            @Override
            public OcxPrElementData create() {
                return createOcxPr();
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        // The element is always opened with the ax prefix in the activeX namespace, whatever
        // prefix the caller passes.
        resolver.addRelationship("ax", name, "http://schemas.microsoft.com/office/2006/activeX");
        // The r namespace is declared only when resolveUri finds no prefix for the relationships
        // URI, so a declaration already in place is not repeated.
        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        // classid is set unconditionally, while license and r:id below are skipped while null.
        resolver.setAttributeValue("ax:classid", classId);
        if (license != null) {
            resolver.setAttributeValue("license", license);
        }
        if (relationshipId != null) {
            resolver.setAttributeValue("r:id", relationshipId);
        }
        resolver.setAttributeValue("ax:persistence", PersistenceConverter.format(persistence));
        // Children are written after all attributes, in list order, each as ax:ocxPr.
        Iterator iterator = ocxPrs.iterator();
        try {
            while (iterator.hasNext()) {
                ((OcxPrElementData) iterator.next()).writeXml("ax", resolver, "ocxPr");
            }
        } finally {
            // The iterator is disposed only if it implements IDisposable, and the finally block
            // makes that happen even when a child's write throws.
            if (Operators.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        resolver.endElement();
    }

    private OcxPrElementData createOcxPr() {
        OcxPrElementData delegate = new OcxPrElementData();
        ocxPrs.addItem(delegate);
        return delegate;
    }

    public final String getClassId() {
        return this.classId;
    }

    public final void setClassId(String value) {
        this.classId = value;
    }

    public final String getLicense() {
        return this.license;
    }

    public final void setLicense(String value) {
        this.license = value;
    }

    public final String getRelationshipId() {
        return this.relationshipId;
    }

    public final void setRelationshipId(String value) {
        this.relationshipId = value;
    }

    public final int getPersistence() {
        return this.persistence;
    }

    public final void setPersistence(int value) {
        this.persistence = value;
    }

    public final OcxPrElementData[] getOcxPrs() {
        // Callers get an array built from the list rather than the list itself, so new children
        // are added through ocxPrFactory.
        return ocxPrs.toArray(new OcxPrElementData[0]);
    }

    public OcxPrElementData.OcxPrBuilder ocxPrFactory;
}
