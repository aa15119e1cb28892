package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

/**
 Represents settings that define how a presentation can be show in the Microsoft PowerPoint Viewer (UnkPptSubObsoleteDocumentViewAtom).
 
*/
public class DocumentViewSettings extends BaseRecord2
{
	DocumentViewSettings()
	{
		getHeader().setRecordType(1045);
	}
	
	/** 
	 Scale factor.
	 
	 @return 
	*/
	public final Fraction getScaleX()
	{ return scaleX;
	}
	
	/** 
	 Scale factor.
	 
	 @return 
	*/
	public final Fraction getScaleY()
	{ return scaleY;
	}
	
	public final int getZoomNumerator()
	{ return zoomNumerator;
	}
	public final void setZoomNumerator(int value)
	{ zoomNumerator = value;
	}
	
	public final int getZoomDenominator()
	{ return zoomDenominator;
	}
	public final void setZoomDenominator(int value)
	{ zoomDenominator = value;
	}
	
	/** 
	 Флаг, который указывает, включено или отключено отображение документа.
	 
	 @return 
	*/
	/** 
	 Флаг, который указывает, включено или отключено отображение документа.
	 
	 @param value 
	*/
	public final boolean isEnabled()
	{ return enabledFlag;
	}
	public final void setEnabled(boolean value)
	{ enabledFlag = value;
	}
	
	public final boolean isHidden()
	{ return hiddenFlag;
	}
	public final void setHidden(boolean value)
	{ hiddenFlag = value;
	}
	
	public final boolean isReadOnly()
	{ return readOnlyFlag;
	}
	public final void setReadOnly(boolean value)
	{ readOnlyFlag = value;
	}
	
	final void resetDefaults()
	{
		scaleX = new Fraction(-156200006, 1000000000);
		scaleY = new Fraction(-946600019, 1000000000);
		zoomNumerator = 1;
		zoomDenominator = 1;
		enabledFlag = false;
		hiddenFlag = false;
		readOnlyFlag = false;
	}
	
	@Override
	protected void readFields(StreamReader2 reader)
	{
		scaleX.read(reader);
		scaleY.read(reader);
		zoomNumerator = reader.readByte() & 0xFF;
		zoomDenominator = reader.readByte() & 0xFF;
		enabledFlag = (reader.readByte() & 0xFF) != 0;
		byte flags = reader.readByte();
		hiddenFlag = ((flags & 0xFF) & 0x01) != 0;
		readOnlyFlag = ((flags & 0xFF) & 0x02) != 0;
	}
	
	/** 
	 Выводит упакованные данные текущего экземпляра в указанном потоке.
	 
	 @param writer Поток, в котором сохраняются сведения об упакованных данных текущего экземпляра.
	*/
	@Override
	public void writeFields(EscherOutputStream writer)
	{
		scaleX.write(writer);
		scaleY.write(writer);
		writer.writeByte((byte)zoomNumerator);
		writer.writeByte((byte)zoomDenominator);
		writer.writeByte((byte)(enabledFlag ? 1 : 0));
		writer.writeByte((byte)(((hiddenFlag ? 1 : 0) + (readOnlyFlag ? 2 : 0))));
	}
	
	/** 
	 Анализирует текущий экземпляр и возвращает сведения об объеме занимаемой в упакованном виде памяти.
	 
	 @return 
	*/
	@Override
	public int getSize()
	{
		return 20;
	}
	
	private Fraction scaleX = new Fraction();
	private Fraction scaleY = new Fraction();
	private int zoomNumerator = 1;
	private int zoomDenominator = 1;
	private boolean enabledFlag = false;
	private boolean hiddenFlag = false;
	private boolean readOnlyFlag = false;
}
