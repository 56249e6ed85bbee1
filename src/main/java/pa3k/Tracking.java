/*
 * Turns scan events into absolute opponent positions, stored per name, and remembers who last hit
 * us. Pa3k feeds it events and reads getLastHitBy as its target.
 */
package pa3k;

import java.util.HashMap;
import java.util.Map;

import robocode.AdvancedRobot;
import robocode.HitByBulletEvent;
import robocode.ScannedRobotEvent;

public class Tracking {
	protected AdvancedRobot robot;
	protected Map<String, Opponent> opponents = new HashMap<String, Opponent>();
	protected Opponent lastHitBy = null; //the opponent whose bullet last hit us
	
	public Tracking(AdvancedRobot robot) {
		this.robot = robot;
	}
	
	public Opponent getOpponent(String name) {
		// Creates the Opponent on first lookup, so callers never get null.
		return opponents.computeIfAbsent(name, n -> new Opponent());
	}
	
	public void onScannedRobot(ScannedRobotEvent e) {
		Position p = new Position(robot);
		// Moves one turn at the scan distance along heading plus bearing: from (400, 100), bearing
		// 0 and distance 400 give (400, 500).
		p.modify(1, e.getDistance(), robot.getHeadingRadians() + e.getBearingRadians());
		getOpponent(e.getName()).addScan(robot.getTime(), p, e.getHeadingRadians(), e.getVelocity(), e.getEnergy());
	}
	
	public void onHitByBullet(HitByBulletEvent e) {
		lastHitBy = getOpponent(e.getName());
	}
	
	public Opponent getLastHitBy() {
		return lastHitBy;
	}
}
