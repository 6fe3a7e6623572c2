// Stand-in for the JAI class javax.media.jai.InterpolationNearest, written for EMP:
// a marker for nearest-neighbour sampling, the only kind the stand-in "rotate" does.
package javax.media.jai;

/**
 * Unlike JAI, not an Interpolation.
 */
public class InterpolationNearest {
    public InterpolationNearest() {
    }
}
