// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block f_50016_ = block();
    public static final Block f_50087_ = block();
    public static final Block f_50069_ = block();
    public static final Block f_50493_ = block();
    public static final Block f_50440_ = block();
    public static final Block f_49992_ = block();
    public static final Block f_49994_ = block();
    public static final Block f_50546_ = block();
    public static final Block f_152550_ = block();

    /**
     * Every block here differs only by identity; Minecraft gives each block its own properties.
     */
    private static Block block() { return new Block(Properties.m_284310_()); }
}
