package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class ImageElementData extends BaseElement {
	
	/**
	 Name of the filter to be used to create the object
	 
	*/
	private String filterName;
	
	/**
	 Contains a link to the image
	 
	*/
	private String href;
	
	/**
	 Link type that XLink element uses
	 
	*/
	private int type;
	
	/**
	 A value that indicates the show behavior of a link for XLink
	 
	*/
	private int show;
	
	/**
	 The Actuate attribute value specifies the loading behavior of a link
	 
	*/
	private int actuate;
	
	/**
	 This element is used to include the binary data of a binary object (for example, a picture) within the XML document itself.
	 
	*/
	private String binaryData;
	
	/**
	 List of children.
	 
	*/
	private List<NamedElement2> children;
	
	/**
	 * Entries 0 to 2 are child element names and entries 3 to 7 are attribute names. The same
	 * index numbers drive readContent, readAttributes, writeXml and createChild.
	 */
	private static final com.aspose.slides.internal.util.NameIndex attributeNames = new com.aspose.slides.internal.util.NameIndex("binary-data", "p", "list", "draw:filter-name", "xlink:href", "xlink:type", "xlink:show", "xlink:actuate");
	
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
				// Child elements are matched by local name only. "p" and "list" become children,
				// "binary-data" fills binaryData, and anything else is skipped whole.
				switch (attributeNames.indexOf(reader.getLocalName())) {
					case 0: {
						// The text may come in several pieces, so further pieces are appended
						// until an end tag is reached.
						binaryData = reader.readString();
						if (reader.isEmptyElement() != true) {
							while (reader.getNodeType() != 15) {
								reader.read();
								binaryData = com.aspose.slides.ms.System.StringUtil.concat(binaryData, reader.readString());
							}
							
						}
						
						break;
					}
					case 1: {
						TextElementContent textElement = new TextElementContent(reader);
						// Children keep their document order, and writeXml emits them in that
						// order.
						children.addItem(new NamedElement2("p", textElement));
						break;
					}
					case 2: {
						ListElement listElement = new ListElement(reader);
						children.addItem(new NamedElement2("list", listElement));
						break;
					}
					default:
						// skip() already moves past the element, so elementRead stops the loop
						// from reading one node too many.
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
				case 3: {
					filterName = reader.getValue();
					break;
				}
				case 4: {
					href = reader.getValue();
					break;
				}
				case 5: {
					// xlink:type is stored as a FontFaceFormatType code and compared with
					// defaultType when written.
					type = FontFaceFormatType.parse(reader.getValue());
					break;
				}
				case 6: {
					show = LinkShowCodes.parse(reader.getValue());
					break;
				}
				case 7: {
					actuate = ActuateAttributeConverter.parse(reader.getValue());
					break;
				}
				default: {
					attributeRead = false;
					break;
				}
			}
			if (attributeRead == false) {
				switch (attributeNames.indexOf(resolveName(reader))) {
					case 3: {
						filterName = reader.getValue();
						break;
					}
					case 4: {
						href = reader.getValue();
						break;
					}
					case 5: {
						type = FontFaceFormatType.parse(reader.getValue());
						break;
					}
					case 6: {
						show = LinkShowCodes.parse(reader.getValue());
						break;
					}
					case 7: {
						actuate = ActuateAttributeConverter.parse(reader.getValue());
						break;
					}
				}
			}
		}
		
		reader.moveToElement();
	}
	
	public ImageElementData(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		readFrom(reader);
	}
	
	public ImageElementData() {
		initialize();
	}
	
	@Override
	protected void setDefaults() {
		// children is created here, so every path that calls setDefaults has a list ready before
		// any child is added.
		type = defaultType;
		show = 0;
		actuate = 0;
		children = new List();
	}
	
	@Override
	protected void initDelegates() {
		// Lets outside code add "p" or "list" children by name through createChild.
		elementFactory = new NamedElement2.ElementFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_ImageElementData.AddTextElementsInternal(System.String)";
			}
			
			@Override
			public NamedElement2 create(String elementName) {
				return ImageElementData.this.createChild(elementName);
			}
		};
	}
	
	@Override
	protected void createChildren() {
	}
	
	@Override
	public void writeXml(String namespc, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String elementName) {
		writer.addRelationship(namespc, elementName, null);
		if (filterName != null)
			writer.setAttributeValue("draw:filter-name", filterName);
		
		if (href != null)
			writer.setAttributeValue("xlink:href", href);
		
		// type, show and actuate are written only when they differ from their defaults, so a
		// default value is never spelled out.
		if (type != defaultType)
			writer.setAttributeValue("xlink:type", FontFaceFormatType.format(type));
		
		if (show != 0)
			writer.setAttributeValue("xlink:show", LinkShowCodes.format(show));
		
		if (actuate != 0)
			writer.setAttributeValue("xlink:actuate", ActuateAttributeConverter.format(actuate));
		
		// binary-data is written under the "office" prefix, while the "p" and "list" children
		// below are written under "text".
		if (binaryData != null)
			writeStringElement("office", writer, "binary-data", binaryData, false);
		
		Iterator iterator = children.iterator();
		try {
			while (iterator.hasNext()) {
				NamedElement2 child = (NamedElement2) iterator.next();
				// Only "p" and "list" children are written. Other names fall through both cases
				// and produce nothing.
				switch (attributeNames.indexOf(child.getName())) {
					case 1:
						((TextElementContent)child.getElement()).writeXml("text", writer, child.getName());
						break;
					case 2:
						((ListElement)child.getElement()).writeXml("text", writer, child.getName());
						break;
				}
			}
		} finally {
			// Runs even if writing a child throws, so a disposable iterator is always released.
			if (com.aspose.slides.internal.util.TypeCheck.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		
		writer.endElement();
	}
	
	/**
	 * Creates an empty "p" or "list" child and appends it to children. Any other name throws, and
	 * nothing is added.
	 */
	private NamedElement2 createChild(String elementName) {
		NamedElement2 child;
		switch (attributeNames.indexOf(elementName)) {
			case 1:
				child = new NamedElement2("p", new TextElementContent());
				break;
			case 2:
				child = new NamedElement2("list", new ListElement());
				break;
			default:
				throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concatValues("Wrong element: ", elementName));
		}
		
		children.addItem(child);
		return child;
	}
	
	/**
	 * The code of the xlink:type value "simple". It is the value set by setDefaults, and writeXml
	 * leaves xlink:type out when it holds.
	 */
	public static final int defaultType = FontFaceFormatType.parse("simple");
	
	/**
	 Contains a link to the image
	
	 @return the href
	*/
	public final String getHref() {
		return href;
	}
	
	/**
	 Contains a link to the image
	
	 @param value the href to set
	*/
	public final void setHref(String value) {
		href = value;
	}
	
	/**
	 A value that indicates the show behavior of a link for XLink
	
	*/
	public final void setShow(int show) {
		this.show = show;
	}
	
	/**
	 The Actuate attribute value specifies the loading behavior of a link
	
	*/
	public final void setActuate(int actuate) {
		this.actuate = actuate;
	}
	
	/**
	 This element is used to include the binary data of a binary object (for example, a picture) within the XML document itself.
	
	 @return the binaryData
	*/
	public final String getBinaryData() {
		return binaryData;
	}
	
	/**
	 This element is used to include the binary data of a binary object (for example, a picture) within the XML document itself.
	
	 @param value the binaryData to set
	*/
	public final void setBinaryData(String value) {
		binaryData = value;
	}
	

	private NamedElement2.ElementFactory elementFactory;
}
