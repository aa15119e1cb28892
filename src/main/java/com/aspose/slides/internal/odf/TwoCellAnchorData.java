/*
 * Holds a start and an end AnchorPointData plus two boolean flags, fMove and fResize. readContent
 * fills from and to out of child elements with those names, and readAttributes parses the flags.
 * writeXml writes each flag only when it is true, then always writes from and to under the "a"
 * prefix. createChildren gives a new instance two empty anchor points.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlsupport.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 Element data with a starting and an ending anchor point.
*/
public class TwoCellAnchorData extends ElementBase {
    /** 
 Represents the following attribute :fMove
*/
    private boolean moveAllowed;
    /** 
 Represents the following attribute :fResize
*/
    private boolean resizeAllowed;
    /** 
 AnchorPointData that Specifies a Starting Anchor Point
 Represents the following element: from
*/
    private AnchorPointData from;
    /** 
 AnchorPointData that Specifies a Ending Anchor Point
 Represents the following element: to
*/
    private AnchorPointData to;
    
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
                switch (childNames.indexOf(reader.getName())) {
                case 0:
                    //from
                    {
                        // The child parses its own element, attributes included; a repeated from
                        // replaces the earlier one, and the same holds for to.
                        from = new AnchorPointData(reader);
                        break;
                    }
                case 1:
                    //to
                    {
                        to = new AnchorPointData(reader);
                        break;
                    }
                default:
                    // skip leaves the reader on the next node, so skipRead keeps the loop from
                    // calling read() and losing it.
                    reader.skip();
                    skipRead = true;
                    break;
                }
            }
        }
    }
    
    /**
     * Indices 0 and 1 are child names, and 2 and 3 are attribute names; the case numbers in both
     * readers follow this order.
     */
    private static final NameIndex childNames = new NameIndex("from", "to", "fMove", "fResize");
    
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }

            boolean handled = true;
            // Local names are tried first; on a miss, the name from resolveName is looked up in
            // the same table.
            switch (childNames.indexOf(reader.getAttributeLocalName())) {
            case 2: 
            //fMove
            {
                    moveAllowed = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                }
            case 3: 
            //fResize
            {
                    resizeAllowed = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                }
            default:
                handled = false;
                break;
            }
            if (!handled) {
                switch (childNames.indexOf(resolveName(reader))) {
                case 2:
                    //fMove
                {
                        moveAllowed = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    }
                case 3:
                    //fResize
                {
                        resizeAllowed = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    }
                default:
                    break;
                }
            }
        }
        // Returns the reader to the element for the isEmptyElement test and the child loop.
        reader.moveToElement();
    }
    
    public TwoCellAnchorData(XmlReader reader) {
        readFrom(reader);
    }
    
    public TwoCellAnchorData() {
        initialize();
    }
    
    @Override
    protected void setDefaults() {
        // Both flags default to false, matching the writer's rule of omitting a false flag.
        moveAllowed = false;
        resizeAllowed = false;
    }
    
    @Override
    protected void initDelegates() {
    }
    
    @Override
    protected void createChildren() {
        from = new AnchorPointData();
        to = new AnchorPointData();
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(prefix, elementName, null);

        // Because the test requires true, the value written is always "1"; a false flag writes
        // nothing, so it reads back as the default false.
        if (moveAllowed) {
                resolver.setAttributeValue("fMove", (moveAllowed) ? ("1") : ("0"));
        }
        if (resizeAllowed) {
                resolver.setAttributeValue("fResize", (resizeAllowed) ? ("1") : ("0"));
        }
            // Both anchor points are written with no null check, and always with the "a" prefix.
            from.writeXml("a", resolver, "from");
            to.writeXml("a", resolver, "to");
        resolver.finishElement();
    }
}
