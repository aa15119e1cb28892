/*
 * Reads and writes a picture-locking element made of eleven boolean lock attributes and a single
 * extension-list child. readContent takes the attributes through readAttributes, then walks the
 * children until the element's own end tag. It builds an OfficeArtExtensionList for an extLst
 * child and skips any other child. The extension list can also be supplied through two delegates
 * built in initDelegates: one creates a new empty list and the other stores a given list. writeXml
 * emits only the locks that are true, then the extension list if present, and then closes the
 * element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 Holds the picture locking attributes and an optional extension list.
*/
public class PictureLocks extends ElementBase {
    /**
     * Each lock is false unless its same-named attribute reads true; setDefaults resets all eleven
     * to false.
     */
    private boolean noGrp;
    private boolean noSelect;
    private boolean noRot;
    private boolean noChangeAspect;
    private boolean noMove;
    private boolean noResize;
    private boolean noEditPoints;
    private boolean noAdjustHandles;
    private boolean noChangeArrowheads;
    private boolean noChangeShapeType;
    private boolean noCrop;
    /**
     * Null until an extLst child is read, the factory delegate creates a list, or the setter
     * delegate stores one.
     */
    private OfficeArtExtensionList extLst;
    /**
     * Delegate whose create call goes to createExtLst; it is built in initDelegates.
     */
    private ExtensionListBase.ExtLstFactory extLstFactory;
    /**
     * Delegate whose invoke call goes to setExtLst; getExtLstSetter hands it out.
     */
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * One name table serves both children and attributes. Index 0 is the extLst child element and
     * indices 1 to 11 are the lock attributes, which is why the attribute switches start at case 1
     * and the child switch uses only case 0.
     */
    private static final NameIndex attrNames = new NameIndex("extLst", "noGrp", "noSelect", "noRot", "noChangeAspect",
                                                             "noMove", "noResize", "noEditPoints", "noAdjustHandles",
                                                             "noChangeArrowheads", "noChangeShapeType", "noCrop");

    @Override
    protected void readContent(XmlReader xr) {
        // Qualified name saved before the attributes are visited, and used to spot the matching
        // end tag.
        String elementName = xr.getName();
        readAttributes(xr);
        if (xr.getIsEmptyElement() == true) {
            return;
        }
        boolean nextRead = false;
        // A node reached by Skip is processed next without another Read, whatever its type, since
        // Skip has already moved past the skipped subtree.
        while (nextRead == true || xr.Read()) {
            nextRead = false;
            // node type 1 is an element, 15 an end element
            int nodeType = xr.getNodeType();
            if (nodeType == 1) 
            {
                switch (attrNames.IndexOfAttrName(xr.getLocalName())) {
                    case 0:
                        // Builds the list from the reader while it is positioned on the extLst
                        // start tag, and a second extLst child replaces the first. nextRead stays
                        // false, so the next pass calls Read.
                        extLst = new OfficeArtExtensionList(xr);
                        break;

                    default:
                        // Any other child element is skipped along with its subtree.
                        xr.Skip();
                        nextRead = true;
                        break;
                }
            }
            else if (nodeType == 15) 
            {
                // Only the end tag whose qualified name matches the opening one ends the loop.
                if (Strings.areEqual(xr.getName(), elementName)) {
                    break;
                }
            }
        }
    }

    /**
     * Assigns each lock from the attribute of the same name, trying the local name first and the
     * base class's getNameOfCurrentNode name second. Declarations with the xmlns prefix and
     * unknown names change nothing. An attribute named extLst maps to index 0, which neither
     * switch handles, so it is ignored.
     */
    private void readAttributes(XmlReader xr) {
        while (xr.MoveToNextAttribute()) {
            if ("xmlns".equals(xr.getPrefix())) {
                continue;
            }
            boolean isMatched = true;
            switch (attrNames.IndexOfAttrName(xr.getLocalName())) {
                case 1:
                    noGrp = XmlConvert.toBoolean(xr.getValue());
                    break;
                case 2:
                    noSelect = XmlConvert.toBoolean(xr.getValue());
                    break;
                case 3:
                    noRot = XmlConvert.toBoolean(xr.getValue());
                    break;
                case 4:
                    noChangeAspect = XmlConvert.toBoolean(xr.getValue());
                    break;
                case 5:
                    noMove = XmlConvert.toBoolean(xr.getValue());
                    break;
                case 6:
                    noResize = XmlConvert.toBoolean(xr.getValue());
                    break;
                case 7:
                    noEditPoints = XmlConvert.toBoolean(xr.getValue());
                    break;
                case 8:
                    noAdjustHandles = XmlConvert.toBoolean(xr.getValue());
                    break;
                case 9:
                    noChangeArrowheads = XmlConvert.toBoolean(xr.getValue());
                    break;
                case 10:
                    noChangeShapeType = XmlConvert.toBoolean(xr.getValue());
                    break;
                case 11:
                    noCrop = XmlConvert.toBoolean(xr.getValue());
                    break;

                default:
                    isMatched = false;
                    break;
            }
            if (!isMatched) {
                switch (attrNames.IndexOfAttrName(getNameOfCurrentNode(xr))) {
                    case 1:
                        noGrp = XmlConvert.toBoolean(xr.getValue());
                        break;
                    case 2:
                        noSelect = XmlConvert.toBoolean(xr.getValue());
                        break;
                    case 3:
                        noRot = XmlConvert.toBoolean(xr.getValue());
                        break;
                    case 4:
                        noChangeAspect = XmlConvert.toBoolean(xr.getValue());
                        break;
                    case 5:
                        noMove = XmlConvert.toBoolean(xr.getValue());
                        break;
                    case 6:
                        noResize = XmlConvert.toBoolean(xr.getValue());
                        break;
                    case 7:
                        noEditPoints = XmlConvert.toBoolean(xr.getValue());
                        break;
                    case 8:
                        noAdjustHandles = XmlConvert.toBoolean(xr.getValue());
                        break;
                    case 9:
                        noChangeArrowheads = XmlConvert.toBoolean(xr.getValue());
                        break;
                    case 10:
                        noChangeShapeType = XmlConvert.toBoolean(xr.getValue());
                        break;
                    case 11:
                        noCrop = XmlConvert.toBoolean(xr.getValue());
                        break;
                }
            }
        }
        // Puts the reader back on the element so readContent's empty-element test sees the element
        // rather than the last attribute.
        xr.MoveToElement();
    }

    public PictureLocks(XmlReader xr) {
        this.readFrom(xr);
    }

    public PictureLocks() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // False matches what an absent attribute means on write, where false locks are left out.
        noGrp = false;
        noSelect = false;
        noRot = false;
        noChangeAspect = false;
        noMove = false;
        noResize = false;
        noEditPoints = false;
        noAdjustHandles = false;
        noChangeArrowheads = false;
        noChangeShapeType = false;
        noCrop = false;
    }

    @Override
    protected void initDelegates() {
        // Both delegates are anonymous classes bound to this instance, and each getDelegateId
        // returns a fixed identifier string.
        extLstFactory = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PictureLockingElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                // Passes to createExtLst, which throws if a list already exists.
                return PictureLocks.this.createExtLst();
            }
        };

        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
                @Override
                public String getDelegateId() {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PictureLockingElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
                }

                @Override
                public void invoke(ExtensionListBase extensionListBase) {
                    // Stores the given list after a cast, so any object other than an
                    // OfficeArtExtensionList raises a ClassCastException.
                    PictureLocks.this.setExtLst(extensionListBase);
                }
            };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String xmlNsPrefix, RelationshipUriResolver uriResolver, String fallbackPrefix) {
        // set namespace declarations
        if (!"a".equals(uriResolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main"))) {
            // The DrawingML main URI is given to addRelationship only when the resolver does not
            // already map it to the prefix a; otherwise null is passed.
            uriResolver
                .addRelationship(xmlNsPrefix, fallbackPrefix,
                                 "http://schemas.openxmlformats.org/drawingml/2006/main");
        } else {
            uriResolver.addRelationship(xmlNsPrefix, fallbackPrefix, null);
        }

        // Each lock is written only when true, so its value is always "1" and a false lock leaves
        // no attribute; a later read then restores false from the default.
        if (noGrp) {
            uriResolver.setAttributeValue("noGrp", noGrp ? "1" : "0");
        }

        if (noSelect) {
            uriResolver.setAttributeValue("noSelect", noSelect ? "1" : "0");
        }

        if (noRot) {
            uriResolver.setAttributeValue("noRot", noRot ? "1" : "0");
        }

        if (noChangeAspect) {
            uriResolver.setAttributeValue("noChangeAspect", noChangeAspect ? "1" : "0");
        }

        if (noMove) {
            uriResolver.setAttributeValue("noMove", noMove ? "1" : "0");
        }

        if (noResize) {
            uriResolver.setAttributeValue("noResize", noResize ? "1" : "0");
        }

        if (noEditPoints) {
            uriResolver.setAttributeValue("noEditPoints", noEditPoints ? "1" : "0");
        }

        if (noAdjustHandles) {
            uriResolver.setAttributeValue("noAdjustHandles", noAdjustHandles ? "1" : "0");
        }

        if (noChangeArrowheads) {
            uriResolver.setAttributeValue("noChangeArrowheads", noChangeArrowheads ? "1" : "0");
        }

        if (noChangeShapeType) {
            uriResolver.setAttributeValue("noChangeShapeType", noChangeShapeType ? "1" : "0");
        }

        if (noCrop) {
            uriResolver.setAttributeValue("noCrop", noCrop ? "1" : "0");
        }

        // The child is written after every attribute has been set, since attributes cannot follow
        // element content. It goes out under the prefix a with the name extLst.
        if (extLst != null) {
            this.extLst.writeXml("a", uriResolver, "extLst");
        }
        // Closes the element after its attributes and optional child.
        uriResolver.writeEndElement();
    }

    /**
     * Exposes the setter delegate so that other code can attach an extension list. It replaces any
     * existing list without the one-list check that createExtLst makes.
     */
    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    private ExtensionListBase createExtLst() {
        // Rejects a second list, so a create call made twice, or after an extLst child was read,
        // throws.
        if (extLst != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        // The new empty list becomes the stored one before it is returned, so the caller fills the
        // same object that writeXml later emits.
        extLst = new OfficeArtExtensionList();
        return extLst;
    }

    private void setExtLst(ExtensionListBase extLst) {
        // Plain replacement with no check for an existing list; a null argument clears the list,
        // so writeXml then omits it.
        this.extLst = (OfficeArtExtensionList) extLst;
    }

    /**
     The noGrp locking attribute; false when absent, written only when true.
    */
    public final boolean getNoGrp() {
        return noGrp;
    }
    /**
     * Setting true makes writeXml emit noGrp="1"; setting false drops the attribute from the
     * output.
     */
    public final void setNoGrp(boolean value) {
        noGrp = value;
    }

    /**
     The noSelect locking attribute; false when absent, written only when true.
    */
    public final boolean getNoSelect() {
        return noSelect;
    }
    public final void setNoSelect(boolean value) {
        noSelect = value;
    }

    /**
     The noRot locking attribute; false when absent, written only when true.
    */
    public final boolean getNoRot() {
        return noRot;
    }
    public final void setNoRot(boolean value) {
        noRot = value;
    }

    /**
     The noChangeAspect locking attribute; false when absent, written only when true.
    */
    public final boolean getNoChangeAspect() {
        return noChangeAspect;
    }
    public final void setNoChangeAspect(boolean value) {
        noChangeAspect = value;
    }

    /**
     The noMove locking attribute; false when absent, written only when true.
    */
    public final boolean getNoMove() {
        return noMove;
    }
    public final void setNoMove(boolean value) {
        noMove = value;
    }

    /**
     The noResize locking attribute; false when absent, written only when true.
    */
    public final boolean getNoResize() {
        return noResize;
    }
    public final void setNoResize(boolean value) {
        noResize = value;
    }

    /**
     The noEditPoints locking attribute; false when absent, written only when true.
    */
    public final boolean getNoEditPoints() {
        return noEditPoints;
    }
    public final void setNoEditPoints(boolean value) {
        noEditPoints = value;
    }

    /**
     The noAdjustHandles locking attribute; false when absent, written only when true.
    */
    public final boolean getNoAdjustHandles() {
        return noAdjustHandles;
    }
    public final void setNoAdjustHandles(boolean value) {
        noAdjustHandles = value;
    }

    /**
     The noChangeArrowheads locking attribute; false when absent, written only when true.
    */
    public final boolean getNoChangeArrowheads() {
        return noChangeArrowheads;
    }
    public final void setNoChangeArrowheads(boolean value) {
        noChangeArrowheads = value;
    }

    /**
     The noChangeShapeType locking attribute; false when absent, written only when true.
    */
    public final boolean getNoChangeShapeType() {
        return noChangeShapeType;
    }
    public final void setNoChangeShapeType(boolean value) {
        noChangeShapeType = value;
    }

    /**
     The noCrop locking attribute; false when absent, written only when true.
    */
    public final boolean getNoCrop() {
        return noCrop;
    }
    /**
     * Setting true makes writeXml emit noCrop="1"; setting false drops the attribute from the
     * output.
     */
    public final void setNoCrop(boolean value) {
        noCrop = value;
    }

    /**
     Extension list with Extension entries
    */
    public final ExtensionListBase getExtLst() {
        return extLst;
    }

    /**
     * Abstract conversion type whose subclasses supply new PictureLocks instances through create.
     */
    public static abstract class PictureLocksFactory extends ConversionBase {
        public abstract PictureLocks create();
    }

    public static abstract class ExtLstSetter extends ConversionBase {
    }
}
