/*
 * Holds shared numeric and string constants for OpenDocument drawing: A4 page size and default
 * stroke width in centimetres, unit and angle conversion factors, small byte defaults, graphics
 * MIME types, the office namespace URI, literal XML prefixes, and qualified attribute names for
 * content and style elements. The class cannot be instantiated, and every member is static and
 * final.
 */
package com.aspose.imaging.internal.ei;

/**
 * OpenDocument-related constant definitions.
 */
public final class OdConstants {
   // Page dimensions
   public static final float A4_WIDTH_CM = 21.0f; // cm
   /**
    * Both A4 values and the default stroke width are in centimetres, matching UNIT_CM, so they
    * must be converted before being used as points or pixels.
    */
   public static final float A4_HEIGHT_CM = 29.7f; // cm
   public static final float DEFAULT_STROKE_WIDTH_CM = 0.3f; // cm

   /**
    * Equals pi / 180 to single precision, so 90 degrees times this gives about 1.5708 radians;
    * RADIANS_TO_DEGREES below is its inverse, about 180 / pi.
    */
   public static final float DEGREES_TO_RADIANS = 0.017453292f;
   /**
    * Close to 96 / 72, the ratio between pixels at 96 DPI and points at 72 per inch; for example,
    * 12 times 1.333 is about 16.
    */
   public static final float PX_TO_PT_RATIO = 1.333f;
   /**
    * Rounded from about 39.37 inches per metre, so 0.5 m maps to 19.7 in here.
    */
   public static final float METER_TO_INCH = 39.4f;
   public static final float RADIANS_TO_DEGREES = 57.29578f;
   
   public static final byte DEFAULT_MARKER_SIZE = 6;
   public static final byte NO_FILL_MODE = 0x00;
   public static final byte DEFAULT_GRADIENT_STEP = 2;
   /**
    * Three channels of BITS_PER_CHANNEL give BITS_PER_PIXEL: 8 * 3 = 24, an RGB layout with no
    * alpha byte.
    */
   public static final byte BITS_PER_CHANNEL = 0x08;
   public static final byte BITS_PER_PIXEL = 24;
   public static final byte NO_STYLE_FLAG = 0x00;
   /**
    * Shifting 0xFF left by 24 bits sets only the alpha byte, giving ARGB 0xFF000000: alpha 255
    * with red, green and blue all zero. As a signed int this value is negative, -16777216.
    */
   public static final int OPAQUE_BLACK_ARGB = 0xFF << 0x18;
   
   // Mime types
   public static final String MIME_TYPE_GRAPHICS = "application/vnd.oasis.opendocument.graphics";
   public static final String MIME_TYPE_GRAPHICS_TEMPLATE = "application/vnd.oasis.opendocument.graphics-template";

   // Namespace URIs
   public static final String NAMESPACE_OFFICE = "urn:oasis:names:tc:opendocument:xmlns:office:1.0";

   // XML markers
   public static final String XML_DECLARATION_PREFIX = "<?xml version=";
   /**
    * Both markers are literal prefixes with no closing character, so "<office:document" also
    * matches longer tag names such as "<office:document-content".
    */
   public static final String OFFICE_DOCUMENT_TAG = "<office:document";

   // Common attribute names used in content/styles
   public static final String DRAW_FILL_COLOR_ATTR = "draw:fill-color";
   public static final String DRAW_FILL_ATTR = "draw:fill";   
   public static final String DRAW_STROKE_ATTR = "draw:stroke";
   public static final String SVG_STROKE_COLOR_ATTR = "svg:stroke-color";
   public static final String FO_FONT_SIZE_ATTR = "fo:font-size";
   public static final String FO_FONT_WEIGHT_ATTR = "fo:font-weight";
   public static final String STYLE_FONT_NAME_ATTR = "style:font-name";
   public static final String FO_FONT_FAMILY_ATTR = "fo:font-family";
   public static final String FO_FONT_STYLE_ATTR = "fo:font-style";
   public static final String FO_COLOR_ATTR = "fo:color";
   public static final String STYLE_LINE_THROUGH_TYPE_ATTR = "style:text-line-through-type";
   public static final String FO_TEXT_ALIGN_ATTR = "fo:text-align";
   public static final String FO_LINE_HEIGHT_ATTR = "fo:line-height";
   public static final String TEXTAREA_VERTICAL_ALIGN_ATTR = "draw:textarea-vertical-align";
   public static final String TEXTAREA_HORIZONTAL_ALIGN_ATTR = "draw:textarea-horizontal-align";
   public static final String TEXT_SPACE_BEFORE_ATTR = "text:space-before";
   public static final String MARKER_START_WIDTH_ATTR = "draw:marker-start-width";
   public static final String MARKER_END_WIDTH_ATTR = "draw:marker-end-width";
   public static final String FO_PADDING_TOP_ATTR = "fo:padding-top";
   public static final String FO_PADDING_RIGHT_ATTR = "fo:padding-right";
   public static final String FO_PADDING_BOTTOM_ATTR = "fo:padding-bottom";
   public static final String FO_PADDING_LEFT_ATTR = "fo:padding-left";
   public static final String FO_MARGIN_BOTTOM_ATTR = "fo:margin-bottom";
   public static final String FO_MARGIN_TOP_ATTR = "fo:margin-top";
   public static final String START_GUIDE_ATTR = "draw:start-guide";
   public static final String END_GUIDE_ATTR = "draw:end-guide";
   public static final String LINE_DISTANCE_ATTR = "draw:line-distance";
   public static final String STYLE_POSITION_ATTR = "style:position";
   public static final String UNIT_CM = "cm";
   public static final String OPACITY_ATTR = "draw:opacity";
   public static final String FILL_IMAGE_NAME_ATTR = "draw:fill-image-name";
   public static final String NAME_ATTR = "draw:name";
   public static final String FILL_GRADIENT_NAME_ATTR = "draw:fill-gradient-name";
   public static final String STYLE_ATTR = "draw:style";
   public static final String START_COLOR_ATTR = "draw:start-color";
   public static final String END_COLOR_ATTR = "draw:end-color";
   public static final String ANGLE_ATTR = "draw:angle";

   public static final String[] FONTWORK_PRESET_NAMES = new String[] {
           "fontwork-arch-up-curve",
   };

   /**
    * The private constructor stops instantiation, so all access goes through the static members.
    */
   private OdConstants() {
      // utility class
   }
}
