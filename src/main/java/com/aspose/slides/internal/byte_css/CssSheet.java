/*
 * Holds the state of one style sheet: its document context and node, parent sheet, selector,
 * prefix, media information, and an item list that also supplies its text. The setters are plain
 * assignments with no checks, so getContext returns null until setContext has been called.
 */
package com.aspose.slides.internal.byte_css;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.cssdom.CssRuleContainer;
import com.aspose.slides.internal.cssdom.CssRuleNode;
import com.aspose.slides.internal.for_.CssStyleSheet;
import com.aspose.slides.internal.cssdom.ItemCollection;
import com.aspose.slides.internal.nodes.NodeWrapper;
import com.aspose.slides.ms.System.Xml.HexWriter;
import com.aspose.slides.ms.System.Xml.XmlWriter;

public class CssSheet implements CssStyleSheet
{
	/**
	 * Built with this sheet as its owner; writeIndent removes items from it and toString returns
	 * its text, so the sheet's printed form is whatever this list holds.
	 */
	private ItemList writer = new ItemList(this);
	private CssDocument context;
	private NodeWrapper resolver;
	private CssStyleSheet parent;
	private String selector;
	private CssRuleNode mediaInfo;
	private String prefix;
	private CssRuleContainer settings = new CssRuleCollection();
	private HexWriter xmlStream = new HexWriter();
	/**
	 * Constructed over xmlStream, and getXmlWriter hands out this same writer instance every time.
	 */
	private XmlWriter xmlWriter = new XmlWriter(xmlStream);
	private int indent;
	
	public CssSheet()
	{
		this(0);
	}
	
	public CssSheet(int indent)
	{
		this.indent = indent;
	}
	
	public final void setContext(CssDocument context, NodeWrapper owner)
	{
		this.context = context;
		this.resolver = owner;
	}
	
	public final void setParent(CssStyleSheet parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final String getSelector()
	{
		return selector;
	}
	
	public final void setSelector(String value)
	{
		selector = value;
	}
	
	public final void setPrefix(String value)
	{
		prefix = value;
	}
	
	@Override
	public final CssRuleNode getMediaInfo()
	{
		return mediaInfo;
	}
	
	public final void setMediaInfo(CssRuleNode mediaInfo)
	{
		this.mediaInfo = mediaInfo;
	}
	
	@Override
	public final ItemCollection getWriter()
	{
		return writer;
	}
	
	public final CssDocument getContext()
	{
		return context;
	}
	
	public final XmlWriter getXmlWriter()
	{
		return xmlWriter;
	}
	
	@Override
	public final long parseLong(String value, int fromBase)
	{
		throw new NotImplementedException();
	}
       
	@Override
	public final void writeIndent(int index)
	{
		writer.removeAt(index);
	}
	
	@Override
	public String toString()
        {
                return writer.toString();
        }
}
