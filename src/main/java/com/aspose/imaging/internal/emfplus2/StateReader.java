/*
 * Reads a state's fixed fields, with bounds read as a float rectangle and converted through
 * toRectangle, then a flag group whose layout is chosen by the state's own flags.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.State;

class StateReader
{
	public static State readState(DataInput input)
	{
		State state = new State();

		state.setFlags(input.readInt());
		state.setOpacity(input.readInt());
		state.setBounds
		(
			RectangleFReader.readRectangleF(input).toRectangle()
		);
		state.setWidth(IntReader.readInt(input));
		state.setHeight(IntReader.readInt(input));
		state.setDepth(input.readInt());
		state.setExtra(input.readInt());
		state.setGroup
		(
			new FlagGroupReader(state.getFlags())
			.readFlagGroup(input)
		);

		return state;
	}
}
