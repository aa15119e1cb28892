/*
 * Holds the locking flags of a connector and an optional extension list. readContent reads the ten
 * flags from attributes, then walks the child elements, keeping only "extLst" and skipping the
 * rest. writeContent emits a flag only when it is true, then the extension list when present. The
 * extension list can also be created through the delegate from addExtLstDelegate or replaced
 * through the one returned by getSetExtLstDelegate. attributeTable maps names to indices for both
 * the child element and the attributes.
 */
package com.aspose.slides.internal.odf;

// Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ConnectorLockingElementData
public class ConnectorLocks extends BaseElement {
    /**
     * The ten flags map in declaration order to attributeTable indices 1 to 10, and each starts
     * false from initFields.
     */
    private boolean noGroup;
    private boolean noSelect;
    private boolean noRotation;
    private boolean noChangeAspect;
    private boolean noMove;
    private boolean noResize;
    private boolean noEditPoints;
    private boolean noAdjustHandles;
    private boolean noChangeArrowheads;
    private boolean noChangeShapeType;
    /**
     * Optional; null until an "extLst" child is read, addExtLst creates one or setExtLst stores
     * one, and writeContent emits it only when non-null.
     */
    private OfficeArtExtensionList extLst;
    /**
     * Its create call runs addExtLst, so it throws when an extension list is already stored.
     */
    private ExtensionListBase.ExtLstFactory addExtLstDelegate;
    /**
     * Exposed through getSetExtLstDelegate; it replaces extLst outright, without the single-list
     * check of addExtLst.
     */
    private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String name = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        // The loop stops at the end tag whose local name equals the one saved in name, or at end
        // of input.
        boolean flag = false;
        // after skip() the reader already stands on the next node; node type 1 is an element, 15 an end element
        label_continue:
        while ((flag && !reader.isEof() || reader.read()) && ((15 != reader.getNodeType()) || !com.aspose.slides.ms.System.StringExtensions.equals(reader.getLocalName(), name))) {
            flag = false;
            if (1 == reader.getNodeType()) {
                switch (attributeTable.getIndex(reader.getLocalName())) {
                    // Only index 0, "extLst", is kept as a child; a second extLst child here
                    // replaces the first without the check addExtLst applies.
                    case 0:
                        extLst = new OfficeArtExtensionList(reader);
                        continue label_continue;
                }
                // Any other child, including one named like an attribute entry such as "noGrp",
                // gets no case and is skipped whole.
                reader.skip();
                flag = true;
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        label_continue:
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            // Attributes are matched first by their name as written; only when that gives none of
            // indices 1 to 10 does the second switch retry with resolveName, so each attribute
            // sets at most one flag.
            switch (attributeTable.getIndex(reader.getName())) {
                case 1:
                    noGroup = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    continue label_continue;

                case 2:
                    noSelect = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    continue label_continue;

                case 3:
                    noRotation = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    continue label_continue;

                case 4:
                    noChangeAspect = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    continue label_continue;

                case 5:
                    noMove = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    continue label_continue;

                case 6:
                    noResize = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    continue label_continue;

                case 7:
                    noEditPoints = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    continue label_continue;

                case 8:
                    noAdjustHandles = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    continue label_continue;

                case 9:
                    noChangeArrowheads = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    continue label_continue;

                case 10:
                    noChangeShapeType = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    continue label_continue;
            }
            // Fallback lookup; an attribute that matches neither way, or that resolves to index 0
            // "extLst", changes nothing.
            switch (attributeTable.getIndex(resolveName(reader))) {
                case 1:
                    noGroup = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    break;

                case 2:
                    noSelect = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    break;

                case 3:
                    noRotation = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    break;

                case 4:
                    noChangeAspect = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    break;

                case 5:
                    noMove = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    break;

                case 6:
                    noResize = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    break;

                case 7:
                    noEditPoints = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    break;

                case 8:
                    noAdjustHandles = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    break;

                case 9:
                    noChangeArrowheads = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    break;

                case 10:
                    noChangeShapeType = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    break;
            }
        }

        // Moves back from the attributes to the element so readContent's isEmptyElement check
        // reads the element itself.
        reader.moveToElement();
    }

    public ConnectorLocks(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public ConnectorLocks() {
        initialize();
    }

    @Override
    protected void initFields() {
        // All flags start false, matching an element that carries none of these attributes.
        noGroup = false;
        noSelect = false;
        noRotation = false;
        noChangeAspect = false;
        noMove = false;
        noResize = false;
        noEditPoints = false;
        noAdjustHandles = false;
        noChangeArrowheads = false;
        noChangeShapeType = false;
    }

    @Override
    protected void initDelegates() {
        addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ConnectorLockingElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return ConnectorLocks.this.addExtLst();
            }
        };

        setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ConnectorLockingElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase value) {
                ConnectorLocks.this.setExtLst(value);
            }
        };
    }

    @Override
    protected void resetChildren() {
    }

    @Override
    public void writeContent(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver relXmlWriter, String elementName) {
        relXmlWriter.addRelationship(prefix, elementName, null);

        // Only true flags are written, so every attribute that appears has the value "1" and a
        // false flag leaves its attribute out; for example noGroup true and noMove false yields
        // noGrp="1" and no noMove attribute.
        if (noGroup) {
            relXmlWriter.setAttributeValue("noGrp", noGroup ? "1" : "0");
        }
        if (noSelect) {
            relXmlWriter.setAttributeValue("noSelect", noSelect ? "1" : "0");
        }
        if (noRotation) {
            relXmlWriter.setAttributeValue("noRot", noRotation ? "1" : "0");
        }
        if (noChangeAspect) {
            relXmlWriter.setAttributeValue("noChangeAspect", noChangeAspect ? "1" : "0");
        }
        if (noMove) {
            relXmlWriter.setAttributeValue("noMove", noMove ? "1" : "0");
        }
        if (noResize) {
            relXmlWriter.setAttributeValue("noResize", noResize ? "1" : "0");
        }
        if (noEditPoints) {
            relXmlWriter.setAttributeValue("noEditPoints", noEditPoints ? "1" : "0");
        }
        if (noAdjustHandles) {
            relXmlWriter.setAttributeValue("noAdjustHandles", noAdjustHandles ? "1" : "0");
        }
        if (noChangeArrowheads) {
            relXmlWriter.setAttributeValue("noChangeArrowheads", noChangeArrowheads ? "1" : "0");
        }
        if (noChangeShapeType) {
            relXmlWriter.setAttributeValue("noChangeShapeType", noChangeShapeType ? "1" : "0");
        }

        // An absent extension list produces no "a:extLst" child.
        if (extLst != null) {
            extLst.writeContent("a", relXmlWriter, "extLst");
        }
        // Closes the element opened by addRelationship, after all attributes and the child.
        relXmlWriter.endElement();
    }

    /**
     * SetExtLstDelegate declares no method; AddExtLstDelegate below declares create returning a
     * whole ConnectorLocks.
     */
    public abstract static class SetExtLstDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

    public abstract static class AddExtLstDelegate extends com.aspose.slides.ms.System.ConversionBase {
        public abstract ConnectorLocks create();
    }

    public final ExtensionListBase.ExtLstSetter2 getSetExtLstDelegate() {
        return setExtLstDelegate;
    }

    /**
     * The first call creates, stores and returns an empty OfficeArtExtensionList for the caller to
     * fill; any later call throws while one is stored, unless setExtLst has put null back.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null) {
            // There should be only one 'extLst' element.
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        extLst = new OfficeArtExtensionList();
        return extLst;
    }

    /**
     * The cast needs an OfficeArtExtensionList; any other ExtensionListBase subtype fails with
     * ClassCastException, while null is stored and clears the list.
     */
    private void setExtLst(ExtensionListBase value) {
        extLst = (OfficeArtExtensionList) value;
    }

    /**
     * The flag accessors read and write the fields directly; a changed flag shows up on the next
     * writeContent.
     */
    public final boolean getNoGroup() {
        return noGroup;
    }

    public final void setNoGroup(boolean value) {
        noGroup = value;
    }

    public final boolean getNoSelect() {
        return noSelect;
    }

    public final void setNoSelect(boolean value) {
        noSelect = value;
    }

    public final boolean getNoRotation() {
        return noRotation;
    }

    public final void setNoRotation(boolean value) {
        noRotation = value;
    }

    public final boolean getNoChangeAspect() {
        return noChangeAspect;
    }

    public final void setNoChangeAspect(boolean value) {
        noChangeAspect = value;
    }

    public final boolean getNoMove() {
        return noMove;
    }

    public final void setNoMove(boolean value) {
        noMove = value;
    }

    public final boolean getNoResize() {
        return noResize;
    }

    public final void setNoResize(boolean value) {
        noResize = value;
    }

    public final boolean getNoEditPoints() {
        return noEditPoints;
    }

    public final void setNoEditPoints(boolean value) {
        noEditPoints = value;
    }

    public final boolean getNoAdjustHandles() {
        return noAdjustHandles;
    }

    public final void setNoAdjustHandles(boolean value) {
        noAdjustHandles = value;
    }

    public final boolean getNoChangeArrowheads() {
        return noChangeArrowheads;
    }

    public final void setNoChangeArrowheads(boolean value) {
        noChangeArrowheads = value;
    }

    public final boolean getNoChangeShapeType() {
        return noChangeShapeType;
    }

    public final void setNoChangeShapeType(boolean value) {
        noChangeShapeType = value;
    }

    public final ExtensionListBase getExtLst() {
        return extLst;
    }

    /**
     * Index 0 names the one child element; indices 1 to 10 name the attributes in the same order
     * as the flag fields and the switch cases.
     */
    private static final com.aspose.slides.internal.events2.NameIndex attributeTable = new com.aspose.slides.internal.events2.NameIndex("extLst", "noGrp", "noSelect", "noRot", "noChangeAspect", "noMove", "noResize", "noEditPoints", "noAdjustHandles", "noChangeArrowheads", "noChangeShapeType");
}
