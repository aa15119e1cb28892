/*
 * Holds a font's tables by tag, plus a table directory header. Each table setter also appends its
 * tag to the public tags list, so the list records set calls in the order they were made. create
 * gives an empty instance. copy gives a shallow copy that shares most table objects with the
 * source. In the copy, glyf and loca are wrapped in new GlyfSubset and LocaSubset views, and the
 * copy ends up sharing the source's tags list.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;

public class FontTables
{
    /**
     * Set through setHeader, which, unlike the table setters, records no tag.
     */
    private FontTableDirectory header;
    private HeadTable2 head; // "head"
    private NameTable name; // "name"
    private MaxpTable maxp; // "maxp"
    private SequenceLookupTable loca; // "loca"
    private GlyfTable glyf; // "glyf"
    private FeatureLookupTable cmap; // "cmap"
    private MaxpTable2 hhea; // "hhea"
    private ClassDefTable2 hmtx; // "hmtx"
    private PostTable post; // "post"
    private CmapTable kern; // "kern"
    private CffTable cff; // "cff"
    private ShortTable cvt; // "cvt"
    private FpgmTable fpgm; // "fpgm"
    private PrepTable prep; // "prep"
    private OS2Table os2; // "OS/2"
    private GposTable gpos; // "GPOS"
    private GsubTable gsub; // "GSUB"
    private GdefTable gdef; // "GDEF"

    /**
     * Gains one entry per setter call, in call order. A tag is added again each time its setter
     * runs, and it is never removed.
     */
    public List<String> tags = new List<String>();

    /**
     * Private, so instances come only from create or copy.
     */
    private FontTables()
    {
    }

    public static FontTables create()
    {
        return new FontTables();
    }

    public static FontTables copy(FontTables source)
    {
        FontTables instance = new FontTables();
        // Fields are assigned directly rather than through setters, so these lines add no tags.
        instance.head = source.head;
        instance.name = source.name;
        instance.maxp = source.maxp;

        // A null glyf or loca stays null. setGlyf and setLoca append "glyf" and "loca" to the new
        // instance's own fresh list, which is then replaced.
        if (source.getGlyf() != null)
        {
            instance.setGlyf(new GlyfSubset(source.getGlyf()));
        }
        if (source.getLoca() != null)
        {
            instance.setLoca(new LocaSubset(source.getLoca()));
        }
        instance.cmap = source.cmap;
        instance.hhea = source.hhea;
        instance.hmtx = source.hmtx;
        instance.post = source.post;
        instance.kern = source.kern;
        instance.cff = source.cff;
        instance.cvt = source.cvt;
        instance.fpgm = source.fpgm;
        instance.prep = source.prep;
        instance.os2 = source.os2;

        instance.gpos = source.gpos;
        instance.gsub = source.gsub;
        instance.gdef = source.gdef;
        // The copy and the source now hold the same list object, so a setter called on either
        // appends a tag that both of them see.
        instance.tags = source.tags;

        return instance;
    }

    public final FontTableDirectory getHeader()
    {
        return header;
    }

    public final void setHeader(FontTableDirectory value)
    {
        header = value;
    }

    public final HeadTable2 getHead()
    {
        return head;
    }

    public final void setHead(HeadTable2 value)
    {
        head = value;
        // The tag is appended even when the value is null or the table was already set: calling
        // setHead twice leaves "head" twice in tags.
        tags.addItem("head");
    }

    public final NameTable getName()
    {
        return name;
    }

    public final void setName(NameTable value)
    {
        name = value;
        tags.addItem("name");
    }

    public final MaxpTable getMaxp()
    {
        return maxp;
    }

    public final void setMaxp(MaxpTable value)
    {
        maxp = value;
        tags.addItem("maxp");
    }

    public final SequenceLookupTable getLoca()
    {
        return loca;
    }

    public final void setLoca(SequenceLookupTable value)
    {
        loca = value;
        tags.addItem("loca");
    }

    public final GlyfTable getGlyf()
    {
        return glyf;
    }

    public final void setGlyf(GlyfTable value)
    {
        glyf = value;
        tags.addItem("glyf");
    }

    public final FeatureLookupTable getCmap()
    {
        return cmap;
    }

    public final void setCmap(FeatureLookupTable value)
    {
        cmap = value;
        tags.addItem("cmap");
    }

    public final MaxpTable2 getHhea()
    {
        return hhea;
    }

    public final void setHhea(MaxpTable2 value)
    {
        hhea = value;
        tags.addItem("hhea");
    }

    public final ClassDefTable2 getHmtx()
    {
        return hmtx;
    }

    public final void setHmtx(ClassDefTable2 value)
    {
        hmtx = value;
        tags.addItem("hmtx");
    }

    public final PostTable getPost()
    {
        return post;
    }

    public final void setPost(PostTable value)
    {
        post = value;
        tags.addItem("post");
    }

    public final CmapTable getKern()
    {
        return kern;
    }

    public final void setKern(CmapTable value)
    {
        kern = value;
        tags.addItem("kern");
    }

    public final CffTable getCff()
    {
        return cff;
    }

    public final void setCff(CffTable value)
    {
        cff = value;
        // The tag is recorded exactly as written here, in lowercase.
        tags.addItem("cff");
    }

    public final ShortTable getCvt()
    {
        return cvt;
    }

    public final void setCvt(ShortTable value)
    {
        cvt = value;
        tags.addItem("cvt");
    }

    public final FpgmTable getFpgm()
    {
        return fpgm;
    }

    public final void setFpgm(FpgmTable value)
    {
        fpgm = value;
        tags.addItem("fpgm");
    }

    public final PrepTable getPrep()
    {
        return prep;
    }

    public final void setPrep(PrepTable value)
    {
        prep = value;
        tags.addItem("prep");
    }

    public final OS2Table getOs2()
    {
        return os2;
    }

    public final void setOs2(OS2Table value)
    {
        os2 = value;
        // The tag keeps its slash, "OS/2", as written.
        tags.addItem("OS/2");
    }

    public final GposTable getGpos()
    {
        return gpos;
    }

    public final void setGpos(GposTable value)
    {
        gpos = value;
        tags.addItem("GPOS");
    }

    public final GsubTable getGsub()
    {
        return gsub;
    }

    public final void setGsub(GsubTable value)
    {
        gsub = value;
        tags.addItem("GSUB");
    }

    public final GdefTable getGdef()
    {
        return gdef;
    }

    public final void setGdef(GdefTable value)
    {
        gdef = value;
        tags.addItem("GDEF");
    }
}
