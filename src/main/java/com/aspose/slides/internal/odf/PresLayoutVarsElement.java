/*
 * Loads and saves one diagram element's property set in XML: string attributes, integer and
 * byte-flag attributes, and at most one presLayoutVars child and one style child. readContent
 * calls readAttributes to fill the fields, then walks the element's children until the matching
 * end tag. writeXml reverses this, writing only values that differ from their "unset" marker: null
 * for strings, 0 for ints and -1 for byte flags, the same values setDefaults assigns. Both
 * directions share the attributeNames table, whose position numbers are the case labels. Child
 * objects can also be created through the provider delegate built in initDelegates, and each child
 * can be created only once.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/// dgm_CT_ElemPropSetElementData
public class PresLayoutVarsElement extends ElementBase {
    /**
     * Each String field starts out null, and null means the attribute is left out when writing.
     */
    private String assocId;
    private String presName;
    private String styleLabel;
    /**
     * Int fields use 0 as "not set", so writeXml never writes a value of 0.
     */
    private int styleIndex;
    private int styleCount;
    private String layoutTypeId;
    private String layoutCategoryId;
    private String quickStyleTypeId;
    private String quickStyleCategoryId;
    private String colorStyleTypeId;
    private String colorStyleCategoryId;
    /**
     * Byte flags have three states. -1 means absent, 1 is written as "1", and any other value is
     * written as "0".
     */
    private byte coherent3DOff;
    private String placeholderText;
    private byte placeholder;
    private int customAngle;
    private byte customFlipVertical;
    private byte customFlipHorizontal;
    private int customSizeX;
    private int customSizeY;
    private int customScaleX;
    private int customScaleY;
    private byte customText;
    private int customLinearFactorX;
    private int customLinearFactorY;
    private int customLinearFactorNeighborX;
    private int customLinearFactorNeighborY;
    private int customRadialScaleRadius;
    private int customRadialScaleIncrement;
    /**
     * Holds the single presLayoutVars child. It stays null until one is read or created through
     * createLayoutVars.
     */
    private LayoutVariablePropertySet layoutVars;
    /**
     * Holds the single style child, which follows the same one-instance rule through createStyle.
     */
    private ChildElementsData style;
    
    /**
     * The provider delegate built in initDelegates, which callers reach through
     * getLayoutVarsDelegate to create the presLayoutVars child on demand.
     */
    private LayoutVariablePropertySet.ParentProvider layoutVarsDelegate;
    private LayoutVariablePropertySet.ParentSetter layoutVarsSetter;
    private ChildElementsData.AddChildElementDelegate styleDelegate;
    private ChildElementsData.StyleSetter styleSetter;
    
    @Override
    protected void readContent(XmlReader reader) {
        // The element's own name is captured before anything moves the reader, because the loop
        // needs it to recognise this element's end tag.
        final String name = reader.getName();
        readAttributes(reader);
        // A self-closing element has no children and no end tag, so reading stops once the
        // attributes are stored.
        if (reader.isEmptyElement())
            return;

        // after skipping an unknown child the reader already stands on the next node
        boolean readSubsequentSibling = false;
        // With the flag set and input left, read() is not called, so the node that skip() already
        // landed on is examined. Otherwise read() advances, and the loop ends when it returns
        // false.
        while (readSubsequentSibling && !reader.isEof() || reader.read()) {
            final int nodeType = reader.getNodeType();
            // Node type 15 is an end tag in the XmlReader node-type numbering. Stopping at the tag
            // named like this element leaves the reader on that tag.
            if (nodeType == 15 && StringUtil.areEqual(reader.getName(), name))
                return;

            // Node type 1 is an element start. Child names are looked up in the same table as
            // attributes, where slots 0 and 1 are the two child element names.
            if (nodeType == 1) {
                final String localName = reader.getLocalName();
                final int index = attributeNames.indexOf(localName);
                switch (index) {
                    case 0: {
                        // The child is built from the reader positioned on its start tag. Reading
                        // a second presLayoutVars replaces the first one without a check.
                        layoutVars = new LayoutVariablePropertySet(reader);
                        readSubsequentSibling = false;
                        break;
                    }
                    case 1: {
                        style = new ChildElementsData(reader);
                        readSubsequentSibling = false;
                        break;
                    }
                    default: {
                        // Any other child, such as one named at a slot from 2 upward or one not in
                        // the table, is skipped as a whole subtree. Example: for an unknown <ext/>
                        // child, skip() moves past it and sets the flag, so the next loop pass
                        // inspects the following sibling instead of reading past it.
                        reader.skip();
                        readSubsequentSibling = true;
                        break;
                    }
                }

                continue;
            }

            // Text, whitespace and other non-element nodes clear the flag, so the next pass
            // advances with read().
            readSubsequentSibling = false;
        }
    }

    private void readAttributes(XmlReader reader) {
        // Visits every attribute of the current element in document order. A later duplicate of a
        // name overwrites the earlier value.
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not data attributes and are passed over.
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean setDone = true;
            final String localName = reader.getLocalName();
            final int index = attributeNames.indexOf(localName);
            // The first pass matches the plain local name against slots 2 to 29. A name found at
            // slot 0 or 1, or not found at all, falls through to the default case.
            switch (index) {
                case 2: assocId = reader.getValue(); break;
                case 3: presName = reader.getValue(); break;
                case 4: styleLabel = reader.getValue(); break;
                // Integer attributes are parsed with XmlNumberConverter.toInt32, so whatever that
                // converter does with bad text applies here.
                case 5: styleIndex = XmlNumberConverter.toInt32(reader.getValue()); break;
                case 6: styleCount = XmlNumberConverter.toInt32(reader.getValue()); break;
                case 7: layoutTypeId = reader.getValue(); break;
                case 8: layoutCategoryId = reader.getValue(); break;
                case 9: quickStyleTypeId = reader.getValue(); break;
                case 10: quickStyleCategoryId = reader.getValue(); break;
                case 11: colorStyleTypeId = reader.getValue(); break;
                case 12: colorStyleCategoryId = reader.getValue(); break;
                // Flag attributes go through parseBoolean into the three-state byte fields.
                case 13: coherent3DOff = parseBoolean(reader.getValue()); break;
                case 14: placeholderText = reader.getValue(); break;
                case 15: placeholder = parseBoolean(reader.getValue()); break;
                case 16: customAngle = XmlNumberConverter.toInt32(reader.getValue()); break;
                case 17: customFlipVertical = parseBoolean(reader.getValue()); break;
                case 18: customFlipHorizontal = parseBoolean(reader.getValue()); break;
                case 19: customSizeX = XmlNumberConverter.toInt32(reader.getValue()); break;
                case 20: customSizeY = XmlNumberConverter.toInt32(reader.getValue()); break;
                case 21: customScaleX = XmlNumberConverter.toInt32(reader.getValue()); break;
                case 22: customScaleY = XmlNumberConverter.toInt32(reader.getValue()); break;
                case 23: customText = parseBoolean(reader.getValue()); break;
                case 24: customLinearFactorX = XmlNumberConverter.toInt32(reader.getValue()); break;
                case 25: customLinearFactorY = XmlNumberConverter.toInt32(reader.getValue()); break;
                case 26: customLinearFactorNeighborX = XmlNumberConverter.toInt32(reader.getValue()); break;
                case 27: customLinearFactorNeighborY = XmlNumberConverter.toInt32(reader.getValue()); break;
                case 28: customRadialScaleRadius = XmlNumberConverter.toInt32(reader.getValue()); break;
                case 29: customRadialScaleIncrement = XmlNumberConverter.toInt32(reader.getValue()); break;
                // Marks the attribute as unmatched, so the second pass below tries again with a
                // different name.
                default: setDone = false; break;
            }

            if (!setDone) {
                // The second pass looks up the name that resolveName returns for the reader and
                // uses the same slot-to-field mapping. A name that still matches nothing is
                // ignored.
                final String reversedName = resolveName(reader);
                switch (attributeNames.indexOf(reversedName)) {
                    case 2: assocId = reader.getValue(); break;
                    case 3: presName = reader.getValue(); break;
                    case 4: styleLabel = reader.getValue(); break;
                    case 5: styleIndex = XmlNumberConverter.toInt32(reader.getValue()); break;
                    case 6: styleCount = XmlNumberConverter.toInt32(reader.getValue()); break;
                    case 7: layoutTypeId = reader.getValue(); break;
                    case 8: layoutCategoryId = reader.getValue(); break;
                    case 9: quickStyleTypeId = reader.getValue(); break;
                    case 10: quickStyleCategoryId = reader.getValue(); break;
                    case 11: colorStyleTypeId = reader.getValue(); break;
                    case 12: colorStyleCategoryId = reader.getValue(); break;
                    case 13: coherent3DOff = parseBoolean(reader.getValue()); break;
                    case 14: placeholderText = reader.getValue(); break;
                    case 15: placeholder = parseBoolean(reader.getValue()); break;
                    case 16: customAngle = XmlNumberConverter.toInt32(reader.getValue()); break;
                    case 17: customFlipVertical = parseBoolean(reader.getValue()); break;
                    case 18: customFlipHorizontal = parseBoolean(reader.getValue()); break;
                    case 19: customSizeX = XmlNumberConverter.toInt32(reader.getValue()); break;
                    case 20: customSizeY = XmlNumberConverter.toInt32(reader.getValue()); break;
                    case 21: customScaleX = XmlNumberConverter.toInt32(reader.getValue()); break;
                    case 22: customScaleY = XmlNumberConverter.toInt32(reader.getValue()); break;
                    case 23: customText = parseBoolean(reader.getValue()); break;
                    case 24: customLinearFactorX = XmlNumberConverter.toInt32(reader.getValue()); break;
                    case 25: customLinearFactorY = XmlNumberConverter.toInt32(reader.getValue()); break;
                    case 26: customLinearFactorNeighborX = XmlNumberConverter.toInt32(reader.getValue()); break;
                    case 27: customLinearFactorNeighborY = XmlNumberConverter.toInt32(reader.getValue()); break;
                    case 28: customRadialScaleRadius = XmlNumberConverter.toInt32(reader.getValue()); break;
                    case 29: customRadialScaleIncrement = XmlNumberConverter.toInt32(reader.getValue()); break;
                }
            }
        }

        // Moves the reader back from the last attribute to the element node, so readContent's
        // isEmptyElement check and read() calls start from the element itself.
        reader.moveToElement();
    }

    /**
     * The position of each name is its index. Slots 0 and 1 are child element names, and slots 2
     * to 29 are attribute names. Inserting or reordering a name shifts every case label in both
     * readContent and readAttributes.
     */
    private static final NameIndex attributeNames = new NameIndex(
        "presLayoutVars",
        "style",
        "presAssocID",
        "presName",
        "presStyleLbl",
        "presStyleIdx",
        "presStyleCnt",
        "loTypeId",
        "loCatId",
        "qsTypeId",
        "qsCatId",
        "csTypeId",
        "csCatId",
        "coherent3DOff",
        "phldrT",
        "phldr",
        "custAng",
        "custFlipVert",
        "custFlipHor",
        "custSzX",
        "custSzY",
        "custScaleX",
        "custScaleY",
        "custT",
        "custLinFactX",
        "custLinFactY",
        "custLinFactNeighborX",
        "custLinFactNeighborY",
        "custRadScaleRad",
        "custRadScaleInc"
    );
    
    /**
     * Builds the element by parsing it from the given reader through the base class's readFrom.
     */
    public PresLayoutVarsElement(XmlReader reader) {
        readFrom(reader);
    }

    @Override
    protected void setDefaults() {
        // Ints reset to 0 and byte flags to -1, which are the exact values writeXml treats as
        // absent. A freshly defaulted element therefore writes no attributes at all.
        styleIndex = 0;
        styleCount = 0;
        coherent3DOff = -1;
        placeholder = -1;
        customAngle = 0;
        customFlipVertical = -1;
        customFlipHorizontal = -1;
        customSizeX = 0;
        customSizeY = 0;
        customScaleX = 0;
        customScaleY = 0;
        customText = -1;
        customLinearFactorX = 0;
        customLinearFactorY = 0;
        customLinearFactorNeighborX = 0;
        customLinearFactorNeighborY = 0;
        customRadialScaleRadius = 0;
        customRadialScaleIncrement = 0;
    }

    @Override
    protected void createChildren() {
    }

    /**
     * Builds an empty element through the base class's initialize.
     */
    public PresLayoutVarsElement() {
        initialize();
    }
    
    public final LayoutVariablePropertySet.ParentProvider getLayoutVarsDelegate() {
        return layoutVarsDelegate;
    }
    
    private LayoutVariablePropertySet createLayoutVars() {
        // Enforces a single presLayoutVars child. A child already loaded from XML also counts, so
        // requesting one after reading throws.
        if (layoutVars != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <presLayoutVars> element can be added.");
        
        layoutVars = new LayoutVariablePropertySet();
        
        // The new instance is the same object now held in the field, so the caller fills it in
        // place and writeXml will output it.
        return layoutVars;
    }
    
    private ChildElementsData createStyle() {
        // Same one-instance rule as createLayoutVars, applied to the style child.
        if (style != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <style> element can be added.");
        
        style = new ChildElementsData();
        
        return style;
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name) {
        // The element is opened first with the caller's prefix and name, and every attribute below
        // must follow before any child content.
        uriResolver.addRelationship(prefix, name, null);
        
        if (assocId != null)
            uriResolver.setAttributeValue("presAssocID", assocId);
        if (presName != null)
            uriResolver.setAttributeValue("presName", presName);
        if (styleLabel != null)
            uriResolver.setAttributeValue("presStyleLbl", styleLabel);
        // Example: styleIndex 3 is written as presStyleIdx="3", while styleIndex 0 is omitted
        // because 0 is the unset marker.
        if (styleIndex != 0)
            uriResolver.setAttributeValue("presStyleIdx", XmlNumberConverter.toString(styleIndex));
        if (styleCount != 0)
            uriResolver.setAttributeValue("presStyleCnt", XmlNumberConverter.toString(styleCount));
        if (layoutTypeId != null)
            uriResolver.setAttributeValue("loTypeId", layoutTypeId);
        if (layoutCategoryId != null)
            uriResolver.setAttributeValue("loCatId", layoutCategoryId);
        if (quickStyleTypeId != null)
            uriResolver.setAttributeValue("qsTypeId", quickStyleTypeId);
        if (quickStyleCategoryId != null)
            uriResolver.setAttributeValue("qsCatId", quickStyleCategoryId);
        if (colorStyleTypeId != null)
            uriResolver.setAttributeValue("csTypeId", colorStyleTypeId);
        if (colorStyleCategoryId != null)
            uriResolver.setAttributeValue("csCatId", colorStyleCategoryId);
        // Example: coherent3DOff = 1 writes "1", 0 writes "0", and -1 writes nothing.
        if (coherent3DOff != -1)
            uriResolver.setAttributeValue("coherent3DOff", coherent3DOff == 1 ? "1" : "0");
        if (placeholderText != null)
            uriResolver.setAttributeValue("phldrT", placeholderText);
        if (placeholder != -1)
            uriResolver.setAttributeValue("phldr", placeholder == 1 ? "1" : "0");
        if (customAngle != 0)
            uriResolver.setAttributeValue("custAng", XmlNumberConverter.toString(customAngle));
        if (customFlipVertical != -1)
            uriResolver.setAttributeValue("custFlipVert", customFlipVertical == 1 ? "1" : "0");
        if (customFlipHorizontal != -1)
            uriResolver.setAttributeValue("custFlipHor", customFlipHorizontal == 1 ? "1" : "0");
        if (customSizeX != 0)
            uriResolver.setAttributeValue("custSzX", XmlNumberConverter.toString(customSizeX));
        if (customSizeY != 0)
            uriResolver.setAttributeValue("custSzY", XmlNumberConverter.toString(customSizeY));
        if (customScaleX != 0)
            uriResolver.setAttributeValue("custScaleX", XmlNumberConverter.toString(customScaleX));
        if (customScaleY != 0)
            uriResolver.setAttributeValue("custScaleY", XmlNumberConverter.toString(customScaleY));
        if (customText != -1)
            uriResolver.setAttributeValue("custT", customText == 1 ? "1" : "0");
        if (customLinearFactorX != 0)
            uriResolver.setAttributeValue("custLinFactX", XmlNumberConverter.toString(customLinearFactorX));
        if (customLinearFactorY != 0)
            uriResolver.setAttributeValue("custLinFactY", XmlNumberConverter.toString(customLinearFactorY));
        if (customLinearFactorNeighborX != 0)
            uriResolver.setAttributeValue("custLinFactNeighborX", XmlNumberConverter.toString(customLinearFactorNeighborX));
        if (customLinearFactorNeighborY != 0)
            uriResolver.setAttributeValue("custLinFactNeighborY", XmlNumberConverter.toString(customLinearFactorNeighborY));
        if (customRadialScaleRadius != 0)
            uriResolver.setAttributeValue("custRadScaleRad", XmlNumberConverter.toString(customRadialScaleRadius));
        if (customRadialScaleIncrement != 0)
            uriResolver.setAttributeValue("custRadScaleInc", XmlNumberConverter.toString(customRadialScaleIncrement));
        
        // Children come after all attributes and always use the "dgm" prefix, whatever prefix this
        // element was written with.
        if (layoutVars != null)
            layoutVars.writeXml("dgm", uriResolver, "presLayoutVars");
        if (style != null)
            style.writeXml("dgm", uriResolver, "style");
        
        // Closes this element last, after both optional children have been written inside it.
        uriResolver.writeEndElement();
    }
    
    @Override
    protected void initDelegates() {
        // Each delegate returns a fixed identifier from getDelegateId. The provide method routes
        // to the matching create method, so the one-instance check also applies here.
        this.layoutVarsDelegate = new LayoutVariablePropertySet.ParentProvider() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ElemPropSetElementData.AddPresLayoutVarsInternal()";
            }
            
            @Override
            public LayoutVariablePropertySet provide() {
                return createLayoutVars();
            }
        };
        
        // This setter carries only an identifier and defines no other behaviour here.
        this.layoutVarsSetter = new LayoutVariablePropertySet.ParentSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ElemPropSetElementData.SetPresLayoutVarsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData)";
            }
        };
        
        // The style provider mirrors the layoutVars one and calls createStyle, which throws if a
        // style child already exists.
        this.styleDelegate = new ChildElementsData.AddChildElementDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ElemPropSetElementData.AddStyleInternal()";
            }
            
            @Override
            public ChildElementsData provide() {
                return createStyle();
            }
        };
        
        // Like the layoutVars setter, this delegate supplies only its identifier.
        this.styleSetter = new ChildElementsData.StyleSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ElemPropSetElementData.SetStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapeStyleElementData)";
            }
        };
    }

    /**
     * Returns null when the attribute was neither read nor set.
     */
    public final String getAssocId() {
        return assocId;
    }
    
    public final void setAssocId(String value) {
        assocId = value;
    }

    
    public final String getPresName() {
        return presName;
    }
    
    public final void setPresName(String value) {
        presName = value;
    }

    
    public final String getStyleLabel() {
        return styleLabel;
    }
    
    public final void setStyleLabel(String value) {
        styleLabel = value;
    }

    
    /**
     * Returns 0 both when presStyleIdx is missing and when it was given as 0.
     */
    public final int getStyleIndex() {
        return styleIndex;
    }
    
    /**
     * Setting 0 removes presStyleIdx from the output, because writeXml skips zero values.
     */
    public final void setStyleIndex(int value) {
        styleIndex = value;
    }

    
    public final int getStyleCount() {
        return styleCount;
    }
    
    public final void setStyleCount(int value) {
        styleCount = value;
    }

    
    public final String getLayoutTypeId() {
        return layoutTypeId;
    }
    
    public final void setLayoutTypeId(String value) {
        layoutTypeId = value;
    }
    
    public final void setLayoutCategoryId(String value) {
        layoutCategoryId = value;
    }
    
    public final String getQuickStyleTypeId() {
        return quickStyleTypeId;
    }
    
    public final void setQuickStyleTypeId(String value) {
        quickStyleTypeId = value;
    }
    
    public final void setQuickStyleCategoryId(String value) {
        quickStyleCategoryId = value;
    }

    public final String getColorStyleTypeId() {
        return colorStyleTypeId;
    }
    
    public final void setColorStyleTypeId(String value) {
        colorStyleTypeId = value;
    }
    
    public final void setColorStyleCategoryId(String value) {
        colorStyleCategoryId = value;
    }
    
    
    /**
     * Takes the three-state byte directly. Passing -1 stops phldr from being written.
     */
    public final void setPlaceholder(byte value) {
        placeholder = value;
    }

    
    /**
     * Returns 0 when custAng was absent.
     */
    public final int getCustomAngle() {
        return customAngle;
    }
    
    public final void setCustomAngle(int value) {
        customAngle = value;
    }

    
    /**
     * Returns -1 when custFlipVert was absent and 1 when it was set. Other values are written as
     * "0".
     */
    public final byte getCustomFlipVertical() {
        return customFlipVertical;
    }
    
    public final void setCustomFlipVertical(byte value) {
        customFlipVertical = value;
    }

    
    public final byte getCustomFlipHorizontal() {
        return customFlipHorizontal;
    }
    
    public final void setCustomFlipHorizontal(byte value) {
        customFlipHorizontal = value;
    }

    
    public final int getCustomScaleX() {
        return customScaleX;
    }
    
    public final void setCustomScaleX(int value) {
        customScaleX = value;
    }

    
    public final int getCustomScaleY() {
        return customScaleY;
    }
    
    public final void setCustomScaleY(int value) {
        customScaleY = value;
    }

    
    /**
     * Passing -1 drops custT from the output, 1 writes "1", and any other value writes "0".
     */
    public final void setCustomText(byte value) {
        customText = value;
    }

    
    public final int getCustomLinearFactorX() {
        return customLinearFactorX;
    }
    
    public final void setCustomLinearFactorX(int value) {
        customLinearFactorX = value;
    }

    
    public final int getCustomLinearFactorY() {
        return customLinearFactorY;
    }
    
    public final void setCustomLinearFactorY(int value) {
        customLinearFactorY = value;
    }

    
    public final int getCustomLinearFactorNeighborX() {
        return customLinearFactorNeighborX;
    }
    
    public final void setCustomLinearFactorNeighborX(int value) {
        customLinearFactorNeighborX = value;
    }

    
    public final int getCustomLinearFactorNeighborY() {
        return customLinearFactorNeighborY;
    }
    
    public final void setCustomLinearFactorNeighborY(int value) {
        customLinearFactorNeighborY = value;
    }

    
    public final int getCustomRadialScaleRadius() {
        return customRadialScaleRadius;
    }
    
    public final void setCustomRadialScaleRadius(int value) {
        customRadialScaleRadius = value;
    }

    
    public final int getCustomRadialScaleIncrement() {
        return customRadialScaleIncrement;
    }
    
    public final void setCustomRadialScaleIncrement(int value) {
        customRadialScaleIncrement = value;
    }

    
    /**
     * Returns null unless a presLayoutVars child was read or created.
     */
    public final LayoutVariablePropertySet getLayoutVars() {
        return layoutVars;
    }

    /**
     * Returns null unless a style child was read or created.
     */
    public final ChildElementsData getStyle() {
        return style;
    }

    
    /**
     * Abstract callback type for handing out a PresLayoutVarsElement instance through provide.
     */
    public abstract static class ProviderDelegate extends ConversionBase {
        public abstract PresLayoutVarsElement provide();
    }
    
    
    /**
     * Abstract type that adds no members beyond ConversionBase.
     */
    public abstract static class SetterDelegate extends ConversionBase {
    }
}
