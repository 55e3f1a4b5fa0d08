// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

public class RandomSource extends java.util.Random {
    public RandomSource(long seed) { super(seed); }
    public int m_188503_(int bound) { return nextInt(bound); }
    public long m_188505_() { return nextLong(); }
    public boolean m_188499_() { return nextBoolean(); }
}
