/*
 * Abstract base for aiming strategies: it holds the robot, the opponent's name and which way
 * bullets fly, and leaves the firing angle and escape bins to subclasses.
 */
package pa3k;

import robocode.AdvancedRobot;

public abstract class Aiming {
	protected AdvancedRobot robot;
	protected String opponentName;
	protected boolean outgoing; //our bullets at the opponent, not the opponent's at us
	
	public Aiming(AdvancedRobot robot, String opponentName, boolean outgoing) {
		this.robot = robot;
		this.opponentName = opponentName;
		this.outgoing = outgoing;
	}
	
	/**
	 * Pa3k reads only the firing angle from the returned tracking, and turns the gun toward it.
	 */
	public abstract BulletTracking getBestAimingAngle(Position source, Opponent target, double energy, long currentTime);
	
	public abstract double[] getEscapeBins(BulletTracking bt);
}
