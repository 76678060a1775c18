/*
 * Lists stored created-code records as QrObject rows and switches to a "not found" view when the
 * list is empty. It reacts to home-screen signals for theme, filtering and delete-all.
 * myViewModel.locations feeds updateList, which maps and caches rows in records for
 * filterLocations. An adapter callback opens a popup through showItemMenu, showPopup and
 * handleItemAction, which writes to the DAOs and reports back through selectOption. hasItems goes
 * to the host's SwitchStateListener in onStart and when the last row is deleted. myViewModel and
 * locsAdapter must be set by inject before onViewCreated uses them.
 */
package app.favorites

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.HistoryAdapter
import app.callbacks.BaseFragment
import app.callbacks.SwitchStateListener
import app.databinding.FragmentLocationsBinding
import entity.AddressRequest
import app.model.QrObject
import app.popup.ItemPopupMenu
import app.scanner2.AppHelper
import app.scanner2.LocationItemAnimator
import app.scanner2.ViewVisibilityHelper
import app.toast.ToastUtils
import app.locations.LocationsViewModel
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LocationsFragment : BaseFragment() {

    lateinit var myViewModel: LocationsViewModel
    private lateinit var mBinding: FragmentLocationsBinding
    lateinit var locsAdapter: HistoryAdapter
    private var popup: ItemPopupMenu? = null
    private var records: List<QrObject> = emptyList()

    // As a Hilt base would: the graph sets the common fields and this fragment's own.
    override fun inject() {
        // Because of the flag, repeated calls inject only once.
        if (!injected) {
            injected = true
            (generatedComponent() as CreatedFragmentInjector).inject(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = FragmentLocationsBinding.inflate(inflater, container, false)
        val root = mBinding.root
        return root
    }

    private fun applyTheme() {
        val mode = prefHelper.themeMode
        // "dark" gives backgroundColor as the background and dividerColor as the text colour.
        // "light" gives dividerColor as the background and textColor as the text. Any other mode
        // gives 0 for both, which is a fully transparent colour.
        val (bg, txt) = when {
            mode.contentEquals("dark") -> backgroundColor to dividerColor
            mode.contentEquals("light") -> dividerColor to textColor
            else -> Pair(0, 0)
        }
        mBinding.mainLayout.setBackgroundColor(bg)
        mBinding.titleText.setTextColor(txt)
        // Setting the adapter again, even the same one, makes the RecyclerView recycle and rebind
        // its rows, so they draw again after a theme change.
        mBinding.mRecyclerview.adapter = locsAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        val binder = mBinding
        myViewModel.locations.observe(viewLifecycleOwner) { records ->
            updateList(binder, records)
        }
        applyTheme()
        // This replaces the DefaultItemAnimator set in setupRecyclerView; the last assignment
        // wins.
        mBinding.mRecyclerview.itemAnimator = LocationItemAnimator()
        // re-apply the theme colors whenever the shared state changes
        viewModel.themeChanged.observe(viewLifecycleOwner) {
            reloadItems(it)
        }
        // The home screen's filter and "delete all" for this page (index 0), as the scanned page has them.
        viewModel.sortOption.observe(viewLifecycleOwner) { filterLocations(it) }
        // Only index 0 triggers deleteAll here; any other index or null is ignored.
        viewModel.deleteHistory.observe(viewLifecycleOwner) { if (it == 0) deleteAll() }
    }

    private fun filterLocations(label: String?) {
        // The "all" label shows the whole cache. Any other label keeps exact title matches: a
        // label "Home" keeps only rows titled "Home".
        val shown = if (label == getString(R.string.all)) records else records.filter { it.title == label }
        locsAdapter.submitList(shown)
        ViewVisibilityHelper.setVisible(mBinding.mRecyclerview, shown.isNotEmpty())
        ViewVisibilityHelper.setVisible(mBinding.notFound, shown.isEmpty())
    }

    private fun deleteAll() {
        lifecycleScope.launch {
            try {
                // If the DAO throws, the coroutine ends here, so the views, the signal reset and
                // the toast are all skipped.
                getQrCreatedDao().deleteAll()
            } catch (_: Exception) {
                return@launch
            }
            ViewVisibilityHelper.hide(mBinding.mRecyclerview)
            ViewVisibilityHelper.show(mBinding.notFound)
            // LiveData hands its last value to new observers, so clearing it stops a recreated
            // view from running the delete again.
            viewModel.deleteHistory.value = null
            ToastUtils.showToast(this@LocationsFragment, getString(R.string.history_deleted_msg))
        }
    }

    private fun setupRecyclerView() {
        locsAdapter.selectPosition(0, false)
        locsAdapter.attachCallback { model, pos, anchor, selectOption ->
            showItemMenu(model, pos, anchor, selectOption)
        }
        ViewVisibilityHelper.show(mBinding.mRecyclerview)
        val layoutManager = LinearLayoutManager(context)
        mBinding.mRecyclerview.layoutManager = layoutManager
        mBinding.mRecyclerview.itemAnimator = DefaultItemAnimator()
        mBinding.mRecyclerview.adapter = locsAdapter
    }

    private fun reloadItems(it: Int?) {
        applyTheme()
    }

    private var hasItems = false

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            // Reports hasItems after a 120 ms pause. The value is whatever updateList last set, or
            // false if it has not run yet.
            delay(120)
            if (listener != null)
                listener?.onStateChanged(hasItems)
            else ToastUtils.showDebugMessage(this@LocationsFragment, "not initialized")
        }
    }

    private fun updateList(binding: FragmentLocationsBinding, list: List<AddressRequest>) {
        // Each row is mapped field by field, and qrType is fixed to 0.
        hasItems = !list.isNullOrEmpty()
        if (hasItems) {
            val scannedList = list.map {
                QrObject(
                    dbId = it.dbId,
                    latitude = it.latitude,
                    longitude = it.longitude,
                    title = it.title,
                    date = it.date,
                    content = it.content,
                    time = it.time,
                    favoriteFlag = it.favoriteFlag,
                    qrType = 0
                )
            }
            // Visibility is switched only when it is in the opposite state, so repeated updates
            // skip the show/hide calls.
            if (binding.mRecyclerview.visibility == View.GONE) {
                ViewVisibilityHelper.show(binding.mRecyclerview)
                ViewVisibilityHelper.hide(binding.notFound)
            }
            // records keeps the unfiltered mapped list for filterLocations. The empty branch below
            // leaves records and the adapter's list unchanged.
            records = scannedList
            locsAdapter.submitList(scannedList)
        } else {
            if (binding.mRecyclerview.visibility == View.VISIBLE) {
                ViewVisibilityHelper.hide(binding.mRecyclerview)
                ViewVisibilityHelper.show(binding.notFound)
            }
        }
    }

    private var listener: SwitchStateListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement SwitchStateListener, the cast throws and is caught.
            // listener then stays null, and the debug message is shown instead.
            listener = context as SwitchStateListener
        } catch (e: Exception) {
        }
    }

    private fun showItemMenu(
        model: QrObject,
        pos: Int,
        anchor: View,
        selectOption: (Int, (Int) -> Unit) -> Unit,
    ) {
        lifecycleScope.launch {
            // The favourite state is read from the database each time the menu opens: a count of 0
            // gives flag 0, and any other count gives 1. A null dbId throws here.
            val existsInFav = getQrFavoriteDao().countFavouriteCreatedById(model.dbId!!)
            model.favoriteFlag = if (existsInFav == 0) 0 else 1
            showPopup(model, anchor, selectOption)
        }
    }

    private fun showPopup(
        item: QrObject,
        anchor: View,
        selectOption: (Int, (Int) -> Unit) -> Unit,
    ) {
        popup = ItemPopupMenu(
            hostActivity,
            item.favoriteFlag,
        ){ option ->
            handleItemAction(item, selectOption, option)
        }
        // popup holds only the most recently opened menu.
        popup?.showAsDropDown(anchor)
    }

    // option 1 toggles the favorite flag, 2 shares the content, 3 deletes the entry
    private fun handleItemAction(
        model: QrObject,
        selectOption: (Int, (Int) -> Unit) -> Unit,
        option: Int,
    ) {
        // Option 1 toggles the favourite state. A successful update to 1 notifies the adapter with
        // option 1 and then toasts. A successful update to 0 toasts and then notifies the adapter
        // with 0. When res is 0, nothing is reported.
        if (option == 1) {
            lifecycleScope.launch {
                if (model.favoriteFlag != 1) {
                    val res = getQrFavoriteDao().updateCreatedFavouriteById(model.dbId!!, 1)
                    if (res > 0) {
                        selectOption.invoke(option) {
                        }
                        ToastUtils.showToast(this@LocationsFragment, getString(R.string.added_to_favorite))
                        this.cancel()
                    }
                } else {
                    val res = getQrFavoriteDao().updateCreatedFavouriteById(model.dbId!!, 0)
                    if (res > 0) {
                        ToastUtils.showToast(this@LocationsFragment, getString(R.string.res_deleted_msg))
                        selectOption.invoke(0) {
                        }
                    }
                }
            }
            // This coroutine runs separately from the update above. It sets refreshSignal 1050 ms
            // later whether or not the update succeeded.
            lifecycleScope.launch {
                delay(1050)
                viewModel.refreshSignal.value = 0
            }
        } else if (option == 2) {
            AppHelper.shareText(model.content, hostActivity)
            // After sharing, the adapter is told option 2 with an empty callback.
            selectOption.invoke(option) {
            }
        } else if (option == 3) {
            // The adapter receives option 3 and calls back with an Int, passed to deleteItem as
            // the remaining row count, where 0 means the list is now empty.
            selectOption.invoke(option) {
                deleteItem(
                    model,
                    it,
                )
            }
        }
    }

    private fun deleteItem(model: QrObject, remaining: Int) {
        lifecycleScope.launch {
            try {
                // The row is matched by content, date and time, not by dbId.
                getQrCreatedDao().deleteByContentDateTime(model.content, model.date, model.time)
                ToastUtils.showToast(this@LocationsFragment, getString(R.string.history_deleted_msg))
            } catch (e: Exception) {
                ToastUtils.showToast(
                    this@LocationsFragment,
                    getString(R.string.something_went_wrong),
                )
            }
        }
        // This block runs right after the launch, without waiting for the delete. It switches to
        // the empty state whenever remaining is 0, whatever the delete's outcome.
        if (remaining == 0) {
            ViewVisibilityHelper.hide(mBinding.mRecyclerview)
            ViewVisibilityHelper.show(mBinding.notFound)
            hasItems = false
            if (listener != null)
                listener?.onStateChanged(false)
            else ToastUtils.showDebugMessage(this, "not initialized")
        }
    }

}
