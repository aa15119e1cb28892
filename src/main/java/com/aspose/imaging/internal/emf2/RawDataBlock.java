/*
 * Captures the payload of type-3907 records as raw bytes after skipping a 22-byte prefix, and
 * returns true from dispatch only for types 523 and 524.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.internal.streams.ByteReader;

class RawDataBlock extends EmfPlusRecordPlayer {
   private byte[] data;

   @Override
   protected boolean dispatchRecord(int recordType, int recordSize) {
      switch (recordType)
      {
      case 523:
      case 524:
          return true;

      case 3907:
          // skip the fixed 22-byte prefix and keep the rest as raw bytes
          getReader().getStream().setPosition(getReader().getStream().getPosition() + 22L);
          // For a recordSize of 100 this reads 78 bytes, so recordSize counts the skipped prefix.
          data = ByteReader.readBytes(getReader(), recordSize - 22);
          return false;

      default:
          return false;
      }
  }

   /**
    * Null until a type-3907 record is dispatched; each later one overwrites it.
    */
   byte[] getData() {
      return data;
  }
}
