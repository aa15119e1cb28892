/*
 * Feeds ChunkReader by running a procedure through the context's interpreter on each refill. The
 * PsString the procedure leaves on top of the operand stack becomes the next chunk.
 */
package com.aspose.imaging.internal.streamreading;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.processing2.ProcessingContext;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsString;

public class ProcedureChunkReader extends ChunkReader
{
	private final ProcessingContext context;

	private final PsArray procedure;

	public ProcedureChunkReader(final ProcessingContext context, final PsArray procedure)
	{
		if (context == null)
			throw new ArgumentNullException ("context");

		if (procedure == null)
			throw new ArgumentNullException ("procedure");

		this.context = context;
		this.procedure = procedure;
	}

	@Override
	protected boolean fillBuffer(final byte[][] buffer)
	{
		// Cleared first so that an empty result leaves no buffer behind and the reader stays at
		// end of data.
		buffer[ 0 ] = null;
		this.context.getInterpreter ().executeAll (this.procedure);
		// peekAs reads the string without popping it, so it stays on the operand stack after the
		// refill.
		PsString text = this.context.getObjectList ().peekAs (PsString.class);
		// An empty string marks the end of the data.
		if (text.length () == 0)
			return false;

		buffer[ 0 ] = new byte[text.length ()];
		text.copyFromBytes (buffer[ 0 ], 0, text.length ());
		return true;
	}
}
