/*
 * Static facade over TraceWriter: each public method forwards to the matching TraceWriter call.
 * The exceptions are the severity writers, which build an Error, Information or Warning line
 * themselves, and throwNotImplemented, which throws directly. The private constructor keeps the
 * class from being instantiated. The enabled flag, indent and max length live in static fields of
 * TraceWriter, so they are shared by every caller in the process.
 */
package com.aspose.imaging.internal.support;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Static wrapper over TraceWriter.
 */
public class Trace {
  /**
   * Disabling default constructor.
   */
  private Trace() {
  }

  /**
   * Checked through a Java assert statement, so a false condition raises AssertionError only when
   * assertions are enabled for TraceWriter.
   */
  public static void assertTrue(boolean condition) {
    TraceWriter.assertTrue(condition);
  }

  public static void assertTrue(boolean condition, String message) {
    TraceWriter.assertTrue(condition, message);
  }

  public static void assertTrue(boolean condition, String message, String detailMessage) {
    TraceWriter.assertTrue(condition, message, detailMessage);
  }

  /**
   * Unlike the message overloads, which rely on assert, this one always throws
   * NotImplementedException.
   */
  public static void fail() {
    TraceWriter.fail();
  }

  public static void fail(String message) {
    TraceWriter.fail(message);
  }

  public static void fail(String message, String detailMessage) {
    TraceWriter.fail(message, detailMessage);
  }

  /**
   * Throws NotImplementedException through TraceWriter, as do throwNotSupported and throwNotReady.
   */
  public static void throwUnsupported() {
    TraceWriter.throwUnsupported();
  }

  public static void throwNotSupported() {
    TraceWriter.throwNotSupported();
  }

  /**
   * Throws the same NotImplementedException type as throwUnsupported, but without going through
   * TraceWriter.
   */
  public static void throwNotImplemented() {
    throw new NotImplementedException();
  }

  /**
   * Formats with the message as argument zero of the "Error: 0 : {0}" template and writes the
   * result as one line through TraceWriter.writeMessage.
   */
  public static void writeError(String message) {
    TraceWriter.writeMessage(StringUtils2.format("Error: 0 : {0}", new Object[]{message}));
  }

  /**
   * Formats message with parameters first, then inserts that text into the Error template, so
   * placeholders in the caller's text are resolved before the prefix is added.
   */
  public static void writeErrorFormat(String message, Object... parameters) {
    TraceWriter.writeMessage(StringUtils2.format("Error: 0 : {0}", new Object[]{StringUtils2.format(message, parameters)}));
  }

  /**
   * Same as writeError, but with the "Information: 0 : {0}" template.
   */
  public static void writeInformation(String message) {
    TraceWriter.writeMessage(StringUtils2.format("Information: 0 : {0}", new Object[]{message}));
  }

  public static void writeInformationFormat(String message, Object... parameters) {
    TraceWriter.writeMessage(StringUtils2.format("Information: 0 : {0}", new Object[]{StringUtils2.format(message, parameters)}));
  }

  /**
   * Same as writeError, but with the "Warning: 0 : {0}" template.
   */
  public static void writeWarning(String message) {
    TraceWriter.writeMessage(StringUtils2.format("Warning: 0 : {0}", new Object[]{message}));
  }

  public static void writeWarningFormat(String message, Object... parameters) {
    TraceWriter.writeMessage(StringUtils2.format("Warning: 0 : {0}", new Object[]{StringUtils2.format(message, parameters)}));
  }

  public static void throwNotReady() {
    TraceWriter.throwNotReady();
  }

  /**
   * TraceWriter calls value.toString(), so a null value throws NullPointerException.
   */
  public static void writeValue(Object value) {
    TraceWriter.writeValue(value);
  }

  public static void writeText(String message) {
    TraceWriter.writeText(message);
  }

  /**
   * Writes label and value together on one line, whereas writeLabeledObject writes the label and
   * the object through two separate writes.
   */
  public static void writeLabeled(Object value, String label) {
    TraceWriter.writeLabeled(value, label);
  }

  public static void writeLabeledText(String message, String label) {
    TraceWriter.writeLabeledText(message, label);
  }

  public static void writeValueIf(boolean condition, Object value) {
    TraceWriter.writeValueIf(condition, value);
  }

  public static void writeTextIf(boolean condition, String message) {
    TraceWriter.writeTextIf(condition, message);
  }

  public static void writeLabeledIf(boolean condition, Object value, String label) {
    TraceWriter.writeLabeledIf(condition, value, label);
  }

  public static void writeLabeledTextIf(boolean condition, String message, String label) {
    TraceWriter.writeLabeledTextIf(condition, message, label);
  }

  public static void writeMessage(String message) {
    TraceWriter.writeMessage(message);
  }

  /**
   * A Throwable is routed to TraceWriter.writeException at its default level; any other value is
   * written by its toString.
   */
  public static void writeObject(Object value) {
    TraceWriter.writeObject(value);
  }

  public static void writeLabeledObject(Object value, String label) {
    TraceWriter.writeLabeledObject(value, label);
  }

  public static void writeLabeledMessage(String message, String label) {
    TraceWriter.writeLabeledMessage(message, label);
  }

  public static void writeObjectIf(boolean condition, Object value) {
    TraceWriter.writeObjectIf(condition, value);
  }

  public static void writeMessageIf(boolean condition, String message) {
    TraceWriter.writeMessageIf(condition, message);
  }

  public static void writeLabeledObjectIf(boolean condition, Object value, String label) {
    TraceWriter.writeLabeledObjectIf(condition, value, label);
  }

  public static void writeLabeledMessageIf(boolean condition, String message, String label) {
    TraceWriter.writeLabeledMessageIf(condition, message, label);
  }

  public static boolean isEnabled() {
    return TraceWriter.isEnabled();
  }

  public static void setEnabled(boolean value) {
    TraceWriter.setEnabled(value);
  }

  public static int getIndent() {
    return TraceWriter.getIndent();
  }

  public static void setIndent(int value) {
    TraceWriter.setIndent(value);
  }

  public static int getMaxLength() {
    return TraceWriter.getMaxLength();
  }

  public static void setMaxLength(int value) {
    TraceWriter.setMaxLength(value);
  }
}
