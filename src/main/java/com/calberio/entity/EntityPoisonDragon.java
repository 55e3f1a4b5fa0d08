/*
 * The mod's dragon entity, built on Ice and Fire's dragon base, which adds a variant number set
 * through setPoisonVariant.
 */
package com.calberio.entity;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.calberio.registry.ModEntities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityPoisonDragon extends EntityDragonBase {
    private int poisonVariant;

    public EntityPoisonDragon(EntityType<? extends EntityPoisonDragon> type, Level level) {
        super(type, level);
    }

    /**
     * Looks up the registered type on each call, so it works only after registration has been
     * posted.
     */
    public EntityPoisonDragon(Level level) {
        this(ModEntities.POISON_DRAGON.get(), level);
    }

    public void setPoisonVariant(int variant) {
        this.poisonVariant = variant;
    }
}
