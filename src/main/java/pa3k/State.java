/*
 * Base for the opponent-model states. Each state keeps a list of observed transitions with counts,
 * plus a count of turns it was kept. Subclasses detect transitions in amIStillHere and register
 * them through checkChanges. During simulation, advance picks one of them at random, in proportion
 * to those counts.
 */
package pa3k;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import robocode.AdvancedRobot;
import robocode.util.Utils;

abstract class State {
	
	public abstract Change amIStillHere(AdvancedRobot r, Opponent o, long now, State[] states, boolean directionChange) throws Exception;
	
	protected List<Change> changes;
	protected int speed;
	protected double likelyhood=0;
	
	public State(int speed) {
		changes = new LinkedList<Change>();
		this.speed = speed;
	}

	public void increaseNoChangeLikelyhood() {
		likelyhood++;
	}
	
	public double advancePosition(Position p, double heading, double lastHeading, int direction) {
		p.modify(1, speed*direction, heading);
		return heading;
	}
	
	public Change advance(Position p, long lastOpponentSpeedChange, long lastOpponentEnergyDropDelay, long lastOpponentHitDelay, long lastEnergyDropDelay, double lastEnergyDrop) {
		Iterator<Change> i = changes.iterator();
		if(changes.isEmpty())
			return null;

		//first: ask all cases if they are applicable
		List<Change> applicableChanges = new LinkedList<Change>();
		Change c;
		
		double lkh = likelyhood; //stay in state (do not change)
		while(i.hasNext()) {
			c = i.next();
			if(c.isApplicable(lastOpponentSpeedChange, lastOpponentEnergyDropDelay, lastOpponentHitDelay, lastEnergyDropDelay, lastEnergyDrop)) {
				lkh += c.getLikelyhood();
				applicableChanges.add(c);
			}
		}
		
		if(applicableChanges.isEmpty())
			return null;
		
		//second: change or not?
		double r = Utils.getRandom().nextDouble()*lkh;
		if(r < likelyhood) //no change
			return null;
		
		//third: select applicable case
		i = applicableChanges.iterator();
		lkh = likelyhood;
		while(i.hasNext()) {
			c = i.next();
			lkh += c.getLikelyhood();
			if(r<=lkh)
				return c;
		}
		
		assert(false);
		return null;
	}

	protected Change checkChanges(Change c) {
		Iterator<Change> i = changes.iterator();
		Change m;
		while(i.hasNext()) {
			m = i.next();
			
			// An existing entry with the same target and reverse flag is returned instead, so
			// repeated transitions add to one counter.
			if(c.isSpecialCaseOf(m))
				return m;
		}

		changes.add(c);
		return c;
	}

	public void dumpChanges() {
		Log.log(4, "  stay: "+likelyhood);
		Iterator<Change> i = changes.iterator();
		Change c;
		while(i.hasNext()) {
			c = i.next();
			Log.log(4, "  "+c);			
		}
	}

	
}
