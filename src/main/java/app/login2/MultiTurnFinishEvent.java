/*
 * Empty marker class that carries no data and has only a no-argument constructor.
 */
package app.login2;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MultiTurnFinishEvent {

    public MultiTurnFinishEvent() {
    }
}
