/*
 * Keeps nest positions as a list, saved as one long array under Nests and rebuilt by load. get
 * fetches or creates the level's instance under NAME. isFarEnoughFromOtherNests checks a candidate
 * against every stored nest, and addNest appends one.
 */
package com.calberio.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The underground nests of a level, saved with it, so that caves and nest pieces keep their
 * horizontal spacing.
 */
public class PoisonNestPosWorldData extends SavedData {
    private static final String NAME = "calberio_poison_nests";
    private final List<BlockPos> nests = new ArrayList<>();

    public static PoisonNestPosWorldData get(ServerLevel level) {
        return level.m_8895_().m_164861_(PoisonNestPosWorldData::load, PoisonNestPosWorldData::new, NAME);
    }

    public static PoisonNestPosWorldData load(CompoundTag tag) {
        PoisonNestPosWorldData data = new PoisonNestPosWorldData();
        for (long packed : tag.m_128467_("Nests")) {
            data.nests.add(BlockPos.m_122022_(packed));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // Each position is packed into one long and load unpacks it with the matching call, so
        // order and duplicates are kept.
        tag.m_128388_("Nests", nests.stream().mapToLong(BlockPos::m_121878_).toArray());
        return tag;
    }

    /**
     * Only x and z count, so (0, 300, 0) is as close to a nest at (0, 0, 0) as the nest itself.
     * Squares are compared: for (20, 20) against a nest at (0, 0) with distance 128, 800 < 16384,
     * so it is refused. An empty list or minDistance 0 always passes.
     */
    public boolean isFarEnoughFromOtherNests(BlockPos pos, double minDistance) {
        for (BlockPos nest : nests) {
            double dx = nest.m_123341_() - pos.m_123341_();
            double dz = nest.m_123343_() - pos.m_123343_();
            if (dx * dx + dz * dz < minDistance * minDistance) {
                return false;
            }
        }
        return true;
    }

    /**
     * Spacing is not checked here.
     */
    public void addNest(BlockPos pos) {
        nests.add(pos);
        this.m_77762_();
    }
}
