/*
 * Holds a float length with an integer unit code and prints the number followed by a short unit
 * suffix. PageAdjuster maps that suffix back to a conversion factor.
 */
package com.aspose.slides.internal.pagesetup;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.StringUtil;

public class Measurement {

 private float value;
 private int unit;

 private static final DefaultFormat culture;

 static {
  culture = new DefaultFormat("en-US");
 }

 public Measurement(float value, int unit) {
  setValue(value);
  setUnit(unit);
 }

 public final int getUnit() {
  return this.unit;
 }

 public final void setUnit(int value) {
  this.unit = value;
 }

 public final float getValue() {
  return this.value;
 }

 public final void setValue(float value) {
  this.value = value;
 }

 @Override
 public String toString() {
  // Uses a fixed en-US format, so the printed number does not depend on the default locale.
  return StringUtil.format(culture, "{0}{1}", this.value, getUnitName(getUnit()));
 }

 /**
  * Codes 1 to 4 map to cm, mm, in and pt; every other code, including 0, yields px.
  */
 public static String getUnitName(int value) {
  switch (value) {
  case 1:
   return "cm";
  case 2:
   return "mm";
  case 3:
   return "in";
  case 4:
   return "pt";
  default:
   return "px";
  }
 }
}
