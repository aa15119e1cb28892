/*
 * Models one entry of a data label field table: a GUID string, a formula string and an optional
 * cached string-data block. readContent collects the two strings from their text content and
 * builds the cache from its child element. writeXml checks that both strings are present and
 * writes them as c-prefixed string elements, then writes the cache if one exists. The cache can
 * also be created empty through addDlblFieldTableCache, reached through a factory delegate, which
 * allows only one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.diagnostics.Assertions;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.serialization.XmlElementWriter;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

// struct dlblFieldTableEntry 
public class DlblFieldTableEntry extends ElementBase 
{
	/**
	 * Both strings are required for writing, and writeXml checks each one for null before emitting
	 * it.
	 */
	private String txfldGuid;
	private String formula;
	private FieldTableCache fieldTableCache;
	
	private FieldTableCache.AddCacheDelegate addCacheDelegate;
	private FieldTableCache.SetCacheDelegate setCacheDelegate;

	@Override
	protected void readContent(XmlReader reader) 
	{
		String end = reader.getName();

		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean _isInsideLoop = false;
		// node type 15 is an end element
		while ((_isInsideLoop || reader.read())
				&& (reader.getNodeType() != 15 || !StringExtensions.equals(reader.getName(), end)))
		{
			_isInsideLoop = false;

			// node type 1 is an element
			if (reader.getNodeType() == 1)
			{
				switch (childElementNames.indexOf(reader.getName()))
				{
					// c:txfldGUID/string
					case 0:
					// Text may arrive in several nodes. For a non-empty element the reader moves
					// forward and appends each further readText result until it reaches an
					// end-element node, so split content ends up as one string.
					txfldGuid = reader.readText();
					
					if (!reader.isEmptyElement())
					{
						while (reader.getNodeType() != 15)
						{
							reader.read();
							txfldGuid = StringExtensions.concat(txfldGuid, reader.readText());
						}
					}
					
					break;
					
					// c:f/string
					case 1:
					// Gathered the same way as the GUID, so split text is joined.
					formula = reader.readText();
					
					if (!reader.isEmptyElement())
					{
						while (reader.getNodeType() != 15)
						{
							reader.read();
							formula = StringExtensions.concat(formula, reader.readText());
						}
					}
					
					break;
					
					// c:dlblFieldTableCache/c_CT_StrData
					case 2:
					fieldTableCache = new FieldTableCache(reader);

					break;

					default:
					reader.skip();
					_isInsideLoop = true;
					break;
				}
			}
		}
	}

	private static final NameIndex childElementNames = new NameIndex
		( 
			"txfldGUID", 
			"f", 
			"dlblFieldTableCache" 			
		);

	private void readAttributes(XmlReader reader) 
	{
	}

	public DlblFieldTableEntry(XmlReader reader)
	{
		readFrom(reader);
	}

	public DlblFieldTableEntry()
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
		// Factory whose create call forwards to addDlblFieldTableCache.
		addCacheDelegate = new FieldTableCache.AddCacheDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.c_CT_DataLabelFieldTableEntryElementData.AddDlblFieldTableCacheInternal()";
			}

			@Override
			public FieldTableCache create()
			{
				return addDlblFieldTableCache();
			}			
		};

		setCacheDelegate = new FieldTableCache.SetCacheDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.c_CT_DataLabelFieldTableEntryElementData.SetDlblFieldTableCacheInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StrDataElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
		
	}

	@Override 
	public void writeXml(String prefix, XmlElementWriter xmlResolver, String localName) 
	{
		xmlResolver.addRelationship(prefix, localName, null);

		// The check runs before the string element is written, so a missing GUID or formula is
		// reported instead of being silently left out.
		Assertions.assertConditionWithMessage(txfldGuid != null, "Required property \"TxfldGUID\" is uninitialized.");
		writeStringElement("c", xmlResolver, "txfldGUID", txfldGuid, false);
		
		Assertions.assertConditionWithMessage(formula != null, "Required property \"F\" is uninitialized.");
		writeStringElement("c", xmlResolver, "f", formula, false);
		
		// The cache is optional and is written only when present.
		if (fieldTableCache != null)
		{
			fieldTableCache.writeXml("c", xmlResolver, "dlblFieldTableCache");
		}
		
		xmlResolver.endElement();
	}

	/**
	 * Declares no members of its own, so any behavior comes from ConversionBase.
	 */
	public abstract static class AddEntryDelegate extends ConversionBase 
	{
	}

	public abstract static class SetEntryDelegate extends ConversionBase 
	{
	}

	private FieldTableCache addDlblFieldTableCache() 
	{
		// A second add throws, whether the existing cache was read or added earlier.
		if (fieldTableCache != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <dlblFieldTableCache> element can be added.");
		}

		fieldTableCache = new FieldTableCache();

		return fieldTableCache;
	}

	public final FieldTableCache getFieldTableCache()
	{
		return fieldTableCache;
	}
}
