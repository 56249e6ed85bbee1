package pa3k;

import robocode.AdvancedRobot;

/**
 * One observed transition to a target state, optionally with a reversal of travel direction. lkh
 * is its weight in State.advance and starts at 1.
 */
class Change {
	protected double lkh = 1;
	
	protected State newState;
	protected Range lastOpponentSpeedChange; //number of turns since last change
	protected Range lastOpponentEnergyDropDelay; //number of turns since last energy drop
	protected Range lastOpponentHitDelay; //numbers of turns since opponent last hit by bullet
	protected Range lastEnergyDropDelay; //number of turns since last energy drop
	protected Range lastEnergyDrop; //the amount opponent dropped the last time
	
	protected boolean reverseDir;
	
	public boolean isChangingDirection() {
		return reverseDir;
	}
	
	public Change(State newState) {
		this.newState = newState;
		reverseDir = false;
	}
	
	public Change(State newState, boolean reverseDir) {
		this.newState = newState;
		this.reverseDir = reverseDir;
	}
	
	public void increaseLikelyhood() {
		lkh += 1;
	}
	
	/**
	 * Every change counts as applicable. The arguments are not read.
	 */
	public boolean isApplicable(long lastOpponentSpeedChange, long lastOpponentEnergyDropDelay, long lastOpponentHitDelay, long lastEnergyDropDelay, double lastEnergyDrop) {
		return true;
	}
	
	public double getLikelyhood() {
		return lkh;
	}
	
	public State getTargetState() {
		return newState;
	}
	
	/**
	 * Must run before cmp or generalizeWith. Until then, ranges holds the nulls that the field
	 * initializer copied at construction.
	 */
	public void setValues(AdvancedRobot r, Opponent o, long now) {
		lastOpponentSpeedChange = new Range(o.getLastSpeedChange(now)); //number of turns since last change
		lastOpponentEnergyDropDelay = new Range(o.getLastEnergyDrop(now)); //number of turns since last energy drop
		lastOpponentHitDelay = new Range(0); //numbers of turns since opponent last hit by bullet
		lastEnergyDropDelay = new Range(0); //number of turns since last energy drop
		lastEnergyDrop = new Range(0); //the amount opponent dropped the last time
		// Rebuilt here because the array built by the field initializer still points at the old
		// null fields.
		ranges = new Range[] {lastOpponentSpeedChange, lastOpponentEnergyDropDelay, lastOpponentHitDelay, lastEnergyDropDelay, lastEnergyDrop};
	}
	
	//is this special case special enough? (is it covered by a more general change?)
	public boolean isSpecialCaseOf(Change generalChange) {
		// Only the target state and the reverse flag are compared, so two changes that differ only
		// in their ranges are treated as one.
		if(newState != generalChange.newState)
			return false;
		
		if(reverseDir != generalChange.reverseDir)
			return false;
		
		return true;
	}
	
	/**
	 * Mean of the per-range scores. Both changes need setValues called first so that the index i
	 * refers to the same measure in each.
	 */
	public double cmp(Change c) {
		double score = 0;
		
		for(int i=0;i<ranges.length;i++)
			score += ranges[i].cmp(c.ranges[i]);
		
		return score/ranges.length;
	}
	
	public void generalizeWith(Change c) {
		lkh += c.lkh;
		for(int i=0;i<ranges.length;i++)
			ranges[i].generalizeWith(c.ranges[i]);
	}
	
	@Override
	public String toString() {
		return "-> "+newState+(reverseDir?" reverse dir ":"")+" ("+lkh+")";
	}

	protected Range[] ranges = {lastOpponentSpeedChange, lastOpponentEnergyDropDelay, lastOpponentHitDelay, lastEnergyDropDelay, lastEnergyDrop};
}
