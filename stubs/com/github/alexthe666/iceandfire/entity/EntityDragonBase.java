// Stand-in for Ice and Fire's EntityDragonBase.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public abstract class EntityDragonBase extends TamableAnimal {
    private int ageInDays;

    protected EntityDragonBase(EntityType<? extends EntityDragonBase> type, Level level) { super(type, level); }
    public void growDragon(int days) { setAgeInDays(days); }
    public void setAgeInDays(int days) { this.ageInDays = days; }
    public int getDragonStage() { return Math.min(5, 1 + ageInDays / 25); }
}
