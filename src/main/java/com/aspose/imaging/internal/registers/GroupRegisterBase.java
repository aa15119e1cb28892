package com.aspose.imaging.internal.registers;

/** 
 Base class for group registers
 
*/
public abstract class GroupRegisterBase extends Register
{
	protected GroupRegisterBase(Register idRegister)
	{
		super(idRegister);
	}
}
