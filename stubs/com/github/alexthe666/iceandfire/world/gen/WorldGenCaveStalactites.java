// Stand-in for Ice and Fire's WorldGenCaveStalactites.
package com.github.alexthe666.iceandfire.world.gen;

import net.minecraft.world.level.block.Block;

public class WorldGenCaveStalactites {
    public WorldGenCaveStalactites(Block block, int maxHeight) {
    }
}
