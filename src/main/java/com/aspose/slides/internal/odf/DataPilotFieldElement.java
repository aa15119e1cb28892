/*
 * Reads and writes a data-pilot field. It holds six attributes (source field name, orientation,
 * selected page, data-layout flag, function, used hierarchy) and at most one each of three child
 * elements: a level, a field reference and a groups element. readContent loads the attributes
 * through readAttributes, then builds a child object from the reader for each recognized child and
 * skips the rest up to the closing tag. writeXml emits the attributes, leaving out those still at
 * defaults, then the children present in a fixed order. The six delegates built in initDelegates
 * each override only getDelegateId.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DataPilotFieldElement extends ElementBase {
    private String sourceFieldName;
    private int orientation;
    private String selectedPage;
    /**
     * Kept as raw text rather than a boolean; writeXml compares it with the literal "false", so
     * any other spelling is written back exactly as read.
     */
    private String isDataLayoutField;
    private String function;
    /**
     * -1 stands for absent and is never written.
     */
    private int usedHierarchy;
    private DataPilotLevelElement dataPilotLevel;
    private OdfDataPilotFieldElement fieldReference;
    private OdfDataPilotFieldGroupingElement groups;
    private DataPilotLevelElement.AddLevelDelegate addLevelDelegate;
    private DataPilotLevelElement.SetLevelDelegate setLevelDelegate;
    private OdfDataPilotFieldElement.AddDelegate addFieldReferenceDelegate;
    private OdfDataPilotFieldElement.AppendDelegate setFieldReferenceDelegate;
    private OdfDataPilotFieldGroupingElement.AddDelegate addGroupsDelegate;
    private OdfDataPilotFieldGroupingElement.AppendDelegate setGroupsDelegate;

    /**
     * One table serves both lookups. Indices 0 to 2 are unprefixed local names matched against
     * child elements, and indices 3 to 8 are qualified attribute names. Each switch has cases only
     * for its own range, so an attribute spelled like a child name, or the reverse, is ignored.
     */
    private static final NameIndex NAMES = new NameIndex(new String[]{"data-pilot-level",
            "data-pilot-field-reference", "data-pilot-groups", "table:source-field-name", "table:orientation",
            "table:selected-page", "table:is-data-layout-field", "table:function", "table:used-hierarchy"});

    @Override
    protected void readContent(XmlReader xmlReader) {
        // Captured before readAttributes moves the reader, for matching this element's closing
        // tag.
        String localName = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        // Lets the loop avoid a second read after a skipped subtree.
        boolean skipped = false;
        // after skip() the reader already stands on the next node, so read() is not called then
        while ((skipped && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), localName))) {
            skipped = false;
            if (xmlReader.getNodeType() == 1) {
                // Each child class reads its own subtree from the reader. A repeated child
                // replaces the earlier object, so only the last level, reference or groups element
                // is kept.
                switch (NAMES.getIndex(xmlReader.getLocalName())) {
                    case 0:
                        this.dataPilotLevel = new DataPilotLevelElement(xmlReader);
                        break;
                    case 1:
                        this.fieldReference = new OdfDataPilotFieldElement(xmlReader);
                        break;
                    case 2:
                        this.groups = new OdfDataPilotFieldGroupingElement(xmlReader);
                        break;
                    default:
                        // Children with any other name are skipped with their whole subtree.
                        xmlReader.skip();
                        skipped = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            if (!"xmlns".equals(xmlReader.getPrefix())) {
                boolean handled = true;
                // Tried first with the name as written, then with resolveName's result; a repeated
                // attribute overwrites the earlier value.
                switch (NAMES.getIndex(xmlReader.getName())) {
                    case 3:
                        this.sourceFieldName = xmlReader.getValue();
                        break;
                    case 4:
                        // OrientationConverter turns the text into an int code, and writeXml turns
                        // that code back through format.
                        this.orientation = OrientationConverter.parse(xmlReader.getValue());
                        break;
                    case 5:
                        this.selectedPage = xmlReader.getValue();
                        break;
                    case 6:
                        this.isDataLayoutField = xmlReader.getValue();
                        break;
                    case 7:
                        this.function = xmlReader.getValue();
                        break;
                    case 8:
                        this.usedHierarchy = XmlNumberConverter.parseInt32(xmlReader.getValue());
                        break;
                    default:
                        handled = false;
                        break;
                }
                // retry with the resolved name when the raw attribute name is not known
                if (!handled) {
                    // Same cases against the resolved name; an attribute matching neither lookup
                    // is ignored.
                    switch (NAMES.getIndex(resolveName(xmlReader))) {
                        case 3:
                            this.sourceFieldName = xmlReader.getValue();
                            break;
                        case 4:
                            this.orientation = OrientationConverter.parse(xmlReader.getValue());
                            break;
                        case 5:
                            this.selectedPage = xmlReader.getValue();
                            break;
                        case 6:
                            this.isDataLayoutField = xmlReader.getValue();
                            break;
                        case 7:
                            this.function = xmlReader.getValue();
                            break;
                        case 8:
                            this.usedHierarchy = XmlNumberConverter.parseInt32(xmlReader.getValue());
                            break;
                    }
                }
            }
        }
        // Puts the reader back on the element for the isEmptyElement check and child loop in
        // readContent.
        xmlReader.moveToElement();
    }

    public DataPilotFieldElement() {
        initialize();
    }

    public DataPilotFieldElement(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    @Override
    protected void setDefaults() {
        // Example: an element read with no attributes writes back only the source-field-name and
        // orientation calls, since the "false" flag, -1 hierarchy and null strings are all
        // omitted.
        this.orientation = 0;
        this.isDataLayoutField = "false";
        this.usedHierarchy = -1;
    }

    @Override
    protected void initDelegates() {
        // Each delegate overrides only getDelegateId; the strings name an add or set operation for
        // one of the three children.
        this.addLevelDelegate = new DataPilotLevelElement.AddLevelDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotFieldElementData.AddDataPilotLevelInternal()";
            }
        };
        this.setLevelDelegate = new DataPilotLevelElement.SetLevelDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotFieldElementData.SetDataPilotLevelInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotLevelElementData)";
            }
        };
        this.addFieldReferenceDelegate = new OdfDataPilotFieldElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotFieldElementData.AddDataPilotFieldReferenceInternal()";
            }
        };
        this.setFieldReferenceDelegate = new OdfDataPilotFieldElement.AppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotFieldElementData.SetDataPilotFieldReferenceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotFieldReferenceElementData)";
            }
        };
        this.addGroupsDelegate = new OdfDataPilotFieldGroupingElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotFieldElementData.AddDataPilotGroupsInternal()";
            }
        };
        this.setGroupsDelegate = new OdfDataPilotFieldGroupingElement.AppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotFieldElementData.SetDataPilotGroupsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotGroupsElementData)";
            }
        };
    }

    /**
     * Nothing is created here, so all three children stay null unless read from XML; writeXml
     * checks each for null.
     */
    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String localName) {
        // Opens the element; attributes set next belong to it, and writeEndElement closes it after
        // the children.
        relationshipUriResolver.addRelationship(prefix, localName, null);
        // Source field name and orientation are written on every call; the remaining attributes
        // only when they differ from their defaults.
        relationshipUriResolver.setAttributeValue("table:source-field-name", this.sourceFieldName);
        relationshipUriResolver.setAttributeValue("table:orientation", OrientationConverter.format(this.orientation));
        if (this.selectedPage != null) {
            relationshipUriResolver.setAttributeValue("table:selected-page", this.selectedPage);
        }
        if (!"false".equals(this.isDataLayoutField)) {
            relationshipUriResolver.setAttributeValue("table:is-data-layout-field", this.isDataLayoutField);
        }
        if (this.function != null) {
            relationshipUriResolver.setAttributeValue("table:function", this.function);
        }
        if (this.usedHierarchy != -1) {
            relationshipUriResolver.setAttributeValue("table:used-hierarchy", XmlNumberConverter.formatInt32(this.usedHierarchy));
        }
        // Output order is fixed regardless of input order: a file listing groups before the level
        // is written back with the level first.
        if (this.dataPilotLevel != null) {
            this.dataPilotLevel.writeXml("table", relationshipUriResolver, "data-pilot-level");
        }
        if (this.fieldReference != null) {
            this.fieldReference.writeXml("table", relationshipUriResolver, "data-pilot-field-reference");
        }
        if (this.groups != null) {
            this.groups.writeXml("table", relationshipUriResolver, "data-pilot-groups");
        }
        relationshipUriResolver.writeEndElement();
    }

    public abstract static class SetDelegate extends DelegateBase {
    }

    public abstract static class AddDelegate extends DelegateBase {
    }
}
