/*
 * Collects custom shows in document order. Reading turns each custShow child into a CustomShow and
 * appends it, skips other children, and ignores the element's attributes. setDefaults creates the
 * empty list. The creator delegate lets outside code append a new empty show through
 * addCustomShow. Writing opens the element, writes each show under the "p" prefix with the name
 * custShow, and then closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.helpers.TypeUtils;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtils;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CustomShowList extends ElementBase
{
	/**
	 * Created in setDefaults. Both readContent and addCustomShow append to it, so entries keep the
	 * order in which they were added.
	 */
	private List<CustomShow> customShows;
	private CustomShow.CustomShowFactory customShowCreator;
	private CustomShow.ExtLstSetter customShowAppender;

	public static abstract class CustomShowAppender extends ConversionBase
	{
	}

	public final CustomShow.CustomShowFactory getCustomShowCreator()
	{
		return customShowCreator;
	}

	/**
	 * The new show is appended before it is returned, so the caller fills in an entry that is
	 * already part of the list.
	 */
	private CustomShow addCustomShow()
	{
		CustomShow customShow = new CustomShow();
		customShows.addItem(customShow);
		return customShow;
	}

	/**
	 * Returns the shows as an array, in list order.
	 */
	public final CustomShow[] getCustomShows()
	{
		return customShows.toArray(new CustomShow[0]);
	}

	public static abstract class CustomShowCreator extends ConversionBase
	{
		public abstract CustomShowList create();
	}

	private static final NameIndex childTokens = new NameIndex("custShow");

	@Override
	protected void readContent(XmlReader reader)
	{
		String rootName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean isCurrentDeserialized = false;
		while ((isCurrentDeserialized && !reader.isEOF()) || reader.read())
		{
			// node type 15 is the closing tag of this element, 1 a child element
			if (reader.getNodeType() != 15 || !StringUtils.equals(reader.getLocalName(), rootName))
			{
				isCurrentDeserialized = false;
				if (reader.getNodeType() == 1)
				{
					// Only custShow (index 0) is kept; any other child is skipped together with
					// its subtree.
					switch (childTokens.indexOf(reader.getLocalName()))
					{
						case 0:
						{
							CustomShow customShow =
								new CustomShow(reader);
							customShows.addItem(customShow);
							break;
						}
						default:
							reader.skip();
							isCurrentDeserialized = true;
							break;
					}
				}
			}
			else
			{
				break;
			}
		}
	}

	/**
	 * Reads nothing, so any attributes on the element are ignored.
	 */
	private void readAttributes(XmlReader reader)
	{
	}

	public CustomShowList(XmlReader reader)
	{
		readFrom(reader);
	}

	public CustomShowList()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		customShows = new List<CustomShow>();
	}

	@Override
	protected void initDelegates()
	{
		// create returns a show that addCustomShow has already added to customShows.
		customShowCreator = new CustomShow.CustomShowFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CustomShowListElementData.AddCustShowInternal()";
			}

			@Override
			public CustomShow create()
			{
				return addCustomShow();
			}
		};
		customShowAppender = new CustomShow.ExtLstSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CustomShowListElementData.AppendCustShowInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CustomShowElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String uri)
	{
		resolver.addRelationship(prefix, uri, null);
		// The iterator is disposed in finally when it implements IDisposable, so that step runs
		// even if a show's writeXml throws.
		Iterator iterator = customShows.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((CustomShow)iterator.next()).writeXml("p", resolver, "custShow");
			}
		}
		finally
		{
			if (TypeUtils.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		resolver.closeElement();
	}
}
