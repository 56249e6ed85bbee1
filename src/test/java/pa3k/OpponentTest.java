/*
 * Checks Opponent lookups against three scans. Queries before the first scan throw, and the others
 * answer from the latest scan at or before the turn. The speed-change and energy-drop ages count
 * from turns 15 and 12.
 */
package pa3k;

import static org.junit.Assert.*;

import org.junit.Test;

public class OpponentTest {
	@Test
	public void answersFromTheLastScanAtOrBeforeATurn() throws Exception {
		Opponent o = new Opponent();
		assertThrows(Exception.class, () -> o.getLastHeading(5));
		o.addScan(10, new Position(0, 0), 1, 8, 100);
		o.addScan(12, new Position(0, 0), 2, 8, 97); //energy drop
		o.addScan(15, new Position(0, 0), 3, 4, 97); //speed change
		assertThrows(Exception.class, () -> o.getLastVelocity(9));
		assertEquals(1, o.getLastHeading(11), 0);
		assertEquals(8, o.getLastVelocity(14), 0);
		assertEquals(4, o.getLastVelocity(), 0);
		// Velocity last changed at turn 15, so turn 20 gives 5.
		assertEquals(5, o.getLastSpeedChange(20));
		// Energy last dropped at turn 12, so turn 20 gives 8.
		assertEquals(8, o.getLastEnergyDrop(20));
	}
}
