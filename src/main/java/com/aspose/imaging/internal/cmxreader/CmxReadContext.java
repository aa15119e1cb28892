/*
 * Holds the state shared by one parse: the primary reader and stream, the sink receiving parsed
 * objects, the graphics-state tables, and an optional substream. getActiveReader and
 * getActiveStream switch to the substream only when the nested flag is set and a substream has
 * been pushed. The two are set independently, so callers need both. pushSubstream copies
 * precision, scale, units and the compact-rect setting from the primary reader at that moment, so
 * those must be set first.
 */
package com.aspose.imaging.internal.cmxreader;

import com.aspose.imaging.internal.cmxbuilder.CmxObjectSink;
import com.aspose.imaging.internal.cmxdata.CmxGraphicsState;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;
import com.aspose.imaging.internal.disposal.ResourceScope;
import com.aspose.imaging.internal.streams3.OffsetStream;
import com.aspose.imaging.system.io.Stream;

public class CmxReadContext
{
    private final PrecisionReader primaryReader;
    private final Stream primaryStream;

    private final CmxObjectSink sink;
    private final CmxGraphicsState context;

    private Stream substream;
    private PrecisionReader substreamReader;
    private ResourceScope substreamDataReader;
    private long substreamOffset;
    private boolean nested;

    public CmxReadContext(PrecisionReader primaryReader, CmxObjectSink sink)
	{
		this.primaryReader = primaryReader;
		this.primaryStream = primaryReader.getStream();
		this.sink = sink;
		this.context = new CmxGraphicsState();
	}

    public final PrecisionReader getActiveReader()
	{
		// Nested without a pushed substream falls back to the primary reader; getActiveStream does
		// the same.
		return nested && hasSubstream() ? substreamReader : primaryReader;
	}

    public final Stream getActiveStream()
	{
		return nested && hasSubstream() ? substream : primaryStream;
	}

	public final CmxObjectSink getSink()
	{
		return sink;
	}

	public final CmxGraphicsState getContext()
	{
		return context;
	}

	public final long getSubstreamOffset()
	{
		return substreamOffset;
	}

	public final boolean isNested()
	{
		return nested;
	}

	public final void setNested(boolean nested)
	{
		this.nested = nested;
	}

	public final boolean hasSubstream()
	{
		return substream != null;
	}

	public final void pushSubstream(Stream substream, long nestedOffset)
	{
		// A null substream is ignored and any current substream stays active.
		if (substream == null)
		{
			return;
		}

		if (this.substream != null)
		{
			// Only one substream is held at a time; the previous one is disposed first.
			popSubstream();
		}

		this.substream = new OffsetStream(substream, -nestedOffset);
		substreamReader = new PrecisionReader(this.substream);
		substreamReader.setPrecision(primaryReader.getPrecision());
		substreamReader.setScale(primaryReader.getScale());
		substreamReader.setUnits(primaryReader.getUnits());
		substreamReader.setCompactRect(primaryReader.isCompactRect());

		// Keeps the positive offset, while the OffsetStream above receives its negation.
		substreamOffset = nestedOffset;
		substreamDataReader = new ResourceScope(this.substream);
	}

	public final void popSubstream()
	{
		substreamReader = null;
		if (substream != null)
		{
		    // The nested flag is left unchanged, so after popping, reads fall back to the primary
		    // reader until a new substream is pushed.
		    substream.dispose();
			substream = null;
			substreamDataReader = null;
		}
	}
}
