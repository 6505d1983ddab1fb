/*
 * Static list seeded with current during class initialization; changing current later leaves the
 * list unchanged.
 */
package com.telnono.main.baseplatform.vo;

import java.util.ArrayList;
import java.util.List;

public class VersionCodes {

    public static int current = 20161021;

    public static List<Integer> allCodes = new ArrayList<>();

    static {
        allCodes.add(current);
    }
}
