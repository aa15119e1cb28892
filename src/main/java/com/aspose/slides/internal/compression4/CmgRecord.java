package com.aspose.slides.internal.compression4;

class CmgRecord extends KeyedRecord
{
	/** 
	Initializes a new instance of the <see cref="CmgRecord"/> class.
	 
	 <param name="value">The value.</param>
	*/
	public CmgRecord(String value)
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
		// Key written out for this record; ProjectModules builds this type from "CMG" lines.
		return "CMG";
	}
}
