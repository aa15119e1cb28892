/*
 * Holds a list of customer-data references and a single tags reference. Reading adds a
 * CustomerData for each custData child, builds the tags reference from a tags child, skips other
 * children, and ignores the element's attributes. Outside code can grow the object through two
 * creator delegates: one appends a new CustomerData, and the other creates the tags reference and
 * refuses a second. Writing emits every custData entry in order, then tags when present, all with
 * the "p" prefix.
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

public class CustomerDataList extends ElementBase
{
	/**
	 * Created in setDefaults. Both readContent and addCustData append to it.
	 */
	private List<CustomerData> customerDataList;
	/**
	 * Stays null until a tags child is read or addTags is called; writeXml omits it while it is
	 * null.
	 */
	private RelationshipReference tags;
	private CustomerData.RelIdFactory custDataCreator;
	private CustomerData.RelIdSetter custDataAppender;
	private RelationshipReference.Creator tagsCreator;
	private RelationshipReference.Handler tagsSetter;

	public static abstract class CustomerDataListAppender extends ConversionBase
	{
	}

	public final CustomerData.RelIdFactory getCustDataCreator()
	{
		return custDataCreator;
	}

	/**
	 * The new entry is appended before it is returned, so the caller fills in an element that is
	 * already in the list.
	 */
	private CustomerData addCustData()
	{
		CustomerData customerData = new CustomerData();
		customerDataList.addItem(customerData);
		return customerData;
	}

	public final RelationshipReference.Creator getTagsCreator()
	{
		return tagsCreator;
	}

	/**
	 * Throws once tags exists, so this path yields at most one tags reference. readContent assigns
	 * the field directly without this check.
	 */
	private RelationshipReference addTags()
	{
		if (tags != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <tags> element can be added.");
		}

		tags = new RelationshipReference();
		return tags;
	}

	/**
	 * Returns the entries as an array, in list order.
	 */
	public final CustomerData[] getCustDatas()
	{
		return customerDataList.toArray(new CustomerData[0]);
	}

	public final RelationshipReference getTags()
	{
		return tags;
	}

	public static abstract class CustomerDataListCreator extends ConversionBase
	{
		public abstract CustomerDataList create();
	}

	/**
	 * Child element names: index 0 is custData and index 1 is tags.
	 */
	private static final NameIndex childTokens = new NameIndex("custData", "tags");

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
					switch (childTokens.indexOf(reader.getLocalName()))
					{
						case 0:
						{
							CustomerData customerData =
								new CustomerData(reader);
							customerDataList.addItem(customerData);
							break;
						}
						case 1:
							// A repeated tags child replaces the earlier reference.
							tags = new RelationshipReference(reader);
							break;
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

	private void readAttributes(XmlReader reader)
	{
	}

	public CustomerDataList(XmlReader reader)
	{
		readFrom(reader);
	}

	public CustomerDataList()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		customerDataList = new List<CustomerData>();
	}

	@Override
	protected void initDelegates()
	{
		// create delegates to addCustData, so every call appends one more empty entry.
		custDataCreator = new CustomerData.RelIdFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CustomerDataListElementData.AddCustDataInternal()";
			}

			@Override
			public CustomerData create()
			{
				return addCustData();
			}
		};
		custDataAppender = new CustomerData.RelIdSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CustomerDataListElementData.AppendCustDataInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CustomerDataElementData)";
			}
		};
		// create delegates to addTags, so a second call through this delegate throws.
		tagsCreator = new RelationshipReference.Creator()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CustomerDataListElementData.AddTagsInternal()";
			}

			@Override
			public RelationshipReference create()
			{
				return addTags();
			}
		};
		tagsSetter = new RelationshipReference.Handler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CustomerDataListElementData.SetTagsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TagsDataElementData)";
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
		// even if an entry's writeXml throws.
		Iterator iterator = customerDataList.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((CustomerData)iterator.next()).writeXml("p", resolver, "custData");
			}
		}
		finally
		{
			if (TypeUtils.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		// tags is written after all custData entries, so the output order is fixed whatever the
		// order in the source.
		if (tags != null)
		{
			tags.writeXml("p", resolver, "tags");
		}

		resolver.closeElement();
	}
}
