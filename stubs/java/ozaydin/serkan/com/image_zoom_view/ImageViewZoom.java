// Stand-in for ozaydin.serkan.com.image_zoom_view.ImageViewZoom (the zoomable image view of
// serkanozaydin's image-zoom-view library, not served by Maven Central): a plain ImageView,
// without pinch zoom. MGMActivity loads the promotion picture into it.
package ozaydin.serkan.com.image_zoom_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewZoom extends AppCompatImageView {
    public ImageViewZoom(Context context) {
        super(context);
    }

    public ImageViewZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewZoom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
