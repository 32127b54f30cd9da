/*
 * Computes, once when the class loads, a default set of viewing-condition parameters from the
 * white point, background luminance and 3x3 matrix that CamMath supplies, and holds them as public
 * final fields. The static block derives each value in order, each step feeding the next, and
 * passes the results to the constructor, which only stores them.
 */
package app.util;

import cam.CamMath;

public final class CamViewingConditions {

    public static final CamViewingConditions DEFAULT;

    static {
        float[] whitePoint = CamMath.whitePoint;
        // Adapting luminance is a fixed fraction of CamMath's background Y and drives the degree,
        // fl and k terms below.
        float adaptingLuminance = (float) (CamMath.backgroundY() * 63.66197723675813 / 100.0);
        float[][] matrix = CamMath.xyzToCamRgb;
        // rW, gW and bW are the white point multiplied through the matrix, one matrix row per
        // channel; both rgbD and the rgbA responses reuse them.
        float rW = whitePoint[0] * matrix[0][0] + whitePoint[1] * matrix[0][1] + whitePoint[2] * matrix[0][2];
        float gW = whitePoint[0] * matrix[1][0] + whitePoint[1] * matrix[1][1] + whitePoint[2] * matrix[1][2];
        float bW = whitePoint[0] * matrix[2][0] + whitePoint[1] * matrix[2][1] + whitePoint[2] * matrix[2][2];
        // The test compares two constants and is always true, so surround is always 0.69.
        float surround = 1.0F >= 0.9 ? 0.69F : 0.655F;
        // degree of adaptation, clamped to [0, 1]
        float degree = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        // The exp term is positive, so degree cannot exceed 1 before clamping; the clamp only
        // bounds it for out-of-range luminance.
        double degreeValue = degree;
        if (degreeValue > 1.0) {
            degree = 1.0F;
        } else if (degreeValue < 0.0) {
            degree = 0.0F;
        }
        // Each channel gain blends full adaptation (100 over the white response) with none (1) by
        // degree: degree 1 gives 100/rW, degree 0 gives exactly 1.
        float[] rgbD = {
            100.0F / rW * degree + 1.0F - degree,
            100.0F / gW * degree + 1.0F - degree,
            100.0F / bW * degree + 1.0F - degree
        };
        // With zero adapting luminance, k and k4 are 1 and k4F is 0, so fl comes out as 0; larger
        // luminance shrinks k and lets the cube-root term dominate.
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4F = 1.0F - k4;
        float fl = 0.1F * k4F * k4F * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
        // n is background Y relative to white Y; z and nbb both derive from it, and nbb is passed
        // again as ncb.
        float n = CamMath.backgroundY() / whitePoint[1];
        double nValue = n;
        float z = (float) Math.sqrt(nValue) + 1.48F;
        float nbb = 0.725F / (float) Math.pow(nValue, 0.2);
        // White responses are scaled by rgbD and fl, raised to 0.42, then compressed by
        // x*400/(x+27.13), which stays below 400 for any positive x.
        float[] rgbAFactors = {
            (float) Math.pow(rgbD[0] * fl * rW / 100.0, 0.42),
            (float) Math.pow(rgbD[1] * fl * gW / 100.0, 0.42),
            (float) Math.pow(rgbD[2] * fl * bW / 100.0, 0.42)
        };
        float[] rgbA = {
            rgbAFactors[0] * 400.0F / (rgbAFactors[0] + 27.13F),
            rgbAFactors[1] * 400.0F / (rgbAFactors[1] + 27.13F),
            rgbAFactors[2] * 400.0F / (rgbAFactors[2] + 27.13F)
        };
        // Achromatic response of white is (2R + G + 0.05B) * nbb.
        float redGreen = rgbA[0] * 2.0F + rgbA[1];
        float achromaticResponse = (rgbA[2] * 0.05F + redGreen) * nbb;
        // discountFactor is fixed at 1 and flRoot is the fourth root of fl.
        DEFAULT =
                new CamViewingConditions(
                        n,
                        achromaticResponse,
                        nbb,
                        nbb,
                        surround,
                        1.0F,
                        rgbD,
                        fl,
                        (float) Math.pow(fl, 0.25),
                        z);
    }

    public final float n;

    public final float achromaticResponse;

    public final float nbb;

    public final float ncb;

    public final float surround;

    public final float discountFactor;

    public final float[] rgbD;

    public final float fl;

    public final float flRoot;

    public final float z;

    /**
     * Stores every argument as given; rgbD keeps the caller's array reference, so later writes to
     * that array show through the field.
     */
    public CamViewingConditions(
            float n,
            float achromaticResponse,
            float nbb,
            float ncb,
            float surround,
            float discountFactor,
            float[] rgbD,
            float fl,
            float flRoot,
            float z) {
        this.n = n;
        this.achromaticResponse = achromaticResponse;
        this.nbb = nbb;
        this.ncb = ncb;
        this.surround = surround;
        this.discountFactor = discountFactor;
        this.rgbD = rgbD;
        this.fl = fl;
        this.flRoot = flRoot;
        this.z = z;
    }
}
