/*
 * Reads a run of EMF+ records from a stream positioned at a record header and dispatches each by
 * type through RecordHandlerRegistry. For every record it reads the 12-byte header and lets the
 * chosen handler parse the body. It keeps the resulting register unless it repeats the previous
 * object, then moves the stream to the end of the record's declared size. Kept registers go both
 * into the shared RecordContext and into the returned array.
 */
package com.aspose.imaging.internal.emfplus.records;

import com.aspose.imaging.internal.context.RecordContext;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.exceptions.EmfPlusException;
import com.aspose.imaging.internal.registers.ModeRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

public class EmfPlusRecordReader
{
	private final RecordContext context;
	private final Stream stream;

	/**
	 * Initializes a new instance of the EmfPlusRecordReader class.
	 * 
	 * @param context
	 *            The context.
	 * @param stream
	 *            The stream.
	 */
	public EmfPlusRecordReader(final RecordContext context, final Stream stream)
	{
		this.context = context;
		this.stream = stream;
	}

	/**
	 * Reads the records.
	 * 
	 * @param dataSize
	 *            Size of the data.
	 * @return A Register[].
	 */
	public final Register[] readRecords(int dataSize)
	{
		// Fewer than 12 bytes cannot hold one header, so null comes back rather than an empty
		// array.
		if (dataSize < 12)
		{
			return null;
		}

		List<Register> records = new List<Register>();
		int remained = dataSize;

		Register prev = null;
		int recordsRead = 0;
		do
		{
			Register register = new Register(this.context);
			
			long offset = stream.getPosition();
			// The success flag is ignored; flags, size and offset are read even for an undefined
			// type, keeping the stream aligned.
			RecordHandler.readHeader(register, stream);
	
			RecordHandler handler = RecordHandlerRegistry.getHandler(register.getType2());
			
			boolean write = true;
	
			Register[] regs = new Register[] { register };
			// The handler may swap in a subclass through the one-slot array, so the result is read
			// back from regs[0].
			boolean successfulRead = handler.processRecord(regs, stream);
			register = regs[0];
	
			if (successfulRead)
			{
	
				// Consecutive kept ModeRegisters holding the same block instance count once; prev
				// moves only when a register is kept.
				if (prev instanceof ModeRegister && register instanceof ModeRegister)
				{
					ModeRegister src = (ModeRegister) prev;
					ModeRegister dst = (ModeRegister) register;
	
					if (src.getPalette() == dst.getPalette())
					{
						write = false;
					}
				}
	
				if (write)
				{
					this.context.getRecords().addItem(register);
					records.addItem(register);
	
					prev = register;
				}
			}
	
			// Includes the header because offset was taken before readHeader: a size of 20 with 4
			// body bytes read gives readed 16 and left 4, skipped with no trace.
			int readed = (int) (stream.getPosition() - offset);
	
			int left = register.getSize() - readed;
			if (left > 0)
			{
				// skip the unread rest of the record (origin 1: current position)
				stream.seek(left, 1);
	
				TraceWriter.writeMessageIf(left > 4,
						StringUtils2.format(
								StringUtils2.concat(new String[] { ObjectUtils.getType(this).getName(),
										" Too much left bytes. LeftBytes = {0}, Emf+ type = {1}, StreamPosition = {2}, RecordIndex = {3}" }),
								new Object[] { left, register.getType2(), stream.getPosition(), recordsRead }));
			}
			else if (left < 0)
			{
				// A handler that read past its record's declared size leaves stream and remained
				// out of step, so reading stops here.
				throw new EmfPlusException("Readed more bytes than the record size.");
			}
	
			recordsRead += 1;
			// Counts down by declared sizes: dataSize 40 with sizes 28 then 12 leaves 12, then 0,
			// ending after two records.
			remained -= register.getSize();
	
		}
		while (remained >= 0xc);

		return records.toArray(new Register[0]);
	}
}
