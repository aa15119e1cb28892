/*
 * Joins two Item children under an integer operation code, and its size is the sum of what the
 * children report. setOperation accepts any int, not only the LogicalOperation constants.
 */
package com.aspose.imaging.internal.records5;

import com.aspose.imaging.system.Enum;

public class BinaryNode extends Element2
{
	private Item right;
	private Item bottom;
	private int operation;

	public static final class LogicalOperation extends Enum
	{
		
            public static final int And =0;		
        
            
            public static final int Or =1;		
        
            
            public static final int Xor =2;		
        
            
            public static final int Exclude =3;		
        
            
            public static final int Complement =4;
		/**
		 * Registers each name with its number for the Enum helper, so these numbers must match the
		 * int fields above.
		 */
		static
		{
			Enum.register(new SimpleEnum(LogicalOperation.class, Integer.class)
			{
				{
					addConstant("And", 0L);
					addConstant("Or", 1L);
					addConstant("Xor", 2L);
					addConstant("Exclude", 3L);
					addConstant("Complement", 4L);
				}
			});
		}

		private LogicalOperation()
		{
		}
	}

	public final int getOperation()
	{
		return this.operation;
	}

	public final void setOperation(int value)
	{
		this.operation = value;
	}

	public final Item getRight()
	{
		return this.right;
	}

	public final void setRight(Item value)
	{
		this.right = value;
	}

	public final Item getBottom()
	{
		return this.bottom;
	}

	public final void setBottom(Item value)
	{
		this.bottom = value;
	}

	/**
	 * A null child counts as zero: a right child of size 20 with no bottom gives 20, and two null
	 * children give 0.
	 */
	public int computeSize()
	{
		int s = 0;
        if(this.right != null)
        {
        s += this.right.computeSize();
        }
        if(this.bottom != null)
        {
        s += this.bottom.computeSize();
        }
        return s;
	}
}
