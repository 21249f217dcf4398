/*
 * Checks Weather's wind components directly, with no activity involved.
 */
package com.raldelio.crosswinds;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WeatherTest {

    @Test
    public void componentsOfTheWind() {
        // 10·cos30° is 8.66, so a tolerance of 0.05 accepts it against 8.7.
        assertEquals(8.7, Weather.headwind(90, 120, 10), 0.05);
        assertEquals(5.0, Weather.crosswind(90, 120, 10), 1e-9);
    }

    @Test
    public void windStraightFromBehindIsAFullTailwind() {
        int[][] runwayAndWind = {{90, 270}, {270, 90}};
        for (int[] rw : runwayAndWind) {
            // Wind 180° off the runway gives −10 exactly, and a negative headwind is a tailwind.
            assertEquals(-10.0, Weather.headwind(rw[0], rw[1], 10), 0);
            assertEquals(0.0, Weather.crosswind(rw[0], rw[1], 10), 0);
        }
    }
}
