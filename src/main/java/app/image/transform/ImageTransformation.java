package app.image.transform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Final step of a thumbnail load: Glide's center crop to the target view's size, so the image
 * fills the view without distortion.
 */
public final class ImageTransformation extends CenterCrop {
}
