/*
 * A custom View that draws one block of styled text as a movable sticker, with a dashed frame and
 * four corner icons for delete, edit, rotate and scale. Each onDraw calls updateTextLayout, which
 * rebuilds the paint, the StaticLayout and the box textRect from font, text and the position,
 * spacing, padding and scale fields; drawHelpBox then places the icon hit rects around that box.
 * onTouchEvent reads those rects to pick a touchMode on ACTION_DOWN and, on ACTION_MOVE, changes
 * layoutX/layoutY, rotateAngle or scale and invalidates. setFont must come before any non-empty
 * text is drawn, because updateTextLayout reads font directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

/**
 * 贴纸View
 */
public class TextStickerView extends View {

    /**
     * Content to draw; null or empty makes onDraw skip all drawing, and clear() sets it to null.
     */
    public String text;
    public TextPaint textPaint;
    /**
     * Rebuilt by every updateTextLayout call, so it is current only right after onDraw,
     * getTextHeight or getTextCenterY.
     */
    public StaticLayout textLayout;
    public Context context;
    /**
     * Supplies the Typeface for the font's name and style each time the layout is rebuilt.
     */
    public FontProvider fontProvider;
    /** 视图宽 */
    public int viewWidth;
    /** 视图高 */
    public int viewHeight;
    /** 字体 */
    public FontStyle font;
    /**
     * 偏移中心位置 <br/>
     */
    public int layoutX;
    /**
     * 偏移中心位置 <br/>
     */
    public int layoutY;
    /** 对齐方式 */
    public Layout.Alignment align = Layout.Alignment.ALIGN_CENTER;
    /** 背景 */
    public Paint bgPaint = new Paint();
    /** 是否开启富文本编辑标识 */
    public boolean editText = true;
    /** 是否编辑中标识，为false时，则为展示状态 */
    public boolean inEdit = true;
    /** 第一次测量标识 */
    public boolean firstMeasure = true;
    /** 是否显示辅助边框 */
    public boolean showHelpBox = true;
    /** 操作监听 */
    public OperationListener operationListener;
    /** 最后按下的X */
    public float lastTouchX = 0;
    /** 最后按下的Y */
    public float lastTouchY = 0;
    /** 文本尺寸 */
    public int textWidth;
    /** 图标半径 */
    public int iconRadius;
    /** 边距 */
    public int margin;
    /** 字间距 */
    public float letterSpacing = 0;
    /** 行间距 */
    public float lineSpacing = 10;
    /**
     * 触摸模式 <br/>
     * 2=空闲模式，3=移动模式，4=旋转模式, 7=缩放模式，5=删除模式，6=编辑模式
     */
    public int touchMode = 2;
    /** 删除按钮 */
    public RectF topLeftIconRect = new RectF();
    /**
     * Each corner icon has three parts: the bitmap, a source rect covering the whole bitmap, and a
     * destination RectF that is both where it is drawn and its touch area.
     */
    public Bitmap topLeftIcon;
    public Rect topLeftIconSrcRect = new Rect();
    /** 编辑按钮 */
    public Bitmap bottomLeftIcon;
    public RectF bottomLeftIconRect = new RectF();
    public Rect bottomLeftIconSrcRect = new Rect();
    /**
     * Box around the text in view coordinates before rotation; rotation is applied only when
     * drawing and, in reverse, when hit testing.
     */
    public RectF textRect = new RectF(); // 最小边框
    /**
     * 虚线画笔
     */
    public Paint borderPaint = new Paint();
    /**
     * Scratch point reused by hitTestText so a touch test allocates nothing.
     */
    public Point touchPoint = new Point(0, 0);
    /** 旋转按钮 */
    public Bitmap topRightIcon;
    public RectF topRightIconRect = new RectF();
    public Rect topRightIconSrcRect = new Rect();
    /** 缩放按钮 */
    public Bitmap bottomRightIcon;
    public RectF bottomRightIconRect = new RectF();
    public Rect bottomRightIconSrcRect = new Rect();
    /** 文本边界 */
    public Rect textBounds = new Rect();
    /** 倾斜度 */
    public float rotateAngle;
    /** 缩放 */
    public float scale = 1;
    /** 透明度，取值[0,255] */
    public int opacity = 255;
    /** 左右边距，百分比 */
    public int paddingLeft = 0;
    public int paddingRight = 0;
    /**
     * Horizontal shifts derived in updateTextLayout from paddingLeft/paddingRight; onDraw moves
     * the text by shadowX/2 - shadowY/2.
     */
    public int shadowX;
    public int shadowY;
    /**
     * Sum of the two shifts, taken from the StaticLayout's wrap width and reduced when it would
     * leave too little room in the box.
     */
    public int textOffset;
    public boolean strikethrough = false;

    /** 是否开启了删除线 */
    public boolean isStrikethrough() {
        return strikethrough;
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
        invalidate();
    }

    public int reserved = 0;

    /**
     * @param viewWidth  视图宽度
     * @param viewHeight 视图高度
     */
    public TextStickerView(Context context, int viewWidth, int viewHeight, FontProvider fontProvider) {
        super(context);

        this.context = context;
        this.fontProvider = fontProvider;

        this.textPaint = new TextPaint();
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        // Icons load here so margin and the icon rect sizes exist before the first layout or
        // touch.
        loadIcons(context);
    }

    /**
     * Setting null makes onDraw draw nothing, hiding the sticker until new text is set.
     */
    public void clear() {
        setText(null);
    }

    public String getText() {
        return text;
    }

    /** 是否点击文字区域 */
    public final boolean hitTestText(float x, float y) {
        // Coordinates are truncated to int because Point holds ints.
        touchPoint.set((int) (x), (int) (y));
        // Rotating the touch by -rotateAngle about the box center moves it into the box's
        // unrotated frame, so the plain contains test below matches the rotated box on screen.
        GeometryUtils.rotatePoint(touchPoint, textRect.centerX(),
                textRect.centerY(), -rotateAngle);
        return textRect.contains(touchPoint.x, touchPoint.y);
    }

    public void setLayoutX(int layoutX) {
        this.layoutX = layoutX;
        invalidate();
    }

    public void setLayoutY(int layoutY) {
        this.layoutY = layoutY;
        invalidate();
    }

    public final void drawHelpBox(Canvas canvas) {
        // Half the icon width, so each icon is centered on a box corner; the int shift drops any
        // fraction.
        float offset = (int) topLeftIconRect.width() >> 1;
        // offsetTo sets an absolute position, so the rotation applied below on the previous frame
        // is discarded before it is applied again.
        topLeftIconRect.offsetTo(textRect.left - offset, textRect.top - offset);
        bottomLeftIconRect.offsetTo(textRect.left - offset,
                textRect.bottom - offset);
        topRightIconRect.offsetTo(textRect.right - offset, textRect.top
                - offset);
        bottomRightIconRect.offsetTo(textRect.right - offset, textRect.bottom
                - offset);

        // Rotating the icon rects about the box center keeps the touch areas on the corners of the
        // rotated box.
        GeometryUtils.rotateRect(topLeftIconRect, textRect.centerX(),
                textRect.centerY(), rotateAngle);
        GeometryUtils.rotateRect(bottomLeftIconRect, textRect.centerX(),
                textRect.centerY(), rotateAngle);
        GeometryUtils.rotateRect(topRightIconRect, textRect.centerX(),
                textRect.centerY(), rotateAngle);
        GeometryUtils.rotateRect(bottomRightIconRect, textRect.centerX(),
                textRect.centerY(), rotateAngle);

        // The rects above are updated whether or not this block runs, so onTouchEvent still finds
        // the icons at the box corners while the frame is hidden.
        if (showHelpBox && inEdit) {
            // 绘制文本区域
            canvas.save();
            // Only the dashed box is drawn on the rotated canvas; the icon bitmaps are drawn after
            // restore, upright, at their rotated positions.
            canvas.rotate(rotateAngle, textRect.centerX(), textRect.centerY());
            canvas.drawRoundRect(textRect, 10, 10, borderPaint);
            canvas.restore();
            // 绘制边框按钮
            canvas.drawBitmap(topLeftIcon, topLeftIconSrcRect,
                    topLeftIconRect, null);
            canvas.drawBitmap(bottomLeftIcon, bottomLeftIconSrcRect,
                    bottomLeftIconRect, null);
            canvas.drawBitmap(topRightIcon, topRightIconSrcRect,
                    topRightIconRect, null);
            canvas.drawBitmap(bottomRightIcon, bottomRightIconSrcRect,
                    bottomRightIconRect, null);
        }
    }

    public void setShowHelpBox(boolean showHelpBox) {
        this.showHelpBox = showHelpBox;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // TextUtils.isEmpty is true for null as well as empty, so without text no layout, text or
        // frame is drawn.
        if (!TextUtils.isEmpty(getText())) {
            // The layout is rebuilt every frame so a changed style, text or position shows without
            // extra calls.
            updateTextLayout();// 更新文本布局

            canvas.save();
            // Scale and rotation share the box center as pivot, so the text grows and turns in
            // place.
            canvas.scale(scale, scale, textRect.centerX(),
                    textRect.centerY());
            canvas.rotate(rotateAngle, textRect.centerX(),
                    textRect.centerY());
            // Centers the layout on the box, then shifts it by shadowX/2 - shadowY/2; example:
            // shadowX 20 and shadowY 0 move it 10 px right.
            canvas.translate(textRect.centerX() - textLayout.getWidth() / 2 + shadowX / 2 - shadowY / 2,
                    textRect.centerY() - textLayout.getHeight() / 2);

            textLayout.draw(canvas);
            canvas.restore();

            super.onDraw(canvas);

            // Drawn after restore, so the frame and icons are not scaled by the canvas and the
            // icons keep the same size at any scale.
            drawHelpBox(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // editText starts true, so this centering happens only when setEditText(false) came before
        // the first measure; running after super.onMeasure means the measured width and height are
        // already set.
        if (firstMeasure && !editText) {
            firstMeasure = false;
            resetPosition();
        }
    }

    /** 创建颜色渐变Shader */
    public final Shader createColorShader() {
        // Called only when getGradientColors() is non-null, and only after textLayout exists,
        // since the gradient geometry is taken from the layout size.
        String[] colors = font.getGradientColors();

        int x0 = 0;
        int x1 = 0;
        int y0 = 0;
        int y1 = 0;
        // MIRROR reflects the gradient beyond its end points instead of clamping to the last
        // color.
        Shader.TileMode tile = Shader.TileMode.MIRROR;
        int[] intColors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            intColors[i] = Color.parseColor(colors[i]);
        }

        if (font.getGradientType().equals("Linear")) {
            if (font.getGradientOrientation().equals("Horizontal")) { // 水平渐变
                // Coordinates are in layout space because onDraw translates the canvas to the
                // layout's origin before drawing it; this spans the gradient across the layout's
                // full width.
                x1 = textLayout.getWidth();
                return new LinearGradient(x0, y0, x1, y1, intColors, null, tile);
            } else if (font.getGradientOrientation().equals("Vertical")) { // 垂直渐变
                y1 = textLayout.getHeight();
                return new LinearGradient(x0, y0, x1, y1, intColors, null, tile);
            }
        } else if (font.getGradientType().equals("Radial")) {
            int cx = textLayout.getWidth() / 2;
            int cy = textLayout.getHeight() / 2;
            int xR = textLayout.getWidth();
            // The radius is the full layout width, twice the distance from center to side, so the
            // left and right edges sit halfway through the color run.
            return new RadialGradient(cx, cy, xR, intColors, null, tile);
        } else if (font.getGradientType().equals("Sweep")) {
            int cx = textLayout.getWidth() / 2;
            int cy = textLayout.getHeight() / 2;
            return new SweepGradient(cx, cy, intColors, null);
        }

        // An unknown type or orientation yields null, and setShader(null) then leaves the text in
        // its plain color.
        return null;
    }

    /** 创建图片平铺Shader */
    public final Shader createBitmapShader() {
        // The texture is scaled to viewWidth / getTextureScale() before tiling; the font chooses
        // the horizontal tile mode, and the vertical one mirrors.
        return new BitmapShader(BitmapUtils2.scaleTexture(font.getTexture(), viewWidth / font.getTextureScale()),
                font.getTileMode(), Shader.TileMode.MIRROR);
    }

    /** 设置文本转布局 */
    public final void updateTextLayout() {
        // Clearing the shader and style first means a gradient or texture from an earlier pass
        // does not survive when the font no longer has one.
        textPaint.setShader(null);
        textPaint.setStyle(Paint.Style.FILL);
        // 设置字体尺寸文本颜色
        textPaint.setTextSize(font.getTextSizeRatio() * viewWidth);
        // Text size is relative to the view width: a ratio of 0.05 on a 1080 px view gives 54 px.
        textPaint.setColor(font.getColor());
        // 设置自定义字体
        textPaint.setTypeface(fontProvider.getTypeface(font.getFontName(), font.getTypefaceStyle()));
        // 设置字间距
        if (Build.VERSION.SDK_INT >= 21) {
            // Paint.setLetterSpacing exists from API 21 and is measured in ems, so letterSpacing 2
            // becomes 0.2 em.
            textPaint.setLetterSpacing(getLetterSpacing() / 10); // 字距
        }
        // 设置下划线和透明度
        textPaint.setUnderlineText(underline);
        textPaint.setAlpha(opacity);
        textPaint.setStrikeThruText(strikethrough); // 删除线

        // 设置边框画笔属性
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(1);
        // Dashes of 5 px on and 20 px off.
        borderPaint.setPathEffect(new DashPathEffect(new float[]{5, 20}, 0));// 轮廓为虚线

        String value = getText();// 获取文字
        // 更新测量边界、居中
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // getTextBounds reads text.length(), so text must be non-null here. The offset centers the
        // bounds on layoutX: a 200 px wide text at layoutX 540 spans about 440 to 640.
        textBounds.offset(layoutX - (textBounds.width() >> 1), layoutY);

        textWidth = textBounds.width();
        int left;
        int right;

        // Too wide for the view with four margins: the box becomes viewWidth minus two margins,
        // centered on layoutX. Example: viewWidth 1080, margin 20 and a 1200 px text at layoutX
        // 540 give bounds -60..1140 and box 20..1060.
        if (margin * 4 + textWidth > viewWidth) { // 文字超出屏幕宽度，则设定为全屏布局，拆分换行显示
            // Half the usable width; the padding percentages below are taken of this value.
            int padding = (viewWidth - (margin << 2)) / 2;
            // paddingLeft is a percentage: with padding 520 and paddingLeft 10, shadowX is 52.
            shadowX = padding * paddingLeft / 100;
            shadowY = padding * paddingRight / 100;
            left = textBounds.left + margin + (textWidth - viewWidth ) / 2;
            right = textBounds.right - margin - (textWidth - viewWidth) / 2;
        } else { // 未超出屏幕
            // The box hugs the text with one margin on each side, e.g. bounds 440..640 and margin
            // 20 give 420..660; the shifts are percentages of half the text width.
            int padding = textWidth /2;
            shadowX = padding * paddingLeft / 100;
            shadowY = padding * paddingRight / 100;
            left = textBounds.left - margin;
            right = textBounds.right + margin;
        }
        // 设置阴影，且模拟左右两边边距相等（实际上还是偏向左）
        textOffset = shadowX + shadowY;
        // 阴影过大的处理：算出每个字左右应该会留白左右margin大小，那么如果阴影大小和留白差不多时，则分配一个字大小的阴影
        if (margin * 2 + textOffset >= right - left) {
            // Average glyph width, the text width divided by its character count; textOffset is
            // reduced by that width less one margin when the shifts would nearly fill the box.
            int word = textWidth / this.text.length();
            textOffset = textOffset - (word - margin);
        }
        // The wrap width is the box width less textOffset and one margin; the spacing multiplier
        // lineSpacing/10 makes the default 10 single spacing and 15 one and a half lines, plus 1
        // px extra per line.
        textLayout = new StaticLayout(value, textPaint,
                right - left - textOffset - margin , align,
                lineSpacing / 10, 1, true);

        // Shaders are made after the layout because createColorShader reads its size; the texture
        // is set second, so it replaces a gradient when the font has both.
        if (font.getGradientColors() != null) {
            textPaint.setShader(createColorShader()); // Shader
        }
        if (font.getTexture() != null) {
            textPaint.setShader(createBitmapShader()); // Shader
        }

        // The box is the layout height plus one margin above and below, centered vertically on
        // layoutY, before scaleRect is applied with the current scale.
        textRect.set(left,
                layoutY - textLayout.getHeight() / 2 - margin,
                right,
                layoutY +  textLayout.getHeight() / 2 + margin);

        GeometryUtils.scaleRect(textRect, scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base View handling runs first; its result is returned only for actions not handled
        // below.
        boolean handled = super.onTouchEvent(event);

        // getAction() is not masked, so multi-pointer actions carry a pointer index and fall to
        // the default branch.
        int action = event.getAction();

        // 触摸点
        float x = event.getX();
        float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Hit tests run in this order, so where an icon overlaps the text or another icon
                // the first match wins: delete, rotate, edit, scale, then the text.
                if (topLeftIconRect.contains(x, y)) { // 在删除图标上
                    showHelpBox = true;
                    touchMode = 5;
                } else if (topRightIconRect.contains(x, y)) { // 在旋转图标上
                    showHelpBox = true;
                    touchMode = 4;
                    // 拖动开始，记录中心点
                    lastTouchX = topRightIconRect.centerX();
                    // Seeding with the icon center, not the touch point, makes the first move
                    // delta place the handle exactly under the finger in scaleOrRotate.
                    lastTouchY = topRightIconRect.centerY();
                } else if (bottomLeftIconRect.contains(x, y)) { // 在编辑图标上
                    showHelpBox = true;
                    touchMode = 6;
                    if (operationListener != null) {
                        // 反弹点击事件
                        operationListener.onTap(this);
                    }
                    invalidate();
                } else if (bottomRightIconRect.contains(x, y)) { // 在缩放图标上
                    showHelpBox = true;
                    touchMode = 7;
                    // 拖动开始，记录中心点
                    lastTouchX = bottomRightIconRect.centerX();
                    lastTouchY = bottomRightIconRect.centerY();
                } else if (hitTestText(x, y)) { // 是否点击在文本上
                    showHelpBox = true;
                    touchMode = 3;
                    // 拖动开始
                    lastTouchX = x;
                    lastTouchY = y;
                } else { //当前未选中
                    // A touch outside the box and icons hides the frame; with showHelpBox false
                    // the method returns false, so the view receives no more events of this
                    // gesture.
                    showHelpBox = false;
                    invalidate();
                }
                // Delete acts immediately on press: the text is cleared and the mode goes back to
                // idle without waiting for a move or release.
                if (touchMode == 5) {
                    touchMode = 2;
                    // 执行关闭文本编辑
                    clear();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = 2;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 3) { // 拖动文本
                    touchMode = 3;
                    // 中心点位移
                    layoutX += x - lastTouchX;
                    // Compound assignment casts the float sum back to int, so sub-pixel parts of
                    // each move are dropped.
                    layoutY += y - lastTouchY;
                    invalidate();
                    // 重新赋值
                    lastTouchX = x;
                    // Saving the current point makes the next delta relative to this move, not to
                    // the gesture start.
                    lastTouchY = y;
                } else if (touchMode == 4) { // 旋转文本
                    touchMode = 4;
                    // Passing only the delta lets scaleOrRotate add it to the handle's current
                    // center.
                    scaleOrRotate(x - lastTouchX, y - lastTouchY, false);
                    invalidate();
                    lastTouchX = x;
                    lastTouchY = y;
                } else if (touchMode == 7) { // 缩放
                    touchMode = 7;
                    scaleOrRotate(x - lastTouchX, y - lastTouchY, true);
                    invalidate();
                    lastTouchX = x;
                    lastTouchY = y;
                }
                // onMoveEnd fires on every move event, including in idle mode.
                if (operationListener != null) {
                    operationListener.onMoveEnd(this);// 反馈移动事件
                }
                return true;
            default:
                return handled;
        }

        // For ACTION_DOWN this is true when the box or an icon was hit, which keeps the gesture
        // coming to this view; after a delete, showHelpBox stays true.
        return showHelpBox;
    }


    /** 操作监听 */
    public interface OperationListener {
        void onTap(TextStickerView textStickerView);
        void onMoveEnd(TextStickerView textStickerView);
    }


    /**
     * 重置位置
     */
    public void resetPosition() {
        // 设置位置为水平居中，垂直1/3处
        layoutX = getMeasuredWidth() / 2;
        // Measured sizes are zero before the first measure pass, so calling this earlier puts the
        // text at the top-left corner.
        layoutY = getMeasuredHeight() / 3;
        rotateAngle = 0;
        scale = 1;
    }


    /**
     * 加载图标
     *
     * @param context
     */
    public final void loadIcons(Context context) {

        bgPaint.setColor(Color.TRANSPARENT);

        topLeftIcon = BitmapFactory.decodeResource(context.getResources(),
                ResourceIds.deleteIcon);
        bottomLeftIcon = BitmapFactory.decodeResource(
                context.getResources(),
                ResourceIds.editIcon);
        topRightIcon = BitmapFactory.decodeResource(context.getResources(),
                ResourceIds.rotateIcon);
        bottomRightIcon = BitmapFactory.decodeResource(context.getResources(),
                ResourceIds.scaleIcon);

        // All icon sizes come from the delete icon's width: a 96 px bitmap gives iconRadius 16,
        // margin 20 and 32 px square hit rects.
        iconRadius = topLeftIcon.getWidth() / 6;
        margin = iconRadius + 4; // 边距

        topLeftIconSrcRect.set(0, 0, topLeftIcon.getWidth(),
                topLeftIcon.getHeight());
        bottomLeftIconSrcRect.set(0, 0, bottomLeftIcon.getWidth(),
                bottomLeftIcon.getHeight());
        topRightIconSrcRect.set(0, 0, topRightIcon.getWidth(),
                topRightIcon.getHeight());
        bottomRightIconSrcRect.set(0, 0, bottomRightIcon.getWidth(),
                bottomRightIcon.getHeight());

        // 按钮区域
        topLeftIconRect = new RectF(0, 0, (iconRadius << 1),
                (iconRadius << 1));
        // These new rects replace the ones from the field initializers; all sit at the origin
        // until drawHelpBox moves them to the corners.
        bottomLeftIconRect = new RectF(0, 0, (iconRadius << 1),
                (iconRadius << 1));
        topRightIconRect = new RectF(0, 0, (iconRadius << 1),
                (iconRadius << 1));
        bottomRightIconRect = new RectF(0, 0, (iconRadius << 1),
                (iconRadius << 1));
    }


    /** 缩放（带边界约束）或旋转文本框 */
    public void scaleOrRotate(float x, float y, boolean withConstraints) {
        float posX = textRect.centerX();
        float posY = textRect.centerY();
        // Scaling drags the bottom-right handle, rotating the top-right one.
        RectF handle = withConstraints ? bottomRightIconRect : topRightIconRect;
        float targetX = handle.centerX();
        float targetY = handle.centerY();
        float x1;
        float y1;
        float x2;
        float y2;
        float l1;
        float l2;
        // v1 runs from the box center to the handle center; v2 is v1 plus the finger delta, i.e.
        // where the handle is dragged.
        x1 = targetX - posX;
        y1 = targetY - posY;
        x2 = x + targetX - posX;
        y2 = y + targetY - posY;
        l1 = (float) Math.sqrt(x1 * x1 + y1 * y1);
        l2 = (float) Math.sqrt(x2 * x2 + y2 * y2);

        if (withConstraints) {
            // 缩放比例，根据坐标点距离计算
            float ratio = l2 / l1;
            // Scale follows the change in distance from the center: dragging the handle from 100
            // to 120 px away multiplies scale by 1.2.
            scale *= ratio;

            // 初始边框宽度 * 当前缩放比例，等效于为新比例下的边框宽度
            float width = textRect.width() * scale;
            // The allowed width runs from a tenth of the view width to 1.1 times it, e.g. 108 to
            // 1188 px on a 1080 px view; outside it the step is undone by dividing the ratio back
            // out.
            int minWidth = (viewWidth * 10) / 100;
            // 如果小于本宽度的1/10或大于本宽度的1.1倍，则恢复到上一次的缩放
            if (width < minWidth || width > viewWidth + minWidth) {
                scale /= ratio;
            }
        } else {
            // Angle between v1 and v2 from their normalized dot product: v1 (100,0) and v2
            // (100,100) give cos 0.7071, i.e. 45 degrees.
            double cosb = (x1 * x2 + y1 * y2) / (l1 * l2);
            // avoid NaN error
            if (cosb <= 1 && cosb >= -1) {
                // Only reached when cos is within [-1,1]: rounding can push it just past ±1 and a
                // zero length makes it NaN, and acos would return NaN for either.
                float angle = (float) Math.toDegrees(Math.acos(cosb));
                float dir = x1 * y2 - x2 * y1; // 向量X积
                // The cross product's sign gives the direction: in the example it is 10000,
                // positive, so rotateAngle grows by 45, turning clockwise on screen since y points
                // down.
                rotateAngle += (float) (dir > 0 ? 1 : -1) * angle;
            }
        }
    }

    /** 通过触摸点旋转文本框 */
    public void rotateByTouch(float x, float y) {
        float posX = textRect.centerX();
        float posY = textRect.centerY();
        float targetX = topRightIconRect.centerX();
        float targetY = topRightIconRect.centerY();
        float x1;
        float y1;
        float x2;
        float y2;
        float l1;
        float l2;
        x1 = targetX - posX;
        y1 = targetY - posY;
        x2 = x + targetX - posX;
        y2 = y + targetY - posY;
        l1 = (float) Math.sqrt(x1 * x1 + y1 * y1);
        l2 = (float) Math.sqrt(x2 * x2 + y2 * y2);

        // Same vectors as scaleOrRotate but fixed to the rotate handle; the rotation is applied
        // only if textRect.width() times the ratio squared is at least 70 px.
        float ratio = l2 / l1;
        // 矩形当前应该具有的宽度
        float width = textRect.width() * ratio * ratio;
        // 矩形最小宽度为70
        if (width >= 70) {
            double cosb = (x1 * x2 + y1 * y2) / (l1 * l2);

            // avoid NaN error
            if (cosb <= 1 && cosb >= -1) {
                float rotateAngle2 = (float) Math.toDegrees(Math.acos(cosb));
                float dir = x1 * y2 - x2 * y1; // 旋转方向，向量叉乘

                rotateAngle += (float) (dir > 0 ? 1 : -1) * rotateAngle2;
            }
        }
    }


    /* setters and getters */

    public void setFont(FontStyle font) {
        // Does not invalidate; the new style shows on the next draw.
        this.font = font;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public int getTextHeight() {
        updateTextLayout();// 更新文本布局
        // Layout height plus one margin above and below, the same height textRect gets before
        // scaling; this rebuilds the layout, so font and text must be set.
        return  textLayout.getHeight() + (margin << 1 );
    }

    public float getTextCenterY() {
        updateTextLayout();// 更新文本布局
        // Rebuilds the layout first so the center reflects the current position and size.
        return  textRect.centerY();
    }

    public void setAlign(Layout.Alignment align) {
        this.align = align;
        invalidate();
    }

    public Layout.Alignment getAlign() {
        return align;
    }

    public FontStyle getFont() {
        return font;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public int getLayoutX() {
        return layoutX;
    }

    public int getLayoutY() {
        return layoutY;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        invalidate();
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        invalidate();
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        invalidate();
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
        invalidate();
    }

    @Override
    public int getPaddingLeft() {
        // Overrides View.getPaddingLeft to return the percentage used for the text shift, not the
        // view's pixel padding; getPaddingRight does the same.
        return paddingLeft;
    }

    public void setPaddingLeft(int shadow) {
        this.paddingLeft = shadow;
        invalidate();
    }

    public boolean underline = false;

    /** 是否开启了下划线 */
    public boolean isUnderline() {
        return underline;
    }

    public void setUnderLine(boolean underline) {
        this.underline = underline;
        invalidate();
    }

    @Override
    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int shadow) {
        this.paddingRight = shadow;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        // inEdit gates drawing of the frame and icons together with showHelpBox.
        this.inEdit = inEdit;
        invalidate();
    }

    public void setEditText(boolean editText) {
        // Only affects the first-measure centering in onMeasure.
        this.editText = editText;
        invalidate();
    }


}
