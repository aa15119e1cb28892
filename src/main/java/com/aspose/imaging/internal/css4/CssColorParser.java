/*
 * Parses CSS color values from tokens into CssValue objects and resolves the currentcolor keyword
 * while styles are computed. parseValue dispatches on the token type. Identifiers are checked
 * against the name table and mapped to the parallel color table, function tokens go to the rgba,
 * hsl or hsla readers, and one more token type goes to the rgb reader. The numeric readers walk
 * the argument token chain with getNext, clamp or scale each component, and build the result
 * through CssColor.rgb2 or CssColor.rgba2. The two static dictionaries are filled once by static
 * initializers, share the same keys, and are only read after that.
 */
package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.css7.CssColor;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.internal.xmldom.DomElement2;

/**
 * Abstract color parser built on IdentifierParser. It overrides the keyword table, the token
 * parsing and the resolution step, so the base class's keyword handling works from the color names
 * defined here.
 */
public abstract class CssColorParser extends IdentifierParser {
	/**
	 * Lowercase color name to keyword constant. It serves two roles: it is the value map handed to
	 * the base class through getValueMap, and in parseValue it only tests whether a name is known.
	 * The value actually returned for a name comes from systemColors.
	 */
	private static NamedDictionary<CssValue> namedColors = new NamedDictionary<CssValue>();

	static {
		// Every key is written in lowercase. parseValue lowercases the token text before the
		// lookup, so mixed-case input such as "AliceBlue" still matches.
		namedColors.put("aliceblue", ColorConstants.CssKeywords.ALICEBLUE);
		namedColors.put("antiquewhite", ColorConstants.CssKeywords.ANTIQUEWHITE);
		namedColors.put("aqua", ColorConstants.CssKeywords.AQUA);
		namedColors.put("aquamarine", ColorConstants.CssKeywords.AQUAMARINE);
		namedColors.put("azure", ColorConstants.CssKeywords.AZURE);
		namedColors.put("beige", ColorConstants.CssKeywords.BEIGE);
		namedColors.put("bisque", ColorConstants.CssKeywords.BISQUE);
		namedColors.put("black", ColorConstants.CssKeywords.BLACK);
		namedColors.put("blanchedalmond", ColorConstants.CssKeywords.BLANCHEDALMOND);
		namedColors.put("blue", ColorConstants.CssKeywords.BLUE);
		namedColors.put("blueviolet", ColorConstants.CssKeywords.BLUEVIOLET);
		namedColors.put("brown", ColorConstants.CssKeywords.BROWN);
		namedColors.put("burlywood", ColorConstants.CssKeywords.BURLYWOOD);
		namedColors.put("cadetblue", ColorConstants.CssKeywords.CADETBLUE);
		namedColors.put("chartreuse", ColorConstants.CssKeywords.CHARTREUSE);
		namedColors.put("chocolate", ColorConstants.CssKeywords.CHOCOLATE);
		namedColors.put("coral", ColorConstants.CssKeywords.CORAL);
		namedColors.put("cornflowerblue", ColorConstants.CssKeywords.CORNFLOWERBLUE);
		namedColors.put("cornsilk", ColorConstants.CssKeywords.CORNSILK);
		namedColors.put("crimson", ColorConstants.CssKeywords.CRIMSON);
		namedColors.put("cyan", ColorConstants.CssKeywords.CYAN);
		namedColors.put("darkblue", ColorConstants.CssKeywords.DARKBLUE);
		namedColors.put("darkcyan", ColorConstants.CssKeywords.DARKCYAN);
		namedColors.put("darkgoldenrod", ColorConstants.CssKeywords.DARKGOLDENROD);
		namedColors.put("darkgray", ColorConstants.CssKeywords.DARKGRAY);
		namedColors.put("darkgreen", ColorConstants.CssKeywords.DARKGREEN);
		namedColors.put("darkgrey", ColorConstants.CssKeywords.DARKGREY);
		namedColors.put("darkkhaki", ColorConstants.CssKeywords.DARKKHAKI);
		namedColors.put("darkmagenta", ColorConstants.CssKeywords.DARKMAGENTA);
		namedColors.put("darkolivegreen", ColorConstants.CssKeywords.DARKOLIVEGREEN);
		namedColors.put("darkorange", ColorConstants.CssKeywords.DARKORANGE);
		namedColors.put("darkorchid", ColorConstants.CssKeywords.DARKORCHID);
		namedColors.put("darkred", ColorConstants.CssKeywords.DARKRED);
		namedColors.put("darksalmon", ColorConstants.CssKeywords.DARKSALMON);
		namedColors.put("darkseagreen", ColorConstants.CssKeywords.DARKSEAGREEN);
		namedColors.put("darkslateblue", ColorConstants.CssKeywords.DARKSLATEBLUE);
		namedColors.put("darkslategray", ColorConstants.CssKeywords.DARKSLATEGRAY);
		namedColors.put("darkslategrey", ColorConstants.CssKeywords.DARKSLATEGREY);
		namedColors.put("darkturquoise", ColorConstants.CssKeywords.DARKTURQUOISE);
		namedColors.put("darkviolet", ColorConstants.CssKeywords.DARKVIOLET);
		namedColors.put("deeppink", ColorConstants.CssKeywords.DEEPPINK);
		namedColors.put("deepskyblue", ColorConstants.CssKeywords.DEEPSKYBLUE);
		namedColors.put("dimgray", ColorConstants.CssKeywords.DIMGRAY);
		namedColors.put("dimgrey", ColorConstants.CssKeywords.DIMGREY);
		namedColors.put("dodgerblue", ColorConstants.CssKeywords.DODGERBLUE);
		namedColors.put("firebrick", ColorConstants.CssKeywords.FIREBRICK);
		namedColors.put("floralwhite", ColorConstants.CssKeywords.FLORALWHITE);
		namedColors.put("forestgreen", ColorConstants.CssKeywords.FORESTGREEN);
		namedColors.put("fuchsia", ColorConstants.CssKeywords.FUCHSIA);
		namedColors.put("gainsboro", ColorConstants.CssKeywords.GAINSBORO);
		namedColors.put("ghostwhite", ColorConstants.CssKeywords.GHOSTWHITE);
		namedColors.put("gold", ColorConstants.CssKeywords.GOLD);
		namedColors.put("goldenrod", ColorConstants.CssKeywords.GOLDENROD);
		namedColors.put("gray", ColorConstants.CssKeywords.GRAY);
		namedColors.put("green", ColorConstants.CssKeywords.GREEN);
		namedColors.put("greenyellow", ColorConstants.CssKeywords.GREENYELLOW);
		namedColors.put("grey", ColorConstants.CssKeywords.GREY);
		namedColors.put("honeydew", ColorConstants.CssKeywords.HONEYDEW);
		namedColors.put("hotpink", ColorConstants.CssKeywords.HOTPINK);
		namedColors.put("indianred", ColorConstants.CssKeywords.INDIANRED);
		namedColors.put("indigo", ColorConstants.CssKeywords.INDIGO);
		namedColors.put("ivory", ColorConstants.CssKeywords.IVORY);
		namedColors.put("khaki", ColorConstants.CssKeywords.KHAKI);
		namedColors.put("lavender", ColorConstants.CssKeywords.LAVENDER);
		namedColors.put("lavenderblush", ColorConstants.CssKeywords.LAVENDERBLUSH);
		namedColors.put("lawngreen", ColorConstants.CssKeywords.LAWNGREEN);
		namedColors.put("lemonchiffon", ColorConstants.CssKeywords.LEMONCHIFFON);
		namedColors.put("lightblue", ColorConstants.CssKeywords.LIGHTBLUE);
		namedColors.put("lightcoral", ColorConstants.CssKeywords.LIGHTCORAL);
		namedColors.put("lightcyan", ColorConstants.CssKeywords.LIGHTCYAN);
		namedColors.put("lightgoldenrodyellow", ColorConstants.CssKeywords.LIGHTGOLDENRODYELLOW);
		namedColors.put("lightgray", ColorConstants.CssKeywords.LIGHTGRAY);
		namedColors.put("lightgreen", ColorConstants.CssKeywords.LIGHTGREEN);
		namedColors.put("lightgrey", ColorConstants.CssKeywords.LIGHTGREY);
		namedColors.put("lightpink", ColorConstants.CssKeywords.LIGHTPINK);
		namedColors.put("lightsalmon", ColorConstants.CssKeywords.LIGHTSALMON);
		namedColors.put("lightseagreen", ColorConstants.CssKeywords.LIGHTSEAGREEN);
		namedColors.put("lightskyblue", ColorConstants.CssKeywords.LIGHTSKYBLUE);
		namedColors.put("lightslategray", ColorConstants.CssKeywords.LIGHTSLATEGRAY);
		namedColors.put("lightslategrey", ColorConstants.CssKeywords.LIGHTSLATEGREY);
		namedColors.put("lightsteelblue", ColorConstants.CssKeywords.LIGHTSTEELBLUE);
		namedColors.put("lightyellow", ColorConstants.CssKeywords.LIGHTYELLOW);
		namedColors.put("lime", ColorConstants.CssKeywords.LIME);
		namedColors.put("limegreen", ColorConstants.CssKeywords.LIMEGREEN);
		namedColors.put("linen", ColorConstants.CssKeywords.LINEN);
		namedColors.put("magenta", ColorConstants.CssKeywords.MAGENTA);
		namedColors.put("maroon", ColorConstants.CssKeywords.MAROON);
		namedColors.put("mediumaquamarine", ColorConstants.CssKeywords.MEDIUMAQUAMARINE);
		namedColors.put("mediumblue", ColorConstants.CssKeywords.MEDIUMBLUE);
		namedColors.put("mediumorchid", ColorConstants.CssKeywords.MEDIUMORCHID);
		namedColors.put("mediumpurple", ColorConstants.CssKeywords.MEDIUMPURPLE);
		namedColors.put("mediumseagreen", ColorConstants.CssKeywords.MEDIUMSEAGREEN);
		namedColors.put("mediumslateblue", ColorConstants.CssKeywords.MEDIUMSLATEBLUE);
		namedColors.put("mediumspringgreen", ColorConstants.CssKeywords.MEDIUMSPRINGGREEN);
		namedColors.put("mediumturquoise", ColorConstants.CssKeywords.MEDIUMTURQUOISE);
		namedColors.put("mediumvioletred", ColorConstants.CssKeywords.MEDIUMVIOLETRED);
		namedColors.put("midnightblue", ColorConstants.CssKeywords.MIDNIGHTBLUE);
		namedColors.put("mintcream", ColorConstants.CssKeywords.MINTCREAM);
		namedColors.put("mistyrose", ColorConstants.CssKeywords.MISTYROSE);
		namedColors.put("moccasin", ColorConstants.CssKeywords.MOCCASIN);
		namedColors.put("navajowhite", ColorConstants.CssKeywords.NAVAJOWHITE);
		namedColors.put("navy", ColorConstants.CssKeywords.NAVY);
		namedColors.put("oldlace", ColorConstants.CssKeywords.OLDLACE);
		namedColors.put("olive", ColorConstants.CssKeywords.OLIVE);
		namedColors.put("olivedrab", ColorConstants.CssKeywords.OLIVEDRAB);
		namedColors.put("orange", ColorConstants.CssKeywords.ORANGE);
		namedColors.put("orangered", ColorConstants.CssKeywords.ORANGERED);
		namedColors.put("orchid", ColorConstants.CssKeywords.ORCHID);
		namedColors.put("palegoldenrod", ColorConstants.CssKeywords.PALEGOLDENROD);
		namedColors.put("palegreen", ColorConstants.CssKeywords.PALEGREEN);
		namedColors.put("paleturquoise", ColorConstants.CssKeywords.PALETURQUOISE);
		namedColors.put("palevioletred", ColorConstants.CssKeywords.PALEVIOLETRED);
		namedColors.put("papayawhip", ColorConstants.CssKeywords.PAPAYAWHIP);
		namedColors.put("peachpuff", ColorConstants.CssKeywords.PEACHPUFF);
		namedColors.put("peru", ColorConstants.CssKeywords.PERU);
		namedColors.put("pink", ColorConstants.CssKeywords.PINK);
		namedColors.put("plum", ColorConstants.CssKeywords.PLUM);
		namedColors.put("powderblue", ColorConstants.CssKeywords.POWDERBLUE);
		namedColors.put("purple", ColorConstants.CssKeywords.PURPLE);
		namedColors.put("red", ColorConstants.CssKeywords.RED);
		namedColors.put("rosybrown", ColorConstants.CssKeywords.ROSYBROWN);
		namedColors.put("royalblue", ColorConstants.CssKeywords.ROYALBLUE);
		namedColors.put("saddlebrown", ColorConstants.CssKeywords.SADDLEBROWN);
		namedColors.put("salmon", ColorConstants.CssKeywords.SALMON);
		namedColors.put("sandybrown", ColorConstants.CssKeywords.SANDYBROWN);
		namedColors.put("seagreen", ColorConstants.CssKeywords.SEAGREEN);
		namedColors.put("seashell", ColorConstants.CssKeywords.SEASHELL);
		namedColors.put("sienna", ColorConstants.CssKeywords.SIENNA);
		namedColors.put("silver", ColorConstants.CssKeywords.SILVER);
		namedColors.put("skyblue", ColorConstants.CssKeywords.SKYBLUE);
		namedColors.put("slateblue", ColorConstants.CssKeywords.SLATEBLUE);
		namedColors.put("slategray", ColorConstants.CssKeywords.SLATEGRAY);
		namedColors.put("slategrey", ColorConstants.CssKeywords.SLATEGREY);
		namedColors.put("snow", ColorConstants.CssKeywords.SNOW);
		namedColors.put("springgreen", ColorConstants.CssKeywords.SPRINGGREEN);
		namedColors.put("steelblue", ColorConstants.CssKeywords.STEELBLUE);
		namedColors.put("tan", ColorConstants.CssKeywords.TAN);
		namedColors.put("teal", ColorConstants.CssKeywords.TEAL);
		namedColors.put("thistle", ColorConstants.CssKeywords.THISTLE);
		namedColors.put("tomato", ColorConstants.CssKeywords.TOMATO);
		namedColors.put("turquoise", ColorConstants.CssKeywords.TURQUOISE);
		namedColors.put("violet", ColorConstants.CssKeywords.VIOLET);
		namedColors.put("wheat", ColorConstants.CssKeywords.WHEAT);
		namedColors.put("white", ColorConstants.CssKeywords.WHITE);
		namedColors.put("whitesmoke", ColorConstants.CssKeywords.WHITESMOKE);
		namedColors.put("yellow", ColorConstants.CssKeywords.YELLOW);
		namedColors.put("yellowgreen", ColorConstants.CssKeywords.YELLOWGREEN);
		// transparent is a plain entry in this table, so it passes the same membership test as the
		// color names and has its own counterpart in systemColors.
		namedColors.put("transparent", ColorConstants.CssKeywords.TRANSPARENT);
		// The interface-element names from here to the end of the block follow the same path as
		// the ordinary names: membership is tested here and the value returned comes from
		// systemColors.
		namedColors.put("activeborder", ColorConstants.CssKeywords.ACTIVEBORDER);
		namedColors.put("activecaption", ColorConstants.CssKeywords.ACTIVECAPTION);
		namedColors.put("appworkspace", ColorConstants.CssKeywords.APPWORKSPACE);
		namedColors.put("background", ColorConstants.CssKeywords.BACKGROUND);
		namedColors.put("buttonface", ColorConstants.CssKeywords.BUTTONFACE);
		namedColors.put("buttonhighlight", ColorConstants.CssKeywords.BUTTONHIGHLIGHT);
		namedColors.put("buttonshadow", ColorConstants.CssKeywords.BUTTONSHADOW);
		namedColors.put("buttontext", ColorConstants.CssKeywords.BUTTONTEXT);
		namedColors.put("captiontext", ColorConstants.CssKeywords.CAPTIONTEXT);
		namedColors.put("graytext", ColorConstants.CssKeywords.GRAYTEXT);
		namedColors.put("highlight", ColorConstants.CssKeywords.HIGHLIGHT);
		namedColors.put("highlighttext", ColorConstants.CssKeywords.HIGHLIGHTTEXT);
		namedColors.put("inactiveborder", ColorConstants.CssKeywords.INACTIVEBORDER);
		namedColors.put("inactivecaption", ColorConstants.CssKeywords.INACTIVECAPTION);
		namedColors.put("inactivecaptiontext", ColorConstants.CssKeywords.INACTIVECAPTIONTEXT);
		namedColors.put("infobackground", ColorConstants.CssKeywords.INFOBACKGROUND);
		namedColors.put("infotext", ColorConstants.CssKeywords.INFOTEXT);
		namedColors.put("menu", ColorConstants.CssKeywords.MENU);
		namedColors.put("menutext", ColorConstants.CssKeywords.MENUTEXT);
		namedColors.put("scrollbar", ColorConstants.CssKeywords.SCROLLBAR);
		namedColors.put("threeddarkshadow", ColorConstants.CssKeywords.THREEDDARKSHADOW);
		namedColors.put("threedface", ColorConstants.CssKeywords.THREEDFACE);
		namedColors.put("threedhighlight", ColorConstants.CssKeywords.THREEDHIGHLIGHT);
		namedColors.put("threedlightshadow", ColorConstants.CssKeywords.THREEDLIGHTSHADOW);
		namedColors.put("threedshadow", ColorConstants.CssKeywords.THREEDSHADOW);
		namedColors.put("window", ColorConstants.CssKeywords.WINDOW);
		namedColors.put("windowframe", ColorConstants.CssKeywords.WINDOWFRAME);
		namedColors.put("windowtext", ColorConstants.CssKeywords.WINDOWTEXT);
	}

	/**
	 * Parallel table with exactly the same keys as namedColors, mapping each name to its *_COLOR
	 * constant. parseValue returns from this table once namedColors has confirmed the name. Any
	 * name added to one table must also be added to the other; otherwise an accepted name would
	 * produce a null result.
	 */
	private static NamedDictionary<CssValue> systemColors = new NamedDictionary<CssValue>();

	static {
		// The order of keys matches the namedColors block line for line, which makes it easy to
		// check that both tables stay in step.
		systemColors.put("aliceblue", ColorConstants.CssKeywords.ALICEBLUE_COLOR);
		systemColors.put("antiquewhite", ColorConstants.CssKeywords.ANTIQUEWHITE_COLOR);
		systemColors.put("aqua", ColorConstants.CssKeywords.AQUA_COLOR);
		systemColors.put("aquamarine", ColorConstants.CssKeywords.AQUAMARINE_COLOR);
		systemColors.put("azure", ColorConstants.CssKeywords.AZURE_COLOR);
		systemColors.put("beige", ColorConstants.CssKeywords.BEIGE_COLOR);
		systemColors.put("bisque", ColorConstants.CssKeywords.BISQUE_COLOR);
		systemColors.put("black", ColorConstants.CssKeywords.BLACK_COLOR);
		systemColors.put("blanchedalmond", ColorConstants.CssKeywords.BLANCHEDALMOND_COLOR);
		systemColors.put("blue", ColorConstants.CssKeywords.BLUE_COLOR);
		systemColors.put("blueviolet", ColorConstants.CssKeywords.BLUEVIOLET_COLOR);
		systemColors.put("brown", ColorConstants.CssKeywords.BROWN_COLOR);
		systemColors.put("burlywood", ColorConstants.CssKeywords.BURLYWOOD_COLOR);
		systemColors.put("cadetblue", ColorConstants.CssKeywords.CADETBLUE_COLOR);
		systemColors.put("chartreuse", ColorConstants.CssKeywords.CHARTREUSE_COLOR);
		systemColors.put("chocolate", ColorConstants.CssKeywords.CHOCOLATE_COLOR);
		systemColors.put("coral", ColorConstants.CssKeywords.CORAL_COLOR);
		systemColors.put("cornflowerblue", ColorConstants.CssKeywords.CORNFLOWERBLUE_COLOR);
		systemColors.put("cornsilk", ColorConstants.CssKeywords.CORNSILK_COLOR);
		systemColors.put("crimson", ColorConstants.CssKeywords.CRIMSON_COLOR);
		systemColors.put("cyan", ColorConstants.CssKeywords.CYAN_COLOR);
		systemColors.put("darkblue", ColorConstants.CssKeywords.DARKBLUE_COLOR);
		systemColors.put("darkcyan", ColorConstants.CssKeywords.DARKCYAN_COLOR);
		systemColors.put("darkgoldenrod", ColorConstants.CssKeywords.DARKGOLDENROD_COLOR);
		systemColors.put("darkgray", ColorConstants.CssKeywords.DARKGRAY_COLOR);
		systemColors.put("darkgreen", ColorConstants.CssKeywords.DARKGREEN_COLOR);
		systemColors.put("darkgrey", ColorConstants.CssKeywords.DARKGREY_COLOR);
		systemColors.put("darkkhaki", ColorConstants.CssKeywords.DARKKHAKI_COLOR);
		systemColors.put("darkmagenta", ColorConstants.CssKeywords.DARKMAGENTA_COLOR);
		systemColors.put("darkolivegreen", ColorConstants.CssKeywords.DARKOLIVEGREEN_COLOR);
		systemColors.put("darkorange", ColorConstants.CssKeywords.DARKORANGE_COLOR);
		systemColors.put("darkorchid", ColorConstants.CssKeywords.DARKORCHID_COLOR);
		systemColors.put("darkred", ColorConstants.CssKeywords.DARKRED_COLOR);
		systemColors.put("darksalmon", ColorConstants.CssKeywords.DARKSALMON_COLOR);
		systemColors.put("darkseagreen", ColorConstants.CssKeywords.DARKSEAGREEN_COLOR);
		systemColors.put("darkslateblue", ColorConstants.CssKeywords.DARKSLATEBLUE_COLOR);
		systemColors.put("darkslategray", ColorConstants.CssKeywords.DARKSLATEGRAY_COLOR);
		systemColors.put("darkslategrey", ColorConstants.CssKeywords.DARKSLATEGREY_COLOR);
		systemColors.put("darkturquoise", ColorConstants.CssKeywords.DARKTURQUOISE_COLOR);
		systemColors.put("darkviolet", ColorConstants.CssKeywords.DARKVIOLET_COLOR);
		systemColors.put("deeppink", ColorConstants.CssKeywords.DEEPPINK_COLOR);
		systemColors.put("deepskyblue", ColorConstants.CssKeywords.DEEPSKYBLUE_COLOR);
		systemColors.put("dimgray", ColorConstants.CssKeywords.DIMGRAY_COLOR);
		systemColors.put("dimgrey", ColorConstants.CssKeywords.DIMGREY_COLOR);
		systemColors.put("dodgerblue", ColorConstants.CssKeywords.DODGERBLUE_COLOR);
		systemColors.put("firebrick", ColorConstants.CssKeywords.FIREBRICK_COLOR);
		systemColors.put("floralwhite", ColorConstants.CssKeywords.FLORALWHITE_COLOR);
		systemColors.put("forestgreen", ColorConstants.CssKeywords.FORESTGREEN_COLOR);
		systemColors.put("fuchsia", ColorConstants.CssKeywords.FUCHSIA_COLOR);
		systemColors.put("gainsboro", ColorConstants.CssKeywords.GAINSBORO_COLOR);
		systemColors.put("ghostwhite", ColorConstants.CssKeywords.GHOSTWHITE_COLOR);
		systemColors.put("gold", ColorConstants.CssKeywords.GOLD_COLOR);
		systemColors.put("goldenrod", ColorConstants.CssKeywords.GOLDENROD_COLOR);
		systemColors.put("gray", ColorConstants.CssKeywords.GRAY_COLOR);
		systemColors.put("green", ColorConstants.CssKeywords.GREEN_COLOR);
		systemColors.put("greenyellow", ColorConstants.CssKeywords.GREENYELLOW_COLOR);
		systemColors.put("grey", ColorConstants.CssKeywords.GREY_COLOR);
		systemColors.put("honeydew", ColorConstants.CssKeywords.HONEYDEW_COLOR);
		systemColors.put("hotpink", ColorConstants.CssKeywords.HOTPINK_COLOR);
		systemColors.put("indianred", ColorConstants.CssKeywords.INDIANRED_COLOR);
		systemColors.put("indigo", ColorConstants.CssKeywords.INDIGO_COLOR);
		systemColors.put("ivory", ColorConstants.CssKeywords.IVORY_COLOR);
		systemColors.put("khaki", ColorConstants.CssKeywords.KHAKI_COLOR);
		systemColors.put("lavender", ColorConstants.CssKeywords.LAVENDER_COLOR);
		systemColors.put("lavenderblush", ColorConstants.CssKeywords.LAVENDERBLUSH_COLOR);
		systemColors.put("lawngreen", ColorConstants.CssKeywords.LAWNGREEN_COLOR);
		systemColors.put("lemonchiffon", ColorConstants.CssKeywords.LEMONCHIFFON_COLOR);
		systemColors.put("lightblue", ColorConstants.CssKeywords.LIGHTBLUE_COLOR);
		systemColors.put("lightcoral", ColorConstants.CssKeywords.LIGHTCORAL_COLOR);
		systemColors.put("lightcyan", ColorConstants.CssKeywords.LIGHTCYAN_COLOR);
		systemColors.put("lightgoldenrodyellow", ColorConstants.CssKeywords.LIGHTGOLDENRODYELLOW_COLOR);
		systemColors.put("lightgray", ColorConstants.CssKeywords.LIGHTGRAY_COLOR);
		systemColors.put("lightgreen", ColorConstants.CssKeywords.LIGHTGREEN_COLOR);
		systemColors.put("lightgrey", ColorConstants.CssKeywords.LIGHTGREY_COLOR);
		systemColors.put("lightpink", ColorConstants.CssKeywords.LIGHTPINK_COLOR);
		systemColors.put("lightsalmon", ColorConstants.CssKeywords.LIGHTSALMON_COLOR);
		systemColors.put("lightseagreen", ColorConstants.CssKeywords.LIGHTSEAGREEN_COLOR);
		systemColors.put("lightskyblue", ColorConstants.CssKeywords.LIGHTSKYBLUE_COLOR);
		systemColors.put("lightslategray", ColorConstants.CssKeywords.LIGHTSLATEGRAY_COLOR);
		systemColors.put("lightslategrey", ColorConstants.CssKeywords.LIGHTSLATEGREY_COLOR);
		systemColors.put("lightsteelblue", ColorConstants.CssKeywords.LIGHTSTEELBLUE_COLOR);
		systemColors.put("lightyellow", ColorConstants.CssKeywords.LIGHTYELLOW_COLOR);
		systemColors.put("lime", ColorConstants.CssKeywords.LIME_COLOR);
		systemColors.put("limegreen", ColorConstants.CssKeywords.LIMEGREEN_COLOR);
		systemColors.put("linen", ColorConstants.CssKeywords.LINEN_COLOR);
		systemColors.put("magenta", ColorConstants.CssKeywords.MAGENTA_COLOR);
		systemColors.put("maroon", ColorConstants.CssKeywords.MAROON_COLOR);
		systemColors.put("mediumaquamarine", ColorConstants.CssKeywords.MEDIUMAQUAMARINE_COLOR);
		systemColors.put("mediumblue", ColorConstants.CssKeywords.MEDIUMBLUE_COLOR);
		systemColors.put("mediumorchid", ColorConstants.CssKeywords.MEDIUMORCHID_COLOR);
		systemColors.put("mediumpurple", ColorConstants.CssKeywords.MEDIUMPURPLE_COLOR);
		systemColors.put("mediumseagreen", ColorConstants.CssKeywords.MEDIUMSEAGREEN_COLOR);
		systemColors.put("mediumslateblue", ColorConstants.CssKeywords.MEDIUMSLATEBLUE_COLOR);
		systemColors.put("mediumspringgreen", ColorConstants.CssKeywords.MEDIUMSPRINGGREEN_COLOR);
		systemColors.put("mediumturquoise", ColorConstants.CssKeywords.MEDIUMTURQUOISE_COLOR);
		systemColors.put("mediumvioletred", ColorConstants.CssKeywords.MEDIUMVIOLETRED_COLOR);
		systemColors.put("midnightblue", ColorConstants.CssKeywords.MIDNIGHTBLUE_COLOR);
		systemColors.put("mintcream", ColorConstants.CssKeywords.MINTCREAM_COLOR);
		systemColors.put("mistyrose", ColorConstants.CssKeywords.MISTYROSE_COLOR);
		systemColors.put("moccasin", ColorConstants.CssKeywords.MOCCASIN_COLOR);
		systemColors.put("navajowhite", ColorConstants.CssKeywords.NAVAJOWHITE_COLOR);
		systemColors.put("navy", ColorConstants.CssKeywords.NAVY_COLOR);
		systemColors.put("oldlace", ColorConstants.CssKeywords.OLDLACE_COLOR);
		systemColors.put("olive", ColorConstants.CssKeywords.OLIVE_COLOR);
		systemColors.put("olivedrab", ColorConstants.CssKeywords.OLIVEDRAB_COLOR);
		systemColors.put("orange", ColorConstants.CssKeywords.ORANGE_COLOR);
		systemColors.put("orangered", ColorConstants.CssKeywords.ORANGERED_COLOR);
		systemColors.put("orchid", ColorConstants.CssKeywords.ORCHID_COLOR);
		systemColors.put("palegoldenrod", ColorConstants.CssKeywords.PALEGOLDENROD_COLOR);
		systemColors.put("palegreen", ColorConstants.CssKeywords.PALEGREEN_COLOR);
		systemColors.put("paleturquoise", ColorConstants.CssKeywords.PALETURQUOISE_COLOR);
		systemColors.put("palevioletred", ColorConstants.CssKeywords.PALEVIOLETRED_COLOR);
		systemColors.put("papayawhip", ColorConstants.CssKeywords.PAPAYAWHIP_COLOR);
		systemColors.put("peachpuff", ColorConstants.CssKeywords.PEACHPUFF_COLOR);
		systemColors.put("peru", ColorConstants.CssKeywords.PERU_COLOR);
		systemColors.put("pink", ColorConstants.CssKeywords.PINK_COLOR);
		systemColors.put("plum", ColorConstants.CssKeywords.PLUM_COLOR);
		systemColors.put("powderblue", ColorConstants.CssKeywords.POWDERBLUE_COLOR);
		systemColors.put("purple", ColorConstants.CssKeywords.PURPLE_COLOR);
		systemColors.put("red", ColorConstants.CssKeywords.RED_COLOR);
		systemColors.put("rosybrown", ColorConstants.CssKeywords.ROSYBROWN_COLOR);
		systemColors.put("royalblue", ColorConstants.CssKeywords.ROYALBLUE_COLOR);
		systemColors.put("saddlebrown", ColorConstants.CssKeywords.SADDLEBROWN_COLOR);
		systemColors.put("salmon", ColorConstants.CssKeywords.SALMON_COLOR);
		systemColors.put("sandybrown", ColorConstants.CssKeywords.SANDYBROWN_COLOR);
		systemColors.put("seagreen", ColorConstants.CssKeywords.SEAGREEN_COLOR);
		systemColors.put("seashell", ColorConstants.CssKeywords.SEASHELL_COLOR);
		systemColors.put("sienna", ColorConstants.CssKeywords.SIENNA_COLOR);
		systemColors.put("silver", ColorConstants.CssKeywords.SILVER_COLOR);
		systemColors.put("skyblue", ColorConstants.CssKeywords.SKYBLUE_COLOR);
		systemColors.put("slateblue", ColorConstants.CssKeywords.SLATEBLUE_COLOR);
		systemColors.put("slategray", ColorConstants.CssKeywords.SLATEGRAY_COLOR);
		systemColors.put("slategrey", ColorConstants.CssKeywords.SLATEGREY_COLOR);
		systemColors.put("snow", ColorConstants.CssKeywords.SNOW_COLOR);
		systemColors.put("springgreen", ColorConstants.CssKeywords.SPRINGGREEN_COLOR);
		systemColors.put("steelblue", ColorConstants.CssKeywords.STEELBLUE_COLOR);
		systemColors.put("tan", ColorConstants.CssKeywords.TAN_COLOR);
		systemColors.put("teal", ColorConstants.CssKeywords.TEAL_COLOR);
		systemColors.put("thistle", ColorConstants.CssKeywords.THISTLE_COLOR);
		systemColors.put("tomato", ColorConstants.CssKeywords.TOMATO_COLOR);
		systemColors.put("turquoise", ColorConstants.CssKeywords.TURQUOISE_COLOR);
		systemColors.put("violet", ColorConstants.CssKeywords.VIOLET_COLOR);
		systemColors.put("wheat", ColorConstants.CssKeywords.WHEAT_COLOR);
		systemColors.put("white", ColorConstants.CssKeywords.WHITE_COLOR);
		systemColors.put("whitesmoke", ColorConstants.CssKeywords.WHITESMOKE_COLOR);
		systemColors.put("yellow", ColorConstants.CssKeywords.YELLOW_COLOR);
		systemColors.put("yellowgreen", ColorConstants.CssKeywords.YELLOWGREEN_COLOR);
		// transparent resolves to its own *_COLOR constant, just like the named colors above it.
		systemColors.put("transparent", ColorConstants.CssKeywords.TRANSPARENT_COLOR);
		systemColors.put("activeborder", ColorConstants.CssKeywords.ACTIVEBORDER_COLOR);
		systemColors.put("activecaption", ColorConstants.CssKeywords.ACTIVECAPTION_COLOR);
		systemColors.put("appworkspace", ColorConstants.CssKeywords.APPWORKSPACE_COLOR);
		systemColors.put("background", ColorConstants.CssKeywords.BACKGROUND_COLOR);
		systemColors.put("buttonface", ColorConstants.CssKeywords.BUTTONFACE_COLOR);
		systemColors.put("buttonhighlight", ColorConstants.CssKeywords.BUTTONHIGHLIGHT_COLOR);
		systemColors.put("buttonshadow", ColorConstants.CssKeywords.BUTTONSHADOW_COLOR);
		systemColors.put("buttontext", ColorConstants.CssKeywords.BUTTONTEXT_COLOR);
		systemColors.put("captiontext", ColorConstants.CssKeywords.CAPTIONTEXT_COLOR);
		systemColors.put("graytext", ColorConstants.CssKeywords.GRAYTEXT_COLOR);
		systemColors.put("highlight", ColorConstants.CssKeywords.HIGHLIGHT_COLOR);
		systemColors.put("highlighttext", ColorConstants.CssKeywords.HIGHLIGHTTEXT_COLOR);
		systemColors.put("inactiveborder", ColorConstants.CssKeywords.INACTIVEBORDER_COLOR);
		systemColors.put("inactivecaption", ColorConstants.CssKeywords.INACTIVECAPTION_COLOR);
		systemColors.put("inactivecaptiontext", ColorConstants.CssKeywords.INACTIVECAPTIONTEXT_COLOR);
		systemColors.put("infobackground", ColorConstants.CssKeywords.INFOBACKGROUND_COLOR);
		systemColors.put("infotext", ColorConstants.CssKeywords.INFOTEXT_COLOR);
		systemColors.put("menu", ColorConstants.CssKeywords.MENU_COLOR);
		systemColors.put("menutext", ColorConstants.CssKeywords.MENUTEXT_COLOR);
		systemColors.put("scrollbar", ColorConstants.CssKeywords.SCROLLBAR_COLOR);
		systemColors.put("threeddarkshadow", ColorConstants.CssKeywords.THREEDDARKSHADOW_COLOR);
		systemColors.put("threedface", ColorConstants.CssKeywords.THREEDFACE_COLOR);
		systemColors.put("threedhighlight", ColorConstants.CssKeywords.THREEDHIGHLIGHT_COLOR);
		systemColors.put("threedlightshadow", ColorConstants.CssKeywords.THREEDLIGHTSHADOW_COLOR);
		systemColors.put("threedshadow", ColorConstants.CssKeywords.THREEDSHADOW_COLOR);
		systemColors.put("window", ColorConstants.CssKeywords.WINDOW_COLOR);
		systemColors.put("windowframe", ColorConstants.CssKeywords.WINDOWFRAME_COLOR);
		systemColors.put("windowtext", ColorConstants.CssKeywords.WINDOWTEXT_COLOR);
	}

	/**
	 * Function names recognised by parseValue. The position of each entry is the case number used
	 * in the inner switch: 0 for rgba, 1 for hsl and 2 for hsla. Reordering these entries would
	 * send arguments to the wrong reader.
	 */
	private final static StringIndexMap functionPrefixes = new StringIndexMap("rgba(", "hsl(", "hsla(");

	/**
	 * Exposes the name table, not the color table, so the base class sees the keyword constants.
	 */
	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return namedColors;
	}

	/**
	 * Turns one color token into a CssValue or throws. Type 12 gives the inherit keyword.
	 * Identifiers are matched case-insensitively against the name table and then against
	 * currentcolor and initial. Function tokens are routed by name, and type 27 always goes to the
	 * rgb reader. Any other type, or an unknown identifier or function, ends in the exception
	 * built by invalidValue or invalidCode.
	 */
	@Override
	public CssValue parseValue(CssToken token, StyleResolver resolver) {
		switch (token.getType()) {
		case 12:
			return ColorConstants.CssKeywords.INHERIT;
		case 35: {
			// identifier: a color name or a keyword
			String name = StringUtils2.toLowerCase(token.getText());
			// The name table only decides whether the name is valid. The returned value is the
			// matching *_COLOR constant, so "red" gives RED_COLOR rather than RED.
			if (namedColors.get(name) != null) {
				return systemColors.get(name);
			} else if ("currentcolor".equals(name)) {
				// This shared constant is what resolveValue later detects with an identity
				// comparison, so the parser must return this exact instance.
				return ColorConstants.CssKeywords.CURRENT_COLOR;
			} else if ("initial".equals(name)) {
				return ColorConstants.CssKeywords.INITIAL;
			} else {
				// The original text, not the lowercased copy, is passed to invalidValue, so the
				// error shows what the input actually contained.
				throw invalidValue(token.getText());
			}
		}
		case 41: {
			// function: rgba(, hsl( or hsla(
			switch (functionPrefixes.indexOf(StringUtils2.toLowerCase(token.getFunctionName()))) {
			case 0:
				return parseRgba(token.getFirstArgument());
			case 1:
				return parseHsl(token.getFirstArgument());
			case 2:
				return parseHsla(token.getFirstArgument());
			// A function name outside the three entries, for example one not listed in
			// functionPrefixes, falls through here and is reported using the token type.
			default:
				throw invalidCode(token.getType());
			}
		}
		case 27:
			return parseRgb(token.getFirstArgument());
		default:
			throw invalidCode(token.getType());
		}
	}

	/**
	 * Handles the case where the computed value is the currentcolor keyword. Because == is used,
	 * only the exact constant returned by parseValue matches. When the property being resolved is
	 * color itself, the value comes from the parent's color, since using the element's own color
	 * would refer back to the value being computed; a root element with no parent gets the initial
	 * value. For any other property, currentcolor becomes the element's own resolved color. Every
	 * other computed value is passed on to the superclass unchanged.
	 */
	@Override
	public CssValue resolveValue(Node2 element, StyleResolver resolver, String pseudo, CssDeclarations declarations,
			CssValue computedStyle, int index) {
		if (ColorConstants.CssKeywords.CURRENT_COLOR == computedStyle) {
			// The index of the color property is looked up through the resolver, so this
			// comparison follows however the resolver numbers its properties.
			int colorIndex = resolver.getIndexOfProperty(CssPropertyId.COLOR);
			if (index == colorIndex) {
				// The element is cast to DomElement2 with tryCast before its parent is fetched. A
				// null parent leads to the initial-value branch below.
				Node2 parent = StyleResolver.getParent(ValueConverter.tryCast(element, DomElement2.class));
				if (parent == null) {
					return getInitialValue();
				} else {
					// The parent is resolved for the same pseudo-element, so inherited color keeps
					// the pseudo context of the request.
					return resolver.resolveValue(parent, pseudo, colorIndex);
				}
			} else {
				return resolver.resolveValue(element, pseudo, colorIndex);
			}
		} else {
			return super.resolveValue(element, resolver, pseudo, declarations, computedStyle, index);
		}
	}

	/**
	 * Reads three components in order from the argument chain. A single type-0 token between
	 * components is skipped if present, so both "1, 2, 3" and "1 2 3" token sequences work. Each
	 * component is clamped through clampComponent. For example, 300, 50% and -5 become 255, 127.5
	 * before integer conversion, and 0.
	 */
	private static CssValue parseRgb(CssToken token) {
		// token type 23 marks a percentage; type 0 is an optional separator
		int red = clampComponent(token.getNumber(), token.getType() == 23);

		token = token.getNext();
		// Only one optional separator is skipped. Two separator tokens in a row would make the
		// next component read the second separator.
		if (token.getType() == 0) {
			token = token.getNext();
		}

		int green = clampComponent(token.getNumber(), token.getType() == 23);

		token = token.getNext();
		if (token.getType() == 0) {
			token = token.getNext();
		}

		int blue = clampComponent(token.getNumber(), token.getType() == 23);
		return CssColor.rgb2(red, green, blue);
	}

	/**
	 * Unlike parseRgb, this reader always steps two tokens between components, so it expects
	 * exactly one separator token after each value. The result is passed to rgba2 with alpha
	 * first, then red, green and blue.
	 */
	private static CssValue parseRgba(CssToken token) {
		int red = clampComponent(token.getNumber(), token.getType() == 23);

		token = token.getNext().getNext();
		int green = clampComponent(token.getNumber(), token.getType() == 23);

		token = token.getNext().getNext();
		int blue = clampComponent(token.getNumber(), token.getType() == 23);

		token = token.getNext().getNext();
		// Alpha is given as a fraction, so it is scaled to the 0..255 range before clamping. For
		// example, 0.5 becomes 127.5 and then an int, 1 becomes 255, and 2 becomes 510, which
		// clamps to 255.
		int alpha = clampComponent(ValueConverter.toInt(token.getNumber() * 255.0f),
				token.getType() == 23);
		return CssColor.rgba2(alpha, red, green, blue);
	}

	/**
	 * Converts hsl arguments to a color. Hue is divided by 360 to give a fraction of a turn, and
	 * saturation and luminance are divided by 100 to give fractions. None of the three is clamped
	 * here. As in parseRgba, two tokens are stepped between values. Opacity is fixed at 1, so the
	 * rgb form is returned.
	 */
	private static CssValue parseHsl(CssToken token) {
		// Hue
		float hue = token.getNumber() / 360f;

		// Saturation
		token = token.getNext().getNext();
		float saturation = token.getNumber() / 100f;

		// Luminance
		token = token.getNext().getNext();
		float luminance = token.getNumber() / 100f;

		// With alpha 1, hslToColor produces an alpha of 255, which sends this method down the rgb2
		// branch. The rgba2 branch below is only reached if the alpha differs from 255.
		ArgbColor color = hslToColor(hue, saturation, luminance, 1);
		// getAlpha and the channel getters are masked with 0xFF so that each value is read as an
		// unsigned 0..255 integer before comparing or passing it on.
		if ((color.getAlpha() & 0xFF) == 255) {
			return CssColor.rgb2(color.getRed() & 0xFF, color.getGreen() & 0xFF, color.getBlue() & 0xFF);
		}

		return CssColor.rgba2(color.getAlpha() & 0xFF, color.getRed() & 0xFF, color.getGreen() & 0xFF,
				color.getBlue() & 0xFF);
	}

	/**
	 * Same as parseHsl plus a fourth opacity argument. The opacity is used as a fraction without
	 * dividing by 100, so 0.5 becomes an alpha of 127.5 before integer conversion. An opacity that
	 * converts to exactly 255 gives the three-component rgb form instead of rgba.
	 */
	private static CssValue parseHsla(CssToken token) {
		// Hue
		float hue = token.getNumber() / 360f;

		// Saturation
		token = token.getNext().getNext();
		float saturation = token.getNumber() / 100f;

		// Luminance
		token = token.getNext().getNext();
		float luminance = token.getNumber() / 100f;

		// Opacity
		token = token.getNext().getNext();
		// The opacity is not clamped here. hslToColor multiplies it by 255 and masks the result to
		// 8 bits.
		float opacity = token.getNumber();

		ArgbColor color = hslToColor(hue, saturation, luminance, opacity);
		if ((color.getAlpha() & 0xFF) == 255) {
			return CssColor.rgb2(color.getRed() & 0xFF, color.getGreen() & 0xFF, color.getBlue() & 0xFF);
		}

		return CssColor.rgba2(color.getAlpha() & 0xFF, color.getRed() & 0xFF, color.getGreen() & 0xFF,
				color.getBlue() & 0xFF);
	}

	/**
	 * Maps one rgb component to 0..255. Percentages are clamped to 0..100 and then scaled, so 50%
	 * becomes 127.5 and 100% becomes 255 before conversion. Plain numbers are clamped to 0..255
	 * directly, so -5 becomes 0 and 300 becomes 255. Callers pass the percentage flag based on
	 * whether the token type is 23.
	 */
	private static int clampComponent(float value, boolean isPercentage) {
		if (isPercentage) {
			if (value < 0f) {
				value = 0f;
			}
			if (value > 100f) {
				value = 100f;
			}

			// The value is scaled only after clamping, so 150% yields exactly 255 rather than
			// 382.5.
			return ValueConverter.toInt(value * 255f / 100f);
		} else {
			if (value < 0f) {
				return 0;
			}
			if (value > 255f) {
				return 255;
			}

			return ValueConverter.toInt(value);
		}
	}

	/**
	 * Builds an ArgbColor from hue, saturation and luminance, all given as fractions, plus an
	 * alpha fraction. m2 is the upper channel bound, m1 is the lower bound, and the three channels
	 * sample hueToChannel at hue offsets of plus a third, zero and minus a third. For example,
	 * hsl(90, 100%, 50%) gives h 0.25, s 1 and l 0.5, so m2 = 1 and m1 = 0, with red 127.5 before
	 * conversion, green 255 and blue 0.
	 */
	private static ArgbColor hslToColor(float h, float s, float l, float alpha) {
		// The two forms of m2 meet at l = 0.5. Both give 0.5 + 0.5s there, so the curve has no
		// jump between the lower and upper luminance halves.
		float m2 = l < 0.5 ? l * (1 + s) : l + s - l * s;
		float m1 = l * 2 - m2;
		int r = ValueConverter.toInt(hueToChannel(m1, m2, h + 1f / 3f) * 255f);
		int g = ValueConverter.toInt(hueToChannel(m1, m2, h) * 255f);
		int b = ValueConverter.toInt(hueToChannel(m1, m2, h - 1f / 3f) * 255f);
		int a = ValueConverter.toInt(alpha * 255f);
		// Each channel is masked to its low 8 bits before being passed to fromArgb.
		return ArgbColor.fromArgb(a, r & 0xFF, g & 0xFF, b & 0xFF);
	}

	/**
	 * Returns one channel's level between m1 and m2 for a hue position h. The shape is a rising
	 * ramp up to 1/6, a plateau at m2 up to 1/2, a falling ramp to m1 at 2/3, and m1 for the rest
	 * of the turn. For example, with m1 = 0, m2 = 1 and h = 7/12, the third test applies and gives
	 * (2/3 - 7/12) * 6 = 0.5.
	 */
	private static float hueToChannel(float m1, float m2, float h) {
		// The hue is shifted into the 0..1 range by adding or subtracting one turn once. This
		// covers the ±1/3 offsets applied to hues that are already between 0 and 1, but a hue
		// outside roughly -1..2 is not brought fully into range.
		if (h < 0) {
			h = h + 1f;
		}

		if (h > 1) {
			h = h - 1f;
		}

		// Rising ramp from m1 at h = 0 to m2 at h = 1/6. For example, h = 1/12 gives the midpoint
		// between m1 and m2.
		if (6f * h < 1f) {
			return m1 + (m2 - m1) * h * 6f;
		}

		if (2 * h < 1f) {
			return m2;
		}

		// Falling ramp from m2 at h = 1/2 down to m1 at h = 2/3, which mirrors the rising ramp.
		if (3 * h < 2f) {
			return m1 + (m2 - m1) * (2f / 3f - h) * 6f;
		}

		return m1;
	}
}
