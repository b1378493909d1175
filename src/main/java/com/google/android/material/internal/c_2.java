package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

public class c_2 extends LinearLayoutCompat {
   private Drawable c;
   private final Rect d_4 = new Rect();
   private final Rect e_4 = new Rect();
   private int f_4;
   protected boolean a;
   boolean b;

   public c_2(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public c_2(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.f_4 = 119;
      this.a = true;
      this.b = false;
      TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context, attrs, com.google.android.material.R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
      this.f_4 = attributes.getInt(com.google.android.material.R.styleable.ForegroundLinearLayout_android_foregroundGravity, this.f_4);
      Drawable foreground = attributes.getDrawable(com.google.android.material.R.styleable.ForegroundLinearLayout_android_foreground);
      if (foreground != null) {
         this.setForeground(foreground);
      }

      this.a = attributes.getBoolean(com.google.android.material.R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
      attributes.recycle();
   }

   public void draw(Canvas canvas) {
      super.draw(canvas);
      Drawable foreground = this.c;
      if (foreground != null) {
         if (this.b) {
            this.b = false;
            Rect container = this.d_4;
            Rect bounds = this.e_4;
            int edge = this.getRight();
            int start = this.getLeft();
            int width = edge - start;
            edge = this.getBottom();
            start = this.getTop();
            int height = edge - start;
            if (this.a) {
               container.set(0, 0, width, height);
            } else {
               int paddingLeft = this.getPaddingLeft();
               int paddingTop = this.getPaddingTop();
               int innerRight = width - this.getPaddingRight();
               height -= this.getPaddingBottom();
               container.set(paddingLeft, paddingTop, innerRight, height);
            }

            Gravity.apply(this.f_4, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(), container, bounds);
            foreground.setBounds(bounds);
         }

         foreground.draw(canvas);
      }
   }

   @TargetApi(21)
   public void drawableHotspotChanged(float x, float y) {
      super.drawableHotspotChanged(x, y);
      Drawable foreground = this.c;
      if (foreground != null) {
         foreground.setHotspot(x, y);
      }

   }

   protected void drawableStateChanged() {
      super.drawableStateChanged();
      Drawable foreground = this.c;
      if (foreground != null && foreground.isStateful()) {
         foreground.setState(this.getDrawableState());
      }

   }

   public Drawable getForeground() {
      return this.c;
   }

   public int getForegroundGravity() {
      return this.f_4;
   }

   public void jumpDrawablesToCurrentState() {
      super.jumpDrawablesToCurrentState();
      Drawable foreground = this.c;
      if (foreground != null) {
         foreground.jumpToCurrentState();
      }

   }

   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      this.b |= changed;
   }

   protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      this.b = true;
   }

   public void setForeground(Drawable drawable) {
      Drawable current = this.c;
      if (current != drawable) {
         if (current != null) {
            current.setCallback(null);
            this.unscheduleDrawable(this.c);
         }

         this.c = drawable;
         if (drawable != null) {
            this.setWillNotDraw(false);
            drawable.setCallback(this);
            if (drawable.isStateful()) {
               drawable.setState(this.getDrawableState());
            }

            if (this.f_4 == 119) {
               drawable.getPadding(new Rect());
            }
         } else {
            this.setWillNotDraw(true);
         }

         this.requestLayout();
         this.invalidate();
      }
   }

   public void setForegroundGravity(int gravity) {
      if (this.f_4 != gravity) {
         int normalized = gravity;
         // fall back to start when no horizontal gravity is set
         if ((8388615 & gravity) == 0) {
            normalized = gravity | 8388611;
         }

         gravity = normalized;
         // fall back to top when no vertical gravity is set
         if ((normalized & 112) == 0) {
            gravity = normalized | 48;
         }

         this.f_4 = gravity;
         if (gravity == 119) {
            Drawable foreground = this.c;
            if (foreground != null) {
               foreground.getPadding(new Rect());
            }
         }

         this.requestLayout();
      }

   }

   protected boolean verifyDrawable(Drawable drawable) {
      boolean verified;
      if (!super.verifyDrawable(drawable) && drawable != this.c) {
         verified = false;
      } else {
         verified = true;
      }

      return verified;
   }
}
