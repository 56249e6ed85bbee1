/*
 * State for an opponent keeping its speed while not moving perpendicular to our robot; its
 * simulated heading is extrapolated like the circling state's.
 */
package pa3k;

import robocode.AdvancedRobot;
import robocode.util.Utils;

class StateDirectionKeep extends State {
	public StateDirectionKeep(int speed) {
		super(speed);
	}
	
	@Override
	public double advancePosition(Position p, double heading, double lastHeading, int direction) {
		super.advancePosition(p, heading, lastHeading, direction);
		return Utils.normalAbsoluteAngle(heading + AngleUtils.difference(heading, lastHeading));
	}
	
	@Override
	public Change amIStillHere(AdvancedRobot r, Opponent o, long now, State[] states, boolean directionChange) throws Exception {
		Position my = new Position(r);
		Position op = o.getLastPosition();
		
		double angle = op.getDirectionTo(my);
		angle = Utils.normalAbsoluteAngle(angle + Math.PI/2);
		angle = angle % Math.PI; //ignore both directions
		double opp_heading = o.getLastHeading(now)%Math.PI; //ignore both directions
		
		double diff = Math.abs(AngleUtils.difference(angle, opp_heading));
		
		int velocity = (int)Math.abs(Math.round(o.getLastVelocity(now)));

		// This is the opposite test to circling: the state stays only when speed matches and the
		// heading is more than 0.2 radians off the perpendicular. Speed 0 gets no exception here.
		if(velocity==speed && diff > 0.2)
			return null;
		

		Change c=null;
		if(velocity==0)
			c = new Change(states[0]);
		else if(diff < 0.2) 
			c = new Change(states[velocity]);
		else
			c = new Change(states[8+velocity]);
		
		// setValues snapshots the opponent's timing counters before checkChanges may return an
		// existing match instead.
		c.setValues(r, o, now);
		
		return checkChanges(c);
	}
	
	@Override
	public String toString() {
		return "StateDirKeep("+speed+")";
	}
}
