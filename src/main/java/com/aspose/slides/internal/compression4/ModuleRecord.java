package com.aspose.slides.internal.compression4;

class ModuleRecord extends KeyedRecord
{

	/** 
	Initializes a new instance of the <see cref="ModuleRecord"/> class.
	 
	 <param name="value">The value.</param>
	*/
	public ModuleRecord(String value)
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
		// insertModule and removeModule find module records by this key.
		return "Module";
	}
}
