package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameIndexTable;

public class SlideLayoutType
{
   /// Converts SlideLayoutType string name to byte representation.
   ///<param name="name">SlideLayoutType string constant.</param>
   ///	<returns>Byte representation of SlideLayout.</returns>
   public static byte fromName(String name)
   {
      // The index is narrowed to byte; the 36 names fit well within its range.
      return (byte)layoutNames.indexOf(name);
   }

   /// Converts SlideLayoutType byte to string constant.
   ///<param name="value">Byte constant of SlideLayout.</param>
   ///	<returns>String representation of SlideLayout.</returns>
   public static String toName(byte value)
   {
      return layoutNames.nameAt(value);
   }

   /**
    * A name's position is its byte value: cust is 0, title is 1, picTx is 35. Add names only at
    * the end, or existing values shift.
    */
   static final NameIndexTable layoutNames = new NameIndexTable(-1, new String[]{"cust", "title", "tx", "twoColTx", "tbl", "txAndChart", "chartAndTx", "dgm", "chart", "txAndClipArt", "clipArtAndTx", "titleOnly", "blank", "txAndObj", "objAndTx", "objOnly", "obj", "txAndMedia", "mediaAndTx", "objOverTx", "txOverObj", "txAndTwoObj", "twoObjAndTx", "twoObjOverTx", "fourObj", "vertTx", "clipArtAndVertTx", "vertTitleAndTx", "vertTitleAndTxOverChart", "twoObj", "objAndTwoObj", "twoObjAndObj", "secHead", "twoTxTwoObj", "objTx", "picTx"});


}
