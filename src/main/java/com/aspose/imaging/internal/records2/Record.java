/*
 * Base of every record type: it fixes the contract of a type, a payload size and payload read and
 * write, and supplies the shared parts. getSize adds an 8-byte header to the payload size a
 * subclass reports. play casts the renderer to RenderOperation, prepares it and passes it to the
 * execute hook. applyIndices and lookup let subclasses remap stored indices through a table.
 * EmptyRecord, IntRecord, PointRecord and RectangleRecord fill in the payload methods and leave
 * getType to their own subclasses.
 */
package com.aspose.imaging.internal.records2;

import com.aspose.imaging.internal.emf3.EmfRecord2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.kJ.RenderOperation;

import java.io.IOException;

/**
 * Each name ends in its decimal value, and the hex and decimal spellings give the same ints, so
 * 0x44 is 68. recordType8 and recordType8Alt both hold 8, so a switch cannot use both as case
 * labels.
 */
public abstract class Record implements EmfRecord2 {
  public static final int recordType8 = 0x08;
  public static final int recordType68 = 0x44;
  public static final int recordType41 = 0x29;
  public static final int recordType45 = 0x2d;
  public static final int recordType55 = 0x37;
  public static final int recordType59 = 0x3b;
  public static final int recordType76 = 76;
  public static final int recordType46 = 0x2e;
  public static final int recordType61 = 61;
  public static final int recordType39 = 39;
  public static final int recordType94 = 94;
  public static final int recordType93 = 93;
  public static final int recordType49 = 0x31;
  public static final int recordType38 = 0x26;
  public static final int recordType40 = 0x28;
  public static final int recordType42 = 0x2a;
  public static final int recordType60 = 60;
  public static final int recordType14 = 0x0e;
  public static final int recordType29 = 0x1d;
  public static final int recordType82 = 82;
  public static final int recordType95 = 95;
  public static final int recordType53 = 0x35;
  public static final int recordType75 = 75;
  public static final int recordType83 = 83;
  public static final int recordType84 = 84;
  public static final int recordType62 = 62;
  public static final int recordType71 = 0x47;
  public static final int recordType65 = 0x41;
  public static final int recordType72 = 72;
  public static final int recordType70 = 70;
  public static final int recordType1 = 1;
  public static final int recordType30 = 30;
  public static final int recordType73 = 0x49;
  public static final int recordType54 = 0x36;
  public static final int recordType78 = 78;
  public static final int recordType36 = 0x24;
  public static final int recordType27 = 0x1b;
  public static final int recordType26 = 0x1a;
  public static final int recordType74 = 74;
  public static final int recordType47 = 0x2f;
  public static final int recordType79 = 0x4f;
  public static final int recordType2 = 2;
  public static final int recordType85 = 0x55;
  public static final int recordType5 = 5;
  public static final int recordType88 = 0x58;
  public static final int recordType56 = 0x38;
  public static final int recordType92 = 0x5c;
  public static final int recordType3 = 3;
  public static final int recordType86 = 0x56;
  public static final int recordType4 = 4;
  public static final int recordType87 = 0x57;
  public static final int recordType6 = 6;
  public static final int recordType89 = 0x59;
  public static final int recordType8Alt = 8;
  public static final int recordType91 = 0x5b;
  public static final int recordType7 = 7;
  public static final int recordType90 = 0x5a;
  public static final int recordType96 = 0x60;
  public static final int recordType97 = 0x61;
  public static final int recordType52 = 0x34;
  public static final int recordType43 = 0x2b;
  public static final int recordType51 = 0x33;
  public static final int recordType34 = 0x22;
  public static final int recordType44 = 0x2c;
  public static final int recordType33 = 0x21;
  public static final int recordType31 = 0x1f;
  public static final int recordType32 = 0x20;
  public static final int recordType67 = 0x43;
  public static final int recordType37 = 0x25;
  public static final int recordType48 = 0x30;
  public static final int recordType57 = 0x39;
  public static final int recordType25 = 0x19;
  public static final int recordType18 = 0x12;
  public static final int recordType13 = 0x0d;
  public static final int recordType23 = 0x17;
  public static final int recordType80 = 80;
  public static final int recordType17 = 0x11;
  public static final int recordType16 = 0x10;
  public static final int recordType28 = 0x1c;
  public static final int recordType58 = 0x3a;
  public static final int recordType50 = 50;
  public static final int recordType15 = 15;
  public static final int recordType19 = 0x13;
  public static final int recordType20 = 20;
  public static final int recordType21 = 0x15;
  public static final int recordType22 = 0x16;
  public static final int recordType24 = 0x18;
  public static final int recordType11 = 11;
  public static final int recordType12 = 12;
  public static final int recordType9 = 9;
  public static final int recordType10 = 10;
  public static final int recordType35 = 0x23;
  public static final int recordType77 = 77;
  public static final int recordType81 = 81;
  public static final int recordType63 = 63;
  public static final int recordType64 = 0x40;
  public static final int recordType66 = 0x42;
  public static final int recordType98 = 98;
  public static final int recordType99 = 0x63;
  public static final int recordType100 = 100;
  public static final int recordType101 = 0x65;
  public static final int recordType102 = 0x66;
  public static final int recordType103 = 0x67;
  public static final int recordType104 = 0x68;
  public static final int recordType105 = 0x69;
  public static final int recordType106 = 0x6a;
  public static final int recordType107 = 0x6b;
  public static final int recordType108 = 0x6c;
  public static final int recordType109 = 0x6d;
  public static final int recordType110 = 110;
  public static final int recordType111 = 0x6f;
  public static final int recordType112 = 0x70;
  public static final int recordType113 = 0x71;
  public static final int recordType114 = 0x72;
  public static final int recordType115 = 0x73;
  public static final int recordType116 = 0x74;
  public static final int recordType117 = 0x75;
  public static final int recordType118 = 0x76;
  public static final int recordType119 = 0x77;
  public static final int recordType120 = 120;
  public static final int recordType121 = 0x79;
  public static final int recordType122 = 0x7a;

  /**
   * Parses the payload starting at cursor. RawDataRecord uses length as the byte count, while
   * IntRecord, PointRecord and RectangleRecord read a fixed size and ignore it.
   */
  @Override
  public abstract void read(byte data[], int cursor, int length) throws ImageException2, IOException;

  @Override
  public abstract int getType();

  @Override
  public abstract int getPayloadSize();

  /**
   * Example: an IntRecord payload of 4 bytes gives 8 + 4 = 12. An EmptyRecord gives 8.
   */
  @Override
  public int getSize() {
    // 8 bytes of record header precede the payload
    return 8 + getPayloadSize();
  }

  /**
   * Writes only the payload, not the header, and returns the cursor after it. IntRecord returns
   * cursor + 4 and PointRecord returns cursor + 8, each matching its getPayloadSize.
   */
  @Override
  public abstract int writeData(byte data[], int cursor);

  @Override
  public void play(GraphicsRenderer renderer, Metafile metafile, int iteration) throws ImageException2 {
    // A renderer that is not a RenderOperation raises ClassCastException here, before prepare or
    // execute run.
    RenderOperation operation = (RenderOperation) renderer;
    operation.prepare();
    execute(operation, metafile, iteration);
  }

  /**
   * No-op by default, so a record that does not override it is a no-op on playback.
   */
  protected void execute(RenderOperation operation, Metafile metafile, int iteration) throws ImageException2 {
  }

  /**
   * No-op hook; subclasses holding indices can override it and map each one through lookup.
   */
  public void applyIndices(int[] table) {
  }

  /**
   * Maps an index through the table only when it is in range; otherwise the index is returned
   * unchanged. Example: table {7, 9} maps 1 to 9, while 5 and -1 pass through as 5 and -1.
   */
  protected int lookup(int[] table, int index) {
    if (index >= 0 && index < table.length)
      return table[index];

    return index;
  }
}
