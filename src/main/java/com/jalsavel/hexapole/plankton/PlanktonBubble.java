/*
 * Moves one plankton sprite around a fixed rectangle along a generated curve, with fast dashes and
 * a flee reaction. The constructor randomizes size, alpha and speed and builds the first path.
 * update walks the sampled points one sub-segment at a time, hands long near-horizontal chords to
 * moveDash, and calls regeneratePath when the points run out. scare inserts a straight escape run
 * into path, which update then follows at a decaying speed. posX/posY hold the position that every
 * move adds to before it is copied to the sprite.
 */
package com.jalsavel.hexapole.plankton;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jalsavel.hexapole.curve.BezierPath;

import java.util.ArrayList;

public class PlanktonBubble {
    /**
     * Set by scare. update clears it after 20 sub-segments, and while it is set there is no
     * dashing or wobble.
     */
    private boolean scared;
    private float scareStrength;
    /**
     * While dashing, moveDash moves along the chord segX/segY of length segLength in the unit
     * direction dirX/dirY, and travelled is the distance covered so far.
     */
    private boolean dashing;
    private float dirX;
    private float dirY;
    private float segX;
    private float segY;
    private float segLength;
    private float travelled;
    /**
     * Size (from 0.4f to 1f)
     */
    private float sizeFactor;
    private float posX;
    private float posY;
    private float time = 0f;
    private Rectangle area = new Rectangle();
    private boolean enabled = true;
    private int cycles = 0;
    float tangentX;
    float tangentY;
    /**
     * Index of the path point the current sub-segment ends at. Every fourth index is a segment
     * boundary used for dashes and turn speed.
     */
    int pathIndex = 0;
    /**
     * Frames taken on the current sub-segment. When it equals steps, update plans the next one.
     */
    int stepIndex = 0;
    /**
     * Speed in pixel per seconds
     */
    float speed = 60f;
    private Sprite sprite;

    /**
     * Bubble wobble frequency
     */
    private float frequency;
    /**
     * Bubble wobble phase
     */
    private float phase;

    private final Vector2 prevDir = new Vector2();
    private final Vector2 nextDir = new Vector2();
    /**
     * Scaled once in initSprite by sizeFactor*baseScale, so smaller bubbles move slower.
     */
    private float speedRange = 30.0f;
    private float minSpeed = 20.0f;
    private float scareTimer = 0.0f;
    /**
     * Straightness of the corner behind and the corner ahead, from 0 for a reversal to 1 for a
     * straight line.
     */
    private float prevTurn = 1.0f;
    private float turn = 1.0f;
    private final Vector2 rotTemp = new Vector2();
    private final Vector2 center = new Vector2();
    private final Vector2 randomPoint = new Vector2();
    private final Vector2 sidePoint = new Vector2();
    private final ArrayList<Vector2> zigzagPoints = new ArrayList<Vector2>();
    private final Vector2 baseVec = new Vector2();
    private final Vector2 pointVec = new Vector2();
    private final Vector2 wobblePoint = new Vector2();
    private final Vector2 lowPoint = new Vector2();
    private final Vector2 highPoint = new Vector2();
    private final Vector2 endPoint = new Vector2();
    private float baseScale;
    private float baseAlpha;
    private boolean large;
    private Rectangle bounds;
    private ArrayList<Vector2> path;
    private ArrayList<Vector2> scarePath;
    float turnCos;
    int steps;
    private final Vector2 stepVec;
    /**
     * Frame time used to size steps. update uses delta only when it lies between 0.01 and 0.1
     * seconds.
     */
    float timeStep = 0.04f;

    public PlanktonBubble(Texture tex, float baseScale, float baseAlpha, boolean large) {
        this.baseScale = baseScale;
        this.baseAlpha = baseAlpha;
        this.large = large;

        // Large bubbles roam a 60 by 60 area below and left of the origin, small ones a 20 by 30
        // area around it.
        if (large) {
            bounds = new Rectangle(-60f, -60f, 60f, 60f);
        } else {
            bounds = new Rectangle(-12f, -15f, 20f, 30f);
        }

        // Must run before regeneratePath, which reads the sprite position and the area.
        initSprite(tex);

        path = new ArrayList<Vector2>();
        scarePath = new ArrayList<Vector2>();

        regeneratePath();

        stepVec = new Vector2();
    }

    /**
     * Returns 4*number+1 points from start to v: each step along the line is followed by three
     * jittered points up to one step to its side. Points are rotated about the origin and then
     * shifted by comp, which is start minus its own rotation. That turns the pattern about start,
     * so the first point is start and the last is v; number 3 gives 13 points. sub changes v in
     * place, and the list is a shared field that is cleared on the next call.
     */
    private ArrayList<Vector2> buildZigzag(Vector2 start, Vector2 v, int number) {
        baseVec.set(v.sub(start));
        zigzagPoints.clear();

        float angl = baseVec.angle();
        float len = baseVec.len();
        float step = len / number;
        float compX = 0;
        float compY = 0;

        for (int i = 0; i < number; i++) {
            // zigzag corner points generation
            pointVec.set(start.x + i * step, start.y);
            pointVec.rotate(angl);

            if (i == 0) {
                compX = start.x - pointVec.x;
                compY = start.y - pointVec.y;
            }

            pointVec.set(pointVec.x + compX, pointVec.y + compY);
            // The working vectors are reused, so the list takes copies of them.
            zigzagPoints.add(new Vector2(pointVec));

            wobblePoint.set(start.x + i * step + MathUtils.random(0.6f, 1.4f) * step,
                    start.y - step * 0.5f);
            wobblePoint.rotate(angl);
            wobblePoint.set(wobblePoint.x + compX, wobblePoint.y + compY);
            zigzagPoints.add(new Vector2(wobblePoint));

            lowPoint.set(start.x + i * step + MathUtils.random(0.4f, 0.5f) * step,
                    start.y - step);
            lowPoint.rotate(angl);
            lowPoint.set(lowPoint.x + compX, lowPoint.y + compY);
            zigzagPoints.add(new Vector2(lowPoint));

            highPoint.set(start.x + i * step + MathUtils.random(-0.4f, 0.4f) * step,
                    start.y - step * 0.5f);
            highPoint.rotate(angl);
            highPoint.set(highPoint.x + compX, highPoint.y + compY);
            zigzagPoints.add(new Vector2(highPoint));

            if (i == number - 1) {
                endPoint.set((i + 1) * step + start.x, start.y);
                endPoint.rotate(angl);
                endPoint.set(endPoint.x + compX, endPoint.y + compY);
                zigzagPoints.add(new Vector2(endPoint));
            }
        }

        return zigzagPoints;
    }

    private void resetDash() {
        dashing = false;
        travelled = 0;

        sprite.setScale(sizeFactor * baseScale);
    }

    /**
     * sizeFactor drives alpha, scale and both speed bases, so smaller bubbles are also fainter and
     * slower. Only small sprites have their origin moved to the corner. Phase and frequency come
     * from random(int, int), so they are whole numbers.
     */
    private void initSprite(Texture tex) {
        area.set(bounds);

        sprite = new Sprite(tex);

        if (!large) {
            sprite.setOrigin(0, 0);
        }

        // set position
        sprite.setPosition(MathUtils.random(area.x, area.x + area.width),
                MathUtils.random(area.y, area.y + area.height));

        // set size
        sizeFactor = MathUtils.random(0.4f, 1f);

        // set phase
        phase = MathUtils.random(10, 100);

        // set bubble wobble frequency
        frequency = MathUtils.random(10, 12);

        // set alpha
        sprite.setAlpha(sizeFactor * baseAlpha);

        speedRange *= sizeFactor * baseScale;
        minSpeed *= sizeFactor * baseScale;

        sprite.setScale(sizeFactor * baseScale);
    }

    /**
     * Adds a sine-driven random vertical nudge to posY as well as to the sprite, so later moves
     * start from the nudged height. At sizeFactor 1 and baseScale 0.02 the nudge is at most 0.01.
     * It is off while scared.
     */
    private void applyWobble() {
        float wb = 0;
        if (!scared) {
            float scaleFactor = baseScale * sizeFactor;
            wb = MathUtils.random(0, 0.5f) * scaleFactor
                    * (float) Math.sin(time * frequency + phase) * sizeFactor;
        }
        sprite.setY(posY + wb);
        posY += wb;
    }

    /**
     * Each frame moves (k+1)*segStep along the chord, with k rising from 0 to 4 at the midpoint
     * and falling back, so speed peaks at five times the base. segStep is chord
     * length*sizeFactor*delta/10: 100 units, 0.5 and 0.016 give 0.08, or 0.4 at the midpoint. Once
     * travelled reaches segLength, pathIndex skips the four points the chord spans.
     */
    private void moveDash(float delta) {
        if (travelled < segLength) {
            float segStep = Vector2.len(segX, segY)
                    / (10 / sizeFactor / delta);
            float k = 0;
            if (travelled / segLength < 0.5f) {
                k = (travelled / segLength) * 2;
            } else {
                k = 1 - ((travelled / segLength) - 0.5f) * 2;
            }
            k *= 4;

            float frx = dirX * (k * segStep + segStep);
            float fry = dirY * (k * segStep + segStep);
            travelled += Vector2.len(frx, fry);

            sprite.setX(posX + frx);
            posX += frx;
            sprite.setY(posY + fry);
            posY += fry;
        } else {
            pathIndex += 4;

            resetDash();
        }
    }

    /**
     * The constructor's call, with path empty, builds a fresh path. Later calls run in the order
     * mirror, mirror, fresh. Mirroring restarts the path at the sprite and rotates every later
     * point 180 degrees about the area centre.
     */
    private void regeneratePath() {
        if (path.size() > 0) { // this is regeneration
            ++cycles;

            if (cycles == 3) {
                cycles = 0;
            } else {
                center.set(area.x + area.width / 2f,
                        area.y + area.height / 2f);

                for (int i = 0; i < path.size(); i++) {
                    if (i == 0) {
                        path.set(0, new Vector2(sprite.getX(), sprite.getY()));
                    } else {
                        rotTemp.set(path.get(i).x - center.x, path.get(i).y
                                - center.y);
                        rotTemp.rotate(180f);
                        rotTemp.set(rotTemp.x + center.x,
                                rotTemp.y + center.y);

                        // noinspection SuspiciousNameCombination
                        path.get(i).set(rotTemp.x, rotTemp.y);
                    }
                }

                return;
            }
        }

        BezierPath p = new BezierPath();

        scarePath.clear();
        path.clear();

        // A fresh path starts at the sprite, and posX/posY are resynced to it.
        scarePath.add(new Vector2(sprite.getX(), sprite.getY()));

        posX = sprite.getX();
        posY = sprite.getY();

        // Ten random points are taken in the area. After the 3rd, 6th and 9th, a zigzag of 3 or 4
        // steps runs from that point to the area's vertical middle, a third of the width toward
        // the horizontal centre.
        for (int i = 0; i < 10; i++) {
            randomPoint.set(
                    MathUtils.random(this.area.x, this.area.x
                            + this.area.width),
                    MathUtils.random(this.area.y, this.area.y
                            + this.area.height));

            // randomPoint is reused, so the path takes a copy of it.
            scarePath.add(new Vector2(randomPoint));

            if ((i + 1) % 3 == 0) {
                if (randomPoint.x > this.area.x + this.area.width / 2f) {
                    sidePoint.set(randomPoint.x - this.area.width / 3f, this.area.y
                            + this.area.height / 2f);
                } else {
                    sidePoint.set(randomPoint.x + this.area.width / 3f, this.area.y
                            + this.area.height / 2f);
                }

                scarePath.addAll(buildZigzag(randomPoint, sidePoint,
                        MathUtils.random(3, 4)));
            }
        }

        // BezierPath fits these control points, and its sampled output replaces path.
        p.simplify(scarePath, 0.01f, 0.1f, 0.3f);
        path = p.sample();
    }

    public void update(float delta) {
        if (path.size() != 0 && enabled) {
            time += delta;

            // Alpha pulses at a quarter of the wobble rate. |k|+0.01 passes 1 only when |k|
            // exceeds 0.99.
            float k = sizeFactor * (float) Math.sin(time * frequency / 4 + phase);
            float alpha = Math.abs(k) + 0.01f;

            if (alpha > 1f) {
                alpha = 1;
            }

            sprite.setAlpha(alpha * baseAlpha);

            // A dash returns through here each frame, skipping stepping, wobble and the
            // end-of-path check until it ends.
            if (!scared && dashing) {
                moveDash(delta);
            } else {
                if (stepIndex == steps) {
                    tangentX = path.get(pathIndex + 1).x - path.get(pathIndex).x;
                    tangentY = path.get(pathIndex + 1).y - path.get(pathIndex).y;

                    int segmentPart = pathIndex % 4;

                    // At a boundary with two more segments ahead, a chord longer than 70 units and
                    // within 45 degrees of horizontal starts a dash: angle 170 qualifies, 90 does
                    // not.
                    if (pathIndex % 4 == 0 && pathIndex + 8 < path.size()) {
                        if (!scared
                                && Vector2.len(
                                path.get(pathIndex + 4).x
                                        - path.get(pathIndex).x,
                                path.get(pathIndex + 4).y
                                        - path.get(pathIndex).y) > 70f) {
                            segX = path.get(pathIndex + 4).x
                                    - path.get(pathIndex).x;
                            segY = path.get(pathIndex + 4).y
                                    - path.get(pathIndex).y;
                            Vector2 c = new Vector2(segX,
                                    segY);
                            segLength = c.len();

                            dirX = segX / segLength;
                            dirY = segY / segLength;

                            float angl = c.angle();
                            if ((angl < 45f || angl > 315f)
                                    || (angl > 135f && angl < 225f)) {// left-right side
                                dashing = true;

                                return;
                            }
                        }

                        // enter vector
                        prevDir.set(path.get(pathIndex).x - path.get(pathIndex + 4).x,
                                path.get(pathIndex).y - path.get(pathIndex + 4).y);
                        // exit vector
                        nextDir.set(path.get(pathIndex + 8).x
                                        - path.get(pathIndex + 4).x,
                                path.get(pathIndex + 8).y
                                        - path.get(pathIndex + 4).y);
                        // the angle between enter vector and exit vector of segment
                        // 0 - 180 degrees straight path (max speed); 180 - 0 degree
                        // return path (min speed)
                        turnCos = prevDir.dot(nextDir) / (prevDir.len() * nextDir.len());
                        prevTurn = turn;
                        // A right angle (turnCos 0) gives turn 0.5.
                        turn = (float) Math.acos(turnCos) / (float) Math.PI;
                    }

                    // The first half of a segment is timed by the corner it left (prevTurn), the
                    // second half by the corner ahead. With speedRange 0.6 and minSpeed 0.4, turn
                    // 0.5 gives speed 0.7.
                    if (segmentPart >= 0 && segmentPart <= 1 && !scared) {
                        speed = speedRange * prevTurn + minSpeed;
                    } else if (segmentPart >= 2 && segmentPart <= 3 && !scared) {
                        speed = speedRange * turn + minSpeed;
                    } else if (!scared) {
                        speed = speedRange + minSpeed;
                    } else if (scared) {
                        // Flee speed falls linearly to minSpeed over 20 sub-segments:
                        // scareStrength 5 at timer 10 with speedRange 0.6 gives 0.5*5*0.6+0.4 =
                        // 1.9.
                        scareTimer += 1;
                        speed = 1 * (1 - scareTimer
                                / 20)
                                * scareStrength
                                * speedRange
                                + minSpeed;

                        if (scareTimer == 20) {
                            scared = false;
                            scareTimer = 0;
                            steps = 0;
                            stepIndex = 0;
                            speed = speedRange * MathUtils.random(0.5f, 0.8f)
                                    + minSpeed;
                        }
                    }

                    // A zero-length prevDir or nextDir, or rounding that pushes turnCos past ±1,
                    // makes speed NaN; full speed replaces it.
                    if (Float.isNaN(speed)) {
                        speed = speedRange + minSpeed;
                    }

                    if (delta > 0.1f || delta < 0.01f) {
                        timeStep = 0.04f; //by default
                    } else {
                        timeStep = delta;
                    }

                    // Counts the frames needed at timeStep*speed per frame: length 2 at 0.02 and
                    // 0.5 gives 200, and stepVec covers the sub-segment in exactly that many
                    // moves.
                    steps = (int) (Math.sqrt(Math.pow(tangentX, 2)
                            + Math.pow(tangentY, 2)) / (timeStep * speed));

                    if (steps == 0) {
                        // avoid bad steps value, causing division by zero error
                        steps = 1;
                    }

                    stepIndex = 0;

                    stepVec.set(tangentX / steps, tangentY / steps);

                    pathIndex++;
                }

                stepIndex++;

                sprite.setX(posX + stepVec.x);
                sprite.setY(posY + stepVec.y);

                posX += stepVec.x;
                posY += stepVec.y;

                applyWobble();

                // Regenerating once pathIndex reaches the last point keeps pathIndex+1 in range
                // for the next tangent read.
                if (pathIndex >= path.size() - 1) { // need to regenerate path
                    pathIndex = 0;
                    stepIndex = 0;
                    steps = 0;
                    regeneratePath();
                }
            }
        }
    }

    /**
     * Acts only on a point nearer than 3 units, and only while not already scared. scareStrength
     * is 1 at distance 3 and 9 at distance 0 (1.5 gives 5). A 21-point straight run away from the
     * point is inserted at pathIndex, so the old path resumes after it. The run is
     * scareStrength*3/8 times a random 0.7 to 1.3 long. Setting stepIndex to steps makes update
     * start on the run in the next frame.
     */
    public void scare(float x, float y) {
        float dx = sprite.getX() - x;
        float dy = sprite.getY() - y;

        Vector2 c = new Vector2(dx, dy);
        float len = c.len();

        if (len < 3 && !scared) {
            scared = true;

            scareStrength = (3 - len) * (8f / 3f) + 1;
            stepIndex = steps;

            float px = sprite.getX();
            float py = sprite.getY();

            Vector2 spritePos = new Vector2(px, py);

            scarePath.clear();
            scarePath.add(new Vector2(sprite.getX(), sprite.getY()));

            // nor and scl change c in place, so c, n and pv are one object.
            Vector2 n = c.nor();
            float scrDist = (scareStrength / 8) * 3;
            Vector2 pv = n.scl(scrDist * MathUtils.random(0.7f, 1.3f));

            // A push that would end below y -150 becomes a horizontal one of 3 to 23 units away
            // from the point.
            if (sprite.getY() + pv.y < -150) {
                if (x > spritePos.x) {
                    pv = new Vector2(-MathUtils.random(3f, 3f + 20f), 0f);
                } else {
                    pv = new Vector2(MathUtils.random(3f, 3f + 20f), 0f);
                }
            }

            float step = 1f / 20;
            for (int i = 1; i < 21; i++) {
                scarePath.add(new Vector2(scarePath.get(i - 1).x + pv.x
                        * step, scarePath.get(i - 1).y + pv.y * step));
            }

            path.addAll(pathIndex, scarePath);

            resetDash();

            // Moves past the inserted sprite-position point.
            pathIndex++;
        }
    }

    public void draw(SpriteBatch batch) {
        if (path.size() != 0 && enabled) {
            sprite.draw(batch);
        }
    }

}
