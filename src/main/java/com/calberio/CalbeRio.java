/*
 * The mod's entry point. The constructor only queues work: the deferred registers fill later, when
 * the bus posts registration, so nothing here may call .get() on a RegistryObject.
 */
package com.calberio;

import com.calberio.config.PoisonDragonConfig;
import com.calberio.registry.ModBlocks;
import com.calberio.registry.ModEntities;
import com.calberio.registry.ModFeatures;
import com.calberio.registry.ModStructures;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point: registers its blocks, entities, world features, structures and config.
 */
@Mod(CalbeRio.MODID)
public class CalbeRio {
    /**
     * The namespace of every register here and of the calberio: loot table ids that the tests
     * check.
     */
    public static final String MODID = "calberio";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public CalbeRio() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModFeatures.FEATURES.register(modEventBus);
        ModStructures.STRUCTURE_TYPES.register(modEventBus);
        // Saved pieces can only be loaded back if this piece type is registered, because their
        // tags are read through POISON_DRAGON_NEST_PIECE.
        ModStructures.STRUCTURE_PIECES.register(modEventBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, PoisonDragonConfig.SPEC);
    }
}
