/*
 * Reads and writes a list of background fill entries. Each entry is an EffectEntry that pairs a
 * fill element name with its parsed object: a no-fill, solid, gradient, picture, pattern or group
 * fill. readContent appends one entry per recognised child in document order, and writeXml replays
 * the list in that order, choosing each cast from the entry's name. addFill, exposed through the
 * factory returned by getFillAdder, appends an empty entry for a named fill type. fillEntries is
 * created only in setDefaults, and the other methods use it without a null check.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/** 
 <summary>
 CT_BackgroundFillStyleListElementData class implements complex type CT_BackgroundFillStyleListElementData in the schema. It holds a list of fill properties.
 </summary>
*/
public class BackgroundFillStyleListData extends ElementBase
{
	public BackgroundFillStyleListData(XmlReader reader)
	{
		readFrom(reader);
	}


	public BackgroundFillStyleListData()
	{
		this.initialize();
	}


	@Override
	protected void readContent(XmlReader reader)
	{
		// Kept so that only the end tag of this element, not one of a nested child, ends the loop.
		String elmName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean read = false;
		// The read flag is set after skipElement because that call already advanced the reader;
		// without it readNext would step past the node that follows a skipped child.
		while (read || reader.readNext())
		{
			read = false;
			// node type 1 is an element, 15 an end element
			if (reader.getNodeType() == 1)
			{
				// Duplicates are allowed: every recognised fill child adds a new entry, so two
				// solidFill children give two entries in reading order.
				switch (BackgroundFillStyleListData.attributeNames.indexOf(reader.getName()))
				{
					case 0:
					{
						DrawingMlNamespaceElement child = new DrawingMlNamespaceElement(reader);
						fillEntries.addItem(new EffectEntry("noFill", child));
						break;
					}
					case 1:
					{
						ColorChoice2 child = new ColorChoice2(reader);
						fillEntries.addItem(new EffectEntry("solidFill", child));
						break;
					}
					case 2:
					{
						GradientFill child = new GradientFill(reader);
						fillEntries.addItem(new EffectEntry("gradFill", child));
						break;
					}
					case 3:
					{
						BlipFillProperties child = new BlipFillProperties(reader);
						fillEntries.addItem(new EffectEntry("blipFill", child));
						break;
					}
					case 4:
					{
						PatternFillProperties child = new PatternFillProperties(reader);
						fillEntries.addItem(new EffectEntry("pattFill", child));
						break;
					}
					case 5:
					{
						GroupFillData child = new GroupFillData(reader);
						fillEntries.addItem(new EffectEntry("grpFill", child));
						break;
					}
					default:
					{
						// Unrecognised children are dropped and never reach fillEntries, so they
						// are not written back.
						reader.skipElement();
						read = true;
						break;
					}
				}
				continue;
			}
			if (reader.getNodeType() == 15 && StringExtensions.equals(reader.getName(), elmName))
			{
				return;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{

	}

	private static final NameIndex attributeNames = new NameIndex("noFill","solidFill","gradFill","blipFill","pattFill","grpFill");
	private List<EffectEntry> fillEntries;
	private EffectEntry.EffectFactory fillAdder;
	@Override
	protected void setDefaults()
	{
		this.fillEntries = new List<EffectEntry>();
	}

	@Override
	protected void initDelegates()
	{
		this.fillAdder = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BackgroundFillStyleListElementData.AddFillPropertiesInternal(System.String)";
			}

			@Override
			public EffectEntry create(String value)
			{
				return addFill(value);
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
		// Entries are written in list order, which keeps the sequence in which they were read or
		// added.
		Iterator tempEnumerator10 = fillEntries.iterator();

		try
		{
			while (tempEnumerator10.hasNext())
			{
				EffectEntry entry = (EffectEntry)tempEnumerator10.next();

				// The entry name picks the cast. A name outside the six known ones matches no
				// case, and that entry is not written.
				switch (BackgroundFillStyleListData.attributeNames.indexOf(entry.getName()))
				{
					case 0:
						((DrawingMlNamespaceElement)entry.getValue()).writeXml("a", writer, entry.getName());
						break;
					case 1:
						((ColorChoice2)entry.getValue()).writeXml("a", writer, entry.getName());
						break;
					case 2:
						((GradientFill)entry.getValue()).writeXml("a", writer, entry.getName());
						break;
					case 3:
						((BlipFillProperties)entry.getValue()).writeXml("a", writer, entry.getName());
						break;
					case 4:
						((PatternFillProperties)entry.getValue()).writeXml("a", writer, entry.getName());
						break;
					case 5:
						((GroupFillData)entry.getValue()).writeXml("a", writer, entry.getName());
						break;
				}
			}
		}
		finally
		{
			// The iterator is disposed only if it implements IDisposable. This happens in finally,
			// so it also runs when a child write throws.
			if (TypeChecks.isInstanceOf(tempEnumerator10, IDisposable.class))
			{
				((IDisposable)tempEnumerator10).dispose();
			}
		}

		writer.endElement();
	}

	public final EffectEntry.EffectFactory getFillAdder()
	{
		return fillAdder;
	}

	private EffectEntry addFill(String name)
	{
		EffectEntry entry;
		// Example: addFill("gradFill") finds index 2 and appends an empty GradientFill entry,
		// while an unknown name such as "fill" throws before anything is added. Repeated calls
		// keep appending, with no limit on the count.
		switch (BackgroundFillStyleListData.attributeNames.indexOf(name))
		{
			case 0:
				entry = new EffectEntry("noFill", new DrawingMlNamespaceElement());
				break;
			case 1:
				entry = new EffectEntry("solidFill", new ColorChoice2());
				break;
			case 2:
				entry = new EffectEntry("gradFill", new GradientFill());
				break;
			case 3:
				entry = new EffectEntry("blipFill", new BlipFillProperties());
				break;
			case 4:
				entry = new EffectEntry("pattFill", new PatternFillProperties());
				break;
			case 5:
				entry = new EffectEntry("grpFill", new GroupFillData());
				break;
			default:
				throw new Exception(StringExtensions.concat("Wrong element: ", name));
		}
		this.fillEntries.addItem(entry);
		return entry;
	}

	public final EffectEntry[] getFills()
	{
		// Returns the entries as an array in list order.
		return fillEntries.toArray(new EffectEntry[0]);
	}
}
