/*
 * Groups fixed numbers with no state beyond its constant arrays; the class cannot be instantiated.
 */
package cam;

/**
 * The CAM16 constants that app.util.CamViewingConditions reads: the D65 white point, the CAM16
 * XYZ-to-RGB matrix and the Y of a background at L* 50, all on the scale where white has Y = 100.
 */
public final class CamMath {

    /** CIE standard illuminant D65 (2° observer) in XYZ, Y = 100. */
    public static final float[] whitePoint = {95.047F, 100.0F, 108.883F};

    /** The CAM16 matrix M16 from XYZ to the model's cone-like RGB (Li et al., 2017). */
    public static final float[][] xyzToCamRgb = {
        {0.401288F, 0.650173F, -0.051461F},
        {-0.250268F, 1.204414F, 0.045854F},
        {-0.002079F, 0.048952F, 0.953127F}
    };

    /**
     * Private so the class serves only as a holder of static members.
     */
    private CamMath() {
    }

    /**
     * The Y of a mid-grey background, L* = 50: CIE's L* to Y, Y = 100 × ((L* + 16) / 116)³
     * (the branch for L* above 8), about 18.42.
     */
    public static float backgroundY() {
        // Computed in double and narrowed to float on every call, with nothing cached: 66 / 116 ≈
        // 0.5690, cubed ≈ 0.1842.
        return (float) (100.0 * Math.pow((50.0 + 16.0) / 116.0, 3.0));
    }
}
