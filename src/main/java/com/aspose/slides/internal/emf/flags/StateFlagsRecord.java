/*
 * Parses a fixed nine-byte payload into a FlagsState and, when applied, sets the metafile's pixel
 * format from the parsed mode alone; the origin and flags values are read but apply does not
 * consult them.
 */
package com.aspose.slides.internal.emf.flags;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.pixelformat.FlagsState;
import com.aspose.slides.internal.emfrecords.EmfRecord2;
import com.aspose.slides.internal.emferrors.EmfParseException;
import com.aspose.slides.internal.emfio.BinaryReader;
import com.aspose.slides.internal.metafile3.Metafile;

import java.io.IOException;

public class StateFlagsRecord extends EmfRecord2
{

	/**
	 * There is one FlagsState per record instance, and each parse call overwrites its fields.
	 */
	private FlagsState state = new FlagsState();

	@Override
	public void parse(byte[] data, int offset, int size) throws EmfParseException, IOException
	{
		// Layout: originX at offset+0, originY at +2, flags at +4 and mode at +8, nine bytes in
		// total.
		state.originX = BinaryReader.readShort(data, offset);
		offset += 2;
		state.originY = BinaryReader.readShort(data, offset);
		offset += 2;
		state.flags = BinaryReader.readInt(data, offset);
		offset += 4;
		state.mode = BinaryReader.readByte(data, offset);
		offset += 1;
	}

	@Override
	public int getRecordType()
	{
		return 104;
	}

	@Override
	public void apply(RenderContext2 renderContext, Metafile metaFile, int i) throws EmfParseException
	{
		// Any mode other than PRIMARY or SECONDARY leaves the metafile's pixel format as it was.
		if (state.mode == FlagsState.PRIMARY)
		{
			// 8 bpp indexed
			metaFile.setPixelFormat(198659);
		}
		else if (state.mode == FlagsState.SECONDARY)
		{
			// 32 bpp with alpha
			metaFile.setPixelFormat(2498570);
		}
	}

}
