package unnamed;

/**
 * The eight ways a word runs on the board, in the order the games' placement bounds expect.
 */
public enum Direction {
    RIGHT, UP_RIGHT, UP, UP_LEFT, LEFT, DOWN_LEFT, DOWN, DOWN_RIGHT;

    public boolean movesUp() {
        return this == UP_RIGHT || this == UP || this == UP_LEFT;
    }

    public boolean movesDown() {
        return this == DOWN_LEFT || this == DOWN || this == DOWN_RIGHT;
    }

    public boolean movesLeft() {
        return this == UP_LEFT || this == LEFT || this == DOWN_LEFT;
    }

    public boolean movesRight() {
        return this == RIGHT || this == UP_RIGHT || this == DOWN_RIGHT;
    }
}
