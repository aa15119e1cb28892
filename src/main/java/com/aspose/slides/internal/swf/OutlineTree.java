package com.aspose.slides.internal.swf;

import com.aspose.slides.internal.util.DataUtil;
import com.aspose.slides.internal.encoding.XmlTextWriterHelper;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.StringUtil;

/** 
 Represents outline hierarchy tree.
*/
public class OutlineTree
{
	/**
	 * Root is a level -1 sentinel that is never written itself; current is the item added last.
	 */
	private OutlineItem root;
	private OutlineItem current;

	private int level;

	/** 
	 Creates new instance of outline tree.
	 
	 @param level Expanded levels.
	*/
	public OutlineTree(int level)
	{
		root = new OutlineItem(-1, "root", StringUtil.Empty);
		current = root;
		this.level = level;
	}

	/** 
	 Adds item to outline tree.
	 
	 @param level Item level.
	 @param title Item title.
	 @param link Item URL reference.
	*/
	public final void add(int level, String title, String link)
	{
		// Items with a negative level, no title text or no link are skipped without error.
		if (level < 0)
		{
			return;
		}

		if (!DataUtil.hasText(title))
		{
			return;
		}

		if (!DataUtil.hasText(link))
		{
			return;
		}

		OutlineItem item = new OutlineItem(level, title, link);

		// A deeper item nests under the previous one even when levels are skipped, so level 0 then
		// level 3 puts 3 directly under 0.
		if (item.getLevel() > current.getLevel())
		{
			current.addChild(item);
		}
		else if (item.getLevel() < current.getLevel())
		{
			// Climbs until an ancestor with a lower level is found; the root at -1 always stops
			// the climb.
			while (current.getLevel() >= item.getLevel())
			{
				current = current.getParent();
			}
			current.addChild(item);
		}
		else
		{
			// Same level means sibling. Current cannot be the root here, so its parent is never
			// null.
			current.getParent().addChild(item);
		}

		current = item;
	}

	/** 
	 Writes XML representation to stream.
	 
	 @param bw Writer to use for output.
	*/
	public final void write(XmlTextWriterHelper bw)
	{
		bw.writeName("outlines");
		bw.writeEscapedAttribute("expandedOutlineLevels", XmlNumberConverter.to_String(level));
		root.writeChildren(bw);
		bw.flushElement();
	}
}
