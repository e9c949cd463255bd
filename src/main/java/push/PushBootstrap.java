/*
 * Empty final type whose instance PushManager's one-argument constructor accepts but never reads.
 */
package push;

public final class PushBootstrap {
}
