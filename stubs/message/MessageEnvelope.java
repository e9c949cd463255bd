// Stands in for the message-center SDK's envelope (message.MessageEnvelope): one pushed message
// of a type, with its body decoded.
package message;

public class MessageEnvelope<T> {
    public int msgType;
    public T msgBody;

    public MessageEnvelope(int msgType, T msgBody) {
        this.msgType = msgType;
        this.msgBody = msgBody;
    }
}
