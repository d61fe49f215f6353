/*
 * Checks AppUtils.getDistance: zero for one point, and about 111.2 for points one degree apart in
 * the second and fourth arguments.
 */
package com.dalvirex.qm.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AppUtilsTest {

    @Test
    public void distanceBetweenOnePointAndItselfIsZero() {
        assertEquals(0, AppUtils.getDistance(116.4, 30.34, 116.4, 30.34), 1e-9);
        assertEquals(111.2, AppUtils.getDistance(116.4, 39.9, 116.4, 40.9), 0.1);
    }
}
