/*
 * Holds extra per-data-point values as plain get/set pairs with no checks. ChartPointApplier
 * stores parsed picture options in valueFormat and the parsed extension list in valueSource on
 * load, and reads both back when writing the point.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ExtensionListBase;
import com.aspose.slides.internal.odf.ExtensionListElement;
import com.aspose.slides.LayoutContext3;

class ChartPointSettings extends AnimationBase {
   private ExtensionListElement customValues;
   private LayoutContext3 valueFormat;
   private ExtensionListBase valueSource;

   public final LayoutContext3 getValueFormat() {
      return this.valueFormat;
   }

   public final void setValueFormat(LayoutContext3 value) {
      this.valueFormat = value;
   }

   public final ExtensionListBase getValueSource() {
      return this.valueSource;
   }

   public final void setValueSource(ExtensionListBase value) {
      this.valueSource = value;
   }

   public final ExtensionListElement getCustomValues() {
      return this.customValues;
   }

   public final void setCustomValues(ExtensionListElement value) {
      this.customValues = value;
   }
}
