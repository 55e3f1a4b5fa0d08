/*
 * Places an underground poison dragon nest as a hollow sphere. m_142674_ reads the surface height
 * at the feature origin and picks a centre below it. It rejects the spot if PoisonNestPosWorldData
 * holds a nest closer than the configured distance, or if the sphere would not fit inside the
 * level's height margins. Otherwise it saves the centre, carves air inside innerRadius, lines the
 * shell with acid and poisoned blocks, places a loot chest and spawns one EntityPoisonDragon. The
 * constructor points the inherited WorldGenDragonCave fields at the same blocks and loot table.
 */
package com.calberio.world;

import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.world.DragonPosWorldData;
import com.github.alexthe666.iceandfire.world.IafWorldData;
import com.github.alexthe666.iceandfire.world.gen.WorldGenCaveStalactites;
import com.github.alexthe666.iceandfire.world.gen.WorldGenDragonCave;
import com.mojang.serialization.Codec;
import com.calberio.CalbeRio;
import com.calberio.config.PoisonDragonConfig;
import com.calberio.entity.EntityPoisonDragon;
import com.calberio.registry.ModBlocks;
import com.calberio.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class WorldGenPoisonDragonCave extends WorldGenDragonCave {
    /**
     * One loot table serves both inherited chest fields and the chest that m_142674_ places
     * itself.
     */
    public static final ResourceLocation POISON_DRAGON_CHEST = new ResourceLocation("calberio", "chest/poison_dragon_female");

    public WorldGenPoisonDragonCave(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
        this.DRAGON_CHEST = POISON_DRAGON_CHEST;
        this.DRAGON_MALE_CHEST = POISON_DRAGON_CHEST;
        // Decoration and palette use the mod's acid and poisoned blocks and Ice and Fire's copper
        // pile; m_142674_ below places its own blocks by name.
        this.CEILING_DECO = new WorldGenCaveStalactites(ModBlocks.ACID_BLOCK.get(), 3);
        this.PALETTE_BLOCK1 = ModBlocks.ACID_BLOCK.get().m_49966_();
        this.PALETTE_BLOCK2 = ModBlocks.POISONED_BLOCK.get().m_49966_();
        this.TREASURE_PILE = IafBlockRegistry.COPPER_PILE.get().m_49966_();
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel worldGenLevel = context.m_159774_();
        BlockPos pos = context.m_159777_();
        RandomSource random = context.m_225041_();

        // Surface depth and boundaries check
        int surfaceY = worldGenLevel.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, pos.m_123341_(), pos.m_123343_());
        int minY = worldGenLevel.m_141937_() + 15;
        int maxY = worldGenLevel.m_151558_() - 15;

        // minY and maxY sit 15 blocks inside the level's build range, and the surface must lie
        // more than 20 blocks above minY. Example: with minY at -49, a surfaceY of -29 is rejected
        // and -28 passes.
        if (surfaceY <= minY + 20 || surfaceY >= maxY) {
            return false;
        }

        // Pick a cave center below the surface
        int sphereY = Math.max(minY + 10, surfaceY - 25 - random.m_188503_(25));
        // The centre sits 25 blocks plus a random offset below the surface, floored at minY + 10.
        // Example: surfaceY 70 and an offset of 10 give sphereY 35; surfaceY -20 with minY -49
        // gives max(-39, -45 - offset) = -39.
        BlockPos centerPos = new BlockPos(pos.m_123341_(), sphereY, pos.m_123343_());

        // Safety distance check against saved underground nest world data
        double minDistance = PoisonDragonConfig.minUndergroundNestDistance.get();
        PoisonNestPosWorldData nestData = PoisonNestPosWorldData.get(worldGenLevel.m_6018_());

        if (!nestData.isFarEnoughFromOtherNests(centerPos, minDistance)) {
            CalbeRio.LOGGER.info("[CalbeRio WorldGen] Rejected underground cave candidate at {} - within {} horizontal blocks of existing saved nest!", centerPos, minDistance);
            return false;
        }

        // Generate the hollow spherical cave
        int outerRadius = PoisonDragonConfig.outerSphereRadius.get();
        int thickness = PoisonDragonConfig.wallThickness.get();
        // The inner radius never drops below 4. Example: outer 12 and thickness 3 give innerRadius
        // 9; outer 6 and thickness 3 give 3, which is raised to 4.
        int innerRadius = Math.max(4, outerRadius - thickness);

        // Make sure we have enough underground space for the entire sphere bounds
        if (centerPos.m_123342_() - outerRadius <= minY || centerPos.m_123342_() + outerRadius >= maxY) {
            return false;
        }

        // The fit check comes first, so a sphere that does not fit leaves no saved entry. A saved
        // centre is stored before any block is placed, and it counts against later candidates even
        // if the dragon spawn throws.
        nestData.addNest(centerPos);

        for (int x = -outerRadius; x <= outerRadius; x++) {
            for (int y = -outerRadius; y <= outerRadius; y++) {
                for (int z = -outerRadius; z <= outerRadius; z++) {
                    double dist = Math.sqrt(x * x + y * y + z * z);
                    BlockPos currentPos = centerPos.m_7918_(x, y, z);

                    if (currentPos.m_123342_() <= minY || currentPos.m_123342_() >= maxY) {
                        continue;
                    }

                    // Cells with dist up to innerRadius become air, and cells up to outerRadius
                    // become shell. The shell's lowest and highest bands, within 2 of innerRadius
                    // on y, are mixed with acid. Example: with innerRadius 9, shell cells with y
                    // at or below -7 are floor and those at or above 7 are ceiling.
                    if (dist <= innerRadius) {
                        // Interior air pocket
                        worldGenLevel.m_7731_(currentPos, Blocks.f_50016_.m_49966_(), 3);
                    } else if (dist <= outerRadius) {
                        // Cave walls
                        if (y <= -innerRadius + 2) {
                            // Floor acid layer
                            if (random.m_188503_(4) == 0) {
                                worldGenLevel.m_7731_(currentPos, ModBlocks.ACID_BLOCK.get().m_49966_(), 3);
                            } else {
                                worldGenLevel.m_7731_(currentPos, ModBlocks.POISONED_BLOCK.get().m_49966_(), 3);
                            }
                        } else if (y >= innerRadius - 2) {
                            // Ceiling with acid patches
                            if (random.m_188503_(3) == 0) {
                                worldGenLevel.m_7731_(currentPos, ModBlocks.ACID_BLOCK.get().m_49966_(), 3);
                            } else {
                                worldGenLevel.m_7731_(currentPos, ModBlocks.POISONED_BLOCK.get().m_49966_(), 3);
                            }
                        } else {
                            worldGenLevel.m_7731_(currentPos, ModBlocks.POISONED_BLOCK.get().m_49966_(), 3);
                        }
                    }
                }
            }
        }

        // Place Chest
        int floorY = centerPos.m_123342_() - innerRadius + 1;
        // The chest goes two blocks off centre on x and z, at centre y - innerRadius + 1. Example:
        // centre y 35 and innerRadius 9 give floorY 27. At offset (2, -8, 2) dist is about 8.49,
        // so the chest stands in air; below it, (2, -9, 2) at about 9.43 is shell.
        BlockPos chestPos = new BlockPos(centerPos.m_123341_() + 2, floorY, centerPos.m_123343_() + 2);
        if (chestPos.m_123342_() > minY && chestPos.m_123342_() < maxY) {
            worldGenLevel.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
            if (worldGenLevel.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
                chest.m_59626_(POISON_DRAGON_CHEST, random.m_188505_());
            }
        }

        // Spawn Dragon
        try {
            // Any exception while building or adding the dragon is logged and swallowed, so the
            // carved cave and chest stay and the method still returns true.
            EntityPoisonDragon dragon = new EntityPoisonDragon(worldGenLevel.m_6018_());
            dragon.setPoisonVariant(random.m_188503_(4));
            dragon.growDragon(100 + random.m_188503_(25));
            dragon.m_21837_(true);
            dragon.m_6034_(centerPos.m_123341_() + 0.5, floorY + 1.0, centerPos.m_123343_() + 0.5);
            // The dragon is recorded in DragonPosWorldData under m_20148_ at m_20183_ before
            // m_7967_ adds it to the level.
            DragonPosWorldData.get(worldGenLevel.m_6018_()).addDragon(dragon.m_20148_(), dragon.m_20183_());
            worldGenLevel.m_7967_(dragon);
            CalbeRio.LOGGER.info("[CalbeRio WorldGen] Successfully generated TRUE HOLLOW SPHERICAL cave and spawned Stage {} dragon at {}", dragon.getDragonStage(), dragon.m_20183_());
        } catch (Exception e) {
            CalbeRio.LOGGER.error("[CalbeRio WorldGen] Error spawning cave dragon", e);
        }

        return true;
    }

    @Override
    public EntityType<? extends EntityDragonBase> getDragonType() {
        return ModEntities.POISON_DRAGON.get();
    }

    @Override
    public String getId() {
        return "poison_dragon_cave";
    }

    @Override
    public IafWorldData.FeatureType getFeatureType() {
        return IafWorldData.FeatureType.UNDERGROUND;
    }
}
