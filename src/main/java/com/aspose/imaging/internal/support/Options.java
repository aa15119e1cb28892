/*
 * Holds a mutable set of settings for one item: path, display name, location, comment, subject,
 * flags such as read-only, dirty, selected, focused, modal, visible and trimmed, a window state,
 * frame and border encodings, tooltip, icon name and a payload. Most members are plain field
 * accessors with no checks, so null is stored as given. The dictionary is built lazily from the
 * process environment on the first getDictionary call and kept afterwards, and hasDictionary lets
 * callers test for it without forcing that build.
 */
package com.aspose.imaging.internal.support;

import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.conversion.SystemEnvironment;
import com.aspose.imaging.internal.dictionaries.StringDictionary;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.collections.AttributeEntry;

import java.util.Iterator;

public class Options {
  private String displayName = "";
  private CacheLocker location = CacheLocker.ZERO;
  private String path = "";
  private String comment = "";
  private String subject = "";
  /**
   * Stays null until getDictionary first runs; from then on it is the same instance for the life
   * of this object.
   */
  private StringDictionary2 dictionary;
  private boolean readOnly = false;
  private boolean dirty = false; 
  private boolean selected = false;
  private boolean focused = false;
  private boolean modal = false;
  private boolean visible = true;
  /**
   * Defaults to Normal, the state whose integer value is 0.
   */
  private WindowState windowState = WindowState.Normal;
  private AsciiEncoding2 frame;
  private AsciiEncoding2 border;  
  private String tooltip;
  private String iconName;
  private Payload payload;
  private boolean trimmed = false;
  /**
   * One zero-length array shared by every instance and handed out by getStrings.
   */
  private static final String[] emptyStrings = new String[]{};

  public Options() {
    super();
  }

  public Options(String path) {
    super();
    this.path = path;
  }

  /**
   * Fields other than path and display name keep their declared defaults, for example visible true
   * and subject empty.
   */
  public Options(String path, String displayName) {
    super();
    this.path = path;
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return this.displayName;
  }

  public void setDisplayName(String value) {
    this.displayName = value;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public void setReadOnly(boolean value) {
    readOnly = value;
  }

  /**
   * On the first call, copies every key/value pair of the environment map into a new dictionary,
   * casting both to String. Later calls return that same dictionary, so environment changes made
   * afterwards are not seen and entries added by callers remain.
   */
  public StringDictionary getDictionary() {
    if (dictionary == null) {
      dictionary = new StringDictionary2();
      Iterator iterator = SystemEnvironment.getEnvironmentMap().iterator();
      while (iterator.hasNext()) {
        AttributeEntry de = (AttributeEntry) iterator.next();
        dictionary.add((String) de.getKey(), (String) de.getValue());
      }
    }
    return dictionary;
  }

  /**
   * Tests whether getDictionary has already built the dictionary, without triggering the build.
   */
  public boolean hasDictionary() {
    return dictionary != null;
  }

  public boolean isDirty() {
    return dirty;
  }

  public void setDirty(boolean value) {
    dirty = value;
  }

  public CacheLocker getLocation() {
    return location;
  }

  public void setLocation(CacheLocker value) {
    location = value;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String value) {
    path = value;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean value) {
    selected = value;
  }

  public boolean isFocused() {
    return focused;
  }

  public void setFocused(boolean value) {
    focused = value;
  }

  public boolean isModal() {
    return modal;
  }

  public void setModal(boolean value) {
    modal = value;
  }

  public AsciiEncoding2 getFrame() {
    return frame;
  }

  public void setFrame(AsciiEncoding2 value) {
    frame = value;
  }

  public AsciiEncoding2 getBorder() {
    return border;
  }

  public void setBorder(AsciiEncoding2 value) {
    border = value;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean value) {
    visible = value;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String value) {
    comment = value;
  }

  public String[] getStrings() {
    // The result is an empty array in either case.
    boolean b = ((path == null) || (path.length() == 0));
    // PathResolver.resolve runs only for a non-null, non-empty path; a null or empty path
    // short-circuits to null.
    if ((b ? null : PathResolver.resolve(path)) == null) {
      return emptyStrings;
    }
    return emptyStrings;
  }

  public WindowState getWindowState() {
    return windowState;
  }

  public void setWindowState(WindowState value) {
    windowState = value;
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String value) {
    // Null is stored as an empty string; with the empty initial value, getSubject therefore never
    // returns null.
    subject = (value == null) ? "" : value;
  }

  public boolean isTrimmed() {
    return trimmed;
  }

  public void setTrimmed(boolean value) {
    trimmed = value;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String value) {
    tooltip = value;
  }

  public String getIconName() {
    return iconName;
  }

  public void setIconName(String value) {
    iconName = value;
  }

  public Payload getPayload() {
    return payload;
  }

  public void setPayload(Payload value) {
    payload = value;
  }
}
