/*
 * Holds the factor that converts inches into hundredths of an inch.
 */
package com.aspose.imaging.internal.printing;

public class PrintScale {
    public static final int scale = 100;
}
