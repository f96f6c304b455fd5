/*
 * Orders parse states by ascending bit cost, cheapest first, by subtracting their costs.
 */
package app.bitstream;

import java.util.Comparator;

public final class CostComparator implements Comparator<ParseState> {
    @Override
    public int compare(ParseState o1, ParseState o2) {
        return o1.bitCost - o2.bitCost;
    }
}
