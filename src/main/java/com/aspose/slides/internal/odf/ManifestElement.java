/*
 * Models the manifest root element as an ordered list of file entries. readContent parses each
 * file-entry child into a FileEntryElement and appends it to the list, skipping any other child.
 * The adder delegate creates and appends a fresh entry, and the appender appends an existing one.
 * writeXml writes the root in the manifest namespace and then each entry in list order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.odf.FileEntryElement.FileEntryAdder;
import com.aspose.slides.internal.odf.FileEntryElement.FileEntryAppender;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ManifestElement extends ElementBase
{
	/**
	 * Created in setDefaults. readContent, addFileEntry and appendFileEntry all add to it, so
	 * setDefaults must have run before any of them.
	 */
	private List<FileEntryElement> fileEntries;
	private FileEntryAdder fileEntryAdder;
	private FileEntryAppender fileEntryAppender;
	private static final NameIndex CHILD_NAMES = new NameIndex(new String[] {
			"file-entry",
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
			
			// Matched by the qualified name from getName, unlike FileEntryElement, which strips
			// the prefix before matching.
			switch ( CHILD_NAMES.indexOf(reader.getName()) )
			{
				case 0:
				{
					FileEntryElement fileEntry = new FileEntryElement(reader);
					// Entries keep document order, and entries that repeat the same path are all
					// kept.
					fileEntries.addItem(fileEntry);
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
	
	/**
	 * Attributes of the root element are not read.
	 */
	private void parseAttributes(XmlReader reader)
	{
	}
	
	public ManifestElement()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		fileEntries = new List<FileEntryElement>();
	}
	
	@Override
	protected void initDelegates()
	{
		fileEntryAdder = new FileEntryAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfmanifest_CT_ManifestElementData.AddFileEntryInternal()";
			}
			
			@Override
			public FileEntryElement create()
			{
				return addFileEntry();
			}
		};
		fileEntryAppender = new FileEntryAppender()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfmanifest_CT_ManifestElementData.AppendFileEntryInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfmanifest_CT_FileEntryElementData)";
			}
			
			@Override
			public void append(FileEntryElement item)
			{
				appendFileEntry(item);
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
		// The prefix and namespace URI are fixed here, and the ns argument is not used.
		resolver.addRelationship("manifest", elName, "urn:oasis:names:tc:opendocument:xmlns:manifest:1.0");
		Iterator<FileEntryElement> iterator = fileEntries.iterator();
		try
		{
			while ( iterator.hasNext() )
			{
				iterator.next().writeXml("manifest", resolver, "file-entry");
			}
		}
		finally
		{
			// Disposal sits in finally, so it runs even if an entry's writeXml throws; an iterator
			// that is not IDisposable is left alone.
			if ( TypeChecks.isInstanceOf(iterator, IDisposable.class) )
			{
				((IDisposable)iterator).dispose();
			}
		}
		resolver.endElement();
	}
	
	public final FileEntryAdder getFileEntryAdder()
	{
		return fileEntryAdder;
	}
	
	public final FileEntryAppender getFileEntryAppender()
	{
		return fileEntryAppender;
	}
	
	private FileEntryElement addFileEntry()
	{
		FileEntryElement fileEntry = new FileEntryElement();
		fileEntries.addItem(fileEntry);
		return fileEntry;
	}
	
	private void appendFileEntry(FileEntryElement item)
	{
		// No null or duplicate check is made, so the same object appended twice is written twice.
		fileEntries.addItem(item);
	}
}
