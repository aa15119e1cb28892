/*
 * Flag record built through FlagsBase with 0x2bf and false, exposing single bits of its flag word:
 * A 0x80000, B 0x40000, C 0x20000, D 0x8, E 0x4 and F 0x2. Each setter sets or clears its bit and
 * masks the result to 32 bits; only A and D have getters.
 */
package com.aspose.slides.internal.records5;

public class ShapeFlagsRecord2 extends FlagsBase 
{
	public ShapeFlagsRecord2(long flags) 
	{
		super(0x2bf, false, flags);
	}
	public ShapeFlagsRecord2()
	{
		super(0x2bf, false, 0L);
	}
	
	public final boolean isFlagA()
	{
		return ((getFlags() & 0x80000L & 0xffffffffL) == 0x80000L);
	}
	public final void setFlagA(boolean value)
	{	
		// Example: flags 0x8 with value true gives 0x80008, and value false then gives 0x8 again.
		setFlags(value ? (getFlags() | 0x80000L) & 0xffffffffl
								: getFlags() & ~0x80000L & 0xffffffffl);
	}


	public final void setFlagB(boolean value)
	{	
		setFlags(value ? (getFlags() | 0x40000L) & 0xffffffffl
								: getFlags() & ~0x40000L & 0xffffffffl);
	}
	

	public final void setFlagC(boolean value)
	{	
		setFlags(value ? (getFlags() | 0x20000L) & 0xffffffffl
								: getFlags() & ~0x20000L & 0xffffffffl);
	}
	 
	
	public final boolean isFlagD()
	{
		return ((getFlags() & 0x8L & 0xffffffffL) == 0x8L);
	}
	public final void setFlagD(boolean value)
	{	
		setFlags(value ? (getFlags() | 0x8L) & 0xffffffffl
								: getFlags() & ~0x8L & 0xffffffffl);
	}
	

	public final void setFlagE(boolean value)
	{	
		setFlags(value ? (getFlags() | 0x4L) & 0xffffffffl
								: getFlags() & ~0x4L & 0xffffffffl);
	}
	 
	public final void setFlagF(boolean value)
	{	
		setFlags(value ? (getFlags() | 0x2L) & 0xffffffffl
								: getFlags() & ~0x2L & 0xffffffffl);
	}
	
}
