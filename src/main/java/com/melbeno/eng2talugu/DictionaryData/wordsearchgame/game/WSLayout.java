/*
 * Draws a fixed 10×10 board, which onMeasure squares to the smaller of the offered width and
 * height. A WSLayoutTouchListener set in the constructor receives the touches. updateSelection
 * turns a point into a start or end cell, and wordFor turns a start, an end and a Direction into
 * cell indexes. onDraw paints found words, then the current selection, then the letters, so the
 * letters stay on top of both highlights. The found-word set is carried through saved state in a
 * GameStatus.
 */
package com.melbeno.eng2talugu.DictionaryData.wordsearchgame.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.Direction;
import unnamed.WSLayoutTouchListener;

/**
 * The letter board: draws the letters, the words found so far and the selection a drag makes, and
 * reports each finished selection as its cell indexes (row * columns + column) from start to end.
 */
public class WSLayout extends View {
    /**
     * Rows of letters; onDraw reads it as letters[row][column] and draws no letters while it is
     * null.
     */
    public char[][] letters;
    public Set<Word> foundWords = new HashSet<>();
    public Point startCell;
    public Point endCell;
    /**
     * Direction of the current selection; it is set together with endCell and cleared with it.
     */
    public Direction direction;
    public OnWordHighlightedListener listener;
    public final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint foundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnWordHighlightedListener {
        void onWordHighlighted(List<Integer> positions);
    }

    public WSLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        letterPaint.setColor(Color.BLACK);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        foundPaint.setColor(0x8066BB6A);
        foundPaint.setStrokeCap(Paint.Cap.ROUND);
        selectionPaint.setColor(0x8042A5F5);
        selectionPaint.setStrokeCap(Paint.Cap.ROUND);
        setOnTouchListener(new WSLayoutTouchListener(this));
    }

    public int getNumColumns() {
        return 10;
    }

    public int getNumRows() {
        return 10;
    }

    public void setLetters(char[][] letters) {
        this.letters = letters;
        invalidate();
    }

    public void addFoundWord(Word word) {
        foundWords.add(word);
        invalidate();
    }

    public void reset() {
        foundWords.clear();
        invalidate();
    }

    public void setOnWordHighlightedListener(OnWordHighlightedListener listener) {
        this.listener = listener;
    }

    /** The cell under (x, y) starts the selection, or ends it if it lies on a line from the start. */
    public void updateSelection(float x, float y) {
        // Maps the touch to a cell and clamps it to the board. With a width of 500 and x = 237,
        // 237 * 10 / 500 = 4.74 gives column 4, and a touch past either edge gives 0 or 9.
        int column = Math.max(0, Math.min(getNumColumns() - 1, (int) (x * getNumColumns() / getWidth())));
        int row = Math.max(0, Math.min(getNumRows() - 1, (int) (y * getNumRows() / getHeight())));
        if (startCell == null) {
            startCell = new Point(column, row);
        } else if (row == startCell.y && column == startCell.x) {
            endCell = null;
            direction = null;
        } else if (row == startCell.y || column == startCell.x
                || Math.abs(row - startCell.y) == Math.abs(column - startCell.x)) {
            // Only a cell on the start's row, column or diagonal gets here. From start (2, 3),
            // cell (5, 6) passes because both differences are 3, and the Direction whose flags
            // match those signs (down and right) is chosen. A cell off those lines leaves the
            // previous end and direction unchanged.
            for (Direction d : Direction.values()) {
                if (d.movesUp() == row < startCell.y && d.movesDown() == row > startCell.y
                        && d.movesLeft() == column < startCell.x && d.movesRight() == column > startCell.x) {
                    direction = d;
                }
            }
            endCell = new Point(column, row);
        }
        invalidate();
    }

    /**
     * Steps one cell at a time from start in direction, adding row * 10 + column at each step
     * until end is reached, so end must lie on that direction's line from start. From (2, 3) to
     * (5, 6) going down-right it returns 32, 43, 54, 65.
     */
    public List<Integer> wordFor(Direction direction, Point start, Point end) {
        List<Integer> positions = new ArrayList<>();
        int row = start.y;
        int column = start.x;
        positions.add(row * getNumColumns() + column);
        while (row != end.y || column != end.x) {
            row += direction.movesUp() ? -1 : direction.movesDown() ? 1 : 0;
            column += direction.movesLeft() ? -1 : direction.movesRight() ? 1 : 0;
            positions.add(row * getNumColumns() + column);
        }
        return positions;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the smaller side for both dimensions, so the cells come out square.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) getNumColumns();
        float cellHeight = getHeight() / (float) getNumRows();
        // Strokes and text scale with the cell: strokes are 0.8 and letters 0.6 of the cell
        // height.
        foundPaint.setStrokeWidth(cellHeight * 0.8f);
        selectionPaint.setStrokeWidth(cellHeight * 0.8f);
        letterPaint.setTextSize(cellHeight * 0.6f);
        for (Word word : foundWords) {
            // The last letter's cell is found by moving length - 1 cells from the first letter; a
            // three-letter word at row 1, column 2 running right ends at column 4.
            int last = word.text.length() - 1;
            int endRow = word.row + (word.direction.movesUp() ? -last : word.direction.movesDown() ? last : 0);
            int endColumn = word.column + (word.direction.movesLeft() ? -last : word.direction.movesRight() ? last : 0);
            canvas.drawLine((word.column + 0.5f) * cellWidth, (word.row + 0.5f) * cellHeight,
                    (endColumn + 0.5f) * cellWidth, (endRow + 0.5f) * cellHeight, foundPaint);
        }
        if (startCell != null) {
            // With no end yet the line has zero length, which the round cap draws as a dot on the
            // start cell.
            Point end = endCell != null ? endCell : startCell;
            canvas.drawLine((startCell.x + 0.5f) * cellWidth, (startCell.y + 0.5f) * cellHeight,
                    (end.x + 0.5f) * cellWidth, (end.y + 0.5f) * cellHeight, selectionPaint);
        }
        if (letters == null) {
            return;
        }
        for (int row = 0; row < letters.length; row++) {
            for (int column = 0; column < letters[row].length; column++) {
                // Subtracting half of ascent plus descent from the cell's centre puts the text's
                // vertical middle there, since ascent is negative.
                canvas.drawText(String.valueOf(letters[row][column]), (column + 0.5f) * cellWidth,
                        (row + 0.5f) * cellHeight - (letterPaint.ascent() + letterPaint.descent()) / 2, letterPaint);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        GameStatus status = new GameStatus(super.onSaveInstanceState());
        status.savedWords = foundWords;
        return status;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the GameStatus built in onSaveInstanceState.
        GameStatus status = (GameStatus) state;
        super.onRestoreInstanceState(status.getSuperState());
        foundWords = status.savedWords;
        invalidate();
    }
}
