/*
 * Runs the real MIDlet in MicroEmulator and sends key and pointer events through Phone, whose
 * calls each wait until the host has handled the event. Answers are then read straight from
 * InputState's static getters. That state is shared by every test, so each test releases what it
 * pressed and later tests start clear.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.drag;
import static unnamed.Phone.press;
import static unnamed.Phone.pressKey;
import static unnamed.Phone.read;
import static unnamed.Phone.release;
import static unnamed.Phone.releaseKey;

import com.kitmaker.thiefrunner.main.ThiefRunnerMidlet;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of InputState on MicroEmulator's default device. Its canvas is 176 wide, so a touch at
 * (x, y) is read as (128 - y, x).
 */
public class InputStateTest {
    /**
     * Getters write this pair when there is nothing to report, as after a release or clearTouch.
     */
    private static final int[] NONE = {-1, -1};

    @BeforeClass
    public static void startMidlet() throws InterruptedException {
        // Runs once for the whole class, before any test.
        Phone.start();
    }

    @Test
    public void startMakesTheCanvasCurrentWithTouchOn() {
        // The MIDlet's static canvas must be the host's current display, so startApp took its
        // first-start branch.
        assertSame(ThiefRunnerMidlet.ms_vMain, Phone.host.getCurrent());
        assertTrue(InputState.touchEnabled);
    }

    /**
     * The release after each check keeps one code from still being held when the next is pressed.
     */
    private static void assertHeldWhilePressed(BooleanSupplier query, int... codes) throws InterruptedException {
        for (int code : codes) {
            pressKey(code);
            assertTrue("key " + code, query.getAsBoolean());
            releaseKey(code);
            assertFalse("key " + code, query.getAsBoolean());
        }
    }

    @Test
    public void heldKeysLastUntilReleasedByPhoneCodeOrDigit() throws InterruptedException {
        // Menu (-8) stays held the whole test, so the check at the end shows the other releases
        // left it set.
        pressKey(-8);
        // Each direction and fire answers to a negative phone code and to a digit's character
        // code, such as -10 and 50 ('2') for up.
        assertHeldWhilePressed(InputState::isUpPressed, -10, 50);
        assertHeldWhilePressed(InputState::isDownPressed, -11, 56);
        assertHeldWhilePressed(InputState::isLeftPressed, -13, 52);
        assertHeldWhilePressed(InputState::isRightPressed, -12, 54);
        assertHeldWhilePressed(InputState::isFirePressed, -23, 53);
        assertTrue("a release clears only its own key", InputState.isMenuPressed());
        releaseKey(-8);
        assertFalse(InputState.isMenuPressed());
    }

    @Test
    public void softKeyCountsOnlyWithoutADirectionKey() throws InterruptedException {
        // Left soft key (-20) is held with digit 8 (56) and fire.
        pressKey(-20);
        pressKey(56);
        pressKey(-23);
        assertTrue("digits and fire (bit 16 alone) leave it", InputState.isSoftLeftOnly());
        assertFalse(InputState.isUpPressed());
        // Only the phone code -12 for right ends the soft-key-only state, though digit 8 already
        // counts as down in the test above.
        pressKey(-12);
        assertFalse(InputState.isSoftLeftOnly());
        // Every key pressed above is released so none stays held into later tests.
        for (int code : new int[] {-12, -23, 56, -20}) {
            releaseKey(code);
        }
        pressKey(-21);
        assertTrue(InputState.isSoftRightOnly());
        releaseKey(-21);
    }

    @Test
    public void touchGestureGivesPressDragAndReleasePositions() throws InterruptedException {
        // Press (10, 20) reads as (128 - 20, 10) = (108, 10).
        press(10, 20);
        assertArrayEquals(new int[] {108, 10}, read(InputState::getPressPosition));
        // (14, 24) is 4 px from the press on each axis, and the getter still writes -1s.
        drag(14, 24);
        assertArrayEquals("a shake of 4 px is no drag", NONE, read(InputState::getDragPosition));
        // (10, 25) is 5 px from the press along y and reads as (128 - 25, 10) = (103, 10).
        drag(10, 25);
        assertArrayEquals(new int[] {103, 10}, read(InputState::getDragPosition));
        int[] start = new int[2];
        int[] current = new int[2];
        // Start stays at the press point while current follows the last drag.
        InputState.getTouchPositions(start, current);
        assertArrayEquals(new int[] {108, 10}, start);
        assertArrayEquals(new int[] {103, 10}, current);
        // The release takes the last drag point and sets press and drag back to -1s.
        release(10, 25);
        assertArrayEquals(new int[] {103, 10}, read(InputState::getReleasePosition));
        assertArrayEquals(NONE, read(InputState::getPressPosition));
        assertArrayEquals(NONE, read(InputState::getDragPosition));
    }

    @Test
    public void quickReleaseIsAClickAndASlowOneIsNot() throws InterruptedException {
        // A release right after the press is a click at (128 - 40, 30) = (88, 30).
        press(30, 40);
        release(30, 40);
        assertArrayEquals(new int[] {88, 30}, read(InputState::getClickPosition));
        press(30, 40);
        // Holding 300 ms makes the same release no click.
        Thread.sleep(300);
        release(30, 40);
        assertArrayEquals(NONE, read(InputState::getClickPosition));
    }

    @Test
    public void clearTouchBlocksPressesUntilTheNextRelease() throws InterruptedException {
        press(30, 40);
        release(30, 40);
        // Wipes the click and release just recorded.
        InputState.clearTouch();
        assertArrayEquals(NONE, read(InputState::getClickPosition));
        assertArrayEquals(NONE, read(InputState::getReleasePosition));
        // The first press after clearTouch is not recorded, yet its release is, at (128 - 60, 50)
        // = (68, 50).
        press(50, 60);
        assertArrayEquals(NONE, read(InputState::getPressPosition));
        release(50, 60);
        assertArrayEquals(new int[] {68, 50}, read(InputState::getReleasePosition));
        // Once a release has passed, presses are recorded again.
        press(50, 60);
        assertArrayEquals(new int[] {68, 50}, read(InputState::getPressPosition));
        release(50, 60);
    }

    @Test
    public void swipeGivesItsDirectionOnlyPastTheThresholdWhileDragging() throws InterruptedException {
        // Press reads as (108, 10). The drag to (10, 30) reads as (98, 10), 10 px away, which with
        // a threshold of 10 still gives -1.
        press(10, 20);
        drag(10, 30);
        assertEquals(-1, InputState.getSwipeResult((byte) 1, 10));
        // At (10, 60) it reads as (68, 10): dx is -40 and dy is 0, so the longer axis is x and the
        // direction is 2, left.
        drag(10, 60);
        assertEquals(2, InputState.getSwipeResult((byte) 1, 10));
        // After the release there is no drag, so the result is -1 however far the finger went.
        release(10, 60);
        assertEquals(-1, InputState.getSwipeResult((byte) 1, 10));
    }
}
