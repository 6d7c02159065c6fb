package com.jalsavel.hexapole.curve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class BezierPathTest {

    @Test
    public void samplesFourPointsPerSegmentThroughTheVertices() {
        BezierPath path = new BezierPath();
        // Each segment gets two control points between shared vertices: 3 vertices give 1 + 2 × 3
        // = 7 points.
        path.buildControlPoints(new ArrayList<Vector2>(Arrays.asList(
                new Vector2(0, 0), new Vector2(10, 0), new Vector2(10, 10))), 0.3f);

        // Each segment gives 4 samples after a shared start, so 2 segments give 9. Samples 0, 4
        // and 8 fall on the vertices.
        ArrayList<Vector2> samples = path.sample();

        assertEquals(7, path.points.size());
        assertEquals(1 + 2 * 4, samples.size());
        assertTrue(samples.get(0).epsilonEquals(0, 0, 1e-4f));
        assertTrue(samples.get(4).epsilonEquals(10, 0, 1e-4f));
        assertTrue(samples.get(8).epsilonEquals(10, 10, 1e-4f));
    }

    @Test
    public void simplifyDropsPointsTooCloseTogether() {
        BezierPath path = new BezierPath();
        ArrayList<Vector2> dots = new ArrayList<Vector2>(Arrays.asList(
                new Vector2(0, 0), new Vector2(5, 0), new Vector2(5.01f, 0),
                new Vector2(10, 0), new Vector2(10, 10)));

        // The last argument matches the 0.3 passed to buildControlPoints in the other tests.
        path.simplify(dots, 0.01f, 0.1f, 0.3f);

        // (5.01, 0) is within the cutoff of its neighbour, so four vertices remain: 10 points.
        assertEquals(10, path.points.size());
        assertTrue(path.points.get(9).epsilonEquals(10, 10, 1e-4f));
        // The last kept dot, (10, 0), moves by half the difference of its distances to the kept
        // dot before it and to the final dot, (4.99 - 10) / 2, away from (5.01, 0).
        assertTrue(path.points.get(6).toString(), path.points.get(6).epsilonEquals(11.12f, 2.24f, 0.01f));

        // Two dots, or dots all within the thresholds, keep the first and the last dot.
        path.simplify(new ArrayList<Vector2>(Arrays.asList(new Vector2(0, 0), new Vector2(4, 0))), 0.01f, 0.1f, 0.3f);
        assertEquals(4, path.points.size());
        path.simplify(new ArrayList<Vector2>(Arrays.asList(
                new Vector2(0, 0), new Vector2(0, 0.01f), new Vector2(0, 0.02f))), 0.01f, 0.1f, 0.3f);
        // Only the first and last dot remain, so point 3 is the last dot.
        assertTrue(path.points.get(3).epsilonEquals(0, 0.02f, 1e-4f));
    }

    @Test
    public void fewerThanTwoVerticesGiveNoPath() {
        BezierPath path = new BezierPath();
        // One vertex makes no segment, so sample() returns an empty list.
        path.buildControlPoints(new ArrayList<Vector2>(Arrays.asList(new Vector2(1, 1))), 0.3f);

        assertTrue(path.sample().isEmpty());
    }
}
