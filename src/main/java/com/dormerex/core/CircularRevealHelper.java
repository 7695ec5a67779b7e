/*
 * Draws a host view clipped to a circle of any radius, with an optional scrim color over it and an
 * overlay drawable centered on the circle. The host must be a View that implements Delegate, and
 * draw renders the real content through the delegate's actualDraw. The API level picks one of
 * three strategies once per process: a cached bitmap painted through a shader circle, a clip path,
 * or plain drawing with no clipping done here. setRevealInfo, the cache methods and the scrim and
 * overlay setters each change shared state and then invalidate the view, so the next draw uses the
 * new state.
 */
package com.dormerex.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.math.MathUtils;

public class CircularRevealHelper {
   /**
    * 2 from API 21, 1 from API 18 to 20, and 0 below that; fixed when the class loads.
    */
   public static final int STRATEGY;
   public boolean hasCircularRevealCache;
   public Drawable overlayDrawable;
   public final Paint revealPaint;
   public final Path revealPath;
   public final CircularRevealHelper.Delegate delegate;
   public CircularRevealWidget.RevealInfo revealInfo;
   /**
    * True only while buildCircularRevealCache snapshots the view; it turns off the scrim and
    * overlay so they stay out of the bitmap.
    */
   public boolean buildingCircularRevealCache;
   public final Paint scrimPaint;
   public final View view;

   static {
      byte strategy;
      if (Build.VERSION.SDK_INT >= 21) {
         strategy = 2;
      } else if (Build.VERSION.SDK_INT >= 18) {
         strategy = 1;
      } else {
         strategy = 0;
      }

      STRATEGY = strategy;
   }

   public CircularRevealHelper(CircularRevealHelper.Delegate host) {
      this.delegate = host;
      // The cast throws ClassCastException unless the delegate is also a View.
      View hostView = (View)host;
      this.view = hostView;
      // Without this, the view would skip its own drawing and the reveal would never be painted.
      hostView.setWillNotDraw(false);
      this.revealPath = new Path();
      this.revealPaint = new Paint(7);
      Paint scrim = new Paint(1);
      this.scrimPaint = scrim;
      // Color 0 has alpha 0, so shouldDrawScrim is false until a scrim color with alpha is set.
      scrim.setColor(0);
   }

   public final float getDistanceToFurthestCorner(CircularRevealWidget.RevealInfo info) {
      // Measures against the view's full rectangle from (0,0) to (width,height). For example,
      // center (0,0) in a 100x100 view reaches corner (100,100), about 141.4.
      return MathUtils.distanceToFurthestCorner(info.centerX, info.centerY, 0.0F, 0.0F, (float)this.view.getWidth(), (float)this.view.getHeight());
   }

   public final void drawOverlayDrawable(Canvas canvas) {
      if (this.shouldDrawOverlayDrawable()) {
         Rect bounds = this.overlayDrawable.getBounds();
         // Centers the drawable's bounds on the reveal center: bounds 40x20 and center (100,50)
         // give a translation of (80,40), which is undone after drawing so later drawing is not
         // shifted.
         float dx = this.revealInfo.centerX - (float)bounds.width() / 2.0F;
         float dy = this.revealInfo.centerY - (float)bounds.height() / 2.0F;
         canvas.translate(dx, dy);
         this.overlayDrawable.draw(canvas);
         canvas.translate(-dx, -dy);
      }

   }

   public final boolean shouldDrawCircularReveal() {
      CircularRevealWidget.RevealInfo info = this.revealInfo;
      boolean invalid = info == null || info.isInvalid();
      if (STRATEGY == 0) {
         // the bitmap strategy can only draw once the cache has been built
         return !invalid && this.hasCircularRevealCache;
      }

      return !invalid;
   }

   /**
    * Only the clip-path strategy keeps a derived path, so only it is rebuilt here; every strategy
    * invalidates the view.
    */
   public final void invalidateRevealInfo() {
      if (STRATEGY == 1) {
         this.revealPath.rewind();
         CircularRevealWidget.RevealInfo info = this.revealInfo;
         if (info != null) {
            // A null revealInfo leaves the path empty after the rewind.
            this.revealPath.addCircle(info.centerX, info.centerY, info.radius, Path.Direction.CW);
         }
      }

      this.view.invalidate();
   }

   public void buildCircularRevealCache() {
      if (STRATEGY == 0) {
         // buildingCircularRevealCache stays true during the snapshot, so the view's own draw leaves
         // out scrim and overlay. If no bitmap can be made, no shader is set, but
         // hasCircularRevealCache still becomes true.
         this.buildingCircularRevealCache = true;
         this.hasCircularRevealCache = false;
         this.view.buildDrawingCache();
         Bitmap drawingCache = this.view.getDrawingCache();
         if (drawingCache == null && this.view.getWidth() != 0 && this.view.getHeight() != 0) {
            drawingCache = Bitmap.createBitmap(this.view.getWidth(), this.view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(drawingCache);
            this.view.draw(canvas);
         }

         if (drawingCache != null) {
            BitmapShader shader = new BitmapShader(drawingCache, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.revealPaint.setShader(shader);
         }

         this.buildingCircularRevealCache = false;
         this.hasCircularRevealCache = true;
      }

   }

   public void destroyCircularRevealCache() {
      // Only the bitmap strategy holds a cache; removing the shader and clearing the flag makes
      // shouldDrawCircularReveal false until the cache is built again.
      if (STRATEGY == 0) {
         this.hasCircularRevealCache = false;
         this.view.destroyDrawingCache();
         this.revealPaint.setShader(null);
         this.view.invalidate();
      }

   }

   /**
    * When shouldDrawCircularReveal() is false the host draws in full. The overlay drawable is drawn last in every branch.
    */
   public void draw(Canvas canvas) {
      if (this.shouldDrawCircularReveal()) {
         int strategy = STRATEGY;
         if (strategy == 0) {
            CircularRevealWidget.RevealInfo info = this.revealInfo;
            // The paint's shader holds the snapshot, so this circle paints the view's content
            // clipped to the reveal radius.
            canvas.drawCircle(info.centerX, info.centerY, info.radius, this.revealPaint);
            if (this.shouldDrawScrim()) {
               info = this.revealInfo;
               canvas.drawCircle(info.centerX, info.centerY, info.radius, this.scrimPaint);
            }
         } else if (strategy == 1) {
            // Saving and restoring the canvas keeps the clip from reaching whatever the canvas
            // draws later.
            int saveCount = canvas.save();
            canvas.clipPath(this.revealPath);
            this.delegate.actualDraw(canvas);
            if (this.shouldDrawScrim()) {
               canvas.drawRect(0.0F, 0.0F, (float)this.view.getWidth(), (float)this.view.getHeight(), this.scrimPaint);
            }

            canvas.restoreToCount(saveCount);
         } else {
            if (strategy != 2) {
               StringBuilder message = new StringBuilder();
               message.append("Unsupported strategy ");
               message.append(strategy);
               throw new IllegalStateException(message.toString());
            }

            this.delegate.actualDraw(canvas);
            if (this.shouldDrawScrim()) {
               canvas.drawRect(0.0F, 0.0F, (float)this.view.getWidth(), (float)this.view.getHeight(), this.scrimPaint);
            }
         }
      } else {
         this.delegate.actualDraw(canvas);
         if (this.shouldDrawScrim()) {
            canvas.drawRect(0.0F, 0.0F, (float)this.view.getWidth(), (float)this.view.getHeight(), this.scrimPaint);
         }
      }

      this.drawOverlayDrawable(canvas);
   }

   public Drawable getCircularRevealOverlayDrawable() {
      return this.overlayDrawable;
   }

   public int getCircularRevealScrimColor() {
      return this.scrimPaint.getColor();
   }

   public CircularRevealWidget.RevealInfo getRevealInfo() {
      CircularRevealWidget.RevealInfo info = this.revealInfo;
      if (info == null) {
         return null;
      } else {
         // Returns a copy, so callers cannot change the stored state. A stored Float.MAX_VALUE
         // radius is replaced by the current furthest-corner distance.
         CircularRevealWidget.RevealInfo copy = new CircularRevealWidget.RevealInfo(this.revealInfo);
         if (copy.isInvalid()) {
            copy.radius = this.getDistanceToFurthestCorner(copy);
         }

         return copy;
      }
   }

   public final boolean shouldDrawScrim() {
      boolean result;
      // The scrim is drawn only when its color has non-zero alpha and no cache snapshot is in
      // progress.
      if (!this.buildingCircularRevealCache && Color.alpha(this.scrimPaint.getColor()) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public void setCircularRevealOverlayDrawable(Drawable drawable) {
      this.overlayDrawable = drawable;
      this.view.invalidate();
   }

   public void setCircularRevealScrimColor(int color) {
      this.scrimPaint.setColor(color);
      this.view.invalidate();
   }

   public void setRevealInfo(CircularRevealWidget.RevealInfo info) {
      if (info == null) {
         this.revealInfo = null;
      } else {
         CircularRevealWidget.RevealInfo current = this.revealInfo;
         if (current == null) {
            // The first set copies the argument, and later sets copy into the stored instance, so
            // the caller's object is never kept.
            this.revealInfo = new CircularRevealWidget.RevealInfo(info);
         } else {
            current.set(info);
         }

         // A radius that reaches the furthest corner (less 1e-4) is stored as Float.MAX_VALUE, the
         // invalid radius.
         if (MathUtils.geq(info.radius, this.getDistanceToFurthestCorner(info), 1.0E-4F)) {
            this.revealInfo.radius = Float.MAX_VALUE;
         }
      }

      this.invalidateRevealInfo();
   }

   public final boolean shouldDrawOverlayDrawable() {
      boolean result;
      // Needs a drawable and reveal info, and no snapshot in progress.
      if (!this.buildingCircularRevealCache && this.overlayDrawable != null && this.revealInfo != null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean isOpaque() {
      boolean result;
      // Reports opaque only when the content is opaque and no circle is being drawn, because the
      // area outside the circle is left undrawn.
      if (this.delegate.actualIsOpaque() && !this.shouldDrawCircularReveal()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Implemented by the host view to supply its own drawing and opacity.
    */
   public interface Delegate {
      void actualDraw(Canvas canvas);

      boolean actualIsOpaque();
   }
}
