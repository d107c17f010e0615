package com.syvitia.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.syvitia.app.R;

import java.util.Calendar;

/**
 * Analog clock face drawn on the canvas: outer ring, soft glow, center dot, 60 scale lines with
 * the numbers 1 to 12, and three hands. It redraws itself once a second.
 */
public class
ClockView extends View {
    // The width of the screen
    private int     screenWidth       = 0;
    // The height of the screen
    private int     screenHeight      = 0;

    // Screen device
    private Display display           = null;

    // View inside minimum spacing
    private int    edgeInset         = 5;
    // Extra offset of the numbers from the long scale lines
    private int    numberOffset      = 0;

    // Color of the ring, scales, numbers and hands
    private int    color             = Color.BLACK;
    // Half width of the hand rectangles
    private int    handHalfWidth     = 1;
    // Corner radius of the hand rectangles
    private int    handCornerRadius  = 10;
    // The radius of the inner circle of the soft glow
    private int    glowRadius        = 0;
    // Small core circle radius
    private int    centerDotRadius   = 0;
    // minute hand length
    private int    minuteHandLength  = 0;
    // The length of the hour hand
    private int    hourHandLength    = 0;
    // Long scale
    private int    majorTickLength   = 0;
    // Scale short
    private int    minorTickLength   = 0;
    /**
     * The long scale length is radius / majorTickScale, and the short one is radius /
     * minorTickScale. Both are set in the constructor, so they must not be 0 before onDraw runs.
     */
    private int    majorTickScale    = 0;
    private int    minorTickScale    = 0;
    // How far the hands stay away from the scales
    private int    hourHandInset     = 0;
    /**
     * The hand lengths are radius minus the long scale length minus these insets; see drawHands.
     */
    private int    minuteHandInset   = 0;
    // radius
    private int    radius            = 0;
    // X, Y coordinates of the center circle
    private int    centerX           = 0;
    /**
     * Recomputed on every draw from the current view size, so a resize needs no extra handling.
     */
    private int    centerY           = 0;
    // Digital font size
    private int    numberTextSize    = 0;
    // Number of scale lines on the dial
    private final int    tickCount  = 60;

    /**
     * Built in initPaints from color and numberTextSize. Changing either later has no effect until
     * initPaints runs again.
     */
    private Paint ringPaint        = null;
    private Paint numberPaint      = null;
    private Paint glowPaint        = null;
    private Paint handPaint        = null;
    private Paint secondHandPaint  = null;


    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        display = ((WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();

        // Gets the width of the screen
        screenWidth  = display.getWidth();
        screenHeight = display.getHeight() ;

        float density = getResources().getDisplayMetrics().density;

        // The tick scales cast the product, so density 2.75 gives 22, not 16. Below them, the cast
        // binds before the multiply, so density is truncated first.
        majorTickScale = (int)(density * 8);
        minorTickScale = (int)(density * 16);

        edgeInset     = (int)density * 10;
        numberOffset  = (int)density * 10;
        hourHandInset = (int)density * 75;
        minuteHandInset= (int)density * 40;

        // Gets the attribute set defined in XML
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ClockView,
                defStyleAttr, 0);

        // Only attributes actually set in XML are visited. Unset ones keep their field values, so
        // glowRadius, centerDotRadius and numberTextSize stay 0, and color stays black.
        int indexCount = typedArray.getIndexCount();

        for(int i = 0; i < indexCount; i++){
            int index = typedArray.getIndex(i);
            switch(index){
                case R.styleable.ClockView_colorAccent:
                    color = typedArray.getColor(index, Color.BLACK);
                    break;

                case R.styleable.ClockView_glowRadius:
                    // Read as a plain int and used as a pixel radius, with no density scaling.
                    glowRadius = typedArray.getInt(index, 25);
                    break;

                case R.styleable.ClockView_centerDotRadius :
                    centerDotRadius = typedArray.getInt(index, 15);
                    break;

                case R.styleable.ClockView_NumberTextSize:
                    numberTextSize = typedArray.getDimensionPixelSize(index,
                            (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                                    7, getResources().getDisplayMetrics() ));
                    break;
            }
        }

        typedArray.recycle();
        // Must run after the attribute loop, because every paint copies color, and numberPaint
        // copies numberTextSize, at this moment.
        initPaints();
    }

    public ClockView(Context context){
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     *  Pen attribute initialization
     */
    public void initPaints(){
        // Paint of the ring and the scales
        ringPaint = new Paint();
        ringPaint.setColor(color);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(3);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setShadowLayer(2f, 2f, 2f, 2);

        // Digital brush
        numberPaint   = new Paint();
        numberPaint.setColor(color);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setAntiAlias(true);
        numberPaint.setTextSize(numberTextSize);
        numberPaint.setDither(true);
        numberPaint.setSubpixelText(true);

        // Soft glow brush
        glowPaint     = new Paint();
        glowPaint.setColor(color);
        glowPaint.setAntiAlias(true);
        glowPaint.setStrokeWidth(5);
        // Set after setColor, because setColor replaces the alpha with the color's own. 20 of 255
        // gives a faint fill.
        glowPaint.setAlpha(20);
        glowPaint.setDither(true);

        handPaint     = new Paint();
        handPaint.setColor(color);
        handPaint.setAntiAlias(true);
        handPaint.setStrokeWidth(5);
        handPaint.setDither(true);

        secondHandPaint = new Paint();
        secondHandPaint.setColor(color);
        secondHandPaint.setAntiAlias(true);
        secondHandPaint.setStrokeWidth(5);
        secondHandPaint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Get the control size in the layout file
        int widthModel  = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);

        int wideWidth   = MeasureSpec.getSize(widthMeasureSpec);
        int wideHeight  = MeasureSpec.getSize(heightMeasureSpec);

        // Use the exact size when given, else the screen width and a third of the screen height
        int wightValue  = screenWidth;
        int heightValue = 0;
        if (widthModel == MeasureSpec.EXACTLY) {
            wightValue = wideWidth;
        }

        if (heightModel == MeasureSpec.EXACTLY) {
            heightValue = wideHeight;
        } else {
            // Both wrap_content and AT_MOST fall back to a third of the screen height. For
            // example, a 1920 px high screen gives 640.
            heightValue = screenHeight / 3;
        }

        setMeasuredDimension(wightValue, heightValue);
    }


    /**
     *  Draws the clock face and schedules the next redraw
     */
    @Override
    protected void onDraw(Canvas canvas){
        // The smaller side decides, so the whole ring fits. For example, 1080 x 640 at density 3
        // gives 320 - 30 = 290.
        if(getWidth() > getHeight()){
            radius = getHeight()/2 - edgeInset;
        }else{
            radius = getWidth()/2 - edgeInset;
        }

        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // drawTicks translates the origin to the center, and drawHands rotates by 180 without
        // restoring. This outer save/restore undoes both, so the next frame starts clean.
        canvas.save();
        canvas.drawCircle(centerX, centerY, radius, ringPaint);
        canvas.drawCircle(centerX, centerY, glowRadius, glowPaint);
        canvas.drawCircle(centerX, centerY, centerDotRadius, handPaint);
        // drawTicks must come first. It moves the origin to the center and sets majorTickLength,
        // and drawTime relies on both.
        drawTicks(canvas);
        drawTime(canvas);
        canvas.restore();

        // Schedules the next redraw in 1000 ms. The clock keeps ticking only as long as onDraw
        // keeps being called.
        postInvalidateDelayed(1000);
    }

    /**
     * Draw scales
     */
    public void drawTicks(Canvas canvas){
        // Deliberately outside this method's save/restore, so the centered origin carries over
        // into drawTime.
        canvas.translate(centerX, centerY);
        canvas.save();
        majorTickLength = radius / majorTickScale;
        minorTickLength = radius / minorTickScale;

        // Each step rotates the canvas 6 degrees (360 / 60). Every fifth step is an hour mark.
        for(int i=0; i<tickCount; i++){
            // The long scale line is drawn with the integer number
            if(i%5 == 0){
                canvas.save();
                Rect numberRect = new Rect();
                int digital  = 0;
                // Step 0 is the top of the dial, which shows 12. Steps 5, 10 … 55 give 1 to 11.
                if(i == 0){
                    digital  = 12;
                }else{
                    digital = i / 5;
                }

                // Calculates the text display range
                numberPaint.getTextBounds(digital+"", 0, (digital+"").length(), numberRect);

                // Calculate the number layout
                canvas.translate(0, -radius + majorTickLength + (numberRect.bottom-numberRect.top)/2 + numberOffset);
                // Cancels the i * 6 degrees accumulated by the loop, so every number is drawn
                // upright.
                canvas.rotate(i*-6);
                // A baseline half the text height below the translated point centers the text on
                // it vertically.
                canvas.drawText(digital+"", 0, (numberRect.bottom-numberRect.top)/2, numberPaint);
                canvas.restore();

                canvas.drawLine(0, -radius + majorTickLength, 0, -radius, ringPaint);
            }else{
                // Draw the short
                canvas.drawLine(0, -radius + minorTickLength, 0, -radius, ringPaint);
            }
            canvas.rotate(6);
        }
        canvas.restore();
    }

    /**
     *  Draw hands
     */
    public void drawHands(Canvas canvas, int hourNumber, int minuteNumber, int secondNumber){
        // Uses majorTickLength from drawTicks in the same frame. For example, radius 290 at
        // density 3 gives 290 - 12 - 120 = 158 for the minute hand and 290 - 12 - 225 = 53 for the
        // hour hand.
        minuteHandLength = radius - majorTickLength - minuteHandInset;
        hourHandLength   = radius - majorTickLength - hourHandInset;

        // Turn the dial by 180 degrees so that the hands point upwards at angle 0
        canvas.rotate(180);

        // The hour hand
        RectF hourHandRectF = new RectF(-handHalfWidth, -handHalfWidth, handHalfWidth, hourHandLength);
        canvas.save();
        // Angles are in degrees, clockwise from 12.
        canvas.rotate(hourNumber);
        canvas.drawRoundRect(hourHandRectF, handCornerRadius, handCornerRadius, handPaint);
        canvas.restore();

        // Minute hand
        RectF minuteHandRectF = new RectF(-handHalfWidth, -handHalfWidth, handHalfWidth, minuteHandLength);
        canvas.save();
        canvas.rotate(minuteNumber);
        canvas.drawRoundRect(minuteHandRectF, handCornerRadius, handCornerRadius, handPaint);
        canvas.restore();

        // The second hand
        canvas.save();
        canvas.rotate(secondNumber);
        // The second hand ends 10 px short of the ring.
        canvas.drawLine(0, 0, 0, radius - 10, secondHandPaint);
        canvas.restore();
    }

    /**
     * Draws the hands for the current time
     */
    public void drawTime(Canvas canvas){
        Calendar calendar = Calendar.getInstance();
        // Calendar.HOUR runs from 0 to 11, so 12 o'clock maps to 0 degrees.
        int tmpHour = calendar.get(Calendar.HOUR);
        int tmpMinuter = calendar.get(Calendar.MINUTE);
        int tmpSecond  = calendar.get(Calendar.SECOND);

        // Convert the time into rotation angles
        int hourNumber = new Float((tmpHour/12.0f)*360).intValue();
        int minuterNumber = new Float((tmpMinuter /60.0f)*360).intValue();
        // Adds half a degree per minute, so the hour hand moves between the numbers.
        hourNumber += new Float((minuterNumber/360f)*30).intValue();
        int secondNumber  = new Float((tmpSecond/ 60.0f)*360).intValue();

        drawHands(canvas, hourNumber, minuterNumber, secondNumber);
    }
}
