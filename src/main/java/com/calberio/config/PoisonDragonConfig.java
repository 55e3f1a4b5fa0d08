package com.calberio.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common config of the poison dragon caves and nests. The sphere's ranges keep it inside the nest
 * piece's 51-block box.
 */
public class PoisonDragonConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue minUndergroundNestDistance;
    public static final ForgeConfigSpec.IntValue outerSphereRadius;
    public static final ForgeConfigSpec.IntValue wallThickness;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        minUndergroundNestDistance = builder.defineInRange("minUndergroundNestDistance", 128.0, 0.0, 10000.0);
        outerSphereRadius = builder.defineInRange("outerSphereRadius", 12, 4, 25);
        wallThickness = builder.defineInRange("wallThickness", 3, 1, 25);
        SPEC = builder.build();
    }
}
