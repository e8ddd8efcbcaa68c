/*
 * Stand-in for the games site's statistics service, which cannot be had here: it prints the
 * game's name and the result to standard output instead of sending them to the site.
 */
package stat;

public class InfoSender {

    public static void sendInfo(String game, int result) {
        System.out.println("stat: game " + game + ", result " + result);
    }
}
