/*
 * Reads the draw:handle-* attributes of an XML element into fields and writes them back as
 * attributes of an element. readContent captures the element's name, lets readAttributes fill the
 * fields, and then skips every child element until the matching end tag. writeXml writes the three
 * flags only when true and writes the optional strings only when non-null.
 */
package com.aspose.slides.internal.odf;

/**
*  Element holding the <code>draw:handle-*</code> attributes of a shape handle.
*/
public class DrawHandle extends BaseElement {
	
	/**
	 Mirror Vertical
	 
	*/
	private boolean mirrorVertical;
	
	/**
	 Mirror Horizontal
	 
	*/
	private boolean mirrorHorizontal;
	
	/**
	 Switched
	 
	*/
	private boolean switched;
	
	/**
	 Handle Position
	 
	*/
	private String position;
	
	/**
	 Minimum of the X-Range that a Handle can move
	 
	*/
	private String rangeXMinimum;
	
	/**
	 Maximum of the X-Range that a Handle can move
	 
	*/
	private String rangeXMaximum;
	
	/**
	 Minimum of the Y-Range that a Handle can move
	 
	*/
	private String rangeYMinimum;
	
	/**
	 Maximum of the Y-Range that a Handle can move
	 
	*/
	private String rangeYMaximum;
	
	/**
	 Handle Polar
	 
	*/
	private String polar;
	
	/**
	 Radius range minimum
	 
	*/
	private String radiusRangeMinimum;
	
	/**
	 Radius range maximum
	 
	*/
	private String radiusRangeMaximum;
	
	
	/**
	 * The position of each name is the case number used in both switches of readAttributes, so the
	 * order here and those cases must stay in step; e.g. "draw:handle-position" sits at index 3
	 * and case 3 stores it in position.
	 */
	private static final com.aspose.slides.internal.util.NameIndex attributeNames = new com.aspose.slides.internal.util.NameIndex("draw:handle-mirror-vertical", "draw:handle-mirror-horizontal", "draw:handle-switched", "draw:handle-position", "draw:handle-range-x-minimum", "draw:handle-range-x-maximum", "draw:handle-range-y-minimum", "draw:handle-range-y-maximum", "draw:handle-polar", "draw:handle-radius-range-minimum", "draw:handle-radius-range-maximum");
	
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		// The name is taken while the reader is still on the element, so the loop can recognise
		// this element's own end tag.
		String elementName = reader.getLocalName();
		readAttributes(reader);
		// An empty element has no content and no end tag to wait for, so the loop is never
		// entered.
		if (reader.isEmptyElement())
			return;
		
		// elementRead records that skip() has already moved the reader past a child; the condition
		// then tests the current node instead of calling read(), which would step over the node
		// after the skipped subtree.
		boolean elementRead = false;
		// node type 1 is an element start, 15 an element end
		while (((elementRead && !reader.isEof()) || reader.read())
				&& (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))) {
			elementRead = false;
			if (reader.getNodeType() == 1) {
				// No case matches here, so every child element, whatever its name, is skipped
				// along with its subtree.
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
			// Namespace declarations are not handle attributes and are passed over.
			if ("xmlns".equals(reader.getPrefix()) == true)
				continue;
			
			boolean attributeRead = true;
			// The first lookup uses the name as written; "draw:handle-range-x-minimum" gives 4 and
			// fills rangeXMinimum, while a name matching none of the eleven leaves attributeRead
			// false.
			switch (attributeNames.indexOf(reader.getName())) {
				case 0: {
					// Only the three flags go through toBoolean; every other value is kept as its
					// raw string.
					mirrorVertical = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 1: {
					mirrorHorizontal = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 2: {
					switched = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 3: {
					position = reader.getValue();
					break;
				}
				case 4: {
					rangeXMinimum = reader.getValue();
					break;
				}
				case 5: {
					rangeXMaximum = reader.getValue();
					break;
				}
				case 6: {
					rangeYMinimum = reader.getValue();
					break;
				}
				case 7: {
					rangeYMaximum = reader.getValue();
					break;
				}
				case 8: {
					polar = reader.getValue();
					break;
				}
				case 9: {
					radiusRangeMinimum = reader.getValue();
					break;
				}
				case 10: {
					radiusRangeMaximum = reader.getValue();
					break;
				}
				default: {
					attributeRead = false;
					break;
				}
			}
			// The name is looked up once more as returned by resolveName, with the same
			// index-to-field mapping; a name that still matches nothing is ignored, and a repeated
			// attribute overwrites the earlier value.
			if (attributeRead == false) {
				switch (attributeNames.indexOf(resolveName(reader))) {
					case 0: {
						mirrorVertical = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
						break;
					}
					case 1: {
						mirrorHorizontal = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
						break;
					}
					case 2: {
						switched = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
						break;
					}
					case 3: {
						position = reader.getValue();
						break;
					}
					case 4: {
						rangeXMinimum = reader.getValue();
						break;
					}
					case 5: {
						rangeXMaximum = reader.getValue();
						break;
					}
					case 6: {
						rangeYMinimum = reader.getValue();
						break;
					}
					case 7: {
						rangeYMaximum = reader.getValue();
						break;
					}
					case 8: {
						polar = reader.getValue();
						break;
					}
					case 9: {
						radiusRangeMinimum = reader.getValue();
						break;
					}
					case 10: {
						radiusRangeMaximum = reader.getValue();
						break;
					}
				}
			}
		}
		
		// Puts the reader back on the element node, which readContent needs when it next calls
		// isEmptyElement.
		reader.moveToElement();
	}
	
	public DrawHandle(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		readFrom(reader);
	}
	
	public DrawHandle() {
		initialize();
	}
	
	@Override
	protected void setDefaults() {
		// The strings keep null, which writeXml takes as absent and omits.
		mirrorVertical = false;
		mirrorHorizontal = false;
		switched = false;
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
		// A flag is written only when true, so its written value is always "true" and false is
		// shown by leaving the attribute out.
		if (mirrorVertical)
			writer.setAttributeValue("draw:handle-mirror-vertical", (mirrorVertical ? "true" : "false"));
		
		if (mirrorHorizontal)
			writer.setAttributeValue("draw:handle-mirror-horizontal", (mirrorHorizontal ? "true" : "false"));
		
		if (switched)
			writer.setAttributeValue("draw:handle-switched", (switched ? "true" : "false"));
		
		// Unlike the other strings, position is written with no null check.
		writer.setAttributeValue("draw:handle-position", position);
		if (rangeXMinimum != null)
			writer.setAttributeValue("draw:handle-range-x-minimum", rangeXMinimum);
		
		if (rangeXMaximum != null)
			writer.setAttributeValue("draw:handle-range-x-maximum", rangeXMaximum);
		
		if (rangeYMinimum != null)
			writer.setAttributeValue("draw:handle-range-y-minimum", rangeYMinimum);
		
		if (rangeYMaximum != null)
			writer.setAttributeValue("draw:handle-range-y-maximum", rangeYMaximum);
		
		if (polar != null)
			writer.setAttributeValue("draw:handle-polar", polar);
		
		if (radiusRangeMinimum != null)
			writer.setAttributeValue("draw:handle-radius-range-minimum", radiusRangeMinimum);
		
		if (radiusRangeMaximum != null)
			writer.setAttributeValue("draw:handle-radius-range-maximum", radiusRangeMaximum);
		
		writer.endElement();
	}
	
	
	/**
	 * This and HandleRangeKey are empty abstract ConversionBase subclasses that declare no members
	 * of their own.
	 */
	public abstract static class HandlePolarKey extends com.aspose.slides.ms.System.ConversionBase {
	}
	
	
	public abstract static class HandleRangeKey extends com.aspose.slides.ms.System.ConversionBase {
	}
	
	
}
