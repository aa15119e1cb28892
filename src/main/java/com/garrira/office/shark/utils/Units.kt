package com.garrira.office.shark.utils

object Units {
    private const val EMU_PER_POINT = 12700.0

    /** EMU -> points. */
    fun toPoints(emu: Number): Double = emu.toDouble() / EMU_PER_POINT
}
