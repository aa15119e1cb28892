/*
 * Base for EMF+ record parsers: readHeader fills a Register from the fixed header at the start of
 * every record, and subclasses implement processRecord to parse the body that follows.
 */
package com.aspose.imaging.internal.emfplus.records;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.drawing3.EmfPlusRecordType;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.io.Stream;

public abstract class RecordHandler
{
	public static boolean readHeader(Register register, Stream source)
	{
		boolean succeed = true;
		DataInput reader = new DataInput(source);

		short type = reader.readShort();
		// An undefined code leaves the register's type unset and makes the method return false,
		// yet the remaining header fields are still read.
		if (Enum.isDefined(ValueConverter.getTypeInfo(EmfPlusRecordType.class), type))
		{
			register.setType(type);
		}
		else
		{
			succeed = false;
		}

		register.setFlags(reader.readShort());
		register.setSize(reader.readInt());
		register.setOffset(reader.readInt());
		return succeed;
	}

	/**
	 * Receives the header register in register[0] with the stream just past the header, may
	 * replace it, and returns whether the record was read.
	 */
	public abstract boolean processRecord(Register[] register, Stream source);
}
