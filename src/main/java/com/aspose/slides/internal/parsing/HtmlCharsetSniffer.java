package com.aspose.slides.internal.parsing;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.io.TextSource;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.StringUtil;

/// <summary>
/// Detects the character encoding that is declared by a meta element of an HTML document. The declared encoding is
/// searched for in a case-insensitive manner within the complete stream of HTML data.
/// 
/// <p/>
/// 
/// A meta element begins with '&lt;meta', followed by a whitespace character or '/'. Attempt to read either
/// attribute "charset" or attributes "http-equiv" / "content" (including a proper "charset" content value). When the
/// "content" attribute has been parsed, its value is reparsed as a character set value.
/// 
/// <p/>
/// If no character set is detected, null is returned.
/// 
/// </summary>
public class HtmlCharsetSniffer {
    private TextCursor reader;
    private com.aspose.slides.internal.dom2.XhtmlExporter context;

    public HtmlCharsetSniffer(TextCursor reader, com.aspose.slides.internal.dom2.XhtmlExporter context) {
        this.reader = reader;
        this.context = context;
    }

    public final com.aspose.slides.internal.text.Encoding detectCharset() {
        if (reader.getLength() == 0) {
            return null; // The HTML document is empty.
        }

        com.aspose.slides.internal.text.Encoding encoding = null;

        reader.skip();
        while (!reader.isAtEnd()) {
            switch (reader.readChar()) {
                case '<':
                    if (reader.isAtEnd()) {
                        return null;
                    }

                    switch (reader.readChar()) {
                        case '!':
                            if (reader.isAtEnd()) {
                                return null;
                            }
                            switch (reader.readChar()) {
                                case '-':
                                    if (reader.isAtEnd()) {
                                        return null;
                                    }

                                    switch (reader.readChar()) {
                                        case '-':
                                            // Skip comments ("<!-- ... -->")
                                            reader.readUntilString("-->");
                                            break;
                                    }
                                    break;
                            }
                            break;

                        case 'M':
                        case 'm':
                            if (reader.isAtEnd()) {
                                return null;
                            }
                            switch (reader.readChar()) {
                                case 'E':
                                case 'e':
                                    if (reader.isAtEnd()) {
                                        return null;
                                    }

                                    switch (reader.readChar()) {
                                        case 'T':
                                        case 't':
                                            if (reader.isAtEnd()) {
                                                return null;
                                            }

                                            switch (reader.readChar()) {
                                                case 'A':
                                                case 'a':
                                                    if (reader.isAtEnd()) {
                                                        return null;
                                                    }

                                                    switch (reader.readChar()) {
                                                        // Characters accepted after "<meta"
                                                        case '\t':
                                                        case '\n':
                                                        case '\f':
                                                        case '\r':
                                                        case ' ':
                                                        case '/': {
                                                            com.aspose.slides.ms.System.Nullable<Boolean> lastContentUsed = new com.aspose.slides.ms.System.Nullable<Boolean>();
                                                            String charset = null;
                                                            NameValuePair attributeName;
                                                            Dictionary<String, String> attributeNames = new Dictionary<String, String>();
                                                            boolean seenHttpEquivAttribute = false;

                                                            while ((attributeName = readAttribute()) != null) {
                                                                // Ignore duplicate attributes
                                                                if (attributeNames.containsKey(attributeName.name)) {
                                                                    continue;
                                                                }

                                                                attributeNames.addItem(attributeName.name, attributeName.value);

                                                                if (com.aspose.slides.ms.System.StringUtil.equals("http-equiv", attributeName.name)) {
                                                                    seenHttpEquivAttribute = true;
                                                                }

                                                                if (com.aspose.slides.ms.System.StringUtil.equals("content", attributeName.name)) {
                                                                    charset = parseCharsetParam(attributeName.value);
                                                                    lastContentUsed = new com.aspose.slides.ms.System.Nullable<Boolean>(true);
                                                                }

                                                                if (com.aspose.slides.ms.System.StringUtil.equals("charset", attributeName.name)) {
                                                                    lastContentUsed = new com.aspose.slides.ms.System.Nullable<Boolean>(false);
                                                                    charset = attributeName.value;
                                                                }
                                                            }

                                                            // No 'charset' nor 'content' attribute
                                                            if (com.aspose.slides.ms.System.Nullable.isEqual(lastContentUsed, null)) {
                                                                continue;
                                                            }

                                                            // Non 'http-equiv'/'content' combination
                                                            if (com.aspose.slides.ms.System.Nullable.isEqual(new com.aspose.slides.ms.System.Nullable<Boolean>(true),
                                                                    lastContentUsed) && !seenHttpEquivAttribute) {
                                                                continue;
                                                            }

                                                            if (com.aspose.slides.ms.System.StringUtil.equalsWithOptions("UTF-16", charset, (short) 5)) {
                                                                charset = "UTF-8";
                                                            }

                                                            try {
                                                                if (com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(charset)) {
                                                                    continue;
                                                                }

                                                                return com.aspose.slides.internal.encoding.EncodingLookup.getEncoding(charset);
                                                            } catch (ArgumentException e) {
                                                                // An unknown encoding name is ignored.
                                                            }
                                                        }
                                                        break;
                                                    }

                                                    break;
                                            }
                                            break;
                                    }
                                    break;
                            }
                            break;
                    }
                    break;

                default:
                    break;
            }
        }

        return encoding;
    }

    private static class NameValuePair {
        public String name;
        public String value;

        public NameValuePair(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    private NameValuePair readAttribute() {
        skipWhitespace();

        if (reader.isAtEnd()) {
            return null;
        }

        if ('>' == reader.currentChar()) {
            return null;
        }

        StringAccumulator nameBuilder = new StringAccumulator();
        StringAccumulator valueBuilder = new StringAccumulator();

        while (!reader.isAtEnd()) {
            switch (reader.currentChar()) {
                case '/':
                case '>':
                    return null;
                case '=':
                    reader.skip();
                    return readAttributeValue(nameBuilder, valueBuilder);
                case '\t':
                case '\n':
                case '\r':
                case '\f':
                case ' ':
                    return finishAttribute(nameBuilder, valueBuilder);
                default: {
                    char c = reader.currentChar();
                    if((int)c >= 65 && (int)c <= 90) {
                        nameBuilder.append(com.aspose.slides.ms.System.CharUtil.toLowerCase(c));
                    } else {
                        nameBuilder.append(c);
                    }
                }
                reader.skip();
                break;
            }
        }

        return finishAttribute(nameBuilder, valueBuilder);
    }

    private NameValuePair finishAttribute(StringAccumulator nameBuilder, StringAccumulator valueBuilder) {
        skipWhitespace();
        if (!reader.isAtEnd() && reader.currentChar() == '=') {
            reader.skip();
            return readAttributeValue(nameBuilder, valueBuilder);
        }

        return new NameValuePair(nameBuilder.toString(), StringUtil.EMPTY);
    }

    private NameValuePair readAttributeValue(StringAccumulator nameBuilder, StringAccumulator valueBuilder) {
        skipWhitespace();
        if (reader.isAtEnd()) {
            return null;
        }

        switch (reader.currentChar()) {
            case '>':
                return new NameValuePair(nameBuilder.toString(), StringUtil.EMPTY);
            case '"':
            case '\'':
                char quoteChar = reader.currentChar();
                while (!reader.isAtEnd()) {
                    reader.skip();
                    if (reader.currentChar() == quoteChar) {
                        return new NameValuePair(nameBuilder.toString(), valueBuilder.toString());
                    }
                    char c = reader.currentChar();
                    if((int)c >= 65 && (int)c <= 90) {
                        valueBuilder.append(com.aspose.slides.ms.System.CharUtil.toLowerCase(c));
                    } else {
                        valueBuilder.append(c);
                    }
                }
                break;
            default:
                if ((int)reader.currentChar() >= 65 && (int)reader.currentChar() <= 90) {
                    valueBuilder.append(com.aspose.slides.ms.System.CharUtil.toLowerCase(reader.currentChar()));
                } else {
                    valueBuilder.append(reader.currentChar());
                }
                reader.skip();
                break;
        }

        while (!reader.isAtEnd()) {
            switch (reader.currentChar()) {
                case '>':
                case '\t':
                case '\n':
                case '\r':
                case '\f':
                case ' ':
                    return new NameValuePair(nameBuilder.toString(), valueBuilder.toString());
                default:
                    if ((int)reader.currentChar() >= 65 && (int)reader.currentChar() <= 90) {
                        valueBuilder.append(com.aspose.slides.ms.System.CharUtil.toLowerCase(reader.currentChar()));
                    } else {
                        valueBuilder.append(reader.currentChar());
                    }
                    reader.skip();
                    break;
            }
        }

        return new NameValuePair(nameBuilder.toString(), valueBuilder.toString());
    }

    private void skipWhitespace() {
        while (!reader.isAtEnd() && (('\u0009' == reader.currentChar())
                || ('\n' == reader.currentChar()) || ('\r' == reader.currentChar())
                || ('\f' == reader.currentChar()) || (' ' == reader.currentChar()))) {
            reader.skip();
        }
    }

    private String parseCharsetParam(String contentValue) {
        TextSource contentSource = this.context.getLsImplementation().createTextSource();
        try {
            contentSource.setText(contentValue);

            TextCursor innerReader = new TextCursor(contentSource);
            try {
                innerReader.skip();
                while (true) {
                    if (null == innerReader.readUntilMatch("charset", false))
                    {
                        return null;
                    }

                    innerReader.setPosition(innerReader.getPosition() + "charset".length());
                    innerReader.readWhile('\t', '\n', '\r', '\f', ' ');

                    if (innerReader.isAtEnd()) {
                        return null;
                    }

                    if (innerReader.currentChar() == '=') {
                        break;
                    }
                }

                innerReader.skip();
                innerReader.readWhile('\t', '\n', '\r', '\f', ' ');

                if (innerReader.isAtEnd()) {
                    return null;
                }

                switch (innerReader.currentChar()) {
                    case '\"':
                    case '\'':
                        // Read until the next symbol of the same kind
                        String matchString = CharUtil.toString(innerReader.currentChar());
                        innerReader.skip(); // Skip the matching symbol

                        return innerReader.readUntilMatch(matchString, false);
                    default:
                        // Read until ';' or a space
                        return innerReader.readUntil(';', ' ');
                }
            } finally {
                if (innerReader != null) {
                    innerReader.dispose();
                }
            }
        } finally {
            if (contentSource != null) {
                contentSource.dispose();
            }
        }
    }
}
