/*
 * Register that holds a set of small byte and short fields, a Table and a Paint2 map, all in their
 * own fields. Only bits 0 and 1 are read from the inherited flags word, and they have no setters
 * here.
 */
package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.bytes.Table;
import com.aspose.imaging.internal.records5.Paint2;

public class HeaderRegister extends FlagRegisterBase {
    public HeaderRegister(Register idRegister) {
        super(idRegister);
    }

    public final boolean isBit1() {
        return this.isBitSet(1);
    }


    public final boolean isBit0() {
        return this.isBitSet(0);
    }


    /**
     * None of the setters below validate their input. Width, height and stride are shorts, so they
     * are limited to -32768 to 32767.
     */
    private byte typeCode;

    public final byte getTypeCode() {
        return typeCode;
    }

    public final void setTypeCode(byte value) {
        typeCode = value;
    }

    private byte version;

    public final byte getVersion() {
        return version;
    }

    public final void setVersion(byte value) {
        version = value;
    }

    private byte colorDepth;

    public final byte getColorDepth() {
        return colorDepth;
    }

    public final void setColorDepth(byte value) {
        colorDepth = value;
    }

    private byte channels;

    public final byte getChannels() {
        return channels;
    }

    public final void setChannels(byte value) {
        channels = value;
    }

    private short width;

    public final short getWidth() {
        return width;
    }

    public final void setWidth(short value) {
        width = value;
    }

    private short height;

    public final short getHeight() {
        return height;
    }

    public final void setHeight(short value) {
        height = value;
    }

    private short stride;

    public final short getStride() {
        return stride;
    }

    public final void setStride(short value) {
        stride = value;
    }

    /**
     * Kept apart from Register's 16-bit flags word; setting one never changes the other.
     */
    private byte flagsByte;

    public final byte getFlagsByte() {
        return flagsByte;
    }

    public final void setFlagsByte(byte value) {
        flagsByte = value;
    }

    private byte reserved;

    public final byte getReserved() {
        return reserved;
    }

    public final void setReserved(byte value) {
        reserved = value;
    }

    private Table table;

    public final Table getTable() {
        return table;
    }

    public final void setTable(Table value) {
        table = value;
    }

    /**
     * The table and map are stored by reference, start as null and accept null.
     */
    private Paint2 map;

    public final Paint2 getMap() {
        return map;
    }

    public final void setMap(Paint2 value) {
        map = value;
    }
}
