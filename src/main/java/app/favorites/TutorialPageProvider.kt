/*
 * Shows one tutorial page: create stores the page index in the fragment arguments, and
 * onViewCreated reads it back to pick the image, title and text from three parallel arrays in the
 * companion.
 */
package app.favorites

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R

/** One page of the tutorials: picture, title and text of page `page` (0 scan, 1 create, 2 history, 3 favourites). */
class TutorialPageProvider : Fragment(R.layout.tutorial_page) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was built without an arguments bundle; a bundle
        // lacking the key yields page 0.
        val page = requireArguments().getInt(PAGE)
        view.findViewById<ImageView>(R.id.tutorialImage)!!.setImageResource(IMAGES[page])
        view.findViewById<TextView>(R.id.tutorialTitle)!!.setText(TITLES[page])
        view.findViewById<TextView>(R.id.tutorialText)!!.setText(TEXTS[page])
    }

    companion object {
        private const val PAGE = "page"
        /**
         * IMAGES, TITLES and TEXTS must keep the same length and order; an index outside 0 to 3
         * throws ArrayIndexOutOfBoundsException in onViewCreated.
         */
        private val IMAGES = intArrayOf(R.drawable.ic_scan_barcode, R.drawable.ic_code_example, R.drawable.ic_history1, R.drawable.ic_favourite_on)
        private val TITLES = intArrayOf(R.string.tutorial_title_scan, R.string.tutorial_title_create,
            R.string.tutorial_title_history, R.string.tutorial_title_favourites)
        private val TEXTS = intArrayOf(R.string.tutorial_text_scan, R.string.tutorial_text_create,
            R.string.tutorial_text_history, R.string.tutorial_text_favourites)

        /**
         * Passing the index in the arguments rather than a constructor lets the fragment manager
         * recreate the page with the same index.
         */
        fun create(page: Int): Fragment = TutorialPageProvider().apply { arguments = Bundle().apply { putInt(PAGE, page) } }
    }
}
