/*
 * Container record of type 0x2F14 whose body is a single NameString, plus a 64-bit value exposed
 * through DocumentAccess. The body is read, written and sized entirely through NameString.
 */
package com.aspose.slides.internal.records5;

public class NameRecord2 extends EscherContainer implements DocumentAccess
{
	private NameString name;
	/**
	 * The value is never part of the body, so it is not read or written with the record.
	 */
	private long value;

	public final NameString getName()
	{
		return name;
	}

	@Override
	public final long getValue()
	{
		return this.value;
	}
	@Override
	public final void setValue(long value)
	{
		this.value = value;
	}


	/**
	 * Leaves name null; readBody must run before writeBody or getBodySize, which both dereference
	 * it.
	 */
	NameRecord2()
	{
		getHeader().setRecordType(0x2F14);
	}

	public NameRecord2(String name)
	{
		getHeader().setRecordType(0x2F14);
		getHeader().setInstance((short)0x0000);
		getHeader().setVersion((byte)0x0F);
		this.name = new NameString(name);
	}

	public static NameRecord2 read(com.aspose.slides.internal.streams.Stream2 source)
	{
		// Whatever record the reader produces is cast to NameRecord2, so a different record type
		// at the stream position throws ClassCastException.
		return (NameRecord2)RecordReader.readRecord(
			new com.aspose.slides.internal.streams.StreamReader2(source), null);
	}

	@Override
	protected void readBody(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		name = NameString.read(reader.getBaseStream());
	}

	@Override
	public void writeBody(com.aspose.slides.internal.streams.EscherOutputStream writer)
	{
		name.writeTo(writer);
	}

	@Override
	public int getBodySize()
	{
		return name.getSize();
	}
}
