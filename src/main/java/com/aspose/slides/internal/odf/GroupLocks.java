/*
 * Reads and writes a group locking element: seven boolean lock flags carried as attributes, plus
 * an optional extLst child held as an OfficeArtExtensionList. readContent first reads the
 * attributes through readAttributes, then walks the child elements until the matching end element,
 * keeping only extLst. Code that builds the element instead gets an extension list through two
 * delegate objects made in initDelegates, which call back into createExtLst and setExtLst on this
 * instance. writeXml emits only the flags that are set, then extLst if present, then closes the
 * element.
 */
package com.aspose.slides.internal.odf;

public class GroupLocks extends BaseElement {
    private boolean noGrouping;
    private boolean noUngrouping;
    private boolean noSelect;
    private boolean noRotate;
    private boolean noChangeAspect;
    private boolean noMove;
    private boolean noResize;
    /**
     * Stays null until an <extLst> child is parsed or one is created or set through the delegates;
     * writeXml skips it while null.
     */
    private OfficeArtExtensionList extLst;

    /**
     * Empty abstract delegate types; the factory variant only declares create().
     */
    public abstract static class GroupLocksSetter extends com.aspose.slides.ms.System.ConversionBase {
    }

    public abstract static class GroupLocksFactory extends com.aspose.slides.ms.System.ConversionBase {
        public abstract GroupLocks create();
    }

    /**
     * Built in initDelegates; only the setter has a public getter.
     */
    private ExtensionListBase.ExtLstFactory extLstFactory;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * Index 0 is the only known child element name, and indexes 1 to 7 are attribute names, so the
     * element switch handles only 0 and the attribute switches only 1 to 7.
     */
    private static final com.aspose.slides.internal.common.NameIndex attrNames = new com.aspose.slides.internal.common.NameIndex(
            "extLst",
            "noGrp",
            "noUngrp",
            "noSelect",
            "noRot",
            "noChangeAspect",
            "noMove",
            "noResize"
    );

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader source) {
        String startName = source.getLocalName();
        readAttributes(source);

        // A self-closing element has no children and no end element to wait for, so reading stops
        // after the attributes.
        if (source.isEmptyElement()) return;

        // skip() leaves the reader on the following node, so while this flag is set the loop
        // condition skips read() once instead of advancing past that node.
        boolean unknownElementFound = false;
        // node type 1 is an element, 15 an end element
        while (((unknownElementFound && !source.isEof()) || source.read())
                && (source.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(source.getLocalName(), startName))) {
            unknownElementFound = false;

            if (source.getNodeType() == 1) {
                {
                    int nodeType = attrNames.indexOf(source.getLocalName());
                    switch (nodeType) {
                        case 0: {
                            // A second <extLst> child replaces the first one rather than raising
                            // the error that createExtLst raises.
                            extLst = new OfficeArtExtensionList(source);
                            break;
                        }
                        default: source.skip(); unknownElementFound = true; break;
                    }

                }
            }

        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader source) {
        while (source.moveToNextAttribute()) {
            // Namespace declarations share the attribute list but are not lock flags, so they are
            // passed over.
            if ("xmlns".equals(source.getPrefix())) {
                continue;
            }

            boolean found = true;
            // The first lookup uses the qualified name; an attribute named extLst lands on index 0
            // here and is ignored by both switches.
            switch (attrNames.indexOf(source.getName())) {
                case 1: noGrouping = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(source.getValue()); break;
                case 2: noUngrouping = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(source.getValue()); break;
                case 3: noSelect = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(source.getValue()); break;
                case 4: noRotate = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(source.getValue()); break;
                case 5: noChangeAspect = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(source.getValue()); break;
                case 6: noMove = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(source.getValue()); break;
                case 7: noResize = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(source.getValue()); break;

                default: found = false; break;
            }

            // When the qualified name does not match, the name produced by resolveName is tried
            // against the same table, giving a second chance to match.
            if (!found) {
                switch (attrNames.indexOf(resolveName(source))) {
                    case 1: noGrouping = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(source.getValue()); break;
                    case 2: noUngrouping = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(source.getValue()); break;
                    case 3: noSelect = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(source.getValue()); break;
                    case 4: noRotate = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(source.getValue()); break;
                    case 5: noChangeAspect = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(source.getValue()); break;
                    case 6: noMove = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(source.getValue()); break;
                    case 7: noResize = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(source.getValue()); break;
                }
            }
        }

        // Moves the reader from the last attribute back to the element node, which the
        // isEmptyElement check and the read loop in readContent rely on.
        source.moveToElement();
    }

    public GroupLocks(com.aspose.slides.ms.System.Xml.XmlReader source) {
        readFrom(source);
    }

    public GroupLocks() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // All seven locks start off; extLst is not touched here and keeps its null default.
        noGrouping = false;
        noUngrouping = false;
        noSelect = false;
        noRotate = false;
        noChangeAspect = false;
        noMove = false;
        noResize = false;
    }

    @Override
    protected void initDelegates() {
        // Each delegate pairs a fixed identifier string with a call into a private method of this
        // instance, so outside code can add or replace the extension list without direct field
        // access.
        extLstFactory = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupLockingElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return GroupLocks.this.createExtLst();
            }
        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupLockingElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase value) {
                GroupLocks.this.setExtLst(value);
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String elementNs, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(elementNs, elementName, null);

        // A flag is written only while true, so its value is always "1"; for example noMove true
        // and all others false yields just noMove="1", and false flags are omitted and read back
        // as their false default.
        if (noGrouping) resolver.setAttributeValue("noGrp", (noGrouping ? "1" : "0"));
        if (noUngrouping) resolver.setAttributeValue("noUngrp", (noUngrouping ? "1" : "0"));
        if (noSelect) resolver.setAttributeValue("noSelect", (noSelect ? "1" : "0"));
        if (noRotate) resolver.setAttributeValue("noRot", (noRotate ? "1" : "0"));
        if (noChangeAspect) resolver.setAttributeValue("noChangeAspect", (noChangeAspect ? "1" : "0"));
        if (noMove) resolver.setAttributeValue("noMove", (noMove ? "1" : "0"));
        if (noResize) resolver.setAttributeValue("noResize", (noResize ? "1" : "0"));
        // The extension list is written after all attributes, as a child element under the prefix
        // "a".
        if (extLst != null) extLst.writeXml("a", resolver, "extLst");
        resolver.writeEndElement();
    }

    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    private ExtensionListBase createExtLst() {
        // Only one list is allowed: this throws whether the existing list came from parsing, an
        // earlier create or the setter.
        if (extLst != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        extLst = new OfficeArtExtensionList();
        return extLst;
    }

    private void setExtLst(ExtensionListBase extLst) {
        // The cast requires an OfficeArtExtensionList; any other ExtensionListBase subtype fails
        // with a ClassCastException.
        this.extLst = (OfficeArtExtensionList)extLst;
    }

    public final boolean isNoGrouping() {
        return noGrouping;
    }

    public final void setNoGrouping(boolean value) {
        noGrouping = value;
    }

    public final boolean isNoUngrouping() {
        return noUngrouping;
    }

    public final void setNoUngrouping(boolean value) {
        noUngrouping = value;
    }

    public final boolean isNoSelect() {
        return noSelect;
    }

    public final void setNoSelect(boolean value) {
        noSelect = value;
    }

    public final boolean isNoRotate() {
        return noRotate;
    }

    public final void setNoRotate(boolean value) {
        noRotate = value;
    }

    public final boolean isNoChangeAspect() {
        return noChangeAspect;
    }

    public final void setNoChangeAspect(boolean value) {
        noChangeAspect = value;
    }

    public final boolean isNoMove() {
        return noMove;
    }

    public final void setNoMove(boolean value) {
        noMove = value;
    }

    public final boolean isNoResize() {
        return noResize;
    }

    public final void setNoResize(boolean value) {
        noResize = value;
    }

    public final ExtensionListBase getExtLst() {
        return extLst;
    }
}
