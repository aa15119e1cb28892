/*
 * Holds a cell anchor as an integer row and column plus two fractional offsets, all carried by the
 * attributes of one XML element. readContent keeps the element name and reads the attributes
 * through readAttributes. It then skips every child node up to the matching end tag, so only
 * attributes supply data. Offsets are divided by 12700 on read and multiplied by 12700 with
 * half-to-even rounding on write, so "38100" is held as 3.0 and written back as 38100.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlsupport.NameIndex;
import com.aspose.slides.internal.xmlsupport.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 Anchor point given by row, column and offsets.
*/
public class AnchorPointData extends ElementBase {
    /** 
 Row Anchor Point
 Represents the following attribute: row
*/
    private int row;
    /** 
 Column Anchor Point
 Represents the following attribute: col
*/
    private int col;
    /** 
 Offset from Row
 Represents the following attribute: rowOffset
*/
    private double rowOffset;
    /** 
 Offset from Column
 Represents the following attribute: colOffset
*/
    private double colOffset;
    
    @Override
    protected void readContent(XmlReader reader) {
        // The name is kept so the loop below can recognise this element's own end tag.
        final String elementName = reader.getName();
        readAttributes(reader);

        // A self-closing element has no end tag, so returning here keeps the loop from reading on
        // into sibling nodes.
        if (reader.isEmptyElement()) {
            return;
        }

        boolean skipRead = false;
        // skipRead is set after reader.skip(), which already leaves the reader on the next node;
        // calling read() again would pass over that node unexamined.
        while (skipRead || (reader.read())) {
            skipRead = false;
            
            // node type 15 is an end element, 1 a start element
            if (reader.getNodeType() == 15 && StringUtil.sameName(reader.getName(), elementName)) {
                break;
            }
            else if (reader.getNodeType() == 1) {
                // The switch has only a default, so every child element is skipped whole, whatever
                // its name.
                switch (childNames.indexOf(reader.getName())) {
                default:
                    reader.skip();
                    skipRead = true;
                    break;
                }
            }
        }
    }
    
    private static final NameIndex childNames = new NameIndex("row", "col", "rowOffset", "colOffset");
    
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }

            boolean handled = true;
            // Attributes are matched on their local name first; a name that finds no entry is
            // looked up again below with the name returned by resolveName.
            switch (childNames.indexOf(reader.getAttributeLocalName())) {
            case 0: 
            //row
            {
                    row = XmlNumberConverter.parseInt(reader.getAttributeValue());
                    break;
                }
            case 1: 
            //col
            {
                    col = XmlNumberConverter.parseInt(reader.getAttributeValue());
                    break;
                }
            case 2: 
            //rowOffset
            {
                    // The raw value is scaled down by 12700, so rowOffset="25400" is stored as
                    // 2.0; writeXml reverses this.
                    rowOffset = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
                    break;
                }
            case 3: 
            //colOffset
            {
                    colOffset = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
                    break;
                }
            default:
                handled = false;
                break;
            }
            if (!handled) {
                switch (childNames.indexOf(resolveName(reader))) {
                case 0:
                    //row
                {
                        row = XmlNumberConverter.parseInt(reader.getAttributeValue());
                        break;
                    }
                case 1:
                    //col
                {
                        col = XmlNumberConverter.parseInt(reader.getAttributeValue());
                        break;
                    }
                case 2:
                    //rowOffset
                {
                        rowOffset = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
                        break;
                    }
                case 3:
                    //colOffset
                {
                        colOffset = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
                        break;
                    }
                default:
                    break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, which readContent needs
        // for isEmptyElement and the child loop.
        reader.moveToElement();
    }
    
    public AnchorPointData(XmlReader reader) {
        readFrom(reader);
    }
    
    public AnchorPointData() {
        initialize();
    }
    
    @Override
    protected void setDefaults() {
        // Offsets start as NaN, while row and col keep Java's default of 0.
        rowOffset = Double.NaN;
        colOffset = Double.NaN;
    }
    
    @Override
    protected void initDelegates() {
    }
    
    @Override
    protected void createChildren() {
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(prefix, elementName, null);

        resolver.setAttributeValue("row", XmlNumberConverter.formatInt(row));
        resolver.setAttributeValue("col", XmlNumberConverter.formatInt(col));
        // The offset is scaled back by 12700 and rounded half to even (a product of 2.5 gives 2,
        // 3.5 gives 4) before checkRange and formatting; all four attributes are written on every
        // call.
        resolver.setAttributeValue("rowOffset", XmlNumberConverter.formatOffset(TypeChecks.checkRange(MathHelper.roundToEven(rowOffset * 12700.0), 14)));
        resolver.setAttributeValue("colOffset", XmlNumberConverter.formatOffset(TypeChecks.checkRange(MathHelper.roundToEven(colOffset * 12700.0), 14)));
        resolver.finishElement();
    }
}
