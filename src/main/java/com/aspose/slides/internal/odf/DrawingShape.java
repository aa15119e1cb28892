/*
 * Models a drawing element with twenty-four optional attributes covering position, size, style
 * names, table anchoring and text anchoring. It also holds optional dc:creator, dc:date and
 * meta:date-string text and an ordered list of text paragraphs and lists. readAttributes fills the
 * attribute fields, and readContent gathers the three texts and builds p and list children.
 * writeXml emits the set attributes, then the texts, then the children. Unset values are marked by
 * null or by sentinels placed in setDefaults, and writeXml leaves out anything still unset;
 * createChild, reached through the factory, adds empty p or list children by name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DrawingShape extends ElementBase {
    /**
     * Three-state flag for office:display: -1 means unset and is not written, 1 is written as
     * true, and any other value is written as false.
     */
    private byte display;
    private String captionPointX;
    private String captionPointY;
    private String cornerRadius;
    private String x;
    private String y;
    private String width;
    private String height;
    /**
     * Unsigned 32-bit z-order held in a long; the value 0xffffffff marks it as unset, and writeXml
     * omits it.
     */
    private long zIndex;
    private String id;
    private String layer;
    private String styleName;
    private String classNames;
    private String presentationStyleName;
    private String presentationClassNames;
    private String transform;
    private String name;
    private String endCellAddress;
    private String endX;
    private String endY;
    /**
     * Three-state flag for table:table-background, coded like display.
     */
    private byte tableBackground;
    /**
     * Anchor type code from AnchorTypeConverter; 0 is the default, and writeXml does not write it.
     */
    private int anchorType;
    /**
     * Unsigned 32-bit value with the same 0xffffffff unset marker as zIndex.
     */
    private long anchorPageNumber;
    private String textStyleName;
    /**
     * Text of the dc:creator, dc:date and meta:date-string child elements. These are kept in
     * fields rather than in elements, and a repeated element of the same name replaces the earlier
     * text.
     */
    private String creator;
    private String date;
    private String dateString;
    /**
     * Only p and list children, in the order they were read or created.
     */
    private List<NamedElement2> elements;

    public abstract static class ElementFactory extends ConversionBase {

    }

    public abstract static class ElementFactoryBase extends ConversionBase {

    }

    /**
     * Built in initDelegates; its invoke forwards to createChild.
     */
    private NamedElement2.Factory elementFactory;

	
    /**
     * One index shared by child element names (0 to 4, matched by local name) and attribute names
     * (5 to 28, matched by qualified name). Every switch in the class depends on these positions,
     * so inserting an entry near the top renumbers all the attribute cases.
     */
    private static final com.aspose.slides.internal.helpers.NameIndex attributeKeys = new com.aspose.slides.internal.helpers.NameIndex(
                "creator"
            , "date"
            , "date-string"
            ,"p"
            , "list"
            , "office:display"
            , "draw:caption-point-x"
            , "draw:caption-point-y"
            , "draw:corner-radius"
            , "svg:x"
            , "svg:y"
            , "svg:width"
            , "svg:height"
            , "draw:z-index"
            , "draw:id"
            , "draw:layer"
            , "draw:style-name"
            , "draw:class-names"
            , "presentation:style-name"
            , "presentation:class-names"
            , "draw:transform"
            , "draw:name"
            , "table:end-cell-address"
            , "table:end-x"
            , "table:end-y"
            , "table:table-background"
            , "text:anchor-type"
            , "text:anchor-page-number"
            , "draw:text-style-name"
	);


    @Override
    protected void readContent(XmlReader reader) {
        String nodeName = reader.getLocalName();
        readAttributes(reader);
        
        if (reader.isEmptyElement()) {
        	return;
        }
        
        // Set after skip(), which already leaves the reader on the next node; the loop then
        // examines that node instead of reading past it.
        boolean unknownContentSkipped = false;

        // node type 15 is an end element, 1 is an element
        while ((unknownContentSkipped && !reader.isEOF() || reader.read()) &&
                !(reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), nodeName))) {
            unknownContentSkipped = false;

            if (reader.getNodeType() == 1) {
                switch (attributeKeys.indexOf(reader.getLocalName())) {
                    case 0:
                        // readString collects text from the current position. When it stops short
                        // of an end element, the loop steps forward and appends more, so text
                        // broken by other nodes is joined into one value. An empty element has no
                        // end tag to reach, hence the early break.
                        this.creator = reader.readString();
                        if (reader.isEmptyElement())
                            break;
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            this.creator = com.aspose.slides.ms.System.StringUtil.append(this.creator, reader.readString());
                        }
                        break;
                    case 1:
                        this.date = reader.readString();
                        if (reader.isEmptyElement())
                            break;
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            this.date = com.aspose.slides.ms.System.StringUtil.append(this.date, reader.readString());
                        }
                        break;
                    case 2:
                        this.dateString = reader.readString();
                        if (reader.isEmptyElement())
                            break;
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            this.dateString = com.aspose.slides.ms.System.StringUtil.append(this.dateString, reader.readString());
                        }
                        break;
					// p and list children parse themselves from the reader and are stored under
					// their local names, which writeXml and createChild look up in the same index.
					case 3:
					{
						TextElementContent textElementContent = new TextElementContent(reader);
						elements.addItem(new NamedElement2("p" , textElementContent));
					}
					break;
					case 4:
					{
						ListElement listElement = new ListElement(reader);
						elements.addItem(new NamedElement2("list" , listElement));
					}
					break;
                    // Unknown child elements are skipped with their subtrees, and the flag keeps
                    // the loop from reading past the node that follows.
                    default:
                        reader.skip();
                        unknownContentSkipped = true;
                        break;
                }
            }
        }
    }

    /**
     * Matches each attribute first by its qualified name as written and, if no case fits, by the
     * form from getPrefixedName; namespace declarations are ignored. The two switches set the same
     * fields the same way, so a new attribute needs a case in both.
     */
    private void readAttributes(XmlReader reader) {
    	
        while (reader.moveToNextAttribute()) 
        {
   			if ("xmlns".equals(reader.getPrefix()))
   				continue;
        	
        	boolean processed = false;
    		
    		switch (attributeKeys.indexOf(reader.getName())) {
            
                case 5: 
                    this.display = parseBoolean(reader.getValue());
                    processed = true;
                    break;
                case 6: 
                    this.captionPointX = reader.getValue();
                    processed = true;
                    break;
                case 7: 
                    this.captionPointY = reader.getValue();
                    processed = true;
                    break;
                case 8: 
                    this.cornerRadius = reader.getValue();
                    processed = true;
                    break;
                case 9: 
                    this.x = reader.getValue();
                    processed = true;
                    break;
                case 10: 
                    this.y = reader.getValue();
                    processed = true;
                    break;
                case 11: 
                    this.width = reader.getValue();
                    processed = true;
                    break;
                case 12: 
                    this.height = reader.getValue();
                    processed = true;
                    break;
                case 13: 
                    // The mask keeps only the low 32 bits, read as unsigned, so the field lies
                    // between 0 and 4294967295. For example, a result whose int form is -2 becomes
                    // 4294967294.
                    this.zIndex = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.getValue()) & 0xFFFFFFFFL;
                    processed = true;
                    break;
                case 14: 
                    this.id = reader.getValue();
                    processed = true;
                    break;
                case 15: 
                    this.layer = reader.getValue();
                    processed = true;
                    break;
                case 16: 
                    this.styleName = reader.getValue();
                    processed = true;
                    break;
                case 17: 
                    this.classNames = reader.getValue();
                    processed = true;
                    break;
                case 18: 
                    this.presentationStyleName = reader.getValue();
                    processed = true;
                    break;
                case 19: 
                    this.presentationClassNames = reader.getValue();
                    processed = true;
                    break;
                case 20: 
                    this.transform = reader.getValue();
                    processed = true;
                    break;
                case 21: 
                    this.name = reader.getValue();
                    processed = true;
                    break;
                case 22: 
                    this.endCellAddress = reader.getValue();
                    processed = true;
                    break;
                case 23: 
                    this.endX = reader.getValue();
                    processed = true;
                    break;
                case 24: 
                    this.endY = reader.getValue();
                    processed = true;
                    break;
                case 25: 
                    this.tableBackground = parseBoolean(reader.getValue());
                    processed = true;
                    break;
                case 26: 
                    // Stores the converter's code; a code of 0 counts as unset when writeXml runs.
                    this.anchorType = com.aspose.slides.internal.odf.AnchorTypeConverter.parse(reader.getValue());
                    processed = true;
                    break;
                case 27: 
                    this.anchorPageNumber = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.getValue()) & 0xFFFFFFFFL;
                    processed = true;
                    break;
                case 28: 
                    this.textStyleName = reader.getValue();
                    processed = true;
                    break;
            }
            
            if(!processed)
		    switch (attributeKeys.indexOf(getPrefixedName(reader))) {
                case 5: 
                    this.display = parseBoolean(reader.getValue());
                    break;
                case 6: 
                    this.captionPointX = reader.getValue();
                    break;
                case 7: 
                    this.captionPointY = reader.getValue();
                    break;
                case 8: 
                    this.cornerRadius = reader.getValue();
                    break;
                case 9: 
                    this.x = reader.getValue();
                    break;
                case 10: 
                    this.y = reader.getValue();
                    break;
                case 11: 
                    this.width = reader.getValue();
                    break;
                case 12: 
                    this.height = reader.getValue();
                    break;
                case 13: 
                    this.zIndex = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 14: 
                    this.id = reader.getValue();
                    break;
                case 15: 
                    this.layer = reader.getValue();
                    break;
                case 16: 
                    this.styleName = reader.getValue();
                    break;
                case 17: 
                    this.classNames = reader.getValue();
                    break;
                case 18: 
                    this.presentationStyleName = reader.getValue();
                    break;
                case 19: 
                    this.presentationClassNames = reader.getValue();
                    break;
                case 20: 
                    this.transform = reader.getValue();
                    break;
                case 21: 
                    this.name = reader.getValue();
                    break;
                case 22: 
                    this.endCellAddress = reader.getValue();
                    break;
                case 23: 
                    this.endX = reader.getValue();
                    break;
                case 24: 
                    this.endY = reader.getValue();
                    break;
                case 25: 
                    this.tableBackground = parseBoolean(reader.getValue());
                    break;
                case 26: 
                    this.anchorType = com.aspose.slides.internal.odf.AnchorTypeConverter.parse(reader.getValue());
                    break;
                case 27: 
                    this.anchorPageNumber = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 28: 
                    this.textStyleName = reader.getValue();
                    break;
            }
        }
        // Returns the reader from the last attribute to the element, so the isEmptyElement check
        // in readContent applies to the element itself.
        reader.moveToElement();
    }                                 
    
    public DrawingShape(XmlReader reader) {
        load(reader);
    }

    public DrawingShape() {
        initialize();
    }

    @Override
    protected void setDefaults() {
            	        // Sets the unset markers that writeXml checks: -1 for the two flags,
            	        // 0xffffffff for the two unsigned numbers and 0 for the anchor type, while
            	        // the string fields stay null. elements must exist before readContent or
            	        // createChild adds to it.
            	        this.display = (byte)-1;
	        this.zIndex = 0xffffffffL;
	        this.tableBackground = (byte)-1;
	        this.anchorType = 0;
	        this.anchorPageNumber = 0xffffffffL;
	        this.elements = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates() {
        // The id string only labels the delegate; invoke adds an empty child through createChild.
        this.elementFactory = new NamedElement2.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_AnnotationElementData.AddTextElementsInternal(System.String)";
            }

            @Override
            public NamedElement2 invoke(String itemName) {
                return createChild(itemName);
            }
        };
    }

    @Override
    protected void createChildren() {
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship(prefix, localName, null);
        if (this.display != (byte)-1)
            resolver.setAttributeValue("office:display", this.display == 1 ? "true" : "false");
        if ( this.captionPointX != null )
            resolver.setAttributeValue("draw:caption-point-x",  this.captionPointX);
        if ( this.captionPointY != null )
            resolver.setAttributeValue("draw:caption-point-y",  this.captionPointY);
        if ( this.cornerRadius != null )
            resolver.setAttributeValue("draw:corner-radius",  this.cornerRadius);
        if ( this.x != null )
            resolver.setAttributeValue("svg:x",  this.x);
        if ( this.y != null )
            resolver.setAttributeValue("svg:y",  this.y);
        if ( this.width != null )
            resolver.setAttributeValue("svg:width",  this.width);
        if ( this.height != null )
            resolver.setAttributeValue("svg:height",  this.height);
        // The mask reads the field as unsigned 32 bits: for example, a zIndex of 3 is written as
        // "3", while the default 0xffffffff is left out.
        if ((this.zIndex & 0xffffffffL) != 0xffffffffL)
            resolver.setAttributeValue("draw:z-index", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatUInt(this.zIndex));
        if ( this.id != null )
            resolver.setAttributeValue("draw:id",  this.id);
        if ( this.layer != null )
            resolver.setAttributeValue("draw:layer",  this.layer);
        if ( this.styleName != null )
            resolver.setAttributeValue("draw:style-name",  this.styleName);
        if ( this.classNames != null )
            resolver.setAttributeValue("draw:class-names",  this.classNames);
        if ( this.presentationStyleName != null )
            resolver.setAttributeValue("presentation:style-name",  this.presentationStyleName);
        if ( this.presentationClassNames != null )
            resolver.setAttributeValue("presentation:class-names",  this.presentationClassNames);
        if ( this.transform != null )
            resolver.setAttributeValue("draw:transform",  this.transform);
        if ( this.name != null )
            resolver.setAttributeValue("draw:name",  this.name);
        if ( this.endCellAddress != null )
            resolver.setAttributeValue("table:end-cell-address",  this.endCellAddress);
        if ( this.endX != null )
            resolver.setAttributeValue("table:end-x",  this.endX);
        if ( this.endY != null )
            resolver.setAttributeValue("table:end-y",  this.endY);
        if (this.tableBackground != (byte)-1)
            resolver.setAttributeValue("table:table-background", this.tableBackground == 1 ? "true" : "false");
        // A non-zero code is turned back into attribute text by AnchorTypeConverter.format.
        if (this.anchorType != 0)
            resolver.setAttributeValue("text:anchor-type", com.aspose.slides.internal.odf.AnchorTypeConverter.format(this.anchorType));
        if ((this.anchorPageNumber & 0xffffffffL) != 0xffffffffL)
            resolver.setAttributeValue("text:anchor-page-number", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatUInt(this.anchorPageNumber));
        if ( this.textStyleName != null )
            resolver.setAttributeValue("draw:text-style-name",  this.textStyleName);
        // Texts are written as child elements with the dc and meta prefixes, ahead of all p and
        // list children, whatever their position when read.
        if ( this.creator != null )
            writeStringElement("dc", resolver, "creator",  this.creator, false);
        if ( this.date != null )
            writeStringElement("dc", resolver, "date",  this.date, false);
        if ( this.dateString != null )
            writeStringElement("meta", resolver, "date-string",  this.dateString, false);

        Iterator iterator = elements.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 item = (NamedElement2) iterator.next();
                // Children are written in list order with the text prefix; an item whose name is
                // not at index 3 or 4 produces no output.
                switch (attributeKeys.indexOf(item.getName())) {
                      case 3: //p
                        TextElementContent textElementContent = (TextElementContent)item.getElement();
                        textElementContent.writeXml("text", resolver, item.getName());
                        break;
                    case 4: //list
                        ListElement listElement = (ListElement)item.getElement();
                        listElement.writeXml("text", resolver, item.getName());
                        break;
                }
            }
        } finally {
            // Disposes the iterator when it is disposable, even if a child's writeXml throws.
            if (com.aspose.slides.internal.helpers.TypeUtils.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        resolver.endElement();
    }
       
    /**
     * Makes an empty p or list child, appends it to elements and returns it. Any other name
     * throws, including creator, date and date-string, which share the index but are kept as
     * fields. For example, createChild("list") finds index 4 and adds a ListElement.
     */
    private NamedElement2 createChild(String name) {
        NamedElement2 result;
        switch (attributeKeys.indexOf(name)) {
			case 3: //p
				result = new NamedElement2("p", new TextElementContent());
				break;
			case 4: //list
				result = new NamedElement2("list", new ListElement());
				break;
            default:
                throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", name));
        }

        elements.addItem(result);
        return result;
    }


}
