/*
 * Registers the nest structure type and its piece type. Together they let a nest be generated
 * through the codec and a saved piece be rebuilt from its tag.
 */
package com.calberio.registry;

import com.calberio.CalbeRio;
import com.calberio.world.structure.PoisonDragonNestPiece;
import com.calberio.world.structure.PoisonDragonNestStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModStructures {
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES = DeferredRegister.create(Registries.f_256938_, CalbeRio.MODID);
    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECES = DeferredRegister.create(Registries.f_256786_, CalbeRio.MODID);

    /**
     * The outer lambda is the register's supplier; the inner lambda is the StructureType itself,
     * whose single method returns PoisonDragonNestStructure.CODEC.
     */
    public static final RegistryObject<StructureType<PoisonDragonNestStructure>> POISON_DRAGON_NEST_STRUCTURE_TYPE = STRUCTURE_TYPES.register("poison_dragon_nest",
            () -> () -> PoisonDragonNestStructure.CODEC);
    /**
     * The context argument is ignored; the piece, including the IsCave, CaveY and SpawnedDragon
     * values the tests read back, comes from the tag alone.
     */
    public static final RegistryObject<StructurePieceType> POISON_DRAGON_NEST_PIECE = STRUCTURE_PIECES.register("poison_dragon_nest_piece",
            () -> (context, tag) -> new PoisonDragonNestPiece(tag));
}
