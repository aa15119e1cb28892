/*
 * Loads per-culture formatting data from XML entries in a bundled patterns.dat resource, and holds
 * integer-keyed tables built once at class initialization. On a cache miss, getCulture calls
 * loadCulture, which finds the entry named after the identifier. parseDocument then yields that
 * entry's DOM root, and parseCultureInfo copies its attributes and, for non-neutral cultures, its
 * date-time and number sections into a CultureEntry. The private get helpers extract single texts,
 * text lists, integer lists and character-keyed pattern lists from that tree. getHandler,
 * getHandlers and getSpecificLcid only read maps that the static initializer fills, so they take
 * no lock.
 */
package com.aspose.slides.internal.globalization2;

import com.aspose.slides.exceptions.FileNotFoundException;
import com.aspose.slides.internal.globalization.BreakHandler;
import com.aspose.slides.internal.globalization.ByteHandler;
import com.aspose.slides.internal.globalization.CaseHandler;
import com.aspose.slides.internal.globalization.EexecBase;
import com.aspose.slides.internal.globalization.GotoHandler;
import com.aspose.slides.internal.globalization.NewHandler;
import com.aspose.slides.internal.globalization.ObjectHandler;
import com.aspose.slides.internal.globalization.TriangleEdge;
import com.aspose.slides.internal.globalization.ValueHandler;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.core.resources.PakEntry;
import com.aspose.slides.ms.core.resources.PakReader;
import com.aspose.slides.ms.core.resources.ResourcesLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds only static state and static methods; the culture cache is filled lazily under a lock,
 * while the other maps are fixed after class initialization.
 */
public final class CultureDataLoader
{
    /**
     * Parsed entries keyed by the identifier passed to getCulture, not by the LCID read from the
     * file; the map also serves as that method's lock. Entries are never removed, so each
     * identifier is parsed at most once while the class stays loaded. A failed load stores
     * nothing, so the next request tries again.
     */
    private static final HashMap<Integer, CultureEntry> cultureCache = new HashMap<Integer, CultureEntry>();
    /**
     * One shared handler instance per key; getHandler returns the stored object itself, so
     * repeated requests for the same key get the identical instance.
     */
    private static final HashMap<Integer, EexecBase> typeHandlers = new HashMap<Integer, EexecBase>();
    /**
     * Ordered handler arrays per key; getHandlers returns the stored array, not a copy, so any
     * write a caller makes into it is seen by every later caller.
     */
    private static final HashMap<Integer, EexecBase[]> handlerArrays = new HashMap<Integer, EexecBase[]>();
    /**
     * Integer pairs filled by the static initializer and not changed afterwards by the shown code;
     * the key ranges and value patterns are described where the entries are added.
     */
    private static final HashMap<Integer, Integer> maxLengths = new HashMap<Integer, Integer>();
    /**
     * Neutral-range keys mapped to a larger identifier, read only through getSpecificLcid and
     * filled only in the static initializer.
     */
    private static HashMap<Integer, Integer> specificLcids = new HashMap<Integer, Integer>();

    /**
     * Unboxes the mapped value, e.g. 9 gives 1033 and 10 gives 3082. A key without an entry, such
     * as 1033 itself, makes get return null, and unboxing that null to int throws
     * NullPointerException. Callers must therefore pass one of the keys put in the static
     * initializer.
     */
    public static int getSpecificLcid(int lcid)
    {
        return specificLcids.get(lcid);
    }

    /**
     * Returns the entry for an identifier, parsing and caching it on first request. The check,
     * load and store run as one step under the cultureCache lock, so two threads asking for the
     * same uncached identifier cause a single parse, but every caller waits while any load is in
     * progress. When no entry exists or its root is not CultureInfo, FileNotFoundException names
     * the missing entry, e.g. 1033 gives "1033.xml", and nothing is cached.
     */
    public static CultureEntry getCulture(int lcid)
    {
        // Every access to cultureCache happens inside this block, which is what keeps the plain
        // HashMap consistent across threads, since HashMap itself gives no guarantee under
        // concurrent modification.
        synchronized (cultureCache)
        {
            if (!cultureCache.containsKey(lcid))
            {
                // A null result covers both a missing pak entry and a wrong root tag. Malformed
                // XML instead arrives as RuntimeException from parseDocument, which leaves the
                // synchronized block, releases the lock and caches nothing.
                CultureEntry cultureInfo = CultureDataLoader.loadCulture(lcid);
                if (cultureInfo == null)
                    throw new FileNotFoundException(lcid + ".xml");
                cultureCache.put(lcid, cultureInfo);
            }

            // A hit and a fresh load both return through this lookup, so the caller always gets
            // the instance held in the cache.
            return cultureCache.get(lcid);
        }
    }

    /**
     * Looks up the entry named after the identifier in the patterns.dat resource of the
     * System.Globalization group, e.g. 1049 looks for "1049.xml". When there is no such entry it
     * returns null without any XML work. The resource is requested again on every call, which
     * getCulture limits to cache misses. Otherwise the entry is parsed and converted, and the
     * converter may still return null.
     */
    private static CultureEntry loadCulture(int lcid)
    {
        PakEntry entry = PakReader.findEntry(ResourcesLoader.loadResource("System.Globalization", "patterns.dat"), lcid + ".xml");
        return entry == null ? null : CultureDataLoader.parseCultureInfo(CultureDataLoader.parseDocument(entry));
    }

    /**
     * Parses the entry's stream into a DOM tree and returns the root element. Every failure, from
     * factory setup through reading and parsing, lands in the catch and is rethrown as
     * RuntimeException with the caught exception as its cause, so callers handle a single
     * unchecked type.
     */
    private static Element parseDocument(PakEntry entry)
    {
        try
        {
            // A new factory is built for each parse, so the feature settings below apply only to
            // this call's parser.
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // These three features stop the parser from resolving external general and parameter
            // entities and from loading an external DTD, so the tree is built only from the
            // entry's own bytes. A parser that does not support one of them makes setFeature
            // throw, which the catch turns into RuntimeException.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder db = dbf.newDocumentBuilder();

            Document doc = db.parse(entry.getStream().toInputStream());
            // The root is returned without a tag check; parseCultureInfo makes that check.
            return doc.getDocumentElement();
        }
        catch (Exception e)
        {
            // Wrapping keeps the private method free of a throws clause while the caught exception
            // is preserved as the cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Converts the root into a CultureEntry, or returns null when the root is named anything but
     * CultureInfo, which getCulture turns into FileNotFoundException. Name, LCID and
     * IsNeutralCulture are read as attributes, and an absent attribute reads as an empty string. A
     * missing LCID therefore throws NumberFormatException, a missing flag counts as false, and
     * parseBoolean accepts "true" in any letter case. Only non-neutral cultures get their format
     * sections parsed.
     */
    private static CultureEntry parseCultureInfo(Element cultureInfoElement)
    {
        if (cultureInfoElement.getTagName().equals("CultureInfo"))
        {
            CultureEntry entry = new CultureEntry();

            entry.name = cultureInfoElement.getAttribute("Name");
            // The stored lcid is whatever the file declares; getCulture caches the entry under the
            // requested identifier even if the two differ.
            entry.lcid = Integer.parseInt(cultureInfoElement.getAttribute("LCID"));
            entry.isNeutralCulture = Boolean.parseBoolean(cultureInfoElement.getAttribute("IsNeutralCulture"));

            // Neutral cultures skip the scan, so dateTimeFormat and numberFormat keep whatever the
            // CultureEntry constructor set.
            if (!entry.isNeutralCulture)
            {
                int length;
                NodeList childNodes = cultureInfoElement.getChildNodes();
                // Walks direct children only; i <= length - 1 behaves as i < length, with the
                // length re-read on each pass.
                for (int i = 0; i <= (length = childNodes.getLength()) - 1; i++)
                {
                    Node childNode = childNodes.item(i);
                    // Type 1 is the DOM element node type, so whitespace text and comments between
                    // sections are skipped before the cast.
                    if (childNode.getNodeType() == 1)
                    {
                        // Tag names compare case-sensitively. Other tags are ignored, and a
                        // repeated section overwrites the one parsed before it.
                        if (((Element)childNode).getTagName().equals("DateTimeFormat"))
                            entry.dateTimeFormat = parseDateTimeFormat((Element) childNode);
                        else if (((Element)childNode).getTagName().equals("NumberFormat"))
                            entry.numberFormat = parseNumberFormat((Element) childNode);
                    }
                }
            }

            // For a neutral culture, only name, lcid and the neutral flag come from the file.
            return entry;
        }

        return null;
    }

    /**
     * Fills the number-format object of a throwaway CultureEntry from a NumberFormat element and
     * returns that object alone. Each scalar comes from the first element with its tag anywhere
     * under the element. Integer fields pass through Integer.parseInt, so an empty or non-numeric
     * value throws NumberFormatException, which propagates out of getCulture and leaves the
     * culture uncached. A missing tag fails inside getElementText in the same way.
     */
    private static NumberFormatData parseNumberFormat(Element element)
    {
        CultureEntry entry = new CultureEntry();
        // E.g. a CurrencyDecimalDigits element holding 2 sets currencyDecimalDigits to 2. Text
        // fields such as the separator on the next line are stored as read, including an empty
        // string for an empty element.
        entry.numberFormat.currencyDecimalDigits = Integer.parseInt(CultureDataLoader.getElementText(element, "CurrencyDecimalDigits"));
        entry.numberFormat.currencyDecimalSeparator = CultureDataLoader.getElementText(element, "CurrencyDecimalSeparator");
        entry.numberFormat.currencyGroupSeparator = CultureDataLoader.getElementText(element, "CurrencyGroupSeparator");
        entry.numberFormat.currencyNegativePattern = Integer.parseInt(CultureDataLoader.getElementText(element, "CurrencyNegativePattern"));
        entry.numberFormat.currencyPositivePattern = Integer.parseInt(CultureDataLoader.getElementText(element, "CurrencyPositivePattern"));
        entry.numberFormat.currencySymbol = CultureDataLoader.getElementText(element, "CurrencySymbol");
        entry.numberFormat.numberDecimalDigits = Integer.parseInt(CultureDataLoader.getElementText(element, "NumberDecimalDigits"));
        entry.numberFormat.numberDecimalSeparator = CultureDataLoader.getElementText(element, "NumberDecimalSeparator");
        entry.numberFormat.numberGroupSeparator = CultureDataLoader.getElementText(element, "NumberGroupSeparator");
        entry.numberFormat.numberNegativePattern = Integer.parseInt(CultureDataLoader.getElementText(element, "NumberNegativePattern"));
        entry.numberFormat.percentDecimalDigits = Integer.parseInt(CultureDataLoader.getElementText(element, "PercentDecimalDigits"));
        entry.numberFormat.percentDecimalSeparator = CultureDataLoader.getElementText(element, "PercentDecimalSeparator");
        entry.numberFormat.percentGroupSeparator = CultureDataLoader.getElementText(element, "PercentGroupSeparator");
        entry.numberFormat.percentNegativePattern = Integer.parseInt(CultureDataLoader.getElementText(element, "PercentNegativePattern"));
        entry.numberFormat.percentPositivePattern = Integer.parseInt(CultureDataLoader.getElementText(element, "PercentPositivePattern"));
        entry.numberFormat.percentSymbol = CultureDataLoader.getElementText(element, "PercentSymbol");
        entry.numberFormat.nanSymbol = CultureDataLoader.getElementText(element, "NaNSymbol");
        entry.numberFormat.negativeInfinitySymbol = CultureDataLoader.getElementText(element, "NegativeInfinitySymbol");
        entry.numberFormat.positiveInfinitySymbol = CultureDataLoader.getElementText(element, "PositiveInfinitySymbol");
        entry.numberFormat.negativeSign = CultureDataLoader.getElementText(element, "NegativeSign");
        entry.numberFormat.positiveSign = CultureDataLoader.getElementText(element, "PositiveSign");
        entry.numberFormat.perMilleSymbol = CultureDataLoader.getElementText(element, "PerMilleSymbol");
        // List paths name a container and its item tag; items keep document order, so
        // nativeDigits[0] is the first NativeDigit child.
        entry.numberFormat.nativeDigits = CultureDataLoader.getTextList(element, "NativeDigits/NativeDigit");
        entry.numberFormat.numberGroupSizes = CultureDataLoader.getIntList(element, "NumberGroupSizes/NumberGroupSize");
        entry.numberFormat.numberGroupSizes = CultureDataLoader.getIntList(element, "NumberGroupSizes/NumberGroupSize");
        // Group sizes become int arrays in document order, e.g. PercentGroupSize children holding
        // 3 and 2 give {3, 2}.
        entry.numberFormat.percentGroupSizes = CultureDataLoader.getIntList(element, "PercentGroupSizes/PercentGroupSize");
        entry.numberFormat.currencyGroupSizes = CultureDataLoader.getIntList(element, "CurrencyGroupSizes/CurrencyGroupSize");
        return entry.numberFormat;
    }

    /**
     * Fills the date-time object of a throwaway CultureEntry from a DateTimeFormat element,
     * following the same rules as parseNumberFormat. FirstDayOfWeek and CalendarWeekRule are
     * parsed as integers, name lists come from getTextList, and separators, designators and single
     * patterns come from getElementText. The standard pattern sets come from getFormatPatterns,
     * keyed by format character. Any missing tag or malformed integer aborts the whole culture
     * load.
     */
    private static DateTimeFormatData parseDateTimeFormat(Element element)
    {
        CultureEntry entry = new CultureEntry();

        // getElementsByTagName searches every depth, so the first FirstDayOfWeek in document order
        // under the element is the one used.
        entry.dateTimeFormat.firstDayOfWeek = Integer.parseInt(CultureDataLoader.getElementText(element, "FirstDayOfWeek"));
        entry.dateTimeFormat.calendarWeekRule = Integer.parseInt(CultureDataLoader.getElementText(element, "CalendarWeekRule"));
        // Each list holds only direct children of its container, in order. An empty container
        // gives a zero-length array, while a missing container throws NullPointerException.
        entry.dateTimeFormat.eraNames = CultureDataLoader.getTextList(element, "EraNames/EraName");
        entry.dateTimeFormat.abbreviatedEraNames = CultureDataLoader.getTextList(element, "AbbreviatedEraNames/AbbreviatedEraName");
        entry.dateTimeFormat.abbreviatedDayNames = CultureDataLoader.getTextList(element, "AbbreviatedDayNames/AbbreviatedDayName");
        entry.dateTimeFormat.abbreviatedMonthGenitiveNames = CultureDataLoader.getTextList(element, "AbbreviatedMonthGenitiveNames/AbbreviatedMonthGenitiveName");
        entry.dateTimeFormat.abbreviatedMonthNames = CultureDataLoader.getTextList(element, "AbbreviatedMonthNames/AbbreviatedMonthName");
        entry.dateTimeFormat.dayNames = CultureDataLoader.getTextList(element, "DayNames/DayName");
        entry.dateTimeFormat.monthGenitiveNames = CultureDataLoader.getTextList(element, "MonthGenitiveNames/MonthGenitiveName");
        entry.dateTimeFormat.monthNames = CultureDataLoader.getTextList(element, "MonthNames/MonthName");
        entry.dateTimeFormat.shortestDayNames = CultureDataLoader.getTextList(element, "ShortestDayNames/ShortestDayName");
        entry.dateTimeFormat.amDesignator = CultureDataLoader.getElementText(element, "AMDesignator");
        entry.dateTimeFormat.pmDesignator = CultureDataLoader.getElementText(element, "PMDesignator");
        entry.dateTimeFormat.dateSeparator = CultureDataLoader.getElementText(element, "DateSeparator");
        entry.dateTimeFormat.timeSeparator = CultureDataLoader.getElementText(element, "TimeSeparator");
        entry.dateTimeFormat.fullDateTimePattern = CultureDataLoader.getElementText(element, "FullDateTimePattern");
        entry.dateTimeFormat.longDatePattern = CultureDataLoader.getElementText(element, "LongDatePattern");
        entry.dateTimeFormat.longTimePattern = CultureDataLoader.getElementText(element, "LongTimePattern");
        entry.dateTimeFormat.shortDatePattern = CultureDataLoader.getElementText(element, "ShortDatePattern");
        entry.dateTimeFormat.shortTimePattern = CultureDataLoader.getElementText(element, "ShortTimePattern");
        entry.dateTimeFormat.rfc1123Pattern = CultureDataLoader.getElementText(element, "RFC1123Pattern");
        entry.dateTimeFormat.sortableDateTimePattern = CultureDataLoader.getElementText(element, "SortableDateTimePattern");
        entry.dateTimeFormat.universalSortableDateTimePattern = CultureDataLoader.getElementText(element, "UniversalSortableDateTimePattern");
        entry.dateTimeFormat.monthDayPattern = CultureDataLoader.getElementText(element, "MonthDayPattern");
        entry.dateTimeFormat.yearMonthPattern = CultureDataLoader.getElementText(element, "YearMonthPattern");
        entry.dateTimeFormat.allDateTimePatterns = CultureDataLoader.getTextList(element, "AllDateTimePatterns/DateTimePattern");
        // AllDateTimePatterns and each StandardDateTimePattern both hold DateTimePattern children,
        // but each helper reads only the direct children of its own container, so the two
        // collections do not mix.
        entry.dateTimeFormat.allStandardDateTimePatterns = CultureDataLoader.getFormatPatterns(element, "AllStandardDateTimePatterns/StandardDateTimePattern/DateTimePattern");
        return entry.dateTimeFormat;
    }

    /**
     * Returns the text of the first element with the tag at any depth below the given element.
     * With no such element, item(0) is null and getNodeText throws NullPointerException, so every
     * tag the parsers ask for must exist. An element with no children yields the empty string.
     */
    private static String getElementText(Element element, String tagName)
    {
        return CultureDataLoader.getNodeText(element.getElementsByTagName(tagName).item(0));
    }

    /**
     * Splits a two-part path such as "DayNames/DayName" at the slash and finds the first element
     * named by the first part, at any depth. It returns the texts of that element's direct
     * children named by the second part, in order. Non-element nodes and children with other tags
     * are skipped. A path with no slash throws ArrayIndexOutOfBoundsException when items[1] is
     * read.
     */
    private static String[] getTextList(Element element, String tags)
    {
        // For "EraNames/EraName" the split gives {"EraNames", "EraName"}, so items[0] names the
        // container and items[1] the kept children.
        String[] items = StringUtil.split(tags, '/');
        ArrayList<String> res = new ArrayList<String>();

        int length;
        // Only the first container with that name is scanned; another one elsewhere in the tree is
        // ignored. If none exists, item(0) is null and getChildNodes throws NullPointerException.
        NodeList currList = ((Element)element.getElementsByTagName(items[0]).item(0)).getChildNodes();
        for (int i = 0; i <= (length = currList.getLength()) - 1; i++)
        {
            Node node = currList.item(i);
            // The tag comparison is exact and case-sensitive.
            if (node.getNodeType() == 1 && ((Element)node).getTagName().equals(items[1]))
                res.add(CultureDataLoader.getNodeText(node));
        }

        // A zero-length array argument makes toArray allocate a String array of exactly the list's
        // size.
        return res.toArray(new String[0]);
    }

    /**
     * Walks the tree exactly like getTextList but parses each matching child's text as an int, so
     * one empty or non-numeric child throws NumberFormatException for the whole list.
     */
    private static int[] getIntList(Element element, String tags)
    {
        String[] items = StringUtil.split(tags, '/');
        ArrayList<Integer> res = new ArrayList<Integer>();

        int length;
        NodeList currList = ((Element)element.getElementsByTagName(items[0]).item(0)).getChildNodes();
        for (int i = 0; i <= (length = currList.getLength()) - 1; i++)
        {
            Node node = currList.item(i);
            if (node.getNodeType() == 1 && ((Element)node).getTagName().equals(items[1]))
                res.add(Integer.parseInt(CultureDataLoader.getNodeText(node)));
        }

        // Copies the boxed values into a primitive array of the same length and order, unboxing
        // each element; an empty list gives a zero-length array.
        int[] it = new int[res.size()];
        int ix = 0;
        for (Integer i : res)
            it[ix++] = i;

        return it;
    }

    /**
     * Builds a map from a format character to its patterns, using a three-part path of container,
     * entry tag and pattern tag. For each direct entry child of the first container found, the
     * first character of its Format attribute becomes the key. The texts of that entry's direct
     * pattern children, in order, become the value. E.g. an entry with Format "d" holding two
     * patterns yields 'd' mapped to a two-element array. A later entry whose Format starts with
     * the same character replaces the earlier array.
     */
    private static HashMap<Character, String[]> getFormatPatterns(Element element, String tags)
    {
        HashMap<Character, String[]> res = new HashMap<Character, String[]>();
        String[] items = StringUtil.split(tags, '/');

        int length;
        // As in the list helpers, only the first container found at any depth is scanned.
        NodeList currList = ((Element)element.getElementsByTagName(items[0]).item(0)).getChildNodes();
        for (int i = 0; i <= (length = currList.getLength()) - 1; i++)
        {
            Node node = currList.item(i);
            // The entry's tag is checked before its Format value is read.
            if (node.getNodeType() == 1 && ((Element)node).getTagName().equals(items[1]) && ((Element)node).getAttribute("Format") != null)
            {
                ArrayList<String> list = new ArrayList<String>();
                // Only the first character is kept, so "dd" and "d" would share one key; an empty
                // Format value makes charAt(0) throw StringIndexOutOfBoundsException.
                Character ch = ((Element)node).getAttribute("Format").charAt(0);

                NodeList childNodes = node.getChildNodes();
                // The inner loop reuses length, which works because the outer condition reassigns
                // it from currList before every comparison.
                for (int j = 0; j <= (length = childNodes.getLength()) - 1; j++)
                {
                    Node childNode = childNodes.item(j);
                    if (childNode.getNodeType() == 1 && ((Element)childNode).getTagName().equals(items[2]))
                        list.add(CultureDataLoader.getNodeText(childNode));
                }

                // An entry with no pattern children still gets its key, mapped to an empty array.
                res.put(ch, list.toArray(new String[0]));
            }
        }

        return res;
    }

    /**
     * Returns the value of the node's first child, which for an element holding only text is that
     * text, or the empty string when there are no children. Only the first child is read, so text
     * interrupted by a comment or CDATA section is cut at the first part. A first child that is
     * itself an element yields null, since DOM gives elements no node value.
     */
    private static String getNodeText(Node node)
    {
        Node text = node.getFirstChild();
        return text == null ? StringUtil.Empty : text.getNodeValue();
    }

    /**
     * Returns the handler registered for the key, or a new ValueHandler built with the no-argument
     * constructor when the key is absent. Registered handlers are the same instance on every call,
     * while the fallback is a fresh object each time, so two fallback results are never the same
     * reference. The containsKey and get pair cannot disagree, because the shown code writes
     * typeHandlers only during class initialization.
     */
    public static EexecBase getHandler(int type)
    {
        if (typeHandlers.containsKey(type))
            return typeHandlers.get(type);

        return new ValueHandler();
    }

    /**
     * Returns the array registered for the key, or a new one-element array holding a no-argument
     * ValueHandler. E.g. key 9 gives ValueHandler(1) then ValueHandler(2), while 23, which has no
     * entry, gives the fallback. Registered arrays are the stored objects, so callers must not
     * write into them; the fallback array is new on each call.
     */
    public static EexecBase[] getHandlers(int type)
    {
        if (handlerArrays.containsKey(type))
            return handlerArrays.get(type);

        return new EexecBase[] { new ValueHandler() };
    }

    /**
     * Runs once when the class is initialized, before any static method can execute, and fills the
     * four lookup tables. Class initialization makes these entries visible to every thread that
     * later reads them without a lock. Every put builds its own handler objects, so no two keys
     * share an instance.
     */
    static
    {
        // Handlers mapping
        typeHandlers.put(1, new ObjectHandler());
        // Nearly every key gets ValueHandler(1). The only other choices are ObjectHandler for 1,
        // 101, 1025 and 1125, TriangleEdge for 30 and 1054, and ValueHandler(12) for 41 and 1065.
        // Each of these sits in a pair whose keys differ by 1024, e.g. 30 and 1054.
        typeHandlers.put(2, new ValueHandler(1));
        typeHandlers.put(3, new ValueHandler(1));
        typeHandlers.put(4, new ValueHandler(1));
        typeHandlers.put(5, new ValueHandler(1));
        typeHandlers.put(6, new ValueHandler(1));
        typeHandlers.put(7, new ValueHandler(1));
        typeHandlers.put(8, new ValueHandler(1));
        typeHandlers.put(9, new ValueHandler(1));
        typeHandlers.put(10, new ValueHandler(1));
        typeHandlers.put(11, new ValueHandler(1));
        typeHandlers.put(12, new ValueHandler(1));
        typeHandlers.put(13, new ValueHandler(1));
        typeHandlers.put(14, new ValueHandler(1));
        typeHandlers.put(15, new ValueHandler(1));
        typeHandlers.put(16, new ValueHandler(1));
        typeHandlers.put(17, new ValueHandler(1));
        typeHandlers.put(18, new ValueHandler(1));
        typeHandlers.put(19, new ValueHandler(1));
        typeHandlers.put(20, new ValueHandler(1));
        typeHandlers.put(21, new ValueHandler(1));
        typeHandlers.put(22, new ValueHandler(1));
        // Key 23 has no entry, so getHandler(23) returns the no-argument ValueHandler fallback
        // instead of ValueHandler(1); the same applies to 40 and 46 below.
        typeHandlers.put(24, new ValueHandler(1));
        typeHandlers.put(25, new ValueHandler(1));
        typeHandlers.put(26, new ValueHandler(1));
        typeHandlers.put(27, new ValueHandler(1));
        typeHandlers.put(28, new ValueHandler(1));
        typeHandlers.put(29, new ValueHandler(1));
        typeHandlers.put(30, new TriangleEdge());
        typeHandlers.put(31, new ValueHandler(1));
        typeHandlers.put(32, new ValueHandler(1));
        typeHandlers.put(33, new ValueHandler(1));
        typeHandlers.put(34, new ValueHandler(1));
        typeHandlers.put(35, new ValueHandler(1));
        typeHandlers.put(36, new ValueHandler(1));
        typeHandlers.put(37, new ValueHandler(1));
        typeHandlers.put(38, new ValueHandler(1));
        typeHandlers.put(39, new ValueHandler(1));
        typeHandlers.put(41, new ValueHandler(12));
        typeHandlers.put(42, new ValueHandler(1));
        typeHandlers.put(43, new ValueHandler(1));
        typeHandlers.put(44, new ValueHandler(1));
        typeHandlers.put(45, new ValueHandler(1));
        typeHandlers.put(47, new ValueHandler(1));
        typeHandlers.put(54, new ValueHandler(1));
        typeHandlers.put(55, new ValueHandler(1));
        typeHandlers.put(56, new ValueHandler(1));
        typeHandlers.put(57, new ValueHandler(1));
        typeHandlers.put(62, new ValueHandler(1));
        typeHandlers.put(63, new ValueHandler(1));
        typeHandlers.put(64, new ValueHandler(1));
        typeHandlers.put(65, new ValueHandler(1));
        typeHandlers.put(67, new ValueHandler(1));
        typeHandlers.put(68, new ValueHandler(1));
        typeHandlers.put(70, new ValueHandler(1));
        typeHandlers.put(71, new ValueHandler(1));
        typeHandlers.put(73, new ValueHandler(1));
        typeHandlers.put(74, new ValueHandler(1));
        typeHandlers.put(75, new ValueHandler(1));
        typeHandlers.put(78, new ValueHandler(1));
        typeHandlers.put(79, new ValueHandler(1));
        typeHandlers.put(80, new ValueHandler(1));
        typeHandlers.put(86, new ValueHandler(1));
        typeHandlers.put(87, new ValueHandler(1));
        typeHandlers.put(90, new ValueHandler(1));
        typeHandlers.put(101, new ObjectHandler());
        typeHandlers.put(127, new ValueHandler(1));
        typeHandlers.put(1025, new ObjectHandler());
        typeHandlers.put(1026, new ValueHandler(1));
        typeHandlers.put(1027, new ValueHandler(1));
        typeHandlers.put(1028, new ValueHandler(1));
        typeHandlers.put(1029, new ValueHandler(1));
        typeHandlers.put(1030, new ValueHandler(1));
        typeHandlers.put(1031, new ValueHandler(1));
        typeHandlers.put(1032, new ValueHandler(1));
        typeHandlers.put(1033, new ValueHandler(1));
        typeHandlers.put(1035, new ValueHandler(1));
        typeHandlers.put(1036, new ValueHandler(1));
        typeHandlers.put(1037, new ValueHandler(1));
        typeHandlers.put(1038, new ValueHandler(1));
        typeHandlers.put(1039, new ValueHandler(1));
        typeHandlers.put(1040, new ValueHandler(1));
        typeHandlers.put(1041, new ValueHandler(1));
        typeHandlers.put(1042, new ValueHandler(1));
        typeHandlers.put(1043, new ValueHandler(1));
        typeHandlers.put(1044, new ValueHandler(1));
        typeHandlers.put(1045, new ValueHandler(1));
        typeHandlers.put(1046, new ValueHandler(1));
        typeHandlers.put(1048, new ValueHandler(1));
        typeHandlers.put(1049, new ValueHandler(1));
        typeHandlers.put(1050, new ValueHandler(1));
        typeHandlers.put(1051, new ValueHandler(1));
        typeHandlers.put(1052, new ValueHandler(1));
        typeHandlers.put(1053, new ValueHandler(1));
        typeHandlers.put(1054, new TriangleEdge());
        typeHandlers.put(1055, new ValueHandler(1));
        typeHandlers.put(1056, new ValueHandler(1));
        typeHandlers.put(1057, new ValueHandler(1));
        typeHandlers.put(1058, new ValueHandler(1));
        typeHandlers.put(1059, new ValueHandler(1));
        typeHandlers.put(1060, new ValueHandler(1));
        typeHandlers.put(1061, new ValueHandler(1));
        typeHandlers.put(1062, new ValueHandler(1));
        typeHandlers.put(1063, new ValueHandler(1));
        typeHandlers.put(1065, new ValueHandler(12));
        typeHandlers.put(1066, new ValueHandler(1));
        typeHandlers.put(1067, new ValueHandler(1));
        typeHandlers.put(1068, new ValueHandler(1));
        typeHandlers.put(1069, new ValueHandler(1));
        typeHandlers.put(1071, new ValueHandler(1));
        typeHandlers.put(1078, new ValueHandler(1));
        typeHandlers.put(1079, new ValueHandler(1));
        typeHandlers.put(1080, new ValueHandler(1));
        typeHandlers.put(1081, new ValueHandler(1));
        typeHandlers.put(1086, new ValueHandler(1));
        typeHandlers.put(1087, new ValueHandler(1));
        typeHandlers.put(1088, new ValueHandler(1));
        typeHandlers.put(1089, new ValueHandler(1));
        typeHandlers.put(1091, new ValueHandler(1));
        typeHandlers.put(1092, new ValueHandler(1));
        typeHandlers.put(1094, new ValueHandler(1));
        typeHandlers.put(1095, new ValueHandler(1));
        typeHandlers.put(1097, new ValueHandler(1));
        typeHandlers.put(1098, new ValueHandler(1));
        typeHandlers.put(1099, new ValueHandler(1));
        typeHandlers.put(1102, new ValueHandler(1));
        typeHandlers.put(1103, new ValueHandler(1));
        typeHandlers.put(1104, new ValueHandler(1));
        typeHandlers.put(1110, new ValueHandler(1));
        typeHandlers.put(1111, new ValueHandler(1));
        typeHandlers.put(1114, new ValueHandler(1));
        typeHandlers.put(1125, new ObjectHandler());
        typeHandlers.put(2049, new ValueHandler(1));
        typeHandlers.put(2052, new ValueHandler(1));
        typeHandlers.put(2055, new ValueHandler(1));
        typeHandlers.put(2057, new ValueHandler(1));
        typeHandlers.put(2058, new ValueHandler(1));
        typeHandlers.put(2060, new ValueHandler(1));
        typeHandlers.put(2064, new ValueHandler(1));
        typeHandlers.put(2067, new ValueHandler(1));
        typeHandlers.put(2068, new ValueHandler(1));
        typeHandlers.put(2070, new ValueHandler(1));
        typeHandlers.put(2074, new ValueHandler(1));
        typeHandlers.put(2077, new ValueHandler(1));
        typeHandlers.put(2092, new ValueHandler(1));
        typeHandlers.put(2110, new ValueHandler(1));
        typeHandlers.put(2115, new ValueHandler(1));
        typeHandlers.put(3073, new ValueHandler(1));
        typeHandlers.put(3076, new ValueHandler(1));
        typeHandlers.put(3079, new ValueHandler(1));
        typeHandlers.put(3081, new ValueHandler(1));
        typeHandlers.put(3082, new ValueHandler(1));
        typeHandlers.put(3084, new ValueHandler(1));
        typeHandlers.put(3098, new ValueHandler(1));
        typeHandlers.put(4097, new ValueHandler(1));
        typeHandlers.put(4100, new ValueHandler(1));
        typeHandlers.put(4103, new ValueHandler(1));
        typeHandlers.put(4105, new ValueHandler(1));
        typeHandlers.put(4106, new ValueHandler(1));
        typeHandlers.put(4108, new ValueHandler(1));
        typeHandlers.put(5121, new ValueHandler(1));
        typeHandlers.put(5124, new ValueHandler(1));
        typeHandlers.put(5127, new ValueHandler(1));
        typeHandlers.put(5129, new ValueHandler(1));
        typeHandlers.put(5130, new ValueHandler(1));
        typeHandlers.put(5132, new ValueHandler(1));
        typeHandlers.put(6145, new ValueHandler(1));
        typeHandlers.put(6153, new ValueHandler(1));
        typeHandlers.put(6154, new ValueHandler(1));
        typeHandlers.put(6156, new ValueHandler(1));
        typeHandlers.put(7169, new ValueHandler(1));
        typeHandlers.put(7177, new ValueHandler(1));
        typeHandlers.put(7178, new ValueHandler(1));
        typeHandlers.put(8193, new ValueHandler(1));
        typeHandlers.put(8201, new ValueHandler(1));
        typeHandlers.put(8202, new ValueHandler(1));
        typeHandlers.put(9217, new ValueHandler(1));
        typeHandlers.put(9225, new ValueHandler(1));
        typeHandlers.put(9226, new ValueHandler(1));
        typeHandlers.put(10241, new ValueHandler(1));
        typeHandlers.put(10249, new ValueHandler(1));
        typeHandlers.put(10250, new ValueHandler(1));
        typeHandlers.put(11265, new ValueHandler(1));
        typeHandlers.put(11273, new ValueHandler(1));
        typeHandlers.put(11274, new ValueHandler(1));
        typeHandlers.put(12289, new ValueHandler(1));
        typeHandlers.put(12297, new ValueHandler(1));
        typeHandlers.put(12298, new ValueHandler(1));
        typeHandlers.put(13313, new ValueHandler(1));
        typeHandlers.put(13321, new ValueHandler(1));
        typeHandlers.put(13322, new ValueHandler(1));
        typeHandlers.put(14337, new ValueHandler(1));
        typeHandlers.put(14346, new ValueHandler(1));
        typeHandlers.put(15361, new ValueHandler(1));
        typeHandlers.put(15370, new ValueHandler(1));
        typeHandlers.put(16385, new ValueHandler(1));
        typeHandlers.put(16394, new ValueHandler(1));
        typeHandlers.put(17418, new ValueHandler(1));
        typeHandlers.put(18442, new ValueHandler(1));
        typeHandlers.put(19466, new ValueHandler(1));
        typeHandlers.put(20490, new ValueHandler(1));
        typeHandlers.put(31748, new ValueHandler(1));
        typeHandlers.put(31770, new ValueHandler(1));
        // Keys from here on are not in ascending order, which does not matter to a HashMap. None
        // of them appears earlier in the block, so no put replaces an earlier handler.
        typeHandlers.put(6203, new ValueHandler(1));
        typeHandlers.put(7194, new ValueHandler(1));
        typeHandlers.put(1077, new ValueHandler(1));
        typeHandlers.put(1076, new ValueHandler(1));
        typeHandlers.put(1122, new ValueHandler(1));
        typeHandlers.put(1074, new ValueHandler(1));
        typeHandlers.put(2107, new ValueHandler(1));
        typeHandlers.put(7227, new ValueHandler(1));
        typeHandlers.put(4122, new ValueHandler(1));
        typeHandlers.put(9275, new ValueHandler(1));
        typeHandlers.put(3179, new ValueHandler(1));
        typeHandlers.put(3131, new ValueHandler(1));
        typeHandlers.put(8251, new ValueHandler(1));
        typeHandlers.put(1106, new ValueHandler(1));
        typeHandlers.put(5146, new ValueHandler(1));
        typeHandlers.put(8218, new ValueHandler(1));
        typeHandlers.put(1124, new ValueHandler(1));
        typeHandlers.put(4155, new ValueHandler(1));
        typeHandlers.put(1146, new ValueHandler(1));
        typeHandlers.put(2141, new ValueHandler(1));
        typeHandlers.put(1153, new ValueHandler(1));
        typeHandlers.put(2155, new ValueHandler(1));
        typeHandlers.put(2108, new ValueHandler(1));
        typeHandlers.put(6170, new ValueHandler(1));
        typeHandlers.put(1148, new ValueHandler(1));
        typeHandlers.put(5179, new ValueHandler(1));
        typeHandlers.put(1134, new ValueHandler(1));
        typeHandlers.put(1132, new ValueHandler(1));
        typeHandlers.put(1131, new ValueHandler(1));
        typeHandlers.put(1083, new ValueHandler(1));
        typeHandlers.put(1082, new ValueHandler(1));
        typeHandlers.put(1047, new ValueHandler(1));

        // Handler arrays mapping
        handlerArrays.put(
            1,
            new EexecBase[] { new ObjectHandler(),
            new ValueHandler(2),
            new ValueHandler(9),
            new ValueHandler(10),
            new ValueHandler(1),
            new ValueHandler(12) }
        );
        // handlerArrays uses the same keys as typeHandlers. The first element of each array is the
        // same handler kind, with the same argument, that typeHandlers holds for that key. Key 1
        // above starts with ObjectHandler in both tables and continues with ValueHandler 2, 9, 10,
        // 1 and 12. Changing one table's entry without the other breaks that correspondence.
        handlerArrays.put(2, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(3, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(4, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(5, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(6, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(7, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(8, new EexecBase[] { new ValueHandler(1) });
        // Every listed key whose value modulo 1024 is 9, such as 9, 1033, 2057 and 3081, gets this
        // same two-element array of ValueHandler(1) then ValueHandler(2).
        handlerArrays.put(9, new EexecBase[] { new ValueHandler(1), new ValueHandler(2) });
        handlerArrays.put(10, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(11, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(12, new EexecBase[] { new ValueHandler(1) });
        // NewHandler appears only under 13 and 1037, ByteHandler only under 17 and 1041, and
        // CaseHandler only under 18 and 1042. Each of these pairs holds identical arrays under
        // keys that differ by 1024.
        handlerArrays.put(13, new EexecBase[] { new ValueHandler(1), new NewHandler() });
        handlerArrays.put(14, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(15, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(16, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(17, new EexecBase[] { new ValueHandler(1), new ByteHandler(), new ValueHandler(2) });
        handlerArrays.put(18, new EexecBase[] { new ValueHandler(1), new CaseHandler(), new ValueHandler(2) });
        handlerArrays.put(19, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(20, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(21, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(22, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(24, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(25, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(26, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(27, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(28, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(29, new EexecBase[] { new ValueHandler(1) });
        // 30 and 1054 both put TriangleEdge first and ValueHandler(1) second, matching their
        // TriangleEdge entries in typeHandlers.
        handlerArrays.put(30, new EexecBase[] { new TriangleEdge(), new ValueHandler(1) });
        handlerArrays.put(31, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(32, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(33, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(34, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(35, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(36, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(37, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(38, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(39, new EexecBase[] { new ValueHandler(1) });
        // Keys 41 and 1065 share this exact five-handler sequence, starting with ValueHandler(12)
        // as in typeHandlers.
        handlerArrays.put(
            41,
            new EexecBase[] { new ValueHandler(12),
            new ValueHandler(2),
            new ValueHandler(1),
            new ObjectHandler(),
            new ValueHandler(11) }
        );
        handlerArrays.put(42, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(43, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(44, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(45, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(47, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(54, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(55, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(56, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(57, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(62, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(63, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(64, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(65, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(67, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(68, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(70, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(71, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(73, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(74, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(75, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(78, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(79, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(80, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(86, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(87, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(90, new EexecBase[] { new ValueHandler(1) });
        // 101 and 1125 both get ObjectHandler followed by ValueHandler(1).
        handlerArrays.put(101, new EexecBase[] { new ObjectHandler(), new ValueHandler(1) });
        handlerArrays.put(127, new EexecBase[] { new ValueHandler(1) });
        // Key 1025 repeats key 1's six handlers in the same order, with a BreakHandler inserted
        // second, giving seven.
        handlerArrays.put(
            1025,
            new EexecBase[] { new ObjectHandler(),
            new BreakHandler(),
            new ValueHandler(2),
            new ValueHandler(9),
            new ValueHandler(10),
            new ValueHandler(1),
            new ValueHandler(12) }
        );
        handlerArrays.put(1026, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1027, new EexecBase[] { new ValueHandler(1) });
        // GotoHandler appears only in this array of either table; 1028 shares its first two
        // handlers with the ValueHandler(1), ValueHandler(2) arrays.
        handlerArrays.put(1028, new EexecBase[] { new ValueHandler(1), new ValueHandler(2), new GotoHandler() });
        handlerArrays.put(1029, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1030, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1031, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1032, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1033, new EexecBase[] { new ValueHandler(1), new ValueHandler(2) });
        handlerArrays.put(1035, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1036, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1037, new EexecBase[] { new ValueHandler(1), new NewHandler() });
        handlerArrays.put(1038, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1039, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1040, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1041, new EexecBase[] { new ValueHandler(1), new ByteHandler(), new ValueHandler(2) });
        handlerArrays.put(1042, new EexecBase[] { new ValueHandler(1), new CaseHandler(), new ValueHandler(2) });
        handlerArrays.put(1043, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1044, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1045, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1046, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1048, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1049, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1050, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1051, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1052, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1053, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1054, new EexecBase[] { new TriangleEdge(), new ValueHandler(1) });
        handlerArrays.put(1055, new EexecBase[] { new ValueHandler(1) });
        // 1056 adds an ObjectHandler after ValueHandler(1) and ValueHandler(2), whereas its
        // neutral partner 32 has only ValueHandler(1).
        handlerArrays.put(1056, new EexecBase[] { new ValueHandler(1), new ValueHandler(2), new ObjectHandler() });
        handlerArrays.put(1057, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1058, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1059, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1060, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1061, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1062, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1063, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(
            1065,
            new EexecBase[] { new ValueHandler(12),
            new ValueHandler(2),
            new ValueHandler(1),
            new ObjectHandler(),
            new ValueHandler(11) }
        );
        handlerArrays.put(1066, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1067, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1068, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1069, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1071, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1078, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1079, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1080, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1081, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1086, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1087, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1088, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1089, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1091, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1092, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1094, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1095, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1097, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1098, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1099, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1102, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1103, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1104, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1110, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1111, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1114, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1125, new EexecBase[] { new ObjectHandler(), new ValueHandler(1) });
        // Keys of the form n × 1024 + 1 from 2049 to 16385 all get seven handlers. These are
        // ValueHandler(1), then BreakHandler and ObjectHandler in either order, then
        // ValueHandler(2) and ValueHandler(9), then two of 10, 11 and 12. Here BreakHandler comes
        // first and the tail is 11, 12, as for 10241, 11265 and 12289.
        handlerArrays.put(
            2049,
            new EexecBase[] { new ValueHandler(1),
            new BreakHandler(),
            new ObjectHandler(),
            new ValueHandler(2),
            new ValueHandler(9),
            new ValueHandler(11),
            new ValueHandler(12) }
        );
        handlerArrays.put(2052, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(2055, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(2057, new EexecBase[] { new ValueHandler(1), new ValueHandler(2) });
        handlerArrays.put(2058, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(2060, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(2064, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(2067, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(2068, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(2070, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(2074, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(2077, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(2092, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(2110, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(2115, new EexecBase[] { new ValueHandler(1) });
        // 3073 also puts BreakHandler before ObjectHandler but ends with 10, 12, the pattern
        // repeated by 9217, 14337, 15361 and 16385.
        handlerArrays.put(
            3073,
            new EexecBase[] { new ValueHandler(1),
            new BreakHandler(),
            new ObjectHandler(),
            new ValueHandler(2),
            new ValueHandler(9),
            new ValueHandler(10),
            new ValueHandler(12) }
        );
        handlerArrays.put(3076, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(3079, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(3081, new EexecBase[] { new ValueHandler(1), new ValueHandler(2) });
        handlerArrays.put(3082, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(3084, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(3098, new EexecBase[] { new ValueHandler(1) });
        // In 4097 ObjectHandler precedes BreakHandler; 8193 and 13313 repeat this array exactly.
        handlerArrays.put(
            4097,
            new EexecBase[] { new ValueHandler(1),
            new ObjectHandler(),
            new BreakHandler(),
            new ValueHandler(2),
            new ValueHandler(9),
            new ValueHandler(10),
            new ValueHandler(12) }
        );
        handlerArrays.put(4100, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(4103, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(4105, new EexecBase[] { new ValueHandler(1), new ValueHandler(2) });
        handlerArrays.put(4106, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(4108, new EexecBase[] { new ValueHandler(1) });
        // 5121 ends with 10, 11 rather than 12, and 6145 and 7169 repeat it exactly.
        handlerArrays.put(
            5121,
            new EexecBase[] { new ValueHandler(1),
            new ObjectHandler(),
            new BreakHandler(),
            new ValueHandler(2),
            new ValueHandler(9),
            new ValueHandler(10),
            new ValueHandler(11) }
        );
        handlerArrays.put(5124, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(5127, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(5129, new EexecBase[] { new ValueHandler(1), new ValueHandler(2) });
        handlerArrays.put(5130, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(5132, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(
            6145,
            new EexecBase[] { new ValueHandler(1),
            new ObjectHandler(),
            new BreakHandler(),
            new ValueHandler(2),
            new ValueHandler(9),
            new ValueHandler(10),
            new ValueHandler(11) }
        );
        handlerArrays.put(6153, new EexecBase[] { new ValueHandler(1), new ValueHandler(2) });
        handlerArrays.put(6154, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(6156, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(
            7169,
            new EexecBase[] { new ValueHandler(1),
            new ObjectHandler(),
            new BreakHandler(),
            new ValueHandler(2),
            new ValueHandler(9),
            new ValueHandler(10),
            new ValueHandler(11) }
        );
        handlerArrays.put(7177, new EexecBase[] { new ValueHandler(1), new ValueHandler(2) });
        handlerArrays.put(7178, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(
            8193,
            new EexecBase[] { new ValueHandler(1),
            new ObjectHandler(),
            new BreakHandler(),
            new ValueHandler(2),
            new ValueHandler(9),
            new ValueHandler(10),
            new ValueHandler(12) }
        );
        handlerArrays.put(8201, new EexecBase[] { new ValueHandler(1), new ValueHandler(2) });
        handlerArrays.put(8202, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(
            9217,
            new EexecBase[] { new ValueHandler(1),
            new BreakHandler(),
            new ObjectHandler(),
            new ValueHandler(2),
            new ValueHandler(9),
            new ValueHandler(10),
            new ValueHandler(12) }
        );
        handlerArrays.put(9225, new EexecBase[] { new ValueHandler(1), new ValueHandler(2) });
        handlerArrays.put(9226, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(
            10241,
            new EexecBase[] { new ValueHandler(1),
            new BreakHandler(),
            new ObjectHandler(),
            new ValueHandler(2),
            new ValueHandler(9),
            new ValueHandler(11),
            new ValueHandler(12) }
        );
        handlerArrays.put(10249, new EexecBase[] { new ValueHandler(1), new ValueHandler(2) });
        handlerArrays.put(10250, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(
            11265,
            new EexecBase[] { new ValueHandler(1),
            new BreakHandler(),
            new ObjectHandler(),
            new ValueHandler(2),
            new ValueHandler(9),
            new ValueHandler(11),
            new ValueHandler(12) }
        );
        handlerArrays.put(11273, new EexecBase[] { new ValueHandler(1), new ValueHandler(2) });
        handlerArrays.put(11274, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(
            12289,
            new EexecBase[] { new ValueHandler(1),
            new BreakHandler(),
            new ObjectHandler(),
            new ValueHandler(2),
            new ValueHandler(9),
            new ValueHandler(11),
            new ValueHandler(12) }
        );
        handlerArrays.put(12297, new EexecBase[] { new ValueHandler(1), new ValueHandler(2) });
        handlerArrays.put(12298, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(
            13313,
            new EexecBase[] { new ValueHandler(1),
            new ObjectHandler(),
            new BreakHandler(),
            new ValueHandler(2),
            new ValueHandler(9),
            new ValueHandler(10),
            new ValueHandler(12) }
        );
        handlerArrays.put(13321, new EexecBase[] { new ValueHandler(1), new ValueHandler(2) });
        handlerArrays.put(13322, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(
            14337,
            new EexecBase[] { new ValueHandler(1),
            new BreakHandler(),
            new ObjectHandler(),
            new ValueHandler(2),
            new ValueHandler(9),
            new ValueHandler(10),
            new ValueHandler(12) }
        );
        handlerArrays.put(14346, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(
            15361,
            new EexecBase[] { new ValueHandler(1),
            new BreakHandler(),
            new ObjectHandler(),
            new ValueHandler(2),
            new ValueHandler(9),
            new ValueHandler(10),
            new ValueHandler(12) }
        );
        handlerArrays.put(15370, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(
            16385,
            new EexecBase[] { new ValueHandler(1),
            new BreakHandler(),
            new ObjectHandler(),
            new ValueHandler(2),
            new ValueHandler(9),
            new ValueHandler(10),
            new ValueHandler(12) }
        );
        handlerArrays.put(16394, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(17418, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(18442, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(19466, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(20490, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(31748, new EexecBase[] { new ValueHandler(1), new ValueHandler(2) });
        handlerArrays.put(31770, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(6203, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(7194, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1077, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1076, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1122, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1074, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(2107, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(7227, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(4122, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(9275, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(3179, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(3131, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(8251, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1106, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(5146, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(8218, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1124, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(4155, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1146, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(2141, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1153, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(2155, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(2108, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(6170, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1148, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(5179, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1134, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1132, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1131, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1083, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1082, new EexecBase[] { new ValueHandler(1) });
        handlerArrays.put(1047, new EexecBase[] { new ValueHandler(1) });

        // Lcid to lcid mapping, not read in this class
        maxLengths.put(1, 127);
        // Neutral-range keys map to 127 here, apart from 4, which maps to itself. Since 127 also
        // maps to itself, repeated lookups from any of them end at 127 or 4.
        maxLengths.put(2, 127);
        maxLengths.put(3, 127);
        maxLengths.put(4, 4);
        maxLengths.put(5, 127);
        maxLengths.put(6, 127);
        maxLengths.put(7, 127);
        maxLengths.put(8, 127);
        maxLengths.put(9, 127);
        maxLengths.put(10, 127);
        maxLengths.put(11, 127);
        maxLengths.put(12, 127);
        maxLengths.put(13, 127);
        maxLengths.put(14, 127);
        maxLengths.put(15, 127);
        maxLengths.put(16, 127);
        maxLengths.put(17, 127);
        maxLengths.put(18, 127);
        maxLengths.put(19, 127);
        maxLengths.put(20, 127);
        maxLengths.put(21, 127);
        maxLengths.put(22, 127);
        maxLengths.put(24, 127);
        maxLengths.put(25, 127);
        maxLengths.put(26, 127);
        maxLengths.put(27, 127);
        maxLengths.put(28, 127);
        maxLengths.put(29, 127);
        maxLengths.put(30, 127);
        maxLengths.put(31, 127);
        maxLengths.put(32, 127);
        maxLengths.put(33, 127);
        maxLengths.put(34, 127);
        maxLengths.put(35, 127);
        maxLengths.put(36, 127);
        maxLengths.put(37, 127);
        maxLengths.put(38, 127);
        maxLengths.put(39, 127);
        maxLengths.put(41, 127);
        maxLengths.put(42, 127);
        maxLengths.put(43, 127);
        maxLengths.put(44, 127);
        maxLengths.put(45, 127);
        maxLengths.put(47, 127);
        maxLengths.put(54, 127);
        maxLengths.put(55, 127);
        maxLengths.put(56, 127);
        maxLengths.put(57, 127);
        maxLengths.put(62, 127);
        maxLengths.put(63, 127);
        maxLengths.put(64, 127);
        maxLengths.put(65, 127);
        maxLengths.put(67, 127);
        maxLengths.put(68, 127);
        maxLengths.put(70, 127);
        maxLengths.put(71, 127);
        maxLengths.put(73, 127);
        maxLengths.put(74, 127);
        maxLengths.put(75, 127);
        maxLengths.put(78, 127);
        maxLengths.put(79, 127);
        maxLengths.put(80, 127);
        maxLengths.put(86, 127);
        maxLengths.put(87, 127);
        maxLengths.put(90, 127);
        maxLengths.put(101, 127);
        maxLengths.put(127, 127);
        // From 1025 on, most values are the key modulo 1024, e.g. 1033 − 1024 = 9 and 3082 − 3 ×
        // 1024 = 10. In this run the exceptions are 1028, 3076 and 5124, which map to 31748, and
        // 2074 and 3098, which map to 31770.
        maxLengths.put(1025, 1);
        maxLengths.put(1026, 2);
        maxLengths.put(1027, 3);
        maxLengths.put(1028, 31748);
        maxLengths.put(1029, 5);
        maxLengths.put(1030, 6);
        maxLengths.put(1031, 7);
        maxLengths.put(1032, 8);
        maxLengths.put(1033, 9);
        maxLengths.put(1035, 11);
        maxLengths.put(1036, 12);
        maxLengths.put(1037, 13);
        maxLengths.put(1038, 14);
        maxLengths.put(1039, 15);
        maxLengths.put(1040, 16);
        maxLengths.put(1041, 17);
        maxLengths.put(1042, 18);
        maxLengths.put(1043, 19);
        maxLengths.put(1044, 20);
        maxLengths.put(1045, 21);
        maxLengths.put(1046, 22);
        maxLengths.put(1048, 24);
        maxLengths.put(1049, 25);
        maxLengths.put(1050, 26);
        maxLengths.put(1051, 27);
        maxLengths.put(1052, 28);
        maxLengths.put(1053, 29);
        maxLengths.put(1054, 30);
        maxLengths.put(1055, 31);
        maxLengths.put(1056, 32);
        maxLengths.put(1057, 33);
        maxLengths.put(1058, 34);
        maxLengths.put(1059, 35);
        maxLengths.put(1060, 36);
        maxLengths.put(1061, 37);
        maxLengths.put(1062, 38);
        maxLengths.put(1063, 39);
        maxLengths.put(1065, 41);
        maxLengths.put(1066, 42);
        maxLengths.put(1067, 43);
        maxLengths.put(1068, 44);
        maxLengths.put(1069, 45);
        maxLengths.put(1071, 47);
        maxLengths.put(1078, 54);
        maxLengths.put(1079, 55);
        maxLengths.put(1080, 56);
        maxLengths.put(1081, 57);
        maxLengths.put(1086, 62);
        maxLengths.put(1087, 63);
        maxLengths.put(1088, 64);
        maxLengths.put(1089, 65);
        maxLengths.put(1091, 67);
        maxLengths.put(1092, 68);
        maxLengths.put(1094, 70);
        maxLengths.put(1095, 71);
        maxLengths.put(1097, 73);
        maxLengths.put(1098, 74);
        maxLengths.put(1099, 75);
        maxLengths.put(1102, 78);
        maxLengths.put(1103, 79);
        maxLengths.put(1104, 80);
        maxLengths.put(1110, 86);
        maxLengths.put(1111, 87);
        maxLengths.put(1114, 90);
        maxLengths.put(1125, 101);
        maxLengths.put(2049, 1);
        // 2052 maps to 4, the neutral key that specificLcids sends to 2052, and 3082 below maps to
        // 10, which specificLcids sends to 3082.
        maxLengths.put(2052, 4);
        maxLengths.put(2055, 7);
        maxLengths.put(2057, 9);
        maxLengths.put(2058, 10);
        maxLengths.put(2060, 12);
        maxLengths.put(2064, 16);
        maxLengths.put(2067, 19);
        maxLengths.put(2068, 20);
        maxLengths.put(2070, 22);
        maxLengths.put(2074, 31770);
        maxLengths.put(2077, 29);
        maxLengths.put(2092, 44);
        maxLengths.put(2110, 62);
        maxLengths.put(2115, 67);
        maxLengths.put(3073, 1);
        maxLengths.put(3076, 31748);
        maxLengths.put(3079, 7);
        maxLengths.put(3081, 9);
        maxLengths.put(3082, 10);
        maxLengths.put(3084, 12);
        maxLengths.put(3098, 31770);
        maxLengths.put(4097, 1);
        maxLengths.put(4100, 4);
        maxLengths.put(4103, 7);
        maxLengths.put(4105, 9);
        maxLengths.put(4106, 10);
        maxLengths.put(4108, 12);
        maxLengths.put(5121, 1);
        maxLengths.put(5124, 31748);
        maxLengths.put(5127, 7);
        maxLengths.put(5129, 9);
        maxLengths.put(5130, 10);
        maxLengths.put(5132, 12);
        maxLengths.put(6145, 1);
        maxLengths.put(6153, 9);
        maxLengths.put(6154, 10);
        maxLengths.put(6156, 12);
        maxLengths.put(7169, 1);
        maxLengths.put(7177, 9);
        maxLengths.put(7178, 10);
        maxLengths.put(8193, 1);
        maxLengths.put(8201, 9);
        maxLengths.put(8202, 10);
        maxLengths.put(9217, 1);
        maxLengths.put(9225, 9);
        maxLengths.put(9226, 10);
        maxLengths.put(10241, 1);
        maxLengths.put(10249, 9);
        maxLengths.put(10250, 10);
        maxLengths.put(11265, 1);
        maxLengths.put(11273, 9);
        maxLengths.put(11274, 10);
        maxLengths.put(12289, 1);
        maxLengths.put(12297, 9);
        maxLengths.put(12298, 10);
        maxLengths.put(13313, 1);
        maxLengths.put(13321, 9);
        maxLengths.put(13322, 10);
        maxLengths.put(14337, 1);
        maxLengths.put(14346, 10);
        maxLengths.put(15361, 1);
        maxLengths.put(15370, 10);
        maxLengths.put(16385, 1);
        maxLengths.put(16394, 10);
        maxLengths.put(17418, 10);
        maxLengths.put(18442, 10);
        maxLengths.put(19466, 10);
        maxLengths.put(20490, 10);
        // 31748 maps to itself, and 31770 maps to 127, which maps to itself. Following values from
        // 1028, 3076 or 5124 therefore stops at 31748, and from 2074 or 3098 reaches 127 in two
        // steps.
        maxLengths.put(31748, 31748);
        maxLengths.put(31770, 127);
        // Most of the remaining entries map to 127, even for keys above 1024 such as 1118. The
        // exceptions follow the modulo-1024 rule, e.g. 17417 = 17 × 1024 + 9 gives 9 and 4122 = 4
        // × 1024 + 26 gives 26. Several of these keys, such as 1118 and 2143, have no entry in
        // typeHandlers or handlerArrays.
        maxLengths.put(1118, 127);
        maxLengths.put(2143, 127);
        maxLengths.put(2141, 127);
        maxLengths.put(6203, 127);
        maxLengths.put(2128, 127);
        maxLengths.put(1169, 127);
        maxLengths.put(17417, 9);
        maxLengths.put(1164, 127);
        maxLengths.put(2117, 127);
        maxLengths.put(1160, 127);
        maxLengths.put(1159, 127);
        maxLengths.put(1158, 127);
        maxLengths.put(1157, 127);
        maxLengths.put(1156, 127);
        maxLengths.put(1155, 127);
        maxLengths.put(1154, 127);
        maxLengths.put(1153, 127);
        maxLengths.put(2108, 127);
        maxLengths.put(2107, 127);
        maxLengths.put(1150, 127);
        maxLengths.put(9275, 127);
        maxLengths.put(1148, 127);
        maxLengths.put(1146, 127);
        maxLengths.put(1144, 127);
        maxLengths.put(2094, 127);
        maxLengths.put(1136, 127);
        maxLengths.put(1135, 127);
        maxLengths.put(1134, 127);
        maxLengths.put(1133, 127);
        maxLengths.put(1132, 127);
        maxLengths.put(1131, 127);
        maxLengths.put(1130, 127);
        maxLengths.put(1128, 127);
        maxLengths.put(1124, 127);
        maxLengths.put(1123, 127);
        maxLengths.put(1122, 127);
        maxLengths.put(1121, 127);
        maxLengths.put(1083, 127);
        maxLengths.put(1117, 127);
        maxLengths.put(9242, 127);
        maxLengths.put(1115, 127);
        maxLengths.put(10266, 127);
        maxLengths.put(1108, 127);
        maxLengths.put(1107, 127);
        maxLengths.put(1106, 127);
        maxLengths.put(1105, 127);
        maxLengths.put(8251, 127);
        maxLengths.put(1101, 127);
        maxLengths.put(1100, 127);
        maxLengths.put(16393, 9);
        maxLengths.put(1096, 127);
        maxLengths.put(1093, 127);
        maxLengths.put(1090, 127);
        maxLengths.put(5146, 127);
        maxLengths.put(1082, 127);
        maxLengths.put(12314, 127);
        maxLengths.put(3131, 127);
        maxLengths.put(1077, 127);
        maxLengths.put(1076, 127);
        maxLengths.put(1074, 127);
        maxLengths.put(1070, 127);
        maxLengths.put(8218, 127);
        maxLengths.put(1064, 127);
        maxLengths.put(6170, 127);
        maxLengths.put(4155, 127);
        maxLengths.put(1047, 127);
        maxLengths.put(5179, 127);
        maxLengths.put(2155, 127);
        maxLengths.put(3179, 127);
        maxLengths.put(4122, 26);
        maxLengths.put(11290, 127);
        maxLengths.put(7227, 127);
        maxLengths.put(18441, 9);
        maxLengths.put(1152, 127);
        maxLengths.put(7194, 127);
        maxLengths.put(21514, 10);

        // Specific lcids mapping
        specificLcids.put(1, 1025);
        // Each neutral key maps to itself plus 1024, e.g. 9 + 1024 = 1033, apart from 4 and 10
        // below and the two large keys at the end. Every value is also a key of typeHandlers and
        // handlerArrays.
        specificLcids.put(2, 1026);
        specificLcids.put(3, 1027);
        // 4 maps to 2052 rather than 1028; maxLengths sends 2052 back to 4 but sends 1028 to
        // 31748.
        specificLcids.put(4, 2052);
        specificLcids.put(5, 1029);
        specificLcids.put(6, 1030);
        specificLcids.put(7, 1031);
        specificLcids.put(8, 1032);
        specificLcids.put(9, 1033);
        // 10 maps to 3082 = 3 × 1024 + 10; 1034, the plus-1024 value, has no entry in any table
        // here.
        specificLcids.put(10, 3082);
        specificLcids.put(11, 1035);
        specificLcids.put(12, 1036);
        specificLcids.put(13, 1037);
        specificLcids.put(14, 1038);
        specificLcids.put(15, 1039);
        specificLcids.put(16, 1040);
        specificLcids.put(17, 1041);
        specificLcids.put(18, 1042);
        specificLcids.put(19, 1043);
        specificLcids.put(20, 1044);
        specificLcids.put(21, 1045);
        specificLcids.put(22, 1046);
        specificLcids.put(24, 1048);
        specificLcids.put(25, 1049);
        specificLcids.put(26, 1050);
        specificLcids.put(27, 1051);
        specificLcids.put(28, 1052);
        specificLcids.put(29, 1053);
        specificLcids.put(30, 1054);
        specificLcids.put(31, 1055);
        specificLcids.put(32, 1056);
        specificLcids.put(33, 1057);
        specificLcids.put(34, 1058);
        specificLcids.put(35, 1059);
        specificLcids.put(36, 1060);
        specificLcids.put(37, 1061);
        specificLcids.put(38, 1062);
        specificLcids.put(39, 1063);
        specificLcids.put(41, 1065);
        specificLcids.put(42, 1066);
        specificLcids.put(43, 1067);
        // This key follows the plus-1024 pattern like its neighbours.
        specificLcids.put(44, 1068);
        specificLcids.put(45, 1069);
        specificLcids.put(47, 1071);
        specificLcids.put(54, 1078);
        specificLcids.put(55, 1079);
        specificLcids.put(56, 1080);
        specificLcids.put(57, 1081);
        specificLcids.put(62, 1086);
        specificLcids.put(63, 1087);
        specificLcids.put(64, 1088);
        specificLcids.put(65, 1089);
        specificLcids.put(67, 1091);
        specificLcids.put(68, 1092);
        specificLcids.put(70, 1094);
        specificLcids.put(71, 1095);
        specificLcids.put(73, 1097);
        specificLcids.put(74, 1098);
        specificLcids.put(75, 1099);
        specificLcids.put(78, 1102);
        specificLcids.put(79, 1103);
        specificLcids.put(80, 1104);
        specificLcids.put(86, 1110);
        specificLcids.put(87, 1111);
        specificLcids.put(90, 1114);
        specificLcids.put(101, 1125);
        // These two keys above the neutral range mirror maxLengths, which sends 3076 to 31748 and
        // 2074 to 31770; here 31748 gives 3076 and 31770 gives 2074.
        specificLcids.put(31748, 3076);
        specificLcids.put(31770, 2074);
    }
}
