/*
 * Aims at a single position that the MonteCarlo model predicts for when a bullet of the given
 * power would reach the target, and paints that point.
 */
package pa3k;

import java.awt.Color;

import robocode.AdvancedRobot;
import robocode.Rules;

public class MonteCarloAiming extends Aiming {
	protected MonteCarlo monteCarlo;
	
	public MonteCarloAiming(AdvancedRobot robot, String opponentName, boolean outgoing, MonteCarlo mc) {
		super(robot, opponentName, outgoing);
		monteCarlo = mc;
	}

	@Override
	public BulletTracking getBestAimingAngle(Position source, Opponent target, double energy, long currentTime) {
		BulletTracking bt = new BulletTracking(energy, source, target, currentTime);
		
		Position[] p = new Position[1];
		for(int i=0;i<p.length;i++) {
			// Rules.getBulletSpeed gives 20 - 3*power, so energy 3 gives 11 per turn.
			p[i] = monteCarlo.simulatePosition(target, Rules.getBulletSpeed(energy));
			
			Log.paintFilledCircle(3, p[i], 9, new Color(0,255,0,40), 0);
		}
		
		//aim at the first simulated position
		bt.setFiringAngle(source.getDirectionTo(p[0]));
		
		return bt;
	}

	@Override
	public double[] getEscapeBins(BulletTracking bt) {
		return new double[1];
	}

}
