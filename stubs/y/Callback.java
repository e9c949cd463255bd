// Stands in for the common map SDK's overlay callback (y.Callback); the app only passes it through.
package y;

public interface Callback {
}
