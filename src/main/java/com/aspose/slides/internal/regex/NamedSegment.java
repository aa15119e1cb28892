/*
 * A Segment that carries a success flag, the regex pattern text, and optional flags and label. Its
 * text and length are the whole given string, not a slice. Match extends it and reads pattern to
 * split out its groups.
 */
package com.aspose.slides.internal.regex;

public class NamedSegment extends Segment {

    /**
     * The same string passed to Segment; getText and getLength use it instead of the inherited
     * start and length.
     */
    private String name;
    private boolean success;

    /**
     * @return the isSuccess
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * @return the Text
     */
    @Override
    public String getText() {
        return name;
    }

    /**
     * @return the Length
     */
    @Override
    public int getLength() {
        return name.length();
    }

    protected String pattern;

    protected int flags = 0;

    private String label;

    /**
     * One shared empty, unsuccessful instance.
     */
    static NamedSegment EMPTY = new NamedSegment("", false);

    NamedSegment(String text, String pattern, boolean success) {
        super(text);
        this.name = text;
        this.success = success;
        this.pattern = pattern;
    }

    public NamedSegment(String name, boolean success) {
        this(name, "", success);
    }

    public NamedSegment(String text, String label, String pattern, boolean success, int flags) {
        super(text);
        this.name = text;
        this.success = success;
        this.flags = flags;
        this.label = label;
        this.pattern = pattern;
    }

}
