package com.aspose.slides.internal.compression4;

class GcRecord extends KeyedRecord
{
	/** 
	Initializes a new instance of the <see cref="GcRecord"/> class.
	 
	 <param name="value">The value.</param>
	*/
	public GcRecord(String value)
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
		// Reading of project properties stops after this key; see ProjectModules.isEndKey.
		return "GC";
	}
}
