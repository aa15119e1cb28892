/*
 * Converts shape geometry between parsed drawing elements and the GeometryDefinition of a
 * GeometryShape, in both directions. readGeometry reads a custom or preset geometry: buildGuides
 * turns the adjust guides into adjust values and a name map, and for custom geometry getFormulas
 * extends that map before handles, connection sites, the text rectangle and paths are converted
 * with it. writeGeometry goes the other way, rebuilding guide lists, handles, sites, the rectangle
 * and paths, and turns each stored long back into a name or number through resolveValueOrNull.
 * Both directions share one numbering: in the map, predefined names take -1..-11, formulas take
 * -12 and below, and adjust values are counted from 1; stored values shift the negative ids into a
 * reserved long range.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class GeometryWriter {
    /**
     * Index i maps to id -(i+1) in getFormulasFiltered and to stored value -27273042329601 - i in
     * resolveValueOrNull, so "c" is -1 and "b" is -11; reordering the table would change every
     * stored reference to these names.
     */
    final static String[] guideNamesTable =
            new String[]{"c", "w", "h", "ss", "ls", "hc", "vc", "l", "t", "r", "b"}; //the order is significant, the names are mapped to fixed negative ids and looked up by index

    /**
     * Fills the shape's existing definition in place from the single geometry child of g; the
     * shape must be a GeometryShape because of the casts.
     */
    public static void readGeometry(IGeometryShape shape, com.aspose.slides.internal.odf.ShapePropertiesElementData g) {
        // With no geometry child the definition is left exactly as it was.
        if (g.getChildElement() == null)
            return;

        GeometryDefinition info = ((GeometryShape) shape).getGeometryInfo().getDefinition();
        Dictionary<String, Integer> nameToId = null;
        // Only indexes 0 and 1 are handled here; a name at index 2 or 3, or any other name, ends
        // in the default branch and throws.
        switch (pathTypeLookup.indexOf(g.getChildElement().getName())) {
            case 0: //custGeom
            {
                com.aspose.slides.internal.odf.CustomGeometry2D cg = (com.aspose.slides.internal.odf.CustomGeometry2D) g.getChildElement()
                        .getContent();
                // One-element array used as an out parameter; buildGuides always replaces slot 0
                // with a new map, so the null put in first is never read.
                Dictionary<String, Integer>[] avGdLst = new Dictionary[1];
                avGdLst[0] = nameToId;
                // With no base values, buildGuides numbers the avLst guides 1..n in document order
                // and returns them as the adjust values.
                info.setAdjustValues(buildGuides(cg.getAvLst(), null, info, ((GeometryShape) shape).getRenderer(), avGdLst));
                nameToId = avGdLst[0];

                info.setFlags(0);

                // The guide formulas are added to the same map that already holds the adjust
                // names, and they must be built before sites, handles, rectangle and paths,
                // because those conversions resolve names through this map and list.
                List<FormulaExpression> formulas = getFormulas(cg.getGdLst(), nameToId);
                info.setConnectionSites(convertPathList(cg.getCxnLst(), nameToId, formulas));
                info.setConnections(convertConnections(cg.getAhLst(), nameToId, formulas));
                com.aspose.slides.internal.odf.RectBounds inscriptionRect = cg.getRect();
                // Without a rect element no points are stored, and writeGeometry then writes the
                // rectangle as l, t, r, b.
                if (inscriptionRect != null) {
                    info.setPresetPoints(new PresetPoint[1]);
                    info.getPresetPoints()[0] = new PresetPoint(inscriptionRect.getLeft(), inscriptionRect.getTop(), nameToId, formulas);
                    info.setRectPoints(new PresetPoint[1]);
                    // The second point is built from right then bottom, matching the left and top
                    // order used for the first point. writeGeometry reads its X as right and its
                    // Y as bottom.
                    info.getRectPoints()[0] = new PresetPoint(inscriptionRect.getRight(), inscriptionRect.getBottom(), nameToId, formulas);
                }

                com.aspose.slides.internal.odf.PathList pathList = cg.getPathList();
                if (pathList != null) {
                    // Paths are converted in document order, each one against the same name map
                    // and formula list.
                    List<GeometryPath2> path2 = new List<GeometryPath2>();
                    for (com.aspose.slides.internal.odf.Path2D2 path : pathList.getPaths())
                        path2.addItem(new GeometryPath2(path, nameToId, formulas));
                    info.setPaths(path2.toArray(new GeometryPath2[0]));
                }

                // The formula list is turned into an array only after every consumer above has
                // been built with it.
                info.setFormulas(formulas.toArray(new FormulaExpression[0]));
                break;
            }
            case 1: //prstGeom
            {
                com.aspose.slides.internal.odf.PresetGeometryElement pg = (com.aspose.slides.internal.odf.PresetGeometryElement) g
                        .getChildElement().getContent();

                // For a preset the flags hold the preset code, while a custom geometry gets 0.
                info.setFlags(pg.getPresetCode());
                info.setPresetGeometry(PresetGeometryLookup.findPresetGeometry(pg.getPresetCode()));
                // An unknown preset code stops here, leaving the flags set but the adjust values
                // untouched.
                if (info.getPresetGeometry() == null)
                    return;

                Dictionary<String, Integer>[] avGdLst = new Dictionary[1];
                avGdLst[0] = nameToId;
                // The array returned by the preset's getName serves as the base values, so guides
                // from the file override entries of the same name and append new ones.
                info.setAdjustValues(buildGuides(pg.getGuideList(), info.getPresetGeometry().getName(), info, ((GeometryShape) shape).getRenderer(), avGdLst));
                nameToId = avGdLst[0];
                break;
            }
            default:
                // The message names the element so an unexpected geometry kind can be identified.
                throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Unknown element \"", g.getChildElement().getName(), "\""));
        }
    }

    /**
     * Passes no definition and no renderer, so formula guides are never evaluated; their result
     * slots stay null unless a base value fills them.
     */
    static AdjustmentValue[] convertGuideList(com.aspose.slides.internal.odf.GeomGuideList gdLst, AdjustmentValue[] adjVal, Dictionary<String, Integer>[] refAdjNames) {
        return buildGuides(gdLst, adjVal, null, null, refAdjNames);
    }

    static AdjustmentValue[] buildGuides(com.aspose.slides.internal.odf.GeomGuideList gdLst, AdjustmentValue[] adjVal, GeometryDefinition info, GeometryRenderer engine, Dictionary<String, Integer>[] refAdjNames) {
        // The name map is always recreated, even when gdLst is null and the early return leaves it
        // empty.
        refAdjNames[0] = new Dictionary<String, Integer>();
        AdjustmentValue[] res; //the result

        // No guide list: the base values come back unchanged, or an empty array when there are
        // none.
        if (gdLst == null) {
            if (adjVal != null)
                return adjVal;
            else
                return new AdjustmentValue[0];
        }

        com.aspose.slides.internal.odf.GeomGuideData[] gds = gdLst.getGuides();

        //build the name map
        if (adjVal == null) {
            // A repeated name keeps the id of its last occurrence, so with names a, b, a the map
            // is a=3, b=2 and slot 0 stays null.
            res = new AdjustmentValue[gds.length];
            int cnt = 0;
            for (com.aspose.slides.internal.odf.GeomGuideData gd : gds)
                refAdjNames[0].set_Item(gd.getName(), ++cnt);
        } else {
            int cnt;
            //keep the ids of the given values in their order and append the new names
            for (cnt = 0; cnt < adjVal.length; cnt++)
                refAdjNames[0].set_Item(adjVal[cnt].getName(), cnt + 1);
            for (com.aspose.slides.internal.odf.GeomGuideData gd : gds)
                if (!refAdjNames[0].containsKey(gd.getName()))
                    refAdjNames[0].set_Item(gd.getName(), ++cnt);
            // Example: base values adj1, adj2 and file guides adj2, adj3 give adj1=1, adj2=2,
            // adj3=3, an array of length 3 and copies in slots 0 and 1.
            res = new AdjustmentValue[cnt];
            for (int i = 0; i < adjVal.length; i++)
                res[i] = new AdjustmentValue(adjVal[i]);
        }

        // A separate map, local to evaluation, so formula ids never leak into refAdjNames.
        Dictionary<String, Integer> nameToId = new Dictionary<String, Integer>();
        byte[] types = null;
        double[] positions = null;
        // A null renderer also leaves positions null, which is why info is never dereferenced in
        // that case and may be null.
        if (engine != null) //no renderer = no formulas
        {
            // With filtering on, guides whose formula starts with "val " are not treated as
            // formulas, so only computed guides are evaluated.
            List<FormulaExpression> formulaList = getFormulasFiltered(gdLst, nameToId, true);
            if (formulaList.size() > 0) {
                byte[][] tempTypes = new byte[][]{types};
                double[][] tempPositions = new double[][]{positions};
                // Evaluates every formula against a 100000 by 100000 frame; types and positions
                // come back through the one-element arrays.
                engine.evaluateFormulas(100000f, 100000f, formulaList.toArray(new FormulaExpression[0]), tempTypes, tempPositions);
                types = tempTypes[0];
                positions = tempPositions[0];
            }
        }

        for (com.aspose.slides.internal.odf.GeomGuideData gd : gds) {
            // Literal guides, and guides with no formula, become literal adjust values, with a
            // missing formula stored as "val 0"; this overrides any base value of the same name.
            if (gd.getFormula() == null || com.aspose.slides.ms.System.StringUtil.startsWith(gd.getFormula(), "val ")) {
                res[refAdjNames[0].get_Item(gd.getName()) - 1] = new AdjustmentValue(gd.getName(), (gd.getFormula() != null) ? gd.getFormula() : "val 0");
            } else //a formula: use its evaluated value when available
            {
                // Reserved names and formulas that could not be evaluated leave their slot as it
                // was, which may be null; writeGuideList skips null slots.
                if (!com.aspose.slides.ms.System.StringUtil.isReservedName(gd.getName()))
                    if (nameToId.containsKey(gd.getName()) && positions != null && types != null) {
                        // The offset turns a map id into the stored long form, for example id -12
                        // into -27273042329612, which is what info.evaluate reads from positions
                        // and types.
                        res[refAdjNames[0].get_Item(gd.getName()) - 1] = new AdjustmentValue(gd.getName(), com.aspose.slides.internal.common.TypeChecks.formatValue(info.evaluate(positions, types, -27273042329600L + nameToId.get_Item(gd.getName())), 13));
                    }
            }
        }

        return res;
    }

    /**
     * Indexes 0 and 1 are used by readGeometry and indexes 2 and 3 by convertConnections, so the
     * order of these names must stay fixed.
     */
    private final static com.aspose.slides.internal.common.NameIndex pathTypeLookup = new com.aspose.slides.internal.common.NameIndex("custGeom", "prstGeom", "ahXY", "ahPolar");

    static List<FormulaExpression> getFormulas(com.aspose.slides.internal.odf.GeomGuideList guideList, Dictionary<String, Integer> nameToId) {
        return getFormulasFiltered(guideList, nameToId, false);
    }

    //The predefined names are mapped to -1..-11 and the formulas to -12 and below;
    //with filterValue set, guides holding plain "val " values are skipped
    static List<FormulaExpression> getFormulasFiltered(com.aspose.slides.internal.odf.GeomGuideList guideList, Dictionary<String, Integer> nameToId, boolean filterValue) {
        // The predefined names are written first on every call, overwriting any entry of the same
        // name already in the map.
        int cnt = 1;
        for (String s : GeometryWriter.guideNamesTable)
            nameToId.set_Item(s, -cnt++);
        if (guideList == null)
            return new List<FormulaExpression>();

        com.aspose.slides.internal.odf.GeomGuideData[] guides = guideList.getGuides();

        //create unique geometry guides, a later guide replaces an earlier one of the same name
        List<com.aspose.slides.internal.odf.GeomGuideData> _uniqueGuides = new List<com.aspose.slides.internal.odf.GeomGuideData>(guides.length);
        // Maps each name to its first position; a later duplicate takes over that slot, so for
        // guides a, b, a the list is the second a, then b.
        Dictionary<String, Integer> _guideLookup = new Dictionary<String, Integer>();
        for (com.aspose.slides.internal.odf.GeomGuideData _gd : guides)
            if (!_guideLookup.containsKey(_gd.getName())) {
                _guideLookup.addItem(_gd.getName(), _uniqueGuides.size());
                _uniqueGuides.addItem(_gd);
            } else
                _uniqueGuides.set_Item(_guideLookup.get_Item(_gd.getName()), _gd);

        // The capacity is the number of raw guides, an upper bound because duplicates are merged.
        List<FormulaExpression> formulas = new List<FormulaExpression>(guides.length); //maximal
        int formulaCnt = 0;
        Iterator<com.aspose.slides.internal.odf.GeomGuideData> iterator = _uniqueGuides.iterator();
        try {
            while (iterator.hasNext()) {
                com.aspose.slides.internal.odf.GeomGuideData gd = iterator.next();
                if (filterValue && gd.getFormula() != null && com.aspose.slides.ms.System.StringUtil.startsWith(gd.getFormula(), "val "))
                    continue;
                String name = gd.getName();
                // The expression is built before its own name is mapped, so it resolves names
                // through the ids already present, including earlier formulas and its own earlier
                // mapping, if any.
                formulas.addItem(new FormulaExpression(name, (gd.getFormula() != null) ? gd.getFormula() : "val 0", nameToId, formulas));
                ++formulaCnt;
                // The first formula gets -12, the second -13, and so on; the count skips filtered
                // guides, so ids match positions in the returned list.
                nameToId.set_Item(name, -(formulaCnt + 11));
            }
        } finally {
            // The iterator is disposed when it implements IDisposable, even if building an
            // expression throws.
            if (com.aspose.slides.internal.common.TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return formulas;
    }

    static ConnectionSite[] convertPathList(com.aspose.slides.internal.odf.ConnectionSiteList cxn, Dictionary<String, Integer> nameToId, List<FormulaExpression> formulas) {
        // Null means the custom geometry had no connection site list.
        if (cxn == null)
            return null;
        com.aspose.slides.internal.odf.ConnectionSiteElement[] sites = cxn.getSiteElements();
        ConnectionSite[] res = new ConnectionSite[sites.length];
        int index = 0;
        for (com.aspose.slides.internal.odf.ConnectionSiteElement site : sites) {
            com.aspose.slides.internal.odf.PositionElement pos = site.getPosition();
            String x = pos.getXValue();
            String y = pos.getYValue();
            String ang = site.getAngle();
            // Each site keeps its raw x, y and angle strings, which ConnectionSite converts with
            // the same map and formula list.
            res[index++] = new ConnectionSite(x, y, ang, nameToId, formulas);
        }

        return res;
    }

    static GeometryPath3[] convertConnections(com.aspose.slides.internal.odf.AdjustHandleListElement ahLst, Dictionary<String, Integer> nameToId, List<FormulaExpression> formulas) {
        // Null means there was no handle list, and writeConnections then writes none.
        if (ahLst == null)
            return null;

        GeometryPath3[] connections = new GeometryPath3[ahLst.getAdjustHandleArray().length];
        for (int index = 0; index < ahLst.getAdjustHandleArray().length; index++) {
            com.aspose.slides.internal.odf.NamedElement2 handle = ahLst.getAdjustHandleArray()[index];
            boolean autoSize;
            // The handle's own element name picks the kind through the shared lookup.
            switch (pathTypeLookup.indexOf(handle.getName())) {
                case 2: //ahXY
                {
                    com.aspose.slides.internal.odf.GuidePositionData xy = (com.aspose.slides.internal.odf.GuidePositionData) handle.getContent();
                    String x = xy.getPos().getXValue();
                    String y = xy.getPos().getYValue();
                    // The arguments go reference, minimum and maximum for X, then the same three
                    // for Y, then the handle position.
                    autoSize = false;
                    connections[index] = new GeometryPath3(autoSize, xy.getGdRefX(), xy.getMinX(), xy.getMaxX(), xy.getGdRefY(), xy.getMinY(), xy.getMaxY(), x, y, nameToId, formulas);
                }
                break;
                case 3: //ahPolar
                {
                    com.aspose.slides.internal.odf.PolarAdjustPoint xy = (com.aspose.slides.internal.odf.PolarAdjustPoint) handle.getContent();
                    String x = xy.getPos().getXValue();
                    String y = xy.getPos().getYValue();
                    // For a polar handle the six values are reference, minimum and maximum radius,
                    // then reference, minimum and maximum angle.
                    autoSize = true;
                    connections[index] = new GeometryPath3(autoSize, xy.getRefRadius(), xy.getMinRadius(), xy.getMaxRadius(), xy.getRefAngle(), xy.getMinAngle(), xy.getMaxAngle(), x, y, nameToId, formulas);
                }
                break;
                default:
                    // Any element that is neither ahXY nor ahPolar aborts the whole conversion.
                    throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Unknown element \"", handle.getName(), "\""));
            }
        }
        return connections;
    }

    /**
     * g must already hold a prstGeom or custGeom child matching the shape type, because the child
     * is fetched by name and cast without checks.
     */
    public static void writeGeometry(IGeometryShape shape, com.aspose.slides.internal.odf.ShapePropertiesElementData g) {
        // A shape type of -1 writes nothing at all.
        if (shape.getShapeType() == -1)
            return;

        GeometryDefinition info = ((GeometryShape) shape).getGeometryInfo().getDefinition();
        FormulaExpression[] formulas = info.getFormulas();
        AdjustmentValue[] adjVal = info.getAdjustValues();
        GeometryPath3[] connections = info.getConnections();
        ConnectionSite[] sites = info.getConnectionSites();

        // Every type other than 0 is written as a preset geometry.
        switch (shape.getShapeType()) {
            default: //prstGeom
            {
                com.aspose.slides.internal.odf.PresetGeometryElement cg = (com.aspose.slides.internal.odf.PresetGeometryElement) g.getGeometryChildren().getChild("prstGeom").getContent();
                // For presets the guide list is always created, though writeGuideList may leave it
                // empty.
                writeGuideList(adjVal, cg.getAddDelegate().createGuideList());

                cg.setPresetName(info.getPresetName());
                break;
            }
            case 0: //custGeom
            {
                com.aspose.slides.internal.odf.CustomGeometry2D cg = (com.aspose.slides.internal.odf.CustomGeometry2D) g.getGeometryChildren().getChild("custGeom").getContent();
                // The writing order is adjust values, formulas, handles and connection sites, and
                // all of them resolve ids against the same formulas and adjVal arrays read by
                // readGeometry.
                writeGuideListHolder(adjVal, cg.getAddAvLstDelegate());
                writeFormulas(formulas, adjVal, cg.getAddGdLstDelegate());
                writeConnections(connections, formulas, adjVal, cg.getAddAhLstDelegate());
                writePaths(sites, formulas, adjVal, cg.getAddCxnLstDelegate());

                PresetPoint[] tls = info.getPresetPoints();
                //without points the rect spans the whole shape

                if (tls != null) {
                    // The first preset point supplies left and top, and the first rect point
                    // supplies right and bottom.
                    com.aspose.slides.internal.odf.RectBounds inscriptionRect = cg.getAddRectDelegate().createRect();
                    inscriptionRect.setLeft(GeometryWriter.resolveValue(tls[0].getX(), formulas, adjVal));
                    inscriptionRect.setTop(GeometryWriter.resolveValue(tls[0].getY(), formulas, adjVal));
                    inscriptionRect.setRight(GeometryWriter.resolveValue(info.getRectPoints()[0].getX(), formulas, adjVal));
                    inscriptionRect.setBottom(GeometryWriter.resolveValue(info.getRectPoints()[0].getY(), formulas, adjVal));
                } else {
                    com.aspose.slides.internal.odf.RectBounds inscriptionRect = cg.getAddRectDelegate().createRect();
                    inscriptionRect.setLeft("l");
                    inscriptionRect.setTop("t");
                    inscriptionRect.setRight("r");
                    inscriptionRect.setBottom("b");
                }

                // Paths are appended to the element's path list in stored order.
                if (info.getPaths() != null) {
                    for (GeometryPath2 path : info.getPaths())
                        PathApplier.applyPath(path, cg.getPathList(), formulas, adjVal);
                }
            }
            break;
        }
    }

    static void writeGuideListHolder(AdjustmentValue[] adjVal, com.aspose.slides.internal.odf.GeomGuideList.GuideListAddDelegate ac) {
        // Unlike the preset branch, the avLst element is created only when there is at least one
        // adjust value.
        if (adjVal == null || adjVal.length == 0)
            return; //nothing to do
        writeGuideList(adjVal, ac.createGuideList());
    }

    static void writeGuideList(AdjustmentValue[] adjVal, com.aspose.slides.internal.odf.GeomGuideList guidelist) {
        //If there are only literal values, nothing is written
        if (adjVal == null || adjVal.length == 0)
            return; //nothing to do
        // The list is written only if at least one non-null value is not literal; otherwise it is
        // left empty.
        boolean onlyLiterals = true;
        for (AdjustmentValue gdAdjVal : adjVal)
            if (gdAdjVal != null &&
                    !gdAdjVal.isLiteral()) {
                onlyLiterals = false;
                break;
            }
        if (onlyLiterals)
            return;

        // Once written, every non-null value is emitted, literals included.
        for (AdjustmentValue gdAdjVal : adjVal) {
            if (gdAdjVal != null) {
                com.aspose.slides.internal.odf.GeomGuideData gd = guidelist.getAddDelegate().createGuide();
                gd.setName(gdAdjVal.getName());
                // The raw value is written as a plain number, so a raw value of 50000 becomes "val
                // 50000".
                gd.setFormula(com.aspose.slides.ms.System.StringUtil.concat("val ", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatLong(gdAdjVal.getRawValue())));
            }
        }
    }

    static void writeFormulas(FormulaExpression[] formulas, AdjustmentValue[] adjVal, com.aspose.slides.internal.odf.GeomGuideList.GuideListAddDelegate ac) {
        // Flagged formulas are not written, and the gdLst element is created only if at least one
        // unflagged formula exists.
        int formulaCount = 0;
        if (formulas != null) {
            for (int i = 0; i < formulas.length; i++)
                if (!formulas[i].getFlag())
                    ++formulaCount;
        }
        if (formulaCount == 0)
            return; //nothing to do

        com.aspose.slides.internal.odf.GeomGuideList guidelist = ac.createGuideList();
        for (int i = 0; i < formulas.length; i++) {
            FormulaExpression formul = formulas[i];

            if (formul.getFlag())
                continue;
            com.aspose.slides.internal.odf.GeomGuideData gd = guidelist.getAddDelegate().createGuide();
            gd.setName(formul.getName());
            // Formatting gets both arrays so that ids inside the expression can be turned back
            // into names.
            gd.setFormula(FormulaFormatter.format(formul, formulas, adjVal));
        }
    }

    static void writeConnections(GeometryPath3[] connections, FormulaExpression[] formulas, AdjustmentValue[] adjVal, com.aspose.slides.internal.odf.AdjustHandleListElement.AddAdjustHandleDelegate addDelegate) {
        if (connections == null || connections.length == 0)
            return; //nothing to do

        com.aspose.slides.internal.odf.AdjustHandleListElement ahList = addDelegate.createAdjustHandleList();
        for (GeometryPath3 connection : connections) {
            if (connection.polar) {
                com.aspose.slides.internal.odf.PolarAdjustPoint xy = (com.aspose.slides.internal.odf.PolarAdjustPoint) ahList.getAddAdjustHandleDelegate().createHandle("ahPolar").getContent();
                // Unset values (Long.MAX_VALUE) become null here rather than an empty string, so
                // absent handle attributes stay absent.
                xy.setRefRadius(GeometryWriter.resolveValueOrNull(connection.value1, formulas, adjVal, true));
                xy.setRefAngle(GeometryWriter.resolveValueOrNull(connection.value2, formulas, adjVal, true));
                xy.setMinRadius(GeometryWriter.resolveValueOrNull(connection.value3, formulas, adjVal, true));
                xy.setMinAngle(GeometryWriter.resolveValueOrNull(connection.value4, formulas, adjVal, true));
                xy.setMaxRadius(GeometryWriter.resolveValueOrNull(connection.value5, formulas, adjVal, true));
                xy.setMaxAngle(GeometryWriter.resolveValueOrNull(connection.value6, formulas, adjVal, true));
                xy.getPos().setXValue(GeometryWriter.resolveValueOrNull(connection.position.getX(), formulas, adjVal, true));
                xy.getPos().setYValue(GeometryWriter.resolveValueOrNull(connection.position.getY(), formulas, adjVal, true));
            } else {
                com.aspose.slides.internal.odf.GuidePositionData xy = (com.aspose.slides.internal.odf.GuidePositionData) ahList.getAddAdjustHandleDelegate().createHandle("ahXY").getContent();
                xy.setGdRefX(GeometryWriter.resolveValueOrNull(connection.value1, formulas, adjVal, true));
                xy.setGdRefY(GeometryWriter.resolveValueOrNull(connection.value2, formulas, adjVal, true));
                xy.setMinX(GeometryWriter.resolveValueOrNull(connection.value3, formulas, adjVal, true));
                xy.setMinY(GeometryWriter.resolveValueOrNull(connection.value4, formulas, adjVal, true));
                xy.setMaxX(GeometryWriter.resolveValueOrNull(connection.value5, formulas, adjVal, true));
                xy.setMaxY(GeometryWriter.resolveValueOrNull(connection.value6, formulas, adjVal, true));
                xy.getPos().setXValue(GeometryWriter.resolveValueOrNull(connection.position.getX(), formulas, adjVal, true));
                xy.getPos().setYValue(GeometryWriter.resolveValueOrNull(connection.position.getY(), formulas, adjVal, true));
            }
        }
    }

    static void writePaths(ConnectionSite[] sites, FormulaExpression[] formulas, AdjustmentValue[] adjVal, com.aspose.slides.internal.odf.ConnectionSiteList.AddConnectionSiteListDelegate addDelegate) {
        if (sites == null || sites.length == 0)
            return;

        com.aspose.slides.internal.odf.ConnectionSiteList cxnList = addDelegate.createConnectionSiteList();
        for (ConnectionSite site : sites) {
            com.aspose.slides.internal.odf.ConnectionSiteElement cxnSite = cxnList.getAddDelegate().createElement();
            // resolveValue turns an unset value into an empty string, unlike the handles above.
            cxnSite.getPosition().setXValue(GeometryWriter.resolveValue(site.getPosition().getX(), formulas, adjVal));
            cxnSite.getPosition().setYValue(GeometryWriter.resolveValue(site.getPosition().getY(), formulas, adjVal));
            cxnSite.setAngle(GeometryWriter.resolveValue(site.getAngle(), formulas, adjVal));
        }
    }

    //Ids below -27273042329600 name a predefined guide or a formula, ids up to 27273042316900 are literal values,
    //Long.MAX_VALUE marks an unset value and larger ids refer to the adjust values
    static String resolveValue(long value, FormulaExpression[] formulas, AdjustmentValue[] gdAdjVal) {
        return resolveValueOrNull(value, formulas, gdAdjVal, false);
    }

    static String resolveValueOrNull(long value, FormulaExpression[] formulas, AdjustmentValue[] gdAdjVal, boolean convertMaxValToNull) {
        if (value < -27273042329600L) //predefined name or formula
        {
            // Example: -27273042329612 gives formulas[0] and -27273042329613 gives formulas[1],
            // matching ids -12 and -13 from getFormulasFiltered.
            if (value <= -27273042329612L)
                return formulas[(int) (-27273042329612L - (value))].getName();
            else
                return GeometryWriter.guideNamesTable[(int) (-27273042329601L - value)];
        }
        // Everything from -27273042329600 up to 27273042316900 is a literal, so 21600000 is
        // written as "21600000".
        if (value <= 27273042316900L)
            return com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatLong(value);
        else if (value == Long.MAX_VALUE)
            return (convertMaxValToNull) ? null : com.aspose.slides.ms.System.StringUtil.EMPTY;
        else
            return gdAdjVal[(int) (value - 27273042316900L - 1)].getName();
    }
}
