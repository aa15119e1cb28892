/*
 * Represents an unsigned 64-bit integer by keeping its bit pattern in a signed Long, so values
 * from 2^63 to 2^64-1 are held as negative longs, and the ordering, division and remainder code
 * reads the bits as unsigned. Text goes through parseUnsigned, which relies on per-radix limit
 * tables filled in the static block. Arithmetic is done by static methods that return new
 * instances and wrap modulo 2^64 unless checkOverflow is set. The static block has to fill the
 * tables before MaxValue is parsed, because that parse reads them.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.exceptions.OverflowException;
import com.aspose.slides.internal.formatting.NumberFormatter;
import com.aspose.slides.internal.globalization.NumberFormatInfo;
import com.aspose.slides.internal.runtime.TypeChecks;

public class ViewSettings extends Number implements Comparable
{
    /**
     * These three tables are indexed by radix from 2 to 36 and hold (2^64-1)/radix, (2^64-1)%radix
     * and the digit count of Long.MAX_VALUE in that radix; all other indexes stay zero.
     */
    private static final long[] maxQuotientByBase = new long[37];
    private static final int[] maxRemainderByBase = new int[37];
    private static final int[] maxDigitsByBase = new int[37];
    
    /**
     * Guards the overflow and underflow exceptions in increment, add, subtract and multiply; the
     * only assignment in this class sets it to false, so those operations wrap.
     */
    private static boolean checkOverflow;
    private Long value;
    
    static 
    {
        // Per-radix limits used to detect overflow while parsing
        for (int base = 2; base <= 36; ++base)
        {
        	// The value -1 is the bit pattern of 2^64-1. Zero and One are still null while this
        	// loop runs, and isEqualTo returns false for a null argument, so the division-by-zero
        	// check in divide and remainder does not fire here. For radix 10 this stores quotient
        	// 1844674407370955161 and remainder 5.
        	maxQuotientByBase[base] = divide(new ViewSettings(-1L), new ViewSettings((long)base)).value.longValue();
        	maxRemainderByBase[base] = (int)remainder(new ViewSettings(-1L), new ViewSettings((long)base)).value.longValue();
        	// Long.MAX_VALUE has 19 digits in radix 10, so 19 is stored for that radix.
        	maxDigitsByBase[base] = Long.toString(Long.MAX_VALUE, base).length();
        }

        checkOverflow = false;
        
        // Parsed only after the tables and checkOverflow are set; 2^64-1 parses to the bit pattern
        // -1.
        MaxValue = new com.aspose.slides.ms.System.ViewSettings("18446744073709551615");
        Zero = new com.aspose.slides.ms.System.ViewSettings(0L);
        One = new com.aspose.slides.ms.System.ViewSettings(1L);
    }
    
    /**
     * Stores the given reference; a null here makes the first later unboxing throw
     * NullPointerException.
     */
    public ViewSettings(Long value)
    {    
        this.value = value;
    }

    public ViewSettings(long value)
    {    
        this.value = value;
    }

    public ViewSettings(int value)
    {    
        this.value = new Long(value);
    }
    
    /**
     * Text starting with 0x or 0X is read as hexadecimal, and one trailing L is stripped only in
     * that form; all other text is read as decimal, so "10L" fails in parseUnsigned with an
     * OverflowException.
     */
    public ViewSettings(String str)
    {
        if(str.startsWith("0x") || str.startsWith("0X"))
        {
            str = str.substring(2);
            
            if(str.endsWith("L"))
                str = str.substring(0, str.length() - 1);
            
            value = parseUnsigned(str, 16);
    	}
        else
        	value = parseUnsigned(str, 10);
    }
    
    @Override
    public byte byteValue()
    {
        return value.byteValue();
    }
    
    @Override
    public short shortValue()
    {
        return value.shortValue();
    }
    
    @Override
    public int intValue()
    {
        return value.intValue();
    }

    @Override
    public long longValue()
    {
        return value;
    }

    /**
     * Converts by parsing the text from toString instead of casting the stored long.
     */
    @Override
    public float floatValue()
    {
        return Float.parseFloat(this.toString());
    }

    @Override
    public double doubleValue()
    {
        return Double.parseDouble(this.toString());
    }    
    
    public int compareUnsigned(ViewSettings y)
    {
        return compareUnsignedLongs(value, y.value);
    }
    
    /**
     * Adding 2^63 flips the sign bit, which maps unsigned order onto signed order: 0 becomes
     * Long.MIN_VALUE and -1 (2^64-1) becomes Long.MAX_VALUE, so a plain signed comparison then
     * gives the unsigned answer.
     */
    private static int compareUnsignedLongs(long x, long y)
    {
        x += 0x8000000000000000L;
        y += 0x8000000000000000L;
        
        return x < y ? -1 : (x > y ? 1 : 0);
    }
    
    /**
     * Returns false for null; otherwise equal stored bit patterns mean equal values.
     */
    public boolean isEqualTo(ViewSettings z)
    {
    	if (ObjectHelper.referenceEquals(null, z)) return false;
    	return ObjectHelper.referenceEquals(this, z) || value.equals(z.value);
    }
    
	/**
	 * Only an object whose runtime type is exactly ViewSettings can be equal, so subclass
	 * instances compare unequal.
	 */
	@Override
	public boolean equals(Object obj)
	{
        if (ObjectHelper.referenceEquals(null, obj)) return false;
		return ObjectHelper.referenceEquals(this, obj) ? true : ObjectHelper.getType(obj) != TypeChecks.toType(ViewSettings.class) ? false : this.isEqualTo((ViewSettings)obj);
	} 
	
    public int hashCode()
    {
        return (int)value.hashCode();
    }

    public String toString()
    {
        return NumberFormatter.format(null, this, NumberFormatInfo.getInvariantInfo());
    }    
    
    /**
     * Decides whether value*radix+digit would pass 2^64-1. A negative value already holds 2^63 or
     * more, so any radix of at least 2 overflows it. Below the stored quotient nothing can
     * overflow, above it the result always does, and at the quotient only a digit larger than the
     * stored remainder does.
     */
    private static boolean wouldOverflowOnDigit(long value, int digit, int radix)
    {
        if (value >= 0)
        {
            if (value < maxQuotientByBase[radix])
            {
                return false;
            }
            if (value > maxQuotientByBase[radix])
            {
                return true;
            }
            return digit > maxRemainderByBase[radix];
        }
        return true;
    }

    /**
     * The radix must be from 2 to 36, because the limit tables are filled only for those. The
     * first maxDigits digits skip the overflow test, since that many digits stay within 2^64-1.
     * For "18446744073709551616" in radix 10, at the twentieth digit the result equals the
     * quotient 1844674407370955161 and digit 6 exceeds remainder 5, so it throws.
     */
    public static long parseUnsigned(String str, int radix)
    {
        if (str.length() == 0)
        {
            throw new OverflowException("empty string");
        }
        int safeDigits = maxDigitsByBase[radix] - 1;
        long result = 0;
        for (int i = 0; i < str.length(); i++)
        {
            int digitValue = digitValue(str.charAt(i), radix);
            if (digitValue == -1)
            {
                throw new OverflowException(str);
            }
            if (i > safeDigits && wouldOverflowOnDigit(result, digitValue, radix))
            {
                throw new OverflowException("Too large for unsigned long: " + str);
            }
            // Can pass 2^63 and turn negative here, which is the intended bit pattern; the test
            // above has already ruled out passing 2^64-1.
            result = result * radix + digitValue;
        }
        return result;
    }

    /**
     * Returns -1 for characters that are not digits of the radix. Radixes 8, 10 and 16 take a fast
     * path for ASCII digits and letters, where 'A'-55 and 'a'-87 both give 10. Every other
     * character, and every other radix, falls through to Character.digit, which also accepts
     * non-ASCII digits.
     */
    private static int digitValue(char digit, int radix)
    {
        switch (radix)
        {
            case 8:
                if (digit >= '0' && digit <= '7')
                {
                    return (digit - 48);
                }
                break;
            case 10:
                if (digit >= '0' && digit <= '9')
                {
                    return (digit - 48);
                }
                break;
            case 16:
                if (digit >= '0' && digit <= '9')
                {
                    return (digit - 48);
                }
                if (digit >= 'A' && digit <= 'F')
                {
                    return (digit - 55);
                }
                if (digit >= 'a' && digit <= 'f')
                {
                    return (digit - 87);
                }
                break;
        }
        return Character.digit(digit, radix);
    }
    
    /**
     * With checkOverflow set, only MaxValue itself is rejected, because it is the one value above
     * MaxValue-1; without it, MaxValue increments to 0.
     */
    public static ViewSettings increment(ViewSettings n)
    {
        if (checkOverflow && isGreaterThan(n, subtract(MaxValue, One)))
            throw new com.aspose.slides.exceptions.ArithmeticException("Owerflow: op_Increment");
            
        return new ViewSettings(n.value + 1);
    }
    
    public static ViewSettings and(ViewSettings x, ViewSettings y)
    {
        return new ViewSettings(x.value & y.value);
    }

    public static ViewSettings or(ViewSettings x, ViewSettings y)
    {
        return new ViewSettings(x.value | y.value);
    }

    public static ViewSettings xor(ViewSettings x, ViewSettings y)
    {
        return new ViewSettings(x.value ^ y.value);
    }
    
    public static ViewSettings add(ViewSettings x, ViewSettings y)
    {
        ViewSettings res = new ViewSettings(x.value + y.value);
        
        // An unsigned sum overflowed exactly when the wrapped result is smaller than an operand.
        // The test is skipped when either operand is zero.
        if (checkOverflow && 
            isGreaterThan(x, Zero) && 
            isGreaterThan(y, Zero) && 
            (isLessThan(res, x) || isLessThan(res, y)))
            throw new com.aspose.slides.exceptions.ArithmeticException("Owerflow: op_Addition");

        return res;
    }

    public static com.aspose.slides.ms.System.ViewSettings subtract(com.aspose.slides.ms.System.ViewSettings x, com.aspose.slides.ms.System.ViewSettings y)
    {
        if (checkOverflow && isLessThan(x, y))
            throw new com.aspose.slides.exceptions.ArithmeticException("Underflow: op_Subtraction");

        return new com.aspose.slides.ms.System.ViewSettings(x.value - y.value);
    }

    /**
     * A zero operand returns the shared Zero instance. Otherwise the product wraps modulo 2^64,
     * and dividing it back by y and comparing with x detects overflow; that division runs even
     * when checkOverflow is false.
     */
    public static com.aspose.slides.ms.System.ViewSettings multiply(com.aspose.slides.ms.System.ViewSettings x, com.aspose.slides.ms.System.ViewSettings y)
    {
        if (compareUnsignedLongs(x.value, Zero.value) != 0 && compareUnsignedLongs(y.value, Zero.value) != 0)
        {
            long res = x.value * y.value;

            ViewSettings d = divide( new com.aspose.slides.ms.System.ViewSettings(res), y);

            if (checkOverflow && notEquals(x, d))
                throw new com.aspose.slides.exceptions.ArithmeticException("Owerflow: op_Multiply");

            return new com.aspose.slides.ms.System.ViewSettings(res);
        }

        return Zero;
    }

    /**
     * Returns the floor of the unsigned quotient. A divisor of 2^63 or more can go into the
     * dividend at most once, so the result is Zero or One.
     */
    public static com.aspose.slides.ms.System.ViewSettings divide(com.aspose.slides.ms.System.ViewSettings x, com.aspose.slides.ms.System.ViewSettings y)
    {
        if (y.isEqualTo(Zero))
            throw new com.aspose.slides.exceptions.ArithmeticException("Division by zero");

        long xl = x.value;
        long yl = y.value;
        
        if (yl < 0) {
            return compareUnsignedLongs(xl, yl) < 0 ? Zero : One;
        }

        if (xl >= 0) {
            // Both operands fit in a signed long
            return new ViewSettings(xl / yl);
        } else {
            // shift to unsigned and get approximate uQuot
            long f = (xl >>> 1) / yl;
            long uQuot = f << 1;

            // adjust uQuot
            long r = xl - uQuot * yl;
            // Halving the dividend makes it fit a signed long, and doubling the halved quotient
            // leaves it at most one too low. For x = 2^64-1 and y = 10: f = 922337203685477580,
            // uQuot = 1844674407370955160, r = 15, and since 15 >= 10 the quotient becomes
            // 1844674407370955161.
            int  c = compareUnsignedLongs(r, yl) >= 0 ? 1 : 0;
            uQuot += c;
            long res = uQuot;
            return new ViewSettings(res);
        }
    }

    /**
     * With a divisor of 2^63 or more the quotient is 0 or 1, so the remainder is x itself or x -
     * y.
     */
    public static com.aspose.slides.ms.System.ViewSettings remainder(com.aspose.slides.ms.System.ViewSettings x, com.aspose.slides.ms.System.ViewSettings y)
    {
        if (y.isEqualTo(Zero))
            throw new com.aspose.slides.exceptions.ArithmeticException("Division by zero");

        long xl = x.value;
        long yl = y.value;

        if (yl < 0) {
            return compareUnsignedLongs(xl, yl) < 0 ? new com.aspose.slides.ms.System.ViewSettings(xl) : new com.aspose.slides.ms.System.ViewSettings(xl - yl);
        }

        if (xl >= 0) {
            // Both operands fit in a signed long
            return new com.aspose.slides.ms.System.ViewSettings(xl % yl);
        } else {
            // shift to unsigned and get approximate uQuot
            long f = (xl >>> 1) / yl;
            // Uses the same estimate as divide; for 2^64-1 and 10 the approximate remainder 15 is
            // at least the divisor, so 10 is taken off to give 5.
            long uQuot = f << 1;

            // get approximate remainder
            long uRem = xl - uQuot * yl;

            // adjust result
            long res = uRem - (compareUnsignedLongs(uRem, yl) >= 0 ? yl : 0L);

            return new com.aspose.slides.ms.System.ViewSettings(res);
        }
    }
    
    /**
     * Java uses only the low six bits of y, so a shift by 64 leaves the value unchanged; the same
     * holds for shiftLeft.
     */
    public static com.aspose.slides.ms.System.ViewSettings shiftRightUnsigned(com.aspose.slides.ms.System.ViewSettings x, int y)
    {
		return new ViewSettings(x.value >>> y);
    }

    public static com.aspose.slides.ms.System.ViewSettings shiftLeft(com.aspose.slides.ms.System.ViewSettings x, int y)
    {
        return new ViewSettings(x.value << y);
    }
    
    /**
     * Compares bit patterns, which matches unsigned inequality.
     */
    public static boolean notEquals(com.aspose.slides.ms.System.ViewSettings x, com.aspose.slides.ms.System.ViewSettings y)
    {
		return !x.value.equals(y.value);
    }
    
    public static boolean isGreaterThan(com.aspose.slides.ms.System.ViewSettings x, com.aspose.slides.ms.System.ViewSettings y)
    {
		return (compareUnsignedLongs(x.value, y.value) > 0);
    }
    
    public static boolean isLessThan(ViewSettings x, ViewSettings y)
    {
        return (compareUnsignedLongs(x.value, y.value) < 0);
    }
    
    /**
     * These are public and non-final. They are set by the static block, and multiply returns Zero
     * itself rather than a copy.
     */
    public static ViewSettings MaxValue;
    public static ViewSettings Zero;
    public static ViewSettings One;
    
	/**
	 * Throws ClassCastException for any argument that is not a ViewSettings; the ordering is
	 * unsigned.
	 */
	@Override
	public int compareTo(Object o) 
	{
		return compareUnsigned((ViewSettings)o);
	}	
}
