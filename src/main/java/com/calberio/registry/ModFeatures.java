/*
 * Registers the cave and roost features. Neither takes configuration, so both are built with the
 * none-configuration codec.
 */
package com.calberio.registry;

import com.calberio.CalbeRio;
import com.calberio.world.WorldGenPoisonDragonCave;
import com.calberio.world.WorldGenPoisonDragonRoosts;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, CalbeRio.MODID);

    /**
     * The example and the tests call m_142674_ on these values directly with a hand-built context.
     */
    public static final RegistryObject<WorldGenPoisonDragonCave> POISON_DRAGON_CAVE = FEATURES.register("poison_dragon_cave",
            () -> new WorldGenPoisonDragonCave(NoneFeatureConfiguration.f_67815_));
    public static final RegistryObject<WorldGenPoisonDragonRoosts> POISON_DRAGON_ROOST = FEATURES.register("poison_dragon_roost",
            () -> new WorldGenPoisonDragonRoosts(NoneFeatureConfiguration.f_67815_));
}
