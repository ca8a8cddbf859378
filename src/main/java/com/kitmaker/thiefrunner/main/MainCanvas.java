/*
 * Fills the whole canvas with colour 0 on each repaint and passes every key and pointer event to
 * InputState's matching static method, so input state lives in InputState, not in the canvas.
 */
package com.kitmaker.thiefrunner.main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import unnamed.InputState;

/**
 * The main canvas: hands the phone's key codes and pointer events to InputState unchanged.
 */
public final class MainCanvas extends Canvas {
    protected void paint(Graphics g) {
        // Colour 0 is black in 0xRRGGBB.
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    protected void keyPressed(int keyCode) {
        InputState.pressKey(keyCode);
    }

    protected void keyReleased(int keyCode) {
        InputState.releaseKey(keyCode);
    }

    protected void pointerPressed(int x, int y) {
        InputState.onPointerPressed(x, y);
    }

    protected void pointerDragged(int x, int y) {
        InputState.onPointerDragged(x, y);
    }

    protected void pointerReleased(int x, int y) {
        InputState.onPointerReleased(x, y);
    }
}
