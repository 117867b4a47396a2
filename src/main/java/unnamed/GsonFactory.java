package unnamed;

public final class GsonFactory {

    /** JSON has no NaN or infinities, so a float that is one of them can't be written. */
    public static void checkValidFloat(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new IllegalArgumentException(value + " has no JSON form");
        }
    }
}
