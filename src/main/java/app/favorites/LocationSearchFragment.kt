/*
 * Shows scanned items from the locations view model in a RecyclerView and swaps to a not-found
 * view when that list is empty. Each QrScanned row is mapped to a QrObject, kept in the locations
 * list and submitted to the adapter. Filter text from the shared view model narrows that list by
 * exact title, and a deleteHistory value of 1 clears the whole table. A click reads the stored
 * favourite count, opens a popup, and routes the chosen option back to the adapter through its
 * selectOption callback. Whether any items exist is reported to the host's SwitchStateListener on
 * start and when a delete leaves none.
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
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import app.adapter.HistoryAdapter
import app.callbacks.BaseFragment
import app.callbacks.SwitchStateListener
import entity.QrScanned
import app.databinding.FragmentLocationsBinding
import app.model.QrObject
import app.popup.ItemPopupMenu
import app.scanner2.AppHelper
import app.scanner2.LocationItemAnimator
import app.scanner2.ViewVisibilityHelper
import app.toast.ToastUtils
import app.locations.LocationsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LocationSearchFragment : BaseFragment() {
    @Inject
    lateinit var locsAdapter: HistoryAdapter
    private lateinit var mBinding: FragmentLocationsBinding
    @Inject
    lateinit var myViewModel: LocationsViewModel
    /**
     * Last full list mapped from locationsData. showLocations replaces it, filterLocations reads a
     * copy of it, and handleFlag clears it.
     */
    private var locations: ArrayList<QrObject> = ArrayList()
    /**
     * True when the last locationsData emission was non-empty. deleteItem sets it to false when no
     * rows remain, and its value is what the listener receives.
     */
    var hasItems: Boolean = false
        private set
    private var popup: ItemPopupMenu? = null
    /**
     * Stays null unless the host context implements SwitchStateListener, in which case onStart and
     * deleteItem show an error toast instead of reporting.
     */
    private var listener: SwitchStateListener? = null

    // As a Hilt base would: the graph sets the common fields and this fragment's own.
    override fun inject() {
        // The flag makes a repeated inject() call a no-op, so the graph sets the fields only once.
        if (!injected) {
            injected = true
            (generatedComponent() as ScannedFragmentInjector).inject(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentLocationsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The report runs 120 ms after onStart inside lifecycleScope, so a showLocations call made
        // within that window changes the value that is sent.
        lifecycleScope.launch {
            delay(120)
            if (listener != null) {
                listener!!.onStateChanged(hasItems)
            } else {
                ToastUtils.showError(this@LocationSearchFragment,"not initialized")
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()

        // Each filter value is passed as the search text, for example the "all" label or a title.
        viewModel.historySortOption.observe(viewLifecycleOwner) { search ->
            filterLocations(search)
        }
        viewModel.deleteHistory.observe(viewLifecycleOwner){flag->
            handleFlag(flag)
        }
        // Every emission rebuilds the list and the visible state from scratch.
        myViewModel.locationsData.observe(viewLifecycleOwner) { qrList ->
            showLocations(qrList)
        }

        // This runs after setupRecycler, so it replaces the DefaultItemAnimator set there.
        mBinding.mRecyclerview.setItemAnimator(LocationItemAnimator())
        applyTheme()
        // subscribe to theme changes
        viewModel.themeChanged.observe(viewLifecycleOwner) { themeSignal ->
            refreshTheme(themeSignal)
        }

    }
    private fun applyTheme() {
        val theme = prefHelper.getThemeMode()
        // The first value of the pair colours the title and the second colours the background. For
        // "dark" that is dividerColor on backgroundColor; any mode other than "dark" or "light"
        // gives 0 for both.
        val (titleColor, bg) = when (theme) {
            "dark" -> dividerColor to backgroundColor
            "light"-> textColor to dividerColor
            else    -> 0 to 0  // no override
        }

        // --- headers & background ---
        mBinding.mRecyclerview.adapter = locsAdapter
        mBinding.mainLayout.setBackgroundColor(bg)
        mBinding.titleText.setTextColor(titleColor)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast throws if the host does not implement the interface; the exception is
            // swallowed and listener stays null.
            listener = context as SwitchStateListener
        } catch (_: Exception) {
        }
    }

    // ------------------- HELPERS -------------------

    private fun setupRecycler() {
        locsAdapter.selectPosition(1, false)

        // The adapter passes the clicked item, its position, the anchor view and a selectOption
        // function; handleItemAction later calls that function to report the chosen option.
        locsAdapter.attachCallback {item, position, v,selectOption ->
            handleModelClick(position,item,v,selectOption)
        }

        ViewVisibilityHelper.show(mBinding.mRecyclerview)
        val lManager = LinearLayoutManager(context)
        mBinding.mRecyclerview.layoutManager = lManager
        mBinding.mRecyclerview.itemAnimator = DefaultItemAnimator()
        mBinding.mRecyclerview.adapter = locsAdapter
    }

    /** Handle click on view model flag data */
    private fun handleFlag(flag: Int?) {
        // Only 1 starts the delete, so null and every other value do nothing.
        if (flag == 1) {
            // Delete DB data first
            lifecycleScope.launch {
                try {
                    qrScannedDao.deleteAll()
                }catch (_: Exception){
                    // If deleteAll throws, the list, the views and deleteHistory are all left
                    // unchanged.
                    return@launch
                }
                // Then update UI on main thread
                try {
                    // With the list empty, a later filterLocations call submits an empty list.
                    locations.clear()
                    ViewVisibilityHelper.show(mBinding.notFound)   // show empty
                    ViewVisibilityHelper.hide(mBinding.mRecyclerview) // hide rv
                    // Resetting deleteHistory to null keeps a re-observed LiveData from delivering 1
                    // again and repeating the delete. handleFlag ignores any value other than 1.
                    viewModel.deleteHistory.value = null

                    ToastUtils.showToast(
                        this@LocationSearchFragment,
                        getString(R.string.all_location_has_been_deleted)
                    )
                }catch (_:Exception){}
            }
        }
    }

    /** Filter search */
    private fun filterLocations(search: String) {
        // The "all" label of the home screen's filter list shows every item. Any other query keeps only items whose title
        // equals it exactly, case-sensitively.
        if (search == getString(R.string.all)) {
            // Just show everything
            locsAdapter.submitList(with(AppHelper) { locations.copyItems() })
        } else {
            // Create a filtered list of items whose title == search
            val filteredLists: MutableList<QrObject> = mutableListOf()
            for (item in with(AppHelper) { locations.copyItems() }) {
                if (item.title == search) {
                    filteredLists.add(item)
                }
            }
            // An empty result is still submitted as is; the not-found view is not shown here.
            locsAdapter.submitList(filteredLists)
        }
    }


    private fun showLocations(qrList: List<QrScanned>) {
        // the flag is true when there are scanned items to show
        hasItems = qrList.isNotEmpty()
        if (hasItems) {
            // qrType is always 1 here, dbId comes from the row id and favoriteFlag from
            // isFavourite.
            val mapped = qrList.map { scanned ->
                QrObject(
                    content = scanned.qrString,
                    title = scanned.qrTitle,
                    date = scanned.qrDate,
                    time = scanned.qrTime,
                    latitude = scanned.qrLatitude,
                    longitude = scanned.qrLongitude,
                    qrType = 1,
                    dbId = scanned.id,
                    favoriteFlag = scanned.isFavourite
                )
            }
            ViewVisibilityHelper.show(mBinding.mRecyclerview)
            ViewVisibilityHelper.hide(mBinding.notFound)

            // The same list instance is kept as locations and submitted to the adapter.
            locations = ArrayList(mapped)
            locsAdapter.submitList(locations)


        } else {
            // On an empty emission, locations and the adapter's list are left as they were; only
            // visibility changes.
            ViewVisibilityHelper.show(mBinding.notFound)
            ViewVisibilityHelper.hide(mBinding.mRecyclerview)
        }
    }

    /** refresh theme data */
    private fun refreshTheme(flag: Int?) {
        // The flag value is ignored. Every theme signal re-reads the mode from prefHelper.
        applyTheme()
    }

    private fun handleModelClick(
        position: Int,
        model: QrObject,
        v: View,
        selectOption: (Int, (Int) -> Unit) -> Unit
    ) {
        lifecycleScope.launch {
            // The click requires a non-null dbId, because the favourite count is looked up by that
            // id.
            val id = model.dbId!!
            // The stored favourite state is read (not changed) before the popup opens, so the popup
            // is built from it; only the popup's favourite option writes it.
            val newFlag = getQrFavoriteDao().countFavouriteScannedById(id)

            // Any positive count maps to 1, so a count of 2 gives 1, and 0 stays 0.
            model.favoriteFlag = if (newFlag == 0) 0 else 1
            showPopup(model, v, selectOption)
        }
    }

    private fun showPopup(model: QrObject, v: View, selectOption: (Int, (Int) -> Unit) -> Unit) {
        // The popup field is replaced on each click, and its option callback keeps the model and
        // selectOption of that click.
        popup = ItemPopupMenu(hostActivity,model.favoriteFlag) { option->
            handleItemAction(model,selectOption,option)
        }
        popup!!.showAsDropDown(v)
    }

    private fun handleItemAction(
        model: QrObject,
        selectOption: (Int, (Int) -> Unit) -> Unit,
        option: Int,
    ){
        // Option 1 toggles favourite, 2 shares and 3 deletes; any other value does nothing.
        when (option) {
            1 -> {
                lifecycleScope.launch {
                    if (model.favoriteFlag != 1) {
                        // The update matches on the content string, so every row with the same
                        // content changes. A result above 0 counts as success.
                        val data = getQrFavoriteDao().updateScannedFavouriteByQrString(model.content, 1)
                        if (data > 0) {
                            // favorite state
                            selectOption(1) { }
                            ToastUtils.showToast(
                                this@LocationSearchFragment,
                                getString(R.string.added_to_favorites)
                            )
                            this.cancel()
                        } else {
                            // Error message
                            ToastUtils.showError(this@LocationSearchFragment, "error ha")
                        }
                    } else {

                        val data = getQrFavoriteDao().updateScannedFavouriteByQrString(model.content, 0)
                        if (data > 0) {
                            ToastUtils.showToast(this@LocationSearchFragment,getString(R.string.removed_from_favorites))
                            // favorite state
                            selectOption(0) { }
                            this.cancel()
                        } else {
                            // Error message
                            ToastUtils.showError(this@LocationSearchFragment,"error ha")
                        }
                    }
                }
                // This second coroutine runs alongside the update and sets refreshSignal 1050 ms
                // later, whether or not the update succeeded.
                lifecycleScope.launch {
                    delay(1050)
                    viewModel.refreshSignal.value = 0
                }
            }

            2 -> {
                AppHelper.shareText(model.content,hostActivity)
                selectOption(2) { }
            }

            // The delete waits for the adapter to call the lambda with the number of items still
            // remaining.
            3 -> selectOption(3) { remaining: Int -> deleteItem(model,remaining) }
        }
    }

    private fun deleteItem(model: QrObject, remaining: Int) {
        lifecycleScope.launch {
            try {
                // The row is matched by content, date and time rather than by dbId.
                qrScannedDao.deleteByQrStringDateTime(
                    model.content,model.date,model.time
                )
                ToastUtils.showToast(this@LocationSearchFragment,getString(R.string.all_location_has_been_deleted))
                // refreshSignal is set only after the delete call returns without an exception.
                lifecycleScope.launch {
                    viewModel.refreshSignal.value = 0
                }
            } catch (_: Exception) {
                ToastUtils.showToast(this@LocationSearchFragment,getString(R.string.process_error))
            }
        }

        // This check runs right away, before the launched delete finishes, so the empty state
        // appears even if that delete later fails. For example, removing the last item passes 0
        // and shows notFound.
        if (remaining == 0) {
            mBinding.notFound.visibility = View.VISIBLE
            mBinding.mRecyclerview.visibility = View.GONE
            // The cleared flag is reported immediately, so the host sees that no items remain.
            hasItems = false
            if (listener != null) {
                listener!!.onStateChanged(hasItems)
            } else {
                ToastUtils.showError(this@LocationSearchFragment,"not initialized")
            }
        }
    }
}
