/*
 * Holds the attributes of a fill element together with an optional nested "fill" child, reading
 * them from an XmlReader and writing them back through a RelationshipUriResolver. readContent
 * loads every attribute through readAttributes, then scans children up to the element's own end
 * tag. It turns a "fill" child into a ShapeTypeElement2 and skips any other child. Enumerated
 * attributes go through the ST_* parse and format helpers and are stored as ints where 0 means
 * unset, and the rest are kept as raw strings where null means unset. writeXml emits only the set
 * attributes, in a fixed order, then the nested fill, then closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FillElement extends ElementBase
{
	/**
	 * Value of the plain "id" attribute, not a relationship id; those are held in relId and
	 * relationId.
	 */
	private String elementId;
	/**
	 * The fields from fillType through rotate follow attribute table entries 2 to 25 in order, and
	 * the int fields hold ST_* parse results.
	 */
	private int fillType;
	private int onMode;
	private String color;
	private String opacity;
	private String color2;
	private String src;
	private String href;
	private String altHref;
	private String size;
	private String origin;
	private String position;
	private int aspect;
	private String colors;
	private String angle;
	private int alignShape;
	private String focus;
	private String focusSize;
	private String focusPosition;
	private int method;
	private int detectMouseClick;
	private String title;
	private String opacity2;
	private int recolor;
	private int rotate;
	/**
	 * Holds the "r:id" attribute (table index 26). writeXml writes it as r:id and declares the
	 * relationships namespace first if it is missing.
	 */
	private String relId;
	/**
	 * Holds the "o:relid" attribute (table index 27), kept apart from relId.
	 */
	private String relationId;
	/**
	 * Child read from a nested "fill" element. It is null when no such child was present, and then
	 * writeXml writes no child.
	 */
	private ShapeTypeElement2 nestedFill;

	/**
	 * Created in initDelegates; each only overrides getDelegateId to return a fixed string.
	 */
	private ShapeTypeElement2.ElementAdder addFillDelegate;
	private ShapeTypeElement2.ElementSetter setFillDelegate;

	@Override
	protected void readContent(XmlReader reader)
	{
		boolean b = false;
		String name = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		// node type 1 is an element, 15 the end of an element
		while (((b && !reader.isEof()) || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.equals(reader.getLocalName(), name)))
		{
			b = false;
			if (reader.getNodeType() == 1)
			{
				// Child names are looked up in the attribute table. Only index 0, "fill", is taken
				// as a child, so a child named like an attribute, for example "color", is skipped.
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					case 0:
						// The ShapeTypeElement2 constructor reads the child from the reader. b
						// stays false here, so the loop calls read() next.
						nestedFill = new ShapeTypeElement2(reader);
						break;
					default:
						reader.skip();
						// skip() has already moved to the node after the subtree, so the loop must
						// look at that node rather than read past it.
						b = true;
						break;
				}
			}
		}
	}

	/**
	 * Index positions are the case labels below: 0 is the "fill" child, and 1 to 27 are the
	 * attributes in field order. Entries with a prefix match only when getName or resolveName
	 * returns that prefixed form.
	 */
	private static final NameIndex attributeNames = new NameIndex("fill", "id", "type", "on", "color", "opacity",
			"color2", "src", "o:href", "o:althref", "size", "origin", "position", "aspect", "colors", "angle",
			"alignshape", "focus", "focussize", "focusposition", "method", "o:detectmouseclick", "o:title", "o:opacity2",
			"recolor", "rotate", "r:id", "o:relid");

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			String namespace = reader.getPrefix();
			// Namespace declarations are not data of this element and are passed over.
			if ("xmlns".equals(namespace))
			{
				continue;
			}

			boolean handled;

			String name = reader.getName();
			// The first lookup uses the name as written, prefix included. A hit stores the value
			// and continues with the next attribute, so the fallback runs only for other names. A
			// "fill" attribute gets index 0, which neither switch handles, so it is dropped.
			switch (attributeNames.indexOf(name))
			{
				case 1:
					elementId = reader.getValue();
					continue;
				case 2:
					// Example: a "type" attribute gets index 2, ST_FillType turns its text into an
					// int, and writeXml later formats that int back with ST_FillType.format.
					fillType = ST_FillType.parse(reader.getValue());
					continue;
				case 3:
					onMode = ST_TrueFalse.parse(reader.getValue());
					continue;
				case 4:
					color = reader.getValue();
					continue;
				case 5:
					opacity = reader.getValue();
					continue;
				case 6:
					color2 = reader.getValue();
					continue;
				case 7:
					src = reader.getValue();
					continue;
				case 8:
					href = reader.getValue();
					continue;
				case 9:
					altHref = reader.getValue();
					continue;
				case 10:
					size = reader.getValue();
					continue;
				case 11:
					origin = reader.getValue();
					continue;
				case 12:
					position = reader.getValue();
					continue;
				case 13:
					aspect = ST_Aspect.parse(reader.getValue());
					continue;
				case 14:
					colors = reader.getValue();
					continue;
				case 15:
					angle = reader.getValue();
					continue;
				case 16:
					alignShape = ST_TrueFalse.parse(reader.getValue());
					continue;
				case 17:
					focus = reader.getValue();
					continue;
				case 18:
					focusSize = reader.getValue();
					continue;
				case 19:
					focusPosition = reader.getValue();
					continue;
				case 20:
					method = ST_FillMethod.parse(reader.getValue());
					continue;
				case 21:
					detectMouseClick = ST_TrueFalse15.parse(reader.getValue());
					continue;
				case 22:
					title = reader.getValue();
					continue;
				case 23:
					opacity2 = reader.getValue();
					continue;
				case 24:
					recolor = ST_TrueFalse.parse(reader.getValue());
					continue;
				case 25:
					rotate = ST_TrueFalse.parse(reader.getValue());
					continue;
				case 26:
					relId = reader.getValue();
					continue;
				case 27:
					relationId = reader.getValue();
					continue;
				default:
					handled = false;
					break;
			}

			if (!handled)
			{
				// The fallback looks up the name from resolveName in the same table and makes the
				// same assignments; a name that is still unknown is ignored.
				String qualifiedName = resolveName(reader);
				switch (attributeNames.indexOf(qualifiedName))
				{
					case 1:
						elementId = reader.getValue();
						break;
					case 2:
						fillType = ST_FillType.parse(reader.getValue());
						break;
					case 3:
						onMode = ST_TrueFalse.parse(reader.getValue());
						break;
					case 4:
						color = reader.getValue();
						break;
					case 5:
						opacity = reader.getValue();
						break;
					case 6:
						color2 = reader.getValue();
						break;
					case 7:
						src = reader.getValue();
						break;
					case 8:
						href = reader.getValue();
						break;
					case 9:
						altHref = reader.getValue();
						break;
					case 10:
						size = reader.getValue();
						break;
					case 11:
						origin = reader.getValue();
						break;
					case 12:
						position = reader.getValue();
						break;
					case 13:
						aspect = ST_Aspect.parse(reader.getValue());
						break;
					case 14:
						colors = reader.getValue();
						break;
					case 15:
						angle = reader.getValue();
						break;
					case 16:
						alignShape = ST_TrueFalse.parse(reader.getValue());
						break;
					case 17:
						focus = reader.getValue();
						break;
					case 18:
						focusSize = reader.getValue();
						break;
					case 19:
						focusPosition = reader.getValue();
						break;
					case 20:
						method = ST_FillMethod.parse(reader.getValue());
						break;
					case 21:
						detectMouseClick = ST_TrueFalse15.parse(reader.getValue());
						break;
					case 22:
						title = reader.getValue();
						break;
					case 23:
						opacity2 = reader.getValue();
						break;
					case 24:
						recolor = ST_TrueFalse.parse(reader.getValue());
						break;
					case 25:
						rotate = ST_TrueFalse.parse(reader.getValue());
						break;
					case 26:
						relId = reader.getValue();
						break;
					case 27:
						relationId = reader.getValue();
						break;
				}
			}
		}

		// Moves the reader from the last attribute back to the element, which readContent relies
		// on when it next checks isEmptyElement.
		reader.moveToElement();
	}

	public FillElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public FillElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Zero is the unset marker for every int field, and writeXml skips an int attribute while
		// it is 0.
		fillType = 0;
		onMode = 0;
		aspect = 0;
		alignShape = 0;
		method = 0;
		detectMouseClick = 0;
		recolor = 0;
		rotate = 0;
	}

	@Override
	protected void initDelegates()
	{
		addFillDelegate = new ShapeTypeElement2.ElementAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_FillElementData.AddFillInternal()";
			}
		};

		setFillDelegate = new ShapeTypeElement2.ElementSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_FillElementData.SetFillInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.o_CT_FillElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver context, String name)
	{
		// Paired with endElement at the end; all attributes and the child are written in between.
		context.addRelationship(prefix, name, null);
		// Each attribute is written only when set: non-null for strings, non-zero for ints. An int
		// whose parsed value is 0 is therefore not written back.
		if (elementId != null)
		{
			context.setAttributeValue("id", elementId);
		}
		if (fillType != 0)
		{
			context.setAttributeValue("type", ST_FillType.format(fillType));
		}
		if (onMode != 0)
		{
			context.setAttributeValue("on", ST_TrueFalse.format(onMode));
		}
		if (color != null)
		{
			context.setAttributeValue("color", color);
		}
		if (opacity != null)
		{
			context.setAttributeValue("opacity", opacity);
		}
		if (color2 != null)
		{
			context.setAttributeValue("color2", color2);
		}
		if (src != null)
		{
			context.setAttributeValue("src", src);
		}
		if (href != null)
		{
			context.setAttributeValue("o:href", href);
		}
		if (altHref != null)
		{
			context.setAttributeValue("o:althref", altHref);
		}
		if (size != null)
		{
			context.setAttributeValue("size", size);
		}
		if (origin != null)
		{
			context.setAttributeValue("origin", origin);
		}
		if (position != null)
		{
			context.setAttributeValue("position", position);
		}
		if (aspect != 0)
		{
			context.setAttributeValue("aspect", ST_Aspect.format(aspect));
		}
		if (colors != null)
		{
			context.setAttributeValue("colors", colors);
		}
		if (angle != null)
		{
			context.setAttributeValue("angle", angle);
		}
		if (alignShape != 0)
		{
			context.setAttributeValue("alignshape", ST_TrueFalse.format(alignShape));
		}
		if (focus != null)
		{
			context.setAttributeValue("focus", focus);
		}
		if (focusSize != null)
		{
			context.setAttributeValue("focussize", focusSize);
		}
		if (focusPosition != null)
		{
			context.setAttributeValue("focusposition", focusPosition);
		}
		if (method != 0)
		{
			context.setAttributeValue("method", ST_FillMethod.format(method));
		}
		if (detectMouseClick != 0)
		{
			context.setAttributeValue("o:detectmouseclick", ST_TrueFalse15.format(detectMouseClick));
		}
		if (title != null)
		{
			context.setAttributeValue("o:title", title);
		}
		if (opacity2 != null)
		{
			context.setAttributeValue("o:opacity2", opacity2);
		}
		if (recolor != 0)
		{
			context.setAttributeValue("recolor", ST_TrueFalse.format(recolor));
		}
		if (rotate != 0)
		{
			context.setAttributeValue("rotate", ST_TrueFalse.format(rotate));
		}
		if (relId != null)
		{
			// Makes sure prefix "r" maps to the relationships namespace before the r:id attribute
			// uses it; the mapping is added only when resolveUri finds none.
			if (context.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			{
				context.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
			}
			context.setAttributeValue("r:id", relId);
		}
		if (relationId != null)
		{
			context.setAttributeValue("o:relid", relationId);
		}
		// The nested fill is written with prefix "o" and name "fill", after every attribute of
		// this element.
		if (nestedFill != null)
		{
			nestedFill.writeXml("o", context, "fill");
		}

		context.endElement();
	}

	/**
	 * Returns the ST_FillType code, or 0 when the attribute was absent and nothing has been set.
	 */
	public final int getFillType()
	{
		return fillType;
	}

	public final void setFillType(int fillType)
	{
		this.fillType = fillType;
	}

	public final int getOnMode()
	{
		return onMode;
	}

	public final void setOnMode(int onMode)
	{
		this.onMode = onMode;
	}

	public final String getColor()
	{
		return color;
	}

	/**
	 * Color strings are stored and written as given, with no format check here.
	 */
	public final void setColor(String color)
	{
		this.color = color;
	}

	public final String getOpacity()
	{
		return opacity;
	}

	public final void setOpacity(String opacity)
	{
		this.opacity = opacity;
	}

	public final String getColor2()
	{
		return color2;
	}

	public final void setColor2(String color2)
	{
		this.color2 = color2;
	}

	public final String getColors()
	{
		return colors;
	}

	public final void setColors(String colors)
	{
		this.colors = colors;
	}

	public final String getAngle()
	{
		return angle;
	}

	public final void setAngle(String angle)
	{
		this.angle = angle;
	}

	public final void setFocus(String focus)
	{
		this.focus = focus;
	}

	public final void setFocusSize(String focusSize)
	{
		this.focusSize = focusSize;
	}

	public final String getFocusPosition()
	{
		return focusPosition;
	}

	public final void setFocusPosition(String focusPosition)
	{
		this.focusPosition = focusPosition;
	}

	public final void setMethod(int method)
	{
		this.method = method;
	}

	public final String getOpacity2()
	{
		return opacity2;
	}

	public final void setOpacity2(String opacity2)
	{
		this.opacity2 = opacity2;
	}

	public final void setRotate(int rotate)
	{
		this.rotate = rotate;
	}

	public final String getRelationId()
	{
		return relationId;
	}

	public final void setRelationId(String relationId)
	{
		this.relationId = relationId;
	}
}
