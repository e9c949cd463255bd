/*
 * Declares an empty class with no fields or methods.
 */
package app.faceauth;

public class PlaceholderHolder {

}
