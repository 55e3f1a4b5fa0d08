// Stand-in for Minecraft's ServerLevel: a flat world, air from surfaceY up, that keeps what is set in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements WorldGenLevel {
    private final int surfaceY;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(int surfaceY) {
        super(false);
        this.surfaceY = surfaceY;
    }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        int y = m_151558_() - 1;
        while (y >= m_141937_() && m_8055_(new BlockPos(x, y, z)).m_60713_(Blocks.f_50016_)) {
            y--;
        }
        return y + 1;
    }

    /**
     * These build limits are fixed here; Minecraft takes them from the dimension type.
     */
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    public ServerLevel m_6018_() { return this; }

    public BlockState m_8055_(BlockPos pos) {
        int y = pos.m_123342_();
        Block ground = y >= surfaceY || y < m_141937_() ? Blocks.f_50016_ : y == surfaceY - 1 ? Blocks.f_50440_ : y >= surfaceY - 4 ? Blocks.f_50493_ : Blocks.f_50069_;
        return blocks.getOrDefault(pos, ground.m_49966_());
    }

    /**
     * This ignores flags and build height and always returns true; Minecraft returns false for
     * positions outside the build height.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        if (state.m_60713_(Blocks.f_50087_)) {
            blockEntities.put(pos, new ChestBlockEntity());
        } else {
            blockEntities.remove(pos);
        }
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public boolean m_7967_(Entity entity) { return entities.add(entity); }
    public List<Entity> getAllEntities() { return entities; }
    public DimensionDataStorage m_8895_() { return dataStorage; }
}
