// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;

public class ForgeRegistries {
    /**
     * These are plain keys here, while Forge's fields are the registries themselves.
     */
    public static final ResourceKey<Block> BLOCKS = new ResourceKey<>();
    public static final ResourceKey<EntityType<?>> ENTITY_TYPES = new ResourceKey<>();
    public static final ResourceKey<Feature<?>> FEATURES = new ResourceKey<>();
}
