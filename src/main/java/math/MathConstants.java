/*
 * Holds double values of Euler's number and pi, equal to Math.E and Math.PI, in a class extending
 * MathBase.
 */
package math;

import kotlin.Metadata;

@Metadata(
        mv = {1, 9, 0},
        k = 4,
        xi = 49,
        d1 = {"gk0/hundredtwelvektvli", "gk0/hundredtwelveijfsghx"},
        d2 = {}
)
public final class MathConstants extends MathBase {
    public static final double E = 2.718281828459045;
    public static final double PI = 3.141592653589793;
}
