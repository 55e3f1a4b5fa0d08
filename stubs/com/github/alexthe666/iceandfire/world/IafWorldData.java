// Stand-in for Ice and Fire's IafWorldData.
package com.github.alexthe666.iceandfire.world;

public class IafWorldData {
    public enum FeatureType { SURFACE, UNDERGROUND }
}
