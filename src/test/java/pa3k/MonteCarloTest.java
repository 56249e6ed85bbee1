/*
 * Unit tests that drive Tracking and MonteCarlo outside a battle. A stub robot has a fixed
 * position and a clock that the tests advance. Each test turn scans the opponent 400 north of us,
 * heading east at a chosen velocity. The tests check which state the model reaches after speed
 * changes, how stays and changes are counted, the aim at a target of constant speed, the dump
 * format, and how changes compare and merge.
 */
package pa3k;

import static org.junit.Assert.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;

import robocode.AdvancedRobot;
import robocode.Bullet;
import robocode.HitByBulletEvent;
import robocode.ScannedRobotEvent;

public class MonteCarloTest {
	//a robot at (400, 100), heading north, whose getters answer outside a battle
	protected static class TestRobot extends AdvancedRobot {
		/**
		 * Advanced only by turn, so every scan lands on a new turn.
		 */
		protected long time = 0;
		
		@Override public double getX() { return 400; }
		@Override public double getY() { return 100; }
		@Override public double getHeadingRadians() { return 0; }
		@Override public long getTime() { return time; }
		/**
		 * Fresh image graphics let Log paint without a battle view.
		 */
		@Override public Graphics2D getGraphics() { return new BufferedImage(800, 600, BufferedImage.TYPE_INT_ARGB).createGraphics(); }
	}
	
	protected TestRobot robot = new TestRobot();
	protected ByteArrayOutputStream console = new ByteArrayOutputStream();
	protected Tracking tracking = new Tracking(robot);
	protected MonteCarlo monteCarlo;
	protected State[] states;
	
	@Before
	public void setUp() {
		// Captures Log output so dump tests can inspect it.
		robot.out = new PrintStream(console, true);
		Log.setRobot(robot);
		// The states table is static, so clearing it gives each test a fresh table from init.
		MonteCarlo.states = null; //a new battle
		monteCarlo = new MonteCarlo(robot, tracking);
		monteCarlo.init();
		states = MonteCarlo.states;
	}
	
	//a turn as Pa3k runs it: the opponent, 400 north of us and heading east, is scanned at that velocity
	protected void turn(double velocity) {
		robot.time++;
		// Energy 100, bearing 0 and distance 400 put the opponent at (400, 500).
		tracking.onScannedRobot(new ScannedRobotEvent("walls", 100, 0, 400, Math.PI / 2, velocity, false));
		monteCarlo.turn();
	}
	
	//the opponent hits us when it already holds 8
	protected void hitAtEight() {
		turn(8);
		tracking.onHitByBullet(new HitByBulletEvent(Math.PI, new Bullet(Math.PI, 400, 100, 2, "walls", "pa3k", true, 1)));
		turn(8);
	}
	
	@Test
	public void learnsHowTheOpponentChangesSpeed() {
		hitAtEight();
		assertSame(states[15], monteCarlo.currentState);
		turn(8);
		turn(8);
		turn(4);
		assertSame(states[4], monteCarlo.currentState);
		turn(5);
		assertSame(states[12], monteCarlo.currentState);
		turn(8);
		turn(4);
		// The two scans at 8 that follow reaching states[15], before the drop to 4, count as
		// stays.
		assertEquals(2, states[15].likelyhood, 0); //turns with no change
		assertEquals("[-> StateDirKeep(4 - decel) (3.0)]", states[15].changes.toString()); //one change, seen twice
	}
	
	@Test
	public void aimsWhereTheOpponentWillBe() {
		hitAtEight();
		turn(8);
		// The exact meeting time solves 14t = hypot(400, 8t), about 34.8 turns; the expected angle
		// uses a whole 35.
		BulletTracking bt = new MonteCarloAiming(robot, "walls", true, monteCarlo).getBestAimingAngle(new Position(robot), tracking.getLastHitBy(), 2, robot.time);
		//a bullet at 14 meets it 35 turns on, 280 east of where it is
		assertEquals(Math.atan2(280, 400), bt.getFiringAngle(), 1e-9);
	}
	
	@Test
	public void aimsAtTheOpponentItIsGivenBeforeAnyHit() {
		// Two scans at standstill with no hit yet, so the opponent is handed to the aiming
		// directly.
		turn(0);
		turn(0);
		BulletTracking bt = new MonteCarloAiming(robot, "walls", true, monteCarlo).getBestAimingAngle(new Position(robot), tracking.getOpponent("walls"), 2, robot.time);
		assertEquals(0, bt.getFiringAngle(), 1e-9); //it stands 400 north of us
	}
	
	@Test
	public void dumpsEachStateWithItsStayCountAndChanges() {
		hitAtEight();
		turn(8);
		monteCarlo.dumpData();
		String dump = console.toString();
		// Each of the 16 states prints exactly one stay line.
		assertEquals(16, dump.split("\n  stay: ").length - 1);
		assertTrue(dump, dump.contains("StateDirKeep(0 - decel):\n  stay: 0.0\n  -> StateDirKeep(8 - accel) (2.0)\n"));
		assertTrue(dump, dump.contains("StateDirKeep(8 - accel):\n  stay: 1.0\n"));
	}
	
	@Test
	public void comparesAndMergesChanges() {
		Opponent o = tracking.getOpponent("walls");
		o.addScan(1, new Position(0, 0), 0, 8, 100);
		Change a = new Change(states[15]), alike = new Change(states[15]), other = new Change(states[15]);
		a.setValues(robot, o, 5);
		alike.setValues(robot, o, 5);
		other.setValues(robot, o, 50);
		// Changes built from the same value compare closer than one built from 50.
		assertTrue(a.cmp(alike) > a.cmp(other));
		a.generalizeWith(other);
		// Merging counts both changes, so the likelihood becomes 2.
		assertEquals(2, a.getLikelyhood(), 0);
		// The widened change now matches either value equally.
		assertEquals(a.cmp(alike), a.cmp(other), 0); //widened to cover both
		
		Change kept = states[0].checkChanges(a);
		// A change like a stored one returns that stored one rather than adding another.
		assertSame(kept, states[0].checkChanges(alike));
		// A change built with true matches nothing stored, so it is added as a second entry.
		assertNotSame(kept, states[0].checkChanges(new Change(states[15], true)));
		assertEquals(2, states[0].changes.size());
	}
}
