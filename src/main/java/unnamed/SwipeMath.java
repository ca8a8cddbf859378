package unnamed;

/**
 * The direction of a swipe by its longer axis.
 */
public final class SwipeMath {
    /**
     * Mode 1 gives 0 up, 1 down, 2 left or 3 right. Screen y grows downward, and the move is
     * horizontal only when its x part is strictly longer than its y part.
     */
    public static int getDirection(int x1, int y1, int x2, int y2, byte mode) {
        int dx = x2 - x1;
        int dy = y2 - y1;
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx < 0 ? 2 : 3;
        }
        return dy < 0 ? 0 : 1;
    }
}
