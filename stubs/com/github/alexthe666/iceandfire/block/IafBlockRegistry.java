// Stand-in for Ice and Fire's IafBlockRegistry.
package com.github.alexthe666.iceandfire.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class IafBlockRegistry {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "iceandfire");
    /**
     * This stub registers only this block; Ice and Fire registers many more.
     */
    public static final RegistryObject<Block> COPPER_PILE = BLOCKS.register("copper_pile", () -> new Block(BlockBehaviour.Properties.m_284310_()));
}
