/*
 * Converts boxed Java values among Boolean, Character, the integer widths, Float, Double, Decimal,
 * DoubleHolder and String, and encodes or decodes Base64. Each toX dispatcher classifies its
 * argument with getTypeCode by exact runtime class, returns a default for null, forwards known
 * classes to a per-source xFromY helper and casts anything else to ConvertibleValue. For 8- to
 * 32-bit targets, floating and Decimal sources are rounded half to even through int32FromDouble or
 * uint32FromDouble before the range check, and unsigned targets come back in a wider signed Java
 * type. convertTo and convertToTypeCode resolve a target type, using typeOfCode for numeric codes,
 * and convertValue picks the dispatcher. The only shared state is the static base64Alphabet read
 * by the encoders.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.FormatException;
import com.aspose.slides.exceptions.InvalidCastException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.exceptions.OverflowException;
import com.aspose.slides.internal.buffers2.Base64Decoder;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.reflection.Operators;
import com.aspose.slides.internal.text3.Encoding;

public class GeometryDefaults {
	/**
	 * Standard Base64 alphabet stored as ASCII bytes; index n (0..63) holds the character for the
	 * 6-bit value n, read by encodeBase64Block and by the padding branch of encodeBase64Bytes. The
	 * array is public and mutable, so a write to it changes every later encoding.
	 */
	public static byte[] base64Alphabet = {'A','B','C','D','E','F','G',
			'H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W',
			'X','Y','Z','a','b','c','d','e','f','g','h','i','j','k','l','m',
			'n','o','p','q','r','s','t','u','v','w','x','y','z','0','1','2',
			'3','4','5','6','7','8','9','+','/' };

	/**
	 * Each constant is keyed on one exact class; DateTimeClass is keyed on DoubleHolder, and
	 * ObjectClass on Object is the catch-all that getTypeCode returns for any class not listed.
	 */
	private enum TypeCode {
		BooleanClass( Boolean.class ),
		CharClass( Character.class ),
		ByteClass( Byte.class ),
		ShortClass( Short.class ),
		IntClass( Integer.class ),
		LongClass( Long.class ),
		FloatClass( Float.class ),
		DoubleClass( Double.class ),
		DecimalClass( Decimal.class ),
		StringClass( String.class ),
		DateTimeClass( DoubleHolder.class ),
		ObjectClass( Object.class );

		/**
		 * Compared with equals against value.getClass(), so a subclass never matches its parent's
		 * constant.
		 */
		private final Class<?> systemType;

		/**
		 * Returns the constants in declaration order, which is the order getTypeCode tests them
		 * in.
		 */
		public static TypeCode[] getTypes() {
			return values().clone();
		}

		private TypeCode( final Class<?> systemType ) {
			this.systemType = systemType;
		}
	}

	// Matches the exact runtime class; anything else is treated as ObjectClass.
	private static TypeCode getTypeCode( final Object value ) {
		// Callers test for null first, since value.getClass() needs a non-null value. For example
		// an Integer maps to IntClass, while a StringBuilder matches no constant and ends as
		// ObjectClass.
		for ( TypeCode typeCode : TypeCode.getTypes() ) {
			if ( typeCode.systemType.equals( value.getClass() ) ) {
				return typeCode;
			}
		}

		return TypeCode.ObjectClass;
	}

	/**
	 * Every toX dispatcher in this class has the same shape: null gives the target's default (here
	 * false), a known class goes to its helper, and any other class is cast to ConvertibleValue,
	 * so an object that does not implement it raises ClassCastException. Here numbers are true
	 * when nonzero, strings go to Booleans.parse, and Character and DoubleHolder throw
	 * InvalidCastException.
	 */
	public static boolean toBoolean( Object value, final TextEncoding provider ) {
		if ( value == null ) {
			return false;
		}

		switch ( getTypeCode( value ) ) {
			case BooleanClass:
				return booleanFromBoolean( ( java.lang.Boolean ) value );
			case CharClass:
				return booleanFromChar( ( java.lang.Character ) value );
			case ByteClass:
				return booleanFromByte( ( java.lang.Byte ) value );
			case ShortClass:
				return booleanFromShort( ( java.lang.Short ) value );
			case IntClass:
				return booleanFromInt( ( java.lang.Integer ) value );
			case LongClass:
				return booleanFromLong( ( java.lang.Long ) value );
			case FloatClass:
				return booleanFromFloat( ( java.lang.Float ) value );
			case DoubleClass:
				return booleanFromDouble( ( java.lang.Double ) value );
			case DecimalClass:
				return booleanFromDecimal( ( Decimal ) value );
			case DateTimeClass:
				return booleanFromDateTime( ( DoubleHolder ) value );
			case StringClass:
				return booleanFromStringWithProvider( ( java.lang.String ) value, provider );
		}

		return ( ( ConvertibleValue ) value ).toBoolean( provider );
	}

	public static boolean booleanFromBoolean( final java.lang.Boolean value ) {
		return value;
	}

	/**
	 * Nonzero test, shared by the Short, Integer, Long, Float and Double helpers below; for the
	 * floating types 0.0 and -0.0 both give false, while NaN gives true because NaN != 0 holds.
	 */
	public static boolean booleanFromByte( final java.lang.Byte value ) {
		return value != 0;
	}

	public static boolean booleanFromChar( final java.lang.Character value ) {
		throw new InvalidCastException( "Invalid cast from 'Character' to 'Boolean'." );
	}

	public static boolean booleanFromDateTime( final DoubleHolder dateTime ) {
		throw new InvalidCastException( "Invalid cast from 'DateTime' to 'Boolean'." );
	}

	public static boolean booleanFromShort( final java.lang.Short value ) {
		return value != 0;
	}

	public static boolean booleanFromInt( final java.lang.Integer value ) {
		return value != 0;
	}

	public static boolean booleanFromLong( final java.lang.Long value ) {
		return value != 0;
	}

	/**
	 * Null yields false instead of an exception; non-null text goes to Booleans.parse, and its
	 * failures propagate to the caller.
	 */
	public static boolean booleanFromString( final String str ) {
		if ( str == null ) {
			return false;
		}

		return Booleans.parse( str );
	}

	public static boolean booleanFromFloat( final java.lang.Float value ) {
		return value != 0;
	}

	public static boolean booleanFromDouble( final java.lang.Double value ) {
		return value != 0;
	}

	/**
	 * Compared by value through equalsValue rather than by reference, so any Decimal numerically
	 * equal to Decimal.Zero gives false.
	 */
	public static boolean booleanFromDecimal( final Decimal value ) {
		return !value.equalsValue( Decimal.Zero );
	}

	/**
	 * The provider from DefaultFormat.current() only matters for string sources and for
	 * ConvertibleValue objects.
	 */
	public static boolean toBooleanValue( Object value ) {
		return toBoolean( value, DefaultFormat.current() );
	}

	/**
	 * The provider is accepted but not read, so the result matches booleanFromString for the same
	 * text.
	 */
	public static boolean booleanFromStringWithProvider( final String value, final TextEncoding provider ) {
		if ( value == null ) {
			return false;
		}

		return Booleans.parse( value );
	}

	/**
	 * Null gives '\0'. Integer sources are range-checked into 0..0xFFFF, strings must be exactly
	 * one character, and Boolean, Float, Double, Decimal and DoubleHolder sources throw
	 * InvalidCastException.
	 */
	public static char toChar( Object value, TextEncoding provider ) {
		if ( value == null ) {
			return '\0';
		}

		switch ( getTypeCode( value ) ) {
			case BooleanClass:
				return charFromBoolean( ( Boolean ) value );
			case CharClass:
				return charFromChar( ( Character ) value );
			case ByteClass:
				return charFromByte( ( Byte ) value );
			case ShortClass:
				return charFromShort( ( Short ) value );
			case IntClass:
				return charFromInt( ( Integer ) value );
			case LongClass:
				return charFromLong( ( Long ) value );
			case FloatClass:
				return charFromFloat( ( Float ) value );
			case DoubleClass:
				return charFromDouble( ( Double ) value );
			case DecimalClass:
				return charFromDecimal( ( Decimal ) value );
			case DateTimeClass:
				return charFromDateTime( ( DoubleHolder ) value );
			case StringClass:
				return charFromStringWithProvider( ( String ) value, provider );
		}

		return ( ( ConvertibleValue ) value ).toChar( provider );
	}

	public static char charFromBoolean( final Boolean value ) {
		throw new InvalidCastException( "Invalid cast from 'Boolean' to 'Char'." );
	}

	public static char charFromChar( final Character value ) {
		return value;
	}

	/**
	 * Masks to the unsigned byte value, so byte -1 becomes char 255 rather than a sign-extended
	 * value.
	 */
	public static char charFromByte( final Byte value ) {
		return ( char ) ( value & 0xff );

	}

	/**
	 * Only negatives need rejecting, since every non-negative short (at most 32767) fits in a
	 * char.
	 */
	public static char charFromShort( final Short value ) {
		if ( value < 0 ) {
			throw new OverflowException( "Value was either too large or too small for a character." );
		}

		return ( char ) value.shortValue();

	}

	/**
	 * Accepts 0..0xFFFF; for example 65 gives 'A', while 65536 or -1 throw OverflowException.
	 */
	public static char charFromInt( final Integer value ) {
		if ( value < 0 || value > 0xffff ) {
			throw new OverflowException( "Value was either too large or too small for a character." );
		}

		return ( char ) value.intValue();

	}

	public static char charFromLong( final Long value ) {
		if ( value < 0 || value > 0xffff ) {
			throw new OverflowException( "Value was either too large or too small for a character." );
		}

		return ( char ) value.longValue();
	}

	/**
	 * Null throws ArgumentNullException; "" and "ab" throw a FormatException that carries no
	 * message, "x" gives 'x'.
	 */
	public static char charFromStringValue( final String value ) {
		if ( value == null ) {
			throw new ArgumentNullException( "value" );
		}

		if ( value.length() != 1 ) {
			throw new FormatException();
		}

		return value.charAt( 0 );
	}

	public static char charFromFloat( final Float value ) {
		throw new InvalidCastException( "Invalid cast from 'Float' to 'Char'." );
	}

	public static char charFromDouble( final Double value ) {
		throw new InvalidCastException( "Invalid cast from 'Double' to 'Char'." );
	}

	public static char charFromDecimal( final Decimal value ) {
		throw new InvalidCastException( "Invalid cast from 'Decimal' to 'Char'." );
	}

	public static char charFromDateTime( final DoubleHolder dateTime ) {
		throw new InvalidCastException( "Invalid cast from 'DateTime' to 'Char'." );
	}

	/**
	 * This null test repeats the one inside toChar, so both paths yield '\0' for null.
	 */
	public static char toCharValue( final Object value ) {
		if ( value == null ) {
			return '\0';
		}

		return toChar( value, DefaultFormat.current() );
	}

	/**
	 * The provider is not read; "x" gives 'x', while "" and "xy" throw FormatException with a
	 * length message.
	 */
	public static char charFromStringWithProvider( final String str, final TextEncoding provider ) {
		if ( str == null ) {
			throw new ArgumentNullException( "value" );
		}

		if ( str.length() != 1 ) {
			throw new FormatException( "String must be exactly one character long." );
		}

		return str.charAt( 0 );
	}

	public static byte toSByte( Object value ) {
		return toByteWithProvider( value, DefaultFormat.current() );
	}

	public static byte toByte( Object value ) {
		return toSByteWithProvider( value, DefaultFormat.current() );
	}

	/**
	 * Signed-byte dispatcher, range -128..127. Null gives 0, Boolean maps to 1 or 0, wider
	 * integers are range-checked, floating and Decimal values are rounded half to even through
	 * int32FromDouble before the check, and DoubleHolder throws.
	 */
	public static byte toSByteWithProvider( Object value, TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		switch ( getTypeCode( value ) ) {
			case BooleanClass:
				return sbyteFromBoolean( ( Boolean ) value );
			case CharClass:
				return sbyteFromChar( ( Character ) value );
			case ByteClass:
				return sbyteFromByte( ( Byte ) value );
			case ShortClass:
				return sbyteFromShort( ( Short ) value );
			case IntClass:
				return sbyteFromInt( ( Integer ) value );
			case LongClass:
				return sbyteFromLong( ( Long ) value );
			case FloatClass:
				return sbyteFromFloat( ( Float ) value );
			case DoubleClass:
				return sbyteFromDouble( ( Double ) value );
			case DecimalClass:
				return sbyteFromDecimal( ( Decimal ) value );
			case DateTimeClass:
				return sbyteFromDateTime( ( DoubleHolder ) value );
			case StringClass:
				return sbyteFromStringWithProvider( ( String ) value, provider );
		}

		return ( ( ConvertibleValue ) value ).toSByte( provider );
	}

	public static byte sbyteFromBoolean( final Boolean value ) {
		return ( byte ) ( value ? 1 : 0 );
	}

	public static byte sbyteFromByte( final Byte value ) {
		return value;
	}

	/**
	 * char is unsigned, so only the upper bound 0x7F needs checking; 'A' (65) passes and char 200
	 * throws OverflowException.
	 */
	public static byte sbyteFromChar( final Character value ) {
		if ( value > 0x7f ) {
			throw new OverflowException( "Value was either too large or too small for a signed byte." );
		}

		return ( byte ) ( char ) value;
	}

	/**
	 * After the range check the cast keeps the numeric value, so -5 stays -5 and 128 never reaches
	 * the cast.
	 */
	public static byte sbyteFromShort( final Short value ) {
		if ( value < -128 || value > 127 ) {
			throw new OverflowException( "Value was either too large or too small for a signed byte." );
		}

		return ( byte ) ( short ) value;
	}

	public static byte sbyteFromInt( final Integer value ) {
		if ( value < -128 || value > 127 ) {
			throw new OverflowException( "Value was either too large or too small for a signed byte." );
		}

		return ( byte ) ( int ) value;
	}

	public static byte sbyteFromLong( final Long value ) {
		if ( value < -128 || value > 127 ) {
			throw new OverflowException( "Value was either too large or too small for a signed byte." );
		}

		return ( byte ) ( long ) value;
	}

	public static byte sbyteFromFloat( final Float value ) {
		return sbyteFromDouble( ( double ) value );
	}

	/**
	 * Rounds to int first and checks the range afterwards: 126.5 rounds to even 126 and passes,
	 * 127.5 rounds up to even 128 and throws. A value outside int range already throws inside
	 * int32FromDouble.
	 */
	public static byte sbyteFromDouble( final Double value ) {
		return sbyteFromInt( int32FromDouble( value ) );
	}

	public static byte sbyteFromDecimal( final Decimal value ) {
		return sbyteFromInt( int32FromDecimal( value ) );
	}

	/**
	 * Null throws ArgumentNullException here, where most string helpers in this class return 0;
	 * the result and any parse failure come from SByteParser.parseAt.
	 */
	public static byte sbyteFromStringWithProvider( final String value, final TextEncoding provider ) {
		if ( value == null ) {
			throw new ArgumentNullException( "value" );
		}

		return SByteParser.parseAt( value, 7, provider );
	}

	public static byte sbyteFromDateTime( final DoubleHolder dateTime ) {
		throw new InvalidCastException( "Invalid cast from 'DateTime' to 'SByte'." );
	}

	/**
	 * Unsigned-byte dispatcher: values are checked into 0..255 and returned as the Java byte with
	 * the same low 8 bits, so 200 comes back as (byte) -56. Null gives 0.
	 */
	public static byte toByteWithProvider( Object value, TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		switch ( getTypeCode( value ) ) {
			case BooleanClass:
				return byteFromBoolean( ( Boolean ) value );
			case CharClass:
				return byteFromChar( ( Character ) value );
			case ByteClass:
				return byteFromByte( ( Byte ) value );
			case ShortClass:
				return byteFromShort( ( Short ) value );
			case IntClass:
				return byteFromInt( ( Integer ) value );
			case LongClass:
				return byteFromLong( ( Long ) value );
			case FloatClass:
				return byteFromFloat( ( Float ) value );
			case DoubleClass:
				return byteFromDouble( ( Double ) value );
			case DecimalClass:
				return byteFromDecimal( ( Decimal ) value );
			case DateTimeClass:
				return byteFromDateTime( ( DoubleHolder ) value );
			case StringClass:
				return byteFromStringWithProvider( ( String ) value, provider );
		}

		return ( ( ConvertibleValue ) value ).toByte( provider );
	}

	public static byte byteFromBoolean( final Boolean value ) {
		return ( byte ) ( value ? 1 : 0 );
	}

	public static byte byteFromByte( final Byte value ) {
		return value;
	}

	/**
	 * Only an upper bound is needed for the unsigned char; char 255 passes and is returned as byte
	 * -1.
	 */
	public static byte byteFromChar( final Character value ) {
		if ( value > 0xff ) {
			throw new OverflowException( "Value was either too large or too small for an unsigned byte." );
		}

		return ( byte ) ( value & 0xff );
	}

	/**
	 * Range 0..255 on the numeric value; 255 is returned as byte -1, while -1 throws
	 * OverflowException.
	 */
	public static byte byteFromShort( final Short value ) {
		if ( value < 0 || value > 255 ) {
			throw new OverflowException( "Value was either too large or too small for an unsigned byte." );
		}

		return ( byte ) ( value & 0xff );
	}

	public static byte byteFromInt( final Integer value ) {
		if ( value < 0 || value > 255 ) {
			throw new OverflowException( "Value was either too large or too small for an unsigned byte." );
		}

		return ( byte ) ( int ) ( value & 0xff );
	}

	public static byte byteFromLong( final Long value ) {
		if ( value < 0 || value > 255 ) {
			throw new OverflowException( "Value was either too large or too small for an unsigned byte." );
		}

		return ( byte ) ( long ) ( value & 0xff );
	}

	public static byte byteFromFloat( final Float value ) {
		return byteFromDouble( ( double ) value );
	}

	/**
	 * Rounds half to even through int32FromDouble, then checks 0..255: 254.5 gives 254, 255.5
	 * gives 256 and throws, and -0.5 rounds to 0 and passes.
	 */
	public static byte byteFromDouble( final Double value ) {
		return byteFromInt( int32FromDouble( value ) );
	}

	public static byte byteFromDecimal( final Decimal value ) {
		return byteFromInt( int32FromDecimal( value ) );
	}

	public static byte byteFromStringValue( final String value ) {
		return byteFromStringWithProvider( value, DefaultFormat.current() );
	}

	/**
	 * Null gives 0. Only the low 8 bits of the parsed int are kept, so "300" gives 300 & 0xff = 44
	 * and "-1" gives byte -1.
	 */
	public static byte byteFromStringWithProvider( final String value, final TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		int intValue = Numbers.parseWith( value, provider );

		return ( byte ) ( intValue & 0xff );
	}

	public static byte byteFromDateTime( final DoubleHolder dateTime ) {
		throw new InvalidCastException( "Invalid cast from 'DateTime' to 'Byte'." );
	}

	/**
	 * Null gives 0. The base is validated and the text normalized by normalizeBaseString,
	 * Integer.parseInt errors become FormatException, and the parsed value must be 0..255: "FF" in
	 * base 16 is 255 and returns byte -1, while "100" in base 16 (256) throws OverflowException.
	 */
	public static byte byteFromBaseString( final String value, final int base ) {
		if ( value == null ) {
			return 0;
		}

		// One-element array acting as an in-out slot, so normalizeBaseString can hand back the
		// stripped string in carrier[0].
		String[] carrier = { value };

		normalizeBaseString( carrier, base );

		final String normalized = carrier[ 0 ];

		int intValue = 0;

		try {
			intValue = parseIntWithBase( normalized, base );
		} catch ( NumberFormatException e ) {
			throw new FormatException( e.getMessage() );
		}

		if ( intValue < 0 || intValue > 255 ) {
			throw new OverflowException( "Value was either too large or too small for an unsigned byte." );
		}

		return ( byte ) intValue;
	}

	public static short toInt16( Object value ) {
		return toInt16WithProvider( value, DefaultFormat.current() );
	}

	/**
	 * Null gives 0. Int, long and char sources are checked against -32768..32767, byte sources are
	 * read unsigned (byte -1 gives 255), and floating and Decimal values are rounded half to even
	 * before the check.
	 */
	public static short toInt16WithProvider( Object value, TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		switch ( getTypeCode( value ) ) {
			case BooleanClass:
				return int16FromBoolean( ( Boolean ) value );
			case CharClass:
				return int16FromChar( ( Character ) value );
			case ByteClass:
				return int16FromByte( ( Byte ) value );
			case ShortClass:
				return int16FromShort( ( Short ) value );
			case IntClass:
				return int16FromInt( ( Integer ) value );
			case LongClass:
				return int16FromLong( ( Long ) value );
			case FloatClass:
				return int16FromFloat( ( Float ) value );
			case DoubleClass:
				return int16FromDouble( ( Double ) value );
			case DecimalClass:
				return int16FromDecimal( ( Decimal ) value );
			case DateTimeClass:
				return int16FromDateTime( ( DoubleHolder ) value );
			case StringClass:
				return int16FromStringWithProvider( ( String ) value, provider );
		}

		return ( ( ConvertibleValue ) value ).toInt16( provider );
	}

	public static short int16FromBoolean( final Boolean value ) {
		return ( short ) ( value ? 1 : 0 );
	}

	/**
	 * char is unsigned, so only values above 0x7FFF (32767) overflow.
	 */
	public static short int16FromChar( final Character value ) {
		if ( value > 0x7fff ) {
			throw new OverflowException( "Value was either too large or too small for an Int16." );
		}

		return ( short ) ( char ) value;
	}

	public static short int16FromByte( final Byte value ) {
		return ( short ) ( value & 0xff );
	}

	public static short int16FromInt( final Integer value ) {
		if ( value < -32768 || value > 32767 ) {
			throw new OverflowException( "Value was either too large or too small for an Int16." );
		}

		return ( short ) ( int ) value;
	}

	public static short int16FromShort( final Short value ) {
		return value;
	}

	public static short int16FromLong( final Long value ) {
		if ( value < -32768 || value > 32767 ) {
			throw new OverflowException( "Value was either too large or too small for an Int16." );
		}

		return ( short ) ( long ) value;
	}

	public static short int16FromFloat( final Float value ) {
		return int16FromDouble( ( double ) value );
	}

	/**
	 * Rounding happens before the check: 32766.5 gives 32766, but 32767.5 rounds up to even 32768
	 * and throws.
	 */
	public static short int16FromDouble( final Double value ) {
		return int16FromInt( int32FromDouble( value ) );
	}

	public static short int16FromDecimal( final Decimal value ) {
		return int16FromInt( int32FromDecimal( value ) );
	}

	/**
	 * Null gives 0; any other string is handled entirely by Int16Formatter.parseAt with the
	 * provider.
	 */
	public static short int16FromStringWithProvider( String value, TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		return Int16Formatter.parseAt( value, 7, provider );
	}

	public static short int16FromDateTime( DoubleHolder dateTime ) {
		throw new InvalidCastException( "Invalid cast from 'DateTime' to 'Int16'." );
	}

	public static int toUInt16( Object value ) {
		return toUInt16WithProvider( value, DefaultFormat.current() );
	}

	/**
	 * Unsigned 16-bit results are returned as int so values up to 65535 stay positive. Shorts must
	 * be non-negative, ints and longs must lie in 0..65535, and floating values are rounded before
	 * the same check.
	 */
	public static int toUInt16WithProvider( Object value, TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		switch ( getTypeCode( value ) ) {
			case BooleanClass:
				return uint16FromBoolean( ( Boolean ) value );
			case CharClass:
				return uint16FromChar( ( Character ) value );
			case ByteClass:
				return uint16FromByte( ( Byte ) value );
			case ShortClass:
				return uint16FromShort( ( Short ) value );
			case IntClass:
				return uint16FromInt( ( Integer ) value );
			case LongClass:
				return uint16FromLong( ( Long ) value );
			case FloatClass:
				return uint16FromFloat( ( Float ) value );
			case DoubleClass:
				return uint16FromDouble( ( Double ) value );
			case DecimalClass:
				return uint16FromDecimal( ( Decimal ) value );
			case DateTimeClass:
				return uint16FromDateTime( ( DoubleHolder ) value );
			case StringClass:
				return uint16FromStringWithProvider( ( String ) value, provider );
		}

		return ( ( ConvertibleValue ) value ).toUInt16( provider );
	}

	public static int uint16FromBoolean( final Boolean value ) {
		return value ? 1 : 0;
	}

	/**
	 * Every char code 0..65535 is already within the unsigned 16-bit range, so no check is needed.
	 */
	public static int uint16FromChar( final Character value ) {
		return value;
	}

	public static int uint16FromByte( final Byte value ) {
		return value & 0xff;
	}

	public static int uint16FromShort( final Short value ) {
		if ( value < 0 ) {
			throw new OverflowException( "Value was either too large or too small for a UInt16." );
		}

		return value;
	}

	public static int uint16FromInt( final Integer value ) {
		if ( value < 0 || value > 65535 ) {
			throw new OverflowException( "Value was either too large or too small for a UInt16." );
		}

		return value;
	}

	public static int uint16FromLong( final Long value ) {
		if ( value < 0 || value > 65535 ) {
			throw new OverflowException( "Value was either too large or too small for a UInt16." );
		}

		return ( int ) ( long ) value;
	}

	public static int uint16FromFloat( final Float value ) {
		return uint16FromDouble( ( double ) value );
	}

	/**
	 * Rounding precedes the check: 65534.5 gives 65534, 65535.5 rounds to 65536 and throws, -0.5
	 * rounds to 0 and passes.
	 */
	public static int uint16FromDouble( final Double value ) {
		return uint16FromInt( int32FromDouble( value ) );
	}

	public static int uint16FromDecimal( final Decimal value ) {
		return uint16FromInt( int32FromDecimal( value ) );
	}

	public static int uint16FromStringWithProvider( final String value, final TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		return UInt16Parser.parseAt( value, 7, provider );
	}

	public static int uint16FromDateTime( final DoubleHolder dateTime ) {
		throw new InvalidCastException( "Invalid cast from 'DateTime' to 'UInt16'." );
	}

	public static int toInt32( Object value ) {
		return toInt32WithProvider( value, DefaultFormat.current() );
	}

	/**
	 * Null gives 0. Only long, floating, Decimal and string sources can fail; char gives its code,
	 * byte is read unsigned, and floating and Decimal sources round half to even.
	 */
	public static int toInt32WithProvider( Object value, TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		switch ( getTypeCode( value ) ) {
			case BooleanClass:
				return int32FromBoolean( ( Boolean ) value );
			case CharClass:
				return int32FromChar( ( Character ) value );
			case ByteClass:
				return int32FromByte( ( Byte ) value );
			case ShortClass:
				return int32FromShort( ( Short ) value );
			case IntClass:
				return int32FromInt( ( Integer ) value );
			case LongClass:
				return int32FromLong( ( Long ) value );
			case FloatClass:
				return int32FromFloat( ( Float ) value );
			case DoubleClass:
				return int32FromDouble( ( Double ) value );
			case DecimalClass:
				return int32FromDecimal( ( Decimal ) value );
			case DateTimeClass:
				return int32FromDateTime( ( DoubleHolder ) value );
			case StringClass:
				return int32FromStringWithProvider( ( String ) value, provider );
		}

		return ( ( ConvertibleValue ) value ).toInt32( provider );
	}

	public static int int32FromBoolean( final Boolean value ) {
		return ( value ? 1 : 0 );
	}

	public static int int32FromChar( final Character value ) {
		return value;
	}

	/**
	 * Masked to the unsigned value, so byte -128 becomes 128.
	 */
	public static int int32FromByte( final Byte value ) {
		return ( value & 0xff );
	}

	public static int int32FromShort( final Short value ) {
		return value;
	}

	public static int int32FromInt( final Integer value ) {
		return value;
	}

	/**
	 * The bounds are Integer.MIN_VALUE and Integer.MAX_VALUE written as literals, so 2147483648L
	 * throws OverflowException.
	 */
	public static int int32FromLong( final Long value ) {
		if ( value < -2147483648 || value > 2147483647 ) {
			throw new OverflowException( "Value was either too large or too small for an Int32." );
		}

		return ( int ) ( long ) value;
	}

	public static int int32FromFloat( final Float value ) {
		return int32FromDouble( ( double ) value );
	}

	// Rounds half to even.
	public static int int32FromDouble( final Double value ) {
		// intValue() truncates toward zero and r is the dropped fraction, carrying the sign of d.
		// Examples: 2.5 gives i 2, r 0.5, i even, result 2; 3.5 gives 4; 2.6 gives 3; -2.5 gives
		// -2; -3.5 gives -4.
		double d = value;

		// Each limit is the end of int range widened by one half: 2147483647.4 gives 2147483647,
		// while 2147483647.5 would round past Integer.MAX_VALUE and is rejected. NaN fails both
		// comparisons and reaches the OverflowException, as do both infinities.
		if ( d >= 0 ) {
			if ( d < 2147483647.5 ) {
				int i = value.intValue();

				double r = d - i;

				if ( r > 0.5 || ( r == 0.5 && ( i & 1 ) != 0 ) ) {
					i++;
				}

				return i;
			}
		} else {
			// At the lower edge -2147483648.5 truncates to -2147483648, which is even, so the tie
			// stays at that value and in range.
			if ( d >= -2147483648.5 ) {
				int i = value.intValue();

				double r = d - i;

				if ( r < -0.5 || ( r == -0.5 && ( i & 1 ) != 0 ) ) {
					i--;
				}

				return i;
			}
		}

		throw new OverflowException( "Value was either too large or too small for an Int32." );
	}

	public static int int32FromDecimal( final Decimal value ) {
		return int32FromDouble( Decimal.toDouble( value ) );
	}

	public static int int32FromStringValue( final String value ) {
		return int32FromStringWithProvider( value, DefaultFormat.current() );
	}

	/**
	 * Null gives 0; parsing and its errors come from IntegerHelper.parseAt.
	 */
	public static int int32FromStringWithProvider( final String value, final TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		return IntegerHelper.parseAt( value, 7, provider );

	}

	/**
	 * Null gives 0. After normalizeBaseString, base 16 is parsed by IntegerHelper.parseRadix and
	 * other bases by parseIntWithBase; a NumberFormatException from either becomes
	 * FormatException. For example "+0x1A" in base 16 is normalized to "1A" before parsing.
	 */
	public static int int32FromBaseString( final String value, final int base ) {
		if ( value == null ) {
			return 0;
		}

		String[] carrier = { value };

		normalizeBaseString( carrier, base );

		final String normalized = carrier[ 0 ];

		try {
			if ( base == 16 ) {
				return IntegerHelper.parseRadix( normalized, 515 );
			}

			return parseIntWithBase( normalized, base );
		} catch ( NumberFormatException e ) {
			throw new FormatException( e.getMessage() );
		}
	}

	// Validates the base and, for base 16, strips a leading '+' and a "0x" prefix from value[0].
	private static void normalizeBaseString( String[] value, final int base ) {
		// Order matters: '+' is removed before the prefix, so "+0x1F" becomes "1F" while "0x+1F"
		// becomes "+1F". Empty text throws ArgumentOutOfRangeException and a leading '-' is
		// rejected for bases 2, 8 and 16. Every caller returns early on null before calling, since
		// value[0].equals needs a non-null string.
		if ( base != 2 && base != 8 && base != 10 && base != 16 ) {
			throw new ArgumentException( "Invalid Base." );
		}

		if ( value[ 0 ].equals( "" ) ) {
			throw new ArgumentOutOfRangeException( "value" );
		}

		if ( base != 10 && value[ 0 ].startsWith( "-" ) ) {
			throw new ArgumentException( "value" );
		}

		if ( base == 16 ) {
			if ( value[ 0 ].startsWith( "+" ) ) {
				value[ 0 ] = value[ 0 ].substring( 1 );
			}

			if ( value[ 0 ].startsWith( "0X" ) || value[ 0 ].startsWith( "0x" ) ) {
				value[ 0 ] = value[ 0 ].substring( 2 );
			}
		}
	}

	public static int int32FromDateTime( final DoubleHolder dateTime ) {
		throw new InvalidCastException( "Invalid cast from 'DateTime' to 'Int32'." );
	}

	public static long toUInt32( Object value ) {
		return toUInt32WithProvider( value, DefaultFormat.current() );
	}

	/**
	 * Unsigned 32-bit results are carried in long, range 0..4294967295. Negative shorts and ints
	 * throw, while chars and bytes (read unsigned) always fit.
	 */
	public static long toUInt32WithProvider( Object value, TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		switch ( getTypeCode( value ) ) {
			case BooleanClass:
				return uint32FromBoolean( ( Boolean ) value );
			case CharClass:
				return uint32FromChar( ( Character ) value );
			case ByteClass:
				return uint32FromByte( ( Byte ) value );
			case ShortClass:
				return uint32FromShort( ( Short ) value );
			case IntClass:
				return uint32FromInt( ( Integer ) value );
			case LongClass:
				return uint32FromLong( ( Long ) value );
			case FloatClass:
				return uint32FromFloat( ( Float ) value );
			case DoubleClass:
				return uint32FromDouble( ( Double ) value );
			case DecimalClass:
				return uint32FromDecimal( ( Decimal ) value );
			case DateTimeClass:
				return uint32FromDateTime( ( DoubleHolder ) value );
			case StringClass:
				return uint32FromStringWithProvider( ( String ) value, provider );
		}

		return ( ( ConvertibleValue ) value ).toUInt32( provider );
	}

	public static long uint32FromBoolean( final Boolean value ) {
		return value ? 1 : 0;
	}

	public static long uint32FromChar( final Character value ) {
		return value;
	}

	public static long uint32FromByte( final Byte value ) {
		return value & 0xff;
	}

	public static long uint32FromShort( final Short value ) {
		if ( value < 0 ) {
			throw new OverflowException( "Value was either too large or too small for a UInt32." );
		}

		return value;
	}

	public static long uint32FromInt( final Integer value ) {
		if ( value < 0 ) {
			throw new OverflowException( "Value was either too large or too small for a UInt32." );
		}

		return value;
	}

	public static long uint32FromLong( final Long value ) {
		// 4294967295L is the largest unsigned 32-bit value; 4294967296L throws.
		if ( value < 0 || value > 4294967295L ) {
			throw new OverflowException( "Value was either too large or too small for a UInt32." );
		}

		return value;
	}

	public static long uint32FromFloat( final Float value ) {
		return uint32FromDouble( ( double ) value );
	}

	// Rounds half to even within the unsigned 32-bit range.
	public static long uint32FromDouble( final Double value ) {
		// The accepted range is widened by one half at each end, and r is measured from the low 32
		// bits of i. Examples: 2.5 gives i 2, r 0.5, even, result 2; 3.5 gives 4; 4294967295.5 is
		// rejected. Values from -0.5 up to 0 truncate to 0 with r not positive, so they return 0.
		// NaN fails the range test and throws.
		double d = value;

		if ( d >= -0.5 && d < 4294967295.5 ) {
			long i = value.longValue();

			double r = d - ( i & 0xffffffffL );

			if ( r > 0.5 || ( r == 0.5 && ( i & 0xffffffffL & 1 ) != 0 ) ) {
				i++;
			}

			return i;
		}

		throw new OverflowException( "Value was either too large or too small for a UInt32." );
	}

	public static long uint32FromDecimal( final Decimal value ) {
		return uint32FromDouble( Decimal.toDouble( value ) );
	}

	/**
	 * Null gives 0; IntegerUtil.parseAt does the parsing with the provider.
	 */
	public static long uint32FromStringWithProvider( final String value, final TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		return IntegerUtil.parseAt( value, 7, provider );
	}

	public static long uint32FromDateTime( final DoubleHolder dateTime ) {
		throw new InvalidCastException( "Invalid cast from 'DateTime' to 'UInt32'." );
	}

	/**
	 * Null gives 0. normalizeBaseString already rejects '-' for bases 2, 8 and 16; the extra test
	 * also makes a leading '-' throw OverflowException in base 10. One leading '+' is stripped
	 * before Long.parseLong, and parse failures become FormatException.
	 */
	public static long int64FromBaseString( final String value, final int base ) {
		if ( value == null ) {
			return 0;
		}

		String[] carrier = { value };

		normalizeBaseString( carrier, base );

		String normalized = carrier[ 0 ];

		if ( normalized.startsWith( "-" ) ) {
			throw new OverflowException();
		}

		try {
			if ( normalized.startsWith( "+" ) ) {
				normalized = normalized.substring( 1 );
			}

			return Long.parseLong( normalized, base );
		} catch ( NumberFormatException e ) {
			throw new FormatException( e.getMessage() );
		}
	}

	/**
	 * Strips one leading '+' and parses with Integer.parseInt, which throws NumberFormatException
	 * on bad digits or text beyond int range; callers convert that into FormatException.
	 */
	private static int parseIntWithBase( String value, int base ) {
		if ( value.startsWith( "+" ) ) {
			value = value.substring( 1 );
		}

		return Integer.parseInt( value, base );
	}

	public static long toInt64( Object value ) {
		return toInt64WithProvider( value, DefaultFormat.current() );
	}

	/**
	 * Null gives 0. Every integer source fits in long, so only floating, Decimal and string
	 * sources can overflow.
	 */
	public static long toInt64WithProvider( Object value, TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		switch ( getTypeCode( value ) ) {
			case BooleanClass:
				return int64FromBoolean( ( Boolean ) value );
			case CharClass:
				return int64FromChar( ( Character ) value );
			case ByteClass:
				return int64FromByte( ( Byte ) value );
			case ShortClass:
				return int64FromShort( ( Short ) value );
			case IntClass:
				return int64FromInt( ( Integer ) value );
			case LongClass:
				return int64FromLong( ( Long ) value );
			case FloatClass:
				return int64FromFloat( ( Float ) value );
			case DoubleClass:
				return int64FromDouble( ( Double ) value );
			case DecimalClass:
				return int64FromDecimal( ( Decimal ) value );
			case DateTimeClass:
				return int64FromDateTime( ( DoubleHolder ) value );
			case StringClass:
				return int64FromStringWithProvider( ( String ) value, provider );
		}

		return ( ( ConvertibleValue ) value ).toInt64( provider );
	}

	public static long int64FromBoolean( final Boolean value ) {
		return value ? 1 : 0;
	}

	public static long int64FromChar( final Character value ) {
		return value;
	}

	public static long int64FromByte( final Byte value ) {
		return value & 0xff;
	}

	public static long int64FromShort( final Short value ) {
		return value;
	}

	public static long int64FromInt( final Integer value ) {
		return value;
	}

	public static long int64FromLong( final Long value ) {
		return value;
	}

	public static long int64FromFloat( final Float value ) {
		return int64FromDouble( ( double ) value );
	}

	/**
	 * Accepts magnitudes up to 2^63 (9223372036854775808.0), rounds with MathUtil.roundToEven, and
	 * converts the still-double result with Double.longValue.
	 */
	public static long int64FromDouble( final Double value ) {
		double d = value;

		if ( d > 9223372036854775808.0 || d < -9223372036854775808.0 ) {
			throw new OverflowException();
		}

		return Double.valueOf( MathUtil.roundToEven( value.doubleValue() ) ).longValue();
	}

	/**
	 * Null gives 0. The value is checked against Decimal bounds built by Decimal.fromScaled19Long
	 * from Long.MAX_VALUE and Long.MIN_VALUE, then converted through its double value.
	 */
	public static long int64FromDecimal( final Decimal value ) {
		if ( value == null ) {
			return 0;
		}

		if ( Decimal.compareValues( value, Decimal.fromScaled19Long( java.lang.Long.MAX_VALUE ) ) > 0
				|| Decimal.compareValues( value, Decimal.fromScaled19Long( java.lang.Long.MIN_VALUE ) ) < 0 ) {
			throw new OverflowException();
		}

		return int64FromDouble( Decimal.toDouble( value ) );
	}

	/**
	 * Null gives 0. Decimal.parse is used only for a range test; the original text is then passed
	 * to int64FromStringWithProvider, which repeats the test and parses again with the current
	 * default format. A Decimal.parse failure surfaces before any long parsing.
	 */
	public static long int64FromString( String str ) {
		if ( str == null ) {
			return 0;
		}

		Decimal parsed = Decimal.parse( str );

		if ( Decimal.compareValues( parsed, Decimal.fromScaled19Long( java.lang.Long.MAX_VALUE ) ) > 0
				|| Decimal.compareValues( parsed, Decimal.fromScaled19Long( java.lang.Long.MIN_VALUE ) ) < 0 ) {
			throw new OverflowException();
		}

		return int64FromStringWithProvider( str, DefaultFormat.current() );
	}

	/**
	 * Two passes: Decimal.parse for the range test against the long bounds (OverflowException
	 * outside), then LongFormatter.parseAt for the value. The provider reaches only the second
	 * pass.
	 */
	public static long int64FromStringWithProvider( String value, TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		final Decimal parsed = Decimal.parse( value );

		if ( Decimal.compareValues( parsed, Decimal.fromScaled19Long( java.lang.Long.MAX_VALUE ) ) > 0
				|| Decimal.compareValues( parsed, Decimal.fromScaled19Long( java.lang.Long.MIN_VALUE ) ) < 0 ) {
			throw new OverflowException();
		}

		return LongFormatter.parseAt( value, 7, provider );
	}

	public static long int64FromDateTime( DoubleHolder dateTime ) {
		throw new InvalidCastException( "Invalid cast from 'DateTime' to 'Int64'." );
	}

	/**
	 * Null gives 0. Long.parseLong covers values up to Long.MAX_VALUE; "8000000000000000" in base
	 * 16 is 2^63, which parseLong rejects, so it is caught and returned as Long.MIN_VALUE, the
	 * long with the same 64-bit pattern. Other failures become FormatException.
	 */
	public static long uint64FromBaseString( String value, int base ) {
		if ( value == null ) {
			return 0;
		}

		String[] carrier = { value };

		normalizeBaseString( carrier, base );

		String normalized = carrier[ 0 ];

		try {
			return Long.parseLong( normalized, base );
		} catch ( NumberFormatException e ) {
			if ( normalized.equals( "8000000000000000" ) && base == 16 ) {
				return java.lang.Long.MIN_VALUE;
			}

			throw new FormatException( e.getMessage() );
		}
	}

	public static long toUInt64( Object value ) {
		return toUInt64WithProvider( value, DefaultFormat.current() );
	}

	/**
	 * Unsigned 64-bit results are carried in long. Negative integer and Decimal sources and
	 * doubles below zero throw OverflowException; otherwise the int64 helpers do the work.
	 */
	public static long toUInt64WithProvider( Object value, TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		switch ( getTypeCode( value ) ) {
			case BooleanClass:
				return uint64FromBoolean( ( Boolean ) value );
			case CharClass:
				return uint64FromChar( ( Character ) value );
			case ByteClass:
				return uint64FromByte( ( Byte ) value );
			case ShortClass:
				return uint64FromShort( ( Short ) value );
			case IntClass:
				return uint64FromInt( ( Integer ) value );
			case LongClass:
				return uint64FromLong( ( Long ) value );
			case FloatClass:
				return uint64FromFloat( ( Float ) value );
			case DoubleClass:
				return uint64FromDouble( ( Double ) value );
			case DecimalClass:
				return uint64FromDecimal( ( Decimal ) value );
			case DateTimeClass:
				return uint64FromDateTime( ( DoubleHolder ) value );
			case StringClass:
				return uint64FromStringWithProvider( ( String ) value, provider );
		}

		return ( ( ConvertibleValue ) value ).toUInt64( provider );
	}

	public static long uint64FromBoolean( final Boolean value ) {
		return int64FromBoolean( value );
	}

	public static long uint64FromChar( final Character value ) {
		return int64FromChar( value );
	}

	/**
	 * The mask reads the byte as unsigned, so byte -1 gives 255.
	 */
	public static long uint64FromByte( final Byte value ) {
		return int64FromInt( value & 0xff );
	}

	public static long uint64FromShort( final Short value ) {
		if ( value < 0 ) {
			throw new OverflowException();
		}

		return int64FromShort( value );
	}

	public static long uint64FromInt( final Integer value ) {
		if ( value < 0 ) {
			throw new OverflowException();
		}

		return int64FromInt( value );
	}

	public static long uint64FromLong( final Long value ) {
		if ( value < 0 ) {
			throw new OverflowException();
		}

		return int64FromLong( value ) & java.lang.Long.MAX_VALUE;
	}

	public static long uint64FromFloat( final Float value ) {
		return uint64FromDouble( ( double ) value );
	}

	/**
	 * -0.0 passes because -0.0 < 0.0 is false; a small negative such as -0.4 throws here before
	 * any rounding.
	 */
	public static long uint64FromDouble( final Double value ) {
		if ( value < 0.0 ) {
			throw new OverflowException();
		}

		return int64FromDouble( value );
	}

	/**
	 * Compared against Decimal.Zero first; non-negative values then go through int64FromDecimal's
	 * range check and rounding.
	 */
	public static long uint64FromDecimal( Decimal value ) {
		if ( Decimal.compareValues( value, Decimal.Zero ) < 0 ) {
			throw new OverflowException();
		}

		return int64FromDecimal( value ) & java.lang.Long.MAX_VALUE;
	}

	/**
	 * Null gives 0; UInt64Parser.parseAt parses the text with the provider.
	 */
	public static long uint64FromStringWithProvider( String value, TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		return UInt64Parser.parseAt( value, 7, provider );
	}

	public static long uint64FromDateTime( DoubleHolder dateTime ) {
		throw new InvalidCastException( "Invalid cast from 'DateTime' to 'UInt64'." );
	}

	public static float toSingle( Object value ) {
		return toSingleWithProvider( value, DefaultFormat.current() );
	}

	/**
	 * Null gives 0. Char and DoubleHolder sources throw InvalidCastException, bytes are read
	 * unsigned, Decimal goes through Decimal.toFloat and strings through SingleHelper.parseAt.
	 */
	public static float toSingleWithProvider( Object value, TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		switch ( getTypeCode( value ) ) {
			case BooleanClass:
				return floatFromBoolean( ( Boolean ) value );
			case CharClass:
				return floatFromChar( ( Character ) value );
			case ByteClass:
				return floatFromByte( ( Byte ) value );
			case ShortClass:
				return floatFromShort( ( Short ) value );
			case IntClass:
				return floatFromInt( ( Integer ) value );
			case LongClass:
				return floatFromLong( ( Long ) value );
			case FloatClass:
				return floatFromFloat( ( Float ) value );
			case DoubleClass:
				return floatFromDouble( ( Double ) value );
			case DecimalClass:
				return floatFromDecimal( ( Decimal ) value );
			case DateTimeClass:
				return floatFromDateTime( ( DoubleHolder ) value );
			case StringClass:
				return floatFromStringWithProvider( ( String ) value, provider );
		}

		return ( ( ConvertibleValue ) value ).toSingle( provider );
	}

	public static float floatFromBoolean( final Boolean value ) {
		return value ? 1 : 0;
	}

	public static float floatFromByte( final Byte value ) {
		return value & 0xff;
	}

	public static float floatFromChar( final Character value ) {
		throw new InvalidCastException( "Invalid cast from 'Character' to 'Single'." );
	}

	public static float floatFromShort( final Short value ) {
		return value;
	}

	public static float floatFromInt( final Integer value ) {
		return value;
	}

	/**
	 * long to float is a widening conversion that can drop low digits, e.g. 16777217L becomes
	 * 16777216f.
	 */
	public static float floatFromLong( final Long value ) {
		return value;
	}

	public static float floatFromFloat( final Float value ) {
		return value;
	}

	/**
	 * Narrowing a double to float yields infinity for magnitudes beyond float range rather than
	 * throwing.
	 */
	public static float floatFromDouble( final Double value ) {
		return ( float ) ( double ) value;
	}

	public static float floatFromDecimal( final Decimal value ) {
		return Decimal.toFloat( value );
	}

	public static float floatFromStringValue( final String value ) {
		return floatFromStringWithProvider( value, DefaultFormat.current() );
	}

	/**
	 * Null gives 0; SingleHelper.parseAt does the parsing with the provider.
	 */
	public static float floatFromStringWithProvider( final String value, final TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		return SingleHelper.parseAt( value, 231, provider );
	}

	public static float floatFromDateTime( final DoubleHolder dateTime ) {
		throw new InvalidCastException( "Invalid cast from 'DateTime' to 'Single'." );
	}

	public static double toDouble( Object value ) {
		return toDoubleWithProvider( value, DefaultFormat.current() );
	}

	public static double toDoubleWithProvider( Object value, TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		switch ( getTypeCode( value ) ) {
			case BooleanClass:
				return doubleFromBoolean( ( Boolean ) value );
			case CharClass:
				return doubleFromChar( ( Character ) value );
			case ByteClass:
				return doubleFromByte( ( Byte ) value );
			case ShortClass:
				return doubleFromShort( ( Short ) value );
			case IntClass:
				return doubleFromInt( ( Integer ) value );
			case LongClass:
				return doubleFromLong( ( Long ) value );
			case FloatClass:
				return doubleFromFloat( ( Float ) value );
			case DoubleClass:
				return doubleFromDouble( ( Double ) value );
			case DecimalClass:
				return doubleFromDecimal( ( Decimal ) value );
			case DateTimeClass:
				return doubleFromDateTime( ( DoubleHolder ) value );
			case StringClass:
				return doubleFromStringWithProvider( ( String ) value, provider );
		}

		return ( ( ConvertibleValue ) value ).toDouble( provider );
	}

	public static double doubleFromByte( final Byte value ) {
		return value & 0xff;
	}

	public static double doubleFromShort( final Short value ) {
		return value;
	}

	public static double doubleFromChar( final Character value ) {
		throw new InvalidCastException( "Invalid cast from 'Character' to 'Double'." );
	}

	public static double doubleFromInt( final Integer value ) {
		return value;
	}

	public static double doubleFromLong( final Long value ) {
		return value;
	}

	public static double doubleFromFloat( final Float value ) {
		return value;
	}

	public static double doubleFromDouble( final Double value ) {
		return value;
	}

	public static double doubleFromDecimal( final Decimal value ) {
		return Decimal.toDouble( value );
	}

	/**
	 * Null gives 0; parses with DoubleHelper.parseWith and the current default format, unlike the
	 * provider overload, which uses DoubleHelper.parseAt.
	 */
	public static double doubleFromStringValue( final String value ) {
		if ( value == null ) {
			return 0;
		}

		return DoubleHelper.parseWith( value, DefaultFormat.current() );
	}

	public static double doubleFromStringWithProvider( final String value, final TextEncoding provider ) {
		if ( value == null ) {
			return 0;
		}

		return DoubleHelper.parseAt( value, 231, provider );
	}

	public static double doubleFromBoolean( final Boolean value ) {
		return value ? 1 : 0;
	}

	public static double doubleFromDateTime( final DoubleHolder dateTime ) {
		throw new InvalidCastException( "Invalid cast from 'DateTime' to 'Double'." );
	}

	/**
	 * Null gives Decimal.Zero and a Decimal is returned as is. Char and DoubleHolder throw
	 * InvalidCastException; strings go to Decimal.parseWithStyle with the provider.
	 */
	public static Decimal toDecimal( Object value, TextEncoding provider ) {
		if ( value == null ) {
			return Decimal.Zero;
		}

		switch ( getTypeCode( value ) ) {
			case BooleanClass:
				return decimalFromBoolean( ( Boolean ) value );
			case CharClass:
				return decimalFromChar( ( Character ) value );
			case ByteClass:
				return decimalFromByte( ( Byte ) value );
			case ShortClass:
				return decimalFromShort( ( Short ) value );
			case IntClass:
				return decimalFromInt( ( Integer ) value );
			case LongClass:
				return decimalFromLong( ( Long ) value );
			case FloatClass:
				return decimalFromFloat( ( Float ) value );
			case DoubleClass:
				return decimalFromDouble( ( Double ) value );
			case DecimalClass:
				return identityDecimal( ( Decimal ) value );
			case DateTimeClass:
				return decimalFromDateTime( ( DoubleHolder ) value );
			case StringClass:
				return decimalFromStringWithProvider( ( String ) value, provider );
		}

		return ( ( ConvertibleValue ) value ).toDecimal( provider );
	}

	public static Decimal decimalFromBoolean( final Boolean value ) {
		return Decimal.fromInteger( value ? 1 : 0 );
	}

	public static Decimal decimalFromByte( final Byte value ) {
		return Decimal.fromByte( value );
	}

	public static Decimal decimalFromShort( final Short value ) {
		return Decimal.fromShort( value );
	}

	public static Decimal decimalFromChar( final Character value ) {
		throw new InvalidCastException( "Invalid cast from 'Character' to 'Decimal'." );
	}

	public static Decimal decimalFromDateTime( final DoubleHolder dateTime ) {
		throw new InvalidCastException( "Invalid cast from 'DateTime' to 'Decimal'." );
	}

	public static Decimal decimalFromInt( final Integer value ) {
		return Decimal.fromInteger( value );
	}

	public static Decimal decimalFromLong( final Long value ) {
		// Long sources use Decimal.fromLongScaled19, while int, short and byte sources use their
		// own Decimal factories.
		return Decimal.fromLongScaled19( value );
	}

	public static Decimal decimalFromFloat( final Float value ) {
		return Decimal.fromFloatValue( value );
	}

	public static Decimal decimalFromDouble( final Double value ) {
		return Decimal.fromDoubleValue( value );
	}

	public static Decimal identityDecimal( final Decimal value ) {
		return value;
	}

	public static Decimal decimalFromStringWithProvider( final String value, final TextEncoding provider ) {
		if ( value == null ) {
			return Decimal.Zero;
		}

		return Decimal.parseWithStyle( value, 111, provider );
	}

	public static DoubleHolder identityDateTime( final DoubleHolder dateTime ) {
		return dateTime;
	}

	/**
	 * Null gives DoubleHolder.MinValue.copy(). Only DoubleHolder and String sources convert; every
	 * other listed class throws InvalidCastException, and strings are parsed without the provider.
	 */
	public static DoubleHolder toDateTime( Object value, TextEncoding provider ) {
		if ( value == null ) {
			return DoubleHolder.MinValue.copy();
		}

		switch ( getTypeCode( value ) ) {
			case BooleanClass:
				return dateTimeFromBoolean( ( Boolean ) value );
			case CharClass:
				return dateTimeFromChar( ( Character ) value );
			case ByteClass:
				return dateTimeFromByte( ( Byte ) value );
			case ShortClass:
				return dateTimeFromShort( ( Short ) value );
			case IntClass:
				return dateTimeFromInt( ( Integer ) value );
			case LongClass:
				return dateTimeFromLong( ( Long ) value );
			case FloatClass:
				return dateTimeFromFloat( ( Float ) value );
			case DoubleClass:
				return dateTimeFromDouble( ( Double ) value );
			case DecimalClass:
				return dateTimeFromDecimal( ( Decimal ) value );
			case DateTimeClass:
				return identityDateTime( ( DoubleHolder ) value );
			case StringClass:
				return dateTimeFromString( ( String ) value );
		}

		return ( ( ConvertibleValue ) value ).toDateTime( provider );
	}

	/**
	 * Null gives a DoubleHolder built from 0L, which is not the MinValue-based result toDateTime
	 * returns for a null object. Parsing always uses DefaultFormat.current().
	 */
	public static DoubleHolder dateTimeFromString( final String value ) {
		if ( value == null ) {
			return new DoubleHolder( 0L );
		}

		return DoubleHolder.parse( value, DefaultFormat.current() );
	}

	public static DoubleHolder dateTimeFromByte( final Byte value ) {
		throw new InvalidCastException( "Invalid cast from 'Byte' to 'DateTime'." );
	}

	public static DoubleHolder dateTimeFromShort( final Short value ) {
		throw new InvalidCastException( "Invalid cast from 'Short' to 'DateTime'." );
	}

	public static DoubleHolder dateTimeFromInt( final Integer value ) {
		throw new InvalidCastException( "Invalid cast from 'Integer' to 'DateTime'." );
	}

	public static DoubleHolder dateTimeFromLong( final Long value ) {
		throw new InvalidCastException( "Invalid cast from 'Long' to 'DateTime'." );
	}

	public static DoubleHolder dateTimeFromBoolean( final Boolean value ) {
		throw new InvalidCastException( "Invalid cast from 'Boolean' to 'DateTime'." );
	}

	public static DoubleHolder dateTimeFromChar( final Character value ) {
		throw new InvalidCastException( "Invalid cast from 'Character' to 'DateTime'." );
	}

	public static DoubleHolder dateTimeFromFloat( final Float value ) {
		throw new InvalidCastException( "Invalid cast from 'Float' to 'DateTime'." );
	}

	public static DoubleHolder dateTimeFromDouble( final Double value ) {
		throw new InvalidCastException( "Invalid cast from 'Double' to 'DateTime'." );
	}

	public static DoubleHolder dateTimeFromDecimal( final Decimal value ) {
		throw new InvalidCastException( "Invalid cast from 'Decimal' to 'DateTime'." );
	}

	public static String toStringValue( Object value ) {
		return toStringWithProvider( value, null );
	}

	/**
	 * Null gives StringUtil.empty. Listed classes are formatted by their helpers with the provider
	 * (Boolean and Char ignore it); other objects are tried as ConvertibleValue, then as
	 * Formattable with a null format, and otherwise fall back to toString().
	 */
	public static String toStringWithProvider( Object value, TextEncoding provider ) {
		if ( value == null ) {
			return StringUtil.empty;
		}

		switch ( getTypeCode( value ) ) {
			case BooleanClass:
				return stringFromBoolean( ( Boolean ) value, provider );
			case CharClass:
				return stringFromChar( ( Character ) value, provider );
			case ByteClass:
				return stringFromByte( ( Byte ) value, provider );
			case ShortClass:
				return stringFromShort( ( Short ) value, provider );
			case IntClass:
				return stringFromInt( ( Integer ) value, provider );
			case LongClass:
				return stringFromLong( ( Long ) value, provider );
			case FloatClass:
				return stringFromFloat( ( Float ) value, provider );
			case DoubleClass:
				return stringFromDouble( ( Double ) value, provider );
			case DecimalClass:
				return stringFromDecimal( ( Decimal ) value, provider );
			case DateTimeClass:
				return stringFromDateTime( ( DoubleHolder ) value, provider );
			case StringClass:
				return identityStringWithProvider( ( String ) value, provider );
		}

		// The asInstance result is null-checked, so an object of neither interface moves on to the
		// next step.
		final ConvertibleValue convertibleValue = Operators.asInstance( value, ConvertibleValue.class );

		if ( convertibleValue != null ) {
			return convertibleValue.toStringWithProvider( provider );
		}

		final Formattable formattable = Operators.asInstance( value, Formattable.class );

		if ( formattable != null ) {
			return formattable.toFormattedString( null, provider );
		}

		return value != null ? value.toString() : StringUtil.empty;
	}

	// Non-decimal bases drop the minus sign of negative values.
	public static String stringFromIntWithBase( final int value, final int toBase ) {
		// Examples: -255 in base 16 gives "-ff" from Integer.toString and is returned as "ff"; 10
		// in base 2 gives "1010". Hex digits come out lowercase.
		if ( toBase != 2 && toBase != 8 && toBase != 10 && toBase != 16 ) {
			throw new ArgumentException( "Invalid Base." );
		}

		String result = Integer.toString( value, toBase );

		if ( toBase != 10 && result.startsWith( "-" ) ) {
			result = result.substring( 1 );
		}

		return result;
	}

	public static String stringFromCharValue( final Character value ) {
		return Character.toString( value );
	}

	public static String stringFromBoolean( final Boolean value, final TextEncoding provider ) {
		return Booleans.toStringValue( value );
	}

	public static String stringFromChar( final Character value, final TextEncoding provider ) {
		return Character.toString( value );
	}

	// Non-decimal bases drop the minus sign of negative values.
	public static String stringFromShortWithBase( final short value, final int toBase ) {
		// The short is widened to int before formatting, so -1 in base 16 gives "-1" and then "1".
		if ( toBase != 2 && toBase != 8 && toBase != 10 && toBase != 16 ) {
			throw new ArgumentException( "Invalid Base." );
		}

		String result = Integer.toString( value, toBase );

		if ( toBase != 10 && result.startsWith( "-" ) ) {
			result = result.substring( 1 );
		}

		return result;
	}

	public static String stringFromShort( final Short value, final TextEncoding provider ) {
		return Int16Formatter.toStringWith( value, provider );
	}

	public static String stringFromByte( final Byte value, final TextEncoding provider ) {
		return Numbers.toStringWith( value, provider );
	}

	public static String stringFromInt( final Integer value, final TextEncoding provider ) {
		return IntegerHelper.toStringWith( value, provider );
	}

	public static String stringFromLong( final Long value, final TextEncoding provider ) {
		return LongFormatter.toStringWith( value, provider );
	}

	public static String stringFromFloat( final Float value, final TextEncoding provider ) {
		return stringFromDouble( ( double ) value, provider );
	}

	public static String stringFromDouble( final Double value, final TextEncoding provider ) {
		return DoubleHelper.toStringWith( value, provider );
	}

	/**
	 * Passes null as the format string and forwards the provider to Decimal's own formatter.
	 */
	public static String stringFromDecimal( final Decimal value, final TextEncoding provider ) {
		return value.toStringWithProvider( null, provider );
	}

	public static String stringFromDateTime( final DoubleHolder dateTime, final TextEncoding provider ) {
		return dateTime.toStringWithProvider( ( String ) null, provider );
	}

	public static String identityString( final String value ) {
		return value;
	}

	/**
	 * The provider is ignored and the same string is returned.
	 */
	public static String identityStringWithProvider( final String value, final TextEncoding provider ) {
		return value;
	}

	/**
	 * A null result from Base64Decoder.decode is reported as FormatException; any other result is
	 * returned as produced.
	 */
	public static byte[] decodeBase64( String data ) throws FormatException {
		byte[] resultBase64 = Base64Decoder.decode( data );

		if ( resultBase64 == null ) {
			throw new FormatException( "The string contains invalid characters" );
		}

		return resultBase64;
	}

	/**
	 * Null throws ArgumentNullException. The numbers are the codes typeOfCode accepts, e.g.
	 * Integer gives 9 and typeOfCode(9) names Integer; any unlisted class gives 1, the code for
	 * Object.
	 */
	public static int getTypeCodeNumber( Object value ) {
		if ( value == null ) {
			throw new ArgumentNullException( "value" );
		}

		switch ( getTypeCode( value ) ) {
			case BooleanClass:
				return 3;
			case CharClass:
				return 4;
			case ByteClass:
				return 6;
			case ShortClass:
				return 7;
			case IntClass:
				return 9;
			case LongClass:
				return 11;
			case FloatClass:
				return 13;
			case DoubleClass:
				return 14;
			case DecimalClass:
				return 15;
			case DateTimeClass:
				return 16;
			case StringClass:
				return 18;
			case ObjectClass:
				return 1;
		}

		// Reached only if a TypeCode constant had no case above.
		throw new NotImplementedException();
	}

	public static int toBase64CharArray( byte[] inArray, int offsetIn, int length, char[] outArray, int offsetOut ) {
		throw new NotImplementedException();
	}

	/**
	 * Null throws ArgumentNullException; otherwise the whole array is encoded through
	 * encodeBase64Range.
	 */
	public static String encodeBase64( byte[] inArray ) {
		if ( inArray == null ) {
			throw new ArgumentNullException( "inArray" );
		}

		return encodeBase64Range( inArray, 0, inArray.length );
	}

	/**
	 * Validates the range, encodes it into ASCII bytes with encodeBase64Bytes, then builds the
	 * String with Encoding.getDefault().
	 */
	public static String encodeBase64Range( byte[] array, int offset, int length ) {
		if ( array == null ) {
			throw new ArgumentNullException( "inArray" );
		}

		if ( offset < 0 || length < 0 ) {
			throw new ArgumentOutOfRangeException( "offset < 0 || length < 0" );
		}

		// Written as a subtraction so offset + length cannot overflow int; offset 2 with length 3
		// on a 4-byte array throws because 2 > 4 - 3.
		if ( offset > array.length - length ) {
			throw new ArgumentOutOfRangeException( "offset + length > array.Length" );
		}

		final byte[] result = encodeBase64Bytes( array, offset, length );

		return Encoding.getDefault().getString( result );
	}

	// Encodes three input bytes into four Base64 characters.
	static void encodeBase64Block( byte[] input, int ipos, int iLen, byte[] output, int opos ) {
		// Reads input[ipos..ipos+2], so three bytes must exist there; iLen is not read. Bytes are
		// masked to 0..255 so shifts carry no sign bits. The four indices are: top 6 bits of b0;
		// low 2 of b0 with top 4 of b1; low 4 of b1 with top 2 of b2; low 6 of b2. "Man" (0x4D
		// 0x61 0x6E) gives 19, 22, 5, 46, i.e. "TWFu".
		byte[] base64 = base64Alphabet;
		int b0 = input[ ipos ] & 0xff;
		int b1 = input[ ipos + 1 ] & 0xff;
		int b2 = input[ ipos + 2 ] & 0xff;

		output[ opos ] = base64[ b0 >> 2 ];
		output[ opos + 1 ] = base64[ ( b0 << 4 ) & 0x30 | ( b1 >> 4 ) ];
		output[ opos + 2 ] = base64[ ( b1 << 2 ) & 0x3c | ( b2 >> 6 ) ];
		output[ opos + 3 ] = base64[ b2 & 0x3f ];
	}

	/**
	 * Output length is ceil(len/3)*4, computed as ((len + 2) / 3) * 4, and len 0 gives an empty
	 * array. For len 5: n is 1 full block, leftovers 2, m 8; the block fills chars 0..3, then the
	 * tail writes three chars and one '='. pos is the read cursor and k the write cursor.
	 */
	public static byte[] encodeBase64Bytes( final byte[] input, int pos, int len ) {
		int count_in = 3;
		int count_out = 4;

		int leftovers = len % count_in;
		int n = len / count_in;
		int m = ( len != 0 ? ( ( len + 2 ) / count_in ) * count_out : 0 );

		byte[] arrayOUT = new byte[ m ];

		int j = 0;
		int k = 0;

		// Full three-byte blocks first; after the loop pos points at the first leftover byte and k
		// at the first free output slot.
		while ( j < n ) {
			encodeBase64Block( input, pos, count_in, arrayOUT, k );
			j++;
			pos += count_in;
			k += count_out;
		}

		byte[] base64 = base64Alphabet;

		// Pads the final partial block with '='.
		switch ( leftovers ) {
			// One byte left: two characters carry its 8 bits, the second holding the low 2 bits
			// shifted up with zero fill, then "=="; byte 0x4D gives "TQ==".
			case 1:
				int b0 = input[ pos ] & 0xff;

				arrayOUT[ k ] = base64[ b0 >> 2 ];
				arrayOUT[ k + 1 ] = base64[ ( b0 << 4 ) & 0x30 ];
				arrayOUT[ k + 2 ] = ( byte ) '=';
				arrayOUT[ k + 3 ] = ( byte ) '=';

				break;
			// Two bytes left: three characters carry the 16 bits with zero fill, then one '=';
			// "Ma" gives "TWE=".
			case 2:
				b0 = input[ pos ] & 0xff;
				int b1 = input[ pos + 1 ] & 0xff;

				arrayOUT[ k ] = base64[ b0 >> 2 ];
				arrayOUT[ k + 1 ] = base64[ ( b0 << 4 ) & 0x30 | ( b1 >> 4 ) ];
				arrayOUT[ k + 2 ] = base64[ ( b1 << 2 ) & 0x3c ];
				arrayOUT[ k + 3 ] = ( byte ) '=';

				break;

			default:
				break;
		}

		return arrayOUT;
	}

	/**
	 * A null value with a null type is allowed and yields null. The provider is chosen by target:
	 * the date-time provider from DefaultFormat.current() when converting to DoubleHolder, the
	 * general provider otherwise.
	 */
	public static Object convertTo( Object value, ReflectType conversionType ) {
		if ( value != null && conversionType == null ) {
			throw new ArgumentNullException( "conversionType" );
		}

		DefaultFormat format = DefaultFormat.current();
		TextEncoding provider;

		if ( conversionType == Operators.reflectTypeOf( DoubleHolder.class ) ) {
			provider = format.getDateTimeProvider();
		} else {
			provider = format.getProvider();
		}

		return convertValue( value, conversionType, provider, true );
	}

	/**
	 * The code is turned into a type by typeOfCode, which throws ArgumentException for unknown
	 * codes and maps 0 and 17 to null.
	 */
	public static Object convertToTypeCode( Object value, int typeCode, TextEncoding provider ) {
		return convertValue( value, typeOfCode( typeCode ), provider, true );
	}

	/**
	 * Pairs 5/6, 7/8, 9/10 and 11/12 resolve to the same class. A null result for 0 or 17 makes
	 * convertValue return null for a null value and throw InvalidCastException otherwise. Code 4
	 * resolves to CharUtil.
	 */
	private static ReflectType typeOfCode( int typeCode ) {
		switch ( typeCode ) {
			case 0:
			case 17:
				return null;
			case 1:
				return Operators.reflectTypeOf( Object.class );
			case 2:
				return Operators.reflectTypeOf( DBNullType.class );
			case 3:
				return Operators.reflectTypeOf( Boolean.class );
			case 4:
				return Operators.reflectTypeOf( CharUtil.class );
			case 5:
			case 6:
				return Operators.reflectTypeOf( Byte.class );
			case 7:
			case 8:
				return Operators.reflectTypeOf( Short.class );
			case 9:
			case 10:
				return Operators.reflectTypeOf( Integer.class );
			case 11:
			case 12:
				return Operators.reflectTypeOf( Long.class );
			case 13:
				return Operators.reflectTypeOf( Float.class );
			case 14:
				return Operators.reflectTypeOf( Double.class );
			case 15:
				return Operators.reflectTypeOf( Decimal.class );
			case 16:
				return Operators.reflectTypeOf( DoubleHolder.class );
			case 18:
				return Operators.reflectTypeOf( String.class );
			default:
				throw new ArgumentException( "typeCode" );
		}
	}

	/**
	 * Order of tests: null value (error for value-type targets, else null), null target, exact
	 * class match returning the value unchanged, then the target against typeOfCode(1..18) in
	 * ascending order, where the first match picks a dispatcher. Because paired codes resolve to
	 * one class, the lower code of each pair is the one tested first.
	 */
	private static Object convertValue( Object value, ReflectType targetType, TextEncoding provider,
			boolean throwOnNotSupported ) {
		if ( value == null ) {
			if ( targetType != null && targetType.isValueType() ) {
				throw new InvalidCastException( "Null object can not be converted to a value type." );
			}

			return null;
		}
		if ( targetType == null ) {
			throw new InvalidCastException( "Cannot cast to destination type." );
		}

		if ( Operators.reflectTypeOf( value.getClass() ) == targetType ) {
			return value;
		}

		if ( targetType == null ) {
			throw new ArgumentNullException();
		}

		// An Object target takes the value as it is, without conversion.
		if ( targetType == typeOfCode( 1 ) ) {
			return value;
		}

		if ( targetType == typeOfCode( 2 ) ) {
			throw new InvalidCastException( "Cannot cast to DBNull, it's not IConvertible" );
		}

		if ( targetType == typeOfCode( 3 ) ) {
			return toBoolean( value, provider );
		}

		if ( targetType == typeOfCode( 4 ) ) {
			return toChar( value, provider );
		}

		if ( targetType == typeOfCode( 5 ) ) {
			return toSByteWithProvider( value, provider );
		}

		if ( targetType == typeOfCode( 6 ) ) {
			return toByteWithProvider( value, provider );
		}

		if ( targetType == typeOfCode( 7 ) ) {
			return toInt16WithProvider( value, provider );
		}

		if ( targetType == typeOfCode( 8 ) ) {
			return toUInt16WithProvider( value, provider );
		}

		if ( targetType == typeOfCode( 9 ) ) {
			return toInt32WithProvider( value, provider );
		}

		if ( targetType == typeOfCode( 10 ) ) {
			return toUInt32WithProvider( value, provider );
		}

		if ( targetType == typeOfCode( 11 ) ) {
			return toInt64WithProvider( value, provider );
		}

		if ( targetType == typeOfCode( 12 ) ) {
			return toUInt64WithProvider( value, provider );
		}

		if ( targetType == typeOfCode( 13 ) ) {
			return toSingleWithProvider( value, provider );
		}

		if ( targetType == typeOfCode( 14 ) ) {
			return toDoubleWithProvider( value, provider );
		}

		if ( targetType == typeOfCode( 15 ) ) {
			return toDecimal( value, provider );
		}

		if ( targetType == typeOfCode( 16 ) ) {
			return toDateTime( value, provider );
		}

		if ( targetType == typeOfCode( 18 ) ) {
			return toStringWithProvider( value, provider );
		}

		// No code matched: with the flag true the value is returned unchanged, with it false an
		// InvalidCastException naming both types is thrown. convertTo and convertToTypeCode both
		// pass true.
		if ( throwOnNotSupported ) {
			return value;
		} else {
			throw new InvalidCastException( "Value is not a convertible object: " + Operators.reflectTypeOf( value.getClass() )
					.toString() + " to " + targetType.getName() );
		}
	}
}
