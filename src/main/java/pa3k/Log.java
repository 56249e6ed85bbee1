package pa3k;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

import robocode.AdvancedRobot;
import robocode.annotation.SafeStatic;

public class Log {
	@SafeStatic //set anew by the robot each round
	protected static AdvancedRobot robot;
	protected static int level = 4; //messages and paintings of a higher level do not show
	
	public static void setRobot(AdvancedRobot r) {
		robot = r;
	}
	
	/**
	 * setRobot must come first; with robot still null this throws NullPointerException.
	 */
	public static void log(int l, String message) {
		if(l <= level)
			robot.out.println(message);
	}
	
	//paints on the robot's debug graphics, with an outline of that width
	public static void paintFilledCircle(int l, Position p, double radius, Color color, int outline) {
		// Above the level, return before touching the robot's graphics at all.
		if(l > level)
			return;
		Graphics2D g = robot.getGraphics();
		Ellipse2D circle = new Ellipse2D.Double(p.x - radius, p.y - radius, 2 * radius, 2 * radius);
		g.setColor(color);
		g.fill(circle);
		// The outline is drawn after the fill, so it shows on top of it.
		g.setStroke(new BasicStroke(outline));
		g.draw(circle);
	}
}
