/*
 * Models one file-entry of a manifest: full path, size, media type and preferred view mode
 * attributes, plus an optional encryption-data child. readContent reads the attributes first, then
 * parses an encryption-data child into an EncryptionDataElement2 and skips any other child. Size
 * uses 0xffffffff as an unset marker, set by setDefaults and checked by writeXml before it writes
 * manifest:size. The adder delegate creates the child through addEncryptionData, which allows only
 * one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.odf.EncryptionDataElement2.EncryptionDataAdder;
import com.aspose.slides.internal.odf.EncryptionDataElement2.EncryptionDataSetter;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FileEntryElement extends ElementBase
{
	private String fullPath;
	private long size;
	private String mediaType;
	private String preferredViewMode;
	private EncryptionDataElement2 encryptionData;
	private EncryptionDataAdder encryptionDataAdder;
	private EncryptionDataSetter encryptionDataSetter;
	/**
	 * Index 0 is the child element name; indices 1 to 4 are attribute names, matched in
	 * parseAttributes.
	 */
	private static final NameIndex CHILD_NAMES = new NameIndex(new String[] {
			"encryption-data",
			"manifest:full-path",
			"manifest:size",
			"manifest:media-type",
			"manifest:preferred-view-mode",
			});
	
	@Override
	protected void readContent(XmlReader reader)
	{
		final String elementName = reader.getName();
		parseAttributes(reader);
		if ( reader.isEmptyElement() )
		{
			return;
		}
		
		boolean requireMove = false;
		// skip() already moves past the skipped child, so requireMove stops readNext from stepping
		// over the node the reader lands on.
		while ( (requireMove && !reader.isEof()) || reader.readNext() )
		{
			requireMove = false;
			// 15: end element node
			if ( reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getName(), elementName) )
			{
				break;
			}
			
			// 1: element node
			if ( reader.getNodeType() != 1 )
			{
				continue;
			}
			
			// Strips any prefix before matching: "manifest:encryption-data" gives
			// "encryption-data". A name without a colon has indexOf -1, so substring(0) keeps the
			// whole name.
			switch ( CHILD_NAMES.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)) )
			{
				case 0:
				{
					// A second encryption-data child in the XML replaces the first; only
					// addEncryptionData rejects a duplicate.
					encryptionData = new EncryptionDataElement2(reader);
					break;
				}
				default:
				{
					reader.skip();
					requireMove = true;
					break;
				}
			}
		}
	}
	
	private void parseAttributes(XmlReader reader)
	{
		while ( reader.moveToNextAttribute() )
		{
			if ( "xmlns".equals(reader.getAttributePrefix()) )
			{
				continue;
			}
			boolean parsed = true;
			switch ( CHILD_NAMES.indexOf(reader.getAttributeLocalName()) )
			{
				case 1:
				{
					fullPath = reader.getAttributeValue();
					break;
				}
				case 2:
				{
					// The mask keeps the low 32 bits of the parsed value as a non-negative long,
					// from 0 to 4294967295. A parsed 4294967295 equals the unset marker, so
					// writeXml later leaves it out.
					size = XmlNumberConverter.parseUnsigned(reader.getAttributeValue()) & 0xffffffffL;
					break;
				}
				case 3:
				{
					mediaType = reader.getAttributeValue();
					break;
				}
				case 4:
				{
					preferredViewMode = reader.getAttributeValue();
					break;
				}
				default:
				{
					parsed = false;
					break;
				}
			}
			if ( !parsed )
			{
				// This fallback lookup uses the name from resolveName and runs only when the local
				// name matched no attribute entry.
				switch ( CHILD_NAMES.indexOf(resolveName(reader)) )
				{
					case 1:
					{
						fullPath = reader.getAttributeValue();
						break;
					}
					case 2:
					{
						size = XmlNumberConverter.parseUnsigned(reader.getAttributeValue()) & 0xffffffffL;
						break;
					}
					case 3:
					{
						mediaType = reader.getAttributeValue();
						break;
					}
					case 4:
					{
						preferredViewMode = reader.getAttributeValue();
						break;
					}
				}
			}
		}
		// Leaves the reader on the element rather than on its last attribute.
		reader.moveToElement();
	}
	
	public FileEntryElement(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public FileEntryElement()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// 0xffffffff marks an unset size
		size = 0xffffffffL;
	}
	
	@Override
	protected void initDelegates()
	{
		encryptionDataAdder = new EncryptionDataAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfmanifest_CT_FileEntryElementData.AddEncryptionDataInternal()";
			}
			
			@Override
			public EncryptionDataElement2 create()
			{
				return addEncryptionData();
			}
		};
		encryptionDataSetter = new EncryptionDataSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfmanifest_CT_FileEntryElementData.SetEncryptionDataInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfmanifest_CT_EncryptionDataElementData)";
			}
		};
	}
	
	@Override
	protected void createChildren()
	{
	}
	
	@Override
	public void writeXml(String ns, RelationshipUriResolver resolver, String elName)
	{
		resolver.addRelationship(ns, elName, null);
		// full-path and media-type are always written, even when null; view mode and encryption
		// data are written only when set.
		resolver.setAttributeValue("manifest:full-path", fullPath);
		// Only the low 32 bits are compared, so setSize(-1) also counts as unset, because -1 &
		// 0xffffffff is 0xffffffff.
		if ( (size & 0xffffffffL) != 0xffffffffL )
		{
			resolver.setAttributeValue("manifest:size", XmlNumberConverter.formatUnsigned(size));
		}
		resolver.setAttributeValue("manifest:media-type", mediaType);
		if ( preferredViewMode != null )
		{
			resolver.setAttributeValue("manifest:preferred-view-mode", preferredViewMode);
		}
		if ( encryptionData != null )
		{
			encryptionData.writeXml("manifest", resolver, "encryption-data");
		}
		resolver.endElement();
	}
	
	public final EncryptionDataAdder getEncryptionDataAdder()
	{
		return encryptionDataAdder;
	}
	
	private EncryptionDataElement2 addEncryptionData()
	{
		// Keeps at most one encryption-data child per entry.
		if ( encryptionData != null )
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <encryption_data> element can be added.");
		}
		encryptionData = new EncryptionDataElement2();
		return encryptionData;
	}
	
	public final String getFullPath()
	{
		return fullPath;
	}
	
	public final void setFullPath(String value)
	{
		fullPath = value;
	}
	
	public final long getSize()
	{
		return size;
	}
	
	/**
	 * There is no range check: any long is stored, and writeXml formats it only when its low 32
	 * bits are not all ones.
	 */
	public final void setSize(long value)
	{
		size = value;
	}
	
	public final void setMediaType(String value)
	{
		mediaType = value;
	}
	
	public final EncryptionDataElement2 getEncryptionData()
	{
		return encryptionData;
	}
	
	/**
	 * Delegate type through which ManifestElement appends an existing entry.
	 */
	public abstract static class FileEntryAppender extends ConversionBase
	{
		public abstract void append(FileEntryElement item);
	}
	
	public abstract static class FileEntryAdder extends ConversionBase
	{
		public abstract FileEntryElement create();
	}
}
