package pa3k;

import robocode.util.Utils;

public class AngleUtils {
	//the angle from b to a, normalised to [-PI, PI)
	public static double difference(double a, double b) {
		// For example a = 0.1 and b = 6.2 give about 0.18, not -6.1.
		return Utils.normalRelativeAngle(a - b);
	}
}
