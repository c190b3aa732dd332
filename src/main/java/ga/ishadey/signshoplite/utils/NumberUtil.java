/*
 * Checkers and parsers for int and double values. The get methods throw NumberFormatException on
 * bad input, so they follow a true is check.
 */
package ga.ishadey.signshoplite.utils;

public class NumberUtil {

    public static boolean isInt(String value) {
        try { Integer.parseInt(value); return true; } catch (NumberFormatException e) { return false; }
    }

    public static int getInt(String value) { return Integer.parseInt(value); }

    public static boolean isDouble(String value) {
        try { Double.parseDouble(value); return true; } catch (NumberFormatException e) { return false; }
    }

    public static double getDouble(String value) { return Double.parseDouble(value); }

}
