/*
 * Event type with no fields, so only its class carries meaning.
 */
package assistant.event;

public class PlaceholderEvent {

}
