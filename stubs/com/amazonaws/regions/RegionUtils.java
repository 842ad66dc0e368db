// Stand-in for the AWS SDK: looks a region up by name (null for an unknown name).
package com.amazonaws.regions;

import java.util.HashMap;
import java.util.Map;

public class RegionUtils {
    private static final Map<String, Region> regions = new HashMap<>();

    public static synchronized Region getRegion(String name) {
        if (!regions.containsKey(name)) {
            for (Regions region : Regions.values()) {
                if (region.getName().equals(name)) {
                    regions.put(name, new Region(name));
                }
            }
        }
        return regions.get(name);
    }
}
