/*
 * A text cursor whose position is held in a private ShapeSource state. Each move (next, previous,
 * nextParagraph) asks the state for a neighbouring source and passes its copy() to a new instance,
 * whose constructor copies it into its own state. So every move returns a new cursor instead of
 * changing this one. Reads and comparisons delegate to ShapeSource. The comparison methods cast
 * the other cursor to TextPosition2, so mixing it with another TextCursor type throws
 * ClassCastException.
 */
package com.aspose.slides;

class TextPosition2 implements TextCursor {
   private final ShapeSource state = new ShapeSource();

   public static TextPosition2 atStart(ParagraphEntry paragraph) {
      return new TextPosition2(ShapeSource.startOf(paragraph).copy());
   }

   public static TextPosition2 atEnd(ParagraphEntry paragraph) {
      return new TextPosition2(ShapeSource.endOf(paragraph).copy());
   }

   private TextPosition2(ShapeSource source) {
      source.copyTo(this.state);
   }

   @Override
   public final PortionRun getNode() {
      return this.state.getPortion();
   }

   @Override
   public final byte getFlags() {
      return this.state.getFlagsByte();
   }

   @Override
   public final char getChar() {
      return this.state.getChar();
   }

   @Override
   public final int getCharCategory() {
      return this.state.getCategory();
   }

   @Override
   public final int getOffset() {
      return this.state.getCharIndex();
   }

   @Override
   public final TextCursor next() {
      ShapeSource next = this.state.nextSource().copy();
      return new TextPosition2(next);
   }

   @Override
   public final TextCursor previous() {
      ShapeSource previous = this.state.previousSource().copy();
      return new TextPosition2(previous);
   }

   @Override
   public final TextCursor nextParagraph() {
      ShapeSource next = this.state.nextParagraphSource().copy();
      return new TextPosition2(next);
   }

   @Override
   public final boolean isBefore(TextCursor rightTyped) {
      TextPosition2 typed = (TextPosition2)rightTyped;
      return this.state.isBeforeSource(this.state, typed.state);
   }

   @Override
   public final boolean isSame(TextCursor rightTyped) {
      TextPosition2 typed = (TextPosition2)rightTyped;
      return this.state.isSameSource(this.state, typed.state);
   }

   @Override
   public String toString() {
      // Uses the same "P: …, Ch: …" format as ParagraphPosition, so both cursor kinds print alike.
      return com.aspose.slides.ms.System.StringExtensions.format("P: {0}, Ch: {1}", this.state.getParagraphIndex(), this.state.getCharIndex());
   }
}
