/*
 * Turns a polyline into a chain of cubic Bezier segments and samples it back into points.
 * buildControlPoints stores each vertex along with handles placed along the neighbouring chords,
 * producing the flat list points, which sample walks three entries at a time. simplify first thins
 * a dense trail of dots using squared-distance thresholds, then nudges the last interior dot it
 * kept, then calls buildControlPoints. All of these share points and segments, so sample reflects
 * whichever build ran last with at least two inputs.
 */
package com.jalsavel.hexapole.curve;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Stack;

public class BezierPath {
    // Control points are (P1 P2 P3) (P4 P5 P6) .. first is on path, first handle, ..
    private int segments;  // how many segments on the path
    ArrayList<Vector2> points = new ArrayList<Vector2>(); // control points

    /**
     * Evaluates the cubic Bernstein form (1-t)^3 p1 + 3(1-t)^2 t cp1 + 3(1-t) t^2 cp2 + t^3 p2; at
     * t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125.
     */
    private Vector2 bezierPoint(float t, Vector2 p1, Vector2 cp1, Vector2 cp2, Vector2 p2) {
        float oneMinusT = 1 - t;
        float t2 = t * t;
        float oneMinusT2 = oneMinusT * oneMinusT;
        float a = oneMinusT2 * oneMinusT;
        float d = t2 * t;
        Vector2 res = new Vector2(a * p1.x, a * p1.y);
        res.add(new Vector2(cp1.x * 3 * oneMinusT2 * t, cp1.y * 3 * oneMinusT2 * t));
        res.add(new Vector2(cp2.x * 3 * oneMinusT * t2, cp2.y * 3 * oneMinusT * t2));
        res.add(new Vector2(d * p2.x, d * p2.y));

        return res;
    }

    public ArrayList<Vector2> sample() {
        // Four samples per cubic segment, plus the start point of the first segment
        ArrayList<Vector2> out = new ArrayList<Vector2>();
        // The index steps by three so that each segment shares its end vertex with the next, and
        // the loop stops once fewer than four entries remain; for example, 3 vertices give 7
        // points, two segments and 1 + 4 * 2 = 9 samples.
        for (int i = 0; i < points.size() - 3; i += 3) {
            Vector2 p1 = points.get(i);
            Vector2 cp1 = points.get(i + 1);
            Vector2 cp2 = points.get(i + 2);
            Vector2 p2 = points.get(i + 3);

            // The start point is added only once, since every later segment starts where the
            // previous segment's t = 1 sample ended.
            if (i == 0) out.add(bezierPoint(0.0f, p1, cp1, cp2, p2));

            for (int j = 1; j <= 4; j++) {
                float t = j / 4.0f;
                out.add(bezierPoint(t, p1, cp1, cp2, p2));
            }
        }
        return out;
    }

    public void buildControlPoints(ArrayList<Vector2> vertices, float factor) {
        points.clear();
        // Fewer than two vertices leave points empty and segments unchanged, so sample then
        // returns an empty list.
        if (vertices.size() >= 2) {
            for (int i = 0; i < vertices.size(); i++) {
                if (i == 0) {
                    // Each vertex is copied, so later changes to points do not touch the caller's
                    // vectors.
                    Vector2 current = new Vector2(vertices.get(i).x, vertices.get(i).y);
                    Vector2 next = new Vector2(vertices.get(i + 1).x, vertices.get(i + 1).y);
                    Vector2 difference = new Vector2(next.x - current.x, next.y - current.y);

                    // The first handle sits a fraction factor of the way along the chord to the
                    // next vertex; for example, factor 0.25 from (0,0) toward (4,0) gives (1,0).
                    Vector2 handle1 = new Vector2(difference.x * factor + current.x, difference.y * factor + current.y);

                    points.add(current);
                    points.add(handle1);
                    // first one doesn't need a control point on the left
                } else if (i == vertices.size() - 1) {
                    Vector2 prev = new Vector2(vertices.get(i - 1).x, vertices.get(i - 1).y);
                    Vector2 current = new Vector2(vertices.get(i).x, vertices.get(i).y);
                    Vector2 difference = new Vector2(current.x - prev.x, current.y - prev.y);

                    // This mirrors the first case: the handle sits a fraction factor of the way
                    // back along the chord to the previous vertex.
                    Vector2 handle1 = new Vector2(current.x - difference.x * factor, current.y - difference.y * factor);
                    points.add(handle1);
                    points.add(current);
                    // last one doesn't need a control point on the right
                } else {
                    Vector2 prev = new Vector2(vertices.get(i - 1).x, vertices.get(i - 1).y);
                    Vector2 current = new Vector2(vertices.get(i).x, vertices.get(i).y);
                    Vector2 next = new Vector2(vertices.get(i + 1).x, vertices.get(i + 1).y);

                    Vector2 difference = new Vector2(next.x - prev.x, next.y - prev.y);  // direction vector

                    // nor normalizes difference in place; both handles follow the direction from
                    // prev to next, so they are collinear with the vertex and the curve stays
                    // smooth through it.
                    Vector2 unitVector = difference.nor(); // unit vector

                    Vector2 toPrev = new Vector2(current.x - prev.x, current.y - prev.y);
                    Vector2 toNext = new Vector2(next.x - current.x, next.y - current.y);

                    float distancePrev = toPrev.len(); // Magnitude (Length)
                    float distanceNext = toNext.len(); // Magnitude (Length)

                    // Each handle's length scales with the distance to its own neighbour; for
                    // example, prev 2 away, next 6 away and factor 0.25 give handle lengths of 0.5
                    // and 1.5.
                    Vector2 handle1 = new Vector2(current.x - unitVector.x * factor * distancePrev, current.y - unitVector.y * factor * distancePrev);
                    Vector2 handle2 = new Vector2(current.x + unitVector.x * factor * distanceNext, current.y + unitVector.y * factor * distanceNext);

                    points.add(handle1);
                    points.add(current);
                    points.add(handle2);
                }
            }
            // n vertices give 2 + 3(n-2) + 2 = 3n-2 points, which makes (3n-3)/3 = n-1 segments.
            segments = (points.size() - 1) / 3;
        }
    }

    public void simplify(ArrayList<Vector2> dots, float cutoff, float insurance, float factor) {
        Vector2 candidate = null;
        // With fewer than two dots nothing changes, not even points.
        if (dots.size() >= 2) {
            Stack<Vector2> cleaned = new Stack<Vector2>();

            cleaned.push(new Vector2(dots.get(0).x, dots.get(0).y));

            candidate = new Vector2(dots.get(1).x, dots.get(1).y);

            // candidate is the previous dot, and it is kept only if it is more than cutoff from
            // the current dot and the last kept dot is more than insurance from the current dot.
            // Both tests compare squared lengths, so a cutoff of 4 means a distance over 2.
            for (int i = 2; i < dots.size(); i++) {
                Vector2 a = new Vector2(candidate.x - dots.get(i).x, candidate.y - dots.get(i).y);
                Vector2 b = new Vector2(cleaned.peek().x - dots.get(i).x, cleaned.peek().y - dots.get(i).y);

                float as = a.len2();
                float bs = b.len2();

                if (as > cutoff && bs > insurance) {
                    cleaned.push(candidate);
                }
                // The final dot always ends up as candidate and is pushed after the loop, so both
                // endpoints are kept.
                candidate = new Vector2(dots.get(i).x, dots.get(i).y);
            }

            // Adjusts the last kept dot; the first dot alone is never moved.
            Vector2 Q2 = candidate;
            // This needs a kept dot besides the first: Q1 is the last kept dot, Q3 the one kept
            // before it, and Q2 the end point.
            if (cleaned.size() > 1) {
                Vector2 Q1 = cleaned.pop();
                Vector2 Q3 = cleaned.peek();
                Vector2 direction = new Vector2(Q3.x - Q2.x, Q3.y - Q2.y).nor();

                float a1 = new Vector2(Q2.x - Q1.x, Q2.y - Q1.y).len();
                float a2 = new Vector2(Q1.x - Q3.x, Q1.y - Q3.y).len();
                // With Q3 at (0,0), Q1 at (4,0) and Q2 at (5,0), amount is (4 - 1) / 2 = 1.5
                // toward Q3, so Q1 moves to (2.5,0), midway between its neighbours.
                float amount = (a2 - a1) / 2;
                // shift Q1 along the direction from Q2 to Q3
                Q1 = Q1.add(direction.scl(amount));
                cleaned.push(Q1);
            }
            cleaned.push(Q2);

            // A Stack iterates from bottom to top, so the list runs from the first dot to the
            // last.
            ArrayList<Vector2> rs = new ArrayList<Vector2>(cleaned);

            buildControlPoints(rs, factor);
        }
    }
}
