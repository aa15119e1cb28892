package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

/**
 Представляет последовательность данных, состоящую из значений типа UInt32 (либо в массиве записей).
 
*/
class UInt32ArrayRecord extends BaseRecord2
{
	UInt32ArrayRecord()
	{
		getHeader().setRecordType(1042);
		getHeader().setInstance((short)0);
	}
	
	/** 
	 Анализирует текущий экземпляр и возвращает сведения об объеме занимаемой в упакованном виде памяти.
	 
	 @return 
	*/
	@Override
	public int getSize()
	{
		return 4 * values.length;
	}
	
	@Override
	protected void readFields(StreamReader2 reader)
	{
		this.values = new long[getHeader().getLength() / 4];
		for (int index = 0; index < this.values.length; ++index)
			values[index] = reader.readUInt32();
	}
	
	/** 
	 Выводит упакованные данные текущего экземпляра в указанном потоке.
	 
	 @param writer Поток, в котором сохраняются сведения об упакованных данных текущего экземпляра.
	*/
	@Override
	public void writeFields(EscherOutputStream writer)
	{
		for (int index = 0; index < this.values.length; ++index)
			writer.writeUInt32(values[index] & 0xFFFFFFFFL);
	}
	
	long[] values;
}
