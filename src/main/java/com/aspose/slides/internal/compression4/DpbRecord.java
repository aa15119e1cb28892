package com.aspose.slides.internal.compression4;

class DpbRecord extends KeyedRecord
{
	/** 
	Initializes a new instance of the <see cref="DpbRecord"/> class.
	 
	 <param name="value">The value.</param>
	*/
	public DpbRecord(String value)
	{
		super(value);
	}

	/** 
	Gets the key.
	 
	 <value>The key.</value>
	*/
	@Override
	public String getKey()
	{
		// Key written out for this record; ProjectModules builds this type from "DPB" lines.
		return "DPB";
	}
}
