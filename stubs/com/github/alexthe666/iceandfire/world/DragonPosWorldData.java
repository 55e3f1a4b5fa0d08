// Stand-in for Ice and Fire's DragonPosWorldData.
package com.github.alexthe666.iceandfire.world;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class DragonPosWorldData {
    /**
     * Kept only in memory here; Ice and Fire's is saved with the level.
     */
    private static final Map<Level, DragonPosWorldData> PER_LEVEL = new WeakHashMap<>();
    private final Map<UUID, BlockPos> dragonPos = new HashMap<>();

    public static DragonPosWorldData get(Level level) { return PER_LEVEL.computeIfAbsent(level, key -> new DragonPosWorldData()); }
    public void addDragon(UUID uuid, BlockPos pos) { dragonPos.put(uuid, pos); }
    public BlockPos getDragonPos(UUID uuid) { return dragonPos.get(uuid); }
}
