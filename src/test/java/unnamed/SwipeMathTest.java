/*
 * Checks getDirection's four directions and how it breaks a tie.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SwipeMathTest {
    @Test
    public void theLongerAxisGivesTheDirection() {
        assertEquals("up", 0, SwipeMath.getDirection(50, 50, 45, 20, (byte) 1));
        assertEquals("down", 1, SwipeMath.getDirection(50, 50, 55, 80, (byte) 1));
        assertEquals("left", 2, SwipeMath.getDirection(50, 50, 20, 45, (byte) 1));
        assertEquals("right", 3, SwipeMath.getDirection(50, 50, 80, 55, (byte) 1));
        // dx and dy are both 30, so x is not strictly longer, and positive dy gives down.
        assertEquals("a tie is vertical", 1, SwipeMath.getDirection(50, 50, 80, 80, (byte) 1));
    }
}
