/*
 * Reads and writes an element describing one tracked table change. The element holds seven
 * attributes: type, position, count, table index, id, acceptance state and rejecting change id. It
 * has three optional children: change-info, dependencies and deletions. readContent takes the
 * attributes through readAttributes and then builds child objects from the reader, keyed by the
 * element name with its prefix removed. writeXml emits the type, position and id every time. It
 * leaves out count, table, acceptance state and rejecting id when they hold their defaults, then
 * writes the children in a fixed order. changeInfo is dereferenced unconditionally while writing,
 * so it must be set by createChildren or by a parsed change-info child.
 */
package com.aspose.slides.internal.odf;

public class TableChangeInfo extends com.aspose.slides.internal.odf.ElementBase {
    private int changeType;
    private int position;
    private long count;
    private int table;
    private java.lang.String id;
    private int acceptanceState;
    private java.lang.String rejectingChangeId;
    private com.aspose.slides.internal.odf.ChangeInfo changeInfo;
    private com.aspose.slides.internal.odf.Dependencies dependencies;
    private com.aspose.slides.internal.odf.Deletions deletions;
    private com.aspose.slides.internal.odf.Dependencies.AddDependencyDelegate addDependenciesDelegate;
    private com.aspose.slides.internal.odf.Dependencies.AppendDependencyDelegate setDependenciesDelegate;
    private com.aspose.slides.internal.odf.Deletions.AddItemDelegate addDeletionsDelegate;
    private com.aspose.slides.internal.odf.Deletions.AppendItemDelegate setDeletionsDelegate;

    /**
     * Worked out once at class load from the text pending; setDefaults and writeXml compare
     * against it to decide whether acceptance-state is written.
     */
    public static final int PENDING = AcceptanceStateCodes.fromString("pending");

    /**
     * One index serves both lookups: positions 0 to 2 name child elements in readContent, and 3 to
     * 9 name attributes in readAttributes. An attribute matching 0 to 2 therefore falls through
     * both switches and is ignored.
     */
    private static final com.aspose.slides.internal.util.NameIndex KNOWN_ATTRIBUTES = new com.aspose.slides.internal.util.NameIndex("change-info", "dependencies", "deletions", "table:type", "table:position", "table:count", "table:table", "table:id", "table:acceptance-state", "table:rejecting-change-id");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        java.lang.String localName = xmlReader.getName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) return;

        boolean eofOnSkip = false;
        // after a skip the reader already stands on the next node; 15 = end element, 1 = element
        while ((eofOnSkip || xmlReader.read())
                && (xmlReader.getNodeType() != 15 ||
                    !com.aspose.slides.ms.System.StringUtil.equalStrings(xmlReader.getName(), localName))) {
            eofOnSkip = false;
            if (xmlReader.getNodeType() != 1) continue;
            // The prefix is cut at the first colon, so office:change-info becomes change-info at
            // index 0. A name without a colon gives indexOf -1 plus 1, which is 0, and is used
            // whole.
            switch (KNOWN_ATTRIBUTES.indexOf(xmlReader.getName().substring(xmlReader.getName().indexOf(':') + 1))) {
            case 0:
                // Each child constructor reads its element through its own end tag, so the flag
                // stays false and the loop's read moves on; a repeated child replaces the earlier
                // object.
                changeInfo = new com.aspose.slides.internal.odf.ChangeInfo(xmlReader);
                break;
            case 1:
                dependencies = new com.aspose.slides.internal.odf.Dependencies(xmlReader);
                break;
            case 2:
                deletions = new com.aspose.slides.internal.odf.Deletions(xmlReader);
                break;
            default:
                xmlReader.skip();
                eofOnSkip = true;
                break;
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            boolean flag = false;
            //skip namespace attributes
            if ("xmlns".equals(xmlReader.getAttributeName())) continue;
            // Only cases 3 to 9 appear, matching the attribute half of the index.
            switch (KNOWN_ATTRIBUTES.indexOf(xmlReader.getAttributeLocalName())) {
                case 3:
                    changeType = ChangeTypeCodes.fromString(xmlReader.getAttributeValue());
                    flag = true;
                    break;
                case 4:
                    position = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(xmlReader.getAttributeValue());
                    flag = true;
                    break;
                case 5:
                    // The mask keeps the low 32 bits as a non-negative long, so a parsed result of
                    // -1 becomes 4294967295 instead of a negative count.
                    count = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xFFFFFFFFL;
                    flag = true;
                    break;
                case 6:
                    table = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(xmlReader.getAttributeValue());
                    flag = true;
                    break;
                case 7:
                    id = xmlReader.getAttributeValue();
                    flag = true;
                    break;
                case 8:
                    acceptanceState = AcceptanceStateCodes.fromString(xmlReader.getAttributeValue());
                    flag = true;
                    break;
                case 9:
                    rejectingChangeId = xmlReader.getAttributeValue();
                    flag = true;
                    break;
            }

            if (!flag) {
                // Fallback on the resolveName form with the same case mapping, tried only when the
                // local name stored nothing.
                switch (KNOWN_ATTRIBUTES.indexOf(resolveName(xmlReader))) {
                case 3:
                    changeType = ChangeTypeCodes.fromString(xmlReader.getAttributeValue());
                    break;
                case 4:
                    position = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(xmlReader.getAttributeValue());
                    break;
                case 5:
                    count = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;
                case 6:
                    table = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(xmlReader.getAttributeValue());
                    break;
                case 7:
                    id = xmlReader.getAttributeValue();
                    break;
                case 8:
                    acceptanceState = AcceptanceStateCodes.fromString(xmlReader.getAttributeValue());
                    break;
                case 9:
                    rejectingChangeId = xmlReader.getAttributeValue();
                    break;
                }
            }
        }
        xmlReader.moveToElement();
    }

    public TableChangeInfo(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public TableChangeInfo() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // These defaults line up with the omission checks in writeXml: count 1, table 0 and
        // PENDING are left out of the output. Position has no default here and stays at the Java
        // default of 0.
        changeType = 0;
        count = 1L;
        table = 0;
        acceptanceState = PENDING;
    }

    @Override
    protected void initDelegates() {
        // The four delegates only override getDelegateId with fixed identifier strings.
        addDependenciesDelegate = new com.aspose.slides.internal.odf.Dependencies.AddDependencyDelegate() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_InsertionElementData.AddDependenciesInternal()";
            }
        };
        setDependenciesDelegate = new com.aspose.slides.internal.odf.Dependencies.AppendDependencyDelegate() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_InsertionElementData.SetDependenciesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DependenciesElementData)";
            }
        };
        addDeletionsDelegate = new com.aspose.slides.internal.odf.Deletions.AddItemDelegate() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_InsertionElementData.AddDeletionsInternal()";
            }
        };
        setDeletionsDelegate = new com.aspose.slides.internal.odf.Deletions.AppendItemDelegate() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_InsertionElementData.SetDeletionsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DeletionsElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
        // Gives a newly built object a change-info child so writeXml can write it without a null
        // check.
        changeInfo = new com.aspose.slides.internal.odf.ChangeInfo();
    }

    @Override
    public void writeXml(java.lang.String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver relationshipResolver, java.lang.String localName) {
        relationshipResolver.addRelationship(prefix, localName, null);
        // Type, position and id have no default test and are always written, even when id is null.
        relationshipResolver.setAttributeValue("table:type", ChangeTypeCodes.toString(changeType));
        relationshipResolver.setAttributeValue("table:position", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(position));
        // Masking matches the unsigned form used while reading, so a count of 1 is left out and
        // the reader's default of 1 restores it.
        if ((count & 0xFFFFFFFFL) != 1L) {
            relationshipResolver.setAttributeValue("table:count", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(count));
        }
        if (table != 0) {
            relationshipResolver.setAttributeValue("table:table", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(table));
        }
        relationshipResolver.setAttributeValue("table:id", id);
        if (acceptanceState != PENDING) {
            relationshipResolver.setAttributeValue("table:acceptance-state", AcceptanceStateCodes.toString(acceptanceState));
        }
        if (rejectingChangeId != null) {
            relationshipResolver.setAttributeValue("table:rejecting-change-id", rejectingChangeId);
        }
        // Written with the office prefix, unlike the two optional children, which use table.
        changeInfo.writeXml("office", relationshipResolver, "change-info");
        // Dependencies and deletions appear only when a child was read or a value assigned;
        // otherwise nothing is written for them.
        if (dependencies != null) {
            dependencies.writeXml("table", relationshipResolver, "dependencies");
        }
        if (deletions != null) {
            deletions.writeXml("table", relationshipResolver, "deletions");
        }
        relationshipResolver.endElement();
    }
}
