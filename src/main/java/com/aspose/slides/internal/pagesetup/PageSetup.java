/*
 * Bundles the page settings used by rendering: a PageSetupData holder, a visibility flag passed to
 * the converter, default print settings used as font settings, and a file name used as the base
 * path for font lookup. The any-page accessors serve PageAdjuster and fail once odd and even pages
 * have replaced the any-page definition.
 */
package com.aspose.slides.internal.pagesetup;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.common.PrintSettings;
import com.aspose.slides.internal.paper.PaperFormats;

public class PageSetup
{
 private PageSetupData settings;
 private boolean visible = true;
 private PrintSettings fontSettings;
 private String fileName;

 public PageSetup()
 {
  settings = new PageSetupData();
  fontSettings = createDefaultFontSettings();
 }

 /** @deprecated */
 @Deprecated 
 public final PageGutter getAnyPageGutter()
 {
  // anyPage becomes null after PageSetupData.setOddEvenPages, so this accessor and
  // getAnyPageDimension throw in that mode.
  if (settings.getAnyPage() == null)
  {
   throw new InvalidOperationException("PageSetup.AnyPage is not defined.");
  }

  return settings.getAnyPage().getGutter();
 }

 /** @deprecated */
 @Deprecated 
 public final PageDimension getAnyPageDimension()
 {
  if (settings.getAnyPage() == null)
  {
   throw new InvalidOperationException("PageSetup.AnyPage is not defined.");
  }

  return settings.getAnyPage().getDimension();
 }

 public final boolean isVisible()
 {
  return visible;
 }

 public final Measurement getGutter()
 {
  return settings.getGutter();
 }

 public final boolean isSettingsEnabled()
 {
  return settings.isEnabled();
 } 

 public final String getFileName()
 {
  return fileName;
 }

 public final PageSetupData getSettings()
 {
  return settings;
 }

 public final PrintSettings getFontSettings()
 {
  return fontSettings;
 }

 private static PrintSettings createDefaultFontSettings()
 {
  PrintSettings defaultSettings = new PrintSettings();
  defaultSettings.setMode(7);
  defaultSettings.setPaperFormat(PaperFormats.getInstance().getDefaultFormat());
  defaultSettings.setPaperKind(defaultSettings.getPaperFormat().getKind());
  // Orientation is 1 when the default paper is at least as wide as it is tall, so a square format
  // also gets 1; otherwise it is 0.
  defaultSettings.setOrientation(defaultSettings.getPaperFormat().getWidth() >= defaultSettings.getPaperFormat().getHeight() ? 1 : 0);
  return defaultSettings;
 }
}
