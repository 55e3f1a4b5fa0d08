/*
 * Registers the acid block and the poisoned block; both are created only when registration is
 * posted.
 */
package com.calberio.registry;

import com.calberio.CalbeRio;
import com.calberio.block.BlockAcidBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, CalbeRio.MODID);

    /**
     * BlockAcidBlock carries the stepping behaviour; the test expects it to poison a plain living
     * entity for 60 ticks.
     */
    public static final RegistryObject<Block> ACID_BLOCK = BLOCKS.register("acid_block", BlockAcidBlock::new);
    /**
     * A plain Block whose registry identity alone marks it, which is what report and
     * assertPoisonous check.
     */
    public static final RegistryObject<Block> POISONED_BLOCK = BLOCKS.register("poisoned_block", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5f, 6.0f)));
}
