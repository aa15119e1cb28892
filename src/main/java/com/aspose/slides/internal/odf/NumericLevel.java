/*
 * Models one numeric level: a point count, an optional format code and name, and the points it
 * holds as NumericPoint2 children. readContent reads the attributes first, then builds a
 * NumericPoint2 for every pt child and skips other children. writeXml writes the attributes and
 * then each point under the cx prefix. The point getter from initDelegates lets callers append new
 * points through createPoint, which adds them to the same list writeXml walks.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeCheck;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class NumericLevel extends ElementBase
{
	/**
	 * Created in setDefaults and appended to by readContent and createPoint. Its order is the
	 * order in which points are written.
	 */
	private List<NumericPoint2> points;
	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String localName = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
			return;
		boolean readNext = false;
		while ((readNext && !xmlReader.isEof() || xmlReader.read())
			&& !(xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(xmlReader.getLocalName(), localName)))
		{
			readNext = false;
			if (xmlReader.getNodeType() != 1)
				continue;
			// Position 0 is the only child name. pt used as an attribute, or any other child
			// element, is not read.
			switch (attributeKeys.indexOf(xmlReader.getLocalName()))
			{
				case 0:
					NumericPoint2 pt = new NumericPoint2(xmlReader);
					this.points.addItem(pt);
					break;
				default:
					// skip() leaves the reader past the skipped child, so readNext keeps the loop
					// from calling read() again.
					xmlReader.skip();
					readNext = true;
					break;
			}
		}
	}

	private void readAttributes(XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if (!"xmlns".equals(xmlReader.getPrefix()))
			{
				boolean localFound = true;
				switch (attributeKeys.indexOf(xmlReader.getName()))
				{
					case 1:
						// The parsed 32-bit value is masked as it widens to long so it stays
						// unsigned: an int of -1 becomes 4294967295 rather than -1.
						this.ptCount = XmlConvert.parseUnsignedInt32(xmlReader.getValue()) & 0xffffffffL;
						break;
					case 2:
						this.formatCode = xmlReader.getValue();
						break;
					case 3:
						this.name = xmlReader.getValue();
						break;
					default:
						localFound = false;
				}
				if (!localFound)
				{
					// A second lookup uses the name from resolveName, for attributes whose raw
					// name did not match.
					switch (attributeKeys.indexOf(resolveName(xmlReader)))
					{
						case 1:
							this.ptCount = XmlConvert.parseUnsignedInt32(xmlReader.getValue()) & 0xffffffffL;
							break;
						case 2:
							this.formatCode = xmlReader.getValue();
							break;
						case 3:
							this.name = xmlReader.getValue();
							break;
						default:
							break;
					}
				}
			}
		}
		xmlReader.moveToElement();
	}

	static
	{
		attributeKeys = new NameIndex("pt", "ptCount", "formatCode", "name");
	}

	private static final NameIndex attributeKeys;

	public NumericLevel(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public NumericLevel()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.points = new List<NumericPoint2>();
	}

	@Override
	protected void initDelegates()
	{
		pointGetter = new NumericPoint2.NumericPointGetter()
		{
			@Override
			public NumericPoint2 create()
			{
				return createPoint();
			}

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_NumericLevelElementData.AddPtInternal()";
			}
		};
		pointSetter = new NumericPoint2.NumericPointSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_NumericLevelElementData.AppendPtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_NumericValueElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String localName)
	{
		writer.addRelationship(prefix, localName, null);
		// ptCount is always written, and one never read stays at the field's default of 0.
		// formatCode and name are written only when non-null.
		writer.setAttributeValue("ptCount", XmlConvert.formatUnsignedInt32(this.ptCount));
		if (this.formatCode != null)
			writer.setAttributeValue("formatCode", this.formatCode);
		if (this.name != null)
			writer.setAttributeValue("name", this.name);
		Iterator<NumericPoint2> iterator = this.points.iterator();
		try
		{
			while (iterator.hasNext())
				iterator.next().writeXml("cx", writer, "pt");
		}
		finally
		{
			// The iterator is disposed in finally only if it implements IDisposable, which covers
			// an exception thrown by a point's writeXml.
			if (TypeCheck.isInstanceOf(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		writer.writeEndElement();
	}

	public abstract static class NumericLevelGetter extends ConversionBase
	{
		public abstract NumericLevel create();
	}
	public abstract static class NumericLevelSetter extends ConversionBase
	{
	}
	/**
	*Gets Pt count.
	*/
	public final long getPtCount()
	{
		return this.ptCount;
	}

	/**
	*Sets Pt count.
	*/
	public final void setPtCount(long value)
	{
		this.ptCount = value;
	}
	private long ptCount;
	/**
	*Gets Format code.
	*/
	public final String getFormatCode()
	{
		return this.formatCode;
	}

	/**
	*Sets Format code.
	*/
	public final void setFormatCode(String value)
	{
		this.formatCode = value;
	}
	private String formatCode;
	/**
	 * name is read and written here but has no accessor in this class.
	 */
	private String name;
	public final NumericPoint2[] getPoints()
	{
		return this.points.toArray(new NumericPoint2[0]);
	}

	public final NumericPoint2.NumericPointGetter getPointGetter()
	{
		return this.pointGetter;
	}


	private NumericPoint2.NumericPointGetter pointGetter;

	private NumericPoint2.NumericPointSetter pointSetter;

	/**
	 * Appends the point before returning it, so a point the caller fills in later is already part
	 * of points and gets written.
	 */
	private NumericPoint2 createPoint()
	{
		NumericPoint2 result = new NumericPoint2();
		this.points.addItem(result);
		return result;
	}
}
