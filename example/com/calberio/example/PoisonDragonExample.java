/*
 * Drives the whole mod from main in a world built in memory. main loads the mod through loadMod,
 * then steps entities onto the acid block, places cave and roost features, builds nest pieces
 * chunk by chunk through postProcess, and round-trips a piece tag and the nest data. report prints
 * what each step left around a point. nest, nestPieces, postProcess, dragons and stepOnAcid are
 * also used by the tests. loadMod must run before any RegistryObject.get(), since the registered
 * objects exist only once the bus has posted.
 */
package com.calberio.example;

import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.world.DragonPosWorldData;
import com.calberio.CalbeRio;
import com.calberio.config.PoisonDragonConfig;
import com.calberio.registry.ModBlocks;
import com.calberio.registry.ModEntities;
import com.calberio.registry.ModFeatures;
import com.calberio.registry.ModStructures;
import com.calberio.world.PoisonNestPosWorldData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

// The host's part: loads the mod as Forge would and runs its jobs in a stand-in world. Arguments: [seed] [surface].
public class PoisonDragonExample {
    /**
     * One serialization context, shared by every createTag and load call here and in the tests.
     */
    public static final StructurePieceSerializationContext SAVE = new StructurePieceSerializationContext();

    public static void main(String[] args) {
        // The first argument seeds feature placement and the per-chunk seeds of step 4. With no
        // arguments, seed 1 and surface 64 apply.
        RandomSource random = new RandomSource(args.length > 0 ? Long.parseLong(args[0]) : 1);
        int surface = args.length > 1 ? Integer.parseInt(args[1]) : 64;
        // Must come before the first .get() on a registry object below, because those objects are
        // filled only when loadMod posts the bus.
        loadMod();

        System.out.println("== 1. Acid block");
        ServerLevel level = new ServerLevel(surface);
        // A plain LivingEntity, a poison dragon and a poison egg; the test expects only the plain
        // one to come back poisoned.
        for (LivingEntity walker : List.of(new LivingEntity(null, level), ModEntities.POISON_DRAGON.get().m_20615_(level), ModEntities.POISON_EGG.get().m_20615_(level))) {
            MobEffectInstance poison = stepOnAcid(level, walker);
            System.out.println(walker.getClass().getSimpleName() + (poison == null ? ": not poisoned" : ": poisoned for " + poison.m_19557_() + " ticks"));
        }

        System.out.println("== 2. Cave feature, 3. Roost feature");
        // (20, 0, 20) lies about 28 columns from the first cave, inside the default 128 spacing.
        // It is closer than the spot at 50 that the test sees refused.
        for (BlockPos spot : List.of(new BlockPos(0, 0, 0), new BlockPos(20, 0, 20), new BlockPos(-1000, 0, 0))) {
            // The sign of x picks the feature: the negative spot gets the roost, the others the
            // cave.
            var feature = spot.x() < 0 ? ModFeatures.POISON_DRAGON_ROOST.get() : ModFeatures.POISON_DRAGON_CAVE.get();
            boolean placed = feature.m_142674_(new FeaturePlaceContext<>(level, spot, random));
            System.out.println((spot.x() < 0 ? "roost" : "cave") + " at " + spot + " placed: " + placed);
            if (placed) {
                // Only placed features are reported, over a 12-column radius around the spot.
                report(level, spot, 12, surface);
            }
        }

        System.out.println("== 4. Nest structure, built a chunk at a time");
        // Declared outside the loop so that step 5 can reuse the last piece.
        StructurePiece piece = null;
        for (int chunk = 0; chunk < 4; chunk++) {
            // A fresh world for each chunk keeps each piece's blocks and dragon apart in report.
            ServerLevel world = new ServerLevel(surface);
            // Each chunk draws its own seed from the main random, so the piece kind printed below
            // can differ from chunk to chunk.
            piece = nestPieces(new ChunkPos(chunk, 0), new RandomSource(random.m_188505_())).get(0);
            boolean cave = piece.createTag(SAVE).m_128471_("IsCave");
            System.out.println("chunk " + chunk + ": " + (cave ? "cave" : "roost") + " piece");
            postProcess(world, piece, random);
            // Reports around the middle of this chunk column; chunk 2, for example, reports around
            // (40, 0, 8).
            report(world, new BlockPos(chunk * 16 + 8, 0, 8), 22, surface);
        }

        System.out.println("== 5. Saving and loading");
        // Saves the last piece, loads it back through the registered piece type and saves it
        // again, so the printed flags are the ones that survive a round trip.
        CompoundTag loaded = ModStructures.POISON_DRAGON_NEST_PIECE.get().load(SAVE, piece.createTag(SAVE)).createTag(SAVE);
        System.out.println("last piece loaded: IsCave " + loaded.m_128471_("IsCave") + ", SpawnedDragon " + loaded.m_128471_("SpawnedDragon"));
        double minDistance = PoisonDragonConfig.minUndergroundNestDistance.get();
        // Round-trips the nest data of the level from steps 1 and 2, which holds the cave at (0,
        // 0, 0) if it was placed.
        var nests = PoisonNestPosWorldData.load(PoisonNestPosWorldData.get(level).m_7176_(new CompoundTag()));
        // (10, 10) is about 14 columns from that cave, well inside the default 128.
        System.out.println("nest data loaded, a cave may go near the first: " + nests.isFarEnoughFromOtherNests(new BlockPos(10, 0, 10), minDistance));
    }

    // The host's start: Ice and Fire's register first, then the mod, then the registration fired.
    public static void loadMod() {
        IafBlockRegistry.BLOCKS.register(FMLJavaModLoadingContext.get().getModEventBus());
        new CalbeRio();
        // Posting only after every register has joined the bus is what creates all the entries in
        // one go.
        FMLJavaModLoadingContext.get().getModEventBus().post();
    }

    // The host's acid block step: an entity standing on it.
    public static MobEffectInstance stepOnAcid(Level level, LivingEntity entity) {
        // The block is never placed in the level: its handler is called directly at a fixed (0,
        // 64, 0) with the block's default state, so the level's own blocks do not matter.
        ModBlocks.ACID_BLOCK.get().m_141947_(level, new BlockPos(0, 64, 0), ModBlocks.ACID_BLOCK.get().m_49966_(), entity);
        // Gives null when the walker has no such effect, which main prints as not poisoned.
        return entity.m_21124_(MobEffects.f_19614_);
    }

    // The nest structure through its registered type's codec, and its pieces for a chunk.
    public static Structure nest() {
        // Each call parses new settings through the registered type's codec; the test uses this
        // same path to check that the type is registered.
        return ModStructures.POISON_DRAGON_NEST_STRUCTURE_TYPE.get().codec().parse(new Structure.StructureSettings());
    }

    public static List<StructurePiece> nestPieces(ChunkPos chunk, RandomSource random) {
        // orElseThrow throws NoSuchElementException when the structure yields nothing for the
        // chunk; the test expects exactly one piece for chunk (0, 0).
        return nest().m_214086_(new Structure.GenerationContext(random, chunk)).orElseThrow().getPiecesBuilder().pieces();
    }

    // As the host does: a call for each chunk that the piece's box touches, from the box's centre at its bottom.
    public static void postProcess(ServerLevel level, StructurePiece piece, RandomSource random) {
        var box = piece.m_73547_();
        // The centre of the box at its lowest y; for a box from x 0 to 50, the centre x is 25.
        BlockPos pos = new BlockPos((box.minX() + box.maxX()) / 2, box.minY(), (box.minZ() + box.maxZ()) / 2);
        // The shift by 4 rounds down, so x 0..50 covers chunks 0 to 3, and a negative minX such as
        // -5 maps to chunk -1, not chunk 0.
        for (int x = box.minX() >> 4; x <= box.maxX() >> 4; x++) {
            for (int z = box.minZ() >> 4; z <= box.maxZ() >> 4; z++) {
                // Each call is clipped to one chunk column over the level's whole height, the same
                // y range that report scans.
                var chunk = new BoundingBox(x * 16, level.m_141937_(), z * 16, x * 16 + 15, level.m_151558_() - 1, z * 16 + 15);
                piece.m_213694_(level, new StructureManager(), new ChunkGenerator(), random, chunk, new ChunkPos(x, z), pos);
            }
        }
    }

    public static List<EntityDragonBase> dragons(ServerLevel level) {
        // Keeps the order of getAllEntities; report treats the last dragon as the newest.
        return level.getAllEntities().stream().filter(EntityDragonBase.class::isInstance).map(EntityDragonBase.class::cast).toList();
    }

    // What stands within radius columns of center, and the newest dragon's saved home.
    static void report(ServerLevel level, BlockPos center, int radius, int surface) {
        // Slots for air below the surface, poisoned blocks and acid blocks, summed over (2 *
        // radius + 1)^2 columns, which is 625 for radius 12.
        int[] counts = new int[3];
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = level.m_141937_(); y < level.m_151558_(); y++) {
                    BlockPos pos = new BlockPos(center.x() + x, y, center.z() + z);
                    var state = level.m_8055_(pos);
                    // Air counts only below the surface, so open sky over the area does not swamp
                    // the figure for carved space.
                    counts[0] += y < surface && state.m_60713_(Blocks.f_50016_) ? 1 : 0;
                    counts[1] += state.m_60713_(ModBlocks.POISONED_BLOCK.get()) ? 1 : 0;
                    counts[2] += state.m_60713_(ModBlocks.ACID_BLOCK.get()) ? 1 : 0;
                    if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
                        System.out.println("  chest at " + pos + ", loot " + chest.getLootTable());
                    }
                }
            }
        }
        System.out.println("  air " + counts[0] + ", poisoned " + counts[1] + ", acid " + counts[2]);
        // The home is looked up by the dragon's UUID in Ice and Fire's position data.
        dragons(level).stream().reduce((first, last) -> last).ifPresent(dragon -> System.out.println("  dragon stage " + dragon.getDragonStage() + " at " + DragonPosWorldData.get(level).getDragonPos(dragon.m_20148_())));
    }
}
