/*
 * Defines JPEG marker codes as byte constants and registers them with the library Enum mechanism,
 * which pairs each value with a name. Codes above 0x7F are written as byte casts, so they are
 * negative in Java; compare them with other bytes or with byte casts of int values, not with plain
 * ints such as 0xC0. The static initializer registers a JpegMarkerRegistry whose constructor lists
 * every constant under a name, in an order unrelated to the codes.
 */
package com.aspose.imaging.internal.jpeg.common;

import com.aspose.imaging.system.Enum;

public final class JpegMarker extends Enum
{
	/**
	 * Shares the value 1 with TEM; both are registered, each under its own name.
	 */
	public final static byte NotAMarker = 1;

	// Start of frame markers, non-differential, Huffman coding

	public final static byte SOF0 = (byte)0xC0;

	/**
	 * The frame codes from 0xC0 to 0xCF skip 0xC4, 0xC8 and 0xCC, which are DHT, JPG and DAC.
	 */
	public final static byte SOF1 = (byte)0xC1;

	public final static byte SOF2 = (byte)0xC2;

	public final static byte SOF3 = (byte)0xC3;

	// Start of frame markers, differential, Huffman coding

	public final static byte SOF5 = (byte)0xC5;

	public final static byte SOF6 = (byte)0xC6;

	public final static byte SOF7 = (byte)0xC7;

	// Start of frame markers, non-differential, arithmetic coding

	public final static byte JPG = (byte)0xC8;

	public final static byte SOF9 = (byte)0xC9;

	public final static byte SOF10 = (byte)0xCA;

	public final static byte SOF11 = (byte)0xCB;

	// Start of frame markers, differential, arithmetic coding

	public final static byte SOF13 = (byte)0xCD;

	public final static byte SOF14 = (byte)0xCE;

	public final static byte SOF15 = (byte)0xCF;

	// Huffman table specification

	public final static byte DHT = (byte)0xC4;

	// Arithmetic coding conditioning specification

	public final static byte DAC = (byte)0xCC;

	// Restart interval termination

	public final static byte RST0 = (byte)0xD0;

	/**
	 * RST0 to RST7 run consecutively from 0xD0 to 0xD7, so restart marker n is (byte)(RST0 + n)
	 * for n in 0..7.
	 */
	public final static byte RST1 = (byte)0xD1;

	public final static byte RST2 = (byte)0xD2;

	public final static byte RST3 = (byte)0xD3;

	public final static byte RST4 = (byte)0xD4;

	public final static byte RST5 = (byte)0xD5;

	public final static byte RST6 = (byte)0xD6;

	public final static byte RST7 = (byte)0xD7;

	// Other markers

	public final static byte SOI = (byte)0xD8;

	public final static byte EOI = (byte)0xD9;

	public final static byte SOS = (byte)0xDA;

	// Define quantization table

	public final static byte DQT = (byte)0xDB;

	// Define number of lines

	public final static byte DNL = (byte)0xDC;

	// Define restart interval

	public final static byte DRI = (byte)0xDD;

	// Application markers

	public final static byte APP0 = (byte)0xE0;

	/**
	 * APP0 to APP15 run consecutively from 0xE0 to 0xEF.
	 */
	public final static byte APP1 = (byte)0xE1;

	public final static byte APP2 = (byte)0xE2;

	public final static byte APP3 = (byte)0xE3;

	public final static byte APP4 = (byte)0xE4;

	public final static byte APP5 = (byte)0xE5;

	public final static byte APP6 = (byte)0xE6;

	public final static byte APP7 = (byte)0xE7;

	public final static byte APP8 = (byte)0xE8;

	public final static byte APP9 = (byte)0xE9;

	public final static byte APP10 = (byte)0xEA;

	public final static byte APP11 = (byte)0xEB;

	public final static byte APP12 = (byte)0xEC;

	public final static byte APP13 = (byte)0xED;

	public final static byte APP14 = (byte)0xEE;

	public final static byte APP15 = (byte)0xEF;

	// Reserved minimum-maximum

	public final static byte JPG0 = (byte)0xF0;

	/**
	 * Only the two ends of the reserved range are named here; inside it only 0xF7 and 0xF8 have
	 * constants, as SOF55 and LSE.
	 */
	public final static byte JPG13 = (byte)0xFD;

	// Other markers

	public final static byte COM = (byte)0xFE;

	public final static byte TEM = 0x01;

	// RESERVED	

	public final static byte LSE = (byte)0xF8;

	public final static byte SOF55 = (byte)0xF7;

	/**
	 * 0xFF is -1 as a Java byte.
	 */
	public final static byte UNKNOWN = (byte)0xFF;

	/**
	 * Runs once, when the class is initialized; under Java rules, reading a constant field such as
	 * SOF0 does not by itself initialize the class.
	 */
	static
	{
		Enum.register(new JpegMarkerRegistry());
	}

	/**
	 * Private, so the class is used only through its static constants.
	 */
	private JpegMarker()
	{
	}

	//====================================================================================
	private static final class JpegMarkerRegistry extends Enum.SimpleEnum
	{
		JpegMarkerRegistry()
		{
			// Registers values as Byte, the type of the constants added below.
			super(JpegMarker.class, Byte.class);

			// The string passed in is the registered name and need not match the field name: EOI
			// is registered as "Eoi" but SOS as "SOS".
			addConstant("Eoi", EOI);

			// Restart interval termination
			addConstant("RST0", RST0);
			addConstant("RST1", RST1);
			addConstant("RST2", RST2);
			addConstant("RST3", RST3);
			addConstant("RST4", RST4);
			addConstant("RST5", RST5);
			addConstant("RST6", RST6);
			addConstant("RST7", RST7);

			// Other markers
			addConstant("Soi", SOI);

			addConstant("SOS", SOS);

			addConstant("SOF0", SOF0);
			addConstant("SOF1", SOF1);
			addConstant("SOF2", SOF2);
			addConstant("SOF3", SOF3);
			addConstant("SOF5", SOF5);
			addConstant("SOF6", SOF6);
			addConstant("SOF7", SOF7);
			addConstant("JPG", JPG);
			addConstant("SOF9", SOF9);
			addConstant("SOF10", SOF10);
			addConstant("SOF11", SOF11);
			addConstant("SOF13", SOF13);
			addConstant("SOF14", SOF14);
			addConstant("SOF15", SOF15);

			addConstant("DNL", DNL);
			addConstant("DRI", DRI);

			addConstant("DAC", DAC);

			addConstant("Com", COM);

			addConstant("DHT", DHT);
			addConstant("DQT", DQT);

			// Application markers

			addConstant("App0", APP0);
			// Unknown and NotAMarker are registered among the application markers; the order of
			// addConstant calls does not follow the code values.
			addConstant("Unknown", UNKNOWN);
			addConstant("App1", APP1);
			addConstant("NotAMarker", NotAMarker);
			addConstant("App2", APP2);
			addConstant("App3", APP3);
			addConstant("App4", APP4);
			addConstant("App5", APP5);
			addConstant("App6", APP6);
			addConstant("App7", APP7);
			addConstant("App8", APP8);
			addConstant("App9", APP9);
			addConstant("App10", APP10);
			addConstant("App11", APP11);
			addConstant("App12", APP12);
			addConstant("App13", APP13);
			addConstant("App14", APP14);
			addConstant("App15", APP15);

			// Reserved minimum-maximum
			addConstant("Jpg0", JPG0);
			addConstant("Jpg13", JPG13);
			// Registered with value 1, the same value as NotAMarker.
			addConstant("Tem", TEM);

			addConstant("Lse", LSE);
			addConstant("Sof55", SOF55);
		}
	}
}
