// Stand-in for the B4A runtime's B4XCanvas (anywheresoftware.b4a.objects.B4XCanvas): draws on a bitmap the size of
// a view, which becomes the view's background once something is drawn; also measures text.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class B4XCanvas {
    private View view;
    private Bitmap bitmap;
    private Canvas canvas;
    private boolean shown;

    public void Initialize(B4XViewWrapper target) {
        view = (View) target.getObject();
        int[] b = ViewWrapper.bounds(view);
        bitmap = Bitmap.createBitmap(Math.max(1, b[2]), Math.max(1, b[3]), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        shown = false;
    }

    public B4XRect getTargetRect() {
        B4XRect r = new B4XRect();
        r.Initialize(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return r;
    }

    /** The width of {@code text} in pixels, and the height of its bounds. */
    public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(font.typeface);
        p.setTextSize(font.size * view.getResources().getDisplayMetrics().scaledDensity);
        Rect bounds = new Rect();
        p.getTextBounds(text, 0, text.length(), bounds);
        B4XRect r = new B4XRect();
        r.Initialize(0, bounds.top, p.measureText(text), bounds.bottom);
        return r;
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        canvas.drawCircle(x, y, radius, p);
        drawn();
    }

    public void DrawBitmap(Bitmap bmp, B4XRect destination) {
        canvas.drawBitmap(bmp, null, destination.rect, new Paint(Paint.FILTER_BITMAP_FLAG));
        drawn();
    }

    /** Makes the rectangle transparent. */
    public void ClearRect(B4XRect rect) {
        Paint p = new Paint();
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(rect.rect, p);
        drawn();
    }

    public void Invalidate() {
        view.invalidate();
    }

    /** A copy of what has been drawn. */
    public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
        return B4XViewWrapper.B4XBitmapWrapper.bitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
    }

    private void drawn() {
        if (!shown) view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        shown = true;
    }

    public static class B4XRect {
        final RectF rect = new RectF();

        public void Initialize(float left, float top, float right, float bottom) {
            rect.set(left, top, right, bottom);
        }

        public float getCenterX() {
            return rect.centerX();
        }

        public float getCenterY() {
            return rect.centerY();
        }

        public float getWidth() {
            return rect.width();
        }

        public float getHeight() {
            return rect.height();
        }
    }
}
