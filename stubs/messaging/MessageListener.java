// Stands in for the message SDK's listener marker (messaging.MessageListener): a class that
// takes pushed messages; it declares no callback of its own.
package messaging;

public interface MessageListener {
}
