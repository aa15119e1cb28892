/*
 * Steps the context's current state forward along its successor chain by a count taken from the
 * clip record's depth, then runs the base handler with that state current.
 */
package com.aspose.slides.internal.clip;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.bezier.Stroke2;
import com.aspose.slides.internal.drawing3.ClipRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.emit.CaseHandler;

public class ClipStateTrimmer extends CaseHandler
{
	@Override
	protected void process(RecordContext data, ExecutionContext ctx)
	{
		ClipRecord d = (ClipRecord)data;

		Stroke2 go = (Stroke2)ctx.getState();
		int steps = d.getDepth();

		int moves;
		// Depth -3 with 5 remaining gives 3 moves, capped at remaining; depth 2 gives 5 - 2 = 3,
		// and a depth above remaining gives a negative count, so no moves.
		if (steps < 0)
		{
			moves = -steps;
			if (moves > ctx.remaining())
			{
				moves = ctx.remaining();
			}
		}
		else
		{
			moves = ctx.remaining() - steps;
		}

		// Advance along the state chain, skipping an entry that holds a canvas
		while (moves-- > 0)
		{
			Stroke2 item = go.getCanvas() != null ? (Stroke2)go.getNext() : go;
			if (item.getCanvas() != null)
			{
				throw new NotImplementedException("There is a problem with excess definition of Clip ApsCanvas. The state's ApsCanvas is missed!");
			}

			// At the chain's end the walk stops and keeps the last state it reached.
			if (item.getNext() == null)
			{
				break;
			}

			go = (Stroke2)item.getNext();
		}

		ctx.setState(go);

		super.process(data, ctx);
	}
}
