package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;

class ParagraphPosition implements TextCursor {
   private final int paragraphIndex;
   private final int charIndex;
   public final ParagraphEntry paragraph;

   public ParagraphPosition(ParagraphEntry paragraphInfo, int pIndex, int chIndex) {
      this.paragraph = paragraphInfo;
      this.paragraphIndex = pIndex;
      this.charIndex = chIndex;
   }

   @Override
   public final PortionRun getNode() {
      return (PortionRun)this.paragraph.getPortions().get_Item(this.paragraphIndex);
   }

   @Override
   public final byte getFlags() {
      return com.aspose.slides.internal.markup.CharClasses.categoryOf(this.getCharCategory());
   }

   @Override
   public final char getChar() {
      if (this.paragraphIndex >= 0 && this.paragraphIndex < this.paragraph.getPortions().size()) {
         PortionRun run = (PortionRun)this.paragraph.getPortions().get_Item(this.paragraphIndex);
         if (run != null && !(run.portion instanceof MathPortion)) {
            String text = run.text;
            return this.charIndex >= 0 && this.charIndex < text.length() ? text.charAt(this.charIndex) : '\u0000';
         } else {
            return '\u0000';
         }
      } else {
         return '\u0000';
      }
   }

   @Override
   public final int getCharCategory() {
      if (this.paragraphIndex < 0 || this.paragraphIndex >= this.paragraph.getPortions().size()) {
         return 0;
      }

      PortionRun run = (PortionRun)this.paragraph.getPortions().get_Item(this.paragraphIndex);
      return run != null && !(run.portion instanceof MathPortion) ? com.aspose.slides.internal.markup.CharClasses.codePointAt(run.text, this.charIndex) : 0;
   }

   @Override
   public final int getOffset() {
      return this.charIndex;
   }

   @Override
   public final TextCursor next() {
      PortionRun run = (PortionRun)this.paragraph.getPortions().get_Item(this.paragraphIndex);
      if (run.portion instanceof MathPortion) {
         return this.nextParagraph();
      } else {
         int pos = this.charIndex + 1;
         String text = run.text;
         if (pos < 0 || pos >= text.length()) {
            return this.nextParagraph();
         }

         return new ParagraphPosition(this.paragraph, this.paragraphIndex, pos);
      }
   }

   @Override
   public final TextCursor previous() {
      List<PortionRun> list = this.paragraph.getPortions();
      if (this.paragraphIndex >= list.size()) {
         return this.startOfPreviousParagraph();
      }

      PortionRun run = (PortionRun)list.get_Item(this.paragraphIndex);
      if (run.portion instanceof MathPortion) {
         return this.startOfPreviousParagraph();
      }

      String text = run.text;
      int pos = this.charIndex - 1;
      if (pos < 0 || pos >= text.length()) {
         return this.startOfPreviousParagraph();
      }

      return new ParagraphPosition(this.paragraph, this.paragraphIndex, pos);
   }

   @Override
   public final TextCursor nextParagraph() {
      return this.startOfNextParagraph();
   }

   @Override
   public final boolean isBefore(TextCursor rightTyped) {
      ParagraphPosition other = (ParagraphPosition)rightTyped;
      if (this.paragraph != other.paragraph) {
         throw new ArgumentException("Paragraph != rightTyped.Paragraph");
      } else if (this.paragraphIndex == other.paragraphIndex) {
         return this.charIndex < other.charIndex;
      } else {
         return this.paragraphIndex < other.paragraphIndex;
      }
   }

   @Override
   public final boolean isSame(TextCursor rightTyped) {
      ParagraphPosition other = (ParagraphPosition)rightTyped;
      return this.paragraph == other.paragraph && this.paragraphIndex == other.paragraphIndex && this.charIndex == other.charIndex;
   }

   @Override
   public String toString() {
      return com.aspose.slides.ms.System.StringExtensions.format("P: {0}, Ch: {1}", this.paragraphIndex, this.charIndex);
   }

   private ParagraphPosition startOfPreviousParagraph() {
      int pIdx = this.paragraphIndex - 1;
      if (pIdx >= 0 && pIdx < this.paragraph.getPortions().size()) {
         PortionRun run = (PortionRun)this.paragraph.getPortions().get_Item(pIdx);
         int last = run != null && !(run.portion instanceof MathPortion) && run.text.length() > 0 ? run.text.length() - 1 : 0;
         return new ParagraphPosition(this.paragraph, pIdx, last);
      } else {
         return new ParagraphPosition(this.paragraph, -1, 0);
      }
   }

   private ParagraphPosition startOfNextParagraph() {
      int pIdx = this.paragraphIndex + 1;
      if (pIdx < this.paragraph.getPortions().size()) {
         return new ParagraphPosition(this.paragraph, pIdx, 0);
      } else {
         return new ParagraphPosition(this.paragraph, this.paragraph.getPortions().size(), 0);
      }
   }
}
