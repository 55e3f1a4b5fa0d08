/*
 * Builds a poison dragon nest as a structure piece in one of two modes fixed at construction: an
 * underground hollow sphere or a surface roost basin. m_213694_ is called per chunk with that
 * chunk's box, and every block write is filtered through it, so the nest is assembled slice by
 * slice across calls. caveY and spawnedDragon carry state between those calls and through
 * m_183620_ and the CompoundTag constructor, so every slice uses the same sphere height and at
 * most one dragon spawns. Underground nests are also checked against and added to
 * PoisonNestPosWorldData, which WorldGenPoisonDragonCave uses too.
 */
package com.calberio.world.structure;

import com.github.alexthe666.iceandfire.world.DragonPosWorldData;
import com.calberio.CalbeRio;
import com.calberio.config.PoisonDragonConfig;
import com.calberio.entity.EntityPoisonDragon;
import com.calberio.registry.ModBlocks;
import com.calberio.registry.ModStructures;
import com.calberio.world.PoisonNestPosWorldData;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

public class PoisonDragonNestPiece extends StructurePiece {
    /**
     * Chosen at construction and persisted; it selects the sphere or basin branch in m_213694_ and
     * the size of the bounding box.
     */
    private final boolean isCave;
    /**
     * Set just before the spawn attempt by whichever call's box holds the nest centre, then
     * persisted, so no later chunk spawns another dragon.
     */
    private boolean spawnedDragon = false;
    /**
     * The cave centre's height, picked on the first m_213694_ call and persisted, so each later
     * chunk's call builds its part of the same sphere.
     */
    private int caveY = Integer.MIN_VALUE;

    public PoisonDragonNestPiece(BlockPos pos, boolean isCave) {
        super(ModStructures.POISON_DRAGON_NEST_PIECE.get(), 0, createBoundingBox(pos, isCave));
        this.isCave = isCave;
        this.m_73519_(null);
    }

    /**
     * Restores a saved piece from the keys that m_183620_ writes, so a reload resumes with the
     * same mode, spawn flag and cave height.
     */
    public PoisonDragonNestPiece(CompoundTag tag) {
        super(ModStructures.POISON_DRAGON_NEST_PIECE.get(), tag);
        this.isCave = tag.m_128471_("IsCave");
        this.spawnedDragon = tag.m_128471_("SpawnedDragon");
        this.caveY = tag.m_128451_("CaveY");
    }

    private static BoundingBox createBoundingBox(BlockPos pos, boolean isCave) {
        // Cave pieces get a 51-block cube around pos; roosts reach 18 blocks sideways and 12 up
        // and down. Example: pos (100, 64, 100) as a cave spans 75 to 125 on x and z and 39 to 89
        // on y.
        int radius = isCave ? 25 : 18;
        return new BoundingBox(pos.m_123341_() - radius, pos.m_123342_() - (isCave ? 25 : 12), pos.m_123343_() - radius,
                pos.m_123341_() + radius, pos.m_123342_() + (isCave ? 25 : 12), pos.m_123343_() + radius);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        // These keys must match the ones read by the CompoundTag constructor.
        tag.m_128379_("IsCave", this.isCave);
        tag.m_128379_("SpawnedDragon", this.spawnedDragon);
        tag.m_128405_("CaveY", this.caveY);
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pos) {
        // Find surface/ground level
        int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, pos.m_123341_(), pos.m_123343_());
        int minBuild = level.m_141937_() + 10;
        int maxBuild = level.m_151558_() - 10;

        // Both modes need the surface at the piece origin to be more than 10 blocks inside the
        // build range; otherwise this chunk's call does nothing.
        if (surfaceY <= minBuild || surfaceY >= maxBuild) {
            return;
        }

        // Once a height is stored, later calls rebuild their slice of the same sphere and skip the
        // distance check, which only the call that stored the height performed.
        if (this.isCave && this.caveY != Integer.MIN_VALUE) {
            generateHollowSphericalCave(level, random, new BlockPos(pos.m_123341_(), this.caveY, pos.m_123343_()), box);
        } else if (this.isCave) {
            // Find Underground Cave Location
            int caveY = Math.max(level.m_141937_() + 30, surfaceY - 35 - random.m_188503_(20));
            // The cave sits 35 blocks plus a random offset below the surface, at least bottom +
            // 30, but this second cap keeps it 25 below the surface and wins. Example: bottom -64
            // and surfaceY -20 give max(-34, -55 - offset) = -34, then min(-34, -45) = -45.
            caveY = Math.min(caveY, surfaceY - 25);
            BlockPos centerPos = new BlockPos(pos.m_123341_(), caveY, pos.m_123343_());

            // Verify safety distance between underground spawn points
            double minDistance = PoisonDragonConfig.minUndergroundNestDistance.get();
            PoisonNestPosWorldData nestData = PoisonNestPosWorldData.get(level.m_6018_());

            // Returning here leaves caveY at its sentinel, so the next chunk's call picks and
            // checks a new height.
            if (!nestData.isFarEnoughFromOtherNests(centerPos, minDistance)) {
                CalbeRio.LOGGER.info("[CalbeRio WorldGen] Rejected underground nest candidate at {} - within {} horizontal blocks of an existing saved nest!", centerPos, minDistance);
                return;
            }

            // The height is stored before the sphere's own bounds check, so later calls reuse it
            // whether or not this call builds anything.
            this.caveY = caveY;
            if (generateHollowSphericalCave(level, random, centerPos, box)) {
                // Only a sphere that passed its bounds check is saved as a nest.
                nestData.addNest(centerPos);
            }
        } else {
            // Generate Surface Roost
            BlockPos centerPos = new BlockPos(pos.m_123341_(), surfaceY, pos.m_123343_());
            generateRoostBasin(level, random, centerPos, box);
        }
    }

    private void generateRoostBasin(WorldGenLevel level, RandomSource random, BlockPos center, BoundingBox box) {
        int baseRadius = 15 + random.m_188503_(5);

        // Generate circular depressed basin
        for (int x = -baseRadius - 3; x <= baseRadius + 3; x++) {
            for (int z = -baseRadius - 3; z <= baseRadius + 3; z++) {
                double distance = Math.sqrt(x * x + z * z);
                double angle = Math.atan2(z, x);

                // Map irregular shapes using sine and cosine waves
                double noise = Math.cos(angle * 3.0) * 2.5 + Math.sin(angle * 5.0) * 1.5;
                // The rim wobbles with the angle. Example: at angle 0 the noise is 2.5, so a base
                // radius of 15 reaches 17.5 in that direction.
                double effectiveRadius = baseRadius + noise;

                // Depth follows normDist squared. Math.round gives -3 at the centre, round(1.5 -
                // 3.5) = -2 halfway out and round(2.5) = 3 at the edge. So the floor sits 3 below
                // the column's surface in the middle and 3 above it at the rim.
                if (distance <= effectiveRadius) {
                    // Distance fraction from 0 (center) to 1 (edge)
                    double normDist = distance / effectiveRadius;

                    // Carve a bowl that slopes upward toward the edge
                    int heightOffset = (int) Math.round(normDist * normDist * 6.0 - 3.5);

                    int targetX = center.m_123341_() + x;
                    int targetZ = center.m_123343_() + z;
                    // Only the columns of this call's chunk are built, each once.
                    if (!box.m_71051_(new BlockPos(targetX, center.m_123342_(), targetZ))) {
                        continue;
                    }
                    // Each column is measured against its own surface, so the bowl follows the
                    // terrain rather than the centre's height.
                    int originalSurfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, targetX, targetZ);

                    int targetY = originalSurfaceY + heightOffset;
                    targetY = Math.max(level.m_141937_() + 5, Math.min(level.m_151558_() - 5, targetY));

                    // Clear out blocks above the floor
                    for (int y = targetY + 1; y <= originalSurfaceY + 4; y++) {
                        // Air fills from just above the floor to 4 above the original surface; at
                        // the rim, where the floor is raised by 3, this range starts above that
                        // surface.
                        BlockPos airPos = new BlockPos(targetX, y, targetZ);
                        if (airPos.m_123342_() > level.m_141937_() && airPos.m_123342_() < level.m_151558_()) {
                            level.m_7731_(airPos, Blocks.f_50016_.m_49966_(), 3);
                        }
                    }

                    // Place poisoned & acid floor blocks
                    BlockPos floorPos = new BlockPos(targetX, targetY, targetZ);
                    if (floorPos.m_123342_() > level.m_141937_() && floorPos.m_123342_() < level.m_151558_()) {
                        // Acid appears only in the inner 40% of the basin, when m_188503_(3)
                        // returns 0.
                        if (normDist < 0.4 && random.m_188503_(3) == 0) {
                            level.m_7731_(floorPos, ModBlocks.ACID_BLOCK.get().m_49966_(), 3);
                        } else {
                            level.m_7731_(floorPos, ModBlocks.POISONED_BLOCK.get().m_49966_(), 3);
                        }

                        // Fill down below the floor to prevent gaps
                        for (int subY = targetY - 1; subY >= targetY - 3; subY--) {
                            // The three blocks below the floor also become poisoned; at the rim,
                            // with the floor 3 above the surface, this fills the gap down to the
                            // original surface.
                            BlockPos subPos = new BlockPos(targetX, subY, targetZ);
                            if (subPos.m_123342_() > level.m_141937_()) {
                                level.m_7731_(subPos, ModBlocks.POISONED_BLOCK.get().m_49966_(), 3);
                            }
                        }
                    }
                }
            }
        }

        // Place chest in center
        BlockPos chestPos = new BlockPos(center.m_123341_(), level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, center.m_123341_(), center.m_123343_()) - 2, center.m_123343_());
        // The chest goes 2 below the centre column's surface height, and only in the call whose
        // box holds it, using the same loot table as WorldGenPoisonDragonCave.
        if (chestPos.m_123342_() > level.m_141937_() + 5 && box.m_71051_(chestPos)) {
            level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
            if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
                chest.m_59626_(new ResourceLocation("calberio", "chest/poison_dragon_female"), random.m_188505_());
            }
        }

        // Spawn Surface Dragon
        if (!this.spawnedDragon && box.m_71051_(center)) {
            // The flag is set before the try block, so a spawn that throws is not retried by a
            // later chunk.
            this.spawnedDragon = true;
            try {
                EntityPoisonDragon dragon = new EntityPoisonDragon(level.m_6018_());
                dragon.setPoisonVariant(random.m_188503_(4));
                dragon.growDragon(50);
                // If growDragon(50) did not reach stage 3, the age is set to 50 days directly.
                if (dragon.getDragonStage() != 3) {
                    dragon.setAgeInDays(50); // Explicit fallback
                }

                double spawnY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, center.m_123341_(), center.m_123343_()) + 1.0;
                dragon.m_6034_(center.m_123341_() + 0.5, spawnY, center.m_123343_() + 0.5);
                DragonPosWorldData.get(level.m_6018_()).addDragon(dragon.m_20148_(), dragon.m_20183_());

                level.m_7967_(dragon);
                CalbeRio.LOGGER.info("[CalbeRio WorldGen] Surface nest dragon stage = {}", dragon.getDragonStage());
            } catch (Exception e) {
                CalbeRio.LOGGER.error("[CalbeRio WorldGen] Error spawning surface dragon", e);
            }
        }
    }

    /**
     * Same shell and chest layout as WorldGenPoisonDragonCave, but a failed bounds check returns
     * false with no chest, dragon or saved nest.
     */
    private boolean generateHollowSphericalCave(WorldGenLevel level, RandomSource random, BlockPos center, BoundingBox box) {
        // Shell bands follow the same rule as WorldGenPoisonDragonCave. Example: outer 10 and
        // thickness 4 give innerRadius 6, so shell cells with y at or below -4 are floor and those
        // at or above 4 are ceiling.
        int outerRadius = PoisonDragonConfig.outerSphereRadius.get();
        int thickness = PoisonDragonConfig.wallThickness.get();
        int innerRadius = Math.max(4, outerRadius - thickness);

        int minY = level.m_141937_() + 15;
        int maxY = level.m_151558_() - 15;

        if (center.m_123342_() - outerRadius <= minY || center.m_123342_() + outerRadius >= maxY) {
            // A failed bounds check builds nothing, and m_213694_ then skips addNest.
            return false;
        }

        for (int x = -outerRadius; x <= outerRadius; x++) {
            for (int y = -outerRadius; y <= outerRadius; y++) {
                for (int z = -outerRadius; z <= outerRadius; z++) {
                    double dist = Math.sqrt(x * x + y * y + z * z);
                    BlockPos currentPos = center.m_7918_(x, y, z);

                    // The box test limits each call to the part of the sphere inside this chunk's
                    // box.
                    if (currentPos.m_123342_() <= minY || currentPos.m_123342_() >= maxY || !box.m_71051_(currentPos)) {
                        continue;
                    }

                    if (dist <= innerRadius) {
                        // Interior air pocket
                        level.m_7731_(currentPos, Blocks.f_50016_.m_49966_(), 3);
                    } else if (dist <= outerRadius) {
                        // Cave walls
                        if (y <= -innerRadius + 2) {
                            // Floor acid layer
                            if (random.m_188503_(4) == 0) {
                                level.m_7731_(currentPos, ModBlocks.ACID_BLOCK.get().m_49966_(), 3);
                            } else {
                                level.m_7731_(currentPos, ModBlocks.POISONED_BLOCK.get().m_49966_(), 3);
                            }
                        } else if (y >= innerRadius - 2) {
                            // Ceiling with acid patches
                            if (random.m_188503_(3) == 0) {
                                level.m_7731_(currentPos, ModBlocks.ACID_BLOCK.get().m_49966_(), 3);
                            } else {
                                level.m_7731_(currentPos, ModBlocks.POISONED_BLOCK.get().m_49966_(), 3);
                            }
                        } else {
                            level.m_7731_(currentPos, ModBlocks.POISONED_BLOCK.get().m_49966_(), 3);
                        }
                    }
                }
            }
        }

        // Place Chest
        int floorY = center.m_123342_() - innerRadius + 1;
        BlockPos chestPos = new BlockPos(center.m_123341_() + 2, floorY, center.m_123343_() + 2);
        // Like the dragon below, the chest is written only by the call whose box holds its
        // position.
        if (chestPos.m_123342_() > minY && chestPos.m_123342_() < maxY && box.m_71051_(chestPos)) {
            level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
            if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
                chest.m_59626_(new ResourceLocation("calberio", "chest/poison_dragon_female"), random.m_188505_());
            }
        }

        // Spawn Cave Dragon
        if (!this.spawnedDragon && box.m_71051_(center)) {
            this.spawnedDragon = true;
            try {
                EntityPoisonDragon dragon = new EntityPoisonDragon(level.m_6018_());
                dragon.setPoisonVariant(random.m_188503_(4));
                dragon.growDragon(100 + random.m_188503_(25));
                dragon.m_21837_(true);
                // The dragon stands at floorY + 1 over the centre column, the same spot
                // WorldGenPoisonDragonCave uses.
                dragon.m_6034_(center.m_123341_() + 0.5, floorY + 1.0, center.m_123343_() + 0.5);
                DragonPosWorldData.get(level.m_6018_()).addDragon(dragon.m_20148_(), dragon.m_20183_());
                level.m_7967_(dragon);
                CalbeRio.LOGGER.info("[CalbeRio WorldGen] Successfully generated TRUE HOLLOW SPHERICAL nest at {} with Stage {} dragon", center, dragon.getDragonStage());
            } catch (Exception e) {
                CalbeRio.LOGGER.error("[CalbeRio WorldGen] Error spawning cave dragon", e);
            }
        }
        // true means the sphere fit its bounds, even when this call's box held neither the chest
        // nor the dragon position.
        return true;
    }
}
