/*
 * Turns & codes for colours and formats, in either case, into § codes, or strips both & and §
 * codes.
 */
package ga.ishadey.signshoplite.utils;

public class ChatColour {

    public static String colour(String text) {
        return text.replaceAll("(?i)&([0-9a-fk-or])", "§$1");
    }

    public static String stripColour(String text) {
        return text.replaceAll("(?i)[&§][0-9a-fk-or]", "");
    }

}
