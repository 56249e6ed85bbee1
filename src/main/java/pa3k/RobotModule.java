/*
 * Base for robot components that are set up once by init, then driven each turn.
 */
package pa3k;

import robocode.AdvancedRobot;

public abstract class RobotModule {
	protected AdvancedRobot robot;
	
	public RobotModule(AdvancedRobot robot) {
		this.robot = robot;
	}
	
	public abstract void init();
	
	public abstract void turn(); //called every turn
}
