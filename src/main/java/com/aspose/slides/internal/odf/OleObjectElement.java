/*
 * Models an OLE object element. It has attributes for shape id, name, icon display, relationship
 * id, image width and height and progId, plus one embed-or-link child and an optional pic child.
 * Reading fills the fields from the attributes, then wraps an embed or link child in an
 * EffectEntry tagged with its element name, and parses pic. Writing always uses the p prefix and
 * the PresentationML namespace, emits only the attributes that are set, and dispatches on the
 * EffectEntry name to write the embed or link, then pic. The providers let outside code create the
 * single embed-or-link child and the single pic through addOleObject and addPic.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OleObjectElement extends ElementBase
{
	/**
	 * Value of spid; it is written only when non-null.
	 */
	private String shapeId;

	/**
	 * Value of name. writeXml omits the attribute while it equals the default set in setDefaults.
	 */
	private String name;

	/**
	 * Written only when true, and in that case as "1".
	 */
	private boolean showAsIcon;

	private String relId;

	/**
	 * The imgW integer divided by 12700, so 127000 is stored as 10.0. NaN means unset and
	 * suppresses imgW on write.
	 */
	private double width;

	/**
	 * The imgH integer, scaled the same way as width; NaN means unset.
	 */
	private double height;

	private String progId;

	/**
	 * The embed or link child, wrapped in an EffectEntry whose name, "embed" or "link", selects
	 * the cast in writeXml.
	 */
	private EffectEntry oleObject;

	private PicElement pic;

	/**
	 * Factory delegate that creates the embed or link child by name through addOleObject.
	 */
	private EffectEntry.EffectFactory oleObjectProvider;

	/**
	 * Factory delegate whose create calls addPic; getPicProvider exposes it.
	 */
	private PicElement.PicProvider picProvider;

	private PicElement.PicSetter picSetter;

	// child element and attribute names, matched by index in the switches below
	private static final NameIndex childNames =
		new NameIndex(
					"embed",
					"link",
					"pic",
					"spid",
					"name",
					"showAsIcon",
					"r:id",
					"imgW",
					"imgH",
		"progId");

	@Override
	protected void readContent(XmlReader reader)
	{
		// Captured before the loop so that only this element's end tag ends it.
		String name = reader.getLocalName();
		readAttributes(reader); 
		// An empty element carries only attributes, so there is no child loop.
		if (reader.isEmptyElement())
			return;

		int childState = 0;
		// after a skipped child the reader already stands on the next node
		while (childState != 0 &&
					!reader.isEOF() || reader.read())
		{
			// node type 15 is an end element, 1 an element
			if (reader.getNodeType() == 15 &&
				StringUtil.areEqual(reader.getLocalName(), name))
				break;
			// Reset so that the next pass calls read() unless this child is skipped.
			childState = 0;
			if (reader.getNodeType() == 1)
			{
				// Indices 3 to 9 name attributes. A child element with one of those local names,
				// such as name, falls to default and is skipped.
				switch(childNames.indexOf(reader.getLocalName()))
				{
					case 0: 
						// An embed after a link, or a link after an embed, overwrites oleObject,
						// so only the last one read is kept.
						oleObject = new EffectEntry("embed", (new OleObjectEmbed(reader)));
						break;
					case 1: 
						oleObject = new EffectEntry("link", (new OleObjectLink(reader)));
						break;
					case 2: 
						pic = new PicElement(reader);
						break;
					default: 
						reader.skip();
						// Makes the next pass look at the current node instead of reading again.
						childState = 1;
						break;
				}
			}
		}
	}

	/**
	 * Walks every attribute except namespace declarations. Each one is matched by its qualified
	 * name first, and if that fails, by the name resolveName returns. Unrecognised attributes are
	 * dropped.
	 */
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			boolean known = true;
			// Only indices 3 to 9 are handled here. A name matching a child-element index (0 to 2)
			// falls to default and then to the resolveName retry.
			switch (childNames.indexOf(reader.getName()))
			{
				case 3: 
					shapeId = reader.getValue();
					break;
				case 4: 
					name = reader.getValue();
					break;
				case 5: 
					showAsIcon = XmlNumberConverter.parseBoolean(reader.getValue());
					break;
				case 6: 
					relId = reader.getValue();
					break;
				case 7: 
					// The parsed long is divided as a double, so the result can be fractional:
					// 6350 gives 0.5.
					width = XmlNumberConverter.parseLong(reader.getValue()) / 12700d;
					break;
				case 8: 
					height = XmlNumberConverter.parseLong(reader.getValue()) / 12700d;
					break;
				case 9: 
					progId = reader.getValue();
					break;
				default: 
					known = false;
					break;
			}
			if (!known)
			{
				// Second lookup through resolveName, with the same index mapping as the switch
				// above.
				switch(childNames.indexOf(resolveName(reader)))
				{
					case 3: 
						shapeId = reader.getValue();
						break;
					case 4: 
						name = reader.getValue();
						break;
					case 5: 
						showAsIcon = XmlNumberConverter.parseBoolean(reader.getValue());
						break;
					case 6: 
						relId = reader.getValue();
						break;
					case 7: 
						width = XmlNumberConverter.parseLong(reader.getValue()) / 12700d;
						break;
					case 8: 
						height = XmlNumberConverter.parseLong(reader.getValue()) / 12700d;
						break;
					case 9: 
						progId = reader.getValue();
						break;
					default: 
						break;

				}
			}
		}
		// Returns the reader from the last attribute to the element, which readContent's
		// isEmptyElement test needs.
		reader.moveToElement();

	}

	public OleObjectElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public OleObjectElement()
	{
		initialize();
	}

	/**
	 * shapeId, relId and progId keep null as their "absent" value. NaN marks width and height as
	 * absent, which keeps that state apart from a real size of 0.
	 */
	@Override
	protected void setDefaults()
	{
		name = "";
		showAsIcon = false;
		width = Double.NaN;
		height = Double.NaN;
	}

	@Override
	protected void initDelegates()
	{
		oleObjectProvider = new EffectEntry.EffectFactory()
		{

			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_OleObjectElementData.AddOleObjectInternal(System.String)";
			}
			@Override
			public EffectEntry create(String localName)
			{
				return addOleObject(localName);
			}
		};


		picProvider = new PicElement.PicProvider()
		{

			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_OleObjectElementData.AddPicInternal()";
			}
			@Override
			public PicElement create()
			{
				return addPic();
			}
		};


		// Setter delegate exposing only getDelegateId; nothing in this class calls it.
		picSetter = new PicElement.PicSetter()
		{

			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_OleObjectElementData.SetPicInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_PictureElementData)";
			}
		};


	}

	@Override
	protected void createChildren()
	{
	}

	/**
	 * Ignores the prefix argument and always writes under p in the PresentationML namespace. The r
	 * and a prefixes are declared only when their namespaces are not yet resolvable.
	 */
	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship("p", name,
									"http://schemas.openxmlformats.org/presentationml/2006/main");
		if (resolver.resolveUri(
							"http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
		{
			resolver.addMappedRelationship("xmlns",
										"r", null,
										"http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		}
		if (resolver.resolveUri(
							"http://schemas.openxmlformats.org/drawingml/2006/main") == null)
		{
			resolver.addMappedRelationship("xmlns",
										"a", null,
										"http://schemas.openxmlformats.org/drawingml/2006/main");
		}
		

		if (shapeId != null)
			resolver.setAttributeValue("spid", shapeId);
		if (!"".equals(this.name))
			resolver.setAttributeValue("name", this.name);
		if (showAsIcon)
			resolver.setAttributeValue("showAsIcon", showAsIcon ? "1" : "0");
		if (relId != null)
		{
			if (resolver.resolveUri(
							"http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			{
				resolver.addMappedRelationship("xmlns",
											"r", null,
											"http://schemas.openxmlformats.org/officeDocument/2006/relationships");
			}
			
			resolver.setAttributeValue("r:id", relId);
		}
		if (!DoubleHelper.isNaN(width))
		{
			// Reverses the read scaling by multiplying by 12700 and rounding, then narrows the
			// result to a long: 10.0 gives 127000 and 0.5 gives 6350.
			resolver.setAttributeValue("imgW",
						XmlNumberConverter.format(TypeChecks.castToInt64(MathHelper.round(width * 12700d), 14)));
		}
		if (!DoubleHelper.isNaN(height))
		{
			resolver.setAttributeValue("imgH",
						XmlNumberConverter.format(TypeChecks.castToInt64(MathHelper.round(height * 12700d), 14)));
		}
		if (progId != null)
			resolver.setAttributeValue("progId", progId);
		if (oleObject != null)
		{
			// The EffectEntry name picks the cast. A name other than embed or link writes nothing
			// for the child.
			switch (childNames.indexOf(oleObject.getName()))
			{
				case 0: 
					(((OleObjectEmbed)oleObject.getElement())).writeXml("p", resolver, oleObject.getName());
					break;
				case 1: 
					(((OleObjectLink)oleObject.getElement())).writeXml("p", resolver, oleObject.getName());
					break;
				default: 
					break;
			}
		}
		if (pic != null)
			pic.writeXml("p", resolver, "pic");
		resolver.endElement();
	}

	public final PicElement.PicProvider getPicProvider()
	{
		return this.picProvider;
	}


	/**
	 * Creates pic on demand and throws if one already exists, so at most one pic is held.
	 */
	private PicElement addPic()
	{
		if (pic != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <pic> element can be added.");
		pic = new PicElement();
		return pic;

	}
	
	public final EffectEntry.EffectFactory getOleObjectProvider()
	{
		return this.oleObjectProvider;
	}


	/**
	 * Creates the embed or link child by name: "embed" gives an OleObjectEmbed and "link" an
	 * OleObjectLink. Any other name, such as pic, throws. A call also throws once a child exists,
	 * including one read from XML.
	 */
	private EffectEntry addOleObject(String name)
	{
		if (oleObject != null)
			throw new com.aspose.slides.exceptions.Exception("OleObject already is initialized.");
		switch (childNames.indexOf(name))
		{
			case 0: 
				oleObject = new EffectEntry("embed", (new OleObjectEmbed()));
				break;
			case 1: 
				oleObject = new EffectEntry("link", (new OleObjectLink()));
				break;
			default: 
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
		}
		return oleObject;

	}
	
	public final String getShapeId()
	{
		return this.shapeId;
	}
	public final void setShapeId(String value)
	{
		this.shapeId = value;
	}
	public final String getName()
	{
		return this.name;
	}
	public final void setName(String value)
	{
		this.name = value;
	}
	public final boolean isShowAsIcon()
	{
		return this.showAsIcon;
	}
	public final void setShowAsIcon(boolean value)
	{
		this.showAsIcon = value;
	}
	public final String getRelId()
	{
		return this.relId;
	}
	public final void setRelId(String value)
	{
		this.relId = value;
	}
	/**
	 * Width in the scaled units described on the field; NaN when absent.
	 */
	public final double getWidth()
	{
		return this.width;
	}
	public final void setWidth(double value)
	{
		this.width = value;
	}
	public final double getHeight()
	{
		return this.height;
	}
	public final void setHeight(double value)
	{
		this.height = value;
	}
	public final String getProgId()
	{
		return this.progId;
	}
	public final void setProgId(String value)
	{
		this.progId = value;
	}

	public final EffectEntry getOleObject()
	{
		return this.oleObject;
	}

	public final PicElement getPic()
	{
		return this.pic;
	}
	

	public abstract static class OleObjectSetter extends ConversionBase
	{
	}
	
	public abstract static class OleObjectProvider extends ConversionBase
	{
		abstract public OleObjectElement create();

	}

}
