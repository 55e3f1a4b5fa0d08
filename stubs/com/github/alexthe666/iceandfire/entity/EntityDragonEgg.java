// Stand-in for Ice and Fire's EntityDragonEgg.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class EntityDragonEgg extends LivingEntity {
    protected EntityDragonEgg(EntityType<? extends EntityDragonEgg> type, Level level) { super(type, level); }
}
