/*
 * Generates a surface poison dragon roost by delegating m_142674_ to Ice and Fire's
 * WorldGenDragonRoosts, built with the poisoned block, and logs the origin when that reports
 * success. The overrides supply the poison dragon type, a nest loot table, a block transform that
 * swaps seven vanilla block types for the poisoned block, and an acid-or-poisoned choice for
 * custom positions.
 */
package com.calberio.world;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.world.IafWorldData;
import com.github.alexthe666.iceandfire.world.gen.WorldGenDragonRoosts;
import com.mojang.serialization.Codec;
import com.calberio.CalbeRio;
import com.calberio.registry.ModBlocks;
import com.calberio.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class WorldGenPoisonDragonRoosts extends WorldGenDragonRoosts {

    public WorldGenPoisonDragonRoosts(Codec<NoneFeatureConfiguration> codec) {
        super(codec, ModBlocks.POISONED_BLOCK.get());
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        // The base class's result is returned unchanged; the log line is written only when it is
        // true.
        boolean placed = super.m_142674_(context);
        if (placed) {
            CalbeRio.LOGGER.info("[CalbeRio WorldGen] Successfully generated Poison Dragon Roost at {}", context.m_159777_());
        }
        return placed;
    }

    @Override
    public EntityType<? extends EntityDragonBase> getDragonType() {
        return ModEntities.POISON_DRAGON.get();
    }

    @Override
    protected ResourceLocation getRoostLootTable() {
        return new ResourceLocation("calberio", "nest/poison_nest");
    }

    @Override
    protected BlockState transform(BlockState initState) {
        // Exactly seven vanilla block types become the poisoned block's default state; every other
        // state is returned as is.
        if (initState.m_60713_(Blocks.f_50493_) || initState.m_60713_(Blocks.f_50440_) || initState.m_60713_(Blocks.f_49994_) || initState.m_60713_(Blocks.f_49992_) || initState.m_60713_(Blocks.f_50546_) || initState.m_60713_(Blocks.f_50069_) || initState.m_60713_(Blocks.f_152550_)) {
            return ModBlocks.POISONED_BLOCK.get().m_49966_();
        }
        return initState;
    }

    @Override
    protected void handleCustomGeneration(FeaturePlaceContext<NoneFeatureConfiguration> context, BlockPos pos, double distance) {
        // Each custom position becomes acid when m_188503_(3) returns 0, and the poisoned block
        // otherwise.
        if (context.m_225041_().m_188503_(3) == 0) {
            context.m_159774_().m_7731_(pos, ModBlocks.ACID_BLOCK.get().m_49966_(), 3);
        } else {
            context.m_159774_().m_7731_(pos, ModBlocks.POISONED_BLOCK.get().m_49966_(), 3);
        }
    }

    @Override
    public String getId() {
        return "poison_dragon_roost";
    }

    @Override
    public IafWorldData.FeatureType getFeatureType() {
        return IafWorldData.FeatureType.SURFACE;
    }
}
