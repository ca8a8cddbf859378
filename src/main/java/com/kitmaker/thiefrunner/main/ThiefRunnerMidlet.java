package com.kitmaker.thiefrunner.main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import unnamed.InputState;

/**
 * The MIDlet that the phone starts: it makes the main canvas current and hands it to InputState.
 */
public class ThiefRunnerMidlet extends MIDlet {
    public static MainCanvas ms_vMain;

    protected void startApp() {
        if (ms_vMain == null) {
            ms_vMain = new MainCanvas();
            InputState.initTouch();
            Display.getDisplay(this).setCurrent(ms_vMain);
        } else {
            InputState.resume();
        }
    }

    protected void pauseApp() {
        InputState.pause();
    }

    protected void destroyApp(boolean unconditional) {
    }
}
