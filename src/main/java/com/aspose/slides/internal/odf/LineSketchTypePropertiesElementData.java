/*
 * Holds the single line sketch kind of a sketch style: none, curved, freehand or scribble. Each
 * kind is stored as a LineSketchElementData paired with its tag name in a NamedElement2. The name
 * is all that tells the kinds apart, since the payload class is the same. readContent sets the
 * pair from whichever kind element appears. writeXml finds the name's position in names to write
 * it back under the ask prefix. addLineSketchType, reached through the factory from initDelegates,
 * creates an empty kind by name and allows only one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.support.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtils;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LineSketchTypePropertiesElementData extends ElementBase
{
	/**
	 * Null until a kind is read or added; with several kind elements in the input, the last one
	 * read wins.
	 */
	private NamedElement2 lineSketch;

	@Override
	protected void readContent(XmlReader reader)
	{

		String elementName = reader.getName();
		skipAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean skipNext = false;
		// after skip() the reader already stands on the next node
		while ((skipNext && !reader.isEof() || reader.moveNext()) &&
			(reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtils.isEqual(reader.getName(), elementName)))
		{
			skipNext = false;
			if (reader.getNodeType() == 1)
			{
				// Positions 0 to 3 in names are the four kinds; any other child element is skipped
				// with its subtree.
				switch (names.indexOf(reader.getName()))
				{
					case 0:
						lineSketch = new NamedElement2("lineSketchNone", new LineSketchElementData(reader));
						continue;
					case 1:
						lineSketch = new NamedElement2("lineSketchCurved", new LineSketchElementData(reader));
						continue;
					case 2:
						lineSketch = new NamedElement2("lineSketchFreehand", new LineSketchElementData(reader));
						continue;
					case 3:
						lineSketch = new NamedElement2("lineSketchScribble", new LineSketchElementData(reader));
						continue;
					default:
						reader.skip();
						skipNext = true;
						continue;
				}
			}
		}
	}
	/**
	 * No attributes of this element are kept.
	 */
	private void skipAttributes(XmlReader reader)
	{
	}

	private static final NameIndex names = new NameIndex("lineSketchNone", "lineSketchCurved", "lineSketchFreehand", "lineSketchScribble");

	public LineSketchTypePropertiesElementData(XmlReader reader)
	{
		load(reader);
	}
	public LineSketchTypePropertiesElementData()
	{
		initialize();
	}
	@Override
	protected void setDefaults()
	{
	}
	@Override
	protected void initDelegates()
	{
		lineSketchFactory = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ask_CT_LineSketchTypePropertiesElementData.AddLineSketchTypeInternal(System.String)";
			}
			
			@Override
			public NamedElement2 create(String lineSketchTypeName)
			{
				return addLineSketchType(lineSketchTypeName);
			}
		};
	}
	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String ns)
	{
		writer.addRelationship(prefix, ns, null);
		// Nothing beyond this element itself is written when no kind is set.
		if (lineSketch != null)
		{
			// All four cases do the same cast and call. The switch only keeps a name outside the
			// table from being written; such a name matches no case and produces no child.
			switch (names.indexOf(lineSketch.getName()))
			{
				case 0:
					((LineSketchElementData)lineSketch.getElement()).writeXml("ask", writer, lineSketch.getName());
					break;
				case 1:
					((LineSketchElementData)lineSketch.getElement()).writeXml("ask", writer, lineSketch.getName());
					break;
				case 2:
					((LineSketchElementData)lineSketch.getElement()).writeXml("ask", writer, lineSketch.getName());
					break;
				case 3:
					((LineSketchElementData)lineSketch.getElement()).writeXml("ask", writer, lineSketch.getName());
					break;
			}
		}
		writer.finish();
	}

	private NamedElement2.ElementFactory lineSketchFactory;
	public final NamedElement2.ElementFactory getLineSketchFactory()
	{
		return this.lineSketchFactory;
	}

	/**
	 * Throws if a kind already exists, so the kind cannot be changed through this path. An unknown
	 * name such as "lineSketchDots" gives no table position, reaches default and throws "Wrong
	 * element: lineSketchDots".
	 */
	private NamedElement2 addLineSketchType(String lineSketchTypeName)
	{
		if (lineSketch != null)
		{
			throw new Exception("LineSketchType already is initialized.");
		}
		else
		{
			switch (names.indexOf(lineSketchTypeName))
			{
				case 0:
					lineSketch = new NamedElement2("lineSketchNone", new LineSketchElementData());
					break;
				case 1:
					lineSketch = new NamedElement2("lineSketchCurved", new LineSketchElementData());
					break;
				case 2:
					lineSketch = new NamedElement2("lineSketchFreehand", new LineSketchElementData());
					break;
				case 3:
					lineSketch = new NamedElement2("lineSketchScribble", new LineSketchElementData());
					break;
				default:
					throw new Exception(StringUtils.concat("Wrong element: ", lineSketchTypeName));
			}
			return lineSketch;
		}
	}
	public final NamedElement2 getLineSketch()
	{
		return this.lineSketch;
	}

	/**
	 * Abstract factory whose create returns the type object; LineSketchStylePropsElementData
	 * overrides it so that creation goes through its createType check.
	 */
	public static abstract class LineSketchTypeBuilder extends ConversionBase
	{
		public abstract LineSketchTypePropertiesElementData create();
	}

	/**
	 * Declares no members of its own; an anonymous subclass is built in
	 * LineSketchStylePropsElementData with only its delegate id.
	 */
	public static abstract class LineSketchTypeBuilderBase extends ConversionBase
	{
	}
}
