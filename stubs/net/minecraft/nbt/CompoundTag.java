// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean value && value; }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public int m_128451_(String key) { return (int) values.getOrDefault(key, 0); }
    /**
     * Copies the array on put and get; Minecraft's tag keeps the caller's array and returns it
     * unchanged.
     */
    public void m_128385_(String key, int[] value) { values.put(key, value.clone()); }
    public int[] m_128465_(String key) { return values.get(key) instanceof int[] value ? value.clone() : new int[0]; }
    public void m_128388_(String key, long[] value) { values.put(key, value.clone()); }
    public long[] m_128467_(String key) { return values.get(key) instanceof long[] value ? value.clone() : new long[0]; }
}
