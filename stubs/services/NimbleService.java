// Stands in for the message-center SDK's service key (services.NimbleService) under which the
// app's data generator is registered.
package services;

public interface NimbleService {
}
