package com.aspose.slides.internal.odf;

/**
*  Element holding the gradient attributes: name, style, center, angle, border, colors and intensities.
*/
public class FillGradient extends BaseElement {
	
	/**
	 Name of the gradient
	 
	*/
	private String name;
	
	/**
	 Display name of the gradient
	 
	*/
	private String displayName;
	
	/**
	 Drawing Style
	 
	*/
	private int style;
	
	/**
	 x-coordinate the center of a gradient
	 
	*/
	private String cx;
	
	/**
	 y-coordinate the center of a gradient
	 
	*/
	private String cy;
	
	/**
	 Angle of the gradient
	 
	*/
	private String angle;
	
	/**
	 Border of the gradient
	 
	*/
	private String border;
	
	/**
	 Start color of the gradient
	 
	*/
	private String startColor;
	
	/**
	 End color of the gradient
	 
	*/
	private String endColor;
	
	/**
	 Start color intensity of the gradient
	 
	*/
	private String startIntensity;
	
	/**
	 End color intensity of the gradient
	 
	*/
	private String endIntensity;
	
	
	/**
	 * Each attribute's position in this list is the case number used by readAttributes, so insert
	 * new names only at the end or renumber both switches.
	 */
	private static final com.aspose.slides.internal.util.NameIndex attributeNames = new com.aspose.slides.internal.util.NameIndex("draw:name", "draw:display-name", "draw:style", "draw:cx", "draw:cy", "draw:angle", "draw:border", "draw:start-color", "draw:end-color", "draw:start-intensity", "draw:end-intensity");
	
	/**
	 * Reads the attributes, then consumes everything up to this element's own end tag. No child
	 * element is kept; each one is skipped whole.
	 */
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		String elementName = reader.getLocalName();
		readAttributes(reader);
		// A self-closing element has no end tag to look for, so looping here would read past it
		// into the next sibling.
		if (reader.isEmptyElement())
			return;
		
		// Set after skip(). skip() already leaves the reader on the next node, so the loop must
		// test that node instead of calling read() and losing it.
		boolean elementRead = false;
		// node type 1 is an element start, 15 an element end
		while (((elementRead && !reader.isEof()) || reader.read())
				&& (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))) {
			elementRead = false;
			if (reader.getNodeType() == 1) {
				switch (attributeNames.indexOf(reader.getLocalName())) {
					default:
						reader.skip();
						elementRead = true;
						break;
				}
					
			}
			
		}
		
	}
	
	/**
	 * Each known attribute is stored by its qualified name. When the document uses a different
	 * prefix for the same namespace, the name resolved by resolveName is tried instead, so both
	 * spellings land in the same field. Unknown attributes are ignored.
	 */
	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		while (reader.moveToNextAttribute() == true) {
			// Namespace declarations are not gradient attributes and must not reach the name
			// lookup.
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
					// style is held as the int code from GradientStyleType, not as the raw text,
					// and is turned back into text by format when written.
					style = GradientStyleType.parse(reader.getValue());
					break;
				}
				case 3: {
					cx = reader.getValue();
					break;
				}
				case 4: {
					cy = reader.getValue();
					break;
				}
				case 5: {
					angle = reader.getValue();
					break;
				}
				case 6: {
					border = reader.getValue();
					break;
				}
				case 7: {
					startColor = reader.getValue();
					break;
				}
				case 8: {
					endColor = reader.getValue();
					break;
				}
				case 9: {
					startIntensity = reader.getValue();
					break;
				}
				case 10: {
					endIntensity = reader.getValue();
					break;
				}
				default: {
					attributeRead = false;
					break;
				}
			}
			// Reached only when the literal name matched none of the eleven entries. The cases
			// mirror the first switch one for one, so any new field must be added to both.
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
						style = GradientStyleType.parse(reader.getValue());
						break;
					}
					case 3: {
						cx = reader.getValue();
						break;
					}
					case 4: {
						cy = reader.getValue();
						break;
					}
					case 5: {
						angle = reader.getValue();
						break;
					}
					case 6: {
						border = reader.getValue();
						break;
					}
					case 7: {
						startColor = reader.getValue();
						break;
					}
					case 8: {
						endColor = reader.getValue();
						break;
					}
					case 9: {
						startIntensity = reader.getValue();
						break;
					}
					case 10: {
						endIntensity = reader.getValue();
						break;
					}
				}
			}
		}
		
		// Puts the reader back on the element itself, because readContent checks isEmptyElement
		// and the end-tag name against the element, not against the last attribute.
		reader.moveToElement();
	}
	
	/**
	 * Fills the object from the element the reader is positioned on.
	 */
	public FillGradient(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		readFrom(reader);
	}
	
	public FillGradient() {
		initialize();
	}
	
	@Override
	protected void setDefaults() {
		// style 0 is the code used when no draw:style attribute is present.
		style = 0;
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
		// name and style are always written, even when unset. Every other attribute is written
		// only when it is non-null, so values absent on read stay absent on write.
		writer.setAttributeValue("draw:name", name);
		if (displayName != null)
			writer.setAttributeValue("draw:display-name", displayName);
		
		writer.setAttributeValue("draw:style", GradientStyleType.format(style));
		if (cx != null)
			writer.setAttributeValue("draw:cx", cx);
		
		if (cy != null)
			writer.setAttributeValue("draw:cy", cy);
		
		if (angle != null)
			writer.setAttributeValue("draw:angle", angle);
		
		if (border != null)
			writer.setAttributeValue("draw:border", border);
		
		if (startColor != null)
			writer.setAttributeValue("draw:start-color", startColor);
		
		if (endColor != null)
			writer.setAttributeValue("draw:end-color", endColor);
		
		if (startIntensity != null)
			writer.setAttributeValue("draw:start-intensity", startIntensity);
		
		if (endIntensity != null)
			writer.setAttributeValue("draw:end-intensity", endIntensity);
		
		writer.endElement();
	}
	
	/**
	 Name of the gradient
	
	 @return the name
	*/
	public final String getName() {
		return name;
	}
	
	/**
	 Name of the gradient
	
	 @param value the name to set
	*/
	public final void setName(String value) {
		name = value;
	}
	
	/**
	 Display name of the gradient
	
	 @param value the displayName to set
	*/
	public final void setDisplayName(String value) {
		displayName = value;
	}
	
	/**
	 Drawing Style
	
	 @return the style
	*/
	public final int getStyle() {
		return style;
	}
	
	/**
	 Drawing Style
	
	 @param value the style to set
	*/
	public final void setStyle(int value) {
		style = value;
	}
	
	/**
	 x-coordinate the center of a gradient
	
	 @return the cx
	*/
	public final String getCx() {
		return cx;
	}
	
	/**
	 x-coordinate the center of a gradient
	
	 @param value the cx to set
	*/
	public final void setCx(String value) {
		cx = value;
	}
	
	/**
	 y-coordinate the center of a gradient
	
	 @return the cy
	*/
	public final String getCy() {
		return cy;
	}
	
	/**
	 y-coordinate the center of a gradient
	
	 @param value the cy to set
	*/
	public final void setCy(String value) {
		cy = value;
	}
	
	/**
	 Angle of the gradient
	
	 @return the angle
	*/
	public final String getAngle() {
		return angle;
	}
	
	/**
	 Angle of the gradient
	
	 @param value the angle to set
	*/
	public final void setAngle(String value) {
		angle = value;
	}
	
	/**
	 Border of the gradient
	
	 @return the border
	*/
	public final String getBorder() {
		return border;
	}
	
	/**
	 Border of the gradient
	
	 @param value the border to set
	*/
	public final void setBorder(String value) {
		border = value;
	}
	
	/**
	 Start color of the gradient
	
	 @return the startColor
	*/
	public final String getStartColor() {
		return startColor;
	}
	
	/**
	 Start color of the gradient
	
	 @param value the startColor to set
	*/
	public final void setStartColor(String value) {
		startColor = value;
	}
	
	/**
	 End color of the gradient
	
	 @return the endColor
	*/
	public final String getEndColor() {
		return endColor;
	}
	
	/**
	 End color of the gradient
	
	 @param value the endColor to set
	*/
	public final void setEndColor(String value) {
		endColor = value;
	}
	
	/**
	 Start color intensity of the gradient
	
	 @return the startIntensity
	*/
	public final String getStartIntensity() {
		return startIntensity;
	}
	
	/**
	 Start color intensity of the gradient
	
	 @param value the startIntensity to set
	*/
	public final void setStartIntensity(String value) {
		startIntensity = value;
	}
	
	/**
	 End color intensity of the gradient
	
	 @return the endIntensity
	*/
	public final String getEndIntensity() {
		return endIntensity;
	}
	
	/**
	 End color intensity of the gradient
	
	 @param value the endIntensity to set
	*/
	public final void setEndIntensity(String value) {
		endIntensity = value;
	}
	
	
}
