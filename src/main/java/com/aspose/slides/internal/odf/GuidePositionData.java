/*
 * Holds one position child plus six optional string attributes: guide references and minimum and
 * maximum limits for X and Y. Attribute values are kept as raw strings with no parsing. writeXml
 * writes each attribute only when it is not null, so the setters also decide which attributes
 * appear. The a:pos child is parsed in readContent into a PositionElement; createChildren builds
 * an empty one, and writeXml always writes it after the attributes. One name table serves both the
 * child (index 0) and the attributes (indices 1 to 6).
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlsupport.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 Position with guide references and X/Y limits.
*/
public class GuidePositionData extends ElementBase {
    /** 
 Represents the following attribute :gdRefX
*/
    private String gdRefX;
    /** 
 Minimum X Position
 Represents the following attribute :minX
*/
    private String minX;
    /** 
 Maximum X Position
 Represents the following attribute :maxX
*/
    private String maxX;
    /** 
 Represents the following attribute :gdRefY
*/
    private String gdRefY;
    /** 
 Minimum Y Position
 Represents the following attribute :minY
*/
    private String minY;
    /** 
 Maximum Y Position
 Represents the following attribute :maxY
*/
    private String maxY;
    /** 
 Represents the following element: a:pos
*/
    private PositionElement pos;
    
    @Override
    protected void readContent(XmlReader reader) {
        final String elementName = reader.getName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean skipRead = false;
        while (skipRead || (reader.read())) {
            skipRead = false;
            
            // node type 15 is an end element, 1 a start element
            if (reader.getNodeType() == 15 && StringUtil.sameName(reader.getName(), elementName)) {
                break;
            }
            else if (reader.getNodeType() == 1) {
                // Only index 0 counts as a child; an element named like an attribute, such as
                // gdRefX, reaches the default and is skipped.
                switch (childNames.indexOf(reader.getName())) {
                case 0:
                    //a:pos
                    {
                        // A later pos child replaces an earlier one.
                        pos = new PositionElement(reader);
                        break;
                    }
                default:
                    reader.skip();
                    // skip already advances the reader, so the next loop pass must not call read()
                    // or it would lose a node.
                    skipRead = true;
                    break;
                }
            }
        }
    }
    
    /**
     * Index 0 is the one child element name, and indices 1 to 6 are attribute names; the case
     * numbers in readContent and readAttributes depend on this order.
     */
    private static final NameIndex childNames = new NameIndex("pos", "gdRefX", "minX", "maxX", "gdRefY", "minY", "maxY");
    
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }

            boolean handled = true;
            // There is no case 0, so an attribute named pos is never stored; any name that finds
            // no entry is tried again below through resolveName.
            switch (childNames.indexOf(reader.getAttributeLocalName())) {
            case 1: 
            //gdRefX
            {
                    // Values are stored exactly as given, with no parsing or range check.
                    gdRefX = reader.getAttributeValue();
                    break;
                }
            case 2: 
            //minX
            {
                    minX = reader.getAttributeValue();
                    break;
                }
            case 3: 
            //maxX
            {
                    maxX = reader.getAttributeValue();
                    break;
                }
            case 4: 
            //gdRefY
            {
                    gdRefY = reader.getAttributeValue();
                    break;
                }
            case 5: 
            //minY
            {
                    minY = reader.getAttributeValue();
                    break;
                }
            case 6: 
            //maxY
            {
                    maxY = reader.getAttributeValue();
                    break;
                }
            default:
                handled = false;
                break;
            }
            if (!handled) {
                switch (childNames.indexOf(resolveName(reader))) {
                case 1:
                    //gdRefX
                {
                        gdRefX = reader.getAttributeValue();
                        break;
                    }
                case 2:
                    //minX
                {
                        minX = reader.getAttributeValue();
                        break;
                    }
                case 3:
                    //maxX
                {
                        maxX = reader.getAttributeValue();
                        break;
                    }
                case 4:
                    //gdRefY
                {
                        gdRefY = reader.getAttributeValue();
                        break;
                    }
                case 5:
                    //minY
                {
                        minY = reader.getAttributeValue();
                        break;
                    }
                case 6:
                    //maxY
                {
                        maxY = reader.getAttributeValue();
                        break;
                    }
                default:
                    break;
                }
            }
        }
        // Puts the reader back on the element so readContent can test isEmptyElement and walk the
        // children.
        reader.moveToElement();
    }
    
    public GuidePositionData(XmlReader reader) {
        readFrom(reader);
    }
    
    public GuidePositionData() {
        initialize();
    }
    
    @Override
    protected void setDefaults() {
    }
    
    @Override
    protected void initDelegates() {
    }
    
    @Override
    protected void createChildren() {
        // Gives a new instance an empty position, so writeXml has a pos to write.
        pos = new PositionElement();
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(prefix, elementName, null);

        // A null field means the attribute is left out; each field is tested on its own, so any
        // subset can appear.
        if (gdRefX != null) {
                resolver.setAttributeValue("gdRefX", (gdRefX));
        }
        if (minX != null) {
                resolver.setAttributeValue("minX", (minX));
        }
        if (maxX != null) {
                resolver.setAttributeValue("maxX", (maxX));
        }
        if (gdRefY != null) {
                resolver.setAttributeValue("gdRefY", (gdRefY));
        }
        if (minY != null) {
                resolver.setAttributeValue("minY", (minY));
        }
        if (maxY != null) {
                resolver.setAttributeValue("maxY", (maxY));
        }
            // Written with no null test and always with the "a" prefix, whatever prefix argument
            // was given.
            pos.writeXml("a", resolver, "pos");
        resolver.finishElement();
    }
    
    public final String getGdRefX() {
        return gdRefX;
    }
    
    /**
     * Setting null drops gdRefX from the next output; each setter below behaves the same way for
     * its attribute.
     */
    public final void setGdRefX(String value) {
        gdRefX = value;
    }
    
    public final String getMinX() {
        return minX;
    }
    
    public final void setMinX(String value) {
        minX = value;
    }
    
    public final String getMaxX() {
        return maxX;
    }
    
    public final void setMaxX(String value) {
        maxX = value;
    }
    
    public final String getGdRefY() {
        return gdRefY;
    }
    
    public final void setGdRefY(String value) {
        gdRefY = value;
    }
    
    public final String getMinY() {
        return minY;
    }
    
    public final void setMinY(String value) {
        minY = value;
    }
    
    public final String getMaxY() {
        return maxY;
    }
    
    public final void setMaxY(String value) {
        maxY = value;
    }
    
    /**
     * Returns the held child itself, so edits made through it appear in the next writeXml.
     */
    public final PositionElement getPos() {
        return pos;
    }
}
