/*
 * Implements MessageListener without declaring any members of its own.
 */
package app.receiver;

import messaging.MessageListener;

public class DefaultMessageReceiver implements MessageListener {
}
