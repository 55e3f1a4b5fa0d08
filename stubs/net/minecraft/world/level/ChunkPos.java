// Stand-in for Minecraft's ChunkPos.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public record ChunkPos(int x, int z) {
    /**
     * This offsets by 8; Minecraft's middle block is offset by 7.
     */
    public BlockPos m_151394_(int y) { return new BlockPos(x * 16 + 8, y, z * 16 + 8); }
}
