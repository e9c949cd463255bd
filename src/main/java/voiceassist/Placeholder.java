/*
 * Empty class with no fields or methods.
 */
package voiceassist;

public class Placeholder {}
