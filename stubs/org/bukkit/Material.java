// Stand-in for Bukkit's 1.8 Material, only the ones used.
package org.bukkit;

public enum Material {
    /**
     * Eight materials only; Bukkit defines many more.
     */
    AIR(0, 0), WOOD(5, 64), WOOL(35, 64), DIAMOND(264, 64), DIAMOND_SWORD(276, 1), SULPHUR(289, 64), COOKED_BEEF(364, 64), ENDER_PEARL(368, 16);

    private final int id, maxStack;

    Material(int id, int maxStack) { this.id = id; this.maxStack = maxStack; }

    public int getMaxStackSize() { return maxStack; }

    public static Material getMaterial(int id) {
        for(Material m : values()) if(m.id == id) return m;
        return null;
    }
}
