/*
 * Holds text frame settings: four insets, column and row counts, rotation, overflow and autofit
 * codes, an anchor mode, and a parent frame. Only the insets and the parent frame have accessors.
 * setParentFrame stores a duplicate of the given frame, or null.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.IGenericCloneable;

public final class TextInsets implements IGenericCloneable
{
   private TextWarpShape parentFrame;
   private int anchorMode = 0;
   /**
    * The left and right insets default to 91440, twice the top and bottom default of 45720.
    */
   private double leftInset = 91440.0;
   private double topInset = 45720.0;
   private double rightInset = 91440.0;
   private double bottomInset = 45720.0;
   private int columns = 1;
   private int rows = 1;
   private int rotation = 0;
   private int overflow = 2;
   private int autofit = 1;

   public TextWarpShape getParentFrame()
   {
      return parentFrame;
   }

   public void setParentFrame(TextWarpShape value)
   {
      if (parentFrame == value)
         return;
      parentFrame = (null != value ? value.duplicate() : null);
   }

   public double getLeftInset()
   {
      return leftInset;
   }

   public double getTopInset()
   {
      return topInset;
   }

   public double getRightInset()
   {
      return rightInset;
   }

   public double getBottomInset()
   {
      return bottomInset;
   }

   public TextInsets()
   {
   }

   public TextInsets copy()
   {
      return new TextInsets(this);
   }

   public TextInsets(TextInsets from)
   {
   }

   @Override
   public Object cloneT()
   {
      return copy();
   }
}
