package pa3k;

import java.util.Map;
import java.util.TreeMap;

public class Opponent {
	protected static class Scan {
		protected Position position;
		protected double heading, velocity, energy;
	}
	
	/**
	 * A TreeMap keeps turns sorted, which floorEntry and lastEntry rely on.
	 */
	protected TreeMap<Long, Scan> scans = new TreeMap<Long, Scan>(); //by turn
	protected long lastSpeedChange; //turn of the last change of velocity
	protected long lastEnergyDrop; //turn of the last energy drop
	
	public void addScan(long time, Position p, double heading, double velocity, double energy) {
		Scan s = new Scan();
		s.position = p;
		s.heading = heading;
		s.velocity = velocity;
		s.energy = energy;
		
		// The first scan counts as both a speed change and an energy drop, so both counts start at
		// 0.
		if(scans.isEmpty())
			lastSpeedChange = lastEnergyDrop = time;
		else {
			Scan last = scans.lastEntry().getValue();
			// Compares with the latest turn held, not the one just before time. Any velocity
			// difference counts, however small.
			if(velocity != last.velocity)
				lastSpeedChange = time;
			// Only drops count; a rise in energy leaves lastEnergyDrop as it was.
			if(energy < last.energy)
				lastEnergyDrop = time;
		}
		// A second scan in the same turn replaces the first, after the checks above.
		scans.put(time, s);
	}
	
	//the last scan at or before the turn
	protected Scan getScan(long time) throws Exception {
		// With scans at 10 and 12, turn 11 gets the turn-10 scan and turn 9 gets none.
		Map.Entry<Long, Scan> e = scans.floorEntry(time);
		if(e == null)
			throw new Exception("no scan at or before turn " + time);
		return e.getValue();
	}
	
	/**
	 * With no scans lastEntry is null and this throws NullPointerException.
	 */
	public Position getLastPosition() {
		return scans.lastEntry().getValue().position;
	}
	
	public double getLastVelocity() {
		return scans.lastEntry().getValue().velocity;
	}
	
	public double getLastVelocity(long time) throws Exception {
		return getScan(time).velocity;
	}
	
	public double getLastHeading(long time) throws Exception {
		return getScan(time).heading;
	}
	
	//number of turns since the last change of velocity
	public long getLastSpeedChange(long now) {
		// Before any scan lastSpeedChange is 0, so this returns now itself.
		return now - lastSpeedChange;
	}
	
	//number of turns since the last energy drop
	public long getLastEnergyDrop(long now) {
		return now - lastEnergyDrop;
	}
}
