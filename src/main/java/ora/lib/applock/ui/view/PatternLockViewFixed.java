package ora.lib.applock.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 pattern lock. The user draws a path through the dots; the dots of a finished pattern go
 * to the listeners, and patternToString turns them into a string of dot ids ("0" to "8").
 * View modes: 0 correct, 1 drawing, 2 wrong.
 */
public class PatternLockViewFixed extends View {
    public static final int SIZE = 3;
    public static final int MODE_CORRECT = 0;
    public static final int MODE_AUTO_DRAW = 1;
    public static final int MODE_WRONG = 2;

    public final List<ArgsDispatchRunnable> listeners = new ArrayList<>();
    public final PatternDotState[][] dotStates = new PatternDotState[SIZE][SIZE];
    public final ArrayList<Dot> pattern = new ArrayList<>(SIZE * SIZE);
    public final boolean[][] drawLookup = new boolean[SIZE][SIZE];

    public float dotNormalSize;
    public float dotSelectedSize;
    public long dotAnimationDuration = 190L;
    public long pathEndAnimationDuration = 100L;
    public Interpolator dotInterpolator;

    public int normalStateColor = Color.WHITE;
    public int correctStateColor = Color.WHITE;
    public int wrongStateColor = Color.parseColor("#F4511E");
    public int viewMode = MODE_CORRECT;
    public boolean inStealthMode = false;
    public boolean tactileFeedbackEnabled = true;
    public boolean patternInProgress = false;
    public float inProgressX = -1f;
    public float inProgressY = -1f;
    public float viewWidth;
    public float viewHeight;

    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path currentPath = new Path();

    public PatternLockViewFixed(Context context) {
        this(context, null);
    }

    public PatternLockViewFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dotNormalSize = 10 * density;
        dotSelectedSize = 24 * density;
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeWidth(3 * density);
        pathPaint.setDither(true);
        dotInterpolator = new DecelerateInterpolator();
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                dotStates[i][j] = new PatternDotState();
                dotStates[i][j].size = dotNormalSize;
            }
        }
        setClickable(true);
    }

    /**
     * Turns a pattern into the ids of its dots, e.g. the top row drawn left to right gives "012".
     */
    public static String patternToString(PatternLockViewFixed view, List<Dot> dots) {
        if (dots == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Dot dot : dots) {
            builder.append(dot.row * SIZE + dot.column);
        }
        return builder.toString();
    }

    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    public void setNormalStateColor(int color) {
        normalStateColor = color;
        invalidate();
    }

    public ArrayList<Dot> getPattern() {
        return new ArrayList<>(pattern);
    }

    public void clearPattern() {
        pattern.clear();
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                drawLookup[i][j] = false;
                dotStates[i][j].size = dotNormalSize;
                dotStates[i][j].alpha = 1f;
            }
        }
        viewMode = MODE_CORRECT;
        invalidate();
        for (ArgsDispatchRunnable listener : listeners) {
            listener.onCleared();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = (w - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
        viewHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size <= 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    public float centerXForColumn(int column) {
        return getPaddingLeft() + column * viewWidth + viewWidth / 2f;
    }

    public float centerYForRow(int row) {
        return getPaddingTop() + row * viewHeight + viewHeight / 2f;
    }

    public int currentColor(boolean selected) {
        if (!selected || inStealthMode || patternInProgress) {
            return normalStateColor;
        }
        if (viewMode == MODE_WRONG) {
            return wrongStateColor;
        }
        return correctStateColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean drawPath = !inStealthMode;
        if (drawPath && !pattern.isEmpty()) {
            pathPaint.setColor(currentColor(true));
            currentPath.rewind();
            boolean first = true;
            float lastX = 0f;
            float lastY = 0f;
            for (Dot dot : pattern) {
                PatternDotState state = dotStates[dot.row][dot.column];
                float x = state.x >= 0 ? state.x : centerXForColumn(dot.column);
                float y = state.y >= 0 ? state.y : centerYForRow(dot.row);
                if (first) {
                    currentPath.moveTo(x, y);
                    first = false;
                } else {
                    currentPath.lineTo(x, y);
                }
                lastX = x;
                lastY = y;
            }
            if (patternInProgress && inProgressX >= 0) {
                currentPath.moveTo(lastX, lastY);
                currentPath.lineTo(inProgressX, inProgressY);
            }
            canvas.drawPath(currentPath, pathPaint);
        }
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                PatternDotState state = dotStates[i][j];
                dotPaint.setColor(currentColor(drawLookup[i][j]));
                dotPaint.setAlpha((int) (255 * state.alpha));
                canvas.drawCircle(centerXForColumn(j), centerYForRow(i), state.size / 2f, dotPaint);
            }
        }
    }

    /**
     * Grows or shrinks a dot from start to end size; endRunnable runs when the animation ends.
     */
    public void animateDotSize(float start, float end, long duration, Interpolator interpolator,
                               final PatternDotState state, Runnable endRunnable) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                state.size = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (endRunnable instanceof PatternRedrawTask) {
            animator.addListener(new RunOnAnimationEndListener((PatternRedrawTask) endRunnable));
        }
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.start();
    }

    public void startDotSelectedAnimation(Dot dot) {
        PatternDotState state = dotStates[dot.row][dot.column];
        animateDotSize(dotNormalSize, dotSelectedSize, dotAnimationDuration, dotInterpolator, state,
                new PatternRedrawTask(this, state));
        if (inProgressX >= 0) {
            ValueAnimator lineAnimator = ValueAnimator.ofFloat(0f, 1f);
            lineAnimator.addUpdateListener(new PatternPointUpdateListener(this, state, inProgressX,
                    centerXForColumn(dot.column), inProgressY, centerYForRow(dot.row)));
            lineAnimator.setInterpolator(dotInterpolator);
            lineAnimator.setDuration(pathEndAnimationDuration);
            lineAnimator.start();
        }
        ValueAnimator fade = ValueAnimator.ofFloat(0.6f, 1f);
        fade.addUpdateListener(new PatternFadeUpdateListener(this, state));
        fade.setDuration(dotAnimationDuration);
        fade.start();
    }

    public Dot hitDot(float x, float y) {
        if (viewWidth <= 0 || viewHeight <= 0) {
            return null;
        }
        int column = (int) ((x - getPaddingLeft()) / viewWidth);
        int row = (int) ((y - getPaddingTop()) / viewHeight);
        if (row < 0 || row >= SIZE || column < 0 || column >= SIZE) {
            return null;
        }
        // Only the inner part of a cell counts, so a path can pass between dots.
        float hitRadius = Math.min(viewWidth, viewHeight) * 0.35f;
        if (Math.abs(x - centerXForColumn(column)) > hitRadius || Math.abs(y - centerYForRow(row)) > hitRadius) {
            return null;
        }
        return new Dot(row, column);
    }

    public void addDot(Dot dot) {
        if (!pattern.isEmpty()) {
            // A straight move over a skipped middle dot selects that dot too.
            Dot last = pattern.get(pattern.size() - 1);
            int dRow = dot.row - last.row;
            int dColumn = dot.column - last.column;
            if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1 && (dRow % 2 == 0) && (dColumn % 2 == 0)) {
                int midRow = last.row + dRow / 2;
                int midColumn = last.column + dColumn / 2;
                if (!drawLookup[midRow][midColumn]) {
                    appendDot(new Dot(midRow, midColumn));
                }
            }
        }
        appendDot(dot);
    }

    public void appendDot(Dot dot) {
        drawLookup[dot.row][dot.column] = true;
        pattern.add(dot);
        if (!inStealthMode) {
            startDotSelectedAnimation(dot);
        }
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                            | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        for (ArgsDispatchRunnable listener : listeners) {
            listener.onProgress();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                clearPattern();
                Dot dot = hitDot(x, y);
                patternInProgress = true;
                viewMode = MODE_AUTO_DRAW;
                for (ArgsDispatchRunnable listener : listeners) {
                    listener.onStarted();
                }
                if (dot != null) {
                    addDot(dot);
                }
                inProgressX = x;
                inProgressY = y;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                Dot dot = hitDot(x, y);
                if (dot != null && !drawLookup[dot.row][dot.column]) {
                    addDot(dot);
                }
                inProgressX = x;
                inProgressY = y;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                patternInProgress = false;
                inProgressX = -1f;
                inProgressY = -1f;
                if (!pattern.isEmpty()) {
                    ArrayList<Dot> finished = new ArrayList<>(pattern);
                    for (ArgsDispatchRunnable listener : new ArrayList<>(listeners)) {
                        listener.onComplete(finished);
                    }
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                patternInProgress = false;
                clearPattern();
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * One dot of the grid.
     */
    public static final class Dot {
        public final int row;
        public final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getId() {
            return row * SIZE + column;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Dot && ((Dot) obj).row == row && ((Dot) obj).column == column;
        }

        @Override
        public int hashCode() {
            return row * SIZE + column;
        }
    }

    /**
     * Drawing state of one dot: its size, its alpha and, while the path end moves to it, its
     * animated position (-1 when at rest).
     */
    public static final class PatternDotState {
        public float size;
        public float alpha = 1f;
        public float x = -1f;
        public float y = -1f;
    }
}
