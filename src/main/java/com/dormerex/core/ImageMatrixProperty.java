/*
 * Exposes an ImageView's image matrix as an animatable Property.
 */
package com.dormerex.core;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property<ImageView, Matrix> {
   public final Matrix matrix = new Matrix();

   public ImageMatrixProperty() {
      super(Matrix.class, "imageMatrixProperty");
   }

   @Override
   public Matrix get(ImageView view) {
      // Copies into one reused Matrix, so each get overwrites the previous result; callers must
      // copy it to keep it.
      this.matrix.set(view.getImageMatrix());
      return this.matrix;
   }

   @Override
   public void set(ImageView view, Matrix value) {
      view.setImageMatrix(value);
   }
}
