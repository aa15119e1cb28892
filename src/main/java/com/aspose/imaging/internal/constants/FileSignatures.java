/*
 * Three fixed int constants grouped under signature names, with no behavior of their own.
 */
package com.aspose.imaging.internal.constants;

public class FileSignatures
{
	public static final int signature1 = 1179469088;

	public static final int signature2 = 1179865157;

	public static final int signature3 = 1346651680;

}
