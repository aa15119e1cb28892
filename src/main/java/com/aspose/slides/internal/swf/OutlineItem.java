package com.aspose.slides.internal.swf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.encoding.XmlTextWriterHelper;

/** 
 Represents item in outline tree.
*/
public class OutlineItem
{
	private int level;
	private String title;
	private String url;

	/**
	 * Children keep insertion order, which is also the order in which they are written.
	 */
	private List<OutlineItem> children;
	private OutlineItem parent;

	/** 
	 Creates new instance of outline tree item.
	 
	 @param level Level.
	 @param title Title.
	 @param url URL reference.
	*/
	public OutlineItem(int level, String title, String url)
	{
		this.level = level;
		this.title = title;
		this.url = url;
		children = new List<>();
	}

	/** 
	 Adds new child item to current.
	 
	 @param child Child to add.
	*/
	public final void addChild(OutlineItem child)
	{
		// Parent is set before the child is listed, so OutlineTree can walk back up from it.
		child.setParent(this);
		children.addItem(child);
	}

	/** 
	 Writes all children to stream.
	 
	 @param bw Writer to use for output.
	*/
	public final void writeChildren(XmlTextWriterHelper bw)
	{
		// Writes only the children. Each item is written by its parent, so the tree root produces
		// no element.
		for (int i = 0; i < children.size(); i++)
		{
			children.get_Item(i).writeItem(bw);
		}
	}

	private void writeItem(XmlTextWriterHelper bw)
	{
		bw.writeName("outline");
		bw.writeEscapedAttribute("title", title);
		bw.writeEscapedAttribute("url", url);
		// Recursion nests each child's outline elements inside this one before it is closed.
		writeChildren(bw);
		bw.flushElement();
	}

	/** 
	 Gets level for this item.
	*/
	public final int getLevel()
	{
		return level;
	}

	/** 
	 Gets parent record.
	*/
	public final OutlineItem getParent()
	{
		return parent;
	}

	/** 
	 Sets parent.
	*/
	public final void setParent(OutlineItem value)
	{
		parent = value;
	}

}
