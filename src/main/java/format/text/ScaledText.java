package format.text;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Holds a scaler and a list of weighted positions; toString lists the positions after the text.
 */
public abstract class ScaledText {

    private String text; // the text
    protected Scaler scaler; // scaler type
    private int offset = 0;
    private String suffix = null;

    static class Segment { int position; float weight; }

    public int spacing = 0;
    ArrayList<Segment> segments = new ArrayList<>();

    /**
     * applies the scaler to x
     * @param x
     * @return as a float
     */
    public float scale(float x) {
        double scaled = scaler.convert(x);
        return (float) scaled;
    }

    @Override
    public String toString() {
        // A null text makes the result null when there are no segments, or makes it start with
        // "null" otherwise.
        String str = text;
        // Up to two decimals with no forced integer digit: 1.5 gives "1.5", 0.25 gives ".25",
        // 3.14159 gives "3.14".
        DecimalFormat format = new DecimalFormat("##.##");
        for (Segment s : segments) {
            str += "[" + s.position + " , " + format.format(s.weight) + "] ";
        }
        return str;
    }

    static class Scaler
    {
        public double convert(float Y) {
            // the base scaler has no implementation
            throw null;
        }
    }
}
