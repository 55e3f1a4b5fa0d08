// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public class Registries {
    /**
     * These keys hold no name, unlike Minecraft's.
     */
    public static final ResourceKey<StructureType<?>> f_256938_ = new ResourceKey<>();
    public static final ResourceKey<StructurePieceType> f_256786_ = new ResourceKey<>();
}
