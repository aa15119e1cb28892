/*
 * Keeps a list of LabelNode wrappers matched to a CxnListElementData. The constructor wraps every
 * existing record in array order, and addNode appends both the wrapper and its record, so the two
 * stay in step.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.odf.CxnElementData;
import com.aspose.slides.internal.odf.CxnListElementData;

class LabelNodeList implements IGenericEnumerable<LabelNode>
{
	
	public LabelNodeList(com.aspose.slides.internal.odf.CxnListElementData source)
	{
		this.source = source;

		CxnElementData[] sourceItems = source.getCxnArray();

		items = new List<LabelNode>(sourceItems.length);

		for (CxnElementData sourceItem : sourceItems)
		{
			items.addItem(new LabelNode(sourceItem));
		}
	}

	public void addNode(LabelNode item)
	{
		items.addItem(item);

		source.getCxnAppender().add(LabelNode.unwrapData(item));
	}

	/**
	 * Peers are counted before addNode, so the new node never counts itself; the first node with a
	 * given key and type gets order 0.
	 */
	LabelNode createNode(int type, MathLayout firstAxis, MathLayout secondAxis, String layoutId)
	{
		LabelNode node = new LabelNode(type);
		node.countColumnPeers(firstAxis, this);
		node.countRowPeers(secondAxis, this);
		node.setLayoutId(layoutId);

		addNode(node);

		return node;
	}

	@Override
	public IGenericEnumerator<LabelNode> iterator()
	{
		return items.iterator();
	}

	private final CxnListElementData source;
	private final List<LabelNode> items;
}
