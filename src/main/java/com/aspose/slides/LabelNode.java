/*
 * Wraps a CxnElementData record and reads its fields under other names: the type as the group, the
 * destination id as the row key, the source id as the column key and the source order as the
 * order. A new node gets a model id made of a GUID without hyphens inside braces, empty
 * presentation and destination ids, and "0" for both transition ids. The peer-counting methods
 * take a key from a MathLayout and store how many other nodes in the list share that key and
 * group. Nodes sort by source order.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.odf.CxnElementData;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.GuidFactory;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class LabelNode implements Comparable
{
	
	public final int getGroup()
	{
		return data.getType();
	}
	
	public final String getRowKey()
	{
		return data.getDestId();
	}
	
	public final String getColKey()
	{
		return data.getSrcId();
	}
	
	public final long getOrder()
	{
		return data.getSrcOrd();
	}
	
	public final String getLayoutId()
	{
		return data.getParTransId();
	}
	
	public final String getLabelText()
	{
		return data.getSibTransId();
	}

	public LabelNode(CxnElementData item)
	{
		data = item;
	}

	/**
	 * The model id has the form "{" + GUID without hyphens + "}".
	 */
	public LabelNode(int type)
	{
		data = new CxnElementData();
		data.setModelId(StringUtil.concat("{", 
		StringUtil.removeHyphens(GuidFactory.newGuid().toString()), "}"));
		data.setType(type);
		data.setPresId(StringUtil.EMPTY);
		data.setDestId(StringUtil.EMPTY);
		data.setParTransId("0");
		data.setSibTransId("0");
	}

	/**
	 * The source id is set before counting, so getColKey compares against the new key. The node
	 * itself is skipped by identity, so if two nodes already in the list share the key and group,
	 * srcOrd becomes 2.
	 */
	public final void countColumnPeers(MathLayout point, LabelNodeList others)
	{
		if (point == null)
		{
			throw new ArgumentNullException("point");
		}
		data.setSrcId(point.getSrcId());

		long count = 0;

		Iterator iterator = others.iterator();
		try
		{
			while (iterator.hasNext())
			{
				LabelNode other = (LabelNode) iterator.next();
				if (other != this && StringUtil.stringEquals(other.getColKey(),getColKey()) && other.getGroup() == getGroup())
				{
					count += 1;
				}
			}
		}
		finally
		{
			if (TypeChecks.isOfType(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		data.setSrcOrd(count);
	}

	/**
	 * This is the row counterpart: the key comes from the destination id and the count is stored
	 * as destOrd.
	 */
	public final void countRowPeers(MathLayout point, LabelNodeList others)
	{
		if (point == null)
		{
			throw new ArgumentNullException("point");
		}
		data.setDestId(point.getSrcId());

		long count = 0;

		Iterator iterator = others.iterator();
		try
		{
			while (iterator.hasNext())
			{
				LabelNode other = (LabelNode) iterator.next();
				if (other != this && StringUtil.stringEquals(other.getRowKey(),getRowKey()) && other.getGroup() == getGroup())
				{
					count += 1;
				}
			}
		}
		finally
		{
			if (TypeChecks.isOfType(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		data.setDestOrd(count);
	}

	/**
	 * Links both ways: the node records the point's source id, and the point records the node's
	 * model id as its position.
	 */
	public final void assignRowPosition(MathLayout point)
	{
		if (point == null)
		{
			throw new ArgumentNullException("point");
		}
		data.setParTransId(point.getSrcId());
		point.setPosition(data.getModelId());
	}

	public final void assignColPosition(MathLayout point)
	{
		if (point == null)
		{
			throw new ArgumentNullException("point");
		}
		data.setSibTransId(point.getSrcId());
		point.setPosition(data.getModelId());
	}

	public final void setLayoutId(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("layoutId");
		}
		data.setPresId(value);
	}

	/**
	 * Both orders are masked to their low 32 bits and compared as unsigned values, so an order of
	 * -1 becomes 4294967295 and sorts after 1.
	 */
	public final int compareOrder(LabelNode other)
	{
		if ((getOrder() & 0xffffffffL) > (other.getOrder() & 0xffffffffL))
			return 1;
		if ((getOrder() & 0xffffffffL) < (other.getOrder() & 0xffffffffL))
			return -1;
		return 0;
	}

	/**
	 * Gives back the node's own record, which LabelNodeList.addNode passes to the source list's
	 * appender.
	 */
	public static CxnElementData unwrapData(LabelNode node)
	{
		return node.data;
	}

	private final CxnElementData data;

	/**
	 * Any argument that is not a LabelNode throws ClassCastException at the cast.
	 */
	@Override
	public int compareTo(Object other)
	{
		return compareOrder((LabelNode)other);
	}
}
