/*
 * Keeps an ordered list of cut-off children of two kinds, insertion cut-offs and movement
 * cut-offs, each wrapped in a NamedElement2 that pairs the element name with the parsed object.
 * readContent appends one entry per recognized child in document order. addCutOff appends an empty
 * entry on request. writeXml walks the list and writes each entry under its stored name, so the
 * mix and order of children survive a round trip. The list is created in setDefaults and must
 * exist before reading or adding.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CutOffsElement extends ElementBase {
    private List<NamedElement2> cutOffs;
    private NamedElement2.ElementFactory addCutOffDelegate;
    /**
     * Unprefixed local names matched against child elements; the same index picks the element
     * class when reading, adding and writing.
     */
    private static final NameIndex NAMES = new NameIndex(new String[] { "insertion-cut-off", "movement-cut-off" });

    @Override
    protected void readContent(XmlReader xmlReader) {
        String localName = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean skipped = false;
        // after skip() the reader already stands on the next node, so read() is not called then
        while ((skipped && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), localName))) {
            skipped = false;
            if (xmlReader.getNodeType() == 1) {
                // Example: children insertion, movement, insertion give three list entries in that
                // order, two holding a CutOffElement and one a TablePositionData.
                switch (NAMES.getIndex(xmlReader.getLocalName())) {
                    case 0:
                        CutOffElement cutOffElement = new CutOffElement(xmlReader);
                        this.cutOffs.addItem(new NamedElement2("insertion-cut-off", cutOffElement));
                        break;
                    case 1:
                        TablePositionData tablePositionData = new TablePositionData(xmlReader);
                        this.cutOffs.addItem(new NamedElement2("movement-cut-off", tablePositionData));
                        break;
                    default:
                        xmlReader.skip();
                        skipped = true;
                        break;
                }
            }
        }
    }

    /**
     * This element keeps no attributes, so nothing is read here.
     */
    private void readAttributes(XmlReader xmlReader) {
    }

    public CutOffsElement() {
        initialize();
    }

    public CutOffsElement(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    @Override
    protected void setDefaults() {
        this.cutOffs = new List<>();
    }

    @Override
    protected void initDelegates() {
        // invoke forwards to addCutOff, letting outside code add an entry by element name.
        this.addCutOffDelegate = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CutOffsElementData.AddCutOffInternal(System.String)";
            }

            @Override
            public NamedElement2 invoke(String name) {
                return CutOffsElement.this.addCutOff(name);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String localName) {
        relationshipUriResolver.addRelationship(prefix, localName, null);
        // The casts below rely on the pairing kept by readContent and addCutOff: the name at index
        // 0 always holds a CutOffElement, and the name at index 1 a TablePositionData.
        Iterator iterator = this.cutOffs.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 namedElement2 = (NamedElement2) iterator.next();
                switch (NAMES.getIndex(namedElement2.getName())) {
                    case 0:
                        ((CutOffElement) namedElement2.getElement()).writeXml("table", relationshipUriResolver, namedElement2.getName());
                        break;
                    case 1:
                        ((TablePositionData) namedElement2.getElement()).writeXml("table", relationshipUriResolver, namedElement2.getName());
                        break;
                    default:
                        break;
                }
            }
        } finally {
            // Runs even when a write throws, releasing the iterator if it supports IDisposable.
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        relationshipUriResolver.writeEndElement();
    }

    private NamedElement2 addCutOff(String name) {
        NamedElement2 namedElement2;
        // Any name other than the two known ones throws with the bad name in the message, and
        // nothing is appended.
        switch (NAMES.getIndex(name)) {
            case 0:
                namedElement2 = new NamedElement2("insertion-cut-off", new CutOffElement());
                break;
            case 1:
                namedElement2 = new NamedElement2("movement-cut-off", new TablePositionData());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }
        // The same object is stored and returned, so whatever the caller fills in is what writeXml
        // later outputs.
        this.cutOffs.addItem(namedElement2);
        return namedElement2;
    }

    public abstract static class SetDelegate extends DelegateBase {
    }

    public abstract static class AddDelegate extends DelegateBase {
    }
}
