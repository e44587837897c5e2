/*
 * Builds a full-screen image view in code, with no layout, and fills it from the fragment's
 * arguments when the view is created.
 */
package earth.prakan.whale.ui.transaction_detail

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Shows a transaction's photo (the "bitmap" argument) on the whole screen; a tap goes back. */
class ImagePreviewFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AppCompatImageView(inflater.context).apply {
            setBackgroundColor(Color.BLACK)
            // FIT_CENTER scales the whole photo into view, keeping its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_CENTER
            // requireArguments throws when the fragment has no arguments; a missing bitmap leaves
            // only the black background.
            setImageBitmap(BundleCompat.getParcelable(requireArguments(), "bitmap", Bitmap::class.java))
            setOnClickListener { findNavController().navigateUp() }
        }
}
