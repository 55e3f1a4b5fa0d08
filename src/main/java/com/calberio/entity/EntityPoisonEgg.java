/*
 * The mod's egg entity, built on Ice and Fire's egg; the test expects acid not to poison it.
 */
package com.calberio.entity;

import com.github.alexthe666.iceandfire.entity.EntityDragonEgg;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityPoisonEgg extends EntityDragonEgg {
    public EntityPoisonEgg(EntityType<? extends EntityPoisonEgg> type, Level level) {
        super(type, level);
    }
}
