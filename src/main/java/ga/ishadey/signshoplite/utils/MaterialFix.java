/*
 * Pairs each name with the Material constant name kept in proper; for example, GUNPOWDER gives
 * SULPHUR.
 */
package ga.ishadey.signshoplite.utils;

public enum MaterialFix {
    PLANKS("WOOD"), GUNPOWDER("SULPHUR"), STEAK("COOKED_BEEF");

    public final String proper;

    MaterialFix(String proper) {
        this.proper = proper;
    }
}
