// Stand-in for Minecraft's Structure.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    protected Structure(StructureSettings settings) {
    }

    public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
        return input -> factory.apply((StructureSettings) input);
    }

    /**
     * The context and heightmap type are ignored, so no start position is kept; Minecraft's
     * version records the surface block at the chunk center.
     */
    protected static Optional<GenerationStub> m_226585_(GenerationContext context, Heightmap.Types type, Consumer<StructurePiecesBuilder> generator) {
        return Optional.of(new GenerationStub(generator));
    }

    public abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    public abstract StructureType<?> m_213658_();

    public record StructureSettings() {
    }

    public record GenerationContext(RandomSource f_226626_, ChunkPos f_226628_) {
    }

    public record GenerationStub(Consumer<StructurePiecesBuilder> generator) {
        public StructurePiecesBuilder getPiecesBuilder() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder;
        }
    }
}
