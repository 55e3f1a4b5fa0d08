// Stand-in for Ice and Fire's WorldGenDragonRoosts, which builds a roost.
package com.github.alexthe666.iceandfire.world.gen;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.world.DragonPosWorldData;
import com.github.alexthe666.iceandfire.world.IafWorldData;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public abstract class WorldGenDragonRoosts extends Feature<NoneFeatureConfiguration> {
    private final Block block;

    protected WorldGenDragonRoosts(Codec<NoneFeatureConfiguration> codec, Block block) {
        super(codec);
        this.block = block;
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, origin.m_123341_(), origin.m_123343_());
        if (surfaceY <= level.m_141937_() || surfaceY >= level.m_151558_()) {
            return false;
        }
        BlockPos center = new BlockPos(origin.m_123341_(), surfaceY, origin.m_123343_());
        // Top ground blocks are transformed; one in four also gets the roost's own generation.
        int radius = 6 + context.m_225041_().m_188503_(4);
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                double distance = Math.sqrt(x * x + z * z);
                if (distance <= radius) {
                    int topY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, center.m_123341_() + x, center.m_123343_() + z) - 1;
                    BlockPos floorPos = new BlockPos(center.m_123341_() + x, topY, center.m_123343_() + z);
                    level.m_7731_(floorPos, transform(level.m_8055_(floorPos)), 2);
                    if (context.m_225041_().m_188503_(4) == 0) {
                        handleCustomGeneration(context, floorPos, distance);
                    }
                }
            }
        }
        for (int y = 0; y <= context.m_225041_().m_188503_(3); y++) {
            level.m_7731_(center.m_7918_(2, y, 0), block.m_49966_(), 2);
        }
        level.m_7731_(center, Blocks.f_50087_.m_49966_(), 2);
        if (level.m_7702_(center) instanceof ChestBlockEntity chest) {
            chest.m_59626_(getRoostLootTable(), context.m_225041_().m_188505_());
        }
        EntityDragonBase dragon = getDragonType().m_20615_(level.m_6018_());
        dragon.m_6034_(center.m_123341_() + 0.5, surfaceY + 1.0, center.m_123343_() + 0.5);
        level.m_7967_(dragon);
        DragonPosWorldData.get(level.m_6018_()).addDragon(dragon.m_20148_(), dragon.m_20183_());
        return true;
    }

    public abstract EntityType<? extends EntityDragonBase> getDragonType();
    public abstract String getId();
    public abstract IafWorldData.FeatureType getFeatureType();
    protected abstract ResourceLocation getRoostLootTable();
    protected abstract BlockState transform(BlockState state);
    protected abstract void handleCustomGeneration(FeaturePlaceContext<NoneFeatureConfiguration> context, BlockPos pos, double distance);
}
