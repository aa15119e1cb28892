/*
 * Exposes a settable integer level next to a reported maximum level.
 */
package com.aspose.imaging.internal.emf2;

interface RenderLevel
{
    void setLevel(int level);

    int getLevel();

    int getMaxLevel();
}
