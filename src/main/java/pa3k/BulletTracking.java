/*
 * Records one bullet's power, source position, target and firing turn; the firing angle is set
 * after construction.
 */
package pa3k;

public class BulletTracking {
	protected double energy; //bullet power
	protected Position source;
	protected Opponent target;
	protected long firingTime;
	/**
	 * Stays 0 until setFiringAngle is called.
	 */
	protected double firingAngle;
	
	public BulletTracking(double energy, Position source, Opponent target, long firingTime) {
		this.energy = energy;
		this.source = source;
		this.target = target;
		this.firingTime = firingTime;
	}
	
	public void setFiringAngle(double firingAngle) {
		this.firingAngle = firingAngle;
	}
	
	public double getFiringAngle() {
		return firingAngle;
	}
}
