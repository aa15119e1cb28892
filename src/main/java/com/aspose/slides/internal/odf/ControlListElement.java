/*
 * Holds an ordered list of control entries, each an AlternateContent. readContent appends one
 * entry per control child element and skips other elements. addControl, reached through the
 * control factory delegate, appends an empty entry with no limit on count. writeXml writes every
 * entry as a control element inside this one, in list order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Ref;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ControlListElement extends BaseElement
{
	private List<AlternateContent> controls;
	private AlternateContent.AlternateContentFactory controlFactory;
	private AlternateContent.AlternateContentSetter controlSetter;

	/**
	 * Index 0 is control; readContent skips any other child name.
	 */
	private static final NameIndex ELEMENT_NAMES = new NameIndex("control");
	@Override
	protected void readContent(final XmlReader __xReader)
	{
		String qname = __xReader.getName();

		readAttributes(__xReader);

		if (__xReader.isEmptyElement())
		{
			return;
		}

		// after skip() the reader already stands on the next node; 1 = start element, 15 = end element
		boolean done = false;
		// Stops at the end element named like the one captured above, or when read() reports no
		// more input.
		while ((done && !__xReader.isEof() || __xReader.read())
			&& (__xReader.getNodeType() != 15 || !Ref.equals(__xReader.getName(), qname)))
		{
			done = false;

			if (__xReader.getNodeType() == 1)
			{
				switch (ELEMENT_NAMES.indexOf(__xReader.getName()))
				{
					case 0:
						AlternateContent AlternateContentOf_p_CT_ControlElementData = new AlternateContent(__xReader);
						this.controls.addItem(AlternateContentOf_p_CT_ControlElementData);
						break;
					default:
						__xReader.skip();
						done = true;
						break;
				}
			}
		}
	}

	private void readAttributes(final XmlReader reader)
	{
	}

	public ControlListElement(XmlReader xReader)
	{
		readFrom(xReader);
	}

	public ControlListElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// The list starts empty; readContent and addControl both append to it, so it must exist
		// before either runs.
		this.controls = new List<AlternateContent>();
	}

	@Override
	protected void initDelegates()
	{
		this.controlFactory = new AlternateContent.AlternateContentFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ControlListElementData.AddControlInternal()";
			}

			@Override
			public AlternateContent create()
			{
				return ControlListElement.this.addControl();
			}
		};
		this.controlSetter = new AlternateContent.AlternateContentSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ControlListElementData.AppendControlInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_ControlElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(prefix, name, null);
		// The finally block disposes the iterator even when a child write throws, but only if the
		// iterator implements IDisposable.
		Iterator iterator = this.controls.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((AlternateContent) iterator.next()).writeXml("p", resolver, "control");
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		resolver.endElement();
	}

	public final AlternateContent.AlternateContentFactory getControlFactory()
	{
		return controlFactory;
	}
	/**
	 * This adder never throws: each call appends a new empty entry, so two calls give two entries.
	 */
	private AlternateContent addControl()
	{
		AlternateContent AlternateContentOf_p_CT_ControlElementData = new AlternateContent();
		this.controls.addItem(AlternateContentOf_p_CT_ControlElementData);
		return AlternateContentOf_p_CT_ControlElementData;
	}
	/**
	 * Returns the entries in insertion order; an empty list gives an empty array.
	 */
	public final AlternateContent[] getControls()
	{
		return controls.toArray(new AlternateContent[0]);
	}

	public abstract static class ControlListSetter extends ConversionBase
	{
	}

	public abstract static class ControlListFactory extends ConversionBase
	{
		public abstract ControlListElement create();
	}
}
