/*
 * Runs three rounds of Pa3k against sample.Walls on an 800 by 600 field. It uses a throwaway
 * Robocode home under target. Each turn it collects the first robot's console output, and at the
 * end it reads Pa3k's bullet damage. It then checks that Pa3k hit at least once and printed the
 * state dump once per round.
 */
package pa3k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;

//pa3k against sample.Walls in the real engine, its classes loaded from target/classes
public class BattleTest {
	protected StringBuilder console = new StringBuilder();
	/**
	 * Stays -1 if no result's leader name starts with pa3k, which fails the first assertion.
	 */
	protected double bulletDamage = -1;
	
	@Test
	public void firesAtWallsAndDumpsEachRound() throws Exception {
		File home = new File("target/robocode-test").getAbsoluteFile();
		new File(home, "config").mkdirs();
		new File(home, "robots").mkdirs();
		// The development path lets the engine load Pa3k straight from the compiled classes.
		Files.write(Paths.get(home + "/config/robocode.properties"),
				("robocode.options.development.path=" + new File("target/classes").getAbsolutePath()).getBytes());
		// Copies the jar holding sample.Walls into robots so the engine can find the sample robot.
		Files.copy(Paths.get(sample.Walls.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
				Paths.get(home + "/robots/samples.jar"), StandardCopyOption.REPLACE_EXISTING);
		
		RobocodeEngine engine = new RobocodeEngine(home);
		engine.addBattleListener(new BattleAdaptor() {
			@Override
			public void onTurnEnded(TurnEndedEvent e) {
				// Reads the output of the first robot in the snapshot only.
				console.append(e.getTurnSnapshot().getRobots()[0].getOutputStreamSnapshot());
			}
			
			@Override
			public void onBattleCompleted(BattleCompletedEvent e) {
				for(BattleResults r : e.getIndexedResults())
					if(r.getTeamLeaderName().startsWith("pa3k"))
						bulletDamage = r.getBulletDamage();
			}
		});
		// Passing true waits until the battle completes, so both listener fields are set before
		// the asserts.
		engine.runBattle(new BattleSpecification(3, new BattlefieldSpecification(800, 600),
				engine.getLocalRepository("pa3k.Pa3k*,sample.Walls")), true);
		engine.close();
		
		assertTrue("bullet damage " + bulletDamage, bulletDamage > 0);
		// A limit of -1 keeps trailing empty pieces, so pieces minus one counts the headers: three
		// dumps give four pieces.
		assertEquals(console.toString(), 3, console.toString().split("StateDirKeep\\(8 - accel\\):", -1).length - 1);
	}
}
