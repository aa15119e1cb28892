/*
 * Reads and writes an XML element describing a point in time through the attributes xml:id, time,
 * timestampRef, timeString and timeOffset. readAttributes parses time as a long and timeString
 * into the per-instance timeValue holder; readContent then skips any child elements until the
 * matching closing node. setDefaults sets time to 0, timeValue to DEFAULT_TIME and timeOffset to
 * "0", and writeXml treats those same values as signals to leave the attribute out. timeValue is
 * always updated in place, never reassigned.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.parsing.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TimeNodeElement2 extends ElementBase
{
	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean needReadNext = false;
		while (needReadNext || reader.read())
		{
			needReadNext = false;
			if (reader.getNodeType() == 15)
			{
				if (StringUtil.equalsName(reader.getName(), elementName))
				{
					break;
				}
				continue;
			}

			if (reader.getNodeType() == 1)
			{
				// Child elements carry no data here; each is skipped with its subtree, and the
				// next node is examined without an extra read.
				switch (attributes.indexOf(reader.getName()))
				{
					default:
						reader.skip();
						needReadNext = true;
						break;
				}
			}
		}

	}
	private String id;
	private long time;
	private String timestampRef;
	/**
	 * The holder is created once per instance and afterwards only overwritten through copyTo, so a
	 * reference obtained from getTimeValue still points at the current value.
	 */
	private DoubleHolder timeValue = new DoubleHolder();
	private String timeOffset;
	private static final NameIndex attributes = new NameIndex("xml:id", "time", "timestampRef", "timeString", "timeOffset");
	/**
	 * Matches each attribute by local name, then by resolveName's result; xmlns declarations are
	 * skipped, and the reader is returned to the element at the end.
	 */
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			boolean onProcessed = true;
			switch (attributes.indexOf(reader.getLocalName()))
			{
				case 0:
					this.id = reader.getValue();
					break;
				case 1:
					this.time = XmlNumberConverter.parseLong(reader.getValue());
					break;
				case 2:
					this.timestampRef = reader.getValue();
					break;
				case 3:
					// The parse result is copied into the existing timeValue holder instead of
					// replacing the field.
					DoubleHolder.safeParse(reader.getValue(), DefaultFormat.getInvariant(), 16).copyTo(this.timeValue);
					break;
				case 4:
					this.timeOffset = reader.getValue();
					break;
				default:
					onProcessed = false;
					break;
			}

			if (!onProcessed)
			{
				switch (attributes.indexOf(resolveName(reader)))
				{
					case 0:
						this.id = reader.getValue();
						break;
					case 1:
						this.time = XmlNumberConverter.parseLong(reader.getValue());
						break;
					case 2:
						this.timestampRef = reader.getValue();
						break;
					case 3:
						DoubleHolder.safeParse(reader.getValue(), DefaultFormat.getInvariant(), 16).copyTo(this.timeValue);
						break;
					case 4:
						this.timeOffset = reader.getValue();
						break;
				}
			}
		}
		reader.moveToElement();
	}
	public TimeNodeElement2(XmlReader reader)
	{
		readFrom(reader);
	}
	public TimeNodeElement2()
	{
		initialize();
	}
	@Override
	protected void setDefaults()
	{
		this.time = 0;
		TimeNodeElement2.DEFAULT_TIME.copyTo(this.timeValue);
		this.timeOffset = "0";

	}
	@Override
	protected void initDelegates()
	{
	}
	@Override
	protected void createChildren()
	{
	}
	
	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String nsUri)
	{
		writer.addRelationship(prefix, nsUri, null);
		
		// xml:id is written without a null check, unlike the optional attributes below.
		writer.setAttributeValue("xml:id", this.id);
		// Zero doubles as "absent": time="0" read from input is not written back, while time="5"
		// is.
		if (this.time != 0)
		{
			writer.setAttributeValue("time", XmlNumberConverter.formatLong(this.time));
		}

		if (this.timestampRef != null)
		{
			writer.setAttributeValue("timestampRef", this.timestampRef);
		}

		// Emitted through formatDateTime with the given pattern, and only when timeValue differs
		// from DEFAULT_TIME.
		if (DoubleHolder.notEquals(this.timeValue, TimeNodeElement2.DEFAULT_TIME))
		{
			writer.setAttributeValue("timeString", XmlNumberConverter.formatDateTime(this.timeValue.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
		}

		// Example: with id "n1", time 0, no timestampRef, the default timeValue and timeOffset
		// "0", the element gets only xml:id; a timeOffset of "+01:00" would also be written.
		if (!"0".equals(this.timeOffset))
		{
			writer.setAttributeValue("timeOffset", this.timeOffset);
		}
		
		writer.endElement();
	}

	public static abstract class TimeNodeSetter extends ConversionBase
	{
		public abstract void apply(TimeNodeElement2 element);
	}
	public final String getId()
	{
		return id;
	}
	public final void setId(String id)
	{
		this.id = id;
	}
	public final long getTime()
	{
		return time;
	}
	public final void setTime(long time)
	{
		this.time = time;
	}
	public final String getTimestampRef()
	{
		return timestampRef;
	}
	public final void setTimestampRef(String value)
	{
		timestampRef = value;
	}
	public final DoubleHolder getTimeValue()
	{
		return timeValue;
	}
	/**
	 * The argument's value is written into the existing holder, so the field itself is never
	 * reassigned; passing null throws at the copyTo call.
	 */
	public final void setTimeValue(DoubleHolder value)
	{
		value.copyTo(timeValue);
	}
	
	/**
	 * Gets timeOffset
	 * 	
	 * @return timeOffset
	 */	
	public final String getTimeOffset()
	{
		return timeOffset;
	}
	
	/**
	 * Sets timeOffset
	 * 
	 * @param value
	 */
	public final void setTimeOffset(String value)
	{
		timeOffset = value;
	}
	public static abstract class TimeNodeHandler extends ConversionBase
	{
	}
	/**
	 * Taken from DoubleHolder.EMPTY when the class loads; it is both the default for timeValue and
	 * the value that keeps timeString out of the output.
	 */
	public static final DoubleHolder DEFAULT_TIME = DoubleHolder.EMPTY.copy();
}
