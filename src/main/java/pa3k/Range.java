package pa3k;

class Range {
	protected double min, max;
	
	/**
	 * A single value; only generalizeWith widens it.
	 */
	public Range(double value) {
		min = max = value;
	}
	
	//how alike the two ranges are: 1 when they overlap, less the further apart they are
	public double cmp(Range r) {
		// [1, 2] against [5, 6] has gap 3 and gives 0.25. Touching or overlapping ranges give 1.
		double gap = Math.max(0, Math.max(r.min - max, min - r.max));
		return 1 / (1 + gap);
	}
	
	//widens the range to cover r
	public void generalizeWith(Range r) {
		min = Math.min(min, r.min);
		max = Math.max(max, r.max);
	}
}
