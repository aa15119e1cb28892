/*
 * Reads per-character flag bytes of a paragraph at cursor positions, and cuts text runs out of a
 * paragraph by moving TextCursors. A cursor's flag byte is at its portion's start index plus its
 * offset in the paragraph's flag array. Bits 0 and 1 feed the two has-flag tests, and bits 4 and 5
 * form getFlagBits. extractRun grows a run cluster by cluster while canExtendRun agrees, widens it
 * over flagged characters, then copies its characters and builds prefix and suffix strings from
 * the flag list.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;

class PositionHelper {
   public static byte byteAt(TextCursor position, ParagraphEntry paragraphInfo) {
      int offset = position.getNode().getStartIndex() + position.getOffset();
      byte[] flagBytes = paragraphInfo.getFlagBytes();
      // Offsets past the end of the array read as 0, so every flag test there is false.
      return offset < flagBytes.length ? flagBytes[offset] : 0;
   }

   public static boolean hasFirstFlagAt(TextCursor position, ParagraphEntry paragraphInfo) {
      return hasFirstFlag(byteAt(position, paragraphInfo));
   }

   public static boolean hasFirstFlag(byte byteValue) {
      return ((byteValue & 255) & 1) != 0;
   }

   public static boolean hasSecondFlagAt(TextCursor position, ParagraphEntry paragraph) {
      return hasSecondFlag(byteAt(position, paragraph));
   }

   public static boolean hasSecondFlag(byte byteValue) {
      return ((byteValue & 255) & 2) != 0;
   }

   public static byte getFlagBits(TextCursor position, ParagraphEntry paragraph) {
      // Example: a byte of 0x31 gives (0x31 >> 4) & 3 = 3, while 0x0F gives 0.
      return (byte)(((byteAt(position, paragraph) & 255) >> 4 & 3));
   }

   public static String textBetween(TextCursor start, TextCursor end) {
      if (start.isSame(end)) {
         return "";
      } else {
         List<Character> list = new List();

         // Collects characters from start up to, but not including, end; a start at or after end
         // gives an empty string.
         for(TextCursor current = start; current.isBefore(end); current = current.next()) {
            list.addItem(current.getChar());
         }

         return com.aspose.slides.ms.System.StringExtensions.fromChars(com.aspose.slides.internal.markup.CommonUtils.toCharArray(list));
      }
   }

   // position[0] is advanced past the extracted run
   public static ValidatedString extractRun(ParagraphEntry paragraphInfo, TextCursor[] position, TextCursor end, LayoutFlags constraints) {
      if (position[0].isSame(end)) {
         return new ValidatedString("", constraints);
      } else {
         TextCursor current = position[0];
         TextCursor next = position[0];
         TextCursor previous;

         // A surrogate at next is stepped over as a pair. This leaves previous on the cluster's
         // last char and next on the first char after it, which canExtendRun then tests.
         do {
            if (com.aspose.slides.internal.markup.CharClasses.isSurrogate(next.getChar())) {
               previous = next.next();
               next = previous.next();
            } else {
               previous = next;
               next = next.next();
            }
         } while(canExtendRun(paragraphInfo, previous, next, position[0], end, constraints));

         TextCursor last = next.previous();
         byte flags = getFlagBits(last, paragraphInfo);
         // When bit 0 of the last character's flag bits is set, the run is stretched forward to
         // the first character without it, and that character is included too.
         if ((flags & 255) != 0 && (flags & 255 & 1) != 0) {
            do {
               last = last.next();
               flags = getFlagBits(last, paragraphInfo);
            } while((flags & 255 & 1) != 0);

            next = last.next();
         }

         List<Character> others = new List();

         // Copies the run into a list while moving the caller's cursor. It stops at next, or early
         // when a dropped high surrogate was the run's last char.
         for(; !position[0].isSame(next); position[0] = position[0].next()) {
            char c = position[0].getChar();
            if (com.aspose.slides.internal.markup.CharClasses.isHighSurrogate(c)) {
               // A high surrogate not followed by a low surrogate is dropped and the following
               // character kept.
               if (!com.aspose.slides.internal.markup.CharClasses.isLowSurrogate(position[0].next().getChar())) {
                  position[0] = position[0].next();
                  if (position[0].isSame(next)) {
                     break;
                  }

                  c = position[0].getChar();
               }
            }

            others.addItem(c);
         }

         char[] chars = com.aspose.slides.internal.markup.CommonUtils.toCharArray(others);
         IGenericList<Byte> flagsList = com.aspose.slides.ms.System.ArrayHolder.toList(com.aspose.slides.ms.System.ArrayHolder.wrap(paragraphInfo.getFlagBytes()));
         String text = com.aspose.slides.ms.System.StringExtensions.fromChars(chars);
         // This is the run's first character index in the flag list, used for both the prefix and
         // firstFlag.
         int firstCharIndex = current.getNode().getStartIndex() + current.getOffset();
         String prefix = com.aspose.slides.internal.markup.CharClasses.buildPrefix(chars, chars.length, flagsList, firstCharIndex);
         boolean firstFlag = (((Byte)flagsList.get_Item(firstCharIndex)).byteValue() & 255 & 1) != 0;
         String suffix = com.aspose.slides.internal.markup.CharClasses.buildSuffix(com.aspose.slides.ms.System.StringExtensions.toCharArray(text), chars.length, firstFlag);
         return new ValidatedString(text, prefix, suffix, constraints);
      }
   }

   public static ValidatedString extractRunAt(ParagraphEntry paragraph, TextCursor position, TextCursor end, LayoutFlags constraints) {
      TextCursor[] wrapper = new TextCursor[]{position};
      // The one-element array leaves the caller's cursor where it was, and the result is copied
      // before it is returned.
      return extractRun(paragraph, wrapper, end, constraints).copy();
   }

   private static boolean canExtendRun(ParagraphEntry paragraphInfo, TextCursor current, TextCursor afterCluster, TextCursor start, TextCursor end, LayoutFlags constraints) {
      // Any of these stops the run: reaching end, a portion whose spacing differs from the run's
      // first portion, a character class other than the mode, a failed strict check, a first-flag
      // bit unlike the required one, or constraints that allow a break. A break limits a run to
      // its first cluster plus any flag extension.
      if (!afterCluster.isBefore(end)) {
         return false;
      } else if (afterCluster.getNode().properties.getSpacing() != start.getNode().properties.getSpacing()) {
         return false;
      } else {
         // mode 4 also accepts zero-width joiners and combining characters
         boolean charClassMatch = com.aspose.slides.internal.markup.CharClasses.categoryOf(afterCluster.getCharCategory()) == constraints.getMode()
               || constraints.getMode() == 4 && (afterCluster.getChar() == '\u200d' || com.aspose.slides.internal.markup.CharClasses.isCombiningChar(afterCluster.getChar()));
         boolean valid;
         if (!constraints.isStrict()) {
            valid = !constraints.isStrict() || constraints.getExcludedChar() == com.aspose.slides.ms.System.CharUtil.toLowerCase(afterCluster.getChar());
         } else {
            char prevChar = current.getChar();
            boolean alnumMatch = (com.aspose.slides.ms.System.CharUtil.isLetter(prevChar) && com.aspose.slides.ms.System.CharUtil.isDigit(prevChar)) == (com.aspose.slides.ms.System.CharUtil.isLetter(afterCluster.getChar()) && com.aspose.slides.ms.System.CharUtil.isDigit(afterCluster.getChar()));
            valid = alnumMatch;
         }

         boolean hyphenMatch = hasFirstFlagAt(afterCluster, paragraphInfo) == constraints.getRequiredFlagBits();
         return charClassMatch && valid && hyphenMatch && !constraints.isBreakAllowed();
      }
   }
}
