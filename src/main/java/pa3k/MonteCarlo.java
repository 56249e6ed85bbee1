/*
 * Learns how the opponent that last hit us changes speed and direction, and uses that model to
 * predict where the opponent will be when a bullet arrives. turn() follows observed transitions
 * and counts them in the shared states table. simulatePosition() replays the model forward with
 * random transitions, starting from the opponent's last position.
 */
package pa3k;

import robocode.AdvancedRobot;
import robocode.util.Utils;

public class MonteCarlo extends RobotModule {
	protected Tracking tracking;
	protected Opponent target;
	/**
	 * Shared by every instance and built only once. Indices 0-7 hold decelerating states for
	 * speeds 0-7, and 8-15 hold accelerating states for speeds 1-8.
	 */
	protected static State[] states = null;
	protected State currentState;
	protected double lastVelocity;
	
	public MonteCarlo(AdvancedRobot robot, Tracking tracking) {
		super(robot);
		this.tracking = tracking;
		lastVelocity = 0;
		
		if(states == null) {
			states = new State[16];
			for(int i=0;i<8;i++) //0-7
				states[i] = new StateMomentumDirectionKeep(i, false);
			for(int i=1;i<=8;i++) //8-15
				states[7+i]=new StateMomentumDirectionKeep(i, true);
		}
			
		currentState = states[0];

	}
	
	@Override
	public void init() {
	}

	@Override
	public void turn() {
		target = tracking.getLastHitBy();
		if(target != null) {
			try {
				double v = target.getLastVelocity();
				boolean directionChange = ((lastVelocity>0 && v<0) || (lastVelocity<0 && v>0));
				// Only a nonzero velocity is remembered, so a stop between directions still counts
				// as a reversal. For example, velocities 8, 0, -2 flag a change at -2.
				if(v!=0) lastVelocity=v;
				
				Change c = currentState.amIStillHere(robot, target, robot.getTime(), states, directionChange);
				if(c != null) {
					currentState = c.getTargetState();
					c.increaseLikelyhood();
				}
				else
					currentState.increaseNoChangeLikelyhood();
			} catch(Exception e) {
				e.printStackTrace();
				assert(false);
			}
		}
	}

	public Position simulatePosition(Opponent target, double bulletSpeed) {
		Position p = new Position(target.getLastPosition());
		Position my = new Position(robot);
		
		long now = robot.getTime();
		State s = currentState;
		
		long lastOpponentSpeedChange = target.getLastSpeedChange(now);
		long lastOpponentEnergyDropDelay = target.getLastEnergyDrop(now);
		long lastOpponentHitDelay = 0;
		long lastEnergyDropDelay = 0;
		double lastEnergyDrop = 0;
		
		double heading = 0, lastHeading = 0;
		try {
			heading = target.getLastHeading(now);
			lastHeading = target.getLastHeading(now-1);
		} catch(Exception e) {
			e.printStackTrace();
			assert(false);
		}
		int direction = (target.getLastVelocity()>0)?1:-1;
		
		int turns = 0;
		// Steps one turn at a time until a bullet fired now could have covered the current
		// distance. At turns 0 the test is distance > 0, so at least one step runs unless the
		// positions coincide.
		while(p.distance(my) > bulletSpeed*turns) {
			double nHeading = s.advancePosition(p, heading, lastHeading, direction);
			lastHeading = heading;
			heading = nHeading;
			
			Change c = s.advance(p, lastOpponentSpeedChange, lastOpponentEnergyDropDelay, lastOpponentHitDelay, lastEnergyDropDelay, lastEnergyDrop);
			if(c != null) {
				s = c.getTargetState();
				if(c.isChangingDirection()) { 
					lastHeading = Utils.normalAbsoluteAngle(lastHeading + Math.PI);
					heading = Utils.normalAbsoluteAngle(heading + Math.PI);
				}
			}
			turns++;
			lastOpponentSpeedChange++;
			lastOpponentEnergyDropDelay++;
			lastOpponentHitDelay++;
			lastEnergyDropDelay++;
		}
		
		return p;
	}

	public void dumpData() {
		for(State s:states) {
			Log.log(4, s+":");
			s.dumpChanges();
		}
	}
}
