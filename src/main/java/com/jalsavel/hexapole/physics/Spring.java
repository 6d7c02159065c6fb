package com.jalsavel.hexapole.physics;

/**
 * A damped spring that pulls its position toward a target. It is stepped in frames of 1/60 s, so
 * the velocity is in units per frame and a long frame is split into whole steps.
 */
public class Spring {

    private static final float FRAME = 1f / 60f;

    private final float stiffness;
    private final float damping;
    private final float mass;

    private float position;
    private float velocity;
    private float target;

    public Spring(float stiffness, float damping, float mass) {
        this.stiffness = stiffness;
        this.damping = damping;
        this.mass = mass;
    }

    /**
     * For example delta 0.04 s is 2.4 frames, stepped as 1, 1 and 0.4; a zero or negative delta
     * does nothing.
     */
    public void update(float delta) {
        float frames = delta / FRAME;
        while (frames > 0f) {
            float step = Math.min(frames, 1f);
            float force = stiffness * (target - position) - damping * velocity;
            // Velocity first, then position from the new velocity, which keeps a stiff spring
            // steadier.
            velocity += force / mass * step;
            position += velocity * step;
            frames -= step;
        }
    }

    public void setTarget(float target) {
        this.target = target;
    }

    public float getPosition() {
        return position;
    }

    public void setVelocity(float velocity) {
        this.velocity = velocity;
    }

    public float getVelocity() {
        return velocity;
    }
}
