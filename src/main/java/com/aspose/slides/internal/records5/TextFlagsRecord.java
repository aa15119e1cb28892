/*
 * Flag record built through FlagsBase with 0x1ff and false, exposing single bits of its flag word
 * through getters and setters, plus four combined setters. Each combined setter forces one bit on
 * and sets a second bit from its argument: A with E, B with F, C with G, and D with H.
 */
package com.aspose.slides.internal.records5;

public class TextFlagsRecord extends FlagsBase
{
	public TextFlagsRecord(long flags)
	{
		super(0x1ff, false, flags);
	}
	public TextFlagsRecord() 
	{
		super(0x1ff, false, 0L);
	}
	
	public final boolean isFlagA()
	{
		// Bit map: A 0x400000, B 0x200000, C 0x80000, D 0x10000, E 0x40, F 0x20, G 0x8 and H 0x1.
		// D and H have setters only.
		return ((getFlags() & 0x400000L & 0xffffffffL) == 0x400000L);
	}
	public final void setFlagA(boolean value)
	{	
		setFlags(value ? (getFlags() | 0x400000L) & 0xffffffffl
								: getFlags() & ~0x400000L & 0xffffffffl);
	}
	
	public final boolean isFlagB()
	{
		return ((getFlags() & 0x200000L & 0xffffffffL) == 0x200000L);
	}
	public final void setFlagB(boolean value)
	{	
		// Sets bit 0x200000, which isFlagB reads.
		setFlags(value ? (getFlags() | 0x200000L) & 0xffffffffl
								: getFlags() & ~0x200000L & 0xffffffffl);
	}
	
	public final boolean isFlagC()
	{
		return ((getFlags() & 0x80000L & 0xffffffffL) == 0x80000L);
	}
	public final void setFlagC(boolean value)
	{	
		setFlags(value ? (getFlags() | 0x80000L) & 0xffffffffl
								: getFlags() & ~0x80000L & 0xffffffffl);
	}
	
	public final void setFlagD(boolean value)
	{	
		setFlags(value ? (getFlags() | 0x10000L) & 0xffffffffl
								: getFlags() & ~0x10000L & 0xffffffffl);
	}
	
	public final boolean isFlagE()
	{
		return ((getFlags() & 0x40L & 0xffffffffL) == 0x40L);
	}
	public final void setFlagE(boolean value)
	{	
		setFlags(value ? (getFlags() | 0x40L) & 0xffffffffl
								: getFlags() & ~0x40L & 0xffffffffl);
	}
	
	public final boolean isFlagF()
	{
		return ((getFlags() & 0x20L & 0xffffffffL) == 0x20L);
	}
	public final void setFlagF(boolean value)
	{	
		// Sets bit 0x20, which isFlagF reads.
		setFlags(value ? (getFlags() | 0x20L) & 0xffffffffl
								: getFlags() & ~0x20L & 0xffffffffl);
	}
	
	public final boolean isFlagG()
	{
		return ((getFlags() & 0x8L & 0xffffffffL) == 0x8L);
	}
	public final void setFlagG(boolean value)
	{	
		setFlags(value ? (getFlags() | 0x8L) & 0xffffffffl
								: getFlags() & ~0x8L & 0xffffffffl);
	}
	
	public final void setFlagH(boolean value)
	{	
		setFlags(value ? (getFlags() | 0x1L) & 0xffffffffl
								: getFlags() & ~0x1L & 0xffffffffl);
	}
	
	public final boolean isFlagAAndE()
	{
		// True only when both bits are set: flags 0x400040 give true, 0x400000 give false.
		return isFlagA() && isFlagE();
	}
	public final void setFlagAAndE(boolean value)
	{
		// A is set even when value is false, so setFlagAAndE(false) on flags 0 gives 0x400000, and
		// isFlagAAndE then returns false.
		setFlagA(true);
		setFlagE(value);
	}
	
	public final boolean isNotFlagBOrF()
	{
		// True when B is clear or F is set: 0x0 and 0x200020 give true, while 0x200000 gives
		// false.
		return !isFlagB() || isFlagF();
	}
	public final void setFlagBAndF(boolean value)
	{
		setFlagB(true);
		setFlagF(value);
	}
	
	public final void setFlagCAndG(boolean value)
	{
		setFlagC(true);
		setFlagG(value);
	}
	
	public final void setFlagDAndH(boolean value)
	{
		setFlagD(true);
		setFlagH(value);
	}
}
