/*
 * Fits caps to both ends of a path in two passes. The start cap is solved on the original path;
 * the end cap is solved on the reverse of that first pass's output, and the result is reversed
 * back with its direction negated. The final path carries both trims, while anchors, directions
 * and decorations come from their own passes. Cap types with no matching solver leave the path
 * unchanged.
 */
package com.aspose.slides.internal.linecaps;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.drawing6.PathPair;
import com.aspose.slides.internal.pathmodel.PathResult;
import com.aspose.slides.internal.pathmodel.PathSource;
import com.aspose.slides.internal.shapepath.PathSpec;

public class PathFitter {

	public PathResult createResult(PathSpec path, PathSource original) {
		PathResult result = new PathResult();
		CurveSolver.SolveResult primary = forwardResult(path, original);
		result.setStartDecoration(primary.decoration);
		// Uses the already trimmed path from the start pass, so both caps apply to one path.
		CurveSolver.SolveResult secondary = reverseResult(path, primary.path);
		result.setEndDecoration(secondary.decoration);
		result.setPath(secondary.path);
		result.setStartAnchor(primary.anchor);
		result.setStartDirection(primary.direction);
		result.setEndAnchor(secondary.anchor);
		result.setEndDirection(secondary.direction);
		return result;
	}

	private CurveSolver.SolveResult forwardResult(PathSpec path, PathSource original) {
		PathPair scale = null;
		// The custom cap is read only for type 0xff; an ArgumentException leaves scale null, which
		// makes solverFor return null and the path pass through.
		if (path.getPenSettings().getStartCapType() == 0xff) {
			try {
				scale = path.getPenSettings().getCustomStartCap();
			} catch (ArgumentException e) {
			}
		}
		return makeCandidate(path, path.getPenSettings().getStartCapType(), scale, original);
	}

	private CurveSolver.SolveResult reverseResult(PathSpec path, PathSource original) {
		PathSource reversed = original.reversed();
		PathPair scale = null;
		if (path.getPenSettings().getEndCapType() == 0xff) {
			try {
				scale = path.getPenSettings().getCustomEndCap();
			} catch (ArgumentException e) {
			}
		}
		CurveSolver.SolveResult result = makeCandidate(path, path.getPenSettings().getEndCapType(), scale, reversed);
		// Restores forward order, and the direction is negated so it points the forward path's
		// way: (1,0) becomes (-1,0).
		result.path = result.path.reversed();
		if (result.direction != null) {
			result.direction.setX(-result.direction.getX());
			result.direction.setY(-result.direction.getY());
		}
		return result;
	}

	private CurveSolver.SolveResult makeCandidate(PathSpec path, int type, PathPair scale, PathSource original) {
		CurveSolver solver = solverFor(path, type, scale);
		if (solver == null) {
			// Only the path is set; decoration, anchor and direction are left unset.
			CurveSolver.SolveResult passthrough = new CurveSolver.SolveResult();
			passthrough.path = original;
			return passthrough;
		}
		return solver.solve(original);
	}

	private CurveSolver solverFor(PathSpec path, int type, PathPair scale) {
		switch (type) {
			case 20:
			case 19:
			case 18:
			case 17:
				// All four of these types share ArcSolver, which receives the type itself.
				return new ArcSolver(path, type);
			case 0xff:
				// custom cap: only handled when its definition could be read
				if (scale != null) {
					// A custom cap with a stroke path uses StrokeSolver; otherwise FillSolver.
					if (scale.hasStrokePath())
						return new StrokeSolver(path, scale);
					return new FillSolver(path, scale);
				}
				return null;
			default:
				return null;
		}
	}
}
