/*
 * Mutable holder for a flag and two byte arrays, sized 8 and 4 by default; the setters store the
 * given arrays by reference without checking their length.
 */
package com.aspose.imaging.internal.chunks;

/**
 Holds a flag together with an 8-byte and a 4-byte array.
 */
public class Header
{

   private boolean flag;
   private byte[] bytes8 = new byte[8];
   private byte[] bytes4 = new byte[4];

   Header()
   {
   }

   boolean getFlag()
   {
      return flag;
   }

   void setFlag(boolean value)
   {
      flag = value;
   }

   byte[] getBytes8()
   {
      return bytes8;
   }

   void setBytes8(byte[] value)
   {
      bytes8 = value;
   }

   byte[] getBytes4()
   {
      return bytes4;
   }

   void setBytes4(byte[] value)
   {
      bytes4 = value;
   }
}
