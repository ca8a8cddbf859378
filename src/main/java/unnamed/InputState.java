/*
 * Tracks keypad and pointer input as static state for polling by the game loop. Key events set or
 * clear bits in one flag word, and the direction, fire, soft-key and menu queries test masks over
 * that word. Pointer events are first mapped into a 128-wide coordinate frame, then drive a press,
 * drag and release cycle whose positions and click flag are read through getters that return -1
 * pairs when inactive. initTouch must run before touch events count, since touchEnabled gates
 * every pointer update.
 */
package unnamed;

import com.kitmaker.thiefrunner.main.ThiefRunnerMidlet;

public final class InputState {
    /**
     * Stays false unless initTouch finds the canvas reports both pointer and pointer-motion
     * events.
     */
    public static boolean touchEnabled;
    private static int startX;
    private static int startY;
    private static int releaseX;
    private static int releaseY;
    private static int dragX;
    private static int dragY;
    private static boolean pressed;
    private static boolean released;
    private static boolean dragged;
    private static boolean clicked;
    private static long pressTimeMs;
    private static boolean pointerReady;
    private static byte modeNone;
    private static byte modeOne;
    private static byte modeTwo;
    private static byte modeThree;
    private static byte modeFour;
    private static long timeoutMs;
    /**
     * One bit per held key; each direction or action query accepts either of two bits.
     */
    private static int keyFlags;

    public static void initTouch() {
        pointerReady = false;
        // Reads ms_vMain, so the main canvas must already exist when this runs.
        touchEnabled = ThiefRunnerMidlet.ms_vMain.hasPointerEvents() && ThiefRunnerMidlet.ms_vMain.hasPointerMotionEvents();
    }

    public static void pause() {
    }

    public static void resume() {

    }

    static {
        touchEnabled = false;
        pressed = false;
        // Starts true so the first pointer press is accepted by startPress.
        released = true;
        dragged = false;
        clicked = false;
        modeNone = 0;
        modeOne = 1;
        modeTwo = 2;
        modeThree = 3;
        modeFour = 4;
        timeoutMs = 100L;
        keyFlags = 0;
    }

    /**
     * Some key codes map to bits through the switch and the rest through the separate checks;
     * pressing a code not listed leaves keyFlags unchanged.
     */
    public static void pressKey(int keyCode) {
        switch(keyCode) {
            case -11:
                keyFlags |= 2;
                break;
            case -13:
                keyFlags |= 4;
                break;
            case -12:
                keyFlags |= 8;
                break;
            case -23:
                keyFlags |= 16;
            default:
                break;
            case -10:
                keyFlags |= 1;
        }

        if (keyCode == 50) {
            keyFlags |= 256;
        }

        if (keyCode == 56) {
            keyFlags |= 512;
        }

        if (keyCode == 52) {
            keyFlags |= 1024;
        }

        if (keyCode == 54) {
            keyFlags |= 2048;
        }

        if (keyCode == 53) {
            keyFlags |= 4096;
        }

        if (keyCode == -20) {
            keyFlags |= 32;
        }

        if (keyCode == -21) {
            keyFlags |= 64;
        }

        if (keyCode == -8) {
            keyFlags |= 128;
        }

        if (keyCode == -8) {
            keyFlags |= 8192;
        }

    }

    /**
     * Clears exactly the bits pressKey sets for the same code; each negative constant equals the
     * complement of the matching bit, so -3 is ~2.
     */
    public static void releaseKey(int keyCode) {
        switch(keyCode) {
            case -11:
                keyFlags &= -3;
                break;
            case -13:
                keyFlags &= -5;
                break;
            case -12:
                keyFlags &= -9;
                break;
            case -23:
                keyFlags &= -17;
            default:
                break;
            case -10:
                keyFlags &= -2;
        }

        if (keyCode == 50) {
            keyFlags &= -257;
        }

        if (keyCode == 56) {
            keyFlags &= -513;
        }

        if (keyCode == 52) {
            keyFlags &= -1025;
        }

        if (keyCode == 54) {
            keyFlags &= -2049;
        }

        if (keyCode == 53) {
            keyFlags &= -4097;
        }

        if (keyCode == -20) {
            keyFlags &= -33;
        }

        if (keyCode == -21) {
            keyFlags &= -65;
        }

        if (keyCode == -8) {
            keyFlags &= -129;
        }

        if (keyCode == -8) {
            keyFlags &= -8193;
        }

    }

    public static boolean isUpPressed() {
        return (keyFlags & 257) != 0;
    }

    public static boolean isDownPressed() {
        // Mask 514 is 512 from key 56 plus 2 from key -11, so either key reports down.
        return (keyFlags & 514) != 0;
    }

    public static boolean isLeftPressed() {
        return (keyFlags & 1028) != 0;
    }

    public static boolean isRightPressed() {
        return (keyFlags & 2056) != 0;
    }

    public static boolean isFirePressed() {
        // Mask 4112 is 4096 from key 53 plus 16 from key -23.
        return (keyFlags & 4112) != 0;
    }

    public static boolean isSoftLeftOnly() {
        // True only when bit 32 is set and bits 1, 2, 4 and 8 are clear; keyFlags 34 masks to 34,
        // not 32, so this returns false.
        return (keyFlags & 32 | keyFlags & 1 | keyFlags & 2 | keyFlags & 4 | keyFlags & 8) == 32;
    }

    public static boolean isSoftRightOnly() {
        return (keyFlags & 64 | keyFlags & 1 | keyFlags & 2 | keyFlags & 4 | keyFlags & 8) == 64;
    }

    public static boolean isMenuPressed() {
        return (keyFlags & 8192) != 0;
    }

    public static void onPointerDragged(int x, int y) {
        // Screens not 128 wide are treated as rotated: swap the axes
        if (ThiefRunnerMidlet.ms_vMain.getWidth() != 128) {
            updateDrag(128 - y, x);
        } else {
            updateDrag(x, y);
        }
    }

    private static void updateDrag(int x, int y) {
        // Movement must exceed 4 pixels on some axis from the press point; startX 50 and x 55
        // differ by 5, which counts as a drag.
        if (touchEnabled && (x - startX > 4 || x - startX < -4 || y - startY > 4 || y - startY < -4)) {
            released = false;
            dragged = true;
            dragX = x;
            dragY = y;
        }

    }

    public static void onPointerPressed(int x, int y) {
        if (ThiefRunnerMidlet.ms_vMain.getWidth() != 128) {
            startPress(128 - y, x);
        } else {
            startPress(x, y);
        }
    }

    private static void startPress(int x, int y) {
        // A new press is accepted only after a release; clearTouch sets released false, so presses
        // are then ignored until the next release.
        if (touchEnabled && released) {
            clicked = false;
            dragged = false;
            released = false;
            releaseY = -1;
            releaseX = -1;
            // Resetting drag and release points to -1 keeps getters from returning positions left
            // over from the previous gesture.
            dragX = dragY = -1;
            pressed = true;
            startX = x;
            startY = y;
            pressTimeMs = System.currentTimeMillis();
        }

    }

    public static void onPointerReleased(int x, int y) {
        if (ThiefRunnerMidlet.ms_vMain.getWidth() != 128) {
            endPress(128 - y, x);
        } else {
            endPress(x, y);
        }
    }

    private static void endPress(int x, int y) {
        if (touchEnabled) {
            dragged = false;
            pressed = false;
            released = true;
            releaseX = x;
            releaseY = y;
            // A press shorter than 250 ms counts as a click
            clicked = System.currentTimeMillis() - pressTimeMs < 250L;
        }

    }

    /**
     * Sets released false as well, which blocks startPress until onPointerReleased runs again.
     */
    public static void clearTouch() {
        clicked = false;
        dragged = false;
        pressed = false;
        released = false;
    }

    /**
     * Each position getter writes indexes 0 and 1, so the array needs at least two elements, and
     * -1 in both means the state is not active.
     */
    public static void getClickPosition(int[] position) {
        if (clicked) {
            position[0] = releaseX;
            position[1] = releaseY;
        } else {
            position[1] = -1;
            position[0] = -1;
        }

    }

    public static void getPressPosition(int[] position) {
        if (pressed) {
            position[0] = startX;
            position[1] = startY;
        } else {
            position[1] = -1;
            position[0] = -1;
        }

    }

    public static void getReleasePosition(int[] position) {
        if (released) {
            position[0] = releaseX;
            position[1] = releaseY;
        } else {
            position[1] = -1;
            position[0] = -1;
        }

    }

    public static void getDragPosition(int[] position) {
        if (dragged) {
            position[0] = dragX;
            position[1] = dragY;
        } else {
            position[1] = -1;
            position[0] = -1;
        }

    }

    /**
     * A drag must move more than threshold pixels on some axis from the start point; the direction
     * comes from SwipeMath with a fixed final argument of 1, otherwise the result is -1.
     */
    public static int getSwipeResult(byte mode, int threshold) {
        return dragged && (dragX - startX > threshold || dragX - startX < -threshold || dragY - startY > threshold || dragY - startY < -threshold) ? SwipeMath.getDirection(startX, startY, dragX, dragY, (byte)1) : -1;
    }

    public static void getTouchPositions(int[] start, int[] current) {
        if (pressed) {
            start[0] = startX;
            start[1] = startY;
            // Without a drag, the current point falls back to the press point.
            current[0] = dragged ? dragX : startX;
            current[1] = dragged ? dragY : startY;
        } else {
            current[1] = -1;
            current[0] = -1;
            start[1] = -1;
            start[0] = -1;
        }

    }
}
