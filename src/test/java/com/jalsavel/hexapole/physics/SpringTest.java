/*
 * Checks a damped Spring. With a target, it settles there with near-zero velocity after twenty
 * seconds of 60 fps steps. A velocity kick alone moves it off zero and then decays back to rest,
 * even when every frame is 0.25 s long.
 */
package com.jalsavel.hexapole.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpringTest {

    @Test
    public void settlesOnItsTarget() {
        Spring spring = new Spring(0.1f, 0.008f, 0.13f);
        spring.setTarget(2f);

        for (int i = 0; i < 60 * 20; i++) {
            spring.update(1 / 60f);
        }

        assertEquals(2f, spring.getPosition(), 0.01f);
        assertEquals(0f, spring.getVelocity(), 0.01f);
    }

    @Test
    public void keepsAKickAndReturnsToRest() {
        Spring spring = new Spring(0.1f, 0.01f, 0.13f);
        spring.setVelocity(3f);
        spring.update(1 / 60f);

        assertTrue(spring.getPosition() > 0f);

        // One long frame is split into steps rather than blowing up.
        for (int i = 0; i < 100; i++) {
            spring.update(0.25f);
        }
        assertEquals(0f, spring.getPosition(), 0.01f);
    }
}
