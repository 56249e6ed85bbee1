package pa3k;

import robocode.AdvancedRobot;
import robocode.util.Utils;

public class Position {
	protected double x, y;
	
	public Position(double x, double y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * A copy, so modify on it leaves p alone.
	 */
	public Position(Position p) {
		this(p.x, p.y);
	}
	
	public Position(AdvancedRobot r) {
		this(r.getX(), r.getY());
	}
	
	public double distance(Position p) {
		return Math.hypot(p.x - x, p.y - y);
	}
	
	//absolute bearing to p (0 is north, clockwise)
	public double getDirectionTo(Position p) {
		// atan2(dx, dy) gives compass angles: 400 north is 0, and 280 east with 400 north is about
		// 0.61.
		return Utils.normalAbsoluteAngle(Math.atan2(p.x - x, p.y - y));
	}
	
	//moves the position as it goes that many turns at that velocity along that heading
	public void modify(long turns, double velocity, double heading) {
		// sin for x and cos for y because heading is a compass angle. Heading PI/2 moves east
		// only.
		x += turns * velocity * Math.sin(heading);
		y += turns * velocity * Math.cos(heading);
	}
}
