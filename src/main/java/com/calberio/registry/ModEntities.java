/*
 * Registers the dragon and egg entity types, each built from the (type, level) constructor of its
 * class under the id passed to the builder.
 */
package com.calberio.registry;

import com.calberio.CalbeRio;
import com.calberio.entity.EntityPoisonDragon;
import com.calberio.entity.EntityPoisonEgg;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, CalbeRio.MODID);

    /**
     * The dragon goes in the CREATURE category and the egg below in MISC. Acid spares both of
     * them.
     */
    public static final RegistryObject<EntityType<EntityPoisonDragon>> POISON_DRAGON = ENTITY_TYPES.register("poison_dragon",
            () -> EntityType.Builder.<EntityPoisonDragon>m_20704_(EntityPoisonDragon::new, MobCategory.CREATURE).m_20712_("poison_dragon"));
    public static final RegistryObject<EntityType<EntityPoisonEgg>> POISON_EGG = ENTITY_TYPES.register("poison_egg",
            () -> EntityType.Builder.<EntityPoisonEgg>m_20704_(EntityPoisonEgg::new, MobCategory.MISC).m_20712_("poison_egg"));
}
