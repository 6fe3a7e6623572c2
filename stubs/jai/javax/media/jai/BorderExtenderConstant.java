// Stand-in for the JAI class javax.media.jai.BorderExtenderConstant, written for EMP:
// fills the added pixels with a constant per band.
package javax.media.jai;

public class BorderExtenderConstant extends BorderExtender {
    private final double[] constants;

    public BorderExtenderConstant(double[] constants) {
        if (constants == null || constants.length == 0) {
            throw new IllegalArgumentException("constants must not be empty");
        }
        this.constants = constants.clone();
    }

    public double[] getConstants() {
        return constants.clone();
    }

    @Override
    double valueFor(int band) {
        return band < constants.length ? constants[band] : constants[0];
    }
}
