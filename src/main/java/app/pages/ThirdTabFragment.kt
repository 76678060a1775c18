package app.pages

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MainMenuAdapter
import app.callbacks.BaseFragment
import app.scanner2.AppHelper
import app.scanner2.MainMenuListener
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.CreateBarCodeActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.CreateMapActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.CreatedCodesResultActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.MainHomeLauncherActivity
import helpers.FragmentCommunicator

/**
 * The create tab (page 1 of the home pager): the five groups of AppHelper's create menu, as rows
 * or as a grid after the pref create_v_style, which the home toolbar toggles through toggle().
 * A tap opens the form of the item: the map picker for Location, the barcode form with bar_type
 * for the barcode group, else the QR form with the title as KEY (a title no form knows is a social
 * profile link).
 */
class ThirdTabFragment : BaseFragment(), FragmentCommunicator, MainMenuListener {
    private val groups = listOf(
        R.string.menu_guide_text to AppHelper.guideItems,
        R.string.meni_tool_text to AppHelper.toolItems,
        R.string.menu_setting_text to AppHelper.settingItems,
        R.string.More_Menu_text to AppHelper.shareItems,
        R.string.menu_help_text to AppHelper.helpItems
    )
    private val lists = ArrayList<RecyclerView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sections = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val textColor = ContextCompat.getColor(requireContext(),
            if (AppHelper.isDarkMode()) R.color.main_txt_dark else R.color.sub_txt_color)
        lists.clear()
        for ((group, _) in groups) {
            sections.addView(TextView(requireContext()).apply {
                setText(group)
                setTextColor(textColor)
                setPadding(24, 24, 24, 8)
            })
            val list = RecyclerView(requireContext()).apply { isNestedScrollingEnabled = false }
            lists.add(list)
            sections.addView(list)
        }
        showMenu(prefHelper.getCreateViewStyle())
        return NestedScrollView(requireContext()).apply { addView(sections) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainHomeLauncherActivity)?.setFragmentCommunicator(this)
    }

    // AppClass fills the lists in the background at start, and the home screen refills them on a
    // language change: show what they hold now.
    override fun onResume() {
        super.onResume()
        lists.forEach { it.adapter?.notifyDataSetChanged() }
    }

    /**
     * 0 shows rows, any other value a grid of three columns.
     */
    private fun showMenu(style: Int) {
        for ((index, list) in lists.withIndex()) {
            list.recycledViewPool.clear()
            list.layoutManager = if (style == 0) LinearLayoutManager(requireContext())
            else GridLayoutManager(requireContext(), 3)
            list.adapter = MainMenuAdapter().apply {
                configure(groups[index].second, this@ThirdTabFragment, style)
            }
        }
    }

    override fun toggle() {
        val style = if (prefHelper.getCreateViewStyle() == 0) 1 else 0
        prefHelper.setCreateViewStyle(style)
        showMenu(style)
    }

    override fun onItemClick(id: String, title: String, position: Int) {
        val intent = if (title == getString(R.string.menu_e_geo)) {
            Intent(requireContext(), CreateMapActivity::class.java)
        } else if (id == getString(R.string.More_Menu_text)) {
            Intent(requireContext(), CreateBarCodeActivity::class.java).putExtra("bar_type", title)
        } else {
            Intent(requireContext(), CreatedCodesResultActivity::class.java)
                .putExtra("KEY", title)
                .putExtra("EXTRA_SESSION_ID", title)
        }
        startActivity(intent)
    }
}
