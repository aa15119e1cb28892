package com.aspose.slides.internal.records5;

/**
 Represents schedule record.
*/
public class ScheduleRecord extends BaseRecord2
{
    /**
     Internal value.
    */
	private byte kind;
    /**
     Start time in minutes.
    */
	private short startTime;
    /**
     The flags.
    */
	private byte flags;
    /**
     The end time in minutes.
    */
	private short endTime;
    
    /**
     Initializes a new instance of the ScheduleRecord class.
    */
    ScheduleRecord()
    {
        getHeader().setType(0x1012);
        getHeader().setVersion((short)1);
        getHeader().setInstance((byte)1);
    }
    
    /**
     Reads schedule record contents from stream.
     
     @param reader The input stream.
    */
    @Override
    protected void readContent(com.aspose.slides.internal.io.StreamReader2 reader)
    {
        kind = reader.readByte();
        // Hour and minute bytes are read unsigned and combined into minutes; 9 and 30 give 570.
        startTime = (short)((reader.readByte() & 0xff) * 60 + (reader.readByte() & 0xff));
        // One padding byte follows each time value.
        reader.readByte(); // unused
        flags = reader.readByte();
        endTime = (short)((reader.readByte() & 0xff) * 60 + (reader.readByte() & 0xff));
        // The last padding byte brings the content to the eight bytes reported by getLength.
        reader.readByte(); // unused
    }
    
    /**
     Writes schedule record contents to stream.
     
     @param writer The output stream.
    */
    @Override
    public void writeTo(com.aspose.slides.internal.io.EscherOutputStream writer)
    {
        writer.writeByte(kind);
        // Splits minutes back into hour and minute bytes; 570 gives 9 and 30. A minute byte above
        // 59 on read is normalized on write, so 1 and 75 read as 135 and are written as 2 and 15.
        writer.writeByte((byte)(startTime / 60));
        writer.writeByte((byte)(startTime % 60));
        writer.writeByte((byte)0);
        writer.writeByte(getFlags());
        writer.writeByte((byte)(endTime / 60));
        writer.writeByte((byte)(endTime % 60));
        writer.writeByte((byte)0);
    }

    /**
     Internal value.
    */
    public final byte getKind()
    {
        return kind;
    }

    /**
     Start time in minutes.
    */
    public final short getStartTime()
    {
        return startTime;
    }

    /**
     The flags.
    */
    public final byte getFlags()
    {
        return flags;
    }

    /**
     The end time in minutes.
    */
    public final short getEndTime()
    {
        return endTime;
    }

    @Override
    public int getLength()
    {
        return 8;
    }
}
