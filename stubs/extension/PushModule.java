// Stands in for the message-center SDK's debug extension module (extension.PushModule).
package extension;

public class PushModule {
}
