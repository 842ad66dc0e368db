// Stand-in for the AWS SDK: one region.
package com.amazonaws.regions;

public class Region {
    private final String name;

    Region(String name) {
        this.name = name;
    }

    public static Region getRegion(Regions region) {
        return RegionUtils.getRegion(region.getName());
    }

    public String getName() {
        return name;
    }
}
