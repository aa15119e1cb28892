/*
 * Defines two editions as enum constants, with no fields or behavior.
 */
package com.aspose.imaging.internal.helpers;

public enum Edition
{
    Professional,

    Enterprise
}
