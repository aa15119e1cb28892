/*
 * Holds a multi-level string reference: a formula from the f child, an optional multiLvlStrCache
 * and an optional extLst. readContent collects these from XML and skips unknown children. writeXml
 * writes them back in the order f, multiLvlStrCache, extLst. initDelegates builds factory and
 * setter delegates, each tagged with an identifier string; the factories go through
 * addMultiLvlStrCache and addExtLst, so only one of each can be created that way. setDefaults sets
 * nothing, so every field starts null.
 */
package com.aspose.slides.internal.odf;

public class MultiLevelStrRefElementData extends ElementBase 
{
	/// <summary>
	/// f
	/// </summary>
	private String formula;

	/// <summary>
	/// multiLvlStrCache
	/// </summary>
	private MultiLevelStrDataElementData multiLvlStrCache;

	/// <summary>
	/// extLst
	/// </summary>
	private ExtensionListElementData extLst;

	/// <summary>
	/// readContent Fields.
	/// </summary>

	private static final com.aspose.slides.internal.events2.NameIndex childIndex;

	static
	{
		childIndex = new com.aspose.slides.internal.events2.NameIndex("f", "multiLvlStrCache", "extLst");
	}

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		String localName = r.getName();

		readAttributes(r);

		if (r.isEmptyElement())
			return;

		boolean skipRead = false;

		// skipRead stops advance from running after skipElement, so the node that follows a
		// skipped child is still examined.
		while ((skipRead && !r.isDone()) || r.advance())
		{
			skipRead = false;
			switch (r.nodeType())
			{
				case 1: // element start
				{
					switch (childIndex.indexOf(r.getName()))
					{
						case 0:
						{
							// The formula text is joined from pieces. After the first
							// readElementString, unless the reader is on an empty element, it
							// keeps advancing and appending until it reaches an end-element node,
							// so pieces A and B give AB.
							this.formula = r.readElementString();
							if (r.isEmptyElement())
								break;
							while (r.nodeType() != 15)
							{
								r.advance();
								this.formula = com.aspose.slides.ms.System.StringUtil.concat1(this.formula, r.readElementString());
							}
							break;
						}

						case 1:
						{

							// A second multiLvlStrCache in the input replaces the first here,
							// unlike addMultiLvlStrCache, which throws.
							this.multiLvlStrCache = new MultiLevelStrDataElementData(r);
							break;
						}

						case 2:
						{
							this.extLst = new ExtensionListElementData(r);
							break;
						}

						default:
							r.skipElement();
							skipRead = true;
							break;
					}
					break;
				}
				case 15: // end element
				{

					// Reading stops at the end tag named like the element this call started on.
					if (com.aspose.slides.ms.System.StringUtil.sameOrEqual(r.getName(), localName))
						return;


					break;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
	}

	public MultiLevelStrRefElementData(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		readFrom(r);
	}

	public MultiLevelStrRefElementData()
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
		multiLvlStrCacheFactory = new MultiLevelStrDataElementData.Factory()
		{
			@Override
			public MultiLevelStrDataElementData create()
			{
				return addMultiLvlStrCache();
			}

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MultiLvlStrRefElementData.AddMultiLvlStrCacheInternal()";
			}
		};

		// This setter overrides only getDelegateId and carries no action.
		multiLvlStrCacheSetter = new MultiLevelStrDataElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MultiLvlStrRefElementData.SetMultiLvlStrCacheInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MultiLvlStrDataElementData)";
			}
		};

		extLstFactory = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public ExtensionListBase create()
			{
				return addExtLst();
			}

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MultiLvlStrRefElementData.AddExtLstInternal()";
			}
		};

		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public void set(ExtensionListBase element)
			{
				setExtLst(element);
			}

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MultiLvlStrRefElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver w, String name)
	{
		w.addRelationship(prefix, name, null);
		// The formula goes out as c:f with required set to false, before the optional children,
		// which are written only when non-null.
		this.writeStringElement("c", w, "f", this.formula, /*required:*/ false);
		if (this.multiLvlStrCache != null)
		{
			this.multiLvlStrCache.writeXml("c", w, "multiLvlStrCache");
		}

		if (this.extLst != null)
		{
			this.extLst.writeXml("c", w, "extLst");
		}

		w.endElement();
	}

	/// <summary>
	/// Write accessors.
	/// </summary>

	/// <summary>
	/// Receive Factory for multiLvlStrCacheFactory Property.
	/// </summary>

	private MultiLevelStrDataElementData.Factory multiLvlStrCacheFactory;
	public final MultiLevelStrDataElementData.Factory getMultiLvlStrCacheFactory()
	{
		return multiLvlStrCacheFactory;
	}

	/// <summary>
	/// Adds the single multiLvlStrCache element.
	/// </summary>

	private MultiLevelStrDataElementData addMultiLvlStrCache()
	{
		// Throws on a second call, so at most one cache is created through the factory.
		if (this.multiLvlStrCache != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <multiLvlStrCache> element can be added.");
		}

		this.multiLvlStrCache = new MultiLevelStrDataElementData();
		return this.multiLvlStrCache;
	}

	/// <summary>
	/// Setter delegate for multiLvlStrCache.
	/// </summary>

	private MultiLevelStrDataElementData.Setter multiLvlStrCacheSetter;

	/// <summary>
	/// Factory delegate for extLst.
	/// </summary>

	private ExtensionListBase.ExtLstFactory extLstFactory;

	/// <summary>
	/// Adds the single extLst element.
	/// </summary>

	private ExtensionListBase addExtLst()
	{
		if (this.extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");


		this.extLst = new ExtensionListElementData();

		return this.extLst;
	}

	/// <summary>
	/// Setter delegate for extLst.
	/// </summary>

	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	/// <summary>
	/// Sets the extLst element.
	/// </summary>

	private void setExtLst(ExtensionListBase e)
	{
		// Only an ExtensionListElementData or null can be stored; other ExtensionListBase
		// subclasses fail the cast with ClassCastException.
		this.extLst = (ExtensionListElementData)e;
	}

	/// <summary>
	/// Read accessors.
	/// </summary>

	public final String getFormula()
	{
		return this.formula;
	}

	public final void setFormula(String value)
	{
		this.formula = value;
	}

	public final MultiLevelStrDataElementData getMultiLvlStrCache()
	{
		return this.multiLvlStrCache;
	}

	/**
	 * Returns the stored list widened to ExtensionListBase, or null when no extLst was read or
	 * added.
	 */
	public final ExtensionListBase getExtLst()
	{
		return this.extLst;
	}
}
