/*
 * Contract exposing an identifier and a name for the terminal.
 */
package app.nimble;

public interface TerminalInfo {
    String getTerminalId();
    String getTerminalName();
}
