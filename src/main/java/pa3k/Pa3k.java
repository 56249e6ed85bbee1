/*
 * Robocode robot that locks its radar on the opponent, advances monteCarlo every turn, and aims
 * only once some opponent has hit it. Scans and hits go to Tracking. The first hit builds the
 * aiming for that hitter's name. Each round end dumps the monteCarlo data.
 */
package pa3k;

import robocode.AdvancedRobot;
import robocode.HitByBulletEvent;
import robocode.RoundEndedEvent;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class Pa3k extends AdvancedRobot {
	protected static final double FIRE_POWER = 2;
	
	protected Tracking tracking;
	protected MonteCarlo monteCarlo;
	protected MonteCarloAiming aiming;
	
	@Override
	public void run() {
		Log.setRobot(this);
		tracking = new Tracking(this);
		monteCarlo = new MonteCarlo(this, tracking);
		monteCarlo.init();
		
		setAdjustRadarForGunTurn(true);
		// Spins the radar until the first scan; onScannedRobot then narrows it.
		setTurnRadarRightRadians(Double.POSITIVE_INFINITY);
		while(true) {
			monteCarlo.turn();
			
			Opponent target = tracking.getLastHitBy();
			// Both fields are set in the same onHitByBullet, so a non-null target means aiming
			// exists.
			if(target != null) {
				BulletTracking bt = aiming.getBestAimingAngle(new Position(this), target, FIRE_POWER, getTime());
				double turn = Utils.normalRelativeAngle(bt.getFiringAngle() - getGunHeadingRadians());
				setTurnGunRightRadians(turn);
				// Fires only when the remaining gun turn is under 0.05 radians, about 2.9 degrees.
				if(Math.abs(turn) < 0.05)
					setFire(FIRE_POWER);
			}
			execute();
		}
	}
	
	@Override
	public void onScannedRobot(ScannedRobotEvent e) {
		tracking.onScannedRobot(e);
		//keep the radar on the opponent
		setTurnRadarRightRadians(2 * Utils.normalRelativeAngle(getHeadingRadians() + e.getBearingRadians() - getRadarHeadingRadians()));
	}
	
	@Override
	public void onHitByBullet(HitByBulletEvent e) {
		tracking.onHitByBullet(e);
		// Only the first hitter's name is kept; later hits change the target but never rebuild
		// aiming.
		if(aiming == null)
			aiming = new MonteCarloAiming(this, e.getName(), true, monteCarlo);
	}
	
	@Override
	public void onRoundEnded(RoundEndedEvent e) {
		monteCarlo.dumpData();
	}
}
