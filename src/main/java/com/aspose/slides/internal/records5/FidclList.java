/*
 * Record of type 0xF006 made of a FidclHeader followed by a list of IdCluster entries. readFrom
 * and writeTo keep the header's offset-by-one cluster count in step with the list, so a round trip
 * preserves the value. getSize sums the header size and each cluster's size.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.text.StringAccumulator;

public class FidclList extends BaseRecord2
{
	private FidclHeader header = new FidclHeader();
	private final List<IdCluster> clusters = new List<IdCluster>();

	public FidclList()
	{
		super(0xF006, (byte)0);
	}

	@Override
	protected void readFrom(StreamReader2 reader)
	{
		header.read(reader);

		// the stored cluster count is one more than the number of clusters
		long remaining = (long)this.getHeader().getLength() - (long)header.getSize();
		// The loop starts at 1, so a stored count of 4 reads at most 3 clusters. It also stops
		// once the record body's byte budget is used up, even if the stored count asks for more.
		for (int i = 1; (long)i < (long)(this.header.getClusterCount() & 0xFFFFFFFFL) && remaining > 0; i++)
		{
			IdCluster clr = new IdCluster(reader);
			clusters.addItem(clr);
			remaining -= clr.getSize();
		}
	}

	@Override
	public void writeTo(EscherOutputStream output)
	{
		// For example, two clusters are written with a count of 3.
		header.setClusterCount((long)(long)(long)(this.clusters.size() & 0xFFFFFFFFL) + 1 &
			0xFFFFFFFFL);
		this.header.write(output);

		for (int i = 0; i < clusters.size(); i++)
		{
			this.clusters.get_Item(i).write(output);
		}
	}

	@Override
	public int getSize()
	{
		int length = header.getSize();
		for (int i = 0; i < clusters.size(); i++)
		{
			length += this.clusters.get_Item(i).getSize();
		}

		return length;
	}

	public final void setSpidMax(long value)
	{
		header.setSpidMax(value);
	}

	public final long getCspSaved()
	{
		return header.getCspSaved();
	}

	public final void setCspSaved(long value)
	{
		header.setCspSaved(value);
	}

	public final long getCdgSaved()
	{
		return header.getCdgSaved();
	}

	public final void setCdgSaved(long value)
	{
		header.setCdgSaved(value);
	}

	public final List<IdCluster> getClusters()
	{
		return clusters;
	}

	@Override
	public String toString()
	{
		StringAccumulator result = new StringAccumulator();
		result.appendFormat("{0}\n", super.toString());
		// FidclCount shows the list size, not the stored count, so it is one less than what the
		// header holds after writing.
		result.appendFormat("SpidMax:{0}, FidclCount:{1}, CspSaved:{2}, CdgSaved:{3}\n", header.getSpidMax(),
			this.clusters.size(), header.getCspSaved(), header.getCdgSaved());
		for (int i = 0; i < clusters.size(); i++)
		{
			result.appendFormat("{0}\n", this.clusters.get_Item(i));
		}
		return result.toString();
	}
}
