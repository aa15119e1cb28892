/*
 * Holds a container of script children plus an optional event-listeners child. readContent turns
 * each script child into a ScriptElementData appended to scripts, keeps the last event-listeners
 * child it parses and skips anything else. writeXml writes every script as office:script in list
 * order, then event-listeners, so that order is fixed whatever the input order was. No attributes
 * are read or written. The four delegates made in initDelegates only supply identifier strings.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeUtil;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ScriptsElementData extends ElementBase
{
	public abstract static class ElementHandler2 extends ConversionBase
	{

	}

	public abstract static class ElementFactory extends ConversionBase
	{
	
	}



	/**
	 * Filled in document order; created by setDefaults, which must run before reading.
	 */
	private List<ScriptElementData> scripts;
	/**
	 * Null when the input had no event-listeners child, in which case writeXml omits it.
	 */
	private EventListenersElement eventListeners;
	private ScriptElementData.ElementFactory scriptFactory;
	private ScriptElementData.ElementHandler2 scriptAppender;
	private EventListenersElement.AddListenerDelegate listenersFactory;
	private EventListenersElement.AppendListenerDelegate listenersSetter;

	/**
	 * Children are matched by local name: 0 is script and 1 is event-listeners.
	 */
	private static final NameIndex childNames = new NameIndex("script", "event-listeners");
	
	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String elementName = xmlReader.getLocalName();
		readAttributes(xmlReader);

		if (xmlReader.isEmptyElement())
		{
			return;
		}

		// Set after a skip, which already leaves the reader on the next node
		boolean elementProcessed = false;

		// Reads the next node unless a skip already advanced the reader; stops at input end or at
		// this element's matching end tag.
		while ((elementProcessed && !xmlReader.isEof() || xmlReader.read())
			&& (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), elementName)))
		{
			elementProcessed = false;

			int nodeType = xmlReader.getNodeType();
			int index;
			if (nodeType == 1)
			{
				index = childNames.indexOf(xmlReader.getLocalName());
				
				switch (index)
				{
					case 0:
					{
						ScriptElementData binding0 = new ScriptElementData(xmlReader);
						scripts.addItem(binding0);
					}
						break;
					case 1:
						// A later event-listeners child replaces one read earlier.
						eventListeners = new EventListenersElement(xmlReader);
						break;
					default:
						// Other children are dropped; skip passes the whole subtree, so the next
						// pass must not read again.
						xmlReader.skip();
						elementProcessed = true;
						break;
				}
			}
		}
	}

	/**
	 * Any attributes on this element are ignored and are not written back.
	 */
	private void readAttributes(XmlReader xmlReader)
	{
	}
	
	public ScriptsElementData(XmlReader r)
	{
		readFrom(r);
	}
	
	public ScriptsElementData()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		scripts = new List<ScriptElementData>();
	}
	
	@Override
	protected void initDelegates()
	{
		// These anonymous delegates override only getDelegateId; none of them creates or appends
		// anything here.
		scriptFactory = new ScriptElementData.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ScriptsElementData.AddScriptInternal()";
			}
		};
		scriptAppender = new ScriptElementData.ElementHandler2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ScriptsElementData.AppendScriptInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ScriptElementData)";
			}
		};
		listenersFactory = new EventListenersElement.AddListenerDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ScriptsElementData.AddEventListenersInternal()";
			}
		};
		listenersSetter = new EventListenersElement.AppendListenerDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ScriptsElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
			}
		};
	}
	
	@Override
	protected void createChildren()
	{
	}
	
	@Override
	public void writeXml(String ns, RelationshipUriResolver output, String localName)
	{
		output.writeStartElement(ns, localName, null);
		
		// Scripts are written under the office prefix with the fixed name "script", whatever
		// prefix the input used.
		Iterator iterator = scripts.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((ScriptElementData) iterator.next()).writeXml("office", output, "script");
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		// Written after all scripts, so event-listeners always ends the element.
		if (eventListeners != null)
		{
			eventListeners.writeXml("office", output, "event-listeners");
		}
		
		output.writeEndElement();
	}
}
