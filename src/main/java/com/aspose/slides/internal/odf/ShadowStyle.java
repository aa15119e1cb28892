/*
 * Reads the draw:name, draw:display-name, draw:style, draw:color, draw:distance and draw:rotation
 * attributes of an element into fields and writes them back. readContent takes the element name,
 * lets readAttributes fill the fields, and skips every child element up to the matching end tag.
 * Style and rotation are held as ints, and the other values are held as raw strings.
 */
package com.aspose.slides.internal.odf;

/**
*  Element holding the name, display name, style, color, distance and rotation attributes.
*/
public class ShadowStyle extends BaseElement {
	
	/**
	 Name
	 
	*/
	private String name;
	
	/**
	 Display name
	 
	*/
	private String displayName;
	
	/**
	 Style
	 
	*/
	private int style;
	
	/**
	 Color
	 
	*/
	private String color;
	
	/**
	 Distance
	 
	*/
	private String distance;
	
	/**
	 Rotation angle
	 
	*/
	private int rotation;
	
	
	/**
	 * Each name's position is the case number in readAttributes; "draw:rotation" at index 5 feeds
	 * rotation.
	 */
	private static final com.aspose.slides.internal.util.NameIndex attributeNames = new com.aspose.slides.internal.util.NameIndex("draw:name", "draw:display-name", "draw:style", "draw:color", "draw:distance", "draw:rotation");
	
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		String elementName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;
		
		boolean elementRead = false;
		// node type 1 is an element start, 15 an element end
		while (((elementRead && !reader.isEof()) || reader.read())
				&& (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))) {
			elementRead = false;
			if (reader.getNodeType() == 1) {
				// With no cases, any child element is skipped whole.
				switch (attributeNames.indexOf(reader.getLocalName())) {
					default:
						reader.skip();
						elementRead = true;
						break;
				}
					
			}
			
		}
		
	}
	
	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		while (reader.moveToNextAttribute() == true) {
			if ("xmlns".equals(reader.getPrefix()) == true)
				continue;
			
			boolean attributeRead = true;
			switch (attributeNames.indexOf(reader.getName())) {
				case 0: {
					name = reader.getValue();
					break;
				}
				case 1: {
					displayName = reader.getValue();
					break;
				}
				case 2: {
					// The style text becomes an int code here, and writeXml turns it back into
					// text with ShadowStyleType.format.
					style = ShadowStyleType.parse(reader.getValue());
					break;
				}
				case 3: {
					color = reader.getValue();
					break;
				}
				case 4: {
					distance = reader.getValue();
					break;
				}
				case 5: {
					// toInt32 converts the text, so "45" yields 45.
					rotation = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toInt32(reader.getValue());
					break;
				}
				default: {
					attributeRead = false;
					break;
				}
			}
			// On a miss by the written name, the name from resolveName is tried against the same
			// table; names still unmatched are dropped.
			if (attributeRead == false) {
				switch (attributeNames.indexOf(resolveName(reader))) {
					case 0: {
						name = reader.getValue();
						break;
					}
					case 1: {
						displayName = reader.getValue();
						break;
					}
					case 2: {
						style = ShadowStyleType.parse(reader.getValue());
						break;
					}
					case 3: {
						color = reader.getValue();
						break;
					}
					case 4: {
						distance = reader.getValue();
						break;
					}
					case 5: {
						rotation = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toInt32(reader.getValue());
						break;
					}
				}
			}
		}
		
		reader.moveToElement();
	}
	
	public ShadowStyle(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		readFrom(reader);
	}
	
	public ShadowStyle() {
		initialize();
	}
	
	@Override
	protected void setDefaults() {
		// Both ints start at 0, and writeXml treats a rotation of 0 as absent.
		style = 0;
		rotation = 0;
	}
	
	@Override
	protected void initDelegates() {
	}
	
	@Override
	protected void createChildren() {
	}
	
	@Override
	public void writeXml(String namespc, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String elementName) {
		writer.addRelationship(namespc, elementName, null);
		// The name and the style are written every time, and the other attributes only when they
		// are set.
		writer.setAttributeValue("draw:name", name);
		if (displayName != null)
			writer.setAttributeValue("draw:display-name", displayName);
		
		writer.setAttributeValue("draw:style", ShadowStyleType.format(style));
		if (color != null)
			writer.setAttributeValue("draw:color", color);
		
		if (distance != null)
			writer.setAttributeValue("draw:distance", distance);
		
		// An input rotation of "0" therefore is not written back, since 0 cannot be told apart
		// from absent.
		if (rotation != 0)
			writer.setAttributeValue("draw:rotation", com.aspose.slides.ms.System.Xml.XmlNumberConverter.toString(rotation));
		
		writer.endElement();
	}
	
	/**
	 Name
	
	 @return the name
	*/
	public final String getName() {
		return name;
	}
	
	/**
	 Style
	
	 @return the style
	*/
	public final int getStyle() {
		return style;
	}
	
	/**
	 Color
	
	 @return the color
	*/
	public final String getColor() {
		return color;
	}
	
	/**
	 Distance
	
	 @return the distance
	*/
	public final String getDistance() {
		return distance;
	}
	
	/**
	 Rotation angle
	
	 @return the rotation
	*/
	public final int getRotation() {
		// This is 0 when no draw:rotation was read.
		return rotation;
	}
	
	
}
