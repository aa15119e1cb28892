/*
 * Models a tracked movement of cells. Its attributes are an id, an acceptance state and an
 * optional rejecting-change id; its children are source and target range elements, a change-info
 * element, and optional dependencies and deletions. readContent reads the attributes, then builds
 * each recognized child from the reader and skips the rest up to the closing tag. createChildren
 * supplies the three children that writeXml writes without null checks, while dependencies and
 * deletions are written only when present. The acceptance state defaults to the pending code and
 * is left out of the output while it equals that code.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class MovementElement extends ElementBase {
    private String id;
    private int acceptanceState;
    private String rejectingChangeId;
    private CellRangeBounds sourceRangeAddress;
    private CellRangeElement targetRangeAddress;
    private ChangeInfo changeInfo;
    private Dependencies dependencies;
    private Deletions deletions;
    private Dependencies.AddDependencyDelegate addDependenciesDelegate;
    private Dependencies.AppendDependencyDelegate setDependenciesDelegate;
    private Deletions.AddItemDelegate addDeletionsDelegate;
    private Deletions.AppendItemDelegate setDeletionsDelegate;
    /**
     * Computed once by parsing "pending", so the default in setDefaults and the omission test in
     * writeXml use the same code that AcceptanceStateCodes produces when reading.
     */
    public static final int ACCEPTANCE_STATE_PENDING = AcceptanceStateCodes.parse("pending");

    /**
     * Indices 0 to 4 are child local names and 5 to 7 qualified attribute names; each switch
     * handles only its own range.
     */
    private static final NameIndex NAMES = new NameIndex(new String[]{"source-range-address", "target-range-address",
            "change-info", "dependencies", "deletions", "table:id", "table:acceptance-state",
            "table:rejecting-change-id"});

    @Override
    protected void readContent(XmlReader xmlReader) {
        // Kept for recognizing this element's own closing tag among nested nodes.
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
                // A repeated child replaces the earlier object. Source and target are parsed by
                // different classes, CellRangeBounds and CellRangeElement.
                switch (NAMES.getIndex(xmlReader.getLocalName())) {
                    case 0:
                        this.sourceRangeAddress = new CellRangeBounds(xmlReader);
                        break;
                    case 1:
                        this.targetRangeAddress = new CellRangeElement(xmlReader);
                        break;
                    case 2:
                        this.changeInfo = new ChangeInfo(xmlReader);
                        break;
                    case 3:
                        this.dependencies = new Dependencies(xmlReader);
                        break;
                    case 4:
                        this.deletions = new Deletions(xmlReader);
                        break;
                    default:
                        // Unknown children are skipped together with their subtrees.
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
                // Tried with the name as written, then with resolveName's result; a repeated
                // attribute overwrites the earlier value.
                switch (NAMES.getIndex(xmlReader.getName())) {
                    case 5:
                        this.id = xmlReader.getValue();
                        break;
                    case 6:
                        // Whatever code "pending" maps to here is the one writeXml leaves out.
                        this.acceptanceState = AcceptanceStateCodes.parse(xmlReader.getValue());
                        break;
                    case 7:
                        this.rejectingChangeId = xmlReader.getValue();
                        break;
                    default:
                        handled = false;
                        break;
                }
                // retry with the resolved name when the raw attribute name is not known
                if (!handled) {
                    switch (NAMES.getIndex(resolveName(xmlReader))) {
                        case 5:
                            this.id = xmlReader.getValue();
                            break;
                        case 6:
                            this.acceptanceState = AcceptanceStateCodes.parse(xmlReader.getValue());
                            break;
                        case 7:
                            this.rejectingChangeId = xmlReader.getValue();
                            break;
                    }
                }
            }
        }
        // Returns the reader to the element so readContent's isEmptyElement check refers to it.
        xmlReader.moveToElement();
    }

    public MovementElement() {
        initialize();
    }

    public MovementElement(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    @Override
    protected void setDefaults() {
        // Example: an element with no acceptance-state attribute keeps this code and writes none;
        // an explicit "pending" in the source is also dropped on output.
        this.acceptanceState = ACCEPTANCE_STATE_PENDING;
    }

    @Override
    protected void initDelegates() {
        // These delegates override only getDelegateId; each string names an add or set operation
        // for dependencies or deletions.
        this.addDependenciesDelegate = new Dependencies.AddDependencyDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_MovementElementData.AddDependenciesInternal()";
            }
        };
        this.setDependenciesDelegate = new Dependencies.AppendDependencyDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_MovementElementData.SetDependenciesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DependenciesElementData)";
            }
        };
        this.addDeletionsDelegate = new Deletions.AddItemDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_MovementElementData.AddDeletionsInternal()";
            }
        };
        this.setDeletionsDelegate = new Deletions.AppendItemDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_MovementElementData.SetDeletionsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DeletionsElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
        // writeXml calls these three without null checks, so they must be non-null before writing;
        // here they are created as empty objects.
        this.sourceRangeAddress = new CellRangeBounds();
        this.targetRangeAddress = new CellRangeElement();
        this.changeInfo = new ChangeInfo();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String localName) {
        relationshipUriResolver.addRelationship(prefix, localName, null);
        // The id is written on every call, whatever it holds.
        relationshipUriResolver.setAttributeValue("table:id", this.id);
        if (this.acceptanceState != ACCEPTANCE_STATE_PENDING) {
            relationshipUriResolver.setAttributeValue("table:acceptance-state", AcceptanceStateCodes.format(this.acceptanceState));
        }
        if (this.rejectingChangeId != null) {
            relationshipUriResolver.setAttributeValue("table:rejecting-change-id", this.rejectingChangeId);
        }
        // Children follow the attributes in a fixed order: source, target, change-info, then
        // dependencies and deletions if set. Change-info uses the "office" prefix, while the
        // others use "table".
        this.sourceRangeAddress.writeXml("table", relationshipUriResolver, "source-range-address");
        this.targetRangeAddress.writeXml("table", relationshipUriResolver, "target-range-address");
        this.changeInfo.writeXml("office", relationshipUriResolver, "change-info");
        if (this.dependencies != null) {
            this.dependencies.writeXml("table", relationshipUriResolver, "dependencies");
        }
        if (this.deletions != null) {
            this.deletions.writeXml("table", relationshipUriResolver, "deletions");
        }
        relationshipUriResolver.writeEndElement();
    }
}
