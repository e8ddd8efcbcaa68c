/*
 * Checked exception signalling a rejected ship layout; it carries no message.
 */
package sb;

public class IncorrectLocationException extends Exception {
}
