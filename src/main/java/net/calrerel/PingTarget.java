/*
 * Holds a single host string, set once through the constructor.
 */
package net.calrerel;

public class PingTarget{
    public String host;

    public PingTarget(String host) {
        this.host = host;
    }
}
