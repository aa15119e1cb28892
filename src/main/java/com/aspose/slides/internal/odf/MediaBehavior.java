/*
 * Reads and writes a media behavior element: the attributes vol, mute, numSld and showWhenStopped
 * plus the children cTn and tgtEl. readContent parses the attributes, then builds a
 * TimeNodeBehavior and a TimeTargetElement from the matching children and skips any other child.
 * setDefaults gives each attribute a default, and writeXml emits an attribute only when its value
 * differs from that default, followed by cTn and tgtEl.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class MediaBehavior extends ElementBase
{
	/**
	 * Volume in percent units, default 50; both input forms are normalised to this scale.
	 */
	private float vol;
	private boolean mute;
	/**
	 * Held as a long so that the unsigned 32-bit value fits.
	 */
	private long numSld;
	private boolean showWhenStopped;
	private TimeNodeBehavior commonTimeNode;
	private TimeTargetElement targetElement;

	
	@Override
	protected void readContent(XmlReader reader)
	{
		String rootName = reader.getName();

		parseAttributes(reader);

		if (reader.isEmptyElement())
			return;

		// after a skipped child the reader already stands on the next node
		for (boolean skip = false; (skip && !reader.isEof() || reader.readNext())
			&& !(reader.getNodeType() == 15
				&& StringUtil.equalsString(reader.getName(), rootName));)
		{
			skip = false;
			if (reader.getNodeType() == 1)
			{
				// Child names are matched after dropping any prefix up to the first ':'; only cTn
				// and tgtEl are kept, and a repeated child replaces the earlier one.
				switch (attributeKeys.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
				{
				case 0:
					commonTimeNode = new TimeNodeBehavior(reader);
					break;
				case 1:
					targetElement = new TimeTargetElement(reader);
					break;
				default:
					reader.skip();
					skip = true;
					break;
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
				continue;

			boolean processed = true;
			switch (attributeKeys.indexOf(reader.getAttributeLocalName()))
			{
			case 2:
				// Example: vol="80%" parses 80 as a short, giving 80.0, and vol="80000" is divided
				// by 1000, also giving 80.0; an empty value makes charAt(-1) throw.
				vol = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%'
					? (float) XmlNumberConverter.parseShort(StringUtil.substring(reader.getAttributeValue(), 0, reader
						.getAttributeValue().length() - 1))
					: XmlNumberConverter.parseInt(reader.getAttributeValue()) / 1000f;
				break;
			case 3:
				mute = XmlNumberConverter.parseBool(reader.getAttributeValue());
				break;
			case 4:
				// The mask reads the int as unsigned: numSld="-1" becomes 4294967295 rather than
				// -1.
				numSld = XmlNumberConverter.parseInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
				break;
			case 5:
				showWhenStopped = XmlNumberConverter.parseBool(reader.getAttributeValue());
				break;
			default:
				processed = false;
				break;
			}

			if (!processed)
			{
				switch (attributeKeys.indexOf(resolveName(reader)))
				{
				case 2:
					vol = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%'
						? (float) XmlNumberConverter.parseShort(StringUtil.substring(reader.getAttributeValue(), 0, reader
							.getAttributeValue().length() - 1))
						: XmlNumberConverter.parseInt(reader.getAttributeValue()) / 1000f;
					break;
				case 3:
					mute = XmlNumberConverter.parseBool(reader.getAttributeValue());
					break;
				case 4:
					numSld = XmlNumberConverter.parseInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
					break;
				case 5:
					showWhenStopped = XmlNumberConverter.parseBool(reader.getAttributeValue());
					break;
				default:
					break;
				}
			}
		}
		reader.moveToElement();
	}

	public MediaBehavior(XmlReader reader)
	{
		readFrom(reader);
	}

	public MediaBehavior()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These defaults are the values writeXml compares against when it leaves attributes out.
		vol = 50f;
		mute = false;
		numSld = 1;
		showWhenStopped = true;
	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	protected void createChildren()
	{
		commonTimeNode = new TimeNodeBehavior();
		targetElement = new TimeTargetElement();
	}

	@Override
	public void writeXml(String elementNs, RelationshipUriResolver writer, String elementName)
	{
		writer.addRelationship(elementNs, elementName, null);

		// Exact float comparison, so a volume of exactly 50 is never written, while 50.001 is.
		if (vol != 50f)
		{
			// With mapUris the volume goes out as a float followed by '%'; otherwise it is scaled
			// to thousandths and rounded half to even, so 75.0 gives "75%" or "75000".
			if (writer.mapUris)
				writer.setAttributeValue("vol", StringUtil.concat(XmlNumberConverter.formatFloat(vol), "%"));
			else
				writer.setAttributeValue("vol",
					XmlNumberConverter.formatInt(TypeChecks.checkRange(MathHelper.roundToEven((vol * 1000f)), 14)));
		}

		// Written only when true, so the conditional always yields "1".
		if (mute)
			writer.setAttributeValue("mute", mute ? "1" : "0");
		// The mask compares the low 32 bits, matching the unsigned reading in parseAttributes.
		if ((numSld & 0xFFFFFFFFL) != 1)
			writer.setAttributeValue("numSld", XmlNumberConverter.formatLong(numSld));

		if (!showWhenStopped)
			writer.setAttributeValue("showWhenStopped", showWhenStopped ? "1" : "0");

		// Both children are written unconditionally after the attributes.
		commonTimeNode.writeXml("p", writer, "cTn");
		targetElement.writeXml("p", writer, "tgtEl");

		writer.endElement();
	}

	public final float getVol()
	{
		return vol;
	}

	public final void setVol(float value)
	{
		vol = value;
	}

	public final boolean getMute()
	{
		return mute;
	}

	public final void setMute(boolean value)
	{
		mute = value;
	}

	public final long getNumSld()
	{
		return numSld;
	}

	public final void setNumSld(long value)
	{
		numSld = value;
	}

	public final boolean getShowWhenStopped()
	{
		return showWhenStopped;
	}

	public final void setShowWhenStopped(boolean value)
	{
		showWhenStopped = value;
	}

	public final TimeNodeBehavior getCommonTimeNode()
	{
		return commonTimeNode;
	}

	public final TimeTargetElement getTargetElement()
	{
		return targetElement;
	}

	private final static NameIndex attributeKeys = new NameIndex(
		new String[] { "cTn",
			"tgtEl",
			"vol",
			"mute",
			"numSld",
			"showWhenStopped",
		});
}
