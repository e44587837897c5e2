@file:JvmName("ImageExtensions")

package earth.prakan.whale.core.extensions

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Loads [model] (a URL, Uri, file or drawable id) into the view with a 500 ms cross fade.
 */
fun ImageView.loadImage(model: Any?) {
    // Glide.with(context) ties the load to that context's lifecycle; a later load into this view
    // replaces this one.
    Glide.with(context).load(model).transition(DrawableTransitionOptions.withCrossFade(500)).into(this)
}

/** Loads [model] into [view] again, e.g. when a row's photo is tapped. */
fun openImage(model: Any?, view: ImageView) = view.loadImage(model)

/** Same as [loadImage]; [crossFade] is always on. */
fun loadImage(view: ImageView, crossFade: Boolean, model: Any?) = view.loadImage(model)
