/*
 * State keyed only on the opponent's rounded absolute speed, capped at 8, and on whether it was
 * accelerating or decelerating. Direction reversals are passed on as the change's reverse flag.
 */
package pa3k;

import robocode.AdvancedRobot;

class StateMomentumDirectionKeep extends StateDirectionKeep {
	protected boolean speeding;
	
	public StateMomentumDirectionKeep(int speed, boolean speeding) {
		super(speed);
		this.speeding = speeding;
	}
	
	@Override
	public Change amIStillHere(AdvancedRobot r, Opponent o, long now, State[] states, boolean directionChange) throws Exception {
		int velocity = (int)Math.abs(Math.round(o.getLastVelocity(now)));
		if(velocity>8) velocity=8;
		
		if(velocity == speed)
			return null;

		Change c=null;
		
		int pVelocity = (int)Math.abs(o.getLastVelocity(now-1));
		if(pVelocity>8) pVelocity=8;
		// Rising speed targets states[7+velocity], so 5 then 6 gives index 13. Velocity 0 can
		// never be rising, so it lands on states[0].
		if(pVelocity<velocity)
			c = new Change(states[7+velocity], directionChange);
		else
			c = new Change(states[velocity<8 ? velocity : 15], directionChange);

		c.setValues(r, o, now);
		
		return checkChanges(c);
	}
	
	@Override
	public String toString() {
		return "StateDirKeep("+speed+" - "+(speeding?"accel":"decel")+")";
	}
}
