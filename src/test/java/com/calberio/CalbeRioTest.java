/*
 * JUnit checks of the mod in the example's world. The mod is loaded once for all tests, then each
 * test builds its own ServerLevel and drives the features, nest pieces and saved data through
 * PoisonDragonExample's helpers. assertSphere works out the cave's centre and chest from where its
 * one dragon stands. Config values are global, so the test that changes them restores the defaults
 * in finally.
 */
package com.calberio;

import static com.calberio.example.PoisonDragonExample.SAVE;
import static com.calberio.example.PoisonDragonExample.dragons;
import static com.calberio.example.PoisonDragonExample.nest;
import static com.calberio.example.PoisonDragonExample.nestPieces;
import static com.calberio.example.PoisonDragonExample.postProcess;
import static com.calberio.example.PoisonDragonExample.stepOnAcid;
import static org.junit.jupiter.api.Assertions.*;

import com.github.alexthe666.iceandfire.world.DragonPosWorldData;
import com.calberio.block.BlockAcidBlock;
import com.calberio.config.PoisonDragonConfig;
import com.calberio.entity.EntityPoisonDragon;
import com.calberio.example.PoisonDragonExample;
import com.calberio.registry.ModBlocks;
import com.calberio.registry.ModEntities;
import com.calberio.registry.ModFeatures;
import com.calberio.registry.ModStructures;
import com.calberio.world.PoisonNestPosWorldData;
import com.calberio.world.structure.PoisonDragonNestPiece;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CalbeRioTest {
    @BeforeAll
    static void loadMod() {
        // Every test reads registry objects, so registration must be posted before any of them
        // runs.
        PoisonDragonExample.loadMod();
    }

    @Test
    void modRegistersItsPartsAndCommonConfig() {
        assertInstanceOf(BlockAcidBlock.class, ModBlocks.ACID_BLOCK.get());
        // The parsed structure must report the registered type, which shows that the codec path
        // used by nest() is tied to POISON_DRAGON_NEST_STRUCTURE_TYPE.
        assertSame(ModStructures.POISON_DRAGON_NEST_STRUCTURE_TYPE.get(), nest().m_213658_());
        assertSame(PoisonDragonConfig.SPEC, ModLoadingContext.get().getConfig(ModConfig.Type.COMMON));
    }

    @Test
    void acidPoisonsLivingEntitiesButNotPoisonDragonsEggsOrOnClients() {
        ServerLevel level = new ServerLevel(64);
        MobEffectInstance poison = stepOnAcid(level, new LivingEntity(null, level));
        // The plain entity gets a 60-tick effect, with 0 from m_19564_.
        assertEquals(60, poison.m_19557_());
        assertEquals(0, poison.m_19564_());
        // Poison dragons and eggs are spared; null means no effect was found.
        assertNull(stepOnAcid(level, ModEntities.POISON_DRAGON.get().m_20615_(level)));
        assertNull(stepOnAcid(level, ModEntities.POISON_EGG.get().m_20615_(level)));
        // A client-side level gives no effect either.
        Level client = new Level(true);
        assertNull(stepOnAcid(client, new LivingEntity(null, client)));
    }

    @Test
    void caveIsAHollowPoisonSphereWithChestAndSittingDragon() {
        ServerLevel level = new ServerLevel(64);
        // With the default config, an outer radius of 12 and a wall of 3 give an air radius of 12
        // - 3 = 9.
        assertTrue(placeCave(level, 0));
        assertSphere(level, 9, 12);
    }

    @Test
    void roostPoisonsTheGroundWithNestChestAndDragon() {
        ServerLevel level = new ServerLevel(64);
        // The origin sits at surface 64, so the chest lands at y 64 and the ground under it at 63
        // must be poisonous.
        assertTrue(ModFeatures.POISON_DRAGON_ROOST.get().m_142674_(new FeaturePlaceContext<>(level, new BlockPos(0, 64, 0), new RandomSource(1))));
        assertPoisonous(level.m_8055_(new BlockPos(0, 63, 0)));
        assertEquals("calberio:nest/poison_nest", ((ChestBlockEntity) level.m_7702_(new BlockPos(0, 64, 0))).getLootTable().toString());
        assertInstanceOf(EntityPoisonDragon.class, dragons(level).get(0));
        assertEquals(1, dragons(level).size());
    }

    @Test
    void nestPieceBuildsARoostBasinWithOneDragonOrACaveAChunkAtATime() {
        // The bowl is carved once, its centre 3 under the old surface, with the chest under that floor.
        ServerLevel level = new ServerLevel(64);
        postProcess(level, nestPiece(false), new RandomSource(1));
        assertInstanceOf(ChestBlockEntity.class, level.m_7702_(new BlockPos(8, 60, 8)));
        assertPoisonous(level.m_8055_(new BlockPos(8, 61, 8)));
        assertEquals(1, dragons(level).size());
        // The roost nest's dragon is at stage 3, while the caves' dragons are at stage 5.
        assertEquals(3, dragons(level).get(0).getDragonStage());
        assertEquals(new BlockPos(8, 63, 8), dragons(level).get(0).m_20183_());

        ServerLevel caveLevel = new ServerLevel(64);
        StructurePiece cave = nestPiece(true);
        postProcess(caveLevel, cave, new RandomSource(1));
        assertSphere(caveLevel, 9, 12);
        // CaveY equals the dragon's y + 7, which for air radius 9 is the same centre that
        // assertSphere derives (y + 9 - 2).
        assertEquals(dragons(caveLevel).get(0).m_20183_().m_123342_() + 7, ModStructures.POISON_DRAGON_NEST_PIECE.get().load(SAVE, cave.createTag(SAVE)).createTag(SAVE).m_128451_("CaveY"));
    }

    @Test
    void savedPieceAndNestDataComeBackAsTheyWere() {
        ServerLevel level = new ServerLevel(64);
        StructurePiece roost = nestPiece(false);
        postProcess(level, roost, new RandomSource(1));
        CompoundTag tag = ModStructures.POISON_DRAGON_NEST_PIECE.get().load(SAVE, roost.createTag(SAVE)).createTag(SAVE);
        ServerLevel other = new ServerLevel(64);
        // The round-tripped roost replayed in a new level spawns no dragon, so the spawned state
        // survives saving.
        postProcess(other, ModStructures.POISON_DRAGON_NEST_PIECE.get().load(SAVE, tag), new RandomSource(1));
        assertTrue(dragons(other).isEmpty());

        // Spacing is horizontal: straight above or below the saved cave is refused.
        placeCave(level, -300);
        assertTrue(PoisonNestPosWorldData.get(level).m_77764_());
        var reloaded = PoisonNestPosWorldData.load(PoisonNestPosWorldData.get(level).m_7176_(new CompoundTag()));
        // Same column as the cave at y 300: horizontal distance 0, refused.
        assertFalse(reloaded.isFarEnoughFromOtherNests(new BlockPos(-300, 300, -300), 100));
        // (-250, -250) is about 70.7 from (-300, -300), under 100.
        assertFalse(reloaded.isFarEnoughFromOtherNests(new BlockPos(-250, -60, -250), 100));
        // (-300, -180) is 120 from (-300, -300), so it passes.
        assertTrue(reloaded.isFarEnoughFromOtherNests(new BlockPos(-300, 30, -180), 100));
    }

    @Test
    void caveRefusesOnTooLowOrHighSurfaceAndNearASavedNest() {
        for (int surface : new int[] {-40, 306}) {
            ServerLevel level = new ServerLevel(surface);
            // Surfaces -40 and 306 are both refused, and no nest is recorded: distance 1 passes at
            // (0, 0, 0) only if no nest sits in that column.
            assertFalse(placeCave(level, 0));
            assertTrue(dragons(level).isEmpty());
            assertTrue(PoisonNestPosWorldData.get(level).isFarEnoughFromOtherNests(new BlockPos(0, 0, 0), 1));
        }
        ServerLevel level = new ServerLevel(64);
        assertTrue(placeCave(level, 0));
        // (50, 50) is about 70.7 columns from the first cave, under the default 128.
        assertFalse(placeCave(level, 50));
        // The cave piece for chunk (0, 0), next to the saved nest, adds no dragon, so the count
        // stays at 1.
        postProcess(level, nestPiece(true), new RandomSource(1));
        assertEquals(1, dragons(level).size());
    }

    @Test
    void smallSphereWithThickWallKeepsItsAirPocket() {
        // With an outer radius of 6 and a wall of 4, the expected air radius is 4, not 6 - 4 = 2.
        PoisonDragonConfig.outerSphereRadius.set(6);
        PoisonDragonConfig.wallThickness.set(4);
        try {
            ServerLevel level = new ServerLevel(64);
            assertTrue(placeCave(level, 0));
            assertSphere(level, 4, 6);
        } finally {
            PoisonDragonConfig.outerSphereRadius.set(12);
            PoisonDragonConfig.wallThickness.set(3);
        }
    }

    static boolean placeCave(ServerLevel level, int at) {
        // The spot's coordinate doubles as the random seed.
        return ModFeatures.POISON_DRAGON_CAVE.get().m_142674_(new FeaturePlaceContext<>(level, new BlockPos(at, 0, at), new RandomSource(at)));
    }

    // The one piece the nest gives for chunk (0, 0), with other randoms until it is of the kind asked.
    static StructurePiece nestPiece(boolean cave) {
        // Seed 0 draws one seed per try; after 50 tries without the kind asked for, the test
        // fails.
        RandomSource seeds = new RandomSource(0);
        for (int i = 0; i < 50; i++) {
            var pieces = nestPieces(new ChunkPos(0, 0), new RandomSource(seeds.m_188505_()));
            // Each generation for chunk (0, 0) must give exactly one piece.
            assertEquals(1, pieces.size());
            if (pieces.get(0).createTag(SAVE).m_128471_("IsCave") == cave) {
                return assertInstanceOf(PoisonDragonNestPiece.class, pieces.get(0));
            }
        }
        return fail("no such piece");
    }

    static void assertPoisonous(BlockState state) {
        // Either material counts as poisonous.
        assertTrue(state.m_60713_(ModBlocks.POISONED_BLOCK.get()) || state.m_60713_(ModBlocks.ACID_BLOCK.get()));
    }

    // The one dragon stands on the floor of the centre column, the centre innerRadius - 1 above that floor.
    static void assertSphere(ServerLevel level, int inner, int outer) {
        assertEquals(1, dragons(level).size());
        var dragon = (EntityPoisonDragon) dragons(level).get(0);
        assertEquals(5, dragon.getDragonStage());
        assertTrue(dragon.m_21825_());
        assertEquals(dragon.m_20183_(), DragonPosWorldData.get(level).getDragonPos(dragon.m_20148_()));
        // For air radius 9, the centre is 7 above the dragon, and the chest is 8 below the centre,
        // one under the dragon's feet and shifted 2 in x and z.
        BlockPos center = dragon.m_20183_().m_7918_(0, inner - 2, 0);
        BlockPos chest = center.m_7918_(2, 1 - inner, 2);
        assertEquals("calberio:chest/poison_dragon_female", ((ChestBlockEntity) level.m_7702_(chest)).getLootTable().toString());
        for (int x = -outer; x <= outer; x++) {
            for (int y = -outer; y <= outer; y++) {
                for (int z = -outer; z <= outer; z++) {
                    double dist = Math.sqrt(x * x + y * y + z * z);
                    BlockPos pos = center.m_7918_(x, y, z);
                    // The chest lies sqrt(72), about 8.49, from the centre, inside the air radius,
                    // so it is skipped.
                    if (dist <= inner && !pos.equals(chest)) {
                        assertTrue(level.m_8055_(pos).m_60713_(Blocks.f_50016_));
                    } else if (dist <= outer && !pos.equals(chest)) {
                        assertPoisonous(level.m_8055_(pos));
                    }
                }
            }
        }
    }
}
