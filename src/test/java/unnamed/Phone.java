package unnamed;

import com.kitmaker.thiefrunner.main.ThiefRunnerMidlet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator, in this JVM so that the tests read the same InputState, and
 * hands events in through the host, waiting until each is handled.
 */
final class Phone {
    static DisplayAccess host;

    static void start(String... deviceArgs) throws InterruptedException {
        String[] args = new String[deviceArgs.length + 3];
        args[0] = "--appclassloader";
        args[1] = "system";
        System.arraycopy(deviceArgs, 0, args, 2, deviceArgs.length);
        args[args.length - 1] = ThiefRunnerMidlet.class.getName();
        Headless.main(args);
        host = MIDletBridge.getMIDletAccess().getDisplayAccess();
        handled();
    }

    /** Waits until the host has handled every event queued before this call. */
    static void handled() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        host.getDisplay().callSerially(done::countDown);
        if (!done.await(5, TimeUnit.SECONDS)) {
            throw new AssertionError("the host handled no events");
        }
    }

    static void pressKey(int keyCode) throws InterruptedException {
        host.keyPressed(keyCode);
        handled();
    }

    static void releaseKey(int keyCode) throws InterruptedException {
        host.keyReleased(keyCode);
        handled();
    }

    static void press(int x, int y) throws InterruptedException {
        host.pointerPressed(x, y);
        handled();
    }

    static void drag(int x, int y) throws InterruptedException {
        host.pointerDragged(x, y);
        handled();
    }

    static void release(int x, int y) throws InterruptedException {
        host.pointerReleased(x, y);
        handled();
    }

    static int[] read(Consumer<int[]> getter) {
        int[] position = new int[2];
        getter.accept(position);
        return position;
    }
}
