// Stand-in for the JAI class javax.media.jai.BorderExtender, written for EMP:
// says how the "border" operation fills the added pixels (only zeros here).
package javax.media.jai;

public class BorderExtender {
    public static final int BORDER_ZERO = 0;

    protected BorderExtender() {
    }

    public static BorderExtender createInstance(int extenderType) {
        if (extenderType != BORDER_ZERO) {
            throw new IllegalArgumentException("Unsupported border extender type: " + extenderType);
        }
        return new BorderExtender();
    }

    /** The value the added pixels get in the given band. */
    double valueFor(int band) {
        return 0;
    }
}
