/*
 * Draws a horizontal track with totalGrade tick marks, three labels sized as the fonts they stand
 * for, and a round slider with an offset shadow, and turns touches into a grade. Styled attributes
 * are read once in the constructor. lineLength, lineStart and xOf work out every position from the
 * current width, so drawing and touch handling agree after a resize. During a drag, sliderX holds
 * the clamped finger x and the slider follows it. On release, sliderX returns to -1, grade is
 * recomputed and onDraw places the slider at xOf(grade).
 */
package com.syrerex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A font size slider: a line with one mark per grade, a small "A" at the left end, the standard
 * text above the standard grade and a large "A" at the right end. Dragging or tapping moves the
 * slider; on release it snaps to the nearest grade and reports that grade's font size (sp).
 */
public class FontResizeView extends View {

    public interface OnFontChangeListener {
        void onFontChange(float fontSize);
    }

    private final int minSize;
    private final int maxSize;
    private final int totalGrade;
    private final int standardGrade;
    private final float horizontalLineLength;
    private final float verticalLineLength;
    private final int lineColor;
    private final float lineStrokeWidth;
    private final String leftText;
    private final String middleText;
    private final String rightText;
    private final int leftTextColor;
    private final int middleTextColor;
    private final int rightTextColor;
    private final int sliderColor;
    private final float sliderRadius;
    private final int sliderShadowColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * grade counts from 0, while the standardGrade attribute counts from 1, hence the - 1 in the
     * constructor and in onDraw.
     */
    private int grade;
    /**
     * -1 means no drag is in progress; any value of 0 or more is a finger position in pixels,
     * already clamped to the line.
     */
    private float sliderX = -1;
    private OnFontChangeListener onFontChangeListener;

    public FontResizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontResizeView);
        minSize = a.getInt(R.styleable.FontResizeView_minSize, 15);
        maxSize = a.getInt(R.styleable.FontResizeView_maxSize, 30);
        // A floor of 2 keeps totalGrade - 1, the divisor in sizeOf, xOf and onTouchEvent, from
        // being zero.
        totalGrade = Math.max(2, a.getInt(R.styleable.FontResizeView_totalGrade, 6));
        standardGrade = a.getInt(R.styleable.FontResizeView_standardGrade, 3);
        // 0 means no length is set, and lineLength then uses all the width left after padding and
        // one slider radius at each end.
        horizontalLineLength = a.getDimension(R.styleable.FontResizeView_horizontalLineLength, 0);
        verticalLineLength = a.getDimension(R.styleable.FontResizeView_verticalLineLength, dp(10));
        lineColor = a.getColor(R.styleable.FontResizeView_lineColor, Color.GRAY);
        lineStrokeWidth = a.getDimension(R.styleable.FontResizeView_lineStrokeWidth, dp(1));
        leftText = text(a, R.styleable.FontResizeView_leftText, "A");
        middleText = text(a, R.styleable.FontResizeView_middleText, context.getString(R.string.font_resize_standard));
        rightText = text(a, R.styleable.FontResizeView_rightText, "A");
        leftTextColor = a.getColor(R.styleable.FontResizeView_leftTextColor, Color.BLACK);
        middleTextColor = a.getColor(R.styleable.FontResizeView_middleTextColor, Color.BLACK);
        rightTextColor = a.getColor(R.styleable.FontResizeView_rightTextColor, Color.BLACK);
        sliderColor = a.getColor(R.styleable.FontResizeView_sliderColor, Color.WHITE);
        sliderRadius = a.getDimension(R.styleable.FontResizeView_sliderRadius, dp(12));
        sliderShadowColor = a.getColor(R.styleable.FontResizeView_sliderShadowColor, Color.GRAY);
        a.recycle();
        // Starts on the standard grade; with the default 3 this is index 2, which is 15 + 15*2/5 =
        // 21 sp.
        grade = standardGrade - 1;
    }

    private static String text(TypedArray a, int index, String defaultText) {
        String text = a.getString(index);
        return text != null ? text : defaultText;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnFontChangeListener(OnFontChangeListener listener) {
        onFontChangeListener = listener;
    }

    /** The font size of a grade, counted from 0. */
    private float sizeOf(int grade) {
        // Sizes are spread evenly: with the defaults 15, 30 and 6 grades, grade 0 is 15, grade 1
        // is 18 and grade 5 is 30. The float cast keeps fractions such as 16.5.
        return minSize + (float) (maxSize - minSize) * grade / (totalGrade - 1);
    }

    private float lineLength() {
        // Leaving one sliderRadius at each end keeps the slider's circle inside the view at the
        // first and last grade.
        float available = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * sliderRadius;
        return horizontalLineLength > 0 ? Math.min(horizontalLineLength, available) : available;
    }

    private float lineStart() {
        return (getWidth() - lineLength()) / 2;
    }

    private float xOf(int grade) {
        // Example: width 720, no padding, radius 24 and 6 grades give a line of 672 starting at
        // 24, so grade 1 sits at 24 + 672/5 = 158.4.
        return lineStart() + lineLength() * grade / (totalGrade - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the largest label at its pixel size (sp times scaledDensity) plus four
        // slider radii, leaving room for the track and slider below the text. The width takes what
        // the parent spec allows.
        int height = (int) (sizeOf(totalGrade - 1) * getResources().getDisplayMetrics().scaledDensity + 4 * sliderRadius);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track sits two slider radii above the bottom, so the slider and its shadow fit below
        // it.
        float lineY = getHeight() - 2 * sliderRadius;
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineStrokeWidth);
        canvas.drawLine(lineStart(), lineY, lineStart() + lineLength(), lineY, paint);
        for (int i = 0; i < totalGrade; i++) {
            canvas.drawLine(xOf(i), lineY - verticalLineLength / 2, xOf(i), lineY + verticalLineLength / 2, paint);
        }
        // All three labels share one baseline, set above the tick tops by half a tick plus half a
        // slider radius.
        float textY = lineY - verticalLineLength - sliderRadius / 2;
        drawText(canvas, leftText, leftTextColor, sizeOf(0), xOf(0), textY);
        drawText(canvas, middleText, middleTextColor, sizeOf(standardGrade - 1), xOf(standardGrade - 1), textY);
        drawText(canvas, rightText, rightTextColor, sizeOf(totalGrade - 1), xOf(totalGrade - 1), textY);
        // While a finger is down the slider follows it; otherwise it sits on the snapped grade.
        float x = sliderX >= 0 ? sliderX : xOf(grade);
        paint.setColor(sliderShadowColor);
        // The shadow is drawn first, one stroke width lower and larger, so the slider covers it
        // except for a rim below.
        canvas.drawCircle(x, lineY + lineStrokeWidth, sliderRadius + lineStrokeWidth, paint);
        paint.setColor(sliderColor);
        canvas.drawCircle(x, lineY, sliderRadius, paint);
    }

    private void drawText(Canvas canvas, String text, int color, float size, float x, float y) {
        paint.setColor(color);
        // Label sizes are in sp, so they follow the system font scale like the text they preview.
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        // Subtracting half the measured width centres each label on its tick.
        canvas.drawText(text, x - paint.measureText(text) / 2, y, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamping to the line's ends makes a touch beyond either end map to grade 0 or to the
        // last grade.
        float x = Math.max(lineStart(), Math.min(lineStart() + lineLength(), event.getX()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                sliderX = x;
                break;
            case MotionEvent.ACTION_UP:
                sliderX = -1;
                // Snaps to the nearest grade: with lineStart 24, length 672 and 6 grades, a
                // release at x 300 gives 276/672*5 = 2.05, which rounds to grade 2.
                grade = Math.round((x - lineStart()) / lineLength() * (totalGrade - 1));
                if (onFontChangeListener != null) {
                    // The listener hears only on release and gets the grade's font size, not its
                    // index; a release on the same grade reports again.
                    onFontChangeListener.onFontChange(sizeOf(grade));
                }
                break;
            // Other actions, such as a cancel, end the drag but leave grade unchanged, so the
            // slider goes back to its last grade with no report.
            default:
                sliderX = -1;
                break;
        }
        invalidate();
        // Claiming every event keeps MOVE and UP arriving after DOWN.
        return true;
    }
}
