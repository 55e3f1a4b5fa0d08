/*
 * Defines a structure whose generation adds a single PoisonDragonNestPiece, built from a start
 * position and a boolean flag taken from the generation context. Its codec and structure type link
 * it to ModStructures.
 */
package com.calberio.world.structure;

import com.mojang.serialization.Codec;
import com.calberio.registry.ModStructures;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public class PoisonDragonNestStructure extends Structure {

    public static final Codec<PoisonDragonNestStructure> CODEC = m_226607_(
        PoisonDragonNestStructure::new
    );

    public PoisonDragonNestStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    public Optional<GenerationStub> m_214086_(GenerationContext context) {
        // Passes the WORLD_SURFACE_WG heightmap and a callback that fills the builder through
        // generatePieces, which reads the same captured context.
        return m_226585_(
            context,
            Heightmap.Types.WORLD_SURFACE_WG,
            builder -> generatePieces(builder, context)
        );
    }

    private void generatePieces(StructurePiecesBuilder builder, GenerationContext context) {
        BlockPos startPos = context.f_226628_().m_151394_(0);
        // The flag is drawn once per generation and handed unchanged to the piece.
        boolean isCave = context.f_226626_().m_188499_();

        // Only one piece is added, so the whole nest comes from PoisonDragonNestPiece.
        builder.m_142679_(new PoisonDragonNestPiece(startPos, isCave));
    }

    @Override
    public StructureType<?> m_213658_() {
        // Looked up from ModStructures on each call instead of being stored in a field.
        return ModStructures.POISON_DRAGON_NEST_STRUCTURE_TYPE.get();
    }
}
