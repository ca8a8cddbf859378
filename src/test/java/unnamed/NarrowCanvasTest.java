package unnamed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** A device whose canvas is 128 wide: touches keep their axes. */
public class NarrowCanvasTest {
    @Test
    public void aCanvas128WideKeepsTheAxes() throws InterruptedException {
        Phone.start("--device", "device/narrow.xml");
        Phone.press(10, 20);
        assertArrayEquals(new int[] {10, 20}, Phone.read(InputState::getPressPosition));
        Phone.release(10, 20);
    }
}
