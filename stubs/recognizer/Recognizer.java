// Stand-in for the onesdk frame recognizer of a capture page.
package recognizer;

public interface Recognizer {
}
