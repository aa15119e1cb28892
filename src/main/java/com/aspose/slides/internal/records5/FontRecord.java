/*
 * Raw-data record that passes 0x1785 to the RawDataRecord constructor; its package-private
 * constructor limits creation to this package.
 */
package com.aspose.slides.internal.records5;

public class FontRecord extends RawDataRecord {
    FontRecord() {
        super(0x1785);
    }
}
