/*
 * Defines a block whose m_141947_ override gives each LivingEntity it receives a 60-tick
 * MobEffectInstance at amplifier 0. It does this only while level.f_46443_ is false, and never for
 * an EntityPoisonDragon or EntityPoisonEgg.
 */
package com.calberio.block;

import com.calberio.entity.EntityPoisonDragon;
import com.calberio.entity.EntityPoisonEgg;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class BlockAcidBlock extends Block {

    public BlockAcidBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283784_).m_60918_(SoundType.f_56742_).m_60913_(3.0f, 10.0f).m_60999_());
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        if (!level.f_46443_ && entity instanceof LivingEntity livingEntity) {
            // Poison dragons and their eggs are exempt, so this block never applies the effect to
            // them.
            if (!(livingEntity instanceof EntityPoisonDragon) && !(livingEntity instanceof EntityPoisonEgg)) {
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 0)); // 3 seconds of poison
            }
        }
        // super runs after the effect in every branch, including for entities that are not living,
        // so the base Block handling is kept.
        super.m_141947_(level, pos, state, entity);
    }
}
